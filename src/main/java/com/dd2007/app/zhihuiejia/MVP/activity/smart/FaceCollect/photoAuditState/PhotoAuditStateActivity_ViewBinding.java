/*
 * Wires PhotoAuditStateActivity to its layout. The constructor finds the two audit text views and
 * the retake button in the source view, puts the views into the activity's fields and sends button
 * clicks to onViewClicked, and unbind undoes all of it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.photoAuditState;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class PhotoAuditStateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PhotoAuditStateActivity target;

    private View btnAnew;

    @UiThread
    public PhotoAuditStateActivity_ViewBinding(PhotoAuditStateActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvPhotoAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_photoAuditTime, "field 'tvPhotoAuditTime'", TextView.class);
        target.tvPhotoAuditOpinion = Utils.findRequiredViewAsType(source, R.id.tv_photoAuditOpinion, "field 'tvPhotoAuditOpinion'", TextView.class);
        View view;
        // findRequiredView throws with the given description when the id is absent, so a layout
        // without these ids fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_anew, "method 'onViewClicked'");
        // The button is kept so that unbind can remove its click listener.
        btnAnew = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so onViewClicked does not run
        // twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoAuditStateActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhotoAuditTime = null;
        target.tvPhotoAuditOpinion = null;

        btnAnew.setOnClickListener(null);
        btnAnew = null;

        super.unbind();
    }
}
