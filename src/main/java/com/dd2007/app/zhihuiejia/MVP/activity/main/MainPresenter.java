package com.dd2007.app.zhihuiejia.MVP.activity.main;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CheckIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataIntBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UpdateBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UpdateIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UpdateContentBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserHobbyListResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the main screen. Each method sends one request through MainModel and hands the
 * parsed result to the matching MainView method; failures stay quiet, since they come at start-up.
 */
public class MainPresenter extends BasePresenter<MainContract.MainView> {

    private MainContract.MainModel model;

    /**
     * Public hobby list, fetched by loadHobbyList and handed to the view once the new-user flow
     * reaches the hobby step (submitBirthday).
     */
    private List<UserHobbyBean> hobbyList;

    public MainPresenter(String tag, boolean showLoading) {
        super(showLoading);
        model = new MainModelImpl(tag);
    }

    /**
     * Reports an ad record (type "3" = click) for the ad the start page was opened from.
     */
    public void submitRecord(String putOfRecordId, String type) {
        // The model reads the house id from the selected home.
        if (BaseApplication.getHomeData() == null) {
            return;
        }
        model.reportAdRecord(putOfRecordId, type, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
            }
        });
    }

    /**
     * Loads the public hobby list and keeps it for the new-user flow.
     */
    public void loadHobbyList() {
        model.fetchInitData(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                UserHobbyListResponse bean = JsonUtils.parseToT(response, UserHobbyListResponse.class);
                if (bean != null && bean.isState()) {
                    hobbyList = bean.getData();
                }
            }
        });
    }

    /**
     * The birthday step of the new-user flow is done: the hobby choice comes next. The birthday
     * itself stays with the view, which sends it with saveUserProfile.
     */
    public void submitBirthday() {
        if (hobbyList != null) {
            if (getView() != null) {
                getView().onUserHobbyList(hobbyList);
            }
            return;
        }
        model.fetchInitData(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                UserHobbyListResponse bean = JsonUtils.parseToT(response, UserHobbyListResponse.class);
                if (bean == null || getView() == null) {
                    return;
                }
                if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                    return;
                }
                hobbyList = bean.getData();
                getView().onUserHobbyList(hobbyList);
            }
        });
    }

    /**
     * Saves gender, birthday and hobbies of a new user (updateIsNewUser).
     */
    public void saveUserProfile(String userId, String gender, String birthday, String hobbies) {
        model.updateUserHobby(userId, gender, birthday, hobbies, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
                if (bean == null || getView() == null) {
                    return;
                }
                if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                    return;
                }
                getView().onUpdateIsNewUser(JsonUtils.parseToT(response, UpdateIsNewUserBean.class));
            }
        });
    }

    /**
     * Loads the user's IM account (queryUserImAccount).
     */
    public void loadImAccount() {
        model.fetchImAccount(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                ImAccountResponse bean = JsonUtils.parseToT(response, ImAccountResponse.class);
                if (bean == null || !bean.isState() || bean.getData() == null || getView() == null) {
                    return;
                }
                getView().onImAccount(bean);
            }
        });
    }

    /**
     * Loads the number of unread messages for the badge on the user tab.
     */
    public void loadMessageCount() {
        if (BaseApplication.getCurrentUser() == null) {
            return;
        }
        model.fetchUnreadMessages(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                DataIntBean bean = JsonUtils.parseToT(response, DataIntBean.class);
                if (bean == null || !bean.isState() || getView() == null) {
                    return;
                }
                getView().onMessageCount(bean.getData() + "");
            }
        });
    }

    /**
     * Asks whether the user still has to go through the new-user flow (checkIsNewUser).
     */
    public void checkNewUser() {
        model.checkIsNewUser(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                CheckIsNewUserBean bean = JsonUtils.parseToT(response, CheckIsNewUserBean.class);
                if (bean == null || bean.getData() == null || getView() == null) {
                    return;
                }
                getView().onCheckIsNewUser(bean);
            }
        });
    }

    /**
     * Sends a door-open record that could not be uploaded before (saved by the key screens), and
     * clears the saved copy once the server accepts it.
     */
    public void refreshWithParams(Map params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        for (Object key : params.keySet()) {
            paramsMap.put(String.valueOf(key), String.valueOf(params.get(key)));
        }
        model.submitSignedForm(paramsMap, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
                if (bean != null && bean.isState()) {
                    AppPrefs.saveOpenRecord("");
                }
            }
        });
    }

    /**
     * Checks for a newer app version; the view opens the update screen when there is a download
     * URL.
     */
    public void checkAppVersion(String version, String appId, String platform) {
        model.checkAppUpdate(version, appId, platform, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                UpdateBean updateBean = JsonUtils.parseToT(response, UpdateBean.class);
                if (updateBean == null || !updateBean.isState() || updateBean.getData() == null || getView() == null) {
                    return;
                }
                UpdateBean.DataBean data = updateBean.getData();
                UpdateContentBean contentBean = new UpdateContentBean();
                contentBean.setContent(updateBean.getMsg());
                contentBean.setVersion("v" + data.getValue());
                String updateTime = data.getUpdateTime();
                if (updateTime != null) {
                    contentBean.setDate(updateTime.split(" ")[0]);
                }
                // State 1 from the server means a forced update, which the update screen reads
                // as 2 (as in SettingPresenter).
                contentBean.setIsForceUpdate(data.getStateX() == 1 ? 2 : data.getStateX());
                contentBean.setDownloadUrl(data.getUrl());
                getView().onUpdateContent(contentBean);
            }
        });
    }
}
