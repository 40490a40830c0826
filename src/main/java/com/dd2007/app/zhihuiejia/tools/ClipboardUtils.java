/*
 * Static helpers around system services and intents: clipboard, window dimming, keyboard, screen
 * size, install and settings intents, bitmap encoding, location and log-only tracking.
 * openLinkData parses a JSON link and hands androidPath's path and parameter to openAppPath.
 * openAppPath loads the page class by name and turns each member of the parameter object into a
 * string extra. openMapNavigation builds a navigation URI for one of three map apps and may record
 * the choice through AppPrefs.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

/**
 * 常用的系统操作：剪贴板、软键盘、窗口、跳转、统计等
 */
public class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * 复制文字到剪贴板
     *
     * @return 是否复制成功
     */
    public static boolean copy(String text) {
        // Null and empty text both return false without touching the clipboard.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager manager = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * 模块点击统计（只记日志，不上报）
     */
    public static void trackEvent(Context context, String modularCode, String appKey) {
        LogUtil.infoWithTag("track", "event " + modularCode + " key " + appKey);
    }

    /**
     * 页面访问统计（只记日志，不上报）
     */
    public static void trackPage(Context context, String pageKey) {
        LogUtil.infoWithTag("track", "page " + pageKey);
    }

    /**
     * 设置窗口背景透明度（弹窗时变暗，关闭时恢复 1f）
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        // The attributes object must be set back on the window; changing alpha alone does not
        // apply it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void hideSoftInput(Activity activity, View view) {
        // activity must be non-null here, since its system service is read before the view check.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is skipped, because its window token is needed to hide the keyboard.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * @return {宽, 高}，单位像素
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 安装 apk 的 Intent（Android 7.0 起通过 FileProvider "包名.fileProvider" 授权）
     */
    public static Intent getInstallIntent(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
            // Without the read grant, the installer could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 自启动设置：各厂商页面不同，统一打开本应用的详情设置页
     */
    public static Intent getAutoStartIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * 打开电池优化设置，让用户把本应用加入白名单
     */
    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            // This opens the general optimisation list, not a prompt for this app alone. A missing
            // settings page throws ActivityNotFoundException, which is shown as a toast.
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开电池优化设置");
        }
    }

    /**
     * Bitmap 转 PNG 字节（微信分享缩略图）
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Compression must finish before
        // recycle, which frees the pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 聊天消息里图片的加载参数
     */
    public static RequestOptions getImageOptions() {
        return new RequestOptions().centerCrop();
    }

    /**
     * 打开广告/横幅的跳转数据：{"androidPath":{"path":"Activity 全类名","parameter":"{...}"}}
     */
    public static void openLinkData(Context context, String linkData) {
        try {
            // Non-JSON text, a root that is not an object, or an androidPath that is not an object
            // all throw RuntimeExceptions, which are caught below.
            JsonObject root = JsonParser.parseString(linkData).getAsJsonObject();
            JsonObject androidPath = root.getAsJsonObject("androidPath");
            if (androidPath == null || !androidPath.has("path")) {
                return;
            }
            JsonElement parameter = androidPath.get("parameter");
            String parameterText = null;
            if (parameter != null && !parameter.isJsonNull()) {
                // A string parameter is unwrapped, so "{\"id\":\"7\"}" sent as text arrives as
                // {"id":"7"}. An object is re-serialised with toString, giving the same JSON.
                parameterText = parameter.isJsonPrimitive() ? parameter.getAsString() : parameter.toString();
            }
            // Because this call is inside the try, a failure while starting the page is also
            // caught and logged as invalid link data.
            openAppPath(context, androidPath.get("path").getAsString(), parameterText);
        } catch (RuntimeException e) {
            LogUtil.infoWithTag("openLinkData", "invalid link data: " + linkData);
        }
    }

    /**
     * 按全类名打开本应用的页面；parameter 为 JSON 对象时每一项作为字符串 extra 传入
     */
    public static void openAppPath(Context context, String path, String parameter) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent;
        try {
            // Any class name on the classpath loads here. Whether it is a registered activity is
            // only checked when startActivity runs.
            intent = new Intent(context, Class.forName(path));
        } catch (ClassNotFoundException e) {
            LogUtil.infoWithTag("openAppPath", "no such page: " + path);
            return;
        }
        if (!TextUtils.isEmpty(parameter)) {
            try {
                // Only a JSON object is accepted. An array or primitive throws and is logged, and
                // the page still opens without extras.
                JsonObject params = JsonParser.parseString(parameter).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
                    JsonElement value = entry.getValue();
                    // Every value becomes a string extra: {"id":5,"tags":[1,2]} gives id="5" and
                    // tags="[1,2]", and a JSON null becomes the text "null".
                    intent.putExtra(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            } catch (RuntimeException e) {
                LogUtil.infoWithTag("openAppPath", "invalid parameter: " + parameter);
            }
        }
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Exceptions from startActivity are not caught here and reach the caller.
        context.startActivity(intent);
    }

    /**
     * 用所选地图 App 导航到目的地；remember 为 true 时记住这次的选择
     *
     * @param mapTag "baidumap" / "gaodemap" / "tengxunmap"
     */
    public static void openMapNavigation(Context context, String latitude, String longitude, String address, String mapTag, boolean remember) {
        if (remember) {
            // The choice is saved before launching, so it is kept even if that map app is not
            // installed.
            AppPrefs.setPreferredMap(mapTag);
        }
        // Only the address is URI-encoded; latitude and longitude go in as given, and a null
        // address becomes an empty name.
        String name = address == null ? "" : Uri.encode(address);
        Uri uri;
        String packageName;
        if ("baidumap".equals(mapTag)) {
            packageName = "com.baidu.BaiduMap";
            uri = Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                    + "|name:" + name + "&coord_type=gcj02&mode=driving");
        } else if ("tengxunmap".equals(mapTag)) {
            packageName = "com.tencent.map";
            uri = Uri.parse("qqmap://map/routeplan?type=drive&tocoord=" + latitude + "," + longitude
                    + "&to=" + name);
        } else {
            // Any tag other than the first two checked, null included, takes this branch.
            packageName = "com.autonavi.minimap";
            uri = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude
                    + "&dname=" + name + "&dev=0&t=0");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits the intent to that one app. A missing app therefore raises
        // ActivityNotFoundException, caught below, instead of showing a chooser.
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未安装该地图应用");
        }
    }

    /**
     * 页面已关闭或正在关闭时不能再弹窗
     */
    public static boolean isBlocked(Activity activity) {
        // Null counts as blocked, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // True when either the GPS or the network provider is on; a null manager counts as off.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
