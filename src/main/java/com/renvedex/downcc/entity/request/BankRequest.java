/*
 * Carries one bank-card submission as a plain mutable bean: a numeric id, card and opening-bank
 * details, the cardholder's name, identity and phone, an SMS code, a withdrawal password and four
 * image fields, each with a getter and setter that store or return the value unchanged and check
 * nothing. It extends nothing and defines no toString, equals or hashCode, so two requests holding
 * the same values are not equal and print in the default object-identity form.
 */
package com.renvedex.downcc.entity.request;

public class BankRequest {
    /**
     * Primitive int, so an id that was never set reads as 0 rather than null; the other classes
     * here that have an id hold it as a String.
     */
    private int id;
    private String openingBankNo;
    private String smsCode;
    /**
     * Kept as a String so leading zeros and digit runs longer than a long survive unchanged; no
     * digit or length check is applied.
     */
    private String creditCardNum;           //银行卡卡号
    private String openingBank;             //开户行
    private String cardholderName;          //持卡人姓名
    private String cardholderIdentity;      //持卡人身份证
    private String cardholderPhone;         //持卡人手机号
    private String withdrawPass;         //提现密码

    /**
     * The four image fields below are plain Strings; nothing here checks their content, so
     * whatever the caller sets is handed on as is.
     */
    private String identityFront  ;      //身份证正面照
    private String identityReverse  ;        //身份证反面照
    private String bankCardFront ;       //银行卡正面
    private String bankCardReverse ;        //银行卡反面

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOpeningBankNo() {
        return openingBankNo;
    }

    public void setOpeningBankNo(String openingBankNo) {
        this.openingBankNo = openingBankNo;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getCreditCardNum() {
        return creditCardNum;
    }

    public void setCreditCardNum(String creditCardNum) {
        this.creditCardNum = creditCardNum;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public String getCardholderIdentity() {
        return cardholderIdentity;
    }

    public void setCardholderIdentity(String cardholderIdentity) {
        this.cardholderIdentity = cardholderIdentity;
    }

    public String getCardholderPhone() {
        return cardholderPhone;
    }

    public void setCardholderPhone(String cardholderPhone) {
        this.cardholderPhone = cardholderPhone;
    }

    public String getWithdrawPass() {
        return withdrawPass;
    }

    public void setWithdrawPass(String withdrawPass) {
        this.withdrawPass = withdrawPass;
    }

    public String getIdentityFront() {
        return identityFront;
    }

    public void setIdentityFront(String identityFront) {
        this.identityFront = identityFront;
    }

    public String getIdentityReverse() {
        return identityReverse;
    }

    public void setIdentityReverse(String identityReverse) {
        this.identityReverse = identityReverse;
    }

    public String getBankCardFront() {
        return bankCardFront;
    }

    public void setBankCardFront(String bankCardFront) {
        this.bankCardFront = bankCardFront;
    }

    public String getBankCardReverse() {
        return bankCardReverse;
    }

    public void setBankCardReverse(String bankCardReverse) {
        this.bankCardReverse = bankCardReverse;
    }
}
