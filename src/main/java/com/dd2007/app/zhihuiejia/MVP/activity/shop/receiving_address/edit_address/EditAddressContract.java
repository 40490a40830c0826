/*
 * Declares the two sides of the edit-address MVP pair. The Model sends add, delete and update
 * requests and reports each reply through a presenter callback. The activity implements View,
 * whose onSaveSuccess the presenter calls after a successful server reply.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.edit_address;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AddressBean;

public class EditAddressContract {

    interface Model {
        /**
         * 添加收货地址
         *
         */
        void addAddress(AddressBean addressBean, BasePresenter<View>.PresenterCallback callback);

        /**
         * 删除收货地址
         *
         * @param addressId 地址id
         */
        void deleteAddress(String addressId, BasePresenter<View>.PresenterCallback callback);

        /**
         * 管理编辑收货地址
         *
         */
        void updateAddress(AddressBean addressBean, BasePresenter<View>.PresenterCallback callback);
    }

    interface View extends BaseView {
        void onSaveSuccess();
    }

}
