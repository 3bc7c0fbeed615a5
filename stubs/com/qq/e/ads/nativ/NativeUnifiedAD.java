// Stand-in for GDT's NativeUnifiedAD: there is no ad service here, so loadData loads nothing
// and answers onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        listener.onNoAD(new AdError(-1, "no ad service"));
    }
}
