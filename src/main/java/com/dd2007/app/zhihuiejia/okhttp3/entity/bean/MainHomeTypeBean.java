package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

/**
 * A tile of a category grid: a drawable id or an image URL, and a title.
 */
public class MainHomeTypeBean {
    public int image;
    public String imgGlide;
    public String title;

    public MainHomeTypeBean(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public MainHomeTypeBean(String imgGlide, String title) {
        this.imgGlide = imgGlide;
        this.title = title;
    }
}
