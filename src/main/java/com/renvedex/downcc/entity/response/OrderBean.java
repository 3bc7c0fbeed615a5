/*
 * Carries one order as a Serializable bean: identifiers, status codes, price, driver and place
 * names, exception details and a list of log entries, each exposed through a getter and setter
 * pair. setDefaultStatus is the only method that writes several fields at once, setting four
 * status codes to 1, and toString renders every field into one line. LogsBean is an inner class,
 * so each log entry belongs to an enclosing OrderBean instance. Fields are not validated or tied
 * to one another, so pairs such as create_time and createTime, or exceptionImages and
 * exceptionImagesList, are stored and read separately.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape and adding or removing a field changes it; any LogsBean entries in logs are
 * serialized along with the order.
 */
public class OrderBean implements Serializable {

    /**
     * id is a String here, unlike parentUserId below, which is a Long.
     */
    private String id;

    private String workPlaceName; //施工点名称

    private String constructCompany; //施工公司

    private String driverCompany; //司机公司

    private String orderNum;  //订单编号（运单编号）

    /**
     * The Integer status codes stay null until they are set individually or through
     * setDefaultStatus; uploadStatus is not among those that method sets.
     */
    private Integer orderStatus; //订单状态

    private Integer payStatus; //支付状态

    private Integer uploadStatus; //上传状态

    private Integer auditStatus; //审核状态

    private Integer completeStatus; //任务单完结状态

    /**
     * A primitive double, so it reads 0.0 until set and cannot represent a missing price as null,
     * unlike the Integer status fields.
     */
    private double orderPrice; //订单价格

    private String receiveOrderLocation; //接单地点

    private String offTime; //离场时间

    private String offLocation; //离场地点

    private String completeTime; //完成时间

    private String completeLocation; // 完成地点

    /**
     * lat and lon are held as Strings and never parsed here, so whatever format the source
     * supplies passes through unchanged.
     */
    private String lat;

    private String lon;

    private String receiveDriverName; //接单司机姓名

    private String awayDriverName; //离场司机姓名

    private String dumpDriverName; //倾倒司机姓名

    /**
     * Kept separately from the three stage-specific driver names above; nothing here derives it
     * from them.
     */
    private String currDriverName;

    /**
     * These vehicle, card, photo and exception fields are plain strings; carBodyPhoto and
     * pourSoilCertificate are held as text, with no file handling in this class.
     */
    private String licensePlateNumber;
    private String signCardName;
    private String signCardNumber;
    private String carBodyPhoto;
    private String pourSoilCertificate;
    private String mainException;


    /**
     * A Long here, while DemandBean stores its parentUserId as a String, so values moving between
     * the two beans need explicit conversion; toString prints it without quotes.
     */
    private Long parentUserId;

    /**
     * Two creation-time fields coexist, create_time here and createTime further down, each with
     * its own accessors and both printed by toString; setting one leaves the other unchanged.
     */
    private String create_time;

    private String loadPlaceName;

    private String loadPlaceAddress;

    private String unloadPlaceName;
    private String unloadPlaceAddress;

    /**
     * Same flag name as in DemandBean, but DemandBean.getMoneyInvoice takes a DemandBean, not an
     * OrderBean, so an order's null value must be handled by whoever reads it here.
     */
    private Integer isMoneyNow;

    private String userName;

    private String cargoName;

    private String cargoRemark;

    private String motorcycleName;

    private String motorcycleRemark;

    private String createTime;

    private String phone;

    private String qiankayuan;

    /**
     * signCardId is separate from signCardName and signCardNumber above; nothing keeps the three
     * consistent.
     */
    private String signCardId;

    private String liushuihao;

    private String gongdi;

    private String workPlaceId;

    /**
     * The exception fields are independent strings; exceptionTypeId and exceptionTypeName are
     * stored separately, so setting the id neither looks up nor changes the name.
     */
    private String exceptionTime;
    private String exceptionLocation;
    private String exceptionTypeId;
    private String exceptionTypeName;

    private String driverException;

