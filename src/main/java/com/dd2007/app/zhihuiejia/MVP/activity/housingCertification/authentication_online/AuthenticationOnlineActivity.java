/*
 * Collects the details for online room authentication, validates them and hands the request to the
 * presenter. The details are name, phone, an optional ID number, an SMS code, the relation type
 * and up to nine photos. Requesting a code starts a countdown in the presenter, and its ticks come
 * back through showCountdown to disable and relabel the code button until it ends. A successful
 * submit calls navigateToSelectProject, which forwards the entered values and the compressed photo
 * paths to project selection. Photos come from the picture selector under request code 188 and
 * replace selectedMedia as a whole. onDestroy stops the countdown and clears the photo lists and
 * the selector's image cache.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_online;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_project.SelectProjectActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ImageAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线认证房间
 */
public class AuthenticationOnlineActivity extends BaseActivity implements AuthenticationOnlineContract.AuthenticationView {

    @BindView(R.id.customerName)
    EditText customerName;

    @BindView(R.id.customerIdcard)
    EditText customerIdcard;
    @BindView(R.id.customerPhoneNumber)
    EditText customerPhoneNumber;
    @BindView(R.id.authenticationCode)
    EditText authenticationCode;
    @BindView(R.id.getAuthenticationCode)
    TextView getAuthenticationCode;
    @BindView(R.id.selectPhoto)
    RecyclerView selectPhoto;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.authenticationType)
    RadioGroup authenticationType;

    private String inputMobile;                                         // 手机号
    private String inputIdcard;                                         // 身份证号码
    private String verifyToken;                                         // 验证码的token
    /**
     * This is the tick at which the countdown ends. Ticks start at 0, so the button reads 59s down
     * to 1s and then resets on tick 59.
     */
    private static long countDownSeconds = 59;                          // 验证码显示倒计时
    private String inputCode;                                           // 验证码
    /**
     * Set only by the radio group listener, to owner, ownerMember, tenant or tenantMember. Submit
     * refuses to go on while it is empty.
     */
    private String peopleSign;                                         // 认证类型
    private ImageAdapter photoAdapter;                                                   // 照片适配器
    /**
     * Shared with the adapter through setList and with the picker as its preselection.
     * onActivityResult replaces it with the picker's result list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private ArrayList<String> selectedImagePaths;                       // 照片路径集合
    private List<String> selectedImageNames;                            // 照片名称集合
    private String inputName;                                           // 姓名

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_authentication_online);
    }

    protected AuthenticationOnlinePresenter buildPresenter() {
        // tag is passed through to the model's request builder.
        return new AuthenticationOnlinePresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("在线认证");
        setLeftButtonImage(R.mipmap.ic_back_black);

        // Four columns, matching imageSpanCount(4) in the picker.
        selectPhoto.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));

        //设置适配器
        photoAdapter = new ImageAdapter(this,pickerListener);
        photoAdapter.setList(selectedMedia);
        // The same limit of nine as maxSelectNum in the picker.
        photoAdapter.setSelectMax(9);

        photoAdapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View v) {
                // position indexes selectedMedia directly, so it must be the list the adapter
                // shows. After a pick, both are set to the same new list.
                LocalMedia media = selectedMedia.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", media.getCompressPath());
                openActivity(ImageShowActivity.class,bundle);
            }
        });
        selectPhoto.setAdapter(photoAdapter);

        //根据传值判断是否需要填写信息
        String mobile = getIntent().getStringExtra("mobile");
        // Name and phone are prefilled only when a mobile was passed, matching what the
        // introduction screen forwards.
        if (!TextUtils.isEmpty(mobile)){
            customerName.setText(getIntent().getStringExtra("name"));
            customerPhoneNumber.setText(mobile);
        }
    }

    @Override
    protected void initListener() {
        authenticationType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Re-checks the id it was given, then the switch reads that id back. An id outside
                // the four buttons, such as -1 after clearing, leaves peopleSign unchanged.
                group.check(checkedId);
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio1:
                        peopleSign = "owner";
                        break;
                    case R.id.radio2:
                        peopleSign = "ownerMember";
                        break;
                    case R.id.radio3:
                        peopleSign = "tenant";
                        break;
                    case R.id.radio4:
                        peopleSign = "tenantMember";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code given to forResult in pickerListener; other results are ignored
        // here.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // The path and name lists are created on first use and cleared each time, so each pick
            // replaces the previous selection instead of adding to it.
            if (selectedImagePaths == null) {
                selectedImagePaths = new ArrayList<>();
            }
            if (selectedImageNames == null) {
                selectedImageNames = new ArrayList<>();
            }
            selectedImageNames.clear();
            selectedImagePaths.clear();
            for (LocalMedia localMedia : selectedMedia) {
                selectedImagePaths.add(localMedia.getCompressPath());
                // The file name is the text after the last slash, e.g. /cache/a.jpg gives a.jpg.
                String[] path = localMedia.getCompressPath().split("/");
                selectedImageNames.add(path[path.length - 1]);
            }
            // The adapter gets the new list object, since selectedMedia was reassigned above.
            photoAdapter.setList(selectedMedia);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.getAuthenticationCode, R.id.submit,})
    public void onViewClicked(View view) {
        // Phone and ID number are read for both buttons. The ID number stored here is what
        // navigateToSelectProject later forwards.
        inputMobile = customerPhoneNumber.getText().toString();
        inputIdcard = customerIdcard.getText().toString();

        switch (view.getId()) {
            case R.id.getAuthenticationCode://获取验证码
                if (TextUtils.isEmpty(inputMobile)) {
                    ToastUtils.showShort("手机号码不能为空");
                    return;
                }
                // A phone passes when it has exactly 11 characters and starts with 1. For example,
                // 12345678901 passes and 22345678901 fails; the other characters are not checked.
                if ((inputMobile.length() != 11) || (!inputMobile.substring(0, 1).equals("1"))) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                ((AuthenticationOnlinePresenter) presenter).sendVerificationCode(inputMobile);
                break;
            case R.id.submit://提交认证
                // Submit repeats the phone checks on its own, without relying on the code button.
                inputName = customerName.getText().toString();
                if (TextUtils.isEmpty(inputName)) {
                    ToastUtils.showShort("客户名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(inputMobile)) {
                    ToastUtils.showShort("手机号码不能为空");
                    return;
                }
                if ((inputMobile.length() != 11) || (!inputMobile.substring(0, 1).equals("1"))) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }

                //对身份证号进行验证
                if (!TextUtils.isEmpty(inputIdcard) && !RegexUtils.isIDCard18Exact(inputIdcard)) {
                    ToastUtils.showShort("身份证格式有误");
                    return;
                }

                inputCode = authenticationCode.getText().toString();
                // Any code of four or more characters passes; 123 is rejected.
                if (TextUtils.isEmpty(inputCode) || inputCode.length() < 4) {
                    ToastUtils.showShort("验证码有误,请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(peopleSign)) {
                    ToastUtils.showShort("认证类型不能为空");
                    return;
                }

                // Only name, mobile, code and peopleSign go into the request. The model adds
                // appType and the sign header.
                Map<String, String> params = new HashMap<>();
                params.put("name", inputName);
                params.put("mobile", inputMobile);
                params.put("code", inputCode);
                params.put("peopleSign", peopleSign);

                ((AuthenticationOnlinePresenter) presenter).submitAuthentication(params);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the presenter's interval so no further ticks reach this destroyed view.
        if (presenter != null) {
            ((AuthenticationOnlinePresenter) presenter).stopCountdown();
        }

        if (selectedMedia != null) {
            selectedMedia.clear();
        }

        selectedMedia = null;

        if (selectedImagePaths != null) {
            selectedImagePaths.clear();
        }

        selectedImagePaths = null;

        // Deletes the picture selector's cached image files for this context.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
    }

    @Override
    public void showCountdown(long currentTime) {
        // Ticks count up from 0. When a tick equals countDownSeconds, the countdown stops and the
        // button is enabled again. Otherwise the button shows the seconds left and cannot be
        // clicked, e.g. tick 10 shows 49s后重新发送.
        if (currentTime == countDownSeconds) {
            ((AuthenticationOnlinePresenter) presenter).stopCountdown();
            getAuthenticationCode.setClickable(true);
            getAuthenticationCode.setText("获取验证码");
        } else {
            getAuthenticationCode.setClickable(false);
            getAuthenticationCode.setText((countDownSeconds - currentTime) + "s后重新发送");
        }
    }

    @Override
    public void setVerifyToken(String verifyToken) {
        // Stored from the code request's response.
        this.verifyToken = verifyToken;
    }

    /**
     * 切换到选择项目页面
     */
    @Override
    public void navigateToSelectProject() {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", inputMobile);                            //（非空）
        bundle.putString("name", inputName);                                //（非空）
        bundle.putString("sign", peopleSign);                             //（非空）
        bundle.putString("idcard", inputIdcard);

        // Paths come from the adapter's list, so they match the photos currently shown.
        List<LocalMedia> images = photoAdapter.getList();
        ArrayList<String> imagePaths = new ArrayList<>();
        for (LocalMedia media : images) {
            imagePaths.add(media.getCompressPath());
        }

        bundle.putStringArrayList("images", imagePaths);                      //图片路径

        openActivity(SelectProjectActivity.class, bundle);
    }

    /**
     * Opens the gallery for 1 to 9 images with compression on, preselecting selectedMedia so
     * earlier picks stay selected. The result returns through onActivityResult with request code
     * 188.
     */
    private ImageAdapter.OnAddClickListener pickerListener = new ImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            PictureSelector.create(AuthenticationOnlineActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(com.dd2007.app.zhihuiejia.tools.GlideEngine.createGlideEngine())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .compress(true)
                    .previewImage(false)
                    .selectionMedia(selectedMedia)
                    .forResult(188);
        }
    };

}
