// Stand-in for HMS Scan Kit's scanning screen: there is no camera here, so it "scans" the text
// a runner or test put in nextText and finishes at once with RESULT_OK and that text as an
// HmsScan under ScanUtil.RESULT. With no text set it finishes with RESULT_CANCELED.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    /** The text the next scan finds; set by a runner or test. */
    public static String nextText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextText != null) {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(nextText)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
