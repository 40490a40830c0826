/*
 * Binds the activity's two required RecyclerViews after the base binding runs. unbind clears the
 * target reference and both fields before handing over to the base unbind. It throws
 * IllegalStateException if called a second time.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.MyTalkBack;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class MyTalkBackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyTalkBackActivity target;

    @UiThread
    public MyTalkBackActivity_ViewBinding(MyTalkBackActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mZZWRecyclerView = Utils.findRequiredViewAsType(source, R.id.zzw_recyclerView, "field 'mZZWRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyTalkBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mZZWRecyclerView = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
