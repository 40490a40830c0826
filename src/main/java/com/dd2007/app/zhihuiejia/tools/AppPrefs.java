/*
 * Wraps one private SharedPreferences file with typed getters and setters, each bound to a fixed
 * key constant. It also keeps a small search-history store as JSON lists under caller-chosen keys.
 * Every access fetches the file through BaseApplication's app context, so the application must be
 * initialised first. Writes use apply(), which updates memory at once and saves to disk in the
 * background, so a read right after a write sees the new value. clear() wipes the whole file.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地偏好设置：每个值只存在一个键下。
 */
public class AppPrefs {

    /**
     * All keys share this one file, including caller-supplied search and boolean keys. A caller
     * key equal to one of the constants below would overwrite that value.
     */
    private static final String PREFS_NAME = "ddlife_prefs";
    /**
     * Cap on entries kept per search-history key.
     */
    private static final int MAX_SEARCH_RECORDS = 10;

    private static final String KEY_UID = "uid";
    private static final String KEY_PUSH_TOKEN = "pushToken";
    private static final String KEY_DEVICE_TOKEN = "deviceToken";
    private static final String KEY_APP_CHANNEL = "appChannel";
    private static final String KEY_SHOW_PRIVACY = "showPrivacy";
    private static final String KEY_LAUNCHED_BEFORE = "launchedBefore";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_FILES = "files";
    private static final String KEY_LOGGED_IN = "loggedIn";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_LOGIN_TIME = "loginTime";
    private static final String KEY_LOGIN_ACCOUNT = "loginAccount";
    private static final String KEY_ACCOUNT_BACKUP = "accountBackup";
    private static final String KEY_CURRENT_HOME_ID = "currentHomeId";
    private static final String KEY_HOUSE_ID = "houseId";
    private static final String KEY_OPERATOR_ID = "operatorId";
    private static final String KEY_HOUSE_USERS_LOADED = "houseUsersLoaded";
    private static final String KEY_AD_LIST = "adListJson";
    private static final String KEY_POPUP_AD = "popupAdJson";
    private static final String KEY_INTEGRAL_NAME = "integralName";
    private static final String KEY_DOOR_KEYS = "doorKeysJson";
    private static final String KEY_OPEN_RECORD = "openRecord";
    private static final String KEY_OPEN_MODE = "openMode";
    private static final String KEY_LAST_DOOR_ID = "lastDoorId";
    private static final String KEY_TALK_BACK_LIST = "talkBackList";
    private static final String KEY_PREFERRED_MAP = "preferredMap";
    private static final String KEY_SHOW_LOCATION_TIP = "showLocationTip";
    private static final String KEY_NEW_USER = "newUser";
    private static final String KEY_RED_PACKET_TIME = "redPacketTime";
    private static final String KEY_PERSONALIZED = "personalizedEnabled";
    private static final String KEY_SELECTED_ROOM_POSITION = "selectedRoomPosition";
    private static final String KEY_LAST_NETWORK_TIME = "lastNetworkTime";

    private AppPrefs() {
    }

    /**
     * Android returns the same cached instance for a given name, so calling this on every access
     * does not reload the file.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * apply() reports no failure; the edit is visible to later reads immediately.
     */
    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * 清空全部本地设置（退出登录时由 DbUtil.clearUserData 调用）
     */
    public static void clear() {
        // Removes every key in the file, including search histories and flags written by
        // putBoolean.
        prefs().edit().clear().apply();
    }

    public static String getUid() {
        return getString(KEY_UID, "");
    }

    public static void setUid(String uid) {
        putString(KEY_UID, uid);
    }

    /**
     * The value BaseApplication keeps as its push token; the app stores the user's push group
     * ("houseUser" / "visitor") here.
     */
    public static String getPushToken() {
        return getString(KEY_PUSH_TOKEN, "");
    }

    public static void setPushToken(String token) {
        putString(KEY_PUSH_TOKEN, token);
    }

    /**
     * 厂商推送（华为/小米/魅族）下发的设备 token
     */
    public static void saveToken(String token) {
        // Stored under deviceToken, separate from the push token key, so the two never overwrite
        // each other.
        putString(KEY_DEVICE_TOKEN, token);
    }

    public static String getAppChannel() {
        return getString(KEY_APP_CHANNEL, "");
    }

