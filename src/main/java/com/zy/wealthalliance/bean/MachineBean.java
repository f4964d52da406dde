/*
 * Holds string totals such as count and act, my and group trade figures, a list of MachineList
 * rows, and two lists of MyTrade rows for mytrade and grouptrade. Everything is reached through
 * getters and setters with no logic, so lists stay null until set and numbers stay as text. The
 * two nested row types differ in kind: MachineList is static and stands alone, while MyTrade is an
 * inner class tied to an enclosing MachineBean.
 */
package com.zy.wealthalliance.bean;

import java.util.List;

public class MachineBean {
    String count;
    String act;
    String grouptradenum;
    String groupmonthamount;
    String mytradenum;
    String mymonthamount;
    /**
     * This may be null rather than empty when it was never set, so iterate only after a null
     * check.
     */
    List<MachineList> list;
    /**
     * mytrade and grouptrade share the MyTrade row type, so a change to MyTrade affects both
     * lists.
     */
    List<MyTrade> mytrade;
    List<MyTrade> grouptrade;

    public List<MyTrade> getMytrade() {
        return mytrade;
    }

    public void setMytrade(List<MyTrade> mytrade) {
        this.mytrade = mytrade;
    }

    public List<MyTrade> getGrouptrade() {
        return grouptrade;
    }

    public void setGrouptrade(List<MyTrade> grouptrade) {
        this.grouptrade = grouptrade;
    }

    public String getGrouptradenum() {
        return grouptradenum;
    }

    public void setGrouptradenum(String grouptradenum) {
        this.grouptradenum = grouptradenum;
    }

    public String getGroupmonthamount() {
        return groupmonthamount;
    }

    public void setGroupmonthamount(String groupmonthamount) {
        this.groupmonthamount = groupmonthamount;
    }

    public String getMytradenum() {
        return mytradenum;
    }

    public void setMytradenum(String mytradenum) {
        this.mytradenum = mytradenum;
    }

    public String getMymonthamount() {
        return mymonthamount;
    }

    public void setMymonthamount(String mymonthamount) {
        this.mymonthamount = mymonthamount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public List<MachineList> getList() {
        return list;
    }

    public void setList(List<MachineList> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without a MachineBean, as new
     * MachineBean.MachineList().
     */
    public static class MachineList {
        /**
         * trade_at, due_at, cw_at and act_at are kept as raw strings, so any date or ordering
         * logic must parse them.
         */
        String trade_at;

        String merchant_name;
        String amount;
        String due_at;
        String cw_at;
        String act_at;
        String machine_sn;
        String machine_type;
        String machine_status;
        /**
         * activate_money and amount are strings too, so sums need parsing first.
         */
        String activate_money;

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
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

        public String getMachine_sn() {
            return machine_sn;
        }

        public void setMachine_sn(String machine_sn) {
            this.machine_sn = machine_sn;
        }

        public String getMachine_type() {
            return machine_type;
        }

        public void setMachine_type(String machine_type) {
            this.machine_type = machine_type;
        }

        public String getMachine_status() {
            return machine_status;
        }

        public void setMachine_status(String machine_status) {
            this.machine_status = machine_status;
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

        public String getDue_at() {
            return due_at;
        }

        public void setDue_at(String due_at) {
            this.due_at = due_at;
        }

        public String getCw_at() {
            return cw_at;
        }

        public void setCw_at(String cw_at) {
            this.cw_at = cw_at;
        }
    }

    /**
     * Non-static inner class: every instance keeps a hidden reference to an enclosing MachineBean,
     * so code outside must write bean.new MyTrade() to create one.
     */
    public class MyTrade {
        /**
         * Unlike the outer bean's fields, these are private, so other classes reach them only
         * through the accessors.
         */
        private String machine_sn;
        private String machine_type;
        private String amount;
        private String trade_at;
        /**
         * uname is the one field MachineList does not have; the remaining fields repeat
         * MachineList names.
         */
        private String uname;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getMachine_sn() {
            return machine_sn;
        }

        public void setMachine_sn(String machine_sn) {
            this.machine_sn = machine_sn;
        }

        public String getMachine_type() {
            return machine_type;
        }

        public void setMachine_type(String machine_type) {
            this.machine_type = machine_type;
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
    }

}
