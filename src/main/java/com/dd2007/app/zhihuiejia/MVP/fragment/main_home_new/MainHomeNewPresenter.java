/*
 * Drives the home screen's network loads: each public method starts one MainHomeModel request with
 * an anonymous PresenterCallback, whose onResponse casts the body to String and passes it to
 * handleResponse, which parses the JSON and calls the view. State shared across methods lives
 * outside the presenter: BaseApplication statics (push token, current user, home data, company
 * URL, meter flag), the ad JSON cached in AppPrefs, and rows stored through DbUtil. loadAds and
 * loadTopModel check a BaseApplication value before any request and answer the view directly when
 * it is missing. loadUserHouses can promote a visitor user to a house user.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_new;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterViewDataResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserMessagesResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WyTopModelResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Home screen presenter. Each method hands a request to the MainHomeModel and turns the
 * reply into view calls. Parse failures and false states mostly end in an empty or null view state
 * rather than an error message.
 */
public class MainHomeNewPresenter extends BasePresenter<MainHomeContract.View>  {

    private MainHomeContract.Model model;

    /**
     * The flag goes to BasePresenter and the tag to the model, which is created once here and used
     * by every load method.
     */
    public MainHomeNewPresenter(String tag, boolean showHouseKeeper) {
        super(showHouseKeeper);
        model = new MainHomeModel(tag);
    }

