/*
 * Declares the view and model roles of the settings screen. The view shows an update offer and the
 * message-sound switch state. The model loads and changes the user's settings and asks the server
 * whether a newer version exists, passing each reply to a presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UpdateContentBean;

public class SettingContract {


    public interface SettingView extends BaseView{

        //显示发现新版本的弹窗
        void showUpdate(UpdateContentBean contentBean);

        //展示是否开启消息提示音
        void showSoundSetting(int soundSetting);
    }

    public interface SettingModel{

        //获取用户配置
        void loadUserSetting(BasePresenter<SettingContract.SettingView>.PresenterCallback callback);
        //修改信息提示音开关设置
        void updateSoundSetting(String soundSetting, BasePresenter<SettingContract.SettingView>.PresenterCallback callback);

        //查看新版本
        void checkUpdate(String version, String packageName, String xtType, BasePresenter<SettingContract.SettingView>.PresenterCallback callback);
    }
}
