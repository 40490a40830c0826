/*
 * Drives the card screen: fetchCarCards asks the model for the card list, and a CarCardCallback
 * parses it and pushes it to the view. applyCard submits an application and, on success, calls
 * fetchCarCards so the list is reloaded. Every response path checks getView() for null first,
 * because the view may be gone when the network call returns.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarCloudCardResponse;

import okhttp3.Call;

public class CarCardPresenter extends BasePresenter<CarCardContract.CarCardView> {
    private CarCardContract.CarCardModel model;

    public CarCardPresenter(String tag) {
        // The tag given here is passed down to the model's request builder.
        model = new CarCardModelImpl(tag);
    }

    public void fetchCarCards() {
        model.requestCarCards(new CarCardCallback());
    }

    /**
     * Applies for a monthly card; once the backend has it, the cards are fetched again so the view
     * shows the application's state.
     */
    public void applyCard(String vehicleNo, String months, String houseId) {
        model.applyCard(vehicleNo, months, houseId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Returning before hideLoading means a detached view is never touched.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                BaseResult result = BaseResult.parseToT(response, BaseResult.class);
                if (result != null && result.isState()) {
                    fetchCarCards();
                } else {
                    // A response that fails to parse shows a fixed parse-error text; a parsed
                    // failure shows the server's own message.
                    getView().showError(result == null ? "数据解析错误" : result.getMsg());
                }
            }
        });
    }

    class CarCardCallback extends PresenterCallback {

        @Override
        public void onResponse(Object response, int id) {
            handleResponse((String) response, id);
        }

        @Override
        public void handleResponse(String response, int id) {
            super.handleResponse(response, id);

            CarCloudCardResponse carCloudCardResponse = CarCloudCardResponse.parseToT(response, CarCloudCardResponse.class);
            if (getView() == null) {
                return;
            }
            getView().hideLoading();
            // A response that cannot be parsed only hides the loading indicator and shows no
            // error.
            if (carCloudCardResponse == null) {
                return;
            }
            if (!carCloudCardResponse.isState()) {
                getView().showError(carCloudCardResponse.getMsg());
                return;
            }
            // Null or empty data leaves the banners as they were rather than clearing them.
            if (carCloudCardResponse.getData() == null || carCloudCardResponse.getData().isEmpty()) {
                return;
            }
            getView().showCarCards(carCloudCardResponse.getData());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }
    }
}
