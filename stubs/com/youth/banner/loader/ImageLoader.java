// Stand-in for banner v1 (com.youth.banner): the app's way of putting one banner image (URL, resource id, ...) into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
