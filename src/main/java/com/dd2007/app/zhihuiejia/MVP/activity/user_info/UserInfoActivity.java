/*
 * Shows and edits the signed-in user's profile. initView fills the screen from a serialized
 * profile passed in the intent, or else asks the presenter to reload it, and also loads the hobby
 * tags and ID-card number. The presenter answers through showUserInfo, showHobbyList and
 * showIdCard. Row taps open dialogs or other screens, and the choices for name, sex, birth date,
 * avatar and ID card go to the presenter. The activity stays registered on EventBus from onCreate
 * to onDestroy, so a "userHobby" string event reloads the profile and hobbies. Logout goes through
 * a confirm dialog to the presenter, and onSessionExpired signs out of IM and analytics, clears
 * the login flag and restarts MainActivity in a fresh task.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.MVP.activity.get_authcode.GetAuthcodeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.ReceivingAddressActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.userHobby.UserHobbyActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventFinishActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserInfoResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.view.popup.prompt.LoginPromptPopup;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;
import com.dd2007.app.zhihuiejia.view.dialog.IdCardInputDialog;
import com.dd2007.app.zhihuiejia.view.dialog.SexSelectDialog;
import com.dd2007.app.zhihuiejia.view.dialog.UsernameInputDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 编辑个人资料
 */
