/*
 * Holds one demand record as a mutable bean of mostly plain fields, each read and written through
 * a getter and setter pair, on top of whatever CommonRequest contributes. Only two members add
 * logic: getIsInvoice turns a null invoice flag into 0, and the static getMoneyInvoice combines
 * that getter with getIsMoneyNow to build a two-part settlement label. The nested TimeBean carries
 * the start and end strings held in periodList. Nothing checks fields or links them to each other,
 * so callers must fill every value they later read.
 */
package com.renvedex.downcc.entity.response;

import com.renvedex.downcc.entity.CommonRequest;

import java.util.List;

/**
 * Inherits from CommonRequest, so instances also carry its members; the setters declared here
 * touch only the fields declared in this class.
 */
public class DemandBean extends CommonRequest {

    private String id;

    private String workPlaceId;

    private String workPlaceName;

    private String workPlacePrincipal;

    private String principalPhone;

    private String userId;

    private String userName;

    private String company;

    /**
     * Integer flags and counters such as this one stay null until set, and their getters return
     * null as is; only isInvoice has a fallback.
     */
    private Integer roleType;

    private String cargoId;

    private String cargoName;

    private String loadPlaceId;

    private String loadPlaceName;

    private String loadPlaceAddress;

    /**
     * Read by getMoneyInvoice, where only the value 1 selects the first label and any other
     * non-null value selects the second; a null here makes that comparison throw a
     * NullPointerException while unboxing.
     */
    private Integer isMoneyNow;

    private Integer ticktTotal;

    private String motorcycleId;

    private String motorcycleName;

    private String motorcycleRemark;

    private String cargoRemark;

    private String unloadPlaceId;

    private String unloadPlaceName;

    private String unloadPlaceAddress;

    /**
     * Total freight is kept as a String while the rate below is a primitive double, so no
     * arithmetic links them here, and the rate reads 0.0 rather than null until it is set.
     */
    private String grossFreight;

    private double freightRates;

    private String remark;

    private String detailAddress;

    private Integer requireStatus;

    private String refuseReason;

    private String parentUserId;

    private String createTime;

    private Integer isTop;

    private Integer isReceive;

    private String longitude;

    private String latitude;

    /**
     * Starts at 0, but setIsInvoice can still store null; getIsInvoice covers that case, so read
     * the flag through the getter rather than the field.
     */
    private Integer isInvoice = 0;

    private Integer totalCarTimes;

    private Integer notLeave;

    private Integer totalNotLeave;

    private Integer isAssignMotorcade;

    /**
     * The setter stores the caller's array reference and the getter returns that same array, so
     * changes either side makes to its elements show up in this bean.
     */
    private String[] assignMotorcade;

    private Integer canReceiveOrder;

    /**
     * The list passed in is kept and returned as the same object, not copied, and it stays null
     * until setPeriodList is called.
     */
    private List<TimeBean> periodList;

    public String getPrincipalPhone() {
        return principalPhone;
    }

    public void setPrincipalPhone(String principalPhone) {
        this.principalPhone = principalPhone;
    }

    public String getWorkPlacePrincipal() {
        return workPlacePrincipal;
    }

