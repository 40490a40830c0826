package com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosStoreInfoResponse;

public class StoreInfoContract {

    public interface StoreInfoView extends BaseView {

        /**
         * 店铺信息; null when it could not be loaded (the goods are shown anyway).
         */
        void showStoreInfo(CosStoreInfoResponse.DataBean data);
    }

    public interface StoreInfoModel {

        void requestStoreInfo(String shopId, BasePresenter<StoreInfoView>.PresenterCallback callback);
    }
}
