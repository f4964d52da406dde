/*
 * Carries withdrawal details as strings: wallet figures, bank card and holder data, and money and
 * tax values, each behind a getter and setter pair with no parsing or checks. It implements
 * Serializable, so every one of these string fields is written out when an instance is serialized.
 */
package com.zy.wealthalliance.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or renaming a field changes it, and older serialized copies then fail to read back.
 */
public class GetWithdrawalBean implements Serializable{
    String walletAll;
    String walletAct;
    String walletProfit;
    String bankCard;
    String name;
    String bankBranch;
    /**
     * taxPoint, tax_money and the other amounts are text, so any arithmetic must parse them first
     * and handle null or non-numeric values.
     */
    String taxPoint;
    String tx_money;
    String tax_money;
    String account_money;
    String accpunt_card;

    public String getWalletAll() {
        return walletAll;
    }

    public void setWalletAll(String walletAll) {
        this.walletAll = walletAll;
    }

    public String getWalletAct() {
        return walletAct;
    }

    public void setWalletAct(String walletAct) {
        this.walletAct = walletAct;
    }

    public String getWalletProfit() {
        return walletProfit;
    }

    public void setWalletProfit(String walletProfit) {
        this.walletProfit = walletProfit;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getTaxPoint() {
        return taxPoint;
    }

    public void setTaxPoint(String taxPoint) {
        this.taxPoint = taxPoint;
    }

    public String getTx_money() {
        return tx_money;
    }

    public void setTx_money(String tx_money) {
        this.tx_money = tx_money;
    }

    public String getTax_money() {
        return tax_money;
    }

    public void setTax_money(String tax_money) {
        this.tax_money = tax_money;
    }

    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public String getAccpunt_card() {
        return accpunt_card;
    }

    public void setAccpunt_card(String accpunt_card) {
        this.accpunt_card = accpunt_card;
    }
}
