/*
 * Shows the signed-in user's summary and routes every tap through one click listener. initData
 * runs on resume, whenever the tab is unhidden, and on an anewLogin event. It either resets the
 * page to the logged-out look or fills name and phone from the cached user and asks UserPresenter
 * for profile, balance, points and unread count. The presenter answers through the show methods,
 * which cache the data that onClick forwards to the next screen. Views are bound in onCreateView,
 * so initData and the presenter callbacks return early while they are unbound.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dd2007.app.zhihuiejia.MVP.activity.Tixian.TiXianActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.im.conversationList.ConversationListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.myhouse.MyHouseActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.setting.SettingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.ReceivingAddressActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral.IntegralShopActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon.CouponActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList.MyKeysListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.UserInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CheckUserMassageResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.MoneyAndScoreResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserInfoResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;

/**
 * 我的 (tab 4): shows the user's profile, wallet balance, points and unread messages as
 * UserPresenter loads them, and leads to the user's own pages (orders by state, coupons, balance
 * withdrawal, points, messages, house, keys, addresses, settings). Every entry needs a logged-in
 * user; logged out, the login prompt is shown instead.
 */
public class MainUserFragment extends BaseFragment<UserPresenter> implements UserContract.UserView, View.OnClickListener {

    /**
     * Order tabs of OrderTypeNewActivity ("show_num"), in its order: 全部, 待付款, 待发货, 待收货,
     * 已完成, 售后/退款.
     */
    private static final int[] ORDER_ENTRIES = {R.id.ll_all_orders, R.id.tv_order_unpaid, R.id.tv_order_unsent,
            R.id.tv_order_unreceived, R.id.tv_order_evaluate, R.id.tv_order_refund};

    /**
     * View references bound in onCreateView; null until then, which initData and the callbacks
     * test for.
     */
    private ImageView ivUserHead;
    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvBalance;
    private TextView tvIntegral;
    private TextView tvMessageCount;

    /**
     * Last loaded profile, points overview and balance; showLoggedOut clears all three, and
     * onClick forwards them to the profile, points and withdrawal screens.
     */
    private UserInfoResponse.DataBean userInfo;
    private IntegralOverviewBean integralOverview;
    private String balance;

