/*
 * Drives the withdrawal steps: loadConfig checks for a pay password, verifyPayPassword checks the
 * entered one, submitWithdraw builds the request map and asks for a signature, and submitSigned
 * sends the map with that signature. Each step passes a new callback bound to this presenter, and
 * those callbacks call back into the view or the next step.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.Tixian;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;

import java.util.Map;

public class TiXianPresenter extends BasePresenter<TiXianContract.TiXianView> implements BasePresenter.RequestCallback {

    private TiXianContract.TiXianModel model;

    public TiXianPresenter(String tag) {
        model = new TiXianModelImpl(tag);
    }

    /**
     * Written by submitWithdraw and read by EncryptCallback when the signing reply arrives, so it
     * must still hold the map the signature was made for.
     */
    Map<String, String> params;

    public void verifyPayPassword(String payPwd) {
        model.verifyPayPassword(payPwd, new PayPwdCheckCallback(this));
    }

    public void submitWithdraw(String account, String amount, String payeeName) {
        UserBean bean = BaseApplication.getCurrentUser();
        params = SignUtil.createParams();
        params.put("userId", bean.getUserId());
        params.put("appType", "ZHYJ");
        params.put("money", amount);
        params.put("account", account);
        params.put("caozuorenId", bean.getUserId());
        params.put("caozuoren", bean.getUserName());
        model.submitWithdraw(params, new EncryptCallback(this));
    }

    public void submitSigned(Map<String, String> params, String sign) {
        model.submitSigned(params, sign, new WithdrawCallback(this));
    }


    public void loadConfig() {
        model.loadConfig(new PayPwdStateCallback(this));
    }

    @Override
    public void onSuccess(String response, int id) {

    }

    @Override
    public void onFailure(String error, int errorCode, int id) {

    }

}
