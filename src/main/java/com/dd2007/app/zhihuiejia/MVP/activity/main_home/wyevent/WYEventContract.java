/*
 * Declares the two sides of the activity list screen. The model fetches events for a house and
 * reports through a presenter callback, and the view receives the events together with a count
 * list matched by position.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventResponse;

import java.util.List;

public class WYEventContract {
    public interface WYEventModel{
        /**
         * PresenterCallback is an inner class of BasePresenter<WYEventView>, so only a presenter
         * of this view can supply one.
         */
        void requestEvents(String id, BasePresenter<WYEventView>.PresenterCallback callback);
    }

    public interface WYEventView extends BaseView {
        /**
         * nums holds one count per entry of events, at the same index.
         */
        void showEvents(List<WYEventResponse> events, List<Integer> nums);
    }
}
