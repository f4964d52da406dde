/*
 * Data holder for a platform's detail page. It has an about image, its link, and a list of
 * ProductList entries for the products on sale. Every field is a String or a list with a getter
 * and setter. Prices, counts and limits therefore reach any order code as text and must be parsed
 * before use.
 */
package com.zy.wealthalliance.bean;

import java.util.List;

/**
 * A platform's detail page (request 10015): its about image and link, and the products on sale.
 */
public class EntrepreneurshipBean {
    /**
     * Link opened from the about section.
     */
    private String aboutUrl;
    /**
     * About image shown at the top of the page.
     */
    private String about;
    /**
     * Stays null unless setList is called.
     */
    private List<ProductList> list;

    public String getAboutUrl() {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public List<ProductList> getList() {
        return list;
    }

    public void setList(List<ProductList> list) {
        this.list = list;
    }

    /**
     * One product. money is the unit price; max is the most that may be ordered.
     */
    public static class ProductList {
        /**
         * Product id as text, used to name the product in later requests.
         */
        private String product_id;
        private String title;
        private String machine_type;
        /**
         * Unit price as text. A total such as money "99.00" times 2 needs parsing first, and a
         * null or non-numeric value fails at that step.
         */
        private String money;
        /**
         * Another amount attached to the product, also text.
         */
        private String activate_money;
        private String number;
        private String remarks;
        private String img;
        /**
         * Order limit as text; it must be parsed before a quantity can be compared with it.
         */
        private String max;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMachine_type() {
            return machine_type;
        }

        public void setMachine_type(String machine_type) {
            this.machine_type = machine_type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getActivate_money() {
            return activate_money;
        }

        public void setActivate_money(String activate_money) {
            this.activate_money = activate_money;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }
}