    /**
     * Stores the tab name under "type"; it is not read in this class.
     */
    public static MainUserFragment newInstance(String tabName) {
        MainUserFragment fragment = new MainUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(tag, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events also arrive while the
        // tab is hidden or its view is gone; the isRegistered check avoids the exception EventBus
        // throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_user, container, false);
        ivUserHead = rootView.findViewById(R.id.iv_user_head);
        tvUserName = rootView.findViewById(R.id.tv_user_name);
        tvUserPhone = rootView.findViewById(R.id.tv_user_phone);
        tvBalance = rootView.findViewById(R.id.tv_balance);
        tvIntegral = rootView.findViewById(R.id.tv_integral);
        tvMessageCount = rootView.findViewById(R.id.tv_message_count);
        // Plain entries; the order entries are wired separately because their position in
        // ORDER_ENTRIES becomes the tab index passed on in onClick.
        int[] clickable = {R.id.ll_user_info, R.id.ll_balance, R.id.ll_integral, R.id.ll_coupon,
                R.id.ll_messages, R.id.ll_my_house, R.id.ll_my_keys, R.id.ll_address, R.id.ll_withdraw,
                R.id.ll_setting};
        for (int id : clickable) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        for (int id : ORDER_ENTRIES) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView only puts the bound views into the logged-out look; real data comes from
        // initData, which onResume runs right after.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab shows again over a closed screen (a withdrawal, a payment): what it shows may have changed.
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab is shown again: the user may have logged in or out, paid or read messages.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads after a login made from the one-key login screen, and the unread count after a
     * message was read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void anewLoginData(String event) {
        // A hidden tab ignores the event; onHiddenChanged reloads everything when it is shown
        // again anyway.
        if (isHidden()) {
            return;
        }
        if ("anewLogin".equals(event)) {
            initData();
        } else if ("refreshNotReadCount".equals(event) && BaseApplication.getCurrentUser() != null) {
            presenter.loadMessageCount();
        }
    }

    @Override
    protected void initView() {
        showLoggedOut();
    }

    @Override
    protected void initData() {
        // Can be reached from onHiddenChanged or an event before onCreateView has bound the views;
        // then there is nothing to fill.
        if (tvUserName == null) {
            return;
        }
        refreshLoginState();
        UserBean user = BaseApplication.getCurrentUser();
        if (user == null) {
            showLoggedOut();
            return;
        }
        // The cached user's name falls back to the phone when empty; showUserInfo may replace it
        // with the profile name once that arrives.
        tvUserName.setText(TextUtils.isEmpty(user.getUserName()) ? user.getPhone() : user.getUserName());
        tvUserPhone.setText(user.getPhone());
        // Four separate requests; each result comes back through the matching show method below.
        presenter.loadUserInfo();
        presenter.loadMoneyAndScore();
        presenter.loadIntegralOverview();
        presenter.loadMessageCount();
    }

    /**
     * Clears the cached profile, points and balance along with the views, so onClick forwards none
     * of them until new answers arrive.
     */
    private void showLoggedOut() {
        userInfo = null;
        integralOverview = null;
        balance = null;
        ivUserHead.setImageResource(R.mipmap.main_user_head);
        tvUserName.setText("登录/注册");
        tvUserPhone.setText("");
        tvBalance.setText("--");
        tvIntegral.setText("--");
        tvMessageCount.setVisibility(View.GONE);
    }

    @Override
    public void showUserInfo(UserInfoResponse.DataBean data) {
        // A null answer or unbound views leave the current display as it is.
        if (data == null || tvUserName == null) {
            return;
        }
        userInfo = data;
        // An empty profile name or head image keeps what initData or showLoggedOut put there;
        // Glide is bound to this fragment, so the load follows its lifecycle.
        if (!TextUtils.isEmpty(data.getName())) {
            tvUserName.setText(data.getName());
        }
        if (!TextUtils.isEmpty(data.getHeadImgUrl())) {
            Glide.with(this).load(data.getHeadImgUrl()).into(ivUserHead);
        }
    }

    @Override
    public void showMoneyAndScore(MoneyAndScoreResponse.DataBean data) {
        if (data == null || tvBalance == null) {
            return;
        }
        balance = data.getBalance();
        // An empty balance is shown as 0.00 but cached as empty; the withdrawal entry then sends
        // "0".
        tvBalance.setText(TextUtils.isEmpty(balance) ? "0.00" : balance);
    }

    @Override
    public void showMessageCount(String data) {
        if (tvMessageCount == null) {
            return;
        }
        // Example: "5" shows 5; "99" and "150" show 99+; "0", a negative number, "abc" or null
        // (parseLong throws NumberFormatException on null) hide the badge.
        long count = 0;
        try {
            count = Long.parseLong(data);
        } catch (NumberFormatException e) {
            // Anything but a number counts as no unread message.
        }
        if (count <= 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(count < 99 ? "" + count : "99+");
        }
    }

    /**
     * checkUserMessage is not requested by this tab; nothing here shows its result.
     */
    @Override
    public void showCheckUserMassage(CheckUserMassageResponse.DataBean data) {
    }

    @Override
    public void showIntegralOverview(IntegralOverviewBean overview) {
        if (overview == null || tvIntegral == null) {
            return;
        }
        integralOverview = overview;
        if (overview.getData() != null) {
            // Points show the overview's integralSurvey value; an overview without data is still
            // cached for onClick but leaves the text unchanged.
            tvIntegral.setText("" + overview.getData().getIntegralSurvey());
        }
    }

    @Override
    public void onClick(View view) {
        // One guard for every entry: logged out, any tap opens the login popup instead.
        if (BaseApplication.getCurrentUser() == null) {
            showPopupWindow();
            return;
        }
        int id = view.getId();
        // The index in ORDER_ENTRIES is the tab to open; for example tv_order_unsent is index 2,
        // the 待发货 tab.
        for (int i = 0; i < ORDER_ENTRIES.length; i++) {
            if (ORDER_ENTRIES[i] == id) {
                Bundle bundle = new Bundle();
                bundle.putInt("show_num", i);
                openActivity(OrderTypeNewActivity.class, bundle);
                return;
            }
        }
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.ll_user_info:
                // UserInfoActivity reads "userInfo" from the extras and loads it itself when absent.
                if (userInfo instanceof Serializable) {
                    // instanceof is false for null, so a profile not yet loaded is simply left out
                    // of the bundle.
                    bundle.putSerializable("userInfo", (Serializable) userInfo);
                }
                openActivity(UserInfoActivity.class, bundle);
                break;
            // The balance row and the withdraw button both open withdrawal with the cached
            // balance, or "0" when none was loaded.
            case R.id.ll_balance:
            case R.id.ll_withdraw:
                bundle.putString("data_string", TextUtils.isEmpty(balance) ? "0" : balance);
                openActivity(TiXianActivity.class, bundle);
                break;
            case R.id.ll_integral:
                // As with the profile, the overview goes in only when loaded and Serializable; the
                // configured points name is always added.
                if (integralOverview instanceof Serializable) {
                    bundle.putSerializable("userIntehralResponse", (Serializable) integralOverview);
                }
                bundle.putString("IntegralName", AppPrefs.getIntegralName());
                openActivity(IntegralShopActivity.class, bundle);
                break;
            case R.id.ll_coupon:
                openActivity(CouponActivity.class);
                break;
            case R.id.ll_messages:
                openActivity(ConversationListActivity.class);
                break;
            case R.id.ll_my_house:
                openActivity(MyHouseActivity.class);
                break;
            case R.id.ll_my_keys:
                // The key list cached by the door page (or the key screens).
                bundle.putString("MyLocksNewBean", AppPrefs.getDoorKeysJson());
                openActivity(MyKeysListActivity.class, bundle);
                break;
            case R.id.ll_address:
                bundle.putString("isUser", "isUser");
                openActivity(ReceivingAddressActivity.class, bundle);
                break;
            case R.id.ll_setting:
                openActivity(SettingActivity.class);
                break;
        }
    }
}
