/*
 * Connects a CallSuperActivity to its inflated layout. The constructor looks up each required view
 * by id and stores it into the activity's fields. It also routes clicks on five container views to
 * the activity's single onViewClicked handler, which must tell them apart by the view it is
 * passed. The five clickable views are also kept in this object's own fields so unbind can detach
 * their listeners later. unbind undoes the constructor and can run only once per binding, and the
 * base binding is set up before this subclass and torn down after it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callSuper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.rtc.RTCVideoView;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class CallSuperActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which uses the
   * null to detect a second call.
   */
  private CallSuperActivity target;

  /**
   * The clickable views are held apart from the activity's fields because the hang-up view has no
   * activity field at all, yet its listener still has to be cleared in unbind.
   */
  private View micmuteView;

  private View acceptCallView;

  private View speakerphoneView;

  private View openBtnView;

  private View hangupCallView;

  @UiThread
  public CallSuperActivity_ViewBinding(final CallSuperActivity target, View source) {
    // The base binding is set up before any of this subclass's lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view is
    // not of the given class. The quoted description is used only in that error message.
    target.remotelayout = Utils.findRequiredViewAsType(source, R.id.remote_rtc_video_view, "field 'remotelayout'", RTCVideoView.class);
    target.locallayout = Utils.findRequiredViewAsType(source, R.id.local_rtc_video_view, "field 'locallayout'", RTCVideoView.class);
    target.callTimeTv = Utils.findRequiredViewAsType(source, R.id.callTimeTv, "field 'callTimeTv'", TextView.class);
    target.tvTalkbackName = Utils.findRequiredViewAsType(source, R.id.tv_talkback_name, "field 'tvTalkbackName'", TextView.class);
    target.ivMicmute = Utils.findRequiredViewAsType(source, R.id.iv_micmute, "field 'ivMicmute'", ImageView.class);
    target.tvMicmute = Utils.findRequiredViewAsType(source, R.id.tv_micmute, "field 'tvMicmute'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be both cast into the
    // activity field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_micmute, "field 'llMicmute' and method 'onViewClicked'");
    target.llMicmute = Utils.castView(view, R.id.ll_micmute, "field 'llMicmute'", LinearLayout.class);
    micmuteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every button forwards to the same
    // onViewClicked, so the activity must tell the buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accept_call, "field 'llAcceptCall' and method 'onViewClicked'");
    target.llAcceptCall = Utils.castView(view, R.id.ll_accept_call, "field 'llAcceptCall'", LinearLayout.class);
    acceptCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSpeakerphone = Utils.findRequiredViewAsType(source, R.id.iv_speakerphone, "field 'ivSpeakerphone'", ImageView.class);
    target.tvSpeakerphone = Utils.findRequiredViewAsType(source, R.id.tv_speakerphone, "field 'tvSpeakerphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_speakerphone, "field 'llSpeakerphone' and method 'onViewClicked'");
    target.llSpeakerphone = Utils.castView(view, R.id.ll_speakerphone, "field 'llSpeakerphone'", LinearLayout.class);
    speakerphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRemoteRender = Utils.findRequiredViewAsType(source, R.id.iv_remoteRender, "field 'ivRemoteRender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_btn, "field 'llOpenBtn' and method 'onViewClicked'");
    target.llOpenBtn = Utils.castView(view, R.id.ll_open_btn, "field 'llOpenBtn'", LinearLayout.class);
    openBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hang-up view is looked up only to attach its click listener and is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_hangup_call, "method 'onViewClicked'");
    hangupCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallSuperActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the binding is marked as spent even if a later step
    // throws.
    this.target = null;

    target.remotelayout = null;
    target.locallayout = null;
    target.callTimeTv = null;
    target.tvTalkbackName = null;
    target.ivMicmute = null;
    target.tvMicmute = null;
    target.llMicmute = null;
    target.llAcceptCall = null;
    target.ivSpeakerphone = null;
    target.tvSpeakerphone = null;
    target.llSpeakerphone = null;
    target.ivRemoteRender = null;
    target.llOpenBtn = null;

    // Each listener is removed so the views stop holding the anonymous listeners, which reference
    // the activity.
    micmuteView.setOnClickListener(null);
    micmuteView = null;
    acceptCallView.setOnClickListener(null);
    acceptCallView = null;
    speakerphoneView.setOnClickListener(null);
    speakerphoneView = null;
    openBtnView.setOnClickListener(null);
    openBtnView = null;
    hangupCallView.setOnClickListener(null);
    hangupCallView = null;

    // Base teardown runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
