/*
 * Binds the views of ActivityInformGoodsActivity. The constructor looks up the RecyclerView and
 * the SmartRefreshLayout by id and stores them in the activity's fields, and unbind clears them
 * again. The superclass binds first and unbinds last.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.activity_inform.activityInformGoods;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ActivityInformGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityInformGoodsActivity target;

    @UiThread
    public ActivityInformGoodsActivity_ViewBinding(ActivityInformGoodsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails with a message naming the field if the id is missing or the view has a different
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ActivityInformGoodsActivity target = this.target;
        // target is cleared just below, so a second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        super.unbind();
    }
}
