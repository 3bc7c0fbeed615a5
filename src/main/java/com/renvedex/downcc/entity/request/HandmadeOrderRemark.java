/*
 * Holds one remark entry attached to a handmade order: who wrote it and their id, when it was
 * written, its type code and its text. The order it belongs to is referenced by the int field
 * handmadeOrder. Fields are read and written through plain accessors with no checks, and unset
 * ones stay null or zero.
 */
package com.renvedex.downcc.entity.request;

public class HandmadeOrderRemark {

    /**
     * id
     */
    private String id;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 手工单
     */
    private int handmadeOrder;

    /**
     * 创建人名称
     */
    private String createUsername;


    /**
     * 创建人id
     */

    private String userId;

    /**
     * 备注类型 1.系统 2.备注
     */
    private String remarkType;

    /**
     * 备注内容
     */
    private String remarkContent;


    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }
    /**
     * The order reference is an int, the same type as the id in HandmadeOrderDetailQuery, which
     * holds a list of these remarks.
     */
    public void setHandmadeOrder(int handmadeOrder) {
        this.handmadeOrder = handmadeOrder;
    }
    public int getHandmadeOrder() {
        return handmadeOrder;
    }
    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }
    public String getCreateUsername() {
        return createUsername;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }
    /**
     * The type code is stored as a String. Compare it against "1" or "2" as text, not as numbers.
     */
    public void setRemarkType(String remarkType) {
        this.remarkType = remarkType;
    }
    public String getRemarkType() {
        return remarkType;
    }
    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }
    public String getRemarkContent() {
        return remarkContent;
    }
}
