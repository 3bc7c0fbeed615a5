/*
 * Holds one share account from the account query: its id and its balance as a float. It is
 * Serializable, so an instance can travel in an Intent or Bundle.
 */
package com.renvedex.downcc.entity.shareaccount;

import java.io.Serializable;

/**
 * 入伙账户（/shareAccount/getShareAccount）。
 */
public class ShareAccount implements Serializable {

    private String id;
    private float amount; //余额

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
