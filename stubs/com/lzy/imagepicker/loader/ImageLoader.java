// Stand-in for ImagePicker's ImageLoader: the app's way of drawing an image path into an ImageView
// (ImagePreviewDelActivity uses it when one is set on ImagePicker).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
