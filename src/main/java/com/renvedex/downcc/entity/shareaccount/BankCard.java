/*
 * Holds card, identity and payment-password values as a serializable bean, with a getter and
 * setter for every field and no other logic. Four image-path fields are declared transient, so
 * Java serialization skips them while the matching non-transient image fields are written. Most
 * fields are declared after the methods that use them, which Java allows for instance fields.
 */
package com.renvedex.downcc.entity.shareaccount;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field makes older serialized instances fail with InvalidClassException.
 */
public class BankCard implements Serializable {

    private String bankName; //银行名称
    private String cardType; //卡类型
    /**
     * The fee ratio and the receiving date are strings, so callers must parse them; nothing here
     * checks their format.
     */
    private String drawFee;//提现手续费比例
    private String receivingDate;//到账时间

    public String getReceivingDate() {
        return receivingDate;
    }

    public void setReceivingDate(String receivingDate) {
        this.receivingDate = receivingDate;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getDrawFee() {
        return drawFee;
    }

    public void setDrawFee(String drawFee) {
        this.drawFee = drawFee;
    }



    /**
     * After a serialize and deserialize round trip this and the other three transient path fields
     * come back null, while cardFImg, cardImg, idFImg and idImg keep their values.
     */
    private transient String cardFImgPath;

    public String getCardFImgPath() {
        return cardFImgPath;
    }

    public void setCardFImgPath(String cardFImgPath) {
        this.cardFImgPath = cardFImgPath;
    }

    public String getCardImgPath() {
        return cardImgPath;
    }

    public void setCardImgPath(String cardImgPath) {
        this.cardImgPath = cardImgPath;
    }

    private transient String cardImgPath;
    public String getIdFImgPath() {
        return idFImgPath;
    }

    public void setIdFImgPath(String idFImgPath) {
        this.idFImgPath = idFImgPath;
    }

    public String getIdImgPath() {
        return idImgPath;
    }

    public void setIdImgPath(String idImgPath) {
        this.idImgPath = idImgPath;
    }

    private transient String idFImgPath;
    private transient String idImgPath;

    public void setCardFImg(String cardFImg) {
        this.cardFImg = cardFImg;
    }

    public String getCardFImg() {
        return cardFImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Takes a primitive int, so a caller passing a null Integer throws NullPointerException on
     * unboxing.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIdFImg(String idFImg) {
        this.idFImg = idFImg;
    }

    public String getIdFImg() {
        return idFImg;
    }

    public void setIdImg(String idImg) {
        this.idImg = idImg;
    }

    public String getIdImg() {
        return idImg;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOldPayPassword(String oldPayPassword) {
        this.oldPayPassword = oldPayPassword;
    }

    public String getOldPayPassword() {
        return oldPayPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return userType;
    }


    /**
     * Every String field here starts as null and is stored exactly as given; nothing trims or
     * validates the card, identity or mobile numbers.
     */
    private String cardFImg;
    private String cardImg;
    private String cardNo;
    private String code;
    private String createTime;
    /**
     * id and userType are primitive ints, so an unset value reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int id;
    private String idFImg;
    private String idImg;
    private String idNo;
    private String lastUpdateTime;
    private String mobileNo;
    private String name;
    private String oldPayPassword;
    private String payPassword;
    private String userId;
    private int userType;
}
