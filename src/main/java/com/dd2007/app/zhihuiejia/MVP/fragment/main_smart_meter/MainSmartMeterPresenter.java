/*
 * Turns the selected home into a single meter request and passes the parsed reply on to the view.
 * A failed state shows the server message, a reply that cannot be parsed is dropped, and a success
 * passes the meter list, which may be null, to showMeters.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_meter;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterViewDataResponse;

public class MainSmartMeterPresenter extends BasePresenter<MainSmartMeterContract.MeterView> {

    private MainSmartMeterContract.MeterModel model;

    public MainSmartMeterPresenter(String tag) {
        super(false);
        model = new MainSmartMeterModelImpl(tag);
    }

    public void loadMeters(UserHomeBean.DataBean home) {
        // The key joins propertyId and wycompanyId with "==", so property 12 of company 7 gives
        // "12==7".
        model.loadMeters(home.getPropertyId() + "==" + home.getWycompanyId(), new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                MeterViewDataResponse bean = JsonUtils.parseToT(response, MeterViewDataResponse.class);
                if (bean == null) {
                    return;
                }
                if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                    return;
                }
                getView().showMeters(bean.getData());
            }
        });
    }
}
