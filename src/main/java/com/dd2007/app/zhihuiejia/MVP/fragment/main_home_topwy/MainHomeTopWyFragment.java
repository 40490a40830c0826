/*
 * Turns taps on a five-column grid of property-service entries into web pages, native screens or
 * presenter requests. A tap needs a logged-in user, a selected house and an http company URL. It
 * then branches on the entry's page type: 1 opens its jump path, 2 dispatches on the icon id, and
 * 0 dispatches on the entry name. For page type 0 it builds H5 URLs when the house's biaoshi is
 * "2018" and opens native screens otherwise. Presenter results come back through the View
 * callbacks, which open the integral shop or the key-sharing screen, or show the property's phone
 * numbers.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_topwy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.WebOrder.WebActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.complain_repairs.ComplainRepairsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote.VoteActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent.WYEventActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wynotice.WYNoticeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral.IntegralShopActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare.MyKeysShareActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_recharge.MainSmartRechargeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListMainHomeTypeNewAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CallPropertyResultBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WyTopModelResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.view.popup.prompt.LoginPromptPopup;
import com.dd2007.app.zhihuiejia.view.dialog.DialogHelpers;
import com.dd2007.app.zhihuiejia.view.dialog.MessageDialogFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Top grid of property-service entries for the home page. Entries arrive as fragment arguments;
 * this class is also the presenter's View and the listener for the phone dialog's positive
 * button.
 */
public class MainHomeTopWyFragment extends BaseFragment implements MainHomeTopWyContract.View, MessageDialogFragment.OnPositiveClickListener {
    /**
     * Phone dialog last shown by showDialog. onPositiveClick reads the number back from it, so it
     * stays null until a phone result has been shown.
     */
    private MessageDialogFragment dialog;
    /**
     * True after a visible hint, so a later hidden hint cancels requests once and repeated hidden
     * hints do nothing.
     */
    private boolean userVisible;
    private ListMainHomeTypeNewAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null until onCreateView runs; setUserVisibleHint ignores calls made before then.
     */
    private View rootView;