    /**
     * A primitive int, so it is 0 rather than null when no sender has been set.
     */
    private int exceptionSender;

    /**
     * exceptionImages holds a single string while exceptionImagesList holds an array; neither
     * setter fills the other, and the array setter keeps the caller's reference rather than a
     * copy.
     */
    private String exceptionImages;
    private String[] exceptionImagesList;

    /**
     * Stored as a String, the same type as DemandBean's requireId, so it can be copied across
     * without conversion.
     */
    private String requireId;

    /**
     * Entries are LogsBean instances, which as an inner class must be created from an existing
     * order, for example order.new LogsBean(); the list is stored and returned without copying.
     */
    private List<LogsBean> logs;

    /**
     * Sets orderStatus, payStatus, auditStatus and completeStatus to 1 through their setters,
     * overwriting any earlier values; uploadStatus and every other field are left untouched, so a
     * bean fresh from new OrderBean() still has a null uploadStatus after this call.
     */
    public void setDefaultStatus() {

        setOrderStatus(1);
        setPayStatus(1);
        setAuditStatus(1);
        setCompleteStatus(1);
    }

    /**
     * Returns the stored list itself, or null when setLogs was never called; toString tolerates
     * null and prints it as null.
     */
    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    public Long getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(Long parentUserId) {
        this.parentUserId = parentUserId;
    }

    public int getExceptionSender() {
        return exceptionSender;
    }

    public void setExceptionSender(int exceptionSender) {
        this.exceptionSender = exceptionSender;
    }

    public String[] getExceptionImagesList() {
        return exceptionImagesList;
    }

    public void setExceptionImagesList(String[] exceptionImagesList) {
        this.exceptionImagesList = exceptionImagesList;
    }

    public String getExceptionImages() {
        return exceptionImages;
    }

    public void setExceptionImages(String exceptionImages) {
        this.exceptionImages = exceptionImages;
    }

    public String getExceptionTypeId() {
        return exceptionTypeId;
    }

    public void setExceptionTypeId(String exceptionTypeId) {
        this.exceptionTypeId = exceptionTypeId;
    }

    public String getWorkPlaceId() {
        return workPlaceId;
    }

    public void setWorkPlaceId(String workPlaceId) {
        this.workPlaceId = workPlaceId;
    }

    public String getSignCardId() {
        return signCardId;
    }

    public void setSignCardId(String signCardId) {
        this.signCardId = signCardId;
    }

    public String getQiankayuan() {
        return qiankayuan;
    }

    public void setQiankayuan(String qiankayuan) {
        this.qiankayuan = qiankayuan;
    }

    public String getLiushuihao() {
        return liushuihao;
    }

    public void setLiushuihao(String liushuihao) {
        this.liushuihao = liushuihao;
    }

    public String getGongdi() {
        return gongdi;
    }

    public void setGongdi(String gongdi) {
        this.gongdi = gongdi;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkPlaceName() {
        return workPlaceName;
    }

    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }

    public String getConstructCompany() {
        return constructCompany;
    }

    public void setConstructCompany(String constructCompany) {
        this.constructCompany = constructCompany;
    }

    public String getDriverCompany() {
        return driverCompany;
    }

