/*
 * Data holder for one page of partners. It has the counts of verified and unverified partners as
 * text, plus the partner list. Each Partenr carries a name, phone, avatar URL and a verification
 * flag.
 */
package com.zy.wealthalliance.bean;

import java.util.List;

/**
 * A page of partners with the verified and unverified counts (requests 10002, 10011).
 */
public class MyPartnerBean {
    /**
     * Count of verified partners as text.
     */
    private String isRN;
    /**
     * Count of unverified partners as text.
     */
    private String notRN;
    /**
     * Stays null unless setList is called.
     */
    private List<Partenr> list;

    public String getIsRN() {
        return isRN;
    }

    public void setIsRN(String isRN) {
        this.isRN = isRN;
    }

    public String getNotRN() {
        return notRN;
    }

    public void setNotRN(String notRN) {
        this.notRN = notRN;
    }

    public List<Partenr> getList() {
        return list;
    }

    public void setList(List<Partenr> list) {
        this.list = list;
    }

    /**
     * One partner. is_real is "F" while unverified.
     */
    public static class Partenr {
        private String name;
        private String phone;
        /**
         * Avatar image URL.
         */
        private String avatar;
        /**
         * A flag as text, so it is compared as a string; any value other than "F" counts as
         * verified wherever code tests only for "F".
         */
        private String is_real;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIs_real() {
            return is_real;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }
    }
}
