/*
 * Extends CommonRequest with the fields of a private top-up order. These are whether to top up
 * missing tickets, the package amount, the package ticket type, the package type, and the driver's
 * id and name.
 */
package com.renvedex.downcc.entity.request;

import com.renvedex.downcc.entity.CommonRequest;

//私充订单请求
public class PriOrderRequest extends CommonRequest {

    /**充值补票 0：不充值 1：充值*/
    private Integer rechargeTicket;

    /**套餐金额*/
    private String setMealMoney;

    /**套餐票类型 */
    private Integer setMealTicket;

    /**套餐类型 0：套餐充值 1：自主充值 2：充值补票*/
    private Integer setMealType;

    /**司机ID*/
    private String userId;

    /**司机姓名*/
    private String userName;

    /**
     * The Integer fields are boxed, so an unset value reads as null rather than 0. Unboxing such a
     * value into an int throws NullPointerException.
     */
    public Integer getRechargeTicket() {
        return rechargeTicket;
    }

    public void setRechargeTicket(Integer rechargeTicket) {
        this.rechargeTicket = rechargeTicket;
    }

    public String getSetMealMoney() {
        return setMealMoney;
    }

    /**
     * The amount is kept as a String with no parsing, so its format is whatever the caller
     * supplies.
     */
    public void setSetMealMoney(String setMealMoney) {
        this.setMealMoney = setMealMoney;
    }

    public Integer getSetMealTicket() {
        return setMealTicket;
    }

    public void setSetMealTicket(Integer setMealTicket) {
        this.setMealTicket = setMealTicket;
    }

    public Integer getSetMealType() {
        return setMealType;
    }

    public void setSetMealType(Integer setMealType) {
        this.setMealType = setMealType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
