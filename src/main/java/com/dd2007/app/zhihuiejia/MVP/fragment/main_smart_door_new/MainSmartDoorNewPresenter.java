package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_door_new;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.SignUtil;

import java.util.Map;

/**
 * Presenter of the cloud-door page: loads the key list, records ad clicks and uploads the record
 * of a door opened from this page.
 */
public class MainSmartDoorNewPresenter extends BasePresenter<MainSmartDoorNewContract.MainSmartDoorNewView> {

    private MainSmartDoorNewContract.MainSmartDoorNewModel model;

    public MainSmartDoorNewPresenter(String tag) {
        super(false);
        model = new MainSmartDoorNewModelImpl(tag);
    }

    /**
     * Loads the user's keys. A non-empty list is cached (AppPrefs door keys) and handed to the
     * view as the raw JSON, which the open-door screen parses again.
     */
    public void requestKeysInfo() {
        model.requestKeysInfo(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                MyLocksNewResponse bean = JsonUtils.parseToT(response, MyLocksNewResponse.class);
                if (bean == null || getView() == null) {
                    return;
                }
                if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                    return;
                }
                if (bean.getData() == null || bean.getData().isEmpty()) {
                    return;
                }
                AppPrefs.saveLockList(response);
                getView().showKeysData(response);
            }
        });
    }

    /**
     * Records an ad event (type "2" exposure, "3" click) for a popup ad; the reply is not shown.
     */
    public void recordAdClick(String putOfRecordId, String type) {
        // The model reads the house id from the selected home.
        if (BaseApplication.getHomeData() == null) {
            return;
        }
        model.reportAdRecord(putOfRecordId, type, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
            }
        });
    }

    /**
     * Uploads the record of a door opened from this page, with the same fields as the key list
     * screen (MyKeysListPresenter.openDoor). The record is kept in AppPrefs until the server
     * accepts it, so MainActivity can send it again later.
     */
    public void addOpenRecord(MyLocksNewBean.GuardListBean key) {
        UserBean user = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        String houseName = "";
        String unitId = "";
        if (home != null) {
            houseName = home.getHouseName() + home.getBuildingName() + home.getUnitName() + home.getPropertyName();
            unitId = home.getUnintId();
        }
        Map<String, String> params = SignUtil.createParams();
        if (key.getIsUser() == 1 && user != null) {
            params.put("name", user.getUserName());
            params.put("mobile", user.getPhone());
        } else {
            params.put("name", key.getName());
            params.put("mobile", key.getMobile());
            params.put("visiterPhone", key.getVisiterPhone());
            params.put("shareRecordId", key.getShareRecordId());
            params.put("startTime", key.getStartTime());
        }
        if (!TextUtils.isEmpty(key.getSelectPropertyName())) {
            params.put("openFloor", key.getSelectPropertyName());
        }
        params.put("houseId", key.getHouseId());
        params.put("unitId", unitId);
        params.put("userType", key.getIsUser() + "");
        params.put("guardId", key.getGuardId());
        params.put("openType", "2");
        params.put("mobileType", DeviceUtils.getModel());
        params.put("userHouseAddress", houseName);
        params.put("appType", "ZHYJ");
        AppPrefs.saveOpenRecord(GsonUtils2.getInstance().toJson(params));
        model.requestWithParams(params, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
                if (bean != null && bean.isState()) {
                    AppPrefs.saveOpenRecord("");
                }
            }
        });
    }
}
