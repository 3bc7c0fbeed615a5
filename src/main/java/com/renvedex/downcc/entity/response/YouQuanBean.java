/*
 * Holds one ticket package: the ticket count as an int and the price as a string.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 券套餐（/center/getTickitSet）。
 */
public class YouQuanBean implements Serializable {

    private int ticket; //券数
    /**
     * The price is text, so arithmetic needs a parse first.
     */
    private String money; //价格

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
