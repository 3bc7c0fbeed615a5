/*
 * Holds a set of account-related values as a serializable bean, with a plain getter and setter per
 * field and one field that nests a LoginEntity object. The numeric fields use Integer rather than
 * int, so a value never set stays null.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes previously serialized instances fail to deserialize with InvalidClassException.
 */
public class QuanBean implements Serializable {
    private Integer isEnabled;
    private Integer isUseWallet;
    private String shareRemark;
    private String shareUrl;
    /**
     * Serializing a QuanBean also serializes this object, which succeeds only if LoginEntity is
     * itself Serializable or the field is null.
     */
    private LoginEntity logindata;
    private String company;//所属公司名字
    private Integer accountBalance;//账户余额
    private Integer personCredit;//个人信用
    private Integer personGive;//赠送积分
    private Integer ticket;//优惠券

    /**
     * A caller that unboxes into int, for example int e = bean.getIsEnabled(), throws
     * NullPointerException while the field is null.
     */
    public Integer getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Integer getIsUseWallet() {
        return isUseWallet;
    }

    public void setIsUseWallet(Integer isUseWallet) {
        this.isUseWallet = isUseWallet;
    }



    public String getShareRemark() {
        return shareRemark;
    }

    public void setShareRemark(String shareRemark) {
        this.shareRemark = shareRemark;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public LoginEntity getLogindata() {
        return logindata;
    }

    public void setLogindata(LoginEntity logindata) {
        this.logindata = logindata;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Integer getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(Integer accountBalance) {
        this.accountBalance = accountBalance;
    }

    public Integer getPersonCredit() {
        return personCredit;
    }

    public void setPersonCredit(Integer personCredit) {
        this.personCredit = personCredit;
    }

    public Integer getPersonGive() {
        return personGive;
    }

    public void setPersonGive(Integer personGive) {
        this.personGive = personGive;
    }

    public Integer getTicket() {
        return ticket;
    }

    public void setTicket(Integer ticket) {
        this.ticket = ticket;
    }
}
