/*
 * Fetches a page of shops through MainHomeShopsModel and passes the outcome to the attached view.
 * loadShops gives the model the request parameters and a callback, whose onResponse routes into
 * handleResponse to parse the JSON into a ShopsBean. A response that does not parse is dropped
 * without notice. A bean whose state is false reaches the view through showFailure with its
 * message, and any other bean goes to showShops. The constructor passes its tag straight to the
 * model.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_shops;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;

import java.util.Map;

import okhttp3.Call;

public class MainHomeShopsPresenter extends BasePresenter<MainHomeShopsContract.ShopsView> {
    private MainHomeShopsContract.ShopsModel model;

    public MainHomeShopsPresenter(String tag){
        super(false);
        model = new MainHomeShopsModel(tag);
    }

    public void loadShops(Map<String, String> params1){
        model.loadShops(params1,new PresenterCallback(){

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);

                ShopsBean shopsBean = JsonUtils.parseToT(response, ShopsBean.class);
                if (shopsBean == null) {
                    return;
                }
                // A null from getView() drops the result.
                if (getView() == null) {
                    return;
                }
                if (!shopsBean.isState()) {
                    getView().showFailure(shopsBean.getMsg());
                } else {
                    getView().showShops(shopsBean);
                }
            }
        });
    }
}
