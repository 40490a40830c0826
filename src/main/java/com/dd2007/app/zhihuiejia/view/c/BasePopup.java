/*
 * Base for the full-screen popups in this package. A subclass calls inflateLayout with a layout id
 * and then looks up its views through the shared contentView field. inflateLayout sizes the window
 * to match its parent, lets the soft keyboard resize it and paints a translucent dark backdrop.
 * The helpers return the status bar height, the screen height and a dp-to-pixel value.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow {
    public Context context;
    /**
     * Null until inflateLayout runs, so subclasses must call it before any findViewById.
     */
    public View contentView;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
    }

    public void inflateLayout(int resource) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 以下尺寸计算的结果未被使用
        ((Activity) context).getWindowManager().getDefaultDisplay();
        getStatusBarHeight(context);
        getScreenHeight(context);
        dp2px(context, 84);
        // 获取自定义布局文件的视图
        contentView = inflater.inflate(resource, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置点击窗口外边窗口消失
        setFocusable(true);
        // In ARGB, 0x4c000000 is black with alpha 0x4c (76 of 255, roughly 30%), which dims the
        // screen behind the popup.
        setBackgroundDrawable(new ColorDrawable(0x4c000000));
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, and then the method
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int getScreenHeight(Context context) {
        int screenHeight;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        screenHeight = outSize.y;
        return screenHeight;
    }

    public static float dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 rounds to nearest when the result is later cast to int. For example, 84 dp at
        // density 2.75 gives 231.0 + 0.5 = 231.5, which truncates to 231. The float itself is
        // returned as computed.
        return dpValue * scale + 0.5f;
    }
}
