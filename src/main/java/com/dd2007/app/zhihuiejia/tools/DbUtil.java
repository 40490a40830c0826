/*
 * Keeps the signed-in user, the user's home list and saved plate numbers in one local LiteOrm
 * database. getDb opens that database lazily, and every other method here shares it. The selected
 * home is worked out from the stored rows plus the current-home id kept in AppPrefs. Clearing the
 * user wipes both the tables and the preferences, but carries the phone and files values over.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PlateNumberBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库工具类
 */
public class DbUtil {

    /**
     * Opened once by getDb; volatile so that a thread passing the outer null check in getDb sees a
     * fully built instance.
     */
    public static volatile LiteOrm db;

    private DbUtil() {
    }

    /**
     * 存储用户
     *
     * @param userBean user
     */
    public static void saveUser(UserBean userBean) {
        getDb().save(userBean);
    }

    /**
     * 获取数据库操作对象
     *
     * @return LiteOrm 实例
     */
    public static LiteOrm getDb() {
        if (db == null) {
            synchronized (DbUtil.class) {
                if (db == null) {
                    // Uses the application context, database version 1 and no upgrade listener; a
                    // cascade instance is created, which follows mapped relations between
                    // entities.
                    DataBaseConfig config = new DataBaseConfig(BaseApplication.getInstance());
                    config.dbName = "ddlife2.db";
                    config.debugged = true;
                    config.dbVersion = 1;
                    config.onUpdateListener = null;
                    db = LiteOrm.newCascadeInstance(config);
                }
            }
        }
        return db;
    }

    /**
     * 查询user
     *
     * @return user
     */
    public static UserBean queryUser() {
        List<UserBean> list = getDb().query(UserBean.class);
        // Returns null when no user row is stored, which UrlUtil treats as having no user.
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public static void saveDataBeans(List<UserHomeBean.DataBean> dataBeans) {
        // Every stored home is deleted first, so the saved list replaces the old one rather than
        // merging with it.
        getDb().delete(UserHomeBean.DataBean.class);
        getDb().save(dataBeans);
    }

    public static void clearUserData() {
        // Phone and files are read before AppPrefs.clear and written back afterwards, so they
        // survive while everything else in preferences is dropped.
        String phone = AppPrefs.getPhone();
        String files = AppPrefs.getFiles();
        BaseApplication.reset();
        AppPrefs.clear();
        getDb().deleteAll(UserBean.class);
        getDb().deleteAll(UserHomeBean.DataBean.class);
        AppPrefs.setPhone(phone);
        AppPrefs.setFiles(files);
        AppPrefs.setLoggedIn(false);
    }

    public static UserHomeBean.DataBean getSelectedDataBean() {
        List<UserHomeBean.DataBean> data = queryDataBeans();
        String curId = AppPrefs.getCurrentHomeId();
        if (data == null || data.isEmpty()) {
            return null;
        } else {
            UserHomeBean.DataBean current = null;
            if (!TextUtils.isEmpty(curId)) {
                for (UserHomeBean.DataBean bean : data) {
                    if (curId.equals(bean.getId())) {
                        current = bean;
                        break;
                    }
                }
                // The stored id matches no home, for example after saveDataBeans replaced the
                // list, so the first home is chosen and its id is saved as the current one.
                if (current == null) {
                    current = data.get(0);
                    AppPrefs.setCurrentHomeId(current.getId());
                }
            } else {
                // With no id stored, the first home is returned without writing its id to
                // AppPrefs.
                current = data.get(0);
            }
            return current;
        }
    }

    public static List<UserHomeBean.DataBean> queryDataBeans() {
        ArrayList<UserHomeBean.DataBean> list = getDb().query(UserHomeBean.DataBean.class);
        // Never returns null, so callers get an empty list when nothing is stored.
        return list == null ? new ArrayList<>() : list;
    }

    public static void savePlateNumber(PlateNumberBean bean) {
        getDb().save(bean);
    }

    public static List<PlateNumberBean> queryPlateNumbers() {
        List<PlateNumberBean> beans = getDb().query(PlateNumberBean.class);
        return beans == null ? new ArrayList<>() : beans;
    }

    public static void clearPlateNumbers() {
        getDb().deleteAll(PlateNumberBean.class);
    }
}
