/*
 * Shows the face-collection home screen. When the view is set up, and again on each new intent, it
 * asks the presenter to load data, and the presenter calls back into showData. showData splits the
 * signed-in user's entries into collected and uncollected faces, fills the owner card, chooses
 * which panel is visible, then fills the member list and its heading. Taps on the owner button, a
 * member row's button and the other links open detail, collection, add-member or web screens,
 * passing Bundle extras. selectedBean and faceCollectData carry state from one callback to a later
 * click or permission result.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew;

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
import com.dd2007.app.zhihuiejia.MVP.activity.WebOrder.WebActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.CollectOneself.CollectOneselfActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PeopleDetails.PeopleDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect.PhotoCollect21Activity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect.AddMemberAndCollectActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect.ListMemberNewAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.FaceCollectNewResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.FaceCollectResponse;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FaceCollectHomeNewActivity extends BaseActivity implements FaceCollectHomeContract.FaceCollectHomeViewContract, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_member_list)
    RecyclerView rvMemberList;
    @BindView(R.id.iv_owner_face)
    ImageView ivOwnerFace;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_owner_mobile)
    TextView tvOwnerMobile;
    @BindView(R.id.tv_oneself_btn)
    TextView tvOneselfBtn;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_face_serve_rule)
    TextView tvFaceServeRule;

    @BindView(R.id.ll_collect_face)
    LinearLayout llCollectFace;
    @BindView(R.id.ll_collect_finish)
    LinearLayout llCollectFinish;

    private ListMemberNewAdapter memberAdapter;

    /**
     * Built in showData only when the current-user list is non-empty; it stays null until then,
     * and while it is null the owner button does nothing.
     */
    private FaceCollectResponse.DataBean faceCollectData;
    /**
     * True when the first collected entry exists in the latest split, meaning at least one
     * current-user entry has a face file path; it decides whether the owner button opens details
     * or collection.
     */
    boolean hasOwnerFace = false;

    /**
     * Both must be held before the photo collection screen opens; they are checked in the item
     * click and again in onPermissionsGranted.
     */
    private String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_face_collect_home_new);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads whenever the activity receives a new intent, so an existing instance refreshes
        // instead of keeping its earlier result.
        super.onNewIntent(intent);
        ((FaceCollectHomePresenter) presenter).loadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Called from createPresenter. Whatever it returns must be a FaceCollectHomePresenter, since
     * initView and onNewIntent cast presenter to that type.
     */
    protected FaceCollectHomePresenter newPresenter() {
        return new FaceCollectHomePresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("人脸采集");
        setLeftButtonImage(R.mipmap.ic_back_black);

        rvMemberList.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new ListMemberNewAdapter();
        // showData calls setNewData on memberAdapter, so the adapter is attached before the load
        // is started.
        rvMemberList.setAdapter(memberAdapter);
        ((FaceCollectHomePresenter) presenter).loadData();
    }

    @Override
    protected void initListener() {
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored in a field rather than a local because, when permission must first be
                // requested, the photo screen is opened later from onPermissionsGranted, which
                // reads selectedBean through openPhotoCollect.
                selectedBean = (FaceCollectHomeBean) adapter.getData().get(position);
                if (view.getId() == R.id.tv_member_btn) {
                    // An empty file path means the member has no face yet, so collection starts;
                    // otherwise details open with the bean under "faceCollectHomeBean".
                    if (TextUtils.isEmpty(selectedBean.getFilepath())) {
                        if (!EasyPermissions.hasPermissions(FaceCollectHomeNewActivity.this, cameraPermissions)) {
                            // The callbacks do not look at request code 2003; any grant result
                            // leads to the full permission check in onPermissionsGranted.
                            EasyPermissions.requestPermissions(FaceCollectHomeNewActivity.this, "人脸采集需要相机等权限", 2003, cameraPermissions);
                        } else openPhotoCollect();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("faceCollectHomeBean", selectedBean);
                        openActivity(PeopleDetailsActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * The last member row whose child view was tapped; null until the first tap.
     */
    FaceCollectHomeBean selectedBean;

    @OnClick({
            R.id.tv_oneself_btn,
            R.id.tv_face_serve_rule,
            R.id.tv_acquisition_faces,
            R.id.tv_addmember,
    })
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_oneself_btn:
                // Before data with a current user has arrived, the tap is ignored.
                if (faceCollectData != null) {
                    // Both branches pass the same bean under "databean"; only the target differs,
                    // the detail screen when a face is on file and the collection screen
                    // otherwise.
                    if (hasOwnerFace) {
                        bundle.putSerializable("databean", faceCollectData);//业主本人已采集, 查看详情
                        openActivity(PeopleDetailsActivity.class, bundle);
                        return;
                    }
                    bundle.putSerializable("databean", faceCollectData);//业主本人未采集, 采集
                    openActivity(CollectOneselfActivity.class, bundle);
                }
                break;
            case R.id.tv_face_serve_rule:
                Bundle bundle1 = new Bundle();
                bundle1.putString("play_url", "https://cos.example/staticPage/faceSwiping.html");
                openActivity(WebActivity.class, bundle1);
                break;
            case R.id.tv_acquisition_faces://采集成员

                // Switches panels locally without a request, showing the finish panel and hiding
                // the collect panel, the same state showData sets when the owner has a face.
                llCollectFinish.setVisibility(View.VISIBLE);
                llCollectFace.setVisibility(View.GONE);
                break;
            case R.id.tv_addmember:
                // Opened without extras.
                openActivity(AddMemberAndCollectActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the presenter with the parsed data. Example: a current-user list of two entries
     * where only the second has a file path gives map1 = [second] and map0 = [first]. The card
     * then shows the second entry's photo, name and mobile, and the button switches to its details
     * label.
     */
    @Override
    public void showData(FaceCollectNewResponse.DataBean data) {
        //业主本人
        List<FaceCollectHomeBean> currentUserDatas = data.getCurrentUserData();
        // If this list is null or empty, the owner card, hasOwnerFace and faceCollectData keep
        // whatever an earlier call set.
        if (currentUserDatas != null && !currentUserDatas.isEmpty()) {
            // A fresh object on each load, so a later tap on the owner button passes the latest
            // split.
            faceCollectData = new FaceCollectResponse.DataBean();
            List<FaceCollectHomeBean> map1 = new ArrayList<>();
            List<FaceCollectHomeBean> map0 = new ArrayList<>();
            for (int i = 0; i < currentUserDatas.size(); i++) {
                FaceCollectHomeBean faceCollectHomeBean = currentUserDatas.get(i);
                if (!TextUtils.isEmpty(faceCollectHomeBean.getFilepath())) {
                    //已采集人脸
                    map1.add(faceCollectHomeBean);
                } else {
                    //未采集人脸
                    map0.add(faceCollectHomeBean);
                }
            }
            faceCollectData.setMap0(map0);
            faceCollectData.setMap1(map1);
            if (faceCollectData.getMap1() == null && faceCollectData.getMap0() == null) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            String phone;
            // Collected entries take priority: when any exist, the first one drives the card even
            // if uncollected entries also exist.
            if (faceCollectData.getMap1() != null && !faceCollectData.getMap1().isEmpty()) {
                hasOwnerFace = true;
                String faceUrl = faceCollectData.getMap1().get(0).getFilepath();
                RequestOptions requestOptions = new RequestOptions();
                // Falls back to the default head image if the URL fails to load.
                requestOptions.error(R.mipmap.main_user_head);
                Glide.with(this).load(faceUrl).apply(requestOptions).into(ivOwnerFace);
                stringBuilder.append(faceCollectData.getMap1().get(0).getName());
                phone = faceCollectData.getMap1().get(0).getMobile();
                tvOneselfBtn.setText("查看详情");

                llCollectFinish.setVisibility(View.VISIBLE);
                llCollectFace.setVisibility(View.GONE);
            } else {
                hasOwnerFace = false;
                // map0 holds at least one entry here, since the source list was non-empty and none
                // of its entries went to map1.
                stringBuilder.append(faceCollectData.getMap0().get(0).getName());
                phone = faceCollectData.getMap0().get(0).getMobile();
                tvOneselfBtn.setText("采集人脸");

                llCollectFinish.setVisibility(View.GONE);
                llCollectFace.setVisibility(View.VISIBLE);
            }
            tvOwnerName.setText(stringBuilder.toString());
            tvOwnerMobile.setText(phone);
        }
        //其他成员
        List<FaceCollectHomeBean> otherUserDatas = data.getOwnerTenantList();
        // Used when there are no other members. In that case the adapter is given an empty list.
        String owner = "暂无";
        // Each entry's sign is compared with "ownerMember" and "tenantMember"; other values set
        // neither flag, so such a list keeps the default prefix but is still shown.
        if (otherUserDatas != null && !otherUserDatas.isEmpty()) {
            boolean hasOwner = false;
            boolean hasTenant = false;
            for (int i = 0; i < otherUserDatas.size(); i++) {
                FaceCollectHomeBean faceCollectHomeBean = otherUserDatas.get(i);
                if (faceCollectHomeBean.getSign().equals("ownerMember")) {
                    hasOwner = true;
                } else if (faceCollectHomeBean.getSign().equals("tenantMember")) {
                    hasTenant = true;
                }
            }
            // Example: signs [ownerMember, tenantMember] set both flags and give the combined
            // owner/tenant prefix, while [tenantMember] alone gives the tenant prefix.
            if (hasOwner) {
                if (hasTenant) {
                    owner = "业主/租户";
                } else {
                    owner = "业主";
                }
            } else if (hasTenant) {
                owner = "租户";
            }
            memberAdapter.setNewData(otherUserDatas);
        } else {
            // Replaces the data instead of leaving the adapter alone, so rows from an earlier load
            // disappear.
            memberAdapter.setNewData(new ArrayList<FaceCollectHomeBean>());
        }
        tvMember.setText(owner + "成员");
    }

    private void openPhotoCollect() {
        // Returns quietly when no member row has been tapped yet, since onPermissionsGranted can
        // reach this without a tap.
        if (selectedBean == null) return;
        PhotoCollectRequest photoCollectRequest = new PhotoCollectRequest();
        // Only the member id is passed on, wrapped in a request object under "selectHomeBean".
        photoCollectRequest.setId(selectedBean.getId());
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("selectHomeBean", photoCollectRequest);
        openActivity(PhotoCollect21Activity.class, bundle1);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Rechecks the whole set because this callback may report only part of the request as
        // granted; the photo screen opens only once both permissions are held.
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            openPhotoCollect();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Once a permission is permanently denied the request dialog will not show again, so the
        // app's system details settings page is opened instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", getPackageName(), null)), 2000);
        }
        // Shown on every denial, whether or not settings were opened.
        ToastUtils.showLong("人脸采集需要相机等权限");
    }
}
