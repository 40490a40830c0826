/*
 * Sends address and shop-list requests through a model built from the constructor's tag, and turns
 * each JSON string reply into calls on the view. Both callbacks hide loading first, then parse the
 * reply. A reply that fails to parse stops there. Data reaches the view only when the reply's
 * state flag is true, but the missing-address prompt depends only on the data list.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.localLive_HousekeepingTypeList;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import java.util.List;

/**
 * Routes requests through LocalLiveTypeListModel to the LocalLiveTypeListContract.View view.
 * Each response goes through handleResponse on the callback.
 */
public class LocalLivePresenter extends BasePresenter<LocalLiveTypeListContract.View> {

    /**
     * Built once in the constructor from the given tag; both load methods reuse this instance.
     */
    private LocalLiveTypeListModel model = null;

    public LocalLivePresenter(String tag) {
        super();
        model = new LocalLiveTypeListModel(tag);
    }

    //加载用户默认地址
    public void loadUserAddress(){
        model.loadUserAddress(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int code) {
                // The model must pass the reply as a String, because any other type makes this
                // cast throw ClassCastException.
                handleResponse((String) response, code);
            }
            @Override
            public void handleResponse(String contentString, int requestCode) {
                super.handleResponse(contentString, requestCode);
                // Loading is hidden before parsing, so the spinner clears even when the parse
                // fails and the method returns early.
                getView().hideLoading();
                UserAddressResponse localLiveResponse = UserAddressResponse.parseToT(contentString,
                        UserAddressResponse.class);
                // An unparseable reply shows nothing at all, not even the no-address prompt below.
                if (localLiveResponse == null) {
                    return;
                }
                if (localLiveResponse.isState()) {
                    List<UserAddressResponse.DataBean> userAddressList = localLiveResponse.getData();
                    if (userAddressList != null && userAddressList.size() > 0) {
                        // The loop does not break, so it keeps the last entry whose flag is 1. For
                        // flags [0, 1, 1] it picks index 2, and with no flagged entry it falls
                        // back to index 0.
                        UserAddressResponse.DataBean defaultAddressData = null;
                        //查找是否有默认地址
                        for (int i = 0; i < userAddressList.size(); i++) {
                            if (userAddressList.get(i).getDefaultAddress() == 1) {
                                defaultAddressData = userAddressList.get(i);
                            }
                        }
                        if (defaultAddressData == null) {
                            defaultAddressData = userAddressList.get(0);
                        }
                        getView().setUserAddress(defaultAddressData);
                    }
                } else {
                    // A false state shows the message, but the data check below still runs.
                    getView().showFailure(localLiveResponse.getMsg());
                }

                //提示新建默认地址
                if (localLiveResponse.getData() == null || localLiveResponse.getData().size() == 0){
                    // Runs whether state is true or false. For example, state true with an empty
                    // list skips setUserAddress and shows only this prompt.
                    getView().showNoAddress();
                }
            }
        });
    }


    //加载列表
    public void loadShopList(String addressName, String cate_id, String shop_name,
                             String distance_id, String limit_name,
                             String p_count) {
        // The six strings go to the model unchanged, so callers own page numbering and filter ids.
        model.loadShopList(addressName, cate_id, shop_name,
                distance_id, limit_name,
                p_count, new PresenterCallback() {
                    @Override
                    public void onResponse(Object response, int code) {
                        handleResponse((String) response, code);
                    }

                    @Override
                    public void handleResponse(String contentString, int requestCode) {
                        super.handleResponse(contentString, requestCode);

                        getView().hideLoading();
                        QueryShopListBean queryShopListBean =
                                JsonUtils.parseToT(contentString, QueryShopListBean.class);
                        if (queryShopListBean == null) {
                            return;
                        }
                        // A false state is dropped silently: loading is hidden, but the view gets
                        // no list and no failure message.
                        if (queryShopListBean.isState()) {
                            getView().showShopList(queryShopListBean);
                        }
                    }
                });
    }
}
