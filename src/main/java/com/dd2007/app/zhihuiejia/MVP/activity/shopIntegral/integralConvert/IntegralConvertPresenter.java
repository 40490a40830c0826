/*
 * Runs the points-exchange requests through its model and passes parsed results to the view. Every
 * response is cast to String and sent through the base handling before its body is parsed with
 * JsonUtils. A body that fails to parse is dropped.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConvert;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralCashCouponBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralQueryPreferentialBean;

public class IntegralConvertPresenter extends BasePresenter<IntegralConvertContract.ConvertView> {

    private IntegralConvertModel model;


    public IntegralConvertPresenter(String tag) {
        super(false);
        this.model = new IntegralConvertModel(tag);
    }

    public void loadPreferential(String preferentialId) {
        model.queryPreferential(preferentialId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Loading is hidden here but not in exchangeCoupon's handler.
                getView().hideLoading();
                IntegralQueryPreferentialBean resp = JsonUtils.parseToT(response, IntegralQueryPreferentialBean.class);
                if (resp == null) return;
                // When state is false nothing reaches the view, so a failed detail lookup shows no
                // message.
                if (resp.isState()) {
                    getView().showPreferentialInfo(resp);
                }
            }
        });
    }

    public void exchangeCoupon(String couponId) {
        model.exchangeCoupon(couponId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                IntegralCashCouponBean resp = JsonUtils.parseToT(response,IntegralCashCouponBean.class);
                if (resp == null)  {
                    return;
                }
                // Unlike the detail load, a failed exchange is reported through showFailure with
                // the server message.
                if (resp.isState()) {
                    getView().showCouponResult(resp);
                } else {
                    getView().showFailure(resp.getMsg());
                }
            }
        });
    }
}
