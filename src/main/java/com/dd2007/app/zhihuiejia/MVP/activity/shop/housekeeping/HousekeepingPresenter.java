/*
 * Relays the screen's load requests to HousekeepingModel and turns JSON replies into view calls.
 * Each callback casts the response to a String, runs the base handling, hides the loading
 * indicator and parses. An unparseable reply stops with no view call. The address callback also
 * picks one address to show and reports an empty list separately.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.housekeeping;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopIconListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import java.util.List;

public class HousekeepingPresenter extends BasePresenter<HousekeepingContract.HousekeepingView> {
    private HousekeepingModel model;

    public HousekeepingPresenter(String presenterTag) {
        model = new HousekeepingModel(presenterTag);

    }

    /**
     * 加载店铺分类图标
     */

    public void loadIcons() {
        model.loadIcons(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String json, int id) {
                // Base handling runs before the loading indicator is hidden and the reply is
                // parsed.
                super.handleResponse(json, id);

                getView().hideLoading();
                QueryShopIconListBean bean = JsonUtils.parseToT(json, QueryShopIconListBean.class);
                // A null parse result ends the callback without notifying the view.
                if (bean == null) {
                    return;
                }
                getView().showIconList(bean);
            }
        });
    }

    /**
     * 加载店铺数据
     * @param areaId 用户的地址
     * @param condition 搜索值
     * @param distance 距离
     * @param sales 销量
     * @param pageNum 查询的页数
     */
    public void loadShops( String areaId, String condition, String distance, String sales, String pageNum) {
        // The view's showShopList uses the activity's own pageNum, not the page passed here, to
        // decide whether to replace or append.
        model.loadShops( areaId, condition, distance, sales,pageNum,new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String json, int id) {
                super.handleResponse(json, id);

                getView().hideLoading();
                QueryShopListBean bean = JsonUtils.parseToT(json, QueryShopListBean.class);
                if (bean == null) {
                    return;
                }
                getView().showShopList(bean);
            }
        });

    }

    public void loadUserAddress(){
        model.loadUserAddress(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String json, int id) {
                super.handleResponse(json, id);

                getView().hideLoading();
                UserAddressResponse userAddressResponse= UserAddressResponse.parseToT(json,UserAddressResponse.class);
                if (userAddressResponse==null){
                    return;
                }
                // The state flag separates a real address list from a server failure, which is
                // shown with its message.
                if (userAddressResponse.isState()) {
                    List<UserAddressResponse.DataBean> data = userAddressResponse.getData();
                    if (data!=null && !data.isEmpty()){

                        UserAddressResponse.DataBean defaultAddress=null;
                        // The loop does not stop at the first match, so the last entry flagged 1
                        // wins. For flags [0, 1, 1] the third address is shown; for [0, 0] none
                        // match and the first is used.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getDefaultAddress()==1){
                                defaultAddress=data.get(i);
                            }
                        }
                        if (defaultAddress==null){
                            defaultAddress=data.get(0);
                        }
                        getView().showAddress(defaultAddress);
                    }
                }else {
                    getView().showFailure(userAddressResponse.getMsg());
                }
                // This check is separate from the state branch, so a failed reply with no data
                // calls both showFailure and showEmptyAddress.
                if (userAddressResponse.getData()==null || userAddressResponse.getData().size()==0)
                { getView().showEmptyAddress();}
            }
        });
    }


}
