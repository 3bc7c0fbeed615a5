/*
 * Holds the filters for the cost list query in plain mutable fields. Each getter returns its field
 * as stored and each setter replaces it without checks, so nulls and any strings pass through
 * unchanged. Request fields shared with other queries are inherited from CommonRequest.
 */
package com.renvedex.downcc.entity.request;

import com.renvedex.downcc.entity.CommonRequest;

/**
 * 费用列表查询条件（/cost/getCost）。
 */
public class CostParam extends CommonRequest {

    /**
     * A boxed Integer, so an unset value stays null, which is not the same as the explicit 0 for
     * all.
     */
    private Integer auditStatus; //审核状态 0全部
    /**
     * Both dates are kept as plain strings; this class neither parses them nor enforces a format.
     */
    private String beginDate;
    private String endDate;
    private String keyWord; //关键字
    /**
     * The all-types value is the string "0", not a number, because the id is held as text.
     */
    private String costTypeId; //费用类型id，"0"为全部
    private String costType; //费用类型名称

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

    public String getCostTypeId() {
        return costTypeId;
    }

    public void setCostTypeId(String costTypeId) {
        this.costTypeId = costTypeId;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }
}
