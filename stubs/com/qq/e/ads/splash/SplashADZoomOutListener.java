// Stand-in for Tencent GDT ads SDK (com.qq.e): events of a splash ad that can shrink into a corner.
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {

    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
