/*
 * Turns key-screen actions into model requests and maps each reply onto the view. Every method
 * passes an anonymous PresenterCallback whose onResponse casts the body to String and forwards it
 * to handleResponse. Most of those handlers parse the body with JsonUtils before acting on the
 * view. Door-open replies for keys whose getIsUser() is 2 call reportOpenState, which sends a
 * second request through the same model. The loaded key list and a pending open record are also
 * kept in AppPrefs between calls.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList;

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

import okhttp3.Call;
import okhttp3.Request;

/**
 * Drives the key list screen. Every request goes through the model, and each callback updates the
 * view returned by getView().
 */
public class MyKeysListPresenter extends BasePresenter<MyKeysContract.View> {

    /**
     * Created once in the constructor from the tag and reused by every request this presenter
     * sends.
     */
    private MyKeysContract.Model model;

    public MyKeysListPresenter(String tag) {
        model = new MyKeysListModel(tag);
    }

    public void loadLocks() {
        model.loadLocks(new PresenterCallback() {

            @Override
            public void onResponse(Object o,final int msgType) {
                handleResponse((String) o,msgType);
            }

            @Override
            public void handleResponse(final String result,int msgType) {
                super.handleResponse(result,msgType);
                // Loading is hidden before parsing, so it is hidden even when the body cannot be
                // parsed.
                getView().hideLoading();
                MyLocksNewResponse bean = JsonUtils.parseToT(result, MyLocksNewResponse.class);
                if (bean == null) {
                    return;
                }
                if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                    return;
                }
                // A successful reply with null or empty data returns here, so the cache and the
                // shown list both keep their previous contents.
                if (bean.getData() == null || bean.getData().isEmpty()) {
                    return;
                }
                // The raw response text is cached, not the parsed bean, and only when the list is
                // non-empty and about to be shown.
                AppPrefs.saveLockList(result);
                getView().showKeyList(bean.getData());
            }

            @Override
            public void onError(Call call, Exception e, int msgType) {
                super.onError(call, e, msgType);
            }
        });
    }


    /**
     * 上传开门记录，上传前先本地保存，成功之后清除本地数据
     *
     * @param mKey
     */
    public void openDoor(final MyLocksNewBean.GuardListBean mKey) {
        UserBean bean = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean houseBean = BaseApplication.getHomeData();
        String houseName = "";
        String unitID = "";
        if (houseBean != null) {
            houseName = houseBean.getHouseName()
                    + houseBean.getBuildingName()
                    + houseBean.getUnitName()
                    + houseBean.getPropertyName();
            houseBean.getHouseId();
            unitID = houseBean.getUnintId();
        }
        // Built on SignUtil.createParams so that the sign header the model adds covers exactly
        // this map.
        Map<String, String> params = SignUtil.createParams();
        // For getIsUser() equal to 1, name and mobile come from the signed-in user; any other
        // value uses the key's own name and mobile plus its share-record fields.
        if (mKey.getIsUser() == 1) {
            params.put("name", bean.getUserName());
            params.put("mobile", bean.getPhone());
        } else {
            params.put("name", mKey.getName());
            params.put("mobile", mKey.getMobile());
            params.put("visiterPhone", mKey.getVisiterPhone());
            params.put("shareRecordId", mKey.getShareRecordId());
            params.put("startTime", mKey.getStartTime());
        }
        // The chosen property name, if any, is sent as openFloor.
        if (!TextUtils.isEmpty(mKey.getSelectPropertyName())) {
            params.put("openFloor", mKey.getSelectPropertyName());
        }
        params.put("houseId", mKey.getHouseId());
        params.put("unitId", unitID);
        params.put("userType", (mKey.getIsUser()) + "");
        params.put("guardId", mKey.getGuardId());
        params.put("openType", "2");
        params.put("mobileType", DeviceUtils.getModel());
        params.put("userHouseAddress", houseName);
        params.put("appType", "ZHYJ");
        // The map is saved as JSON before the upload starts, so the record outlives a failed
        // request.
        AppPrefs.saveOpenRecord(GsonUtils2.getInstance().toJson(params));
        model.submitParams(params, new PresenterCallback() {
            // A network error does nothing here, leaving the saved record in AppPrefs.
            @Override
            public void onError(Call call, Exception e, int bizMode) {

            }

            @Override
            public void onResponse(Object o,final int msgType) {
                handleResponse((String) o,msgType);
            }

            @Override
            public void handleResponse(final String result,int msgType) {
                super.handleResponse(result,msgType);
                JsonUtils modelBean = JsonUtils.parseToT(result, JsonUtils.class);
                if (modelBean == null) {
                    return;
                }
                // The saved record is cleared to an empty string only when a parsed reply reports
                // success; an unparsable or failed reply keeps it.
                if (modelBean.isState()) {
                    AppPrefs.saveOpenRecord("");
                }
            }
        });

    }


    /**
     * 开门到指定楼层
     *
     * @param mKey
     * @param mPropertyID
     */
    public void openDoorAtFloor(final MyLocksNewBean.GuardListBean mKey, String mPropertyID) {

        // Every outcome ends in onOpenDoorResult: a network error and an unparsable body both
        // report false with a fixed message, and otherwise the server's state and msg are passed
        // on with the key.
        model.openDoorByProperty(mKey, mPropertyID, new PresenterCallback() {
            @Override
            public void onResponse(Object o,final int msgType) {
                handleResponse((String) o,msgType);
            }

            @Override
            public void onError(Call call, Exception e, int bizMode) {
                super.onError(call, e, bizMode);
                getView().hideLoading();
                getView().onOpenDoorResult(false, "网络异常", mKey);
            }

            @Override
            public void handleResponse(final String result,int msgType) {
                super.handleResponse(result,msgType);
                getView().hideLoading();
                JsonUtils modelBean = JsonUtils.parseToT(result, JsonUtils.class);
                if (modelBean == null) {
                    getView().onOpenDoorResult(false, "数据解析错误", mKey);
                    return;
                }
                getView().onOpenDoorResult(modelBean.isState(), modelBean.getMsg(), mKey);
            }
        });
    }

    /**
     * 开门，访客钥匙时上报开门结果
     *
     * @param mGuardListBean
     */
    public void openLock(final MyLocksNewBean.GuardListBean mGuardListBean) {
        // The view gets showToast(0) before sending, showToast(1) on success and showToast(2) on a
        // network error, an unparsable body or a failed state, the last with the server's msg.
        model.openDoor(mGuardListBean, new PresenterCallback() {

            @Override
            public void onResponse(Object o,final int msgType) {
                handleResponse((String) o,msgType);
            }

            @Override
            public void onError(Call call, Exception e, int bizMode) {
                super.onError(call, e, bizMode);
                getView().hideLoading();
                getView().showToast(2);
                // For keys with getIsUser() equal to 2, a network error is still reported as state
                // "0".
                if (mGuardListBean.getIsUser() == 2) {
                    reportOpenState(mGuardListBean, "0");
                }

            }

            @Override
            public void onBefore(Request request, int msgType) {
                getView().showToast(0);
            }

            @Override
            public void handleResponse(final String result,int msgType) {
                super.handleResponse(result,msgType);
                getView().hideLoading();
                getView().setLoadingCancelable(false);
                JsonUtils modelBean = JsonUtils.parseToT(result, JsonUtils.class);
                if (modelBean == null) {
                    getView().showToast(2);

                    if (mGuardListBean.getIsUser() == 2) {
                        reportOpenState(mGuardListBean, "0");
                    }
                    return;
                }

                // The open state is reported before the toast is shown; a true state sends "1" and
                // a false one sends "0".
                if (mGuardListBean.getIsUser() == 2) {
                    reportOpenState(mGuardListBean, modelBean.isState() ? "1" : "0");
                }
                if (modelBean.isState()) {
                    getView().showToast(1);
                } else {
                    getView().showToast(2, modelBean.getMsg());
                }

            }
        });

    }

    public void openDoorToFloor(final MyLocksNewBean.GuardListBean mKey, MyLocksNewBean.UserFloorBean modelBean) {
        // Follows the same flow as openLock but goes through openDoorByFloor, so the request also
        // carries the chosen floor.
        model.openDoorByFloor(mKey, modelBean, new PresenterCallback() {

            @Override
            public void onError(Call call, Exception e, int bizMode) {
                super.onError(call, e, bizMode);
                getView().hideLoading();
                getView().showToast(2);

                if (mKey.getIsUser() == 2) {
                    reportOpenState(mKey, "0");
                }
            }

            @Override
            public void onBefore(Request request, int msgType) {
                getView().showToast(0);

            }

            @Override
            public void onResponse(Object o,final int msgType) {
                handleResponse((String) o,msgType);
            }

            @Override
            public void handleResponse(final String result,int msgType) {
                super.handleResponse(result,msgType);
                getView().hideLoading();
                getView().setLoadingCancelable(false);
                JsonUtils resultBean = JsonUtils.parseToT(result, JsonUtils.class);
                if (resultBean == null) {
                    getView().showToast(2);
                    //上报开门失败
                    if (mKey.getIsUser() == 2) {
                        reportOpenState(mKey, "0");
                    }
                    return;
                }
                if (mKey.getIsUser() == 2) {
                    reportOpenState(mKey, resultBean.isState() ? "1" : "0");
                }
                if (resultBean.isState()) {
                    getView().showToast(1);
                } else {
                    getView().showToast(2, resultBean.getMsg());
                }
            }
        });

    }

    public void reportOpenState(MyLocksNewBean.GuardListBean mKey, String s) {
        // The reply body is not parsed; success and failure of this report change nothing on
        // screen beyond hiding loading.
        model.openBleDoor(mKey, s, new PresenterCallback() {
            @Override
            public void onError(Call call, Exception e, int bizMode) {
                super.onError(call, e, bizMode);
            }

            @Override
            public void onResponse(Object o,final int msgType) {
                handleResponse((String) o,msgType);
            }

            @Override
            public void handleResponse(final String result,int msgType) {
                super.handleResponse(result,msgType);
                getView().hideLoading();
            }
        });
    }

    public void reportAdRecord(String recordId, String type) {
        // The error handler and the reply handler both only hide loading; unlike the other
        // callbacks here, neither calls the superclass method.
        model.reportAdRecord(recordId, type, new PresenterCallback() {
            @Override
            public void onError(Call call, Exception e, int bizMode) {
                getView().hideLoading();
            }

            @Override
            public void onResponse(Object o,final int msgType) {
                handleResponse((String) o,msgType);
            }

            @Override
            public void handleResponse(final String result, int msgType) {
                getView().hideLoading();
            }
        });
    }

}
