// Stand-in for ImagePicker's ImageGridActivity: there is no gallery or camera here, so it picks
// the image files that a test or runner put in pickedPaths (one when the "TAKE" extra asks for the
// camera or the picker is in single mode, else up to the select limit) and returns them as
// EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS; with no files it returns RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    /**
     * The image files the "user" picks, set by a test or runner.
     */
    public static final List<String> pickedPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker imagePicker = ImagePicker.getInstance();
        boolean take = getIntent().getBooleanExtra("TAKE", false);
        int limit = take || !imagePicker.isMultiMode() ? 1 : imagePicker.getSelectLimit();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : pickedPaths) {
            if (items.size() >= limit) {
                break;
            }
            File file = new File(path);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.name = file.getName();
            item.size = file.length();
            item.width = bounds.outWidth;
            item.height = bounds.outHeight;
            item.mimeType = URLConnection.guessContentTypeFromName(file.getName());
            item.addTime = file.lastModified();
            items.add(item);
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }
}
