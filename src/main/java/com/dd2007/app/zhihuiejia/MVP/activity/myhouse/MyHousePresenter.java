/*
 * Drives the my-house screen from MyHouseModel's answers. Each public method sends one request.
 * Its callback returns early if the view is gone, hides loading, parses the reply and makes at
 * most one view call chosen by the answer. Only queryHouseInfo and queryUserHomes also handle
 * transport errors. queryHouseInfo sends a house to the empty, examining, failed or normal view by
 * its audit state. queryUserHomes saves the house list before showing it. The other methods pass
 * QR codes, add permissions and tenant choices to the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.myhouse;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FindWyRzParamsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewUserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyHousePresenter extends BasePresenter<MyHouseContract.View> {

    /**
     * HomeBean.auditState of a certification under review and of one turned down.
     */
    private static final int AUDIT_EXAMINING = 1;
    /**
     * Any other audit state, 0 for example, shows the house as certified through showHouseInfo.
     */
    private static final int AUDIT_FAILED = 2;

    private MyHouseContract.Model model;

    public MyHousePresenter(String tag) {
        model = new MyHouseModel(tag);
    }

    /**
     * An empty id (no selected house) means the user has no house: the empty view.
     */
    public void queryHouseInfo(String id) {
        // TextUtils.isEmpty treats null and "" alike, so either one skips the request. The view is
        // told only if it is still attached.
        if (TextUtils.isEmpty(id)) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        model.queryHouseInfo(id, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // A null result is handled like a failed request and shows the no-network view,
                // not the empty one.
                NewUserHomeBean bean = JsonUtils.parseToT(response, NewUserHomeBean.class);
                if (bean == null) {
                    getView().showNoNetwork();
                } else if (!bean.isState() || bean.getData() == null) {
                    getView().showEmptyView();
                } else if (bean.getData().getAuditState() == AUDIT_EXAMINING) {
                    getView().showExaminingView();
                } else if (bean.getData().getAuditState() == AUDIT_FAILED) {
                    getView().showFailedView(bean);
                } else {
                    getView().showHouseInfo(bean);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback's error handling runs first, then the view gets the no-network
                // state.
                super.onError(call, e, id);
                if (getView() != null) {
                    getView().showNoNetwork();
                }
            }
        });
    }

    public void findWyRzParams(String wyCompanyId) {
        model.findWyRzParams(wyCompanyId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                FindWyRzParamsBean bean = JsonUtils.parseToT(response, FindWyRzParamsBean.class);
                // Only a complete answer with a non-null isAdd reaches the view. Any other answer
                // leaves the current add state as it is and shows no message.
                if (bean != null && bean.isState() && bean.getData() != null && bean.getData().getIsAdd() != null) {
                    getView().setAddStatus(bean);
                }
            }
        });
    }

    public void createMemberQrCode(UserHomeBean.DataBean house) {
        createQrCode(house, "ownerMember");
    }

    public void createTenantQrCode(UserHomeBean.DataBean house) {
        createQrCode(house, "tenant");
    }

    private void createQrCode(UserHomeBean.DataBean house, String peopleSign) {
        // A null house sends an empty id instead of failing here.
        model.createQrCode(house == null ? "" : house.getId(), peopleSign, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
                // A reply that could not be parsed gets a fixed message, while a false state shows
                // the server's own msg.
                if (bean == null) {
                    getView().showError("二维码获取失败");
                } else if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                } else {
                    getView().showQrCode(bean);
                }
            }
        });
    }

    /**
     * The user's houses; they replace the saved ones.
     */
    public void queryUserHomes() {
        model.queryUserHomes(new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                UserHomeBean bean = JsonUtils.parseToT(response, UserHomeBean.class);
                if (bean == null || !bean.isState()) {
                    getView().showNetworkError();
                } else {
                    // An answer with state true but no data is treated as an empty house list.
                    List<UserHomeBean.DataBean> houses = bean.getData() == null ? new ArrayList<UserHomeBean.DataBean>() : bean.getData();
                    // Saved before the view is told, so the stored list and the shown list match.
                    DbUtil.saveDataBeans(houses);
                    getView().showHouseList(houses);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() != null) {
                    getView().showNetworkError();
                }
            }
        });
    }

    /**
     * The tenant houses of a room ({houseId, buildingId, unintId, propertyId}).
     */
    public void queryTenantHouses(Map<String, String> params) {
        model.queryTenantHouses(params, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                try {
                    // This method reads the envelope directly instead of through a bean, and
                    // malformed text lands in the parse-error branch.
                    JSONObject json = new JSONObject(response);
                    // A missing "state" counts as false here, so only an envelope with state true
                    // goes on.
                    if (!json.optBoolean("state")) {
                        getView().showError(json.optString("msg"));
                        return;
                    }
                    JSONArray data = json.optJSONArray("data");
                    // A missing or non-array "data" gives an empty choice list instead of an
                    // error.
                    List<HomeBean> tenants = data == null ? null
                            : JsonUtils.<HomeBean>parseToList(data.toString(), new TypeToken<List<HomeBean>>() {
                    }.getType());
                    getView().showAddMemberChoice(tenants == null ? new ArrayList<HomeBean>() : tenants);
                } catch (JSONException e) {
                    getView().showError("数据解析错误");
                }
            }
        });
    }
}
