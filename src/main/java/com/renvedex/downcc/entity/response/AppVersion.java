/*
 * Holds the result of the app version check: a numeric version code for comparison, a display
 * name, a download address, and the title and content of the update notice. All fields are simple
 * values with plain accessors.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 版本检查结果（/appVersion/check）。
 */
public class AppVersion implements Serializable {

    /**
     * A primitive int, so it is 0 when never set and then compares as lower than any positive
     * build version code.
     */
    private int versionCode; //与 BuildConfig.VERSION_CODE 比较
    private String versionName;
    /**
     * Stored as received; this class does not check that it is a valid address.
     */
    private String url; //下载地址
    private String title;
    private String content; //更新内容

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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
}
