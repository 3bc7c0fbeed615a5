/*
 * Holds one exception type as an id and a display name, with plain accessors.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 异常类型（/home/getExceptionType），首页异常上报时选择。
 */
public class ExceptionTypeBean implements Serializable {

    /**
     * Stored as text, like the other ids in this package.
     */
    private String id;
    private String name; //异常类型名称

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
}
