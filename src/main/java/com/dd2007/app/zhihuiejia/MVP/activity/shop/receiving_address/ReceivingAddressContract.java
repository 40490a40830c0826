/*
 * Declares the two sides the presenter sits between: a view that receives the loaded address list,
 * and a model that fetches and saves addresses. The model reports each result through a
 * PresenterCallback bound to the presenter.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AddressBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import java.util.List;

public class ReceivingAddressContract {
    interface AddressView extends BaseView {
        void showAddresses(List<UserAddressResponse.DataBean> addresses);
    }

    interface AddressModel {
        void fetchAddresses(BasePresenter<AddressView>.PresenterCallback addressCallback);

        void saveAddress(AddressBean addressInfo, BasePresenter<AddressView>.PresenterCallback addressCallback);
    }

}
