/*
 * Holds one record as a serializable bean with a getter and setter per field and value-based
 * equality. equals and hashCode both read all nine fields through their getters with null-safe
 * comparisons, so two instances match only when every field is equal or both are null, and equal
 * instances always give equal hashes.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class UninstallPlace implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes, instead of relying on a JVM-computed id that would change with the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String placeName;

    /**
     * BigDecimal keeps the exact decimal value together with its scale; the scale matters to
     * equals and hashCode below.
     */
    private BigDecimal uninstallSoilAmt;

    private Integer sort;

    private Long createUid;

    private String createUserName;

    private Long belongUid;

    private String belongCompanyName;

    private String createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public BigDecimal getUninstallSoilAmt() {
        return uninstallSoilAmt;
    }

    public void setUninstallSoilAmt(BigDecimal uninstallSoilAmt) {
        this.uninstallSoilAmt = uninstallSoilAmt;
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

    public String getBelongCompanyName() {
        return belongCompanyName;
    }

    public void setBelongCompanyName(String belongCompanyName) {
        this.belongCompanyName = belongCompanyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (getClass() != that.getClass()) {
            return false;
        }
        UninstallPlace other = (UninstallPlace) that;
        // Each field uses the pattern null ? other is null : equals, so null matches only null.
        // BigDecimal.equals also compares scale: amounts 1.0 and 1.00 make two otherwise identical
        // records unequal.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getPlaceName() == null ? other.getPlaceName() == null : this.getPlaceName().equals(other.getPlaceName()))
                && (this.getUninstallSoilAmt() == null ? other.getUninstallSoilAmt() == null : this.getUninstallSoilAmt().equals(other.getUninstallSoilAmt()))
                && (this.getSort() == null ? other.getSort() == null : this.getSort().equals(other.getSort()))
                && (this.getCreateUid() == null ? other.getCreateUid() == null : this.getCreateUid().equals(other.getCreateUid()))
                && (this.getCreateUserName() == null ? other.getCreateUserName() == null : this.getCreateUserName().equals(other.getCreateUserName()))
                && (this.getBelongUid() == null ? other.getBelongUid() == null : this.getBelongUid().equals(other.getBelongUid()))
                && (this.getBelongCompanyName() == null ? other.getBelongCompanyName() == null : this.getBelongCompanyName().equals(other.getBelongCompanyName()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each step multiplies by 31 and adds the field hash, with 0 for null, in int arithmetic
        // that wraps on overflow. With all nine fields null the result is 31 to the ninth power
        // truncated to 32 bits, which is -196513505.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getPlaceName() == null) ? 0 : getPlaceName().hashCode());
        result = prime * result + ((getUninstallSoilAmt() == null) ? 0 : getUninstallSoilAmt().hashCode());
        result = prime * result + ((getSort() == null) ? 0 : getSort().hashCode());
        result = prime * result + ((getCreateUid() == null) ? 0 : getCreateUid().hashCode());
        result = prime * result + ((getCreateUserName() == null) ? 0 : getCreateUserName().hashCode());
        result = prime * result + ((getBelongUid() == null) ? 0 : getBelongUid().hashCode());
        result = prime * result + ((getBelongCompanyName() == null) ? 0 : getBelongCompanyName().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        return result;
    }
}
