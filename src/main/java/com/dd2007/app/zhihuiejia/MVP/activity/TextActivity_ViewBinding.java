/*
 * Binds the TextView with id tv_text into TextActivity's tvText field when constructed, and clears
 * it on unbind before handing the inherited views to the base binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class TextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TextActivity target;

  @UiThread
  public TextActivity_ViewBinding(TextActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;

    super.unbind();
  }
}
