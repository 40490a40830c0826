/*
 * Loads a shop's details for StoreInfoActivity. For each finished request, while the view is
 * attached, it makes one showStoreInfo call: with the data on success, otherwise with null, after
 * any server message. A null call still lets the activity build its goods tab.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosStoreInfoResponse;

import okhttp3.Call;

public class StoreInfoPresenter extends BasePresenter<StoreInfoContract.StoreInfoView> {

    private StoreInfoContract.StoreInfoModel model;

    public StoreInfoPresenter(String tag) {
        model = new StoreInfoModel(tag);
    }

    //店铺信息
    public void loadStoreInfo(String shopId) {
        model.requestStoreInfo(shopId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                CosStoreInfoResponse bean = JsonUtils.parseToT(response, CosStoreInfoResponse.class);
                if (bean != null && bean.isState()) {
                    getView().showStoreInfo(bean.getData());
                } else {
                    // An unparseable body shows no message but still leads to the null call below.
                    if (bean != null) {
                        getView().showFailure(bean.getMsg());
                    }
                    getView().showStoreInfo(null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors also end in showStoreInfo(null), so the page still gets its goods
                // tab.
                super.onError(call, e, id);
                if (getView() != null) {
                    getView().showStoreInfo(null);
                }
            }
        });
    }
}
