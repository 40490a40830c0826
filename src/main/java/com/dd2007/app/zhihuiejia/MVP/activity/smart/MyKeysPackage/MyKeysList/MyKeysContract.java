/*
 * Declares the two interfaces the key list screens are built on: Model holds the data and
 * door-opening calls, and View holds the screen callbacks. MyKeysListActivity and
 * MyKeysListNewActivity both implement View, but MyKeysListActivity acts only on showKeyList.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;

import java.util.List;
import java.util.Map;

/**
 * Pairs the model calls with the View callbacks of the key list screens. Every model call
 * reports back through a BasePresenter<View>.PresenterCallback.
 */
public class MyKeysContract {

    public interface Model {
        void loadLocks(BasePresenter<View>.PresenterCallback callBack);

        void openDoor(MyLocksNewBean.GuardListBean guardListBean, BasePresenter<View>.PresenterCallback callBack);

        /**
         * 到指定的楼层
         */
        void openDoorByFloor(MyLocksNewBean.GuardListBean guardListBean, MyLocksNewBean.UserFloorBean floorBean, BasePresenter<View>.PresenterCallback callBack);

        void openDoorByProperty(MyLocksNewBean.GuardListBean guardListBean, String property, BasePresenter<View>.PresenterCallback callBack);

        void reportAdRecord(String putofrecord, String type, BasePresenter<View>.PresenterCallback callBack);

        void submitParams(Map<String, String> params, BasePresenter<View>.PresenterCallback callBack);

        void openBleDoor(MyLocksNewBean.GuardListBean guardListBean, String type, BasePresenter<View>.PresenterCallback callBack);
    }

    /**
     * In MyKeysListNewActivity, the selection callbacks act on the lock remembered from the last
     * onDoorClick, so onDoorClick must come before them.
     */
    public interface View extends BaseView {
        void onDoorClick(MyLocksNewBean.GuardListBean lockBean);

        /**
         * 属性项选择
         */
        void onPropertySelected(String property);

        //显示我的钥匙列表
        void showKeyList(List<MyLocksNewBean> list);

        /**
         * msg may be empty, in which case MyKeysListNewActivity uses its own failure text; it also
         * keeps guardListBean so a later switch to Bluetooth opens the same door.
         */
        void onOpenDoorResult(boolean success, String msg, MyLocksNewBean.GuardListBean guardListBean);

        /**
         * 楼层选择
         */
        void onFloorSelected(int index);
    }
}