    public void setWorkPlacePrincipal(String workPlacePrincipal) {
        this.workPlacePrincipal = workPlacePrincipal;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(Integer isReceive) {
        this.isReceive = isReceive;
    }

    public Integer getTotalNotLeave() {
        return totalNotLeave;
    }

    public void setTotalNotLeave(Integer totalNotLeave) {
        this.totalNotLeave = totalNotLeave;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String[] getAssignMotorcade() {
        return assignMotorcade;
    }

    public void setAssignMotorcade(String[] assignMotorcade) {
        this.assignMotorcade = assignMotorcade;
    }

    public List<TimeBean> getPeriodList() {
        return periodList;
    }

    public void setPeriodList(List<TimeBean> periodList) {
        this.periodList = periodList;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLoadPlaceId() {
        return loadPlaceId;
    }

    public void setLoadPlaceId(String loadPlaceId) {
        this.loadPlaceId = loadPlaceId;
    }

    public String getUnloadPlaceId() {
        return unloadPlaceId;
    }

    public void setUnloadPlaceId(String unloadPlaceId) {
        this.unloadPlaceId = unloadPlaceId;
    }

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public String getMotorcycleId() {
        return motorcycleId;
    }

    public void setMotorcycleId(String motorcycleId) {
        this.motorcycleId = motorcycleId;
    }

    public String getGrossFreight() {
        return grossFreight;
    }

    public void setGrossFreight(String grossFreight) {
        this.grossFreight = grossFreight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getTicktTotal() {
        return ticktTotal;
    }

    public void setTicktTotal(Integer ticktTotal) {
        this.ticktTotal = ticktTotal;
    }

    public String getWorkPlaceId() {
        return workPlaceId;
    }

    public void setWorkPlaceId(String workPlaceId) {
        this.workPlaceId = workPlaceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getRequireStatus() {
        return requireStatus;
    }

    public void setRequireStatus(Integer requireStatus) {
        this.requireStatus = requireStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getLoadPlaceAddress() {
        return loadPlaceAddress;
    }

    public void setLoadPlaceAddress(String loadPlaceAddress) {
        this.loadPlaceAddress = loadPlaceAddress;
    }

    public String getUnloadPlaceAddress() {
        return unloadPlaceAddress;
    }

    public void setUnloadPlaceAddress(String unloadPlaceAddress) {
        this.unloadPlaceAddress = unloadPlaceAddress;
    }

    public String getCargoRemark() {
        return cargoRemark;
    }

    public void setCargoRemark(String cargoRemark) {
        this.cargoRemark = cargoRemark;
    }

    public String getMotorcycleRemark() {
        return motorcycleRemark;
    }

    public void setMotorcycleRemark(String motorcycleRemark) {
        this.motorcycleRemark = motorcycleRemark;
    }

    public Integer getTotalCarTimes() {
        return totalCarTimes;
    }

    public void setTotalCarTimes(Integer totalCarTimes) {
        this.totalCarTimes = totalCarTimes;
    }

    public Integer getIsMoneyNow() {
        return isMoneyNow;
    }

    public void setIsMoneyNow(Integer isMoneyNow) {
        this.isMoneyNow = isMoneyNow;
    }

    public Integer getNotLeave() {
        return notLeave;
    }

    public void setNotLeave(Integer notLeave) {
        this.notLeave = notLeave;
    }

    public Integer getIsAssignMotorcade() {
        return isAssignMotorcade;
    }

    public void setIsAssignMotorcade(Integer isAssignMotorcade) {
        this.isAssignMotorcade = isAssignMotorcade;
    }

    public Integer getCanReceiveOrder() {
        return canReceiveOrder;
    }

    public void setCanReceiveOrder(Integer canReceiveOrder) {
        this.canReceiveOrder = canReceiveOrder;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getFreightRates() {
        return freightRates;
    }

    public void setFreightRates(double freightRates) {
        this.freightRates = freightRates;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoadPlaceName() {
        return loadPlaceName;
    }

    public void setLoadPlaceName(String loadPlaceName) {
        this.loadPlaceName = loadPlaceName;
    }

    public String getMotorcycleName() {
        return motorcycleName;
    }

    public void setMotorcycleName(String motorcycleName) {
        this.motorcycleName = motorcycleName;
    }

    public String getUnloadPlaceName() {
        return unloadPlaceName;
    }

    public void setUnloadPlaceName(String unloadPlaceName) {
        this.unloadPlaceName = unloadPlaceName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWorkPlaceName() {
        return workPlaceName;
    }

    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }

    /**
     * Maps null to 0 so callers can compare with == 0 without an unboxing NullPointerException; a
     * bean on which setIsInvoice(null) was called still reports 0.
     */
    public Integer getIsInvoice() {
        return isInvoice == null ? 0 : isInvoice;
    }

    public void setIsInvoice(Integer isInvoice) {
        this.isInvoice = isInvoice;
    }


    /**
     * Builds a settlement-and-invoice label from two flags: the first part is 现结 when isMoneyNow
     * is exactly 1 and 记账 for any other value, and the suffix is (不开票) when the invoice flag is 0
     * and (开票) otherwise. For example, isMoneyNow 1 with isInvoice null gives 现结(不开票), and
     * isMoneyNow 2 with isInvoice 1 gives 记账(开票). Both the demand argument and its isMoneyNow must
     * be non-null, because the method dereferences the first and unboxes the second.
     */
    public static String getMoneyInvoice(DemandBean demand) {

        // getIsMoneyNow returns a raw Integer, so == 1 unboxes it, while getIsInvoice is already
        // null-safe; the two ternary results are joined with + into one string.
        return (demand.getIsMoneyNow() == 1 ? "现结" : "记账") +
                (demand.getIsInvoice() == 0 ? "(不开票)" : "(开票)");

    }


    /**
     * Declared static, so a TimeBean can be built on its own with new DemandBean.TimeBean() and
     * holds no link to any DemandBean; both times are free-form strings, with no parsing and no
     * check that start comes before end.
     */
    public static class TimeBean {

        private String startTime;
        private String endTime;


        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @Override
        public String toString() {
            // Prints each time inside single quotes, so a null field appears as 'null' instead of
            // being left out.
            return "TimeBean{" +
                    "startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }
    }


    /**
     * Declared after the nested class but still an instance field of DemandBean, separate from id;
     * nothing in this class copies one into the other.
     */
    private String requireId;


    public String getRequireId() {
        return requireId;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }
}
