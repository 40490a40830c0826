/*
 * Drives the certification's room picker and submission through SelectHomeModelImpl. The four list
 * requests share ListCallback, which tags the parsed list with its level, so one view method
 * serves buildings, units, floors and rooms. The check, submit and upload requests have their own
 * callbacks. Every callback except getRule's first goes through envelope, so only a successful
 * answer reaches the view. The check hands back wyUrl, the address uploadFiles then sends to.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_home;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.BuildingBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Room selection of the online certification. Every answer is the app's envelope
 * {state, msg, data}; a false state shows msg.
 */
public class SelectHomePresenter extends BasePresenter<SelectHomeContract.SelectHomeView> {

    private SelectHomeContract.SelectHomeModel model;

    public SelectHomePresenter(String tag) {
        model = new SelectHomeModelImpl(tag);
    }

    /**
     * Level 0 is buildings, 1 units, 2 floors and 3 rooms; the view gets the level back to know
     * which list arrived.
     */
    public void getBuildings(String houseId) {
        model.getBuildings(houseId, new ListCallback(0));
    }

    public void getUnits(String houseId, String buildingId) {
        model.getUnits(houseId, buildingId, new ListCallback(1));
    }

    public void getFloors(String houseId, String unintId) {
        model.getFloors(houseId, unintId, new ListCallback(2));
    }

    public void getRooms(String houseId, String floorId) {
        model.getRooms(houseId, floorId, new ListCallback(3));
    }

    /**
     * Checks the chosen room (confirmRoomTwo). data: {tenants: [HomeBean], wyUrl: the property
     * company's address for the attachments}.
     */
    public void submitHouseWithTenants(Map<String, String> params) {
        model.submitHouseWithTenants(params, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                JSONObject json = envelope(response);
                if (json == null) {
                    return;
                }
                // A missing data object or tenants array gives the view null tenants, and a
                // missing wyUrl gives an empty string.
                JSONObject data = json.optJSONObject("data");
                List<HomeBean> tenants = null;
                String wyUrl = "";
                if (data != null) {
                    JSONArray array = data.optJSONArray("tenants");
                    if (array != null) {
                        tenants = JsonUtils.parseToList(array.toString(), new TypeToken<List<HomeBean>>() {
                        }.getType());
                    }
                    wyUrl = data.optString("wyUrl");
                }
                getView().onHomeListLoaded(tenants, wyUrl);
            }
        });
    }

    /**
     * Sends the certification (confirmRoomThree), then the result page follows.
     */
    public void submitHouse(Map<String, String> params) {
        model.submitHouse(params, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The result page opens only on a true state; any failure stays on this screen
                // with the message shown.
                if (envelope(response) != null) {
                    getView().toResultPage();
                }
            }
        });
    }

    /**
     * data: the stored attachments' ids, comma-separated, or a list of {id}.
     */
    public void uploadFiles(String wyUrl, List<String> filePathList) {
        model.uploadFiles(wyUrl, filePathList, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                JSONObject json = envelope(response);
                if (json == null) {
                    return;
                }
                // optJSONArray is null when data is a string, which selects the comma-separated
                // form. For example, [{"id":"7"},{"id":"9"}] and "7,9" both give 7,9.
                JSONArray array = json.optJSONArray("data");
                String ids;
                if (array != null) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // An element that is not an object is taken as the id itself, so a plain
                        // array of ids also works.
                        list.add(item != null ? item.optString("id") : array.optString(i));
                    }
                    ids = TextUtils.join(",", list);
                } else {
                    ids = json.optString("data");
                }
                getView().onAttachmentsUploaded(ids);
            }
        });
    }

    /**
     * Points for certifying a room (ruleType 6); the answer is only logged.
     */
    public void getRule() {
        model.getRule(new PresenterCallback());
    }

    /**
     * The parsed answer when its state is true; otherwise the message is shown and null returned.
     */
    private JSONObject envelope(String response) {
        if (getView() == null) {
            return null;
        }
        getView().hideLoading();
        try {
            JSONObject json = new JSONObject(response);
            // optBoolean gives false for a missing state, so an answer without it counts as a
            // failure.
            if (!json.optBoolean("state")) {
                getView().showError(json.optString("msg"));
                return null;
            }
            return json;
        } catch (JSONException e) {
            getView().showError("数据解析错误");
            return null;
        }
    }

    /**
     * The level is fixed per request, so answers arriving out of order still reach the right list.
     */
    private class ListCallback extends PresenterCallback {
        private final int level;

        ListCallback(int level) {
            this.level = level;
        }

        @Override
        public void onResponse(String response, int id) {
            JSONObject json = envelope(response);
            if (json == null) {
                return;
            }
            JSONArray array = json.optJSONArray("data");
            List<BuildingBean.DataBean> list = array == null ? null
                    : JsonUtils.<BuildingBean.DataBean>parseToList(array.toString(), new TypeToken<List<BuildingBean.DataBean>>() {
            }.getType());
            // A missing data array gives the view an empty list instead of null.
            getView().showBuildingList(list == null ? new ArrayList<BuildingBean.DataBean>() : list, level);
        }
    }
}
