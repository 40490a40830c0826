/*
 * Turns the settings model's raw JSON replies into view calls. checkUpdate parses an UpdateBean
 * and, when its state is true, builds an UpdateContentBean for showUpdate. loadUserSetting reports
 * the message-sound flag and falls back to 0 on a null parse, a false state or a network error.
 * updateSoundSetting leaves both outcomes to the base callback's own handling.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UpdateBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UpdateContentBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserSettingResponse;

import okhttp3.Call;

public class SettingPresenter extends BasePresenter<SettingContract.SettingView> implements BasePresenter.RequestCallback{

    private SettingContract.SettingModel model;

    public SettingPresenter(String tag){
        super(false);
        model = new SettingModelImpl(tag);
    }

    public void checkUpdate(String version, String packageName, String xtType) {

        model.checkUpdate(version, packageName, xtType, new PresenterCallback(){
            @Override
            public void handleResponse(String response, int id) {


                UpdateBean updateBean = JsonUtils.parseToT(response, UpdateBean.class);
                if (updateBean == null){
                    return;
                }

                if (!updateBean.isState()) {
                    getView().showError(updateBean.getMsg());
                } else {

                    // The update time is split on spaces only when it contains one, so a day part
                    // and a time part separated by a space give just the day part. Otherwise the
                    // two-slot default array is used, and date[0] stays null.
                    String[] defualtDate = new String[2];
                    String[] date = defualtDate;
                    if (updateBean.getData().getUpdateTime().contains(" ")){
                        date = updateBean.getData().getUpdateTime().split(" ");
                    }

                    UpdateContentBean contentBean = new UpdateContentBean();
                    contentBean.setContent(updateBean.getMsg());
                    // The displayed version gets a "v" prefix, so a value of 3.1 becomes "v3.1".
                    contentBean.setVersion("v"+updateBean.getData().getValue());
                    contentBean.setDate(date[0]);

                    // Server state 1 maps to force-update value 2, and any other state is copied
                    // unchanged. So 0 stays 0, and both 1 and 2 end up as 2.
                    if (updateBean.getData().getStateX() == 1) {
                        contentBean.setIsForceUpdate(2);
                    } else {
                        contentBean.setIsForceUpdate(updateBean.getData().getStateX());
                    }

                    contentBean.setDownloadUrl(updateBean.getData().getUrl());

                    getView().showUpdate(contentBean);
                }
            }
        });
    }

    public void loadUserSetting(){

        model.loadUserSetting(new PresenterCallback(){
            @Override
            public void handleResponse(String response, int id) {

                // The loading indicator is hidden before parsing, so it also goes away when
                // parsing fails.
                getView().hideLoading();

                UserSettingResponse settingResponse = JsonUtils.parseToT(response, UserSettingResponse.class);
                // Each failure path reports 0, which leaves the message switch off;
                // showSoundSetting still attaches the switch listeners in that case.
                if (settingResponse == null){

                    getView().showSoundSetting(0);
                    return;
                }

                if (settingResponse.isState()){

                   getView().showSoundSetting(settingResponse.getData().getSetmembersound());
                }else {
                    getView().showSoundSetting(0);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error also reports 0 after the base handling, so the view attaches its
                // listeners on this outcome too.
                super.onError(call, e, id);
                getView().showSoundSetting(0);
            }
        });
    }

    public void updateSoundSetting(String soundSetting) {

        model.updateSoundSetting(soundSetting, new PresenterCallback(){
            @Override
            public void handleResponse(String response, int id) {
                // Both overrides only call the base callback, so no view method is called, and the
                // switch keeps whatever the user set whatever the reply.
                super.handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * onSuccess and onFailure have empty bodies; replies are handled in the per-request callbacks
     * above.
     */
    @Override
    public void onSuccess(String response, int reqId) {

    }

    @Override
    public void onFailure(String errorInfo, int errorCode, int reqId) {

    }
}
