/*
 * Uses ButterKnife to bind KeyPasswordSetActivity to its layout. The constructor looks up the list
 * and the refresh layout by id and stores them on the activity, and unbind clears them again so
 * the binding stops holding views.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.keyPasswordSet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 智能生活：我的钥匙>一键开门设置：对讲门禁:设置开门密码,呼出手机号
 */

public class KeyPasswordSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KeyPasswordSetActivity target;

  @UiThread
  public KeyPasswordSetActivity_ViewBinding(KeyPasswordSetActivity target, View source) {
    super(target, source);
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KeyPasswordSetActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout= null;

    super.unbind();
  }
}
