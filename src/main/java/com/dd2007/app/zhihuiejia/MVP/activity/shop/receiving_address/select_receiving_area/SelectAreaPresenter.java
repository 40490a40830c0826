/*
 * Turns area-list responses into calls on the area picker view. Both load methods ask the model
 * for the children of one area id. loadAreas shows those children as the current list.
 * loadSubAreas passes the tapped area and its children to the view, so the view can go one level
 * deeper or finish. On a network error and on any response, the view's onRequestComplete is
 * called, so the activity can take tab taps again.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.select_receiving_area;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AreaDataBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.GetAreaDataResponse;

import okhttp3.Call;

public class SelectAreaPresenter extends BasePresenter<SelectReceivingAreaContract.AreaView> {
    private SelectReceivingAreaContract.AreaModel model;

    public SelectAreaPresenter(String tag) {
        super(false);
        model=new AreaModelImpl(tag);
    }

    public void loadAreas(String parentId){
        model.fetchAreas(parentId, new PresenterCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().onRequestComplete();
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                GetAreaDataResponse res=GetAreaDataResponse.parseToT(response,GetAreaDataResponse.class);
                // This call comes before the null and state checks, so the view is released even
                // when the body can't be parsed or reports a failure.
                getView().onRequestComplete();
                if(res==null) return;
                // When the state is false, the server message is shown and the current list stays
                // as it is.
                if(!res.isState()){
                    getView().showError(res.getMsg());
                    return;
                }
                getView().showAreas(res.getData());
            }
        });
    }

    public void loadSubAreas(AreaDataBean bean){
        model.fetchAreas(bean.getAreaId(), new PresenterCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().onRequestComplete();
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                GetAreaDataResponse res=GetAreaDataResponse.parseToT(response,GetAreaDataResponse.class);
                getView().onRequestComplete();
                if(res==null) return;
                if(!res.isState()){
                    getView().showError(res.getMsg());
                    return;
                }
                // The tapped bean comes from the closure because the response carries only its
                // children.
                getView().onAreaChosen(bean,res.getData());
            }
        });
    }
}
