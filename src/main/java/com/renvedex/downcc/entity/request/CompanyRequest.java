/*
 * Adds a single free-text query string to the CommonRequest fields.
 */
package com.renvedex.downcc.entity.request;

import com.renvedex.downcc.entity.CommonRequest;

public class CompanyRequest extends CommonRequest {

    /**
     * Starts non-null, but the setter accepts null.
     */
    private String queryStr="";

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }
}
