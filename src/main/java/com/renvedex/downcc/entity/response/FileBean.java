/*
 * Holds the result of a file upload: the relative path and the full display address. Both are
 * plain strings.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 上传文件的结果。
 */
public class FileBean implements Serializable {

    /**
     * The relative form is the value to send back in later requests; showPath is used for display.
     */
    private String path; //相对路径
    private String showPath; //完整地址

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getShowPath() {
        return showPath;
    }

    public void setShowPath(String showPath) {
        this.showPath = showPath;
    }
}
