package com.dd2007.app.zhihuiejia.MVP.fragment.message.activity_inform;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ActivityInformBean;

import okhttp3.Call;

/**
 * Loads activity notices page by page and marks single notices read. Results go through the object
 * returned by getView().
 */
public class ActivityInformPresenter extends BasePresenter<ActivityInformContract.ActivityInformView> {

    private ActivityInformContract.ActivityInformModel model;

    public ActivityInformPresenter(String tag) {
        model = new ActivityInformModelImpl(tag);
    }

    /**
     *  加载活动通知列表
     */
    public void loadInformList(String pageIndex,String pageSize) {
        getView().showLoading();
        model.loadInformList(pageIndex,pageSize,new PresenterCallback(){
            @Override
            public void onResponse(Object json, int id) {
                // The body arrives as Object and is cast to String before it is handled.
                handleResponse((String) json, id);
            }

            @Override
            public void handleResponse(String json, int id) {
                super.handleResponse(json, id);
                ActivityInformBean response = JsonUtils.parseToT(json, ActivityInformBean.class);
                // A response that does not parse only closes the loading shown above; showList is
                // not called, so the list and refresh state stay as they were.
                if (response == null) {
                    getView().hideLoading();
                    return;
                }

                getView().showList(response);
            }
        });
    }

    /**
     * 设置消息为已读
     */
    public void markAsRead(String messageId) {
        model.markAsRead(messageId, new PresenterCallback() {
            @Override
            public void onResponse(Object json, int id) {
                handleResponse((String) json, id);
            }

            /**
             * error回调    onError
             */
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            /**
             * 处理返回的结果
             */
            @Override
            public void handleResponse(String json, int id) {
                // Loading is hidden and onRetry is called for every response, and the body is not
                // inspected.
                getView().hideLoading();
                getView().onRetry();
            }
        });
    }
}
