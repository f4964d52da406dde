/*
 * Holds a single record of string fields: rebate values, a machine serial and type, trade time and
 * amount, VIP start and end times, and merchant name and phone. Each sits behind a getter and
 * setter pair with no logic.
 */
package com.zy.wealthalliance.bean;

public class NewsDetailBean {

    String vip_rebate;
    String machine_sn;
    String vipstartTime_at;
    /**
     * Starts with a capital V, while the accessors are getVipendTime_at and setVipendTime_at, so
     * code that matches fields by name sees the capitalized spelling.
     */
    String VipendTime_at;
    String num_rebate;
    String trade_at;
    String amount;
    String machine_type;

    public String getMerchant_phone() {
        return merchant_phone;
    }

    public void setMerchant_phone(String merchant_phone) {
        this.merchant_phone = merchant_phone;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    /**
     * Declared after their accessors. Java resolves fields regardless of position, so the getters
     * above compile and work.
     */
    String merchant_name;
    String merchant_phone;

    public String getVip_rebate() {
        return vip_rebate;
    }

    public void setVip_rebate(String vip_rebate) {
        this.vip_rebate = vip_rebate;
    }

    public String getMachine_sn() {
        return machine_sn;
    }

    public void setMachine_sn(String machine_sn) {
        this.machine_sn = machine_sn;
    }

    public String getVipstartTime_at() {
        return vipstartTime_at;
    }

    public void setVipstartTime_at(String vipstartTime_at) {
        this.vipstartTime_at = vipstartTime_at;
    }

    public String getVipendTime_at() {
        return VipendTime_at;
    }

    public void setVipendTime_at(String VipendTime_at) {
        // The parameter shadows the field of the same capitalized name, so this. is needed for the
        // assignment to reach the field.
        this.VipendTime_at = VipendTime_at;
    }

    public String getNum_rebate() {
        return num_rebate;
    }

    public void setNum_rebate(String num_rebate) {
        this.num_rebate = num_rebate;
    }

    public String getTrade_at() {
        return trade_at;
    }

    public void setTrade_at(String trade_at) {
        this.trade_at = trade_at;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMachine_type() {
        return machine_type;
    }

    public void setMachine_type(String machine_type) {
        this.machine_type = machine_type;
    }


}
