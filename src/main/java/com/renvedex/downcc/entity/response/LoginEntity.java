/*
 * Carries the login result with its own code, message and token, since these calls are not wrapped
 * in CommonResponse. The nested DataBean holds the user's id, name, phone, plate, company and
 * vehicle id. The whole object, nested part included, is kept in storage after login, so both
 * classes implement Serializable.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 登录结果（/user/login、/user/dynamicLogin），不包在 CommonResponse 里，自带 code、msg、token。
 * 整个对象保存在 SpUtil 的 SP_LOGINENTITY 中，所以要可序列化。
 */
public class LoginEntity implements Serializable {

    /**
     * A primitive int that reads 0 when absent.
     */
    private int code;
    private String msg;
    /**
     * Sits at the top level, not inside data, so a reader must take it from here.
     */
    private String token;
    /**
     * May be null, for example when login fails, so check it before reading user fields.
     */
    private DataBean data; //用户信息

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable too, since it is stored as part of the saved LoginEntity.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String phone;
        private String licensePlateNumber;
        private String company; //所属公司
        /**
         * Kept as text, like the vehicle ids in other classes here.
         */
        private String vehicleId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLicensePlateNumber() {
            return licensePlateNumber;
        }

        public void setLicensePlateNumber(String licensePlateNumber) {
            this.licensePlateNumber = licensePlateNumber;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }
    }
}
