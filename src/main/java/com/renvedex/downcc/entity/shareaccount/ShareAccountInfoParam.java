/*
 * Filter sent with the share account detail query: which account, which direction and a date
 * range, on top of what CommonRequest carries. Values are stored as given and nothing here checks
 * them.
 */
package com.renvedex.downcc.entity.shareaccount;

import com.renvedex.downcc.entity.CommonRequest;

/**
 * 入伙账户明细查询条件。
 */
public class ShareAccountInfoParam extends CommonRequest {

    private String shareAccountId;
    private String operate; //""全部 "+"收入 "-"支出
    /**
     * Begin and end dates stay strings, so their format is whatever the caller and the server
     * agree on.
     */
    private String beginDate;
    private String endDate;

    public String getShareAccountId() {
        return shareAccountId;
    }

    public void setShareAccountId(String shareAccountId) {
        this.shareAccountId = shareAccountId;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
