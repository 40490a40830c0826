/*
 * Shows an audit opinion and time and lets the user retake the face photo. onCreate takes either a
 * whole FaceCollectHomeBean or separate message, time and id strings from the intent, and initView
 * fills the two text views from whichever arrived. The retake button checks camera and storage
 * permissions before it opens PhotoCollect21Activity with an id, and if any are missing
 * EasyPermissions asks for them and reports back through onPermissionsGranted or
 * onPermissionsDenied.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.photoAuditState;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect.PhotoCollect21Activity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoAuditStateActivity extends BaseActivity implements PhotoAuditContract.PhotoAuditView, EasyPermissions.PermissionCallbacks {
    @BindView (R.id.tv_photoAuditTime)
    TextView tvPhotoAuditTime;
    @BindView (R.id.tv_photoAuditOpinion)
    TextView tvPhotoAuditOpinion;
    private FaceCollectHomeBean faceCollectBean;
    private String photoAuditMsg;
    private String dateTime;
    private String propertyId;
    /**
     * Both must be granted, and the same array is used for the check, the request and the recheck
     * after a grant.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bean takes precedence: the separate strings are read only when there is no
        // faceCollectHomeBean extra and a photoAuditState extra exists, and the id arrives under
        // the key propertityId.
        if (getIntent().hasExtra("faceCollectHomeBean")) {
            faceCollectBean = (FaceCollectHomeBean) getIntent().getSerializableExtra("faceCollectHomeBean");
        } else if (getIntent().hasExtra("photoAuditState")) {
            photoAuditMsg = getIntent().getStringExtra("photoAuditMsg");
            dateTime = getIntent().getStringExtra("dateTime");
            propertyId = getIntent().getStringExtra("propertityId");
        }
        setContentLayout(R.layout.activity_photo_audit_state);
    }

    protected PhotoAuditPresenter newPresenter() {
        return new PhotoAuditPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("拒绝原因");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // If neither a bean nor a non-empty message arrived, both text views keep whatever the
        // layout gives them.
        if (faceCollectBean != null) {
            tvPhotoAuditOpinion.setText(faceCollectBean.getPhotoAuditOpinion());
            tvPhotoAuditTime.setText(faceCollectBean.getPhotoAuditTime());
        } else if (!TextUtils.isEmpty(photoAuditMsg)) {
            tvPhotoAuditOpinion.setText(photoAuditMsg);
            tvPhotoAuditTime.setText(dateTime);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The 2003 request code is not checked later, because both permission callbacks below react to
     * any request code.
     */
    @OnClick ({R.id.btn_anew})
    public void onViewClicked(View view) {
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_anew:
                // 检查权限是否打开
                if (!EasyPermissions.hasPermissions(this, permissions)) {
                    // 未获取权限，申请权限
                    EasyPermissions.requestPermissions(this, "人脸采集需要相机等权限", 2003, permissions);
                } else {//有权限进入人脸采集
                    navigateToPhotoCollect();
                }
                break;
        }
    }

    private void navigateToPhotoCollect() {
        Bundle mBundle = new Bundle();
        // The id comes from the bean when there is one, otherwise from propertyId; for example,
        // with no bean and propertyId "p1", "p1" is put under the key id.
        String id = "";
        if (faceCollectBean != null) {
            id = faceCollectBean.getId();
        } else if (!TextUtils.isEmpty(propertyId)) {
            id = propertyId;
        }
        // A null or empty id, including a bean whose getId is empty, shows a failure and stays on
        // this screen; otherwise this screen finishes, so going back skips it.
        if (!TextUtils.isEmpty(id)) {
            mBundle.putString("id", id);
            openActivity(PhotoCollect21Activity.class, mBundle);
            finish();
        } else {
            showFailure("缺少房间id");
        }
    }

    /**
     * EasyPermissions can report a partial grant here next to a denial, so every permission is
     * checked again before navigating.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //已全部授权
        if (EasyPermissions.hasPermissions(this, permissions)) {
            navigateToPhotoCollect();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //用户拒绝获取权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //可能已经设置了不再询问，再次申请权限将不再弹窗提醒，所以要进行引导用户去打开权限

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI makes the settings intent open this app's own details page, which is
            // started with request code 2000.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 2000);
        }
        // The toast appears on every denial, whether or not the settings page was opened.
        ToastUtils.showLong("人脸采集需要相机等权限");
    }
}
