/*
 * Holds one fleet: its id, the fleet name, the payee name and a phone number. Both the fleet list
 * and single-fleet calls use it, with plain accessors.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 车队（/center/companyList、/center/company）。
 */
public class CompanyBean implements Serializable {

    private String id;
    private String companyName; //车队名称
    /**
     * Despite the generic name, this is the payee, not the fleet; the fleet name is in
     * companyName.
     */
    private String name; //收款人
    /**
     * Text with no format check.
     */
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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
}
