/*
 * Data holder for one page of withdrawals, with the month's total as text. Each Record holds the
 * amount, the fee and two time strings. All fields are Strings with getters and setters, so a list
 * screen shows them as received and parses only what it needs to compute.
 */
package com.zy.wealthalliance.bean;

import java.util.List;

/**
 * A page of withdrawals with the month's total (request 10016).
 */
public class WithdrawalRecordBean {
    /**
     * Month's total as text.
     */
    private String monthCount;
    /**
     * Stays null unless setList is called.
     */
    private List<Record> list;

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public List<Record> getList() {
        return list;
    }

    public void setList(List<Record> list) {
        this.list = list;
    }

    /**
     * One withdrawal: amount, fee, when it was made and when it was paid out (null or "" before).
     */
    public static class Record {
        /**
         * Amount and fee as text.
         */
        private String money;
        private String fee;
        /**
         * Creation time as text, shown as received.
         */
        private String created_at;
        /**
         * Payout time as text, so a list screen tests for null and "" to tell a pending withdrawal
         * from a paid one.
         */
        private String acceptance_at;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getAcceptance_at() {
            return acceptance_at;
        }

        public void setAcceptance_at(String acceptance_at) {
            this.acceptance_at = acceptance_at;
        }
    }
}
