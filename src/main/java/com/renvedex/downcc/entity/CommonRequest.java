/*
 * Paging fields inherited by list requests; both are boxed Integers, so an unset page or page size
 * stays null instead of 0.
 */
package com.renvedex.downcc.entity;

import java.io.Serializable;

/**
 * 分页请求的公共字段，BusinessRequest、CompanyRequest、DemandRequest 等继承它。
 */
public class CommonRequest implements Serializable {

    private Integer page; //页码，从1开始
    private Integer pageSize; //每页条数

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
