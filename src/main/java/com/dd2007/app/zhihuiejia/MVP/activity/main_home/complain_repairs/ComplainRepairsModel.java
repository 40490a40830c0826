/*
 * Builds one multipart POST to saveMultipleYjk and executes it with the presenter's callback. It
 * carries the form fields, the house and property ids of the current home, the user id and each
 * photo file.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.complain_repairs;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

/**
 * Posts to the property company's own server (YjkEndpoints are relative to its wycompanyUrl), the
 * house given by its wyHouseId as the other property screens do.
 */
public class ComplainRepairsModel extends RequestBuilder implements ComplainRepairsContract.Model {

    public ComplainRepairsModel(String tag) {
        super(tag);
    }

    @Override
    public void submit(int type, String content, String phone, List<String> imagePaths, BasePresenter<ComplainRepairsContract.View>.PresenterCallback callback) {
        // Not null-checked here; ComplainRepairsActivity.submit returns early when no home is set,
        // so a set home is the caller's precondition.
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        UserBean user = BaseApplication.getCurrentUser();
        PostFormBuilder builder = createAppPostBuilder()
                .url(ApiEndpoints.YjkEndpoints.saveMultipleYjk)
                .addParams("type", String.valueOf(type))
                .addParams("content", content)
                .addParams("phone", phone)
                .addParams("houseId", home.getWyHouseId())
                .addParams("propertyId", home.getPropertyId())
                .addParams("userId", user == null ? "" : user.getUserId());
        // Every photo goes under the same part name "file" with its own file name, so three paths
        // give three "file" parts; an empty list sends the fields alone.
        for (String path : imagePaths) {
            File file = new File(path);
            builder.addFile("file", file.getName(), file);
        }
        builder.build().execute(callback);
    }
}
