/*
 * Event pairing a type string with an ImageItem from the image picker library; both are set once
 * in the constructor and only read afterwards.
 */
package com.renvedex.downcc.eventbus;

import com.lzy.imagepicker.bean.ImageItem;

public class HomeImageEvent {
    private String type;
    private ImageItem imageItem;

    public HomeImageEvent(String type, ImageItem imageItem) {
        this.type = type;
        this.imageItem = imageItem;
    }

    public String getType() {
        return type;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }
}
