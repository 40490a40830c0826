/*
 * Binds OneCardListPageAdapter's six annotated view fields to views found inside a given source
 * view, and clears them again. The constructor is marked for the UI thread and requires each id to
 * be present with the expected type; unbind nulls all six fields and may run only once.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class OneCardListPageAdapter_ViewBinding implements Unbinder {
  private OneCardListPageAdapter target;

  @UiThread
  public OneCardListPageAdapter_ViewBinding(OneCardListPageAdapter target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.cardPic = Utils.findRequiredViewAsType(source, R.id.cardPic, "field 'cardPic'", ImageView.class);
    target.cardId = Utils.findRequiredViewAsType(source, R.id.cardId, "field 'cardId'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.prohibit = Utils.findRequiredViewAsType(source, R.id.prohibit, "field 'prohibit'", ImageView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'cardType'", TextView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneCardListPageAdapter target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardPic = null;
    target.cardId = null;
    target.balance = null;
    target.prohibit = null;
    target.cardType = null;
    target.yuan = null;
  }
}
