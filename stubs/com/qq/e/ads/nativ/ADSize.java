// Stand-in for Tencent GDT ads SDK (com.qq.e): the size asked for a native ad.
package com.qq.e.ads.nativ;

public class ADSize {

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
