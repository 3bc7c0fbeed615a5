/*
 * Holds one home-page banner: an image path, a title and the page opened on click. The same object
 * is passed to CommonWebViewActivity under the key "BannerBean", which is why it is Serializable.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 首页轮播图，也作为 CommonWebViewActivity 的 "BannerBean" 参数。
 */
public class BannerBean implements Serializable {

    private String image; //图片（相对路径）
    private String bannerName; //标题
    /**
     * Stored as received; this class performs no address checks.
     */
    private String url; //点击打开的网页

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