public class UserInfoActivity extends BaseActivity implements
        UserInfoContract.UserInfoView, ConfirmDialog.ConfirmDialogListener {

    /**
     * Full, unmasked ID number from the last non-empty showIdCard call. The dialog is seeded with
     * it, while the label shows a masked form. It starts empty, so the dialog opens blank until a
     * number arrives.
     */
    String idCard = "";

    /**
     * 1 means male and 0 female, matching the labels in showUserInfo and the icons in
     * showSexDialog. It is reloaded from userInfo each time the sex dialog opens.
     */
    int sex = 1;

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_birthdate)
    TextView tvBirthdate;
    @BindView(R.id.tv_user_private_hobby)
    TextView tvUserPrivateHobby;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    /**
     * Null until the intent extra or a presenter reply arrives. Most click handlers read it, which
     * is why onClick ignores those rows while it is null.
     */
    private UserInfoResponse.DataBean userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard skips a second register call for a subscriber that is already registered,
        // because EventBus rejects a duplicate registration with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentLayout(R.layout.activity_user_info);
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("个人资料");
        setLeftButtonImage(R.mipmap.ic_back_black);

        // A missing "userInfo" (the points shop opens this screen with no extras) gives null and
        // falls through to a remote refreshUserInfo.
        userInfo = (UserInfoResponse.DataBean) getIntent().getSerializableExtra("userInfo");
        if (!ObjectUtils.isEmpty(userInfo)) {
            //渲染用户信息到UI上
            showUserInfo(userInfo);
            //缓存一份到Presenter中
            ((UserInfoPresenter) presenter).setUserInfo(userInfo);
        } else {
            // 如果没有用户信息，我们就远程加载
            ((UserInfoPresenter) presenter).refreshUserInfo();
        }

        ((UserInfoPresenter) presenter).loadHobbyList();
        ((UserInfoPresenter) presenter).loadIdCardInfo();
    }

    @Override
    protected void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(String finishActivity) {
        // A "userHobby" string reloads both the profile, whose hobby list feeds the hobby screen,
        // and the hobby count label. Other strings are ignored.
        if (finishActivity.equals("userHobby")) {
            ((UserInfoPresenter) presenter).refreshUserInfo();
            ((UserInfoPresenter) presenter).loadHobbyList();
        }
    }

    @OnClick({
            R.id.ll_username, R.id.ll_sex, R.id.ll_select_date, R.id.ll_place,
            R.id.ll_update_login_password, R.id.ll_update_pay_password, R.id.ll_quit,
            R.id.ll_hobby, R.id.ll_head, R.id.ll_idcard
    })
    public void onClick(View view) {
        // Logout stays usable without a profile. Every other row needs userInfo, so a tap before
        // it loads does nothing.
        if (view.getId() != R.id.ll_quit && userInfo == null) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_username:
                showUsernameDialog();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_select_date://选择生日的方法
                showDatePicker();
                break;
            case R.id.ll_place:
                bundle.putString("isUser","isUser");
                openActivity(ReceivingAddressActivity.class, bundle);
                break;
            case R.id.ll_hobby:
                List<UserHobbyBean> hobbyList = userInfo.getHobbyList();
                if (hobbyList != null && !hobbyList.isEmpty()) {
                    // The list is only attached when non-empty, so UserHobbyActivity gets no
                    // "HobbyList" key for a user without tags.
                    bundle.putSerializable("HobbyList", (Serializable) hobbyList);
                }
                openActivity(UserHobbyActivity.class, bundle);
                break;
            case R.id.ll_update_pay_password://更新支付密码
                // page_type 10003 goes with the pay-password row and 10004 with the login-password
                // row. Both send the account as "phone_number".
                bundle.putInt("page_type", 10003);
                bundle.putString("phone_number", userInfo.getAccount());
                openActivity(GetAuthcodeActivity.class, bundle);
                break;
            case R.id.ll_update_login_password://更新登录密码
                bundle.putInt("page_type", 10004);
                bundle.putString("phone_number", userInfo.getAccount());
                openActivity(GetAuthcodeActivity.class, bundle);
                break;
            case R.id.ll_quit://退出登录
                showLogoutDialog();
                break;
            case R.id.ll_head:// 头像选择
                // Opens the gallery for exactly one compressed image. The 188 request code is what
                // onActivityResult matches to upload the avatar.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(com.dd2007.app.zhihuiejia.tools.GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(1)
                        .compress(true)
                        .forResult(188);
                break;
            case R.id.ll_idcard:// 修改身份证信息
                // With no selected data bean saved, a login prompt popup is shown instead of the
                // ID-card dialog.
                if (DbUtil.getSelectedDataBean() == null) {
                    showPopupMenu();
                } else {
                    showIdCardDialog();
                }
                break;
        }
    }

    private void showUsernameDialog() {
        new UsernameInputDialog.Builder(this)
                .setUserInfo(userInfo)
                .setListener((UserInfoPresenter) presenter)
                .build()
                .show();
    }

    private void showIdCardDialog() {
        new IdCardInputDialog.Builder(this)
                .setDefaultValue(idCard)
                .setListener((UserInfoPresenter) presenter)
                .build()
                .show();
    }

    private void showSexDialog() {
        // The dialog's first icons follow the profile's sex. A value other than 0 or 1 leaves the
        // layout's own icons untouched.
        sex = userInfo.getSex();
        final SexSelectDialog sexDialog = new SexSelectDialog(this, R.style.NPDialog);
        sexDialog.setCanceledOnTouchOutside(false);
        Window window = sexDialog.getWindow();
        WindowManager wm = this.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // Stretches the bottom-anchored dialog to the full display width.
        lp.width = wm.getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        // show() comes before the lookups because a Dialog builds its content views when it is
        // first shown.
        sexDialog.show();
        final ImageView manView = (ImageView) sexDialog.findViewById(R.id.iv_select_man);
        final ImageView womanView = (ImageView) sexDialog.findViewById(R.id.iv_select_woman);
        if (sex == 0) {//如果服务端传过来性别是女
            womanView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woman_select));
            manView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_man_noselect));
        } else if (sex == 1) {//如果数据为男
            womanView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woman_noselect));
            manView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_man_select));
        }

        manView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//这个方法把用户选择的性别提交到服务端，把数值存进sex中
                // Field "2" is also used for sex in onActivityResult. The value goes to the
                // presenter as the text "1" here and "0" in the other listener.
                sex = 1;
                womanView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woman_noselect));
                manView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_man_select));
                // 像服务端提交用户性别
                ((UserInfoPresenter) presenter).updateUserField("2", sex + "");
                sexDialog.dismiss();
            }
        });

        womanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 0;
                womanView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woman_select));
                manView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_man_noselect));
                // 像服务端提交用户性别
                ((UserInfoPresenter) presenter).updateUserField("2", sex + "");
                sexDialog.dismiss();

            }
        });
    }

    /**
     * 生日选择器
     */
    private void showDatePicker() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBirthdate.setTextColor(getResources().getColor(R.color.black));
                // The label changes at once, before the presenter replies. The label and the
                // request both use the yyyy-MM-dd form.
                tvBirthdate.setText(formatDate(date));
                ((UserInfoPresenter) presenter).updateBirthdate(formatDate(date));

            }
        })
                // 只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                // 颜色设置
                .setSubmitColor(getResources().getColor(R.color.themeGreen))
                .setCancelColor(Color.parseColor("#8a8a8a"))
                .setDividerColor(getResources().getColor(R.color.dividerLine_color))
                .build();
        // 设置选择界面的默认初始时间
        String birthdate = tvBirthdate.getText().toString();
        // The label holds "请选择" when no birth date is set, so the picker opens at a fixed default.
        // Otherwise the label holds a yyyy-MM-dd date, and appending midnight makes it fit the
        // parser pattern, e.g. "1985-03-02" becomes "1985-03-02 00:00:00".
        if (birthdate.equals("请选择")) {
            birthdate = "1990-06-16 00:00:00";
        } else {
            birthdate = birthdate + " 00:00:00";
        }
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = df.parse(birthdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The picker start date must parse as "yyyy-MM-dd HH:mm:ss". On a ParseException date
        // stays null and the picker starts from the current date.
        if (date != null) {
            c.setTime(date);
        }
        pvTime.setDate(c);
        pvTime.show();
    }

    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        new ConfirmDialog.ConfirmDialogBuilder(this)
                .setTitle("提示")
                .setContent("您确认要退出登录吗？")
                .setShowConfirm(true)
                .setShowCancel(true)
                .setConfirmText("确认")
                .setCancelText("取消")
                .setListener(this)
                .build()
                .show();
    }


    @Override
    public void onSessionExpired() {
        //退出IM账号
        TIMManager.getInstance().logout(new TIMCallBack() {

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });

        //友盟统计退出
        MobclickAgent.onProfileSignOff();
        //关闭所有activity
        EventBus.getDefault().post(new EventFinishActivity(true));
        //注销本地存储
        AppPrefs.setLoggedIn(false);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back cannot
        // return to the signed-out profile.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        this.finish();
    }

    @Override
    public void onCancel() {
        //no - op
    }

    @Override
    public void onConfirmWithCode(int actionCode) {
        //no -op
    }

    /**
     * The logout dialog is the only ConfirmDialog given this activity as its listener, so a
     * confirm here always means logout.
     */
    @Override
    public void onConfirm() {
        ((UserInfoPresenter) presenter).logout();
    }

    @Override
    public void showUserInfo(UserInfoResponse.DataBean userBean) {
        hideLoading();
        // hideLoading runs before the null check, so a null reply still clears the loading
        // indicator.
        if (userBean == null) return;
        // 用户信息入库
        UserBean currentUser = BaseApplication.getCurrentUser();
        currentUser.setSex(userBean.getSex() + "");
        currentUser.setUserName(userBean.getName());
        currentUser.setBirthdate(userBean.getBirthdate());
        BaseApplication.setCurrentUser(currentUser);
        //数据刷新
        DbUtil.saveUser(currentUser);
        this.userInfo = userBean;

        tvUsername.setText(userBean.getName());
        // Any sex value other than 1 is shown as female.
        if (userBean.getSex() == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        tvPhoneNumber.setText(userBean.getAccount());
        // The literal text "null" is treated like an empty birth date. Both show the "请选择"
        // placeholder that showDatePicker checks for.
        if (!TextUtils.isEmpty(userBean.getBirthdate()) && !TextUtils.equals("null", userBean.getBirthdate())) {
            tvBirthdate.setTextColor(getResources().getColor(R.color.black));
            tvBirthdate.setText(userBean.getBirthdate());
        } else {
            tvBirthdate.setText("请选择");
        }

        // The relative head image path is appended to a fixed image host. If the load fails, Glide
        // shows the default head drawable.
        String user_head_path = "http://img.example/userplat/" + userBean.getHeadImgUrl();
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.main_user_head);

        Glide.with(this).load(user_head_path)
                .apply(options).into(ivUserIcon);


    }

    @Override
    public void showHobbyList(List<UserHobbyBean> hobbyList) {
        // Only the count is shown, e.g. three tags give "已选择3个标签".
        tvUserPrivateHobby.setText("已选择" + hobbyList.size() + "个标签");
    }

    @Override
    public void showIdCard(String idcard) {
        if (TextUtils.isEmpty(idcard)) {
            return;
        }
        idCard = idcard;
        // A value of 18 or more characters keeps its first 2 and last 4 characters around 12
        // asterisks. An 18-character number therefore still shows 2 + 12 + 4 = 18 characters.
        // Shorter values are shown in full.
        if (idcard.length() >= 18) {
            idcard = idcard.substring(0, 2) + "************" + idcard.substring(idcard.length() -
                    4, idcard.length());
        }
        tvIdCard.setText(idcard);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker was limited to one item, so the first entry is the chosen image.
                    // It is only uploaded when marked compressed.
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia.isCompressed()) {
                        // 上传头像到服务端
                        ((UserInfoPresenter) presenter).uploadAvatar(userInfo.getId(), localMedia.getPath());
                    }
                    break;
                case 10000:
                    // Request code 10000 carries a "sex" extra that defaults to 0. The presenter
                    // is only called when it differs from the profile's value.
                    int newSex = data.getIntExtra("sex", 0);
                    if (newSex != userInfo.getSex()) {
                        // 更新性别
                        ((UserInfoPresenter) presenter).updateUserField("2", newSex + "");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // loadRule is skipped when no current user is set.
        if (BaseApplication.getCurrentUser() != null) {
            ((UserInfoPresenter) presenter).loadRule();
        }
    }

    /**
     * 格式化时间
     */
    private String formatDate(Date date) {
        // The label and the presenter both get this yyyy-MM-dd form, which showDatePicker later
        // extends back to the full parser pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(date);
        return dateStr;
    }

    private void showPopupMenu() {
        LoginPromptPopup helpCenterPopup = new LoginPromptPopup(getContext());
        // Disabling clipping lets the popup extend past the screen edges. It is centred on the
        // window's decor view.
        helpCenterPopup.setClippingEnabled(false);
        helpCenterPopup.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }
}
