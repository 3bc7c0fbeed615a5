// Stand-in for ImagePicker's ImageItem: one picked image, passed between screens as a
// Serializable. showPath and filePath are the fields the app's fork added.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    public String showPath;
    public String filePath;
}
