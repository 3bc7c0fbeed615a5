/*
 * Holds one announcement: title, content, creation time and a link to a detail page, all as plain
 * strings with accessors.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 公告（/home/getAnnouncement）。
 */
public class GongGaoBean implements Serializable {

    private String title;
    private String content;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String createTime;
    /**
     * Stored as received, with no check that it is a valid address.
     */
    private String link; //详情网页

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
