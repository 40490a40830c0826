/*
 * Connects the suggestion screen's views to its fields and routes commit-button clicks to the
 * activity's onClick. The commit view is kept so unbind can detach its listener as well as null
 * every bound field.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.my.suggestions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class SuggestionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SuggestionsActivity target;

  private View commitView;

  @UiThread
  public SuggestionsActivity_ViewBinding(final SuggestionsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edtv_inputSuggestions, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.edtv_phoneNum, "field 'mEditTextPhone'", EditText.class);
    View view;
    // The view is found once and used for both the field and the click handler, then kept in
    // commitView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_btn_commit, "field 'tv_commit'", TextView.class);
    commitView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so one
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mRecyclerView = null;
    target.mEditTextPhone = null;
    target.tv_commit = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
