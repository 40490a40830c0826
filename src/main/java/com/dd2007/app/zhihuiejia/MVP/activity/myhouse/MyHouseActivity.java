/*
 * Shows the currently selected home: its names, address, the user's role in it and its owner and
 * tenant member groups, and lets owners and tenants invite people. Queries go through
 * MyHousePresenter, which calls back view methods such as showHouseInfo, showEmptyView,
 * showFailedView or showNoNetwork. Each of these switches between the withData panel and the
 * linearLayout status panel. The selected home is kept in BaseApplication, AppPrefs and DbUtil,
 * and EventBus events from other screens trigger a re-query. Invite QR codes are encoded on a
 * worker thread into the static qrBitmap, and the static QrHandler carries a message code back to
 * the main thread, where a dialog shows the bitmap.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.myhouse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member.AddMemberActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_introduce.AuthenticationIntroduceActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.house_message.HouseMessageActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.member_message.MemberMessageActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.switch_house.SwitchHouseActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListMyHouseAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FindWyRzParamsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MemberBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewUserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventBus_Success;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.view.dialog.SelectTenantDialog;
import com.dd2007.app.zhihuiejia.view.dialog.UserHomeErrorDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHouseActivity extends BaseActivity
        implements MyHouseContract.View, UserHomeErrorDialog.ErrorDialogListener, SelectTenantDialog.OnTenantSelectListener {

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.withData)
    LinearLayout withData;

    @BindView(R.id.switch_house)
    LinearLayout switchHouse;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.housePic)
    ImageView housePic;

    @BindView(R.id.houseName)
    TextView houseName;

    @BindView(R.id.houseNumber)
    TextView houseNumber;

    @BindView(R.id.propertyCompanyName)
    TextView propertyCompanyName;

    @BindView(R.id.projectAddress)
    TextView projectAddress;

    @BindView(R.id.memberTitle)
    ImageView memberTitle;

    @BindView(R.id.memberName)
    TextView memberName;

    @BindView(R.id.memberNumber)
    TextView memberNumber;

    @BindView(R.id.view_more)
    TextView viewMore;

    @BindView(R.id.addMember)
    TextView addMember;

    @BindView(R.id.addTenant)
    TextView addTenant;

    @BindView(R.id.currentProperty)
    TextView currentProperty;

    /**
     * Written by QrCodeRunnable on the worker thread and read by showQrCode on the main thread. It
     * is static because the runnable is a static nested class with no activity reference.
     */
    private static Bitmap qrBitmap;
    /**
     * Shared with QrCodeRunnable, which posts to it only while it is non-null. onDestroy sets it
     * to null, so a code that finishes after the screen is gone sends no message.
     */
    private static QrHandler mainHandler;
    /**
     * Set by showQrCode(DataStringBean), and cleared by showQrCode(String) once the bitmap is
     * handled, so the next request builds a new thread.
     */
    private Thread qrThread;

    private HomeBean houseInfo;
    private List<UserHomeBean.DataBean> houseList;
    private ListMyHouseAdapter houseAdapter;

    private AlertDialog qrDialog;

    /**
     * Static so that QrCodeRunnable can read it. The item-child listener sets it, and for
     * "ownerMember" codes it picks message 0 when true and message 2 when false.
     */
    static boolean isOwnerMode = true;

    /**
     * Role of the code being requested ("tenant" or "ownerMember"). It is copied into each
     * QrCodeRunnable so that the runnable can choose the dialog title.
     */
    String identityType = "";
    /**
     * Passed to AuthenticationIntroduceActivity. It starts at 0 and becomes 1 once a house is
     * shown or a no-network retry is tapped.
     */
    private int skipState = 0;
    /**
     * While true, onBackPressed does nothing, so the screen cannot be left while a QR code is
     * being generated.
     */
    private boolean isQrShowing = false;
    /**
     * Role string of the shown house ("owner", "tenant", ...). It drives updateIdentityView and
     * the add_mark chosen in onViewClicked.
     */
    private String houseSign = "";
    /**
     * Last non-empty isAdd value from findWyRzParams. The value "2" blocks adding members and
     * tenants, while the initial empty string allows it.
     */
    private String addStatus = "";

    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_house);
        // The handler is created only once and shared through the static field. Later instances
        // reuse it until onDestroy nulls it.
        if (mainHandler == null) {
            mainHandler = new QrHandler(this);
        }

        // The check avoids registering twice, which EventBus rejects. Registration is needed for
        // the three @Subscribe methods below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MobclickAgent.onEvent(getApplicationContext(), "myhouse");
    }

    protected MyHousePresenter createPresenter() {
        return new MyHousePresenter(tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrThread != null) {
            qrThread.interrupt();
        }
        qrThread = null;
        mainHandler = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        // The setup order matters: the adapter must exist before the first queryHouseInfo, because
        // showHouseInfo fills it and updateIdentityView sets its identity type.
        setTopTitle("我的房产");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("认证房间");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        houseAdapter = new ListMyHouseAdapter(this);
        mRecyclerView.setAdapter(houseAdapter);

        // With no selected home, an empty id is queried, which lets the presenter fall back to its
        // empty or failed views.
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
        if (dataBean != null) {
            ((MyHousePresenter) presenter).queryHouseInfo(dataBean.getId());
        } else {
            ((MyHousePresenter) presenter).queryHouseInfo("");
        }

        switchHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyHouseActivity.this, SwitchHouseActivity.class);
                // houseInfo is filled by showHouseInfo, the same method that makes the withData
                // panel holding this row visible.
                intent.putExtra("id", houseInfo.getId());
                MyHouseActivity.this.startActivity(intent);
            }
        });

        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("house", houseInfo);
                openActivity(HouseMessageActivity.class, bundle);
            }
        });

        // Property-company params are fetched only when a home is known. The reply sets addStatus
        // through setAddStatus.
        if (dataBean != null) {
            ((MyHousePresenter) presenter).findWyRzParams(dataBean.getWycompanyId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
        if (dataBean != null) {
            ((MyHousePresenter) presenter).queryHouseInfo(dataBean.getId());
            ((MyHousePresenter) presenter).findWyRzParams(dataBean.getWycompanyId());
        } else {
            ((MyHousePresenter) presenter).queryHouseInfo("");
        }
    }

    @Override
    protected void initListener() {
        houseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });

        houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The codes are for the house shown (showHouseInfo made it the selected home).
                UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
                // Clearing the old bitmap means showQrCode displays only a code built for this
                // request, because it skips the dialog when qrBitmap is null.
                qrBitmap = null;

                switch (view.getId()) {
                    // Tenant invite: the presenter answers through showQrCode(DataStringBean), and
                    // isOwnerMode is set false.
                    case R.id.tv_add_tenant:
                        identityType = "tenant";
                        ((MyHousePresenter) presenter).createTenantQrCode(dataBean);
                        isOwnerMode = false;
                        break;
                    case R.id.tv_add_family:
                        identityType = "ownerMember";
                        ((MyHousePresenter) presenter).createMemberQrCode(dataBean);
                        isOwnerMode = true;
                        break;
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while a code is being generated. onStop and the dialog paths reset the
        // flag.
        if (!isQrShowing) {
            finish();
        }
    }

    /**
     * 右侧按钮：进入房间认证
     */
    @Override
    public void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        // Records an analytics event before opening the certification intro with the current
        // skipState.
        ClipboardUtils.trackEvent(getContext(), "modular059", "1edzuseh900p104hn4n6314nadzt");
        Bundle bundle = new Bundle();
        bundle.putInt("skipState", skipState);
        openActivity(AuthenticationIntroduceActivity.class, bundle);
    }

    @Override
    public void reloadHouses() {
        ((MyHousePresenter) presenter).queryUserHomes();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending QR messages are dropped so that no dialog opens on a stopped activity. The flag
        // is cleared because that result will never arrive.
        isQrShowing = false;
        if (mainHandler != null) {
            mainHandler.removeMessages(0);
            mainHandler.removeMessages(1);
            mainHandler.removeMessages(2);
        }
    }

    @Override
    public void showNetworkError() {
        // The error dialog stays up until a later showHouseList dismisses it.
        hideLoading();
        showErrorDialog();
    }

    @Override
    public void showHouseList(List<UserHomeBean.DataBean> houseList) {
        hideLoading();
        this.houseList = houseList;

        dismissErrorDialog();
    }

    @Override
    public void showQrCode(DataStringBean dataStringBean) {
        // The QR payload is "AddMember:" + server data + "," + current epoch millis. With data "X"
        // and a clock of 1000 it is "AddMember:X,1000".
        long exp = System.currentTimeMillis();
        String qrCodeText = "AddMember:" + dataStringBean.getData() + "," + exp;
        // Reuses an unstarted thread if one exists. A thread that was already started is replaced,
        // since start() on it would throw IllegalThreadStateException.
        if (qrThread == null || qrThread.getState() != Thread.State.NEW) {
            qrThread = new Thread(new QrCodeRunnable(qrCodeText, identityType));
        }
        // Set before start() so that back presses are blocked from the moment encoding begins.
        isQrShowing = true;
        qrThread.start();
    }

    @Override
    public void showEmptyView() {
        // Opens the certification intro and finishes this screen, then inflates the empty view
        // into the status panel.
        openActivity(AuthenticationIntroduceActivity.class);
        finish();
        linearLayout.setVisibility(View.VISIBLE);
        withData.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        linearLayout.removeAllViews();

        // inflate with a parent attaches the layout and returns that parent, so the later
        // findViewById searches the whole status panel.
        View failedView = inflater.inflate(R.layout.my_house_empty_view, linearLayout);

        TextView authentication = failedView.findViewById(R.id.authentication);
        authentication.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("skipState", skipState);
                openActivity(AuthenticationIntroduceActivity.class, bundle);
            }
        });
    }

    @Override
    public void showExaminingView() {
        linearLayout.setVisibility(View.VISIBLE);
        withData.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        linearLayout.removeAllViews();
        inflater.inflate(R.layout.my_house_examining_view, linearLayout);
    }

    @Override
    public void showFailedView(final NewUserHomeBean bean) {
        linearLayout.setVisibility(View.VISIBLE);
        withData.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        linearLayout.removeAllViews();

        View failedView = inflater.inflate(R.layout.layout_examined_failed, linearLayout);

        TextView retry = failedView.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BaseApplication.getHomeData();
                Bundle bundle = new Bundle();
                bundle.putString("mobile", bean.getData().getMobile());
                bundle.putString("name", bean.getData().getName());
                bundle.putInt("skipState", skipState);
                openActivity(AuthenticationIntroduceActivity.class, bundle);
            }
        });
    }

    @Override
    public void showHouseInfo(NewUserHomeBean houseInfo) {
        linearLayout.setVisibility(View.GONE);
        withData.setVisibility(View.VISIBLE);
        // A shown house means later certification starts are sent skipState 1.
        skipState = 1;
        // The returned house is stored as the current home before the fields are drawn, so other
        // screens and later queries use it.
        saveHouseInfo(houseInfo);

        this.houseInfo = houseInfo.getData();

        if (this.houseInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(this.houseInfo.getHouseName())) {
            houseName.setText(this.houseInfo.getHouseName());
        }

        // The building, unit and property names are joined with no separator and empty parts are
        // skipped. For example, "B2", "" and "R5" give "B2R5".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(this.houseInfo.getBuildingName())) {
            builder.append(this.houseInfo.getBuildingName());
        }
        if (!TextUtils.isEmpty(this.houseInfo.getUnitName())) {
            builder.append(this.houseInfo.getUnitName());
        }
        if (!TextUtils.isEmpty(this.houseInfo.getPropertyName())) {
            builder.append(this.houseInfo.getPropertyName());
        }

        houseNumber.setText(builder.toString());

        // A room count of "less" hides the switch-house row. Any other value, including null,
        // shows it.
        if ("less".equals(this.houseInfo.getRoomNum())) {
            switchHouse.setVisibility(View.GONE);
        } else {
            switchHouse.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(this.houseInfo.getWycompanyName())) {
            propertyCompanyName.setText(this.houseInfo.getWycompanyName());
        }

        // Skips both an empty address and the literal text "null".
        if (!TextUtils.isEmpty(this.houseInfo.getHouseAddress()) &&
                !"null".equalsIgnoreCase(this.houseInfo.getHouseAddress())) {
            projectAddress.setText(this.houseInfo.getHouseAddress());
        }
        this.houseSign = this.houseInfo.getSign();
        updateIdentityView(this.houseSign);

        // The default head image is shown while loading and if the face photo fails.
        RequestOptions headerOptions = new RequestOptions();
        headerOptions.error(R.mipmap.main_user_head);

        headerOptions.placeholder(R.mipmap.main_user_head);
        com.bumptech.glide.Glide.with(this)
                .load(this.houseInfo.getFacePhotoUrl())
                .apply(headerOptions)
                .into(memberTitle);

        memberName.setText(this.houseInfo.getName());
        memberNumber.setText(this.houseInfo.getMobile());

        // At most two groups are built: owner members with sign 0 and tenant members with sign 1.
        // A group is left out when its list is null or empty, so the adapter may get an empty
        // list.
        List<MemberBean> list = new ArrayList<>();
        if (this.houseInfo.getOwnerMember() != null &&
                this.houseInfo.getOwnerMember().size() > 0) {
            MemberBean memberBean = new MemberBean();
            memberBean.setSign(0);
            memberBean.setMemberCount(this.houseInfo.getOwnerMember().size());
            memberBean.setDataBeanList(this.houseInfo.getOwnerMember());
            list.add(memberBean);
        }

        if (this.houseInfo.getTenantMember() != null &&
                this.houseInfo.getTenantMember().size() > 0) {
            MemberBean memberBean = new MemberBean();
            memberBean.setSign(1);
            memberBean.setMemberCount(this.houseInfo.getTenantMember().size());
            memberBean.setDataBeanList(this.houseInfo.getTenantMember());
            list.add(memberBean);
        }

        houseAdapter.setNewData(list);
    }

    @Override
    public void showAddMemberChoice(List<HomeBean> tenants) {
        // No tenant houses: the member screen opens for the current house with add_mark 1.
        if (tenants == null || tenants.size() <= 0) {
            Intent intent = new Intent(this, AddMemberActivity.class);
            intent.putExtra("current_house", houseInfo);
            intent.putExtra("add_mark", 1);
            startActivity(intent);
        } else {
            // Exactly one tenant house opens the member screen directly with add_mark 2. More than
            // one first asks through SelectTenantDialog, which ends in onTenantSelected.
            if (tenants.size() == 1) {
                Intent intent = new Intent(this, AddMemberActivity.class);
                intent.putExtra("current_house", tenants.get(0));
                intent.putExtra("add_mark", 2);
                startActivity(intent);
            } else {
                new SelectTenantDialog.SelectTenantDialogBuilder(this)
                        .setTenants(tenants)
                        .setListener(this)
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void setAddStatus(FindWyRzParamsBean findWyRzParamsBean) {
        // An empty isAdd keeps the previous addStatus and does not reset it.
        if (findWyRzParamsBean.getData().getIsAdd().isEmpty()) {
            return;
        } else {
            this.addStatus = findWyRzParamsBean.getData().getIsAdd();
        }
    }

    private void showErrorDialog() {
        // The fragment is looked up by tag so that repeated network errors reuse one dialog. It is
        // shown only if it is not already added.
        UserHomeErrorDialog dialog = (UserHomeErrorDialog) getSupportFragmentManager().findFragmentByTag("USER_HOME_ERROR_DIALOG");
        if (dialog == null) {
            dialog = UserHomeErrorDialog.newInstance();
            // It is not cancelable, so the user leaves it only through its listener callbacks,
            // such as reloadHouses.
            dialog.setCancelable(false);
            dialog.setErrorDialogListener(this);
        }
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "USER_HOME_ERROR_DIALOG");
        }
    }

    private void dismissErrorDialog() {
        UserHomeErrorDialog dialog = (UserHomeErrorDialog) getSupportFragmentManager().findFragmentByTag("USER_HOME_ERROR_DIALOG");
        if (dialog != null) {
            // dismissAllowingStateLoss lets the dialog close even when the reply arrives after the
            // activity state was saved.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showNoNetwork() {
        // The no-network view replaces anything already in the status panel, because
        // removeAllViews runs before inflating.
        linearLayout.setVisibility(View.VISIBLE);
        withData.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        linearLayout.removeAllViews();

        View noNetworkView = inflater.inflate(R.layout.layout_no_network, linearLayout);

        TextView retryWeb = noNetworkView.findViewById(R.id.retry_web);
        retryWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayout.setVisibility(View.GONE);
                withData.setVisibility(View.VISIBLE);
                skipState = 1;

                UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
                // Retry needs a stored home id. Without one it rebuilds the no-network view, so
                // the retry button stays available.
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getId())) {
                    ((MyHousePresenter) presenter).queryHouseInfo(dataBean.getId());
                } else {
                    showNoNetwork();
                }
            }
        });

    }

    private void saveHouseInfo(NewUserHomeBean houseInfo) {
        // The home id and house id go to preferences first. The selected row is then read back
        // from DbUtil into BaseApplication, so all three stores agree.
        AppPrefs.setCurrentHomeId(houseInfo.getData().getId());
        AppPrefs.saveHouseId(houseInfo.getData().getHouseId());
        BaseApplication.setHomeData(DbUtil.getSelectedDataBean());
    }

    /**
     * 切换房产后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectHouseMessage(UserHomeBean.DataBean dataBean) {
        // Posted when another screen switches homes. The new home's info and company params are
        // re-queried, and an event without an id is ignored.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getId())) {
            ((MyHousePresenter) presenter).queryHouseInfo(dataBean.getId());
            ((MyHousePresenter) presenter).findWyRzParams(dataBean.getWycompanyId());
        }
    }

    /**
     * 更新后的房产信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHouseMessage(Boolean isUpdate) {
        // Any Boolean event triggers a reload of the currently selected home. The value itself is
        // not read.
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getId())) {
            ((MyHousePresenter) presenter).queryHouseInfo(dataBean.getId());
            ((MyHousePresenter) presenter).findWyRzParams(dataBean.getWycompanyId());
        }
    }

    /**
     * 删除当前房产
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteHouseMessage(EventBus_Success eventBus_success) {
        // The current home is removed from the local DB and the stored ids are cleared. Whatever
        // DbUtil then reports as selected becomes the new home, and when nothing is left an empty
        // id is queried.
        DbUtil.getDb().delete(BaseApplication.getHomeData());
        AppPrefs.setCurrentHomeId("");
        AppPrefs.saveHouseId("");
        UserHomeBean.DataBean selectedHouseBean = DbUtil.getSelectedDataBean();
        BaseApplication.setHomeData(selectedHouseBean);

        if (selectedHouseBean != null) {
            ((MyHousePresenter) presenter).queryHouseInfo(selectedHouseBean.getId());
            ((MyHousePresenter) presenter).findWyRzParams(selectedHouseBean.getWycompanyId());
        } else {
            ((MyHousePresenter) presenter).queryHouseInfo("");
        }
    }

    private void updateIdentityView(String sign) {
        // A null sign is turned into "" because switching on a null String throws a
        // NullPointerException.
        if (TextUtils.isEmpty(sign)) {
            sign = "";
        }

        // Both buttons are hidden first so that a previously shown house's role cannot leave them
        // visible. Each role then shows only what it allows.
        addMember.setVisibility(View.GONE);
        addTenant.setVisibility(View.GONE);

        switch (sign) {
            // An owner can add both members and tenants, and the adapter uses identity type 0.
            case "owner":
                currentProperty.setText("业主");
                addMember.setVisibility(View.VISIBLE);
                addTenant.setVisibility(View.VISIBLE);
                houseAdapter.setIdentityType(0);
                break;
            // Member roles only get their label. Both add buttons stay hidden and the adapter's
            // identity type is left unchanged.
            case "ownerMember":
                currentProperty.setText("业主成员");
                break;
            // A tenant can add members but not tenants, and the adapter uses identity type 1.
            case "tenant":
                currentProperty.setText("租户");
                addMember.setVisibility(View.VISIBLE);
                addTenant.setVisibility(View.GONE);
                houseAdapter.setIdentityType(1);
                break;
            case "tenantMember":
                currentProperty.setText("租户成员");
                break;
        }
    }


    @OnClick({R.id.addMember, R.id.addTenant, R.id.currentIdentity})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Every branch passes the shown house, and the addTenant branch reads its ids.
        intent.putExtra("current_house", houseInfo);
        switch (view.getId()) {
            case R.id.currentIdentity:
                intent.setClass(this, MemberMessageActivity.class);
                intent.putExtra("my_message", true);
                startActivity(intent);
                break;
            case R.id.addMember:
                // addStatus "2" blocks adding and shows a message instead of opening the screen.
                if (addStatus.equals("2")) {
                    showFailure("您不能添加成员，请前往物业认证");
                    return;
                }
                intent.setClass(this, AddMemberActivity.class);
                // add_mark is 0 for owners and 2 for tenants. Any other sign gets no add_mark
                // extra.
                if ("owner".equalsIgnoreCase(houseSign)) {
                    intent.putExtra("add_mark", 0);
                } else if ("tenant".equalsIgnoreCase(houseSign)) {
                    intent.putExtra("add_mark", 2);
                }
                startActivity(intent);
                break;
            case R.id.addTenant:
                if (addStatus.equals("2")) {
                    showFailure("您不能添加租户，请前往物业认证");
                    return;
                }
                // The tenant houses under this house are queried by its house, building, unit and
                // property ids. The reply goes to showAddMemberChoice.
                Map<String, String> params = new HashMap<>();
                params.put("houseId", houseInfo.getHouseId());
                params.put("buildingId", houseInfo.getBuildingId());
                params.put("unintId", houseInfo.getUnintId());
                params.put("propertyId", houseInfo.getPropertyId());
                ((MyHousePresenter) presenter).queryTenantHouses(params);
                break;
        }
    }

    @Override
    public void onTenantSelected(HomeBean homeBean) {
        Intent intent = new Intent(this, AddMemberActivity.class);
        intent.putExtra("current_house", homeBean);
        intent.putExtra("add_mark", 2);
        startActivity(intent);
    }

    /**
     * Runs on qrThread. It encodes an 800-pixel QR code into qrBitmap, then posts a message code
     * that the handler maps to a dialog title.
     */
    private static class QrCodeRunnable implements Runnable {
        private String qrContent;
        private String qrIdentityType;

        public QrCodeRunnable(String qrContent, String qrIdentityType) {
            this.qrContent = qrContent;
            this.qrIdentityType = qrIdentityType;
        }

        @Override
        public void run() {
            qrBitmap = QRCodeEncoder.syncEncodeQRCode(qrContent, 800);

            // 按身份类型通知主线程显示对应标题的二维码
            int messageCode = 0;

            switch (qrIdentityType) {
                case "ownerMember":
                    // For "ownerMember" the code depends on isOwnerMode: true gives 0 and false
                    // gives 2. "tenant" gives 1, and any other type stays at 0.
                    messageCode = isOwnerMode ? 0 : 2;
                    break;
                case "tenant":
                    messageCode = 1;
                    break;
            }
            // The static field is read once into a local, so onDestroy nulling it between the
            // check and the send cannot cause a NullPointerException.
            QrHandler handler = mainHandler;
            if (handler != null) {
                handler.sendEmptyMessage(messageCode);
            }
        }
    }

    /**
     * Brings the worker's result to the main looper. A weak reference is used so that a queued
     * message does not keep the activity alive.
     */
    private static class QrHandler extends Handler {
        private MyHouseActivity activity;
        private WeakReference<Activity> activityRef;

        public QrHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected activity means the message is dropped.
            activity = (MyHouseActivity) activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    activity.showQrCode("当前为[添加家庭成员]二维码");
                    break;
                case 1:
                    activity.showQrCode("当前为[添加租户成员]二维码");
                    break;
                case 2:
                    activity.showQrCode("当前为[添加租户]二维码");
                    break;
            }
        }
    }

    private void showQrCode(String dialogTitle) {
        hideLoading();
        // The thread is finished, so it is released. The next request then builds a new thread
        // instead of restarting this one.
        qrThread = null;
        isQrShowing = false;

        ImageView qrImageView = new ImageView(this);
        // With no bitmap, such as when it was cleared by a new request, no dialog is shown.
        if (qrBitmap != null) {
            qrImageView.setImageBitmap(qrBitmap);
            showQrDialog(dialogTitle, qrImageView);
        }
    }

    private void showQrDialog(String title, ImageView codeImageView) {
        qrDialog = new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isQrShowing = false;
                        dialog.dismiss();
                    }
                })
                .create();
        // The dialog can be closed only with its positive button, not by back or by touching
        // outside.
        qrDialog.setCancelable(false);
        qrDialog.setCanceledOnTouchOutside(false);
        qrDialog.setTitle(title);

        qrDialog.setView(codeImageView);
        if (!qrDialog.isShowing()) {
            qrDialog.show();
        }
        isQrShowing = false;
    }
}
