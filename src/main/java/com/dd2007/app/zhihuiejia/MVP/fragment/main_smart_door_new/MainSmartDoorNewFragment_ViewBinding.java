/*
 * Finds the three clickable areas of MainSmartDoorNewFragment in its layout and sends every tap on
 * them to the single onViewClicked method. unbind removes those listeners and drops the
 * references.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_door_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class MainSmartDoorNewFragment_ViewBinding implements Unbinder {
    private MainSmartDoorNewFragment target;

    /**
     * Each found view is kept so that unbind can remove its click listener later.
     */
    private View queryRecordView;
    private View myKeysView;
    private View keysHomeView;

    @UiThread
    public MainSmartDoorNewFragment_ViewBinding(final MainSmartDoorNewFragment target, View source) {
        this.target = target;

        View view;
        view =
                Utils.findRequiredView(source, R.id.ll_query_record, "method 'onViewClicked'");
        queryRecordView = view;
        // A DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_keys, "method 'onViewClicked'");
        myKeysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_keys_home, "method 'onViewClicked'");
        keysHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from calling back into the fragment after
        // unbinding.
        queryRecordView.setOnClickListener(null);
        queryRecordView = null;
        myKeysView.setOnClickListener(null);
        myKeysView = null;
        keysHomeView.setOnClickListener(null);
        keysHomeView = null;
    }
}
