/*
 * Appends the signed-in user's identity, the current home's property, house and building ids, and
 * fixed client fields to a given URL as query parameters.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

/**
 * url拼装参数工具类
 */
public class UrlUtil {

    public static String buildUrlWithUser(String url) {
        UserBean user = DbUtil.queryUser();
        UserHomeBean.DataBean data = BaseApplication.getHomeData();
        // Without a stored user or current home data, the input url is ignored and a fixed
        // fallback address is returned.
        if (user == null || data == null) {
            return "http://www.baidu.com";
        }
        Uri uri = Uri.parse(url);
        // buildUpon keeps any query already on the url and adds these parameters after it, with
        // Uri.Builder encoding each value.
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter("userId", user.getUserId());
        uriBuilder.appendQueryParameter("userName", user.getUserName());
        uriBuilder.appendQueryParameter("phone", user.getPhone());
        uriBuilder.appendQueryParameter("wyUrl", BaseApplication.getCompanyUrl());
        uriBuilder.appendQueryParameter("propertyId", data.getPropertyId());
        uriBuilder.appendQueryParameter("houseId", data.getWyHouseId());
        uriBuilder.appendQueryParameter("buildId", data.getBuildingId());
        uriBuilder.appendQueryParameter("appId", AppUtils.getAppPackageName());
        uriBuilder.appendQueryParameter("mobileType", "Android");
        uriBuilder.appendQueryParameter("type", "Android");
        // clientId joins the default url and "Android" with a hyphen.
        uriBuilder.appendQueryParameter("clientId", BaseApplication.getDefaultUrl() + "-" + "Android");
        String uriString = uriBuilder.build().toString();
        return uriString;
    }


}
