/*
 * Data holder for one earnings answer. It has summary amounts and text as Strings, plus a list of
 * rows. Each SyType row has its own type key, label, icon and amount. Every field has a getter and
 * setter pair, and amounts are text, so any code that computes with them must parse them first.
 */
package com.zy.wealthalliance.bean;

import java.util.List;

/**
 * Earnings summary of one month and channel (request 10005), with one row per earning type.
 */
public class EarningBean {
    /**
     * Text shown with the summary.
     */
    private String explain;
    /**
     * Summary amounts are kept as the answer's text; their number format is whatever the server
     * sent.
     */
    private String profit;
    private String wallet;
    private String busines;
    private String partner;
    /**
     * Stays null unless setList is called, so readers must handle null as well as an empty list.
     */
    private List<SyType> list;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getBusines() {
        return busines;
    }

    public void setBusines(String busines) {
        this.busines = busines;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public List<SyType> getList() {
        return list;
    }

    public void setList(List<SyType> list) {
        this.list = list;
    }

    /**
     * One earning type: its type key, name, icon and amount.
     */
    public static class SyType {
        /**
         * Type key that tells the rows apart; kept as text.
         */
        private String type;
        private String text;
        private String icon;
        /**
         * Amount as text; like the summary fields, it must be parsed before any arithmetic.
         */
        private String money;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
