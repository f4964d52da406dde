/*
 * Wraps a merchant count and a list of MerchantData rows. Each row holds merchant text fields plus
 * an int number and a double amount. All access goes through plain getters and setters with no
 * checks.
 */
package com.zy.wealthalliance.bean;

import java.util.List;

public class MyMerchantsBean {

    /**
     * A primitive int, so it reads 0 when never set and cannot signal a missing value. It is set
     * separately from list, so nothing ties it to list.size().
     */
    int count;
    List<MerchantData> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MerchantData> getList() {
        return list;
    }

    public void setList(List<MerchantData> list) {
        this.list = list;
    }

    /**
     * Non-static inner class: each MerchantData holds a reference to its MyMerchantsBean and is
     * created with bean.new MerchantData().
     */
    public class MerchantData {

        String merchant_phone;
        String merchant_name;
        String merchant_type;
        String merchant_sn;
        String merchant_status;
        String act_at;
        /**
         * merchant_number and merchant_money are primitives that default to 0 and 0.0, unlike the
         * string fields, which default to null.
         */
        int merchant_number;
        /**
         * Being a double, a sum of several merchant_money values can show binary rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        double merchant_money;

        public int getMerchant_number() {
            return merchant_number;
        }

        public void setMerchant_number(int merchant_number) {
            this.merchant_number = merchant_number;
        }

        public double getMerchant_money() {
            return merchant_money;
        }

        public void setMerchant_money(double merchant_money) {
            this.merchant_money = merchant_money;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getMerchant_phone() {
            return merchant_phone;
        }

        public void setMerchant_phone(String merchant_phone) {
            this.merchant_phone = merchant_phone;
        }

        public String getMerchant_sn() {
            return merchant_sn;
        }

        public void setMerchant_sn(String merchant_sn) {
            this.merchant_sn = merchant_sn;
        }

        public String getMerchant_type() {
            return merchant_type;
        }

        public void setMerchant_type(String merchant_type) {
            this.merchant_type = merchant_type;
        }

        public String getMerchant_status() {
            return merchant_status;
        }

        public void setMerchant_status(String merchant_status) {
            this.merchant_status = merchant_status;
        }

        public String getAct_at() {
            return act_at;
        }

        public void setAct_at(String act_at) {
            this.act_at = act_at;
        }


    }
}
