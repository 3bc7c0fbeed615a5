/*
 * Holds one id and two name fields because the same class backs the business type, cargo type and
 * vehicle type lists. A reader takes the name field that matches its list.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 业务类型 / 货物类型 / 车型，三种列表共用。
 */
public class BusinessTypeBean implements Serializable {

    private String id;
    private String name; //业务类型名称
    /**
     * Kept apart from name; when a list fills only one of them, the other stays null.
     */
    private String cargoName; //货物类型名称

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

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }
}
