/*
 * Loads vote topics through VoteModel and normalises the reply. listOf extracts the array and Gson
 * maps it to VoteTopicResponse items. Failures surface as the server's msg or a generic parse
 * message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.VoteTopicResponse;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The property servers (YjkEndpoints) answer with a bare JSON array, or with the app's envelope
 * whose "data" holds it; both are read.
 */
public class VotePresenter extends BasePresenter<VoteContract.View> {

    private VoteContract.Model model;

    public VotePresenter(String tag) {
        model = new VoteModel(tag);
    }

    public void loadVoteTopics(String houseId) {
        model.requestVoteTopics(houseId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                try {
                    JSONArray array = listOf(response);
                    List<VoteTopicResponse> topics = GsonUtils2.getInstance().fromJson(array.toString(),
                            new TypeToken<List<VoteTopicResponse>>() {
                            }.getType());
                    // A null Gson result becomes an empty list, so the view never receives null.
                    getView().showVoteTopics(topics == null ? new ArrayList<VoteTopicResponse>() : topics);
                } catch (JSONException e) {
                    // Reached for unparseable text and for a state-false envelope. For
                    // {"state":false,"msg":"x"} this shows "x"; for plain text "abc", serverMsg
                    // yields null and the generic message appears.
                    String msg = serverMsg(response);
                    getView().showError(msg == null || msg.isEmpty() ? "数据解析错误" : msg);
                }
            }
        });
    }

    private static String serverMsg(String response) {
        try {
            JSONObject json = new JSONObject(response == null ? "" : response.trim());
            if (json.has("state") && !json.optBoolean("state")) {
                return json.optString("msg");
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * Three cases: text starting with "[" is parsed as the array itself; an object with state
     * false throws with its msg; any other object yields its "data" array, or an empty array when
     * data is missing or not an array.
     */
    static JSONArray listOf(String response) throws JSONException {
        String text = response == null ? "" : response.trim();
        if (text.startsWith("[")) {
            return new JSONArray(text);
        }
        JSONObject json = new JSONObject(text);
        if (json.has("state") && !json.optBoolean("state")) {
            throw new JSONException(json.optString("msg"));
        }
        JSONArray data = json.optJSONArray("data");
        return data == null ? new JSONArray() : data;
    }
}
