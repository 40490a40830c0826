/*
 * Declares the welcome screen's view and model interfaces: the view adds a session-expired
 * callback, and the model clears cached user data and reports an ad record, with the result going
 * to a presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.welcome;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

/**
 * Describe: 描述   欢迎页面
 */

public class WelcomeContract {
    public interface WelcomeView extends BaseView {
        @Override
        void onSessionExpired();
    }

    public interface WelcomeModel {
        void clearCache();

        void reportAdRecord(String putOfRecordId, String type, BasePresenter<WelcomeView>.PresenterCallback callback);
    }
}
