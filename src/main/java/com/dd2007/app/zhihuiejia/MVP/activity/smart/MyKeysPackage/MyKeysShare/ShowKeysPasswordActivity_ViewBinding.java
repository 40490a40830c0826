/*
 * Connects ShowKeysPasswordActivity's password and time-range TextViews to their layout ids after
 * the base binding runs. It clears them again before the base unbind runs.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class ShowKeysPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShowKeysPasswordActivity target;

    @UiThread
    public ShowKeysPasswordActivity_ViewBinding(ShowKeysPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a TextView, and names the field in the
        // message.
        target.tvSharePassword = Utils.findRequiredViewAsType(source, R.id.tv_share_password, "field 'tvSharePassword'", TextView.class);
        target.tvTimeScope = Utils.findRequiredViewAsType(source, R.id.tv_time_scope, "field 'tvTimeScope'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowKeysPasswordActivity target = this.target;
        // A second unbind throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSharePassword = null;
        target.tvTimeScope = null;

        super.unbind();
    }
}
