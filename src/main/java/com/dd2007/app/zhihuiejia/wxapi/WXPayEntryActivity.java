/*
 * An activity that hands its launching intent to the WeChat SDK, which calls back onReq or onResp
 * on this object. A pay response becomes an EventBusWxpayState post, and the activity closes
 * itself after any response.
 */
package com.dd2007.app.zhihuiejia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventBusWxpayState;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay entry: WeChat starts it with the pay result, which goes to the screen waiting for it
 * (AppPayAndPayTypePortalActivity, WebWYActivity) as EventBusWxpayState.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.Wechat_APPID), true);
        // handleIntent returns false for an intent the SDK does not handle, and the activity then
        // closes at once.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch before the SDK handles it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as success. A user cancel gets its own label, and any other code
            // gets the failure label; both carry success false.
            String state = resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功"
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消支付" : "支付失败";
            EventBus.getDefault().post(new EventBusWxpayState(resp.errCode == BaseResp.ErrCode.ERR_OK, state));
        }
        // The activity closes after every response, pay or not.
        finish();
    }
}
