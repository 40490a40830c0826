// Stand-in for Tencent GDT ads SDK (com.qq.e): the view of a loaded native ad; no ad loads here, so none is ever made.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    NativeExpressADView(Context context) {
        super(context);
    }

    public AdData getBoundData() {
        return null;
    }

    public void setAdSize(ADSize size) {
    }

    public void render() {
    }

    public void preloadVideo() {
    }

    public void destroy() {
    }
}
