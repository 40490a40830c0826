/*
 * Binds the views of IotMessageInfoActivity. The constructor finds each view by id and stores it
 * in the activity's field. It also attaches a debounced click listener to the snapshot and ad
 * images, which calls onViewClicked. Those two views are kept in fields of their own so unbind can
 * detach the listeners after clearing the activity's references.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.iotMessageInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IotMessageInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private IotMessageInfoActivity target;

    /**
     * Kept apart from the activity's fields, because unbind sets those to null before it removes
     * the listeners.
     */
    private View snapPhotoView;
    private View adHomeView;

    @UiThread
    public IotMessageInfoActivity_ViewBinding(IotMessageInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The message names both the field and onViewClicked, so a missing id fails with a
        // description of what needed it.
        view = Utils.findRequiredView(source, R.id.iv_snapPhoto, "field 'ivSnapPhoto' and method 'onViewClicked'");
        target.ivSnapPhoto = Utils.castView(view, R.id.iv_snapPhoto, "field 'ivSnapPhoto'", ImageView.class);
        snapPhotoView = view;
        // Passes the tap to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOpenType = Utils.findRequiredViewAsType(source, R.id.tv_openType, "field 'tvOpenType'", TextView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tvDeviceName'", TextView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_recordTime, "field 'tvRecordTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_adHome, "field 'ivAdHome' and method 'onViewClicked'");
        target.ivAdHome = Utils.castView(view, R.id.iv_adHome, "field 'ivAdHome'", ImageView.class);
        adHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        IotMessageInfoActivity target = this.target;
        // target is cleared next, so a second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSnapPhoto = null;
        target.tvName = null;
        target.tvOpenType = null;
        target.tvDeviceName = null;
        target.tvRecordTime = null;
        target.ivAdHome = null;
        target.bannerContainer = null;

        // Removing the listeners drops the anonymous listener objects that refer to the activity.
        snapPhotoView.setOnClickListener(null);
        snapPhotoView = null;
        adHomeView.setOnClickListener(null);
        adHomeView = null;

        super.unbind();
    }
}
