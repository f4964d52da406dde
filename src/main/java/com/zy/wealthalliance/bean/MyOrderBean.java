/*
 * Wraps a list of MyOrder rows, each holding an order's id, count, machine type, money, consignee
 * data, timestamps, image, logistics and remarks as strings, plus a boolean selected flag. There
 * is no logic: getters return the stored references and setters overwrite them.
 */
package com.zy.wealthalliance.bean;

import java.util.List;

public class MyOrderBean  {

    /**
     * Null until setList runs, so callers must check it before iterating.
     */
    List<MyOrder> list;

    public List<MyOrder> getList() {
        return list;
    }

    public void setList(List<MyOrder> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each MyOrder keeps a reference to its enclosing MyOrderBean, and
     * code outside the class creates one with bean.new MyOrder().
     */
    public class MyOrder {
        String order_id;
        String count;
        String machine_type;
        String activate_money;
        String consign_name;
        String consign_phone;
        String consign_address;
        String created_at;
        String consign_at;
        String img;
        String logistics;
        String order_money;

        public String getLogistics() {
            return logistics;
        }

        public void setLogistics(String logistics) {
            this.logistics = logistics;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        /**
         * remarks is declared below its accessors. Field position in Java does not affect access,
         * so this getter compiles and works.
         */
        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * Package-private like the other fields, so code in the bean package can set it without
         * setRemarks.
         */
        String remarks;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getMachine_type() {
            return machine_type;
        }

        public void setMachine_type(String machine_type) {
            this.machine_type = machine_type;
        }

        public String getActivate_money() {
            return activate_money;
        }

        public void setActivate_money(String activate_money) {
            this.activate_money = activate_money;
        }

        public String getConsign_name() {
            return consign_name;
        }

        public void setConsign_name(String consign_name) {
            this.consign_name = consign_name;
        }

        public String getConsign_phone() {
            return consign_phone;
        }

        public void setConsign_phone(String consign_phone) {
            this.consign_phone = consign_phone;
        }

        public String getConsign_address() {
            return consign_address;
        }

        public void setConsign_address(String consign_address) {
            this.consign_address = consign_address;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getConsign_at() {
            return consign_at;
        }

        public void setConsign_at(String consign_at) {
            this.consign_at = consign_at;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Returns false until setSelected(true) runs, since a boolean field defaults to false.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Unlike the other fields, this flag is not text. It is per-order state that setSelected
         * changes independently of the order data.
         */
        boolean selected;
    }
}
