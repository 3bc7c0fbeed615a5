/*
 * Holds the filters for listing business items on top of the fields it extends from CommonRequest:
 * an operator id, an audit status code, a business type, a publish date, a district, and a flag
 * that chooses between items the user published and the user's bids.
 */
package com.renvedex.downcc.entity.request;

import com.renvedex.downcc.entity.CommonRequest;

public class BusinessRequest extends CommonRequest{

    private String id;              //用户操作人id
    /**
     * Boxed Integer, so null means no status was set, which is distinct from the explicit code 0.
     */
    private Integer auditStatus;    //状态 (0 全部 1待审核 2已拒绝 3待生效 4已生效 5流标)
    private String businessTypeId;          //业务Id
    /**
     * An Integer, not a date type; the stored number is returned exactly as given, with no
     * conversion.
     */
    private Integer createTime;     //发布日期  做查询条件
    private Integer districtId;     //地区信息  做查询条件 查询到市
    private Integer isMe;           //是我发布 or 我的投标 0 是我的投标 1是我发布

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public Integer getIsMe() {
        return isMe;
    }

    public void setIsMe(Integer isMe) {
        this.isMe = isMe;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "BusinessRequest{" +
                "id='" + id + '\'' +
                ", businessTypeId='" + businessTypeId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", districtId=" + districtId +
                ", isMe=" + isMe +
                ", auditStatus=" + auditStatus +
                '}';
    }
}
