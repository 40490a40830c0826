/*
 * Pairs a model that sends the card-list and card-application requests, each reporting back
 * through a presenter callback, with a view that receives the parsed list of cloud parking cards.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarCloudCardResponse;

import java.util.List;

public class CarCardContract {
    public interface CarCardModel{
        void requestCarCards(BasePresenter<CarCardView>.PresenterCallback callback);

        void applyCard(String vehicleNo, String months, String houseId, BasePresenter<CarCardView>.PresenterCallback callback);
    }
    public interface CarCardView extends BaseView{
        void showCarCards(List<CarCloudCardResponse.DataBean> data);
    }
}
