/*
 * Holds one repair outlet for both the list and the detail calls: an audit state, title, type
 * name, contact, address parts, description, an image path and coordinates. All fields except the
 * coordinates have getters and setters. Latitude and longitude have only getters, so this class
 * offers no way to assign them.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 维修网点（/business/getBusiness、/business/getBusinessDetail）。
 */
public class BusinessBean implements Serializable {

    private String id;
    /**
     * A primitive int, so an unset value reads 0, which matches none of the four listed states.
     */
    private int auditStatus; //1待审核 2已发布 3已拒绝 4已下架
    private String title;
    private String businessTypeName;
    /**
     * Contact name and phone are text with no format checks.
     */
    private String linkman;
    private String phone;
    /**
     * The address is split into province, city, district and detail, and each is stored separately
     * with nothing here joining them.
     */
    private String province;
    private String city;
    private String district;
    private String detailAddress;
    private String description;
    /**
     * A single string, not a list, even though the name is plural.
     */
    private String images; //图片（相对路径）
    /**
     * Coordinates are strings. With no setter in this class, they can only be read here.
     */
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
