/*
 * Holds one convoy record and gives it value semantics: id, name, sort value, creator id and name,
 * owning user id and creation time. equals compares all seven fields null-safely, and hashCode
 * combines the same seven, so two instances with matching fields are equal and hash alike. Every
 * field is mutable and takes part in both methods, so a Convoy must not be changed while it is a
 * key in a hash-based set or map.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

public class Convoy  implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;

    private String convoyName;

    private Integer sort;

    private Long createUid;

    private String createUserName;

    private Long belongUid;

    private String createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getConvoyName() {
        return convoyName;
    }

    public void setConvoyName(String convoyName) {
        this.convoyName = convoyName;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Long getCreateUid() {
        return createUid;
    }

    public void setCreateUid(Long createUid) {
        this.createUid = createUid;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Long getBelongUid() {
        return belongUid;
    }

    public void setBelongUid(Long belongUid) {
        this.belongUid = belongUid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public boolean equals(Object that) {
        // Identity shortcut, so x.equals(x) is true without reading any field.
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Convoy, keeping equals symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        Convoy other = (Convoy) that;
        // A field matches when both sides are null or their equals() agrees; createTime is
        // compared as exact text, so the same moment written in two formats counts as different.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getConvoyName() == null ? other.getConvoyName() == null : this.getConvoyName().equals(other.getConvoyName()))
                && (this.getSort() == null ? other.getSort() == null : this.getSort().equals(other.getSort()))
                && (this.getCreateUid() == null ? other.getCreateUid() == null : this.getCreateUid().equals(other.getCreateUid()))
                && (this.getCreateUserName() == null ? other.getCreateUserName() == null : this.getCreateUserName().equals(other.getCreateUserName()))
                && (this.getBelongUid() == null ? other.getBelongUid() == null : this.getBelongUid().equals(other.getBelongUid()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts at 1 and folds in each field as 31 * result + fieldHash, with null as 0. With all
        // seven fields null the value is 31^7, which wraps in int arithmetic to 1742810335.
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getConvoyName() == null) ? 0 : getConvoyName().hashCode());
        result = prime * result + ((getSort() == null) ? 0 : getSort().hashCode());
        result = prime * result + ((getCreateUid() == null) ? 0 : getCreateUid().hashCode());
        result = prime * result + ((getCreateUserName() == null) ? 0 : getCreateUserName().hashCode());
        result = prime * result + ((getBelongUid() == null) ? 0 : getBelongUid().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        return result;
    }

}
