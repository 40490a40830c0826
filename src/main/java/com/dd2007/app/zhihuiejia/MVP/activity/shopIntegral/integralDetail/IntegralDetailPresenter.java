/*
 * Links the screen to the request model. loadDetail hands the query to the model, and its callback
 * parses the JSON reply into IntegralDetailListBean. The bean is forwarded to showDetailList only
 * when it parsed and its state flag is true. Otherwise no view method runs, so the shown list and
 * the activity's pageNum stay as they were. Errors go only to the base class handler.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralDetail;

import com.blankj.utilcode.util.GsonUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.DetailQueryParams;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralDetailListBean;

import okhttp3.Call;

public class IntegralDetailPresenter extends BasePresenter<IntegralDetailContract.DetailView> {

    private IntegralDetailModel model;

    public IntegralDetailPresenter(String str) {
        super(false);
        model = new IntegralDetailModel(str);
    }

    public void loadDetail(DetailQueryParams params) {
        model.requestDetail(params, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Parses the whole reply, including the page number and page count that
                // showDetailList uses for paging.
                IntegralDetailListBean bean = GsonUtils.fromJson(response, IntegralDetailListBean.class);
                // A reply that yields no bean is dropped without any call to the view.
                if (bean == null) {
                    return;
                }
                // A false state flag also means no view call, so the list is left untouched.
                if (bean.isState()) {
                    getView().showDetailList(bean);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

        });

    }
}
