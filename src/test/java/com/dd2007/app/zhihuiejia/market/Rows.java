package com.dd2007.app.zhihuiejia.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.tools.ui.DialogUtils;


/** The row a list shows at a position, laid out first as the screen would. */
public final class Rows {

    private Rows() {
    }

    /** What the app's location listener records when the location service reports no fix (the stand-in never reports). */
    static void noLocationFix() {
        BaseApplication.getInstance().setAddress("无法获取定位");
    }

    /** The services the app starts once the resident consents (WelcomeActivity's consent does this). */
    static void servicesStarted() {
        BaseApplication.getInstance().initServices();
    }

    /**
     * Ends a test with nothing left for the next one in this JVM: what is posted runs (ButterKnife
     * re-enables clicks by a post) and the app's static loading dialog is closed while its window lives.
     */
    static void tidy() {
        AppRunner.settle();
        DialogUtils.dismissLoading();
        AppRunner.settle();
    }

    public static View at(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 4000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
