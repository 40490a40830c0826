/*
 * Connects AddMemberAndCollectActivity to its layout. The constructor looks up the house and
 * relationship labels, the three text inputs, the photo view and the start button, and stores each
 * one in the matching field of the activity. It routes clicks on the photo, the button and the two
 * row containers to onViewClicked. The two containers are kept only as references in this binding,
 * so their listeners can be cleared later. unbind clears every field and listener and refuses to
 * run twice.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class AddMemberAndCollectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddMemberAndCollectActivity target;

  private View ivFacePhotoView;

  private View btnStartCollectView;

  private View llHomeNameView;

  private View llMemberTypeView;

  @UiThread
  public AddMemberAndCollectActivity_ViewBinding(AddMemberAndCollectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the given description when its id is missing from the bound layout,
    // so every one of these views must be present in that layout.
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_memberType, "field 'tvMemberType'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtIdcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edtIdcard'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_face_photo, "field 'ivFacePhoto' and method 'onViewClicked'");
    target.ivFacePhoto = Utils.castView(view, R.id.iv_face_photo, "field 'ivFacePhoto'", ImageView.class);
    ivFacePhotoView = view;
    // The debouncing listener ignores a tap that follows another before the first has been
    // handled, so a quick double tap opens one screen or sends one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_collect, "field 'btnStartCollect' and method 'onViewClicked'");
    target.btnStartCollect = Utils.castView(view, R.id.btn_start_collect, "field 'btnStartCollect'", TextView.class);
    btnStartCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_home_name, "method 'onViewClicked'");
    llHomeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_memberType, "method 'onViewClicked'");
    llMemberTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMemberAndCollectActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeName = null;
    target.tvMemberType = null;
    target.edtName = null;
    target.edtMobile = null;
    target.edtIdcard = null;
    target.ivFacePhoto = null;
    target.btnStartCollect = null;

    // Listeners are removed so the views no longer call into the activity.
    ivFacePhotoView.setOnClickListener(null);
    ivFacePhotoView = null;
    btnStartCollectView.setOnClickListener(null);
    btnStartCollectView = null;
    llHomeNameView.setOnClickListener(null);
    llHomeNameView = null;
    llMemberTypeView.setOnClickListener(null);
    llMemberTypeView = null;

    // The base binding then clears its own bindings.
    super.unbind();
  }
}
