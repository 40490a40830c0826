/*
 * Attaches the new-exclusive screen's grid and refresh layout to the activity's fields by id, and
 * clears them again in unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.NewExclusive;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewExclusiveActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewExclusiveActivity target;

    @UiThread
    public NewExclusiveActivity_ViewBinding(NewExclusiveActivity target, View source) {
        super(target, source);

        this.target = target;

        // These lookups fail with an error naming the field if the layout lacks the id or holds a
        // different view type.
        target.newExclusiveRecyclerview = Utils.findRequiredViewAsType(source, R.id.new_exclusive_recyclerview, "field 'newExclusiveRecyclerview'", RecyclerView.class);
        target.newExclusiveSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.new_exclusive_SmartRefreshLayout, "field 'newExclusiveSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewExclusiveActivity target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newExclusiveRecyclerview = null;
        target.newExclusiveSmartRefreshLayout = null;

        // The parent's bindings are released after this class's own fields.
        super.unbind();
    }
}
