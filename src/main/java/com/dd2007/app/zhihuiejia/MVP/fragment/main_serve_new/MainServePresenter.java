/*
 * Drives the main serve screen. Each public load method asks the model for one request and passes
 * an anonymous PresenterCallback. That callback's onResponse casts the response to String and
 * forwards it to handleResponse, which parses JSON into a bean, returns silently if parsing gave
 * null, usually checks the bean's state flag, and then calls the matching view show method. The ad
 * list path also keeps the last good response as JSON in AppPrefs, carrying three index values
 * over from the cached copy into each new one. Apart from loadNewExclusive, the handlers call
 * getView() without a null check, so the view must still be attached when a response arrives.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new.MainServeContract.MainServeModel;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new.MainServeContract.MainServeView;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CheckIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingSessionBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.UserIntehralResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;

import java.util.ArrayList;

import okhttp3.Call;

public class MainServePresenter extends BasePresenter<MainServeView> implements BasePresenter.RequestCallback {

    /**
     * Created once in the constructor and shared by every load method.
     */
    private MainServeModel model;
    private String requestTag = "";

    /**
     * loadingEnabled goes to BasePresenter; the tag goes to the model's RequestBuilder.
     */
    public MainServePresenter(String tag, boolean loadingEnabled) {
        super(loadingEnabled);
        this.model = new MainServeModelImpl(tag);
    }

    /**
     * 加载一级目录
     *
     * @param houseId
     */
    public void loadShopCategory(String houseId, int level) {
        // level is captured by the anonymous callback and passed back unchanged with the result.
        model.getShopCategory(houseId, level, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Loading is hidden before parsing, so it is cleared even when parsing yields
                // null.
                getView().hideLoading();
                ShopCategoryBean responseBody = JsonUtils.parseToT(response, ShopCategoryBean.class);
                if (responseBody == null) return;
                // A failed state shows the server message as a toast rather than through the view.
                if (!responseBody.isState()) {
                    ToastUtils.showShort(responseBody.getMsg());
                } else {
                    getView().showShopCategory(responseBody, level);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 加载积分概述
     */
    public void loadIntegralOverview() {
        model.getIntegralOverview(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                // Parsed with UserIntehralResponse.parseToT instead of JsonUtils. This handler
                // neither calls super.handleResponse nor hides loading.
                IntegralOverviewBean responseBody = UserIntehralResponse.parseToT(response, IntegralOverviewBean.class);
                if (responseBody == null) return;
                if (!responseBody.isState()) {
                    // String concatenation turns a null message into the text "null" instead of
                    // throwing.
                    getView().showError("" + responseBody.getMsg());
                    return;
                }
                getView().showIntegralOverview(responseBody);
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 加载商品列表
     *
     * @param cosId
     */
    public void loadMainItems(String cosId) {
        // cosId is sent as the model's houseId parameter.
        model.getMainItems(cosId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                CosMainItemsGroupResponse responseBody = JsonUtils.parseToT(response, CosMainItemsGroupResponse.class);
                if (responseBody == null) return;
                // A failed state is dropped with no message to the user.
                if (!responseBody.isState()) return;
                getView().showMainItems(responseBody.getData());
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 搜索
     *
     * @param houseId
     * @param page
     * @param searchKeyword
     */
    public void searchNewExclusive(String houseId, int page, String searchKeyword) {
        // No onError override here, so errors go to the base PresenterCallback handling.
        model.searchNewExclusive(houseId, page, searchKeyword, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                getView().hideLoading();
                NewExclusiveBean responseBody = JsonUtils.parseToT(response, NewExclusiveBean.class);
                if (responseBody == null) return;
                // Only a successful state reaches the view; otherwise nothing happens after
                // loading is hidden.
                if (responseBody.isState()) {
                    getView().showSearchResult(responseBody);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }
        });
    }

    /**
     * 获取活动数据
     *
     * @param activityType
     * @param page
     */
    public void loadActivityExclusive(String activityType, int page, String keyword) {
        model.getActivityExclusive(activityType, page, keyword, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                // Base handling runs first, then loading is hidden, then the result is parsed.
                super.handleResponse(response, id);
                getView().hideLoading();
                NewExclusiveBean responseBody = JsonUtils.parseToT(response, NewExclusiveBean.class);
                if (responseBody == null) return;
                if (responseBody.isState()) {
                    getView().showActivityExclusive(responseBody);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

        });
    }

    /**
     * 占位请求，结果不做处理
     *
     * @param houseId
     * @param cosId
     */
    public void loadPlaceholder(String houseId, String cosId) {
        model.getPlaceholder(houseId, cosId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            // An empty override also stops the base onError from running, so errors from this
            // request are swallowed along with results.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 加载抢购场次
     */
    public void loadVieBuyingSession() {
        model.getVieBuyingSession(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                // Does not hide loading or call base handling; a failed state is ignored.
                VieBuyingSessionBean responseBody = JsonUtils.parseToT(response, VieBuyingSessionBean.class);
                if (responseBody == null) return;
                if (responseBody.isState()) {
                    getView().showVieBuyingSession(responseBody);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }
        });
    }

    /**
     * 按时间段加载商品
     */
    public void loadNewExclusive(String startTime, String endTime, int page) {
        // This is the only handler that checks the view for null. It forwards the bean whatever its
        // state.
        model.getNewExclusive(startTime, endTime, page, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                NewExclusiveBean responseBody = JsonUtils.parseToT(response, NewExclusiveBean.class);
                if (responseBody == null) return;
                if (getView() != null) {
                    getView().showNewExclusive(responseBody);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }


        });
    }

    /**
     * 检测是否是新用户
     */
    public void loadNewUser() {
        model.checkNewUser(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                // No state check: any bean that parses is forwarded to the view.
                CheckIsNewUserBean responseBody = JsonUtils.parseToT(response, CheckIsNewUserBean.class);
                if (responseBody == null) return;
                getView().showNewUser(responseBody);
                // Unlike the other handlers, base handling runs after the view has been updated.
                super.handleResponse(response, id);
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

        });
    }

    /**
     * With no home selected, the request is skipped, the cached JSON is cleared and an empty ad
     * list is shown. The same reset ends the null-parse, failed-state and network-error paths
     * below.
     */
    public void loadAdList() {
        if (BaseApplication.getHomeData() == null) {
            AppPrefs.setAdListJson("");
            getView().showAdsenseItems(new ArrayList<AdListResponse.DataBean.AdsenseItemBean>());
            return;
        }
        model.getAdList(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                //解析数据
                AdListResponse responseBody = JsonUtils.parseToT(response, AdListResponse.class);
                // A response that does not parse is treated like a failure: the cache is wiped so
                // stale ads are not reused.
                if (responseBody == null) {
                    AppPrefs.setAdListJson("");
                    getView().showAdsenseItems(new ArrayList<AdListResponse.DataBean.AdsenseItemBean>());
                    return;
                }
                // Success needs both a true state and non-null data; otherwise the else branch
                // resets.
                if (responseBody.isState() && responseBody.getData() != null) {
                    //沿用本地缓存中的弹窗、启动页和详情页位置
                    if (!TextUtils.isEmpty(AppPrefs.getAdListJson())) {
                        // The cache holds the last merged response, so the three indices carry
                        // forward. Example: cached popupIndex 2 and a new response with popupIndex
                        // 0 means 2 is both saved and shown.
                        AdListResponse adList = JsonUtils.parseToT(AppPrefs.getAdListJson(), AdListResponse.class);
                        AdListResponse.DataBean data = adList.getData();
                        AdListResponse.DataBean b = responseBody.getData();
                        b.setPopupIndex(data.getPopupIndex());
                        b.setStartPageIndex(data.getStartPageIndex());
                        b.setDetailspageIndex(data.getDetailspageIndex());
                    }
                    // The merged response is stored as JSON so the next call can read its indices
                    // back.
                    AppPrefs.setAdListJson(GsonUtils2.getInstance().toJson(responseBody));
                    getView().showAdList(responseBody.getData());
                } else {
                    AppPrefs.setAdListJson("");
                    getView().showAdsenseItems(new ArrayList<AdListResponse.DataBean.AdsenseItemBean>());
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }


            // Does not call super.onError, so base error handling is replaced by the reset.
            @Override
            public void onError(Call call, Exception e, int id) {
                AppPrefs.setAdListJson("");
                getView().showAdsenseItems(new ArrayList<AdListResponse.DataBean.AdsenseItemBean>());
            }
        });
    }

    /**
     * Both RequestCallback methods are empty. Results are handled in the per-request callbacks above.
     */
    @Override
    public void onSuccess(String response, int id) {
    }

    @Override
    public void onFailure(String response, int id, int type) {
    }

}
