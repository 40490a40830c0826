/*
 * ButterKnife binding for the user-info screen: the constructor looks up eight display views and
 * stores them on the activity, then wires ten tappable layouts to the activity's single onClick,
 * and unbind reverses all of it. Each layout is also kept in a field here so unbind can detach its
 * listener. The constructor must run once the activity's views exist, and unbind may run only once
 * per binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; it serves as the once-only guard.
   */
  private UserInfoActivity target;

  /**
   * This and the following nine layout fields exist only so unbind can clear their click listeners
   * and drop the references.
   */
  private View headLayout;

  private View usernameLayout;

  private View sexLayout;

  private View placeLayout;

  private View updatePayPasswordLayout;

  private View updateLoginPasswordLayout;

  private View quitLayout;

  private View selectDateLayout;

  private View hobbyLayout;

  private View idCardLayout;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvBirthdate = Utils.findRequiredViewAsType(source, R.id.tv_birthdate, "field 'tvBirthdate'", TextView.class);
    target.tvUserPrivateHobby = Utils.findRequiredViewAsType(source, R.id.tv_userPrivateHobby, "field 'tvUserPrivateHobby'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdCard'", TextView.class);
    // One local reused for each clickable layout: it is found, saved to its field, then given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    headLayout = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every layout routes to the same target.onClick, so the activity must tell them apart by
        // the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_username, "method 'onClick'");
    usernameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    sexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "method 'onClick'");
    placeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_pay_password, "method 'onClick'");
    updatePayPasswordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_login_password, "method 'onClick'");
    updateLoginPasswordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quit, "method 'onClick'");
    quitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_date, "method 'onClick'");
    selectDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hobby, "method 'onClick'");
    hobbyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ID card row is bound last; adding another row needs a new field here plus matching lines
    // in unbind.
    view = Utils.findRequiredView(source, R.id.ll_idcard, "method 'onClick'");
    idCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's views are released.
    UserInfoActivity target = this.target;
    // A second unbind fails fast rather than touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected after unbind.
    target.ivUserIcon = null;
    target.tvUsername = null;
    target.tvSex = null;
    target.tvPlace = null;
    target.tvPhoneNumber = null;
    target.tvBirthdate = null;
    target.tvUserPrivateHobby = null;
    target.tvIdCard = null;

    // Listeners are removed before the reference is dropped, since each anonymous listener holds
    // the activity through the captured target.
    headLayout.setOnClickListener(null);
    headLayout = null;
    usernameLayout.setOnClickListener(null);
    usernameLayout = null;
    sexLayout.setOnClickListener(null);
    sexLayout = null;
    placeLayout.setOnClickListener(null);
    placeLayout = null;
    updatePayPasswordLayout.setOnClickListener(null);
    updatePayPasswordLayout = null;
    updateLoginPasswordLayout.setOnClickListener(null);
    updateLoginPasswordLayout = null;
    quitLayout.setOnClickListener(null);
    quitLayout = null;
    selectDateLayout.setOnClickListener(null);
    selectDateLayout = null;
    hobbyLayout.setOnClickListener(null);
    hobbyLayout = null;
    idCardLayout.setOnClickListener(null);
    idCardLayout = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
