// Stand-in for Tencent GDT ads SDK (com.qq.e): no ad service here, so fetching a splash ad reports onNoAD on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        reportNoAd();
    }

    public void fetchAndShowIn(ViewGroup container) {
        reportNoAd();
    }

    public int getECPMLevel() {
        return -1;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    private void reportNoAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }
}
