/*
 * Loads one page of group items and reports it to the shops view; false is passed as
 * BasePresenter's showLoading flag. The callback runs the base handling, then parses the body. A
 * null parse result or a missing view drops the reply. Otherwise the server message goes to
 * showFailure, or the whole bean goes to showShops.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.marketing.shopIntegral;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralAueryItemsPreferentialBean;

import java.util.Map;

import okhttp3.Call;

public class ShopsPresenter extends BasePresenter<IntegralShopsContract.ShopsView> {
    private IntegralShopsContract.ShopsModel model;

    public ShopsPresenter(String tag) {
        super(false);
        model = new ShopsModelImpl(tag);
    }

    public void loadShops(Map<String, String> params) {
        model.loadShops(params, new PresenterCallback() {
            @Override
            public void onResponse(Object object, int code) {
                handleResponse((String) object, code);
            }

            @Override
            public void onError(Call request, Exception e, int code) {
                super.onError(request, e, code);
            }

            @Override
            public void handleResponse(String body, int code) {
                // The base handling runs before parsing, so it runs even for bodies that fail to
                // parse.
                super.handleResponse(body, code);
                IntegralAueryItemsPreferentialBean bean = JsonUtils.parseToT(body, IntegralAueryItemsPreferentialBean.class);
                if (bean == null) {
                    return;
                }

                // When getView() returns null, the response is dropped before any
                // show call.
                if (getView() == null) {
                    return;
                }

                if (!bean.isState()) {
                    // Failures use showFailure here, unlike the user page presenter, which calls
                    // showError.
                    getView().showFailure(bean.getMsg());
                    return;
                }
                getView().showShops(bean);
            }
        });
    }


}
