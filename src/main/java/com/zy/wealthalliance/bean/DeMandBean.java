/*
 * Holds a mirrored set of string fields, one half with the my prefix and the other with the group
 * prefix, each read and written through its getter and setter pair. Nothing is parsed, computed or
 * checked here. Every value stays null until its setter runs, and any numeric use needs parsing by
 * the caller.
 */
package com.zy.wealthalliance.bean;

public class DeMandBean {

    /**
     * Fields have package access, so other classes in the bean package can also read and write
     * them directly, bypassing the accessors.
     */
    String mynum;
    String mymonthnum;
    String mylastnum;
    String mylasttrademoney;
    /**
     * Unlike its neighbours, this field starts with a capital M while its accessors are
     * getMytrademoney and setMytrademoney, so anything that matches fields by name sees the
     * capitalized spelling.
     */
    String Mytrademoney;

    String groupnum;
    String groupmonthnum;
    String grouplastnum;
    String grouplasttrademoney;
    String grouptrademoney;

    /**
     * These four trade counts follow the same my and group split as the fields above.
     */
    String mymonthtradenum;
    String mysumtradenum;
    String groupsumtradenum;
    String groupmonthtradenum;

    public String getMymonthtradenum() {
        return mymonthtradenum;
    }

    public void setMymonthtradenum(String mymonthtradenum) {
        this.mymonthtradenum = mymonthtradenum;
    }

    public String getMysumtradenum() {
        return mysumtradenum;
    }

    public void setMysumtradenum(String mysumtradenum) {
        this.mysumtradenum = mysumtradenum;
    }

    public String getGroupsumtradenum() {
        return groupsumtradenum;
    }

    public void setGroupsumtradenum(String groupsumtradenum) {
        this.groupsumtradenum = groupsumtradenum;
    }

    public String getGroupmonthtradenum() {
        return groupmonthtradenum;
    }

    public void setGroupmonthtradenum(String groupmonthtradenum) {
        this.groupmonthtradenum = groupmonthtradenum;
    }

    public String getMylastnum() {
        return mylastnum;
    }

    public void setMylastnum(String mylastnum) {
        this.mylastnum = mylastnum;
    }

    public String getMymonthnum() {
        return mymonthnum;
    }

    public void setMymonthnum(String mymonthnum) {
        this.mymonthnum = mymonthnum;
    }

    public String getMynum() {
        return mynum;
    }

    public void setMynum(String mynum) {
        this.mynum = mynum;
    }

    public String getMylasttrademoney() {
        return mylasttrademoney;
    }

    public void setMylasttrademoney(String mylasttrademoney) {
        this.mylasttrademoney = mylasttrademoney;
    }

    public String getMytrademoney() {
        return Mytrademoney;
    }

    /**
     * The parameter is lowercase, but it writes the capitalized Mytrademoney field.
     */
    public void setMytrademoney(String mytrademoney) {
        this.Mytrademoney = mytrademoney;
    }

    public String getGrouplastnum() {
        return grouplastnum;
    }

    public void setGrouplastnum(String grouplastnum) {
        this.grouplastnum = grouplastnum;
    }

    public String getGroupmonthnum() {
        return groupmonthnum;
    }

    public void setGroupmonthnum(String groupmonthnum) {
        this.groupmonthnum = groupmonthnum;
    }

    public String getGroupnum() {
        return groupnum;
    }

    public void setGroupnum(String groupnum) {
        this.groupnum = groupnum;
    }

    public String getGrouplasttrademoney() {
        return grouplasttrademoney;
    }

    public void setGrouplasttrademoney(String grouplasttrademoney) {
        this.grouplasttrademoney = grouplasttrademoney;
    }

    public String getGrouptrademoney() {
        return grouptrademoney;
    }

    public void setGrouptrademoney(String grouptrademoney) {
        this.grouptrademoney = grouptrademoney;
    }
}
