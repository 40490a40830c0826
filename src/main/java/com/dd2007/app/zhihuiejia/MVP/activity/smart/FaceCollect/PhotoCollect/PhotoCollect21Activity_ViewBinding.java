/*
 * Connects PhotoCollect21Activity to its layout: the constructor fills the surface field from
 * surfaceView and routes clicks on takePhoto, backBtn and cameraSwap to the single onViewClicked
 * method. It keeps each button so that unbind can detach its listener, clear the field and then
 * let the base class unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class PhotoCollect21Activity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoCollect21Activity target;

  private View takePhotoView;

  private View backBtnView;

  private View cameraSwapView;

  @UiThread
  public PhotoCollect21Activity_ViewBinding(final PhotoCollect21Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looks up surfaceView and casts it to SurfaceView, failing with the given description if the
    // view is missing or of another type.
    target.surface = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surface'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onViewClicked'");
    takePhotoView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked, where the
    // view id picks the action.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraSwap, "method 'onViewClicked'");
    cameraSwapView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCollect21Activity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    cameraSwapView.setOnClickListener(null);
    cameraSwapView = null;

    super.unbind();
  }
}
