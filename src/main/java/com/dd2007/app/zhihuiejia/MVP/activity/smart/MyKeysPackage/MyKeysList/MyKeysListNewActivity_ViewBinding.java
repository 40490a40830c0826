/*
 * Binds MyKeysListNewActivity's recyclerView to R.id.rv_mykeys after the base activity bindings
 * and clears it again on unbind. A missing or wrongly typed view throws at bind time, and a second
 * unbind throws as well.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class MyKeysListNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyKeysListNewActivity target;

    @UiThread
    public MyKeysListNewActivity_ViewBinding(MyKeysListNewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mykeys, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyKeysListNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
