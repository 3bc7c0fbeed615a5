// Stand-in for IDCardCamera's CameraActivity: there is no camera here, so the "photo" is the
// image file a runner or test put in nextImagePath. The activity finishes at once with result
// code 17 (0x11) and that path under the extra "image_path"; with no path set it finishes with
// RESULT_CANCELED.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CameraActivity extends Activity {

    /** Path of the image file the next "photo" hands over; set by a runner or test. */
    public static String nextImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextImagePath != null) {
            setResult(0x11, new Intent().putExtra("image_path", nextImagePath));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
