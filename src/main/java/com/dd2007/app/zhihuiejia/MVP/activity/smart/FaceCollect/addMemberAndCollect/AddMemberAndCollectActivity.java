/*
 * Collects a new household member and that member's face photo. The selected house starts as the
 * app's current home when its role is owner or tenant. It is replaced by any house that arrives as
 * an EventBus event after the user picks one on the house switch screen. Each house change asks
 * the presenter for property settings, which fill isAdd and isAudit and decide whether members can
 * be added and photos taken. Submitting checks the form and saves the member. If the returned
 * record's audit state is 0, the stored photo is uploaded against the new member's id, and after
 * the upload the face collection home screen is brought to the top.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.switch_house.SwitchHouseActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect.PhotoCollect21Activity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FindWyRzParamsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewUserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 添加新成员并采集人脸
 */
public class AddMemberAndCollectActivity extends BaseActivity implements AddMemberContract.MemberView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_home_name)
    TextView tvHomeName;//选择的房间
    @BindView(R.id.tv_memberType)
    TextView tvMemberType;//成员与户主的关系
    @BindView(R.id.edt_name)
    EditText edtName;//姓名
    @BindView(R.id.edt_mobile)
    EditText edtMobile;//手机号
    @BindView(R.id.edt_idcard)
    EditText edtIdcard;//身份证
    @BindView(R.id.iv_face_photo)
    ImageView ivFacePhoto;//头像
    @BindView(R.id.btn_start_collect)
    TextView btnStartCollect;//开始采集人脸


    private UserHomeBean.DataBean houseData;//用于选择房间后的数据储存
    private String photoPath;//照片路径

    /**
     * Relationship code sent as memberType; it stays empty until a house with a known role is set,
     * and is then taken from one of the two code arrays below by index.
     */
    private String memberType = "";
    /**
     * The two code arrays and relationNames line up by index, so index 1 means "亲友", with code
     * "12" for an owner house or "25" for any other role.
     */
    private String[] ownerMemberTypeCodes = {"11", "12", "13", "14", "15"};//业主的关系的Code
    private String[] tenantMemberTypeCodes = {"24", "25", "26", "27", "28"};//租户的关系的Code
    private String[] relationNames = {"夫妻", "亲友", "父母", "同事", "子女"};
    /**
     * Index into the three arrays above; it starts at 1 and is kept when the house changes.
     */
    private int selectedTypeIndex = 1;//默认选择亲友
    private String isAdd = "";//为"2"时不能添加成员/租户
    private String isAudit = "";//为"1"时需审核通过后才能采集人脸

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_member_collect);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the house picked after ll_home_name opens SwitchHouseActivity. The registration in
     * onCreate is what delivers these events, and MAIN mode lets the method update views. Events
     * with null data or an empty id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectHouseMessage(UserHomeBean.DataBean houseData) {
        if (houseData == null || TextUtils.isEmpty(houseData.getId()))
            return;
        this.houseData = houseData;
        String nowHome = this.houseData.getHouseName() + this.houseData.getBuildingName() + this.houseData.getUnitName() + this.houseData
                .getPropertyName();
        tvHomeName.setText(nowHome);
        // Keeps the current relationship index but takes the code from the new house's role; any
        // sign other than "owner" uses the tenant codes.
        if (this.houseData.getSign().equals("owner")) {
            memberType = ownerMemberTypeCodes[selectedTypeIndex];
        } else {
            memberType = tenantMemberTypeCodes[selectedTypeIndex];
        }

        ((MemberPresenter) presenter).findWyRz(houseData.getWycompanyId());
    }

    protected MemberPresenter buildPresenter() {
        return new MemberPresenter(tag);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("添加新成员");
        setLeftButtonImage(R.mipmap.ic_back_black);
        UserHomeBean.DataBean data = BaseApplication.getHomeData();
        // Only owner or tenant homes are preselected; other roles leave houseData null, so submit
        // asks for a house, but the property settings are still fetched for this home's company.
        if (data.getSign().equals("owner") || data.getSign().equals("tenant")) {
            houseData = BaseApplication.getHomeData();
            String nowHome = houseData.getHouseName() + houseData.getBuildingName() + houseData.getUnitName() + houseData.getPropertyName();
            tvHomeName.setText(nowHome);
            if (data.getSign().equals("owner")) {
                memberType = ownerMemberTypeCodes[selectedTypeIndex];
            } else {
                memberType = tenantMemberTypeCodes[selectedTypeIndex];
            }
        }
        ((MemberPresenter) presenter).findWyRz(data.getWycompanyId());
    }

    @OnClick({R.id.ll_home_name, R.id.ll_memberType, R.id.iv_face_photo, R.id.btn_start_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_name:
                // With no house chosen yet, an empty id is passed.
                String homeId = "";
                if (houseData != null) {
                    homeId = houseData.getId();
                }
                Intent intent = new Intent(this, SwitchHouseActivity.class);
                intent.putExtra("id", homeId);
                intent.putExtra("type", "type");
                startActivity(intent);

                break;

            case R.id.ll_memberType:
                showMemberTypePicker();
                break;

            case R.id.iv_face_photo:
                // isAudit is "" until showFindWyRz runs, so photos can be taken before the
                // settings arrive.
                if (isAudit.equals("1")) {
                    showFailure("成员信息审核通过后才能采集人脸");
                    return;
                }
                Intent photoIntent = new Intent(this, PhotoCollect21Activity.class);
                photoIntent.putExtra("add", "addphoto");
                // Request code 10001; onActivityResult does not compare it.
                startActivityForResult(photoIntent, 10001);
                break;

            case R.id.btn_start_collect:
                // This check comes before the form checks, so a blocked user sees this message
                // whatever has been filled in.
                if (isAdd.equals("2")) {
                    showFailure("您不能添加成员/租户，请前往物业认证");
                    return;
                }
                String phone = edtMobile.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                String idcard = edtIdcard.getText().toString().trim();

                if (houseData == null) {
                    showFailure("请选择房间");
                    return;
                }

                if (TextUtils.isEmpty(memberType)) {
                    showFailure("请输入成员关系");
                    return;
                }

                if (TextUtils.isEmpty(name)) {
                    showFailure("请输入成员名称");
                    return;
                }

                // The id card is optional, but when one is given it must pass the exact 18-digit
                // check.
                if (!TextUtils.isEmpty(idcard)) {
                    if (!RegexUtils.isIDCard18Exact(idcard)) {
                        ToastUtils.showShort("身份证格式有误");
                        return;
                    }
                }

                if (TextUtils.isEmpty(photoPath)) {
                    showFailure("请拍摄照片");
                    return;
                }


                // Rejects houses whose role already contains "Member", because peopleSign is built
                // by appending "Member" to the role.
                if (houseData.getSign().contains("Member")) {
                    showFailure("请选择业主或租户身份的房产");
                    return;
                }

                // Example: role "owner" gives peopleSign "ownerMember"; the phone number is sent
                // as typed, after trimming.
                Map<String, String> params = new HashMap<>(5);
                params.put("id", houseData.getId());
                params.put("memberType", memberType);//成员角色
                params.put("peopleSign", houseData.getSign() + "Member");
                params.put("name", name);
                params.put("mobile", phone);
                params.put("idCard", idcard);

                ((MemberPresenter) presenter).saveMember(params);

                break;
        }
    }

    /**
     * 弹出成员关系选择选择器
     */
    private void showMemberTypePicker() {
        final List<String> relationList = Arrays.asList(relationNames);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // A choice is ignored when no house is set, because the code set depends on the
                // house's role.
                if (houseData ==null){
                    showFailure("请选择房间");
                    return;
                }

                // Stored so that a later house change keeps this relationship.
                selectedTypeIndex = options1;

                String memberTypeStr = relationList.get(options1);
                tvMemberType.setText(memberTypeStr);
                if (houseData.getSign().equals("owner")) {
                    memberType = ownerMemberTypeCodes[options1];
                } else {
                    memberType = tenantMemberTypeCodes[options1];
                }
            }
        }).setTitleText("选择关系").build();
        pvOptions.setPicker(relationList, null, null);
        pvOptions.show();
    }

    @Override
    public void showNewUserHome(NewUserHomeBean newUserHomeBean) {
        if (newUserHomeBean.isState()) {

            HomeBean homeBean = newUserHomeBean.getData();
            // Audit state 0 uploads the photo at once against the new member's id. State 1 closes
            // the screen with a notice. Any other state does nothing. photoPath is already set,
            // because submit requires it.
            if (homeBean.getAuditState() == 0) {
                //上传照片
                PhotoCollectRequest collectRequest = new PhotoCollectRequest();
                collectRequest.setIds(newUserHomeBean.getData().getId());
                collectRequest.setPhotoPath(photoPath);
                ((MemberPresenter) presenter).uploadFace(collectRequest);
            } else if (homeBean.getAuditState() == 1) {
                showFailure("人员正在审核中，请在审核完成后采集人脸");
                finish();
            }


        } else {
            showFailure(newUserHomeBean.getMsg());
        }
    }

    @Override
    public void onUploadFinished() {
        // CLEAR_TOP brings the existing home screen to the top and removes the activities above
        // it, this one included.
        Intent intent = new Intent(this, FaceCollectHomeNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public void showFindWyRz(FindWyRzParamsBean bean) {
        // Both flags are replaced on every response: isAdd "2" blocks submit, and isAudit "1"
        // blocks photo taking.
        isAdd = bean.getData().getIsAdd();
        isAudit = bean.getData().getIsAudit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent with data is treated as the photo result, and its "syPath" extra
        // becomes photoPath.
        if (data != null) {
            photoPath = data.getStringExtra("syPath");
            RequestOptions options = new RequestOptions();
            // Skipping both caches makes Glide load the file fresh, so a retaken photo at the same
            // path is not shown from cache.
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(photoPath)
                    .apply(options)
                    .into(ivFacePhoto);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
