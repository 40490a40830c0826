/*
 * Binds and unbinds the fragment's recyclerView field. The constructor looks the view up by id and
 * fails if it is absent. unbind clears both the field and the target reference, so a second unbind
 * throws IllegalStateException.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.CallRecordsFrag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class CallRecordsFragment_ViewBinding implements Unbinder {
    private CallRecordsFragment target;

    @UiThread
    public CallRecordsFragment_ViewBinding(CallRecordsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallRecordsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
