/*
 * Declares the requests the door page's model must make and the single callback its view must
 * accept.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_door_new;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

import java.util.Map;

public class MainSmartDoorNewContract {
    public interface MainSmartDoorNewModel {
        /**
         * Each request hands its result to the presenter's callback instead of returning a value.
         */
        void requestKeysInfo(BasePresenter<MainSmartDoorNewView>.PresenterCallback callback);
        void requestWithParams(Map<String, String> map, BasePresenter<MainSmartDoorNewView>.PresenterCallback callback);
        void reportAdRecord(String putofrecord, String type, BasePresenter<MainSmartDoorNewView>.PresenterCallback callback);
    }

    public interface MainSmartDoorNewView extends BaseView {
        /**
         * Receives the key list as a raw JSON string; the fragment stores it as is, without
         * parsing.
         */
        void showKeysData(String data);
    }
}