    public void setDriverCompany(String driverCompany) {
        this.driverCompany = driverCompany;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns the raw Integer, which is null until set; comparing it with an int literal unboxes
     * it and throws on null.
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(Integer completeStatus) {
        this.completeStatus = completeStatus;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getReceiveOrderLocation() {
        return receiveOrderLocation;
    }

    public void setReceiveOrderLocation(String receiveOrderLocation) {
        this.receiveOrderLocation = receiveOrderLocation;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    public String getOffLocation() {
        return offLocation;
    }

    public void setOffLocation(String offLocation) {
        this.offLocation = offLocation;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getCompleteLocation() {
        return completeLocation;
    }

    public void setCompleteLocation(String completeLocation) {
        this.completeLocation = completeLocation;
    }

    public String getReceiveDriverName() {
        return receiveDriverName;
    }

    public void setReceiveDriverName(String receiveDriverName) {
        this.receiveDriverName = receiveDriverName;
    }

    public String getAwayDriverName() {
        return awayDriverName;
    }

    public void setAwayDriverName(String awayDriverName) {
        this.awayDriverName = awayDriverName;
    }

    public String getDumpDriverName() {
        return dumpDriverName;
    }

    public void setDumpDriverName(String dumpDriverName) {
        this.dumpDriverName = dumpDriverName;
    }

    public String getCurrDriverName() {
        return currDriverName;
    }

    public void setCurrDriverName(String currDriverName) {
        this.currDriverName = currDriverName;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getSignCardName() {
        return signCardName;
    }

    public void setSignCardName(String signCardName) {
        this.signCardName = signCardName;
    }

    public String getSignCardNumber() {
        return signCardNumber;
    }

    public void setSignCardNumber(String signCardNumber) {
        this.signCardNumber = signCardNumber;
    }

    public String getExceptionTypeName() {
        return exceptionTypeName;
    }

    public void setExceptionTypeName(String exceptionTypeName) {
        this.exceptionTypeName = exceptionTypeName;
    }

    public String getCarBodyPhoto() {
        return carBodyPhoto;
    }

    public void setCarBodyPhoto(String carBodyPhoto) {
        this.carBodyPhoto = carBodyPhoto;
    }

    public String getPourSoilCertificate() {
        return pourSoilCertificate;
    }

    public void setPourSoilCertificate(String pourSoilCertificate) {
        this.pourSoilCertificate = pourSoilCertificate;
    }

    public String getDriverException() {
        return driverException;
    }

    public void setDriverException(String driverException) {
        this.driverException = driverException;
    }

    public String getMainException() {
        return mainException;
    }

    public void setMainException(String mainException) {
        this.mainException = mainException;
    }

    /**
     * The accessor keeps the underscore of the field, so JavaBeans-style property lookup sees a
     * property named create_time, distinct from the createTime property.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLoadPlaceName() {
        return loadPlaceName;
    }

    public void setLoadPlaceName(String loadPlaceName) {
        this.loadPlaceName = loadPlaceName;
    }

    public String getLoadPlaceAddress() {
        return loadPlaceAddress;
    }

    public void setLoadPlaceAddress(String loadPlaceAddress) {
        this.loadPlaceAddress = loadPlaceAddress;
    }

    public String getUnloadPlaceName() {
        return unloadPlaceName;
    }

    public void setUnloadPlaceName(String unloadPlaceName) {
        this.unloadPlaceName = unloadPlaceName;
    }

    public String getUnloadPlaceAddress() {
        return unloadPlaceAddress;
    }

    public void setUnloadPlaceAddress(String unloadPlaceAddress) {
        this.unloadPlaceAddress = unloadPlaceAddress;
    }

    public Integer getIsMoneyNow() {
        return isMoneyNow;
    }

    public void setIsMoneyNow(Integer isMoneyNow) {
        this.isMoneyNow = isMoneyNow;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getCargoRemark() {
        return cargoRemark;
    }

    public void setCargoRemark(String cargoRemark) {
        this.cargoRemark = cargoRemark;
    }

    public String getMotorcycleName() {
        return motorcycleName;
    }

    public void setMotorcycleName(String motorcycleName) {
        this.motorcycleName = motorcycleName;
    }

    public String getMotorcycleRemark() {
        return motorcycleRemark;
    }

    public void setMotorcycleRemark(String motorcycleRemark) {
        this.motorcycleRemark = motorcycleRemark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExceptionTime() {
        return exceptionTime;
    }

    public void setExceptionTime(String exceptionTime) {
        this.exceptionTime = exceptionTime;
    }

    public String getExceptionLocation() {
        return exceptionLocation;
    }

    public void setExceptionLocation(String exceptionLocation) {
        this.exceptionLocation = exceptionLocation;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getRequireId() {
        return requireId;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }

    /**
     * Concatenates every field into one line, wrapping string fields in single quotes so unset
     * ones show as 'null', while Integer, Long, int and double fields print without quotes. The
     * image array goes through Arrays.toString so its elements appear rather than an array
     * identity, and it is printed before exceptionImages. logs uses the List's own toString, which
     * shows each LogsBean in the default Object form because LogsBean does not override toString.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "id='" + id + '\'' +
                ", workPlaceName='" + workPlaceName + '\'' +
                ", constructCompany='" + constructCompany + '\'' +
                ", driverCompany='" + driverCompany + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", orderStatus=" + orderStatus +
                ", payStatus=" + payStatus +
                ", uploadStatus=" + uploadStatus +
                ", auditStatus=" + auditStatus +
                ", completeStatus=" + completeStatus +
                ", orderPrice=" + orderPrice +
                ", receiveOrderLocation='" + receiveOrderLocation + '\'' +
                ", offTime='" + offTime + '\'' +
                ", offLocation='" + offLocation + '\'' +
                ", completeTime='" + completeTime + '\'' +
                ", completeLocation='" + completeLocation + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", receiveDriverName='" + receiveDriverName + '\'' +
                ", awayDriverName='" + awayDriverName + '\'' +
                ", dumpDriverName='" + dumpDriverName + '\'' +
                ", currDriverName='" + currDriverName + '\'' +
                ", licensePlateNumber='" + licensePlateNumber + '\'' +
                ", signCardName='" + signCardName + '\'' +
                ", signCardNumber='" + signCardNumber + '\'' +
                ", carBodyPhoto='" + carBodyPhoto + '\'' +
                ", pourSoilCertificate='" + pourSoilCertificate + '\'' +
                ", mainException='" + mainException + '\'' +
                ", parentUserId=" + parentUserId +
                ", create_time='" + create_time + '\'' +
                ", loadPlaceName='" + loadPlaceName + '\'' +
                ", loadPlaceAddress='" + loadPlaceAddress + '\'' +
                ", unloadPlaceName='" + unloadPlaceName + '\'' +
                ", unloadPlaceAddress='" + unloadPlaceAddress + '\'' +
                ", isMoneyNow=" + isMoneyNow +
                ", userName='" + userName + '\'' +
                ", cargoName='" + cargoName + '\'' +
                ", cargoRemark='" + cargoRemark + '\'' +
                ", motorcycleName='" + motorcycleName + '\'' +
                ", motorcycleRemark='" + motorcycleRemark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", phone='" + phone + '\'' +
                ", qiankayuan='" + qiankayuan + '\'' +
                ", signCardId='" + signCardId + '\'' +
                ", liushuihao='" + liushuihao + '\'' +
                ", gongdi='" + gongdi + '\'' +
                ", workPlaceId='" + workPlaceId + '\'' +
                ", exceptionTime='" + exceptionTime + '\'' +
                ", exceptionLocation='" + exceptionLocation + '\'' +
                ", exceptionTypeId='" + exceptionTypeId + '\'' +
                ", exceptionTypeName='" + exceptionTypeName + '\'' +
                ", driverException='" + driverException + '\'' +
                ", exceptionSender=" + exceptionSender +
                ", exceptionImagesList=" + Arrays.toString(exceptionImagesList) +
                ", exceptionImages='" + exceptionImages + '\'' +
                ", requireId='" + requireId + '\'' +
                ", logs=" + logs +
                '}';
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to the OrderBean that created
     * it, needs an enclosing instance to be constructed, and brings that OrderBean into the stream
     * when serialized. It stores an operation time, an operator, a remark and an integer operation
     * type.
     */
    public class LogsBean implements Serializable {

        /**
         * operationTime is a plain string; this class does no date parsing and does not order log
         * entries.
         */
        private String operationTime;
        private String operator;
        private String remark;
        /**
         * A primitive int, so an entry whose type was never set reads 0.
         */
        private int optType;

        public String getOperationTime() {
            return operationTime;
        }

        public void setOperationTime(String operationTime) {
            this.operationTime = operationTime;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getOptType() {
            return optType;
        }

        public void setOptType(int optType) {
            this.optType = optType;
        }
    }
}
