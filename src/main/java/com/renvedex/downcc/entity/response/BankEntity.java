/*
 * Wraps the driver's bank card records in one list, queryList, and each record is a nested
 * BankBean. BankBean holds the card number, the opening bank and its number, the cardholder
 * details, and references to four card and identity images, all with plain accessors. The only
 * approval status is the integer isPassed.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 司机银行卡信息（/driverBankInfo/queryMyBankInfo）。
 */
public class BankEntity implements Serializable {

    /**
     * May be null if never set; readers should check before iterating.
     */
    private List<BankBean> queryList;

    public List<BankBean> getQueryList() {
        return queryList;
    }

    public void setQueryList(List<BankBean> queryList) {
        this.queryList = queryList;
    }

    /**
     * One bank card record. It is static, so it can be created without an enclosing BankEntity,
     * and it implements Serializable like the outer class.
     */
    public static class BankBean implements Serializable {

        /**
         * A primitive int that reads 0 when unset.
         */
        private int id;
        /**
         * A primitive int, so an unset value reads 0, which is not the approved value 1.
         */
        private int isPassed; //1 已审核通过
        /**
         * Kept as a string, which preserves leading zeros and long digit runs that a numeric type
         * could lose.
         */
        private String creditCardNum; //卡号
        private String openingBank; //开户行
        private String openingBankNo; //开户行行号
        private String cardholderName;
        /**
         * Identity number and phone are text and are not format-checked here.
         */
        private String cardholderIdentity;
        private String cardholderPhone;
        /**
         * These four strings refer to the front and back images of the identity card and the bank
         * card. Nothing in this class checks their form.
         */
        private String identityFront;
        private String identityReverse;
        private String bankCardFront;
        private String bankCardReverse;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsPassed() {
            return isPassed;
        }

        public void setIsPassed(int isPassed) {
            this.isPassed = isPassed;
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

        public String getOpeningBankNo() {
            return openingBankNo;
        }

        public void setOpeningBankNo(String openingBankNo) {
            this.openingBankNo = openingBankNo;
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
}
