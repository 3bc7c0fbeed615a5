/*
 * Holds the filters for the handmade order list query: audit status, a date range and a keyword.
 * They are plain mutable fields that getters and setters read and write without validation, on top
 * of the fields inherited from CommonRequest.
 */
package com.renvedex.downcc.entity.request;

import com.renvedex.downcc.entity.CommonRequest;

/**
 * 手工单列表查询条件（/hand/getOrder）。
 */
public class HandmadeParam extends CommonRequest {

    /**
     * Null when unset; values outside 0 to 3 are stored without complaint.
     */
    private Integer auditStatus; //0全部 1待审核 2有效 3无效
    /**
     * The dates are text, and this class does not check their format or order.
     */
    private String beginDate;
    private String endDate;
    private String keyWord; //关键字

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
