/*
 * Asks the model for hot search terms and parses the JSON reply into a SearchHotBean. It forwards
 * the bean to the view together with the search type that was requested. A reply with a false
 * state shows its message as an error instead.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.search;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.SearchHotBean;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements BasePresenter.RequestCallback {

    private SearchContract.SearchModel model;

    public SearchPresenter(String tag) {
        model = new SearchModelImpl(tag);
    }

    public void loadHotSearch(int searchType) {

        // The anonymous callback captures searchType, so each reply reaches the view tagged with
        // the type of its own request.
        model.loadHotSearch(searchType, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);

                getView().hideLoading();

                SearchHotBean hotBean = JsonUtils.parseToT(response, SearchHotBean.class);
                // A null parse result ends handling quietly; the loading indicator has already
                // been hidden above.
                if (hotBean == null){
                    return;
                }

                if (hotBean.isState()){

                    if (hotBean.getData() != null){
                        getView().showHotSearch(searchType, hotBean);
                    }
                }else {
                    getView().showError(hotBean.getMsg());
                }
            }
        });
    }

    @Override
    public void onSuccess(String response, int reqId) {

    }

    @Override
    public void onFailure(String errorInfo, int errorCode, int reqId) {

    }
}
