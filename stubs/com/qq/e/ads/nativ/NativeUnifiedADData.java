// Stand-in for GDT's NativeUnifiedADData: one loaded ad. The stand-in never loads an ad, so no
// instance exists here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    String getImgUrl();

    int getAdPatternType();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews);

    void bindImageViews(List<ImageView> imageViews, int defaultImageRes);

    void setNativeAdEventListener(NativeADEventListener listener);
}
