/*
 * Looks up the map screen's name label and POI row in the source view and assigns them to the
 * activity's fields; the parent binding handles its own views. unbind clears the target first, so
 * a second unbind throws instead of running again.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.imMap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class ImMapActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ImMapActivity target;

    @UiThread
    public ImMapActivity_ViewBinding(ImMapActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llPoiHome = Utils.findRequiredViewAsType(source, R.id.ll_poi_home, "field 'llPoiHome'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ImMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.llPoiHome = null;

        super.unbind();
    }
}