    /**
     * 是否还需要展示隐私政策（用户同意前为 true）
     */
    public static boolean isShowPrivacy() {
        // Defaults to true, so a fresh install or a cleared file shows the policy again.
        return prefs().getBoolean(KEY_SHOW_PRIVACY, true);
    }

    public static void setShowPrivacy(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_PRIVACY, show).apply();
    }

    /**
     * Third-party SDKs start only after the privacy policy has been accepted, so this reads the
     * same stored choice as isShowPrivacy().
     */
    public static boolean isSdkInitDisabled() {
        return isShowPrivacy();
    }

    public static boolean hasLaunchedBefore() {
        // False until setLaunchedBefore(true) is stored; clear() resets it.
        return prefs().getBoolean(KEY_LAUNCHED_BEFORE, false);
    }

    public static void setLaunchedBefore(boolean launched) {
        prefs().edit().putBoolean(KEY_LAUNCHED_BEFORE, launched).apply();
    }

    public static String getPhone() {
        return getString(KEY_PHONE, "");
    }

    public static void setPhone(String phone) {
        putString(KEY_PHONE, phone);
    }

    public static String getFiles() {
        return getString(KEY_FILES, "");
    }

    public static void setFiles(String files) {
        putString(KEY_FILES, files);
    }

    public static void setLoggedIn(boolean loggedIn) {
        prefs().edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public static void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public static void setLoginTime(long time) {
        // Stored as a long; reading this key as another type throws ClassCastException.
        prefs().edit().putLong(KEY_LOGIN_TIME, time).apply();
    }

    /**
     * 记住的登录账号，格式 "手机号-密码"
     */
    public static String getLoginAccount() {
        return getString(KEY_LOGIN_ACCOUNT, "");
    }

    public static void setLoginAccount(String account) {
        // Stores whatever string is given; the phone-password layout is left to the caller.
        putString(KEY_LOGIN_ACCOUNT, account);
    }

    public static void setAccountBackup(String account) {
        // Written to its own key, separate from loginAccount.
        putString(KEY_ACCOUNT_BACKUP, account);
    }

    /**
     * 当前选中小区（UserHomeBean.DataBean）的 id
     */
    public static String getCurrentHomeId() {
        return getString(KEY_CURRENT_HOME_ID, "");
    }

    public static void setCurrentHomeId(String homeId) {
        putString(KEY_CURRENT_HOME_ID, homeId);
    }

    public static String getHouseId() {
        return getString(KEY_HOUSE_ID, "");
    }

    public static void saveHouseId(String houseId) {
        putString(KEY_HOUSE_ID, houseId);
    }

    public static String getOperatorId() {
        return getString(KEY_OPERATOR_ID, "");
    }

    public static void saveOperatorId(String operatorId) {
        putString(KEY_OPERATOR_ID, operatorId);
    }

    public static void setHouseUsersLoaded() {
        // Only ever writes true; the flag becomes unset again only through clear().
        prefs().edit().putBoolean(KEY_HOUSE_USERS_LOADED, true).apply();
    }

    /**
     * 缓存的广告列表（AdListResponse 的 JSON，含各广告位的轮播序号）
     */
    public static String getAdListJson() {
        return getString(KEY_AD_LIST, "");
    }

    public static void setAdListJson(String json) {
        putString(KEY_AD_LIST, json);
    }

    /**
     * 当前弹窗广告（单个 AdsenseItemBean 的 JSON，无广告时为 "null"）
     */
    public static void setPopupAdJson(String json) {
        putString(KEY_POPUP_AD, json);
    }

    /**
     * 积分的显示名称
     */
    public static String getIntegralName() {
        // When nothing is stored, the built-in label is returned instead of an empty string.
        return getString(KEY_INTEGRAL_NAME, "积分");
    }

    /**
     * 缓存的钥匙列表 JSON
     */
    public static String getDoorKeysJson() {
        return getString(KEY_DOOR_KEYS, "");
    }

    /**
     * Stores under the same key getDoorKeysJson reads.
     */
    public static void saveLockList(String json) {
        putString(KEY_DOOR_KEYS, json);
    }

    /**
     * 尚未上传成功的开门记录 JSON
     */
    public static void saveOpenRecord(String json) {
        putString(KEY_OPEN_RECORD, json);
    }

    public static int getOpenMode() {
        // 0 when no mode has been stored.
        return prefs().getInt(KEY_OPEN_MODE, 0);
    }

    public static void setOpenMode(int mode) {
        prefs().edit().putInt(KEY_OPEN_MODE, mode).apply();
    }

    public static void setLastDoorId(String doorId) {
        putString(KEY_LAST_DOOR_ID, doorId);
    }

    public static String getTalkBackList() {
        return getString(KEY_TALK_BACK_LIST, "");
    }

    public static void setTalkBackList(String json) {
        putString(KEY_TALK_BACK_LIST, json);
    }

    /**
     * 记住的导航地图（"baidumap" / "gaodemap" / "tengxunmap"），未记住时为空
     */
    public static String getPreferredMap() {
        return getString(KEY_PREFERRED_MAP, "");
    }

    public static void setPreferredMap(String mapTag) {
        putString(KEY_PREFERRED_MAP, mapTag);
    }

    /**
     * 定位未开启时是否还弹出提示框
     */
    public static boolean isShowLocationTip() {
        return prefs().getBoolean(KEY_SHOW_LOCATION_TIP, true);
    }

    public static void setShowLocationTip(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_LOCATION_TIP, show).apply();
    }

    public static boolean isNewUser() {
        // Defaults to true, so a user counts as new until setNewUser(false) is saved.
        return prefs().getBoolean(KEY_NEW_USER, true);
    }

    public static void setNewUser(boolean newUser) {
        prefs().edit().putBoolean(KEY_NEW_USER, newUser).apply();
    }

    public static long getRedPacketTime() {
        // 0 until a time is saved; the value is stored as a long.
        return prefs().getLong(KEY_RED_PACKET_TIME, 0L);
    }

    public static void setRedPacketTime(long time) {
        prefs().edit().putLong(KEY_RED_PACKET_TIME, time).apply();
    }

    public static boolean isPersonalizedEnabled() {
        // Personalisation is on by default.
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_PERSONALIZED, enabled).apply();
    }

    public static boolean getBoolean(String key) {
        // Reads any key in this file as a boolean, defaulting to false; a key holding another type
        // throws ClassCastException.
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        // Writes any caller-chosen key into the shared file, so clear() removes it too.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getSavedParams() {
        // Reads the same key saveOpenRecord writes, so it returns the pending open-record JSON, or
        // an empty string when none is stored.
        return getString(KEY_OPEN_RECORD, "");
    }

    public static String getSelectedRoomPosition() {
        // The position is stored and returned as a string, "0" when unset.
        return getString(KEY_SELECTED_ROOM_POSITION, "0");
    }

    public static String getLastNetworkTime() {
        // Returns an empty string when no time has been stored.
        return getString(KEY_LAST_NETWORK_TIME, "");
    }

    /**
     * 某类搜索的历史记录，最新的在前
     */
    public static List<String> getSearchRecords(String key) {
        // The caller chooses the key, one history per search kind.
        String json = getString(key, "");
        // An unset or cleared key yields a new empty list.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<String> records = GsonUtils2.getInstance().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // A null parse result is also replaced by an empty list, so callers never see null.
        return records == null ? new ArrayList<>() : records;
    }

    /**
     * 记录一次搜索：移到最前、去重、最多保留 10 条；record 为 null 时清空该类记录
     */
    public static void saveSearchRecord(String key, String record) {
        // null is the signal to delete the whole history for this key.
        if (record == null) {
            prefs().edit().remove(key).apply();
            return;
        }
        // An empty string is ignored and leaves the history unchanged.
        if (TextUtils.isEmpty(record)) {
            return;
        }
        List<String> records = getSearchRecords(key);
        // Removing first keeps each term only once: saving "b" to ["a","b","c"] gives
        // ["b","a","c"].
        records.remove(record);
        records.add(0, record);
        // Trims from the end: a full list of 10 plus a new term has 11 entries, and the oldest is
        // dropped to get back to 10.
        while (records.size() > MAX_SEARCH_RECORDS) {
            records.remove(records.size() - 1);
        }
        // The whole list is written back as one JSON string under the same key.
        putString(key, GsonUtils2.getInstance().toJson(records));
    }
}
