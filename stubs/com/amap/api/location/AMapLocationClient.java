// Stand-in for AMap's AMapLocationClient: there is no location service here, so the fix is the
// one a runner or test puts in nextFix. startLocation() delivers it to the listener on the main
// looper, then again every interval ms unless the option asks for one fix; nothing is delivered
// while nextFix is null. stopLocation()/onDestroy() stop it.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The fix every delivery hands over; set by a runner or test. */
    public static AMapLocation nextFix;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null && nextFix != null) {
                listener.onLocationChanged(nextFix);
            }
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
