/*
 * Data holder for one profit-sharing record. It has an amount of profit, trade details (amount,
 * time, machine, merchant), activation details (amount, time, state) and a partner's name and
 * phone. Every field is a String with a getter and setter, and a screen reads only the fields its
 * kind of record uses, so the rest may stay null.
 */
package com.zy.wealthalliance.bean;

/**
 * One profit-sharing record (requests 10006-10010). Each list screen shows the fields of its kind.
 */
public class FenrunBean {
    /**
     * Profit of the record as text.
     */
    private String profit;
    private String amount;
    /**
     * Trade time as text, shown as received.
     */
    private String trade_at;
    /**
     * Serial of the machine the record belongs to.
     */
    private String machine_sn;
    private String merchant_name;
    private String merchant_phone;
    /**
     * Activation amount as text.
     */
    private String activate_money;
    /**
     * Activation time as text, shown as received.
     */
    private String act_at;
    private String act;
    /**
     * Partner's name and phone, used by partner-related records.
     */
    private String name;
    private String phone;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrade_at() {
        return trade_at;
    }

    public void setTrade_at(String trade_at) {
        this.trade_at = trade_at;
    }

    public String getMachine_sn() {
        return machine_sn;
    }

    public void setMachine_sn(String machine_sn) {
        this.machine_sn = machine_sn;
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

    public String getActivate_money() {
        return activate_money;
    }

    public void setActivate_money(String activate_money) {
        this.activate_money = activate_money;
    }

    public String getAct_at() {
        return act_at;
    }

    public void setAct_at(String act_at) {
        this.act_at = act_at;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