    /**
     * Goes through the protected newPresenter, so a subclass can supply another presenter. The
     * casts in the click handler still expect a PropertyHomePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the entries under the key "type" that initView reads back. Because of the cast, the
     * list passed in must be Serializable (an ArrayList, for example), or a ClassCastException is
     * thrown here.
     */
    public static MainHomeTopWyFragment newInstance(List<WyTopModelResponse.DataBean.ChooseDataBean> data) {
        MainHomeTopWyFragment fragment = new MainHomeTopWyFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", (Serializable) data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view is created; nothing is cancelled or recorded until
        // rootView exists.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            // Passing true leaves requests running; only the visible flag changes.
            cancelRequests(true);
            userVisible = true;
        } else {
            if (userVisible) {
                cancelRequests(false);
                userVisible = false;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData attaches its listener to the adapter
        // that initView creates.
        rootView = inflater.inflate(R.layout.fragment_top_wy, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    protected PropertyHomePresenter newPresenter() {
        // Hands the presenter the same tag that cancelRequests later passes to
        // OkHttpUtils.cancelTag.
        return new PropertyHomePresenter(this.tag);
    }

    // Pending requests are only cancelled when the page becomes hidden
    private void cancelRequests(boolean b) {
        if (!b) {
            OkHttpUtils.getInstance().cancelTag(tag);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Needs the arguments bundle set by newInstance; with no arguments this line throws a
        // NullPointerException.
        List<WyTopModelResponse.DataBean.ChooseDataBean> s = (List<WyTopModelResponse.DataBean.ChooseDataBean>) bundle.getSerializable("type");

        // Five entries per row, so a list of 7 entries fills one row and puts 2 on the next.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new ListMainHomeTypeNewAdapter(s);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The user, the selected house and the company URL are read again on every tap rather than
        // cached when the grid is built.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            int position = i;
            WyTopModelResponse.DataBean.ChooseDataBean bean = adapter.getData().get(position);
            UserHomeBean.DataBean home = DbUtil.getSelectedDataBean();
            UserBean userBean = BaseApplication.getCurrentUser();
            // The checks run in order. With no user, showPopupWindow is called. A user without a
            // selected house gets the login prompt. A company URL that does not start with http
            // stops with a failure message.
            if (userBean == null) {
                showPopupWindow();
                return;
            }
            if (home == null) {
                showLoginPrompt();
                return;
            }
            String wyUrl = BaseApplication.getCompanyUrl();
            if (!wyUrl.startsWith("http")) {
                showFailure("房间信息异常");
                return;
            }
            // Page type 1: an absolute http jump path goes to whatever app handles ACTION_VIEW for
            // it. A relative path is joined to the company URL by openWebPage, and an empty path
            // does nothing.
            if (bean.getPageType() == 1) {
                if (!TextUtils.isEmpty(bean.getJumpPath())) {
                    boolean isHttpUrl = bean.getJumpPath().startsWith("http");
                    if (isHttpUrl) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri contentUrl = Uri.parse(bean.getJumpPath());
                        intent.setData(contentUrl);
                        startActivity(intent);
                    } else {
                        openWebPage(bean);
                    }
                }
            } else if (bean.getPageType() == 2) {
                // Page type 2 maps the icon id to 0 through 4. An unknown id leaves -1, which no
                // case of the next switch handles, so the tap has no effect.
                int openWyPage = -1;
                switch (bean.getIconId()) {
                    case "app_fangkeyaoyue":
                        openWyPage = 0;
                        break;
                    case "app_hujiaowuye":
                        openWyPage = 1;
                        break;
                    case "app_jifenqiandao":
                        openWyPage = 2;
                        break;
                    case "app_renliancaiji":
                        openWyPage = 3;
                        break;
                    case "app_saomachongdian":
                        openWyPage = 4;
                        break;

                }
                switch (openWyPage) {

                    // These casts hold because newPresenter returns a PropertyHomePresenter; an
                    // override of newPresenter has to keep that type.
                    case 0:
                        ((PropertyHomePresenter) presenter).checkInvitePermission();
                        break;
                    case 1:
                        ((PropertyHomePresenter) presenter).loadProperty(home.getPropertyId());
                        break;
                    case 2:
                        // The event is recorded before the home-data check, so it is sent even
                        // when the login prompt appears instead.
                        ClipboardUtils.trackEvent(getContext(), "modular054", "1edzuseh900k102hn4n6312sukfd");
                        // Without home data from BaseApplication, the login prompt is shown
                        // instead of loading the overview.
                        if (BaseApplication.getHomeData() != null) {
                            ((PropertyHomePresenter) presenter).loadIntegralOverview();
                        } else {
                            showLoginPrompt();
                        }
                        break;
                    case 3:
                        ClipboardUtils.trackEvent(getContext(), "modular052", "1edzuseh900k102hn4n6312sukfd");
                        if (BaseApplication.getHomeData() != null) {
                            openActivity(FaceCollectHomeNewActivity.class);
                        } else {
                            showLoginPrompt();
                        }
                        break;
                    case 4:
                        if (BaseApplication.getHomeData() != null) {
                            openActivity(MainSmartRechargeActivity.class);
                        } else {
                            showLoginPrompt();
                        }
                        break;

                }
            } else if (bean.getPageType() == 0) {
                // A biaoshi of "2018" selects the H5 pages built below; any other value opens the
                // native screens in the else branch.
                boolean hasProperty = home.getBiaoshi().equals("2018");
                if (hasProperty) {
                    String url = BaseApplication.getCompanyUrl();
                    HashMap<String, String> uploadData = new HashMap<>();
                    uploadData.put("userId", userBean.getUserId());
                    String rightUrl = "";
                    String rightTitle = "";
                    String openUrl = "";

                    // Maps the entry name to a code from 0 to 13; for example, "呼叫物业" gives 5. A
                    // name not listed leaves -1, so nothing opens, but the analytics event below
                    // is still sent with only userId.
                    int pos = -1;
                    switch (bean.getName()) {
                        case "公告通知":
                            pos = 0;
                            break;
                        case "消息通知":
                            pos = 1;
                            break;
                        case "扫码充电":
                            pos = 2;
                            break;
                        case "投诉举报":
                            pos = 3;
                            break;
                        case "报事报修":
                            pos = 4;
                            break;
                        case "费用查缴":
                            pos = 6;
                            break;
                        case "小区活动":
                            pos = 7;
                            break;
                        case "小区动态":
                            pos = 8;
                            break;
                        case "投票表决":
                            pos = 9;
                            break;
                        case "问卷调查":
                            pos = 10;
                            break;
                        case "访客邀约":
                            pos = 11;
                            break;
                        case "人脸采集":
                            pos = 12;
                            break;
                        case "积分签到":
                            pos = 13;
                            break;
                        case "呼叫物业":
                            pos = 5;
                            break;

                    }

                    // Cases 0 and 1 build the same notice URL. Cases 2, 5, 11, 12 and 13 act
                    // directly and leave openUrl empty, so the web-page launch below is skipped
                    // for them.
                    switch (pos) {
                        case 0:
                        case 1:
                            uploadData.put("type", "modular004");
                            // With base URL B, user u1 and property p1, this yields B +
                            // "wxOrApp/index.do?userId=u1&type=2&pid=p1&moduleType=4&typeForH5=Android".
                            openUrl = url + "wxOrApp/index.do?userId=" + userBean.getUserId() + "&type=2&pid=" + home.getPropertyId() + "&moduleType=4&typeForH5=Android";
                            break;
                        case 2:
                            openActivity(MainSmartRechargeActivity.class);
                            break;
                        case 4:
                            uploadData.put("type", "modular006");
                            openUrl = url + "CrApp/index.do?userId=" + userBean.getUserId() + "&phone=" + userBean.getPhone() + "&propertyId=" + home.getPropertyId() + "&moduleType=2&typeForH5=Android";
                            // Only cases 3 and 4 set rightUrl and rightTitle, so only those pages
                            // receive the right-title extras below.
                            rightUrl = url + "cr/app/service/serviceIndex.do?appUserId=" + userBean.getUserId() + "&pid=" + home.getPropertyId() + "&typeForH5=Android&phone=" + userBean.getPhone() + "&isWxOrApp=2";
                            rightTitle = "服务记录";
                            break;
                        case 3:
                            uploadData.put("type", "modular005");
                            openUrl = url + "CrApp/index.do?userId=" + userBean.getUserId() + "&phone=" + userBean.getPhone() + "&propertyId=" + home.getPropertyId() + "&moduleType=1&typeForH5=Android";
                            rightUrl = url + "cr/app/service/serviceIndex.do?appUserId=" + userBean.getUserId() + "&pid=" + home.getPropertyId() + "&typeForH5=Android&phone=" + userBean.getPhone() + "&isWxOrApp=2";
                            rightTitle = "服务记录";
                            break;
                        // The property call goes through the presenter with the house's property
                        // id; nothing is opened here.
                        case 5:
                            uploadData.put("type", "modular007");
                            ((PropertyHomePresenter) presenter).loadProperty(home.getPropertyId());
                            break;
                        case 6:
                            uploadData.put("type", "modular008");
                            openUrl = url + "CrApp/index.do?userId=" + userBean.getUserId() + "&phone=" + userBean.getPhone() + "&propertyId=" + home.getPropertyId() + "&moduleType=3&typeForH5=Android";
                            break;
                        case 7:
                            uploadData.put("type", "modular009");
                            openUrl = url + "wxOrApp/index.do?userId=" + userBean.getUserId() + "&type=2&pid=" + home.getPropertyId() + "&moduleType=1&typeForH5=Android";
                            break;
                        case 8:
                            uploadData.put("type", "modular010");
                            openUrl = url + "wxOrApp/index.do?userId=" + userBean.getUserId() + "&type=2&pid=" + home.getPropertyId() + "&moduleType=5&typeForH5=Android";
                            break;
                        case 9:
                            uploadData.put("type", "modular011");
                            // The nickname is URL-encoded with Uri.encode, while userId and phone
                            // are appended as they are.
                            openUrl = url + "wxOrApp/index.do?userId=" + userBean.getUserId() + "&type=2&pid=" + home.getPropertyId() + "&moduleType=2&typeForH5=Android&phone=" + userBean.getPhone() + "&nickname=" + Uri.encode(userBean.getUserName());
                            break;
                        case 10:
                            uploadData.put("type", "modular012");
                            openUrl = url + "wxOrApp/index.do?userId=" + userBean.getUserId() + "&type=2&pid=" + home.getPropertyId() + "&moduleType=3&typeForH5=Android&phone=" + userBean.getPhone() + "&nickname=" + Uri.encode(userBean.getUserName());

                            break;
                        // Visitor invitations first check permission through the presenter, as in
                        // page type 2.
                        case 11:
                            uploadData.put("type", "modular013");
                            ((PropertyHomePresenter) presenter).checkInvitePermission();
                            break;
                        case 12:
                            ClipboardUtils.trackEvent(getContext(), "modular052", "1edzuseh900k102hn4n6312sukfd");
                            if (BaseApplication.getHomeData() != null) {
                                openActivity(FaceCollectHomeNewActivity.class);
                            } else {
                                showLoginPrompt();
                            }
                            break;
                        // Behaves like case 2 of page type 2, and case 12 likewise mirrors case 3
                        // there.
                        case 13:
                            ClipboardUtils.trackEvent(getContext(), "modular054", "1edzuseh900k102hn4n6312sukfd");
                            if (BaseApplication.getHomeData() != null) {
                                ((PropertyHomePresenter) presenter).loadIntegralOverview();
                            } else {
                                showLoginPrompt();
                            }
                            break;


                    }
                    // Runs for every house with biaoshi "2018", unknown names included. uploadData
                    // is serialized to JSON and sent to Umeng analytics under the key "param".
                    String s = GsonUtils2.getInstance().toJson(uploadData);
                    Map<String, Object> map = new HashMap<>();
                    map.put("param", s);
                    MobclickAgent.onEventObject(getContext(), "1edzuseh900b102hn4n6312rpdad", map);

                    // An empty openUrl means the case already acted or the name was unknown.
                    if (!TextUtils.isEmpty(openUrl)) {
                        // Checks the built URL, whose base is the company URL, for an http prefix.
                        // A failure returns with a message after the analytics event has already
                        // been sent.
                        boolean flag = openUrl.startsWith("http");
                        if (!flag) {
                            showFailure("物业信息不全");
                            return;
                        }
                        // Appended after the prefix check, so every H5 page built above also gets
                        // the app type and version.
                        openUrl += "&appType=ZHYJ&appVersionName=" + AppUtils.getAppVersionName();

                        Intent intent = new Intent(getActivity(), WebWYActivity.class);
                        intent.putExtra("wy_url", openUrl);
                        if (!TextUtils.isEmpty(rightUrl)) {
                            intent.putExtra("url_right_title", rightUrl);
                            intent.putExtra("right_title", rightTitle);
                        }
                        // With SINGLE_TOP, a WebWYActivity already on top of the task receives the
                        // intent in onNewIntent instead of a new instance being started.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                } else {
                    // The entry's name decides the screen (the grid position did, which opened the wrong
                    // screen for the built-in entries). Unknown names do nothing.
                    switch (bean.getName()) {
                        case "公告通知":
                        case "消息通知":
                            openActivity(WYNoticeActivity.class);
                            break;
                        // This entry and the next both open ComplainRepairsActivity and differ
                        // only in the ROOMID value passed in.
                        case "报事报修":
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("ROOMID", 10002);
                            openActivity(ComplainRepairsActivity.class, bundle1);
                            break;
                        case "投诉举报":
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("ROOMID", 10003);
                            openActivity(ComplainRepairsActivity.class, bundle2);
                            break;
                        case "呼叫物业":
                            ((PropertyHomePresenter) presenter).loadProperty(home.getPropertyId());
                            break;
                        case "费用查缴":
                            MobclickAgent.onEvent(getContext(), "feiyongchajiao");
                            // The key from the presenter becomes WebActivity's play_url. "问卷调查"
                            // below follows the same pattern with getPropertyKey.
                            String key = ((PropertyHomePresenter) presenter).getHouseKey();
                            Bundle bundle = new Bundle();
                            bundle.putString("play_url", key);
                            openActivity(WebActivity.class, bundle);
                            break;
                        case "小区活动":
                            openActivity(WYEventActivity.class);
                            break;
                        // Passes the selected house, read again from DbUtil, to the presenter
                        // instead of opening a screen here.
                        case "小区动态":
                            ((PropertyHomePresenter) presenter).bindHouseInfo(DbUtil.getSelectedDataBean());
                            break;
                        case "人脸采集":
                            openActivity(FaceCollectHomeNewActivity.class);
                            break;
                        case "扫码充电":
                            openActivity(MainSmartRechargeActivity.class);
                            break;
                        case "积分签到":
                            ((PropertyHomePresenter) presenter).loadIntegralOverview();
                            break;
                        case "投票表决":
                            openActivity(VoteActivity.class);
                            break;
                        case "问卷调查":
                            String playUrl = ((PropertyHomePresenter) presenter).getPropertyKey();
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("play_url", playUrl);
                            openActivity(WebActivity.class, bundle3);
                            break;
                        case "访客邀约":
                            ((PropertyHomePresenter) presenter).checkInvitePermission();
                            break;
                    }
                }
            }


        });
    }


    /**
     * Centers a LoginPromptPopup over the activity's decor view with clipping off. The fragment
     * must be attached, since getActivity() is dereferenced.
     */
    private void showLoginPrompt() {
        LoginPromptPopup loginPromptPopup = new LoginPromptPopup(getContext());
        loginPromptPopup.setClippingEnabled(false);
        loginPromptPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * The dialog opens when either number is set, and both numbers are passed in; the toast
     * appears only when both are empty. For example, pMobile empty and hMobile "123" still opens
     * the dialog.
     */
    @Override
    public void showPropertyContact(CallPropertyResultBean.DataBean data) {
        String pNumber = data.getpMobile();
        String mNumber = data.gethMobile();
        if (TextUtils.isEmpty(pNumber) && TextUtils.isEmpty(mNumber)) {
            ToastUtils.showShort("物业暂未设置");
        } else {
            new DialogHelpers.DialogBuilder(getContext()).setPMobile(pNumber).setHMobile(mNumber).create().show();
        }
    }


    /**
     * Expects a JSON array whose first element is itself an array of work time and phone:
     * [["9-17","123"]] gives phone "123". Malformed input is logged and leaves phone empty, which
     * leads to the toast.
     */
    @Override
    public void handlePropertyPhone(String result) {
        String phone = "";
        try {
            JSONArray jsonArray = new JSONArray(result);
            JSONArray jsonArray2 = jsonArray.getJSONArray(0);
            String workTime = jsonArray2.getString(0);
            phone = jsonArray2.getString(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(phone)) {
            showDialog("物业电话", phone);
        } else {
            ToastUtils.showShort("该物业未设置手机号");
        }
    }

    /**
     * Reuses the dialog already added under the tag "DDIALOG", so repeated results do not stack
     * dialogs. Only a newly created dialog gets this fragment as listener. updateMessage then puts
     * the latest title and number into either one.
     */
    private void showDialog(String title, String message) {
        dialog = (MessageDialogFragment) getChildFragmentManager().findFragmentByTag("DDIALOG");
        if (dialog == null) {
            dialog = (MessageDialogFragment) MessageDialogFragment.newInstance(title, message, 111);
            dialog.setListener(this);
        }
        if (!dialog.isAdded()) {
            dialog.show(getChildFragmentManager(), "DDIALOG");
        }
        dialog.updateMessage(title, message);
    }

    /**
     * Dials the number shown in the dialog. ACTION_DIAL opens the dialer with the number filled in
     * and does not place the call itself.
     */
    @Override
    public void onPositiveClick() {
        if (dialog != null) {
            String phone = dialog.getContent();
            if (!TextUtils.isEmpty(phone)) {
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                startActivity(phoneIntent);
            }
        }
    }

    /**
     * Presenter callback; the fragment responds by opening MyKeysShareActivity.
     */
    @Override
    public void onHomeDataLoaded() {
        openActivity(MyKeysShareActivity.class);
    }

    /**
     * The overview bean travels under the key spelled "userIntehralResponse", and the reading side
     * must use that same spelling. The integral name saved in AppPrefs goes with it.
     */
    @Override
    public void showIntegralShop(IntegralOverviewBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userIntehralResponse", bean);
        bundle.putString("IntegralName", AppPrefs.getIntegralName());
        openActivity(IntegralShopActivity.class, bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The jump path is appended to the company URL and the query continues with '&', so the path
     * must already carry a '?'. For example, path "p.do?a=1" gives base + "p.do?a=1&userId=...".
     * The property id is sent twice, as pid and propertyId.
     */
    private void openWebPage(WyTopModelResponse.DataBean.ChooseDataBean model) {
        UserBean userBean = BaseApplication.getCurrentUser();
        String url = BaseApplication.getCompanyUrl() + model.getJumpPath();
        UserHomeBean.DataBean data = DbUtil.getSelectedDataBean();
        url += "&userId=" + userBean.getUserId() + "&pid=" + data.getPropertyId() + "&phone=" + userBean.getPhone() + "&propertyId=" + data.getPropertyId() + "&nickname=" + Uri.encode(userBean.getUserName()) + "&typeForH5=Android&appType=ZHYJ&appVersionName=" + AppUtils.getAppVersionName();
        String rightName = "";
        String rightUrl = "";
        // A right-top link is added only when the entry defines one; its URL follows the same base
        // + path + '&' rule.
        if (!TextUtils.isEmpty(model.getRighTopUrl())) {
            rightUrl = BaseApplication.getCompanyUrl() + model.getRighTopUrl() + "&appUserId=" + userBean.getUserId() + "&pid=" + data.getPropertyId() + "&typeForH5=Android&phone=" + userBean.getPhone() + "&isWxOrApp=2";
            rightName = model.getRighTopName();
        }
        Intent intent = new Intent(getActivity(), WebWYActivity.class);
        intent.putExtra("wy_url", url);
        if (!TextUtils.isEmpty(rightUrl)) {
            intent.putExtra("url_right_title", rightUrl);
            intent.putExtra("right_title", rightName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);


    }


}
