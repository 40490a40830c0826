/*
 * Connects the OpenDoor screen's home FrameLayout to its layout id after the base binding runs. It
 * clears the field before the base unbind runs.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class OpenDoor_ViewBinding extends BaseActivity_ViewBinding {

    private OpenDoor target;

    @UiThread
    public OpenDoor_ViewBinding(OpenDoor target, View source) {
        super(target, source);

        this.target = target;

        // Throws if R.id.fl_home is missing or is not a FrameLayout.
        target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        OpenDoor target = this.target;
        // Calling unbind a second time throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flHome = null;

        super.unbind();
    }
}
