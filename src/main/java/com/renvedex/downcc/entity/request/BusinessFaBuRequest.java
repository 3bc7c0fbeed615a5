/*
 * Plain Serializable bean with getters and setters only, so it can travel in an Intent or Bundle
 * extra. No field is checked or given a default here, so each value is null until a caller sets
 * it. The caller must fill both halves of every name and id pair itself.
 */
package com.renvedex.downcc.entity.request;

import java.io.Serializable;

/**
 * 发布维修网点的请求体。
 */
public class BusinessFaBuRequest implements Serializable {

    private String title; //标题
    private String linkman; //联系人
    private String phone; //联系电话
    private String province; //省
    /**
     * Id matching province; the name and the id are set separately, and nothing here keeps them in
     * agreement. The same holds for city and district.
     */
    private String provinceId;
    private String city; //市
    private String cityId;
    private String district; //区
    private String districtId;
    private String detailAddress; //详细地址
    /**
     * The chosen type's id and display name are held side by side, like the region pairs, and must
     * be set together by the caller.
     */
    private String businessTypeId; //业务类型id
    private String businessTypeName; //业务类型名称
    private String description; //描述
    /**
     * Coordinates are held as text rather than numbers, so no range or format is checked; whatever
     * string is set is kept as given.
     */
    private String latitude;
    private String longitude;
    /**
     * Boxed Integer, so it stays null rather than 0 when never set.
     */
    private Integer ticket; //消耗的券数
    private String images; //图片（相对路径）

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Integer getTicket() {
        return ticket;
    }

    /**
     * Accepts null as well as any int value, including zero or negative counts; nothing is checked
     * here.
     */
    public void setTicket(Integer ticket) {
        this.ticket = ticket;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
