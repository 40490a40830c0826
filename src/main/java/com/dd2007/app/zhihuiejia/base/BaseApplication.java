package com.dd2007.app.zhihuiejia.base;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import cn.jiguang.share.android.api.JShareInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alivc.player.AliVcMediaPlayer;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.dd2007.app.zhihuiejia.MVP.activity.location.LocationClientBuilder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.SslHelper;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.push.UPushInitializer;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.imsdk.TIMLogListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Application基类
 */

public class BaseApplication extends Application implements ComponentCallbacks2 {

    // 腾讯云 IM SDKAppID
    private static final int TIM_SDK_APP_ID = 0;

    int refreshTimeout = 15;
    int retryCount = 5;
    int reconnectTimeout = 15;
    /**
     * Both start empty, and their getters treat an empty value as "not loaded" and read it again
     * from AppPrefs.
     */
    private static String uid = "";
    private static String pushToken = "";

    static {
        //全局 默认 下拉刷新 头部 使用 ClassicsHeader
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator() {
            // Called for each refresh layout, so every SmartRefreshLayout gets its own header
            // built on its own context. Because this is registered when the application class
            // loads, it applies before any screen creates a layout.
            @NonNull
            @Override
            public com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setEnableLastTime(false);
                classicsHeader.setArrowResource(R.mipmap.ic_loading);
                classicsHeader.setProgressResource(R.mipmap.ic_loading);
                layout.setEnableScrollContentWhenLoaded(false);
                return classicsHeader;
            }
        });

    }

    //人 的 信息 与首页公共的 信息 绑定 呢
    private static UserHomeBean.DataBean homeData;
    /**
     * A null value means "not loaded yet". The getters fill these from DbUtil on first use.
     */
    private static UserBean currentUser;
    private static String companyUrl = "";

    /**
     * 获取 当前 用户 绑定 的 小区 数据
     * 如果 需要 切换 小区 使用 此方法 更改  setHomeData
     */
    public static UserHomeBean.DataBean getHomeData() {
        // If DbUtil has no selected data this stays null, and the next call queries again.
        if (homeData == null) {
            homeData = DbUtil.getSelectedDataBean();
        }
        return homeData;
    }

    /**
     * //切换小区时 保存用户数据 改变 数据源
     */
    public static void setHomeData(UserHomeBean.DataBean data) {
        // Passing null clears homeData but leaves companyUrl at its previous value. The next
        // getHomeData() reloads from DbUtil.
        homeData = data;
        if (homeData != null) {
            StringBuilder url = new StringBuilder();
            url.append(!TextUtils.isEmpty(homeData.getWycompanyUrl()) ? homeData.getWycompanyUrl() : (""));
            if (!url.toString().endsWith("/")) {
                url.append("/");
            }
            companyUrl = url.toString();
        }
    }

    /**
     * 获取 推送通知的 token
     * 自动 检查 本地 保存
     */
    public static String getPushToken() {
        // An empty token is read from AppPrefs again on every call until a non-empty one is
        // stored.
        if (TextUtils.isEmpty(pushToken)) {
            pushToken = AppPrefs.getPushToken();
        }
        return pushToken;
    }

    /**
     * 设置 通知token
     */
    public static void setPushToken(String token) {
        // The token is kept in memory and also persisted, so it survives reset() and restarts.
        pushToken = token;
        //更新 本地
        AppPrefs.setPushToken(token);
    }

    /**
     * 检查 当前 用户信息
     */
    public static UserBean getCurrentUser() {
        if (currentUser == null) {
            currentUser = DbUtil.queryUser();
        }
        return currentUser;
    }

    /**
     * 通过 当前 用户信息 获取 用户id
     */
    public static String getCurrentUserId() {
        // Returns "" when no user is stored. This runs inside the header interceptor for every
        // request, so the first request may do the DbUtil lookup.
        if (currentUser == null) {
            currentUser = DbUtil.queryUser();
        }
        return currentUser == null ? "" : currentUser.getUserId();
    }

    public static void setCurrentUser(UserBean bean) {
        // Setting the user, also to null or to the same edited bean, empties the cached userInfo
        // string, so the next request builder rebuilds it.
        userInfo = "";
        currentUser = bean;
    }

    public static String getCompanyUrl() {
        return companyUrl;
    }

    /**
     * Whether the home screen's meter data has loaded (set by MainHomeNewPresenter).
     */
    private static boolean meterViewDataLoaded;

    public static void setMeterViewDataLoaded(boolean loaded) {
        meterViewDataLoaded = loaded;
    }

    /**
     * Only in-memory state is cleared. AppPrefs still holds uid and push token, so getUid() and
     * getPushToken() load them again.
     */
    public static void reset() {
        uid = "";
        pushToken = "";
        currentUser = null;
        homeData = null;
        companyUrl = "";
        userInfo = "";
        userInfoParts = null;
    }

    public static String getDefaultUrl() {
        return "";
    }

    private String latitude, longitude, address, locationDescribe;
    private Handler handler;
    /**
     * instance and appContext are set in onCreate() and are null before it runs.
     */
    private static BaseApplication instance;
    private static Context appContext;

    public LocationClient locationClient = null;
    private LocationListener locationListener = new LocationListener();

    @Override
    public void onCreate() {
        super.onCreate();
        //吐司位置 位于中间
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
        // These must be assigned before initAnalytics(), because initServices() reads
        // getAppContext() and appContext.
        instance = this;
        appContext = getApplicationContext();
        uid = AppPrefs.getUid();
        pushToken = AppPrefs.getPushToken();
        initAnalytics();
        // Every request sent through OkHttpUtils gets the common headers below and 15-second
        // connect and read timeouts.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .sslSocketFactory(SslHelper.getSslSocketFactory())
                .hostnameVerifier(SslHelper.getHostnameVerifier())
                .addInterceptor(chain -> {
                    // 设置 统一的 Headers
                    return addCommonHeaders(chain);
                })
                .connectTimeout(15_000L, TimeUnit.MILLISECONDS)
                .readTimeout(15_000L, TimeUnit.MILLISECONDS)
                .build());
        if (getApplicationContext() != null && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        }
    }

    /**
     * 添加 公共的Headers
     */
    private static Response addCommonHeaders(Interceptor.Chain chain) throws IOException {
        // requestTime is the current time in milliseconds, and userId is "" when no user is logged
        // in.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("app", "dianshenghuoapp")
                .addHeader("cross", "application/json; charset=utf-8")
                .addHeader("Accept-Encoding", "identity")
                .addHeader("appType", "ZHYJ")
                .addHeader("requestTime", TimeUtils.getNowMills() + "")
                .addHeader("userId", getCurrentUserId())
                .build()
        );
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here, before any class from a secondary dex is loaded.
        super.attachBaseContext(base);
        //android5.0以下系统开启 MultiDex
        MultiDex.install(this);
    }

    /**
     * 定位监听：获取 一次 定位 后 停止 定位
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Handles a single fix per start. After the first callback the client is stopped, the
            // listener is unregistered and both references are dropped.
            setLocation(String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()));
            // The address format is "province-city-district", e.g. "A-B-C". If there is no
            // province, the fixed text without dashes is stored instead. getCity() splits on "-".
            String addressString = TextUtils.isEmpty(bdLocation.getProvince()) ? "无法获取定位" : bdLocation.getProvince() + "-" + bdLocation.getCity() + "-" + bdLocation.getDistrict();
            String locationDescribe = bdLocation.getLocationDescribe();
            setLocationDescribe(locationDescribe);
            setAddress(addressString);
            if (BaseApplication.this.locationClient != null && BaseApplication.this.locationListener != null) {
                BaseApplication.this.locationClient.stop();
                BaseApplication.this.locationClient.unRegisterLocationListener(BaseApplication.this.locationListener);
            }
            BaseApplication.this.locationClient = null;
            BaseApplication.this.locationListener = null;
        }
    }

    //开始定位
    private void startLocation() {
        // 开始定位
        if (locationClient == null) {
            // The first call builds the client from appContext. Later calls restart the existing
            // client.
            locationClient = LocationClientBuilder.create(BaseApplication.appContext).build();
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        } else {
            locationClient.start();
        }
    }

    /**
     * 初始化第三方 sdk
     */
    private void initThirdPartySdks() {
        if (handler == null) {
            // Created on the thread that calls this method, which is the main thread when reached
            // from onCreate().
            handler = new Handler();
        }
        JShareInterface.init(getApplicationContext());
        boolean isDebug = false;
        // JShare debug logging is on only in debuggable builds.
        isDebug = getApplicationContext() != null && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        JShareInterface.setDebugMode(isDebug);
        GDTAdSdk.init(appContext, "YOUR_GDT_APP_ID");
    }

    private void initAnalytics() {
        // Push setup runs in every process. initServices() then returns early outside the main
        // process.
        UMConfigure.setLogEnabled(true);
        //初始化友盟消息推送
        UPushInitializer.initPush(this);
        //初始化第三方平台
        initServices();
    }

    public void initServices() {
        // When SDK init is disabled or this is not the main process, nothing below runs, including
        // startLocation().
        if (AppPrefs.isSdkInitDisabled() || !UPushInitializer.isMainProcess(getAppContext())) {
            return;
        }
        //注册友盟消息推送服务
        UPushInitializer.register(getAppContext().getApplicationContext());
        boolean debuggable = appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        //初始化 第三方sdk
        initThirdPartySdks();
        //初始化 bugly 插件
        Bugly.init(appContext, appContext.getString(R.string.Bugly_APPID), debuggable);
        // Set before startLocation() creates the LocationClient at the end of this method.
        LocationClient.setAgreePrivacy(true);
        //初始化 阿里云播放器
        AliVcMediaPlayer.init(BaseApplication.appContext);
        //AlibcTradeSDK =====================================
        AlibcTradeSDK.asyncInit(instance, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                LogUtil.info("AlibcTradeSDK 初始化成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.info("AlibcTradeSDK 初始化失败");
            }
        });
        //AndroidUtilCode 工具类
        Utils.init(this);
        //uikit 初始化配置
        TUIKitConfigs configs = TUIKit.getConfigs();
        TIMSdkConfig sdkconfig = new TIMSdkConfig(TIM_SDK_APP_ID);
        sdkconfig.setLogListener(new TIMLogListener() {
            @Override
            public void log(int level, String tag, String msg) {
                LogUtil.info("timSdk:" + msg);
            }
        });
        Bugly.init(this, appContext.getString(R.string.Bugly_APPID), debuggable);
        configs.setSdkConfig(sdkconfig);
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        // Runs after the SDK, face and general configs are attached to configs.
        TUIKit.init(this, TIM_SDK_APP_ID, configs);
        startLocation();
    }

    public static String getAppChannel() {
        // Loaded from AppPrefs on first use. An empty result is read again on the next call.
        if (TextUtils.isEmpty(appChannel)) {
            appChannel = AppPrefs.getAppChannel();
        }
        return appChannel;
    }

    private static String appChannel;

    public static Context getAppContext() {
        return appContext;
    }

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    private static boolean debugMode;


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //内存太低时，清理缓存
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    public void setLocation(String lat, String lon) {
        latitude = lat;
        longitude = lon;
    }

    //获取 定位 信息
    public String[] getLocation() {
        // Never returns null: {"", ""} if either coordinate is missing, otherwise {latitude,
        // longitude}.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude))
            return new String[]{"", ""};
        return new String[]{latitude, longitude};
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    //获取 城市信息
    public String getCity() {
        // Without a locationDescribe, the last part of the address is returned: "A-B-C" gives "C".
        // address is null until a fix arrives, and then an empty string is returned.
        if (TextUtils.isEmpty(locationDescribe)) {
            String adds = getAddress();
            if (adds == null) {
                return "";
            }
            String[] addressParts = adds.split("-");
            return addressParts[addressParts.length - 1];
        }
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    /**
     * 创建 一个 post 表单 构建者
     * 同意 添加 公共的 Headers 信息
     * 与 请求 接口 必传的 参数
     */
    public PostFormBuilder createPostForm() {
        // userInfo is cached statically and rebuilt only when empty. Its parts are id, name, phone
        // and token, joined by USER_INFO_SEPARATOR, and are read at indexes 0 to 3.
        if (TextUtils.isEmpty(userInfo)) {
            userInfo = getUserInfo();
        }
        if (!TextUtils.isEmpty(userInfo)) {
            userInfoParts = userInfo.split(USER_INFO_SEPARATOR);
        }
        PostFormBuilder builder = new PostFormBuilder();
        builder.addHeader("Cookie", "uid=" + getUid());
        // Token headers are added only when a user is loaded. getUserInfo() above loads it from
        // DbUtil if needed.
        if (currentUser != null) {
            builder.addHeader("mobileToken", currentUser.getMobileToken());
            builder.addHeader("token", currentUser.getMobileToken());
        }
        if (!TextUtils.isEmpty(userInfo) && userInfoParts.length != 0) {
            builder.addParams("userName", userInfoParts[1]);
            builder.addParams("userId", userInfoParts[0]);
            builder.addParams("phone", userInfoParts[2]);
            builder.addParams("mobile", userInfoParts[2]);
            builder.addParams("manname", userInfoParts[1]);
            builder.addParams("userType", "zxq");
            builder.addParams("mobileNo", userInfoParts[2]);
            builder.addParams("mobileToken", userInfoParts[3]);
        }
        builder.addParams("userType", "0");
        builder.addParams("appType", "ZHYJ");
        builder.addParams("appSign", "ZHYJ");
        return builder;
    }

    /**
     * 创建一个 Get 请求 构建者
     * 自动 添加 Headers
     * 与 必传参数
     */
    public GetBuilder createGetBuilder() {
        // Same as createPostForm(), except that no "zxq" userType is added.
        GetBuilder builder = new GetBuilder();
        if (TextUtils.isEmpty(userInfo)) {
            userInfo = getUserInfo();
        }
        if (!TextUtils.isEmpty(userInfo)) {
            userInfoParts = userInfo.split(USER_INFO_SEPARATOR);
        }
        builder.addHeader("Cookie", "uid=" + getUid());
        if (currentUser != null) {
            builder.addHeader("mobileToken", currentUser.getMobileToken());
            builder.addHeader("token", currentUser.getMobileToken());
        }
        if (!TextUtils.isEmpty(userInfo) && userInfoParts.length != 0) {
            builder.addParams("userName", userInfoParts[1]);
            builder.addParams("userId", userInfoParts[0]);
            builder.addParams("phone", userInfoParts[2]);
            builder.addParams("mobile", userInfoParts[2]);
            builder.addParams("manname", userInfoParts[1]);
            builder.addParams("mobileNo", userInfoParts[2]);
            builder.addParams("mobileToken", userInfoParts[3]);
        }
        builder.addParams("userType", "0");
        builder.addParams("appType", "ZHYJ");
        builder.addParams("appSign", "ZHYJ");
        return builder;
    }

    /**
     * Cached id, name, phone and token string and its split parts. Emptied by setCurrentUser() and
     * reset().
     */
    private static final String USER_INFO_SEPARATOR = "\u0001";
    private static String userInfo;
    private static String[] userInfoParts;

    /**
     * Returns null when there is no user or when id, name or phone is empty. A null mobileToken is
     * appended as the text "null".
     */
    public static String getUserInfo() {
        if (currentUser == null) {
            currentUser = DbUtil.queryUser();
        }
        if (currentUser == null) {
            return null;
        }
        String id = currentUser.getUserId();
        String name = currentUser.getUserName();
        String phone = currentUser.getPhone();
        String mobileToken = currentUser.getMobileToken();
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
            StringBuilder info = new StringBuilder();
            info.append(id).append(USER_INFO_SEPARATOR).append(name).append(USER_INFO_SEPARATOR).append(phone).append(USER_INFO_SEPARATOR).append(mobileToken);
            return info.toString();
        }
        return null;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        BaseApplication.debugMode = debugMode;
    }

    /**
     * An empty uid is read again from AppPrefs. setUid() persists the new value as well.
     */
    public static String getUid() {
        if (TextUtils.isEmpty(uid)) {
            uid = AppPrefs.getUid();
        }
        return uid;
    }

    public static void setUid(String newUid) {
        uid = newUid;
        AppPrefs.setUid(uid);
    }
}
