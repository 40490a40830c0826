/*
 * Runs the estate search for SelectProjectActivity and turns the JSON reply into a list for the
 * view. The reply is read with org.json: a false "state" shows the server's "msg", otherwise the
 * "data" array is converted to estate beans through JsonUtils with a Gson type token. The view is
 * called only while it is still attached.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_project;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ProjectBean;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectPresenter extends BasePresenter<SelectProjectContract.View> {

    private SelectProjectContract.Model model;

    public SelectProjectPresenter(String tag) {
        model = new SelectProjectModel(tag);
    }

    public void queryProjects(String houseName, String mobile) {
        model.queryProjects(houseName, mobile, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the screen has gone; in that case it is dropped.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.optBoolean("state")) {
                        getView().showError(json.optString("msg"));
                        return;
                    }
                    JSONArray data = json.optJSONArray("data");
                    // A missing "data" array, or a parse that yields null, becomes an empty list
                    // below, so the view shows its empty state instead of receiving null.
                    List<ProjectBean.DataBean> projects = data == null ? null
                            : JsonUtils.<ProjectBean.DataBean>parseToList(data.toString(),
                            new TypeToken<List<ProjectBean.DataBean>>() {
                            }.getType());
                    getView().showProjects(projects == null ? new ArrayList<ProjectBean.DataBean>() : projects);
                } catch (JSONException e) {
                    // The opt getters above do not throw, so only a reply that is not valid JSON
                    // text lands here.
                    getView().showError("数据解析错误");
                }
            }
        });
    }
}
