/*
 * Asks the model whether the current user signed up for an event and reports a yes or no to the
 * view. Any unreadable or unexpected answer counts as not signed up.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_into;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer is the app's envelope whose "data" is true/"1" when signed up, or a bare true/false.
 */
public class WYEventInfoPresenter extends BasePresenter<WYEventInfoContract.View> {

    private WYEventInfoContract.Model model;

    public WYEventInfoPresenter(String tag) {
        model = new WYEventInfoModel(tag);
    }

    public void loadSignedUp(String eventId) {
        model.requestSignedUp(eventId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                String text = response == null ? "" : response.trim();
                boolean signedUp;
                if (text.startsWith("{")) {
                    try {
                        JSONObject json = new JSONObject(text);
                        String data = json.optString("data");
                        // An envelope counts only when "state" is true and "data", read as text,
                        // is "true" or "1". For example, {"state":true,"data":1} gives true, while
                        // {"state":false,"data":true} gives false.
                        signedUp = json.optBoolean("state") && ("true".equals(data) || "1".equals(data));
                    } catch (JSONException e) {
                        signedUp = false;
                    }
                } else {
                    // A bare answer is compared as exact text, so "TRUE" or "yes" counts as not
                    // signed up.
                    signedUp = "true".equals(text) || "1".equals(text);
                }
                getView().showSignedUp(signedUp);
            }
        });
    }
}
