/*
 * Shows one face-collection record: the face photo, the name(s), the phone and a list of house
 * entries, with actions to view the photo, change houses, collect the face again or delete it. It
 * works in two modes, chosen by the intent extras read in onCreate. A non-null "databean" selects
 * grouped mode, where several house entries of one person are held in map1. Otherwise the single
 * "faceCollectHomeBean" is used. initView picks the mode and setupViews fills the views.
 * goToPhotoCollect and onConfirm both join the distinct house ids into one comma-separated string
 * for the photo screen or the presenter's delete call.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PeopleDetails;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect.PhotoCollect21Activity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.UpdateHouse.UpdateHouseActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.photoAuditState.PhotoAuditStateActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect.ListSelectHomeAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.FaceCollectResponse;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 人员详情列表
 */
public class PeopleDetailsActivity extends BaseActivity implements PeopleDetailsContract.PeopleDetailsView, ConfirmDialog.ConfirmDialogListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_owner_face)
    ImageView ivOwnerFace;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_owner_phone)
    TextView tvOwnerPhone;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_revamp)
    LinearLayout llRevamp;

    /**
     * Source of the shown phone and photo; in grouped mode initView overwrites it with the first
     * map1 entry, replacing any bean passed under "faceCollectHomeBean".
     */
    FaceCollectHomeBean collectBean;
    /**
     * Non-null selects grouped mode; when it is null, collectBean must be non-null because every
     * path then reads from it.
     */
    FaceCollectResponse.DataBean collectData;

    @Override
    protected PeopleDetailsPresenter createPresenter() {

        // The activity's tag is handed to PeopleDetailsModelImpl, which passes it on to its
        // RequestBuilder.
        return new PeopleDetailsPresenter(tag);
    }

    /**
     * Both permissions must be held before the re-collect screen opens; the btn_anew click checks
     * them, and onPermissionsGranted checks them again.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent; a missing "databean" leaves collectData null and puts the
        // screen into single-record mode.
        collectData = (FaceCollectResponse.DataBean) getIntent().getSerializableExtra("databean");
        collectBean = (FaceCollectHomeBean) getIntent().getSerializableExtra("faceCollectHomeBean");
        setContentLayout(R.layout.activity_personnel_details);

    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("详情");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // Only grouped mode shows ll_revamp, because its click sends collectData on; get(0)
        // expects map1 to hold at least one entry.
        if (collectData != null) {
            llRevamp.setVisibility(View.VISIBLE);
            collectBean = collectData.getMap1().get(0);
        } else {
            llRevamp.setVisibility(View.GONE);
        }
        setupViews();

    }

    @Override
    protected void initListener() {

    }

    public void setupViews() {
        String name;
        // Single mode shows one name; grouped mode joins the distinct names in first-seen order
        // and cuts the trailing comma, e.g. map1 names A, B, A give "A,B".
        if (collectData == null) {
            name = collectBean.getName();
        } else {
            List<String> mNameList = new ArrayList<>();
            List<FaceCollectHomeBean> map1 = collectData.getMap1();
            for (int i = 0; i < map1.size(); i++) {
                if (!mNameList.contains(map1.get(i).getName())) {
                    mNameList.add(map1.get(i).getName());
                }
            }
            String nameStr = "";
            for (int i = 0; i < mNameList.size(); i++) {
                nameStr = nameStr + mNameList.get(i) + ",";
            }
            name = nameStr.substring(0, nameStr.length() - 1);
        }

        tvOwnerName.setText(name);
        // Phone and photo always come from collectBean, which in grouped mode is the first map1
        // entry.
        tvOwnerPhone.setText(collectBean.getMobile());
        String filepath = collectBean.getFilepath();
        RequestOptions options = new RequestOptions();
        // A failed image load shows ic_noface in place of the face photo.
        options.error(R.mipmap.ic_noface);
        Glide.with(this).load(filepath).apply(options).into(ivOwnerFace);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListSelectHomeAdapter homeAdapter = new ListSelectHomeAdapter();
        mRecyclerView.setAdapter(homeAdapter);
        // Both modes share the same adapter: all map1 entries in grouped mode, or a one-item list
        // wrapping collectBean.
        if (collectData != null) {
            homeAdapter.setNewData(collectData.getMap1());
        } else {
            List<FaceCollectHomeBean> dataBeanList = new ArrayList<>();
            dataBeanList.add(collectBean);
            homeAdapter.setNewData(dataBeanList);
        }
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FaceCollectHomeBean item = (FaceCollectHomeBean) adapter.getData().get(position);
                // Only items whose photoAuditState is 1 open the audit-state screen; taps on other
                // items do nothing.
                if (item.getPhotoAuditState() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("faceCollectHomeBean", item);
                    openActivity(PhotoAuditStateActivity.class, bundle);
                }
            }
        });
    }

    @OnClick({R.id.iv_owner_face, R.id.ll_revamp, R.id.btn_anew, R.id.btn_delete})
    public void onViewClicked(View view) {
        // One Bundle serves whichever case runs; each case puts only its own key.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_owner_face:
                bundle.putString("imageUrl", collectBean.getFilepath());
                openActivity(ImageShowActivity.class, bundle);
                break;
            case R.id.ll_revamp:
                // ll_revamp is visible only in grouped mode, so collectData is non-null whenever
                // this case runs.
                bundle.putSerializable("databean", collectData);
                openActivity(UpdateHouseActivity.class, bundle);
                break;
            case R.id.btn_anew:
                // With both permissions held, the photo screen opens at once; otherwise a request
                // is made with code 2003, and onPermissionsGranted or onPermissionsDenied handles
                // the outcome.
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    goToPhotoCollect();
                } else {
                    EasyPermissions.requestPermissions(this, "人脸采集需要相机等权限", 2003, permissions);
                }
                break;
            case R.id.btn_delete:
                // This activity is the dialog listener; the deletion itself starts in onConfirm,
                // not here.
                new ConfirmDialog.ConfirmDialogBuilder(this)
                        .setContent("您确认要删除人脸吗？")
                        .setRequestCode(0)
                        .setListener(this)
                        .setConfirmText("确认")
                        .build()
                        .show();
                break;
        }
    }

    /**
     * Builds the "id" extra for PhotoCollect21Activity: distinct map1 ids joined by commas, e.g.
     * h1, h2, h1 give "h1,h2", or collectBean's own id in single mode.
     */
    private void goToPhotoCollect() {
        Bundle bundle = new Bundle();
        String houseID;
        if (collectData != null) {
            List<String> mNameList = new ArrayList<>();
            List<FaceCollectHomeBean> map1 = collectData.getMap1();
            for (int i = 0; i < map1.size(); i++) {
                if (!mNameList.contains(map1.get(i).getId())) {
                    mNameList.add(map1.get(i).getId());
                }
            }
            StringBuilder nameStr = new StringBuilder();
            for (int i = 0; i < mNameList.size(); i++) {
                nameStr.append(mNameList.get(i));
                nameStr.append(",");
            }
            houseID = nameStr.toString();
            // The emptiness guard stops substring from running with an end index of -1 when map1
            // yields no ids.
            if (!TextUtils.isEmpty(houseID)) {
                houseID = nameStr.substring(0, houseID.length() - 1);
            }
        } else {
            houseID = collectBean.getId();
        }

        bundle.putString("id", houseID);
        openActivity(PhotoCollect21Activity.class, bundle);
    }

    @Override
    public void jumpToFaceCollectHome() {
        Intent intent = new Intent(this, FaceCollectHomeNewActivity.class);
        // With CLEAR_TOP, if the home screen is already in the task, the activities above it,
        // including this one, are finished, so Back does not return to the deleted record.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onConfirm() {
        // Uses the same id joining as goToPhotoCollect, e.g. ids h1, h2 give "h1,h2"; the
        // presenter then sends that string as the delete request's ids.
        String houseIDs;
        if (collectData != null) {
            List<String> mNameList = new ArrayList<>();
            List<FaceCollectHomeBean> map1 = collectData.getMap1();
            for (int i = 0; i < map1.size(); i++) {
                if (!mNameList.contains(map1.get(i).getId())) {
                    mNameList.add(map1.get(i).getId());
                }
            }
            StringBuilder nameStr = new StringBuilder();
            for (int i = 0; i < mNameList.size(); i++) {
                nameStr.append(mNameList.get(i));
                nameStr.append(",");
            }
            houseIDs = nameStr.toString();
            if (!TextUtils.isEmpty(houseIDs)) {
                houseIDs = nameStr.substring(0, houseIDs.length() - 1);
            }
        } else {
            houseIDs = collectBean.getId();
        }

        ((PeopleDetailsPresenter) presenter).deletePeople(houseIDs);
    }

    /**
     * Both are empty, so cancelling the dialog leaves the screen unchanged and a code-based
     * confirm does nothing.
     */
    @Override
    public void onConfirmWithCode(int requestCode) {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // perms lists only what this request granted, so the full set is checked again before the
        // photo screen opens.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            goToPhotoCollect();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanently denied permission no longer prompts a system dialog, so this app's
        // settings page is opened instead (request code 2000); the toast shows after every denial.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            startActivityForResult(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", getPackageName(), null)), 2000);
        }
        ToastUtils.showLong("人脸采集需要相机等权限");

    }
}
