/*
 * Fetches a house's notices through WYNoticeModel and turns the reply into a list for the view.
 * The callback ignores replies once the view is gone, hides loading, then accepts either a bare
 * array or an envelope. A failed envelope shows its message and unreadable JSON shows a parse
 * error. Otherwise the view gets a list that is never null.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wynotice;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYNoticeResponse;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The property server answers with a bare JSON array or with the app's envelope holding it in
 * "data"; both are read.
 */
public class WYNoticePresenter extends BasePresenter<WYNoticeContract.View> {

    private WYNoticeContract.Model model;

    public WYNoticePresenter(String tag) {
        model = new WYNoticeModel(tag);
    }

    public void loadNotices(String houseId) {
        model.requestNotices(houseId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                try {
                    String text = response == null ? "" : response.trim();
                    JSONArray array;
                    if (text.startsWith("[")) {
                        array = new JSONArray(text);
                    } else {
                        JSONObject json = new JSONObject(text);
                        // Only an explicit false "state" counts as failure. An object without
                        // "state" is read like a successful envelope, so {"data":[...]} still
                        // lists its notices.
                        if (json.has("state") && !json.optBoolean("state")) {
                            getView().showError(json.optString("msg"));
                            return;
                        }
                        // A missing or non-array "data" gives null, which reaches the view as an
                        // empty list.
                        array = json.optJSONArray("data");
                    }
                    List<WYNoticeResponse> notices = array == null ? null
                            : GsonUtils2.getInstance().<List<WYNoticeResponse>>fromJson(array.toString(),
                            new TypeToken<List<WYNoticeResponse>>() {
                            }.getType());
                    getView().showNotices(notices == null ? new ArrayList<WYNoticeResponse>() : notices);
                } catch (JSONException e) {
                    getView().showError("数据解析错误");
                }
            }
        });
    }
}
