/*
 * Connects MainSmartParkFragment to its layout: the constructor looks up the two banners and the
 * three buttons in the given view tree, assigns the banners to the fragment, and routes every
 * button click to the fragment's onClick. unbind reverses this and may run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dd2007.app.zhihuiejia.R;
import com.superluo.textbannerlibrary.TextBannerView;

public class MainSmartParkFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private MainSmartParkFragment target;

    /**
     * Kept so unbind can detach the click listeners it attached.
     */
    private View rechargeOnlineView;
    private View parkTemporaryView;
    private View parkRecordView;

    @UiThread
    public MainSmartParkFragment_ViewBinding(final MainSmartParkFragment target, View source) {
        this.target = target;

        // Lookup throws when a view with this id is missing from the source layout or has the
        // wrong type, naming the field in the message.
        target.tvBanner1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_banner1, "field 'tvBanner1'", TextBannerView.class);
        target.tvBanner2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_banner2, "field 'tvBanner2'", TextBannerView.class);
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_container_rechargeOnline, "method 'onClick'");
        rechargeOnlineView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap opens one screen.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_park_temporary, "method 'onClick'");
        parkTemporaryView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_parkRecord, "method 'onClick'");
        parkRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSmartParkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBanner1 = null;
        target.tvBanner2 = null;
        // Listeners are removed so the views no longer call back into the fragment.
        rechargeOnlineView.setOnClickListener(null);
        rechargeOnlineView = null;
        parkTemporaryView.setOnClickListener(null);
        parkTemporaryView = null;
        parkRecordView.setOnClickListener(null);
        parkRecordView = null;
    }
}
