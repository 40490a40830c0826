package com.dd2007.app.zhihuiejia.MVP.activity.location;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * 创建百度定位客户端
 */
public class LocationClientBuilder {

    private final Context context;

    private LocationClientBuilder(Context context) {
        this.context = context;
    }

    public static LocationClientBuilder create(Context context) {
        return new LocationClientBuilder(context);
    }

    /**
     * The client is built on the application context, so it does not hold on to a screen.
     */
    public LocationClient build() {
        return new LocationClient(context.getApplicationContext());
    }
}
