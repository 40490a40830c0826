/*
 * Runs one payment on a translucent screen. The intent's PayMapBean supplies the pay URL and the
 * form params, and a first request sends the params needed to fetch the user's pay accounts.
 * onOtherPlatAccounts opens a pay-way board. Its result picks an account and adds that account's
 * fields to params, then asks for a password, launches a mini program, or posts params to the pay
 * URL. The server reply is routed to an Alipay, WeChat, unified-plugin or web-page flow. Every
 * reported outcome goes through showPayResult or the cancel branch of onActivityResult, both of
 * which finish this screen and post an AppPayResultEvent on EventBus.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord.InputPwdActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.PayWayBoard.PayWayBoard;
import com.dd2007.app.zhihuiejia.MVP.activity.WebOrder.WebActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.WebOrder.WebGDActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventBusWxpayState;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AppUnifiedorderResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.OtherPlatAccountResponse;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppPayAndPayTypePortalActivity extends BaseActivity implements com.chinaums.pppay.unify.UnifyPayListener, AppPayContract.AppPayView {

    /**
     * Form fields for the pay request, taken from the PayMapBean and then filled in place with
     * account, user and amount fields before they are posted or serialized.
     */
    private Map<String, String> params;
    /**
     * Created lazily by aliPay or payMiniProgram and set to null in onDestroy.
     */
    private PayHandler handler;
    private IWXAPI wxApi;
    /**
     * "0", "1" or "2" from the pay-way board. It selects the account type and the unified-plugin
     * channel, and it is copied into every result event, so it may still be null there.
     */
    String payWay;
    private String payMoney, payState;
    /**
     * Filled by onOtherPlatAccounts and searched in onActivityResult for request 9002.
     */
    private List<OtherPlatAccountResponse.DataBean> otherPlatAccounts;
    /**
     * Set when payment continues outside this screen. onResume uses its order id and table date to
     * query the order status.
     */
    private AppUnifiedorderResponse.DataBean unifiedOrder;
    private String payChannel = ""; //yinlian：返回页面时查询订单状态
    private PayMapBean mapBean;
    /**
     * Set only by the WeChat result event. It stops onResume from reporting a failure when no
     * order is stored.
     */
    private boolean payResultReceived = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.half_black_bg);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handleIntent(getIntent());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only while payChannel is "yinlian". With a stored order it queries the order
        // status. Without one, as on the mini program path, it reports failure unless a WeChat
        // result has already arrived.
        if (payChannel.equals("yinlian")) {
            if (unifiedOrder == null) {
                if (!payResultReceived) {
                    showPayResult(false, "支付失败");
                }
            } else {
                ((PayPresenter) presenter).queryOrderStatus(unifiedOrder.getOrderId(),
                        unifiedOrder.getTableDate());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending Alipay result message before unregistering, so it is not delivered
        // after destruction.
        releaseHandler();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 处理intent携带的数据
     */
    private void handleIntent(Intent intent) {
        // A null intent or a missing map_bean throws. An empty params map shows a toast and
        // finishes without sending any request.
        if (null == intent) {
            throw new NullPointerException("CarPayAliWx intent is null");
        }
        mapBean = (PayMapBean) intent.getSerializableExtra("map_bean");
        payMoney = intent.getStringExtra("payMoney");
        payState = intent.getStringExtra("payState");
        if (null == mapBean) {
            throw new NullPointerException("CarPayAliWx mapBean is null");
        }
        params = mapBean.getMap();
        if (params.size() == 0) {
            ToastUtils.showShort("支付参数为空，请重新尝试");
            finish();
            return;
        }
        params.containsKey("payUse");
        // The account query gets its own map: companyId and houseId only when present, payScence,
        // typePay renamed to type, and a fixed appType. A missing payScence or typePay is stored
        // as null.
        Map<String, String> requestMap = new HashMap<>();
        if (params.containsKey("companyId")) {
            requestMap.put("companyId", params.get("companyId"));
        }
        if (params.containsKey("houseId")) {
            requestMap.put("houseId", params.get("houseId"));
        }
        requestMap.put("payScence", params.get("payScence"));
        requestMap.put("type", params.get("typePay"));
        requestMap.put("appType", "ZHYJ");
        ((PayPresenter) presenter).requestPayParams(requestMap);

        // Registers this screen as the plugin listener, so the plugin's outcome arrives in
        // onResult.
        com.chinaums.pppay.unify.UnifyPayPlugin.getInstance((Context) this).setListener(this);
    }

    protected PayPresenter newPresenter() {
        return new PayPresenter(tag);
    }

    /**
     * 支付宝
     */
    @Override
    public void aliPay(String orderInfo) {
        // payV2 blocks, so it runs on a new thread, and its result map returns to the main thread
        // as message 1.
        if (handler == null) {
            handler = new PayHandler(this);
        }
        // The thread posts to the handler captured here, not to the field that releaseHandler sets
        // to null.
        final PayHandler payHandler = handler;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(AppPayAndPayTypePortalActivity.this);
                Map<String, String> resultMap = aliPay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = resultMap;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Holds the activity weakly so a pending message does not keep a destroyed screen alive. If
     * the activity is gone, it only shows a retry toast.
     */
    private static class PayHandler extends Handler {

        private WeakReference<Activity> activityRef;
        private AppPayAndPayTypePortalActivity activity;

        public PayHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            activity = (AppPayAndPayTypePortalActivity) activityRef.get();
            if (activity == null) {
                ToastUtils.showShort("请重试");
                return;
            }
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                activity.handleAlipayResult(payResult.getResultStatus(), payResult.getResult());
            }
        }
    }

    private void handleAlipayResult(String resultStatus, String result) {
        // "9000" is reported as success and "6001" as cancel. Any other status, null included, is
        // reported as failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showShort("支付成功");
            showPayResult(true, "支付成功");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUtils.showShort("取消支付");
            showPayResult(false, "取消支付");
        } else {
            ToastUtils.showShort("支付失败");
            showPayResult(false, "支付失败");
        }
    }

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxPayResult(EventBusWxpayState state) {
        // The flag is set before reporting, so a later onResume does not post a second, failing
        // result.
        payResultReceived = true;
        showPayResult(state.isSuccess(), state.getState());
    }

    @Override
    public void showPayResult(boolean isSuccess, String state) {
        // Closes the screen, then posts the outcome. The event carries the amount, payState, the
        // current time string and, when non-empty, mainIds as the record id.
        finish();
        AppPayResultEvent event = new AppPayResultEvent(isSuccess, state, payWay, TimeUtils.getNowString());
        event.setMoney(payMoney);
        event.setPayState(payState);
        if (!TextUtils.isEmpty(params.get("mainIds"))) {
            event.setRecordId(params.get("mainIds"));
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Handler回收
     */
    private void releaseHandler() {
        if (null != handler && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler = null;
    }

    @Override
    public void onUnifiedOrder(AppUnifiedorderResponse.DataBean data) {
        // A non-empty mweb_url means an H5 page. The order and channel are stored so that
        // returning to this screen triggers a status query. Otherwise the prepay fields are sent
        // to WeChat as a PayReq.
        if (!TextUtils.isEmpty(data.getMweb_url())) { //H5支付
            unifiedOrder = data;
            payChannel = "yinlian";
            Bundle bundle = new Bundle();
            bundle.putString("play_url", data.getMweb_url());
            openActivity(WebActivity.class, bundle);
        } else {
            wxApi = WXAPIFactory.createWXAPI(this, data.getAppid(), false);
            PayReq payReq = new PayReq();
            payReq.appId = data.getAppid();
            payReq.partnerId = data.getPartnerid();
            payReq.prepayId = data.getPrepayid();
            payReq.packageValue = data.getPackageX();
            payReq.nonceStr = data.getNoncestr();
            payReq.timeStamp = data.getTimestamp();
            payReq.sign = data.getSign();
            wxApi.sendReq(payReq);
        }
    }

    @Override
    public void onWebOrder(String webUrl) {
        // Finishes right after opening the page, so this path posts no result event from here.
        Bundle bundle = new Bundle();
        bundle.putString("play_url", webUrl);
        openActivity(WebGDActivity.class, bundle);
        finish();
    }

    /**
     * 银联支付
     */
    @Override
    public void onUnionPayOrder(AppUnifiedorderResponse.DataBean data) {
        unifiedOrder = data;
        payChannel = "yinlian";
        com.chinaums.pppay.unify.UnifyPayRequest unionPayRequest = new com.chinaums.pppay.unify.UnifyPayRequest();
        // Way "1" sends channel "02" and way "2" sends "01". Any other way leaves the channel
        // unset. payData is the JSON of the order's app pay request.
        if ("1".equals(payWay)) {
            unionPayRequest.payChannel = "02";
        } else if ("2".equals(payWay)) {
            unionPayRequest.payChannel = "01";
        }
        unionPayRequest.payData = GsonUtils2.getInstance().toJson(data.getAppPayRequest());
        com.chinaums.pppay.unify.UnifyPayPlugin.getInstance((Context) this).sendPayRequest(unionPayRequest);
    }

    @Override
    public void onOtherPlatAccounts(String accountArray) {
        // Keeps the parsed list for matching the board's choice and passes the raw JSON and the
        // amount to the board under request code 9002.
        OtherPlatAccountResponse result = JsonUtils.parseToT(accountArray, OtherPlatAccountResponse.class);
        otherPlatAccounts = result.getData();
        Intent intent = new Intent(AppPayAndPayTypePortalActivity.this, PayWayBoard.class);
        intent.putExtra("board_money", payMoney);
        intent.putExtra("otherPlatAccount", accountArray);
        startActivityForResult(intent, 9002);
    }

    @Override
    public void requestPay() {
        // Clears the channel so returning to this screen does not start a status query, then posts
        // the current params.
        payChannel = "";
        ((PayPresenter) presenter).postToUrl(mapBean.getUrl(), params);
    }

    public void payMiniProgram() {

        if (handler == null) {
            handler = new PayHandler(this);
        }
        // The channel is set only after 2000 ms, so an onResume that runs just as WeChat opens
        // does nothing. A later one, with no stored order, reports failure unless a WeChat result
        // has arrived.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                payChannel = "yinlian";
            }
        }, 2000);

        // The user token and id, a houseId from the home data when absent, the pay URL and the
        // amount are added, and the whole map is sent as JSON in the path's datas query.
        UserBean user = BaseApplication.getCurrentUser();
        params.put("token", user.getMobileToken());
        params.put("userId", user.getUserId());
        if (!params.containsKey("houseId")) {
            if (BaseApplication.getHomeData() != null) {
                params.put("houseId", BaseApplication.getHomeData().getHouseId());
            }
        }
        params.put("payUrl", mapBean.getUrl());
        params.put("totalfee", payMoney);

        IWXAPI api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.Wechat_APPID)); // appId 填移动应用(App)的 AppId
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/apppay/apppay?datas=" + GsonUtils2.getInstance().toJson(params);  //拉起小程序页面的带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }

    @Override
    public void onPayUrlOrder(AppUnifiedorderResponse.DataBean data) {
        unifiedOrder = data;
        payChannel = "yinlian";
        Bundle bundle = new Bundle();
        bundle.putString("play_url", data.getPAYURL());
        openActivity(WebActivity.class, bundle);
    }

    @Override
    public void onResult(String result_code, String msg) {
        // Only result code "0000" counts as success. The plugin's message becomes the reported
        // state.
        if (result_code.equals("0000")) {
            showPayResult(true, msg);
        } else {
            showPayResult(false, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, from the board or from the password screen, closes this
        // screen and posts a cancel event.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9002) {
                if (data != null) {
                    payWay = data.getStringExtra("pay_way");
                    OtherPlatAccountResponse.DataBean account = null;
                    // Takes the first account whose userPayType matches the chosen way: "0" needs
                    // 8, "1" needs 7 and "2" needs 6. For example, way "1" with types [8, 7] picks
                    // the second account. If nothing matches, no further step runs and the screen
                    // stays open.
                    for (int i = 0; i < otherPlatAccounts.size(); i++) {
                        OtherPlatAccountResponse.DataBean accountTemp = otherPlatAccounts.get(i);
                        if ("0".equals(payWay)) { //跳转到密码支付页面
                            if (accountTemp.getUserPayType() == 8) {
                                account = accountTemp;
                                break;
                            }
                        } else if ("1".equals(payWay)) {
                            if (accountTemp.getUserPayType() == 7) {
                                account = accountTemp;
                                break;
                            }
                        } else if ("2".equals(payWay)) {
                            if (accountTemp.getUserPayType() == 6) {
                                account = accountTemp;
                                break;
                            }
                        }
                    }
                    if (account != null) {
                        // The chosen account's fields join params so the pay request identifies
                        // the merchant account and channel.
                        params.put("appType", "ZHYJ");
                        params.put("payType", "" + account.getPayType());
                        params.put("mchMsgId", account.getId());
                        params.put("userPayType", "" + account.getUserPayType());
                        params.put("payCanalType", "" + account.getPayCanalType());
                        if ("0".equals(payWay)) {
                            Intent intent = new Intent(AppPayAndPayTypePortalActivity.this, InputPwdActivity.class);
                            startActivityForResult(intent, 1001);
                        } else {
                            // payType 12 goes to the mini program. Any other payType posts to the
                            // pay URL with the channel cleared.
                            if ("12".equals("" + account.getPayType())) {
                                payMiniProgram();
                            } else {
                                payChannel = "";
                                ((PayPresenter) presenter).postToUrl(mapBean.getUrl(), params);
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort("data is null");
                }
            } else if (requestCode == 1001) {
                // The password comes from InputPwdActivity and is sent together with the amount.
                String pwd = data.getStringExtra("pwd");
                ((PayPresenter) presenter).payWithPassword(payMoney, pwd);
            }
        } else {
            finish();
            AppPayResultEvent event = new AppPayResultEvent(false, "取消支付", payWay, TimeUtils.getNowString());
            event.setMoney(payMoney);
            event.setPayState(payState);
            if (!TextUtils.isEmpty(params.get("mainIds"))) {
                event.setRecordId(params.get("mainIds"));
            }
            EventBus.getDefault().post(event);
        }
    }

}
