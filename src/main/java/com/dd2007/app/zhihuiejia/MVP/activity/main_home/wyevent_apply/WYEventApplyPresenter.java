/*
 * Turns the server's answers about an event's sign-up options and a sign-up submission into view
 * calls. Each public method hands its request to WYEventApplyModelImpl. Its callback ignores the
 * answer once the view is gone, hides loading, then parses the text. loadSpecs ends in showSpecs
 * with a list that is never null, or in showError when the JSON is unreadable. submitApply always
 * ends in onSubmitResult, and a failed envelope shows showError first.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_apply;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.WYEventApplyRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventSpecResponse;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Event sign-up. The property server (YjkEndpoints) answers with a bare JSON value (the spec
 * array, true/false) or with the app's envelope holding it in "data"; both are read.
 */
public class WYEventApplyPresenter extends BasePresenter<WYEventApplyContract.WYEventApplyView> {

    private WYEventApplyContract.WYEventApplyModel model;

    public WYEventApplyPresenter(String tag) {
        model = new WYEventApplyModelImpl(tag);
    }

    public void loadSpecs(String hdId) {
        model.loadSpecs(hdId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                try {
                    String text = response == null ? "" : response.trim();
                    // A leading '[' marks the bare spec array. Anything else is parsed as an
                    // object and its "data" array is taken, which is null when "data" is missing
                    // or is not an array. An empty or null response goes to the object branch,
                    // throws JSONException and shows the parse error.
                    JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("data");
                    // The array is written back to text and read by Gson into typed specs. A null
                    // array gives a null list, which is swapped for an empty one below.
                    List<WYEventSpecResponse> specs = array == null ? null
                            : GsonUtils2.getInstance().<List<WYEventSpecResponse>>fromJson(array.toString(),
                            new TypeToken<List<WYEventSpecResponse>>() {
                            }.getType());
                    getView().showSpecs(specs == null ? new ArrayList<WYEventSpecResponse>() : specs);
                } catch (JSONException e) {
                    getView().showError("数据解析错误");
                }
            }
        });
    }

    public void submitApply(WYEventApplyRequest request) {
        model.submitApply(request, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                String text = response == null ? "" : response.trim();
                boolean result;
                // For an envelope, optBoolean counts only boolean true or the text "true" as
                // success. A missing "data" or a value such as 1 counts as failure, and the
                // server's "msg" is shown.
                if (text.startsWith("{")) {
                    try {
                        JSONObject json = new JSONObject(text);
                        result = json.optBoolean("data");
                        if (!result) {
                            getView().showError(json.optString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed envelope counts as not sent and shows no message.
                        result = false;
                    }
                } else {
                    // A bare answer counts as sent only when it is exactly "true" or "1". For
                    // example, "false", "0" or an empty response all give false.
                    result = "true".equals(text) || "1".equals(text);
                }
                getView().onSubmitResult(result);
            }
        });
    }
}
