/*
 * Holds one cost type as an id string and a display name. It can be built empty or directly from
 * both values.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 费用类型（/cost/getCostTypeList）。
 */
public class CostType implements Serializable {

    private String id; //数字字符串
    private String costName;

    /**
     * Leaves both fields null until the setters are called.
     */
    public CostType() {
    }

    /**
     * Builds an entry directly from an id and a name, with neither checked.
     */
    public CostType(String id, String costName) {
        this.id = id;
        this.costName = costName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }
}