    public void loadUserHouses() {
        model.loadUserHouses(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The cast assumes the model delivers the raw body as a String.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Runs after the base error handling so the view can finish its loading state even
                // though no houses arrive.
                getView().onHomeDataLoaded();
            }

            @Override
            public void handleResponse(String response, int id) {
                UserHomeBean userHomeBean = JsonUtils.parseToT(response, UserHomeBean.class);
                // An unparsable reply also deletes every cached UserHomeBean.DataBean row, so
                // houses from an earlier session are not shown again from the database.
                if (userHomeBean == null) {
                    getView().onHomeDataLoaded();
                    DbUtil.getDb().deleteAll(UserHomeBean.DataBean.class);
                    return;
                }
                // Needs both a true state and a non-empty list; an empty house list goes to the
                // same branch as a failed state.
                if (userHomeBean.isState()&&(userHomeBean.getData() != null&&!userHomeBean.getData().isEmpty())) {
                    // The old token must be read before the next line overwrites it; reading it
                    // afterwards would always give false and skip the identity change below.
                    boolean wasVisitor = "visitor".equals(BaseApplication.getPushToken());
                    BaseApplication.setPushToken("houseUser");
                    DbUtil.saveDataBeans(userHomeBean.getData());
                    getView().showHouses(userHomeBean.getData());
                    AppPrefs.setHouseUsersLoaded();
                    // Only a former visitor has its stored identity changed: the current user
                    // becomes houseUser in BaseApplication and is saved to the database.
                    if(wasVisitor){//游客身份改为业主
                        BaseApplication.setPushToken("houseUser");
                        UserBean bean = BaseApplication.getCurrentUser();
                        bean.setIdentity("houseUser");
                        BaseApplication.setCurrentUser(bean);
                        DbUtil.saveUser(bean);
                    }
                } else {
                    getView().onHomeDataLoaded();
                    // Passes null to showBanners, while the ad paths below pass an empty list.
                    getView().showBanners(null);
                }
            }
        });
    }



    /**
     * 加载当前小区下的广告
     */
    public void loadAds() {
        // With no home data there is no request: the cached ad JSON is cleared and both banners
        // and ads are shown empty.
        if (BaseApplication.getHomeData() == null) {
            AppPrefs.setAdListJson("");
            getView().showBanners(new ArrayList<>());
            getView().showAds(new ArrayList<>());
            return;
        }
        model.loadAds(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error is handled like a reply with no ads and also clears the cache.
                AppPrefs.setAdListJson("");
                getView().showBanners(new ArrayList<>());
                getView().showAds(new ArrayList<>());
            }

            @Override
            public void handleResponse(String response, int id) {
                AdListResponse adListResponse = JsonUtils.parseToT(response, AdListResponse.class);
                if (adListResponse == null) {
                    AppPrefs.setAdListJson("");
                    getView().showBanners(new ArrayList<>());
                    getView().showAds(new ArrayList<>());
                    return;
                }
                if (adListResponse.isState() && adListResponse.getData() != null) {
                    // When earlier ad JSON is cached, the popup, start page and details page
                    // indexes are copied from it into the new data. This keeps those positions
                    // across refreshes: if the cached popupIndex is 2, the new data gets 2
                    // whatever the server sent.
                    if (!TextUtils.isEmpty(AppPrefs.getAdListJson())) {
                        //有旧数据
                        AdListResponse.DataBean oldData = JsonUtils.parseToT(AppPrefs.getAdListJson(), AdListResponse.class).getData();
                        AdListResponse.DataBean newData = adListResponse.getData();
                        newData.setPopupIndex(oldData.getPopupIndex());
                        newData.setStartPageIndex(oldData.getStartPageIndex());
                        newData.setDetailspageIndex(oldData.getDetailspageIndex());
                    }
                    // Saved after the merge, so the next call reads the merged indexes back as its
                    // old data.
                    AppPrefs.setAdListJson(GsonUtils2.getInstance().toJson(adListResponse));
                    getView().showAdDetail(adListResponse.getData());
                } else {
                    AppPrefs.setAdListJson("");
                    getView().showBanners(new ArrayList<>());
                    getView().showAds(new ArrayList<>());
                }
            }
        });
    }

    public void saveHouseUsers(List<UserHomeBean.DataBean> data) {
        // The house list goes to the property info request, and the reply is read as meter view
        // data.
        model.loadPropertyInfo(data, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Loading is hidden before parsing, so it ends even when the reply cannot be
                // parsed.
                getView().hideLoading();
                MeterViewDataResponse entity = JsonUtils.parseToT(response, MeterViewDataResponse.class);
                if (entity == null) {
                    return;
                }
                // Only a true state sets the application flag; nothing in this method sets it back
                // to false.
                if (entity.isState()) {
                    BaseApplication.setMeterViewDataLoaded(true);
                }
            }
        });
    }

    /**
     * 加载首页条目分组
     * @param id
     */
    public void loadMainItemGroups(String id) {
        // Inside the callbacks, id refers to the int request id, which hides the String argument
        // of this method.
        model.loadMainItemGroups(id, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                CosMainItemsGroupResponse entity =JsonUtils.parseToT(response, CosMainItemsGroupResponse.class);
                if(entity == null) {
                    return;
                }
                // A null or false reply makes no view call, so the view keeps whatever groups it
                // already shows.
                if(!entity.isState()) {
                    return;
                }
                getView().showItemGroups(entity.getData());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void submitPair(String putOfRecordId, String type) {
        model.loadPutOfRecord(putOfRecordId, type, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 获取消息列表
     */
    public void loadUserMessages() {
        model.loadNewsBroadcast(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                // A reply that cannot be parsed and one with a false state both call onRetry, so
                // the view can offer a reload instead of showing an empty message list.
                UserMessagesResponse entity = JsonUtils.parseToT(response, UserMessagesResponse.class);
                if (entity == null) {
                    getView().onRetry();
                    return;
                }
                if (!entity.isState()) {
                    getView().onRetry();
                    return;
                }
                getView().showMessages(entity.getData());

            }
        });
    }


    /**
     * 加载配置APP首页
     */
    public void loadTopModel() {
        if (TextUtils.isEmpty(BaseApplication.getCompanyUrl())||!BaseApplication.getCompanyUrl().startsWith("http")) {
            getView().showTopModel(null);
            return;
        }
        model.loadAppPageSet(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Parsed through WyTopModelResponse's own parseToT instead of JsonUtils.
                WyTopModelResponse entity = WyTopModelResponse.parseToT(response, WyTopModelResponse.class);
                if (entity == null) {
                    getView().showTopModel(null);
                    return;
                }
                if (entity.isState()) {
                    getView().showTopModel(entity);
                } else {
                    getView().showTopModel(null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors also pass null, so every path shown in this method ends in one
                // showTopModel call, with either the parsed entity or null.
                getView().showTopModel(null);
            }
        });
    }


    /**
     * 根据key取数据
     */
    public void loadItemsByKey(String key) {
        model.loadMessageDetail(key, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                // The reply body is not read; a successful response hides loading and calls
                // onRetry.
                getView().hideLoading();
                getView().onRetry();

            }
        });
    }

    public void checkCommunityInvite() {
        model.loadHouseConfig(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);

                // Parsed into the generic JsonUtils type only to read its state and message.
                JsonUtils resultEntity = JsonUtils.parseToT(response, JsonUtils.class);
                // An unparsable reply ends here with no view call.
                if (resultEntity == null) return;
                if (!resultEntity.isState()) {
                    // The server's message is shown when present; when it is blank, a fixed
                    // Chinese text is shown saying this community has no cloud access control and
                    // cannot send invites.
                    getView().showError(TextUtils.isEmpty(resultEntity.getMsg()) ? "该小区无云门禁不可邀请" : resultEntity.getMsg());
                    return;
                }
                // A true state makes the view show its empty state.
                getView().showEmptyState();


            }
        });
    }

}
