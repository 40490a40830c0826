package com.dd2007.app.zhihuiejia.tools;

import android.view.View;

import com.qq.e.ads.splash.SplashAD;

/**
 * 开屏广告缩小成小窗后，把广告和它的视图交给下一个页面
 */
public class ZoomOutHelper {

    private static final ZoomOutHelper INSTANCE = new ZoomOutHelper();

    private SplashAD splashAd;
    private View splashView;
    private final int[] splashLocation = new int[2];
    private int decorWidth;
    private int decorHeight;

    private ZoomOutHelper() {
    }

    public static ZoomOutHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the zoomed-out ad, its view and where it sat in the splash window, so the next screen
     * can place the small ad at the same spot.
     */
    public void setSplashInfo(SplashAD splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        if (splashView != null) {
            splashView.getLocationOnScreen(splashLocation);
        }
        if (decorView != null) {
            decorWidth = decorView.getWidth();
            decorHeight = decorView.getHeight();
        }
    }
}
