/*
 * Loads the user's keys, copies each house's fields down onto its doors, and on a door tap chooses
 * how to open the door: a lock call for device class 2, a floor choice for class 3, the OpenDoor
 * screen for guardType2, guardType3 or offline doors, and otherwise a direct open that first asks
 * for a property when there are several. Each tap also advances a rotating popup ad index kept as
 * JSON in AppPrefs. The popup and dialog callbacks act on selectedGuard and userFloors, which the
 * tap fills in, so they must follow it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.keyPasswordSet.KeyPasswordSetActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.MyKeys.ListMyLocksAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.SoundPlayer;
import com.dd2007.app.zhihuiejia.view.dialog.OpenDoorHintDialog;
import com.dd2007.app.zhihuiejia.view.c.FloorSelectPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnDismissListener to undo the window dimming of its popups, and OpenDoorHintListener
 * to act on the Bluetooth hint dialog.
 */
public class MyKeysListNewActivity extends BaseActivity implements PopupWindow.OnDismissListener, MyKeysContract.View, OpenDoorHintDialog.OpenDoorHintListener {
    private ListMyLocksAdapter    adapter;
    @BindView(R.id.rv_mykeys)
    RecyclerView                  recyclerView;
    /**
     * One popup field serves both the property list and the floor list, and each show replaces it.
     */
    FloorSelectPopup              keySelectDialog;

    /**
     * Cleared on every tap that reaches the property branch, then set to the single property name
     * or to the one picked.
     */
    private String                selectedProperty;
    /**
     * Set by onDoorClick and replaced by onOpenDoorResult; onPropertySelected, onFloorSelected and
     * onConfirm all act on it.
     */
    private MyLocksNewBean.GuardListBean selectedGuard;
    /**
     * Filled by selectFloor; onFloorSelected reads it by index, so it must still hold the list
     * whose names the popup showed.
     */
    List<MyLocksNewBean.UserFloorBean>   userFloors;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_keys);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the popup ad chosen in onDoorClick so that it does not outlive this screen.
        AppPrefs.setPopupAdJson("");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 创建Presenter
     *
     * @return 需要使用的Presenter
     */
    protected MyKeysListPresenter newPresenter() {
        return new MyKeysListPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);

        //设置左图标
        setLeftButtonImage(R.mipmap.ic_back_black);
        //设置标题
        setTopTitle("我的钥匙");
        // The right button opens KeyPasswordSetActivity through onRightButtonClick.
        setRightButtonText("设置");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((MyKeysListPresenter) presenter).loadLocks();
    }

    @Override
    public void onRightButtonClick(View rightButton) {
        openActivity(KeyPasswordSetActivity.class);
    }

    @Override
    public void showKeyList(List<MyLocksNewBean> list) {
        // Each door is given its house's id, name and isUser flag, so later calls that receive
        // only a door still see them.
        for (int i = 0; i < list.size(); i++) {
            MyLocksNewBean   locksBean      = list.get(i);
            String           houseId        = locksBean.getHouseId();
            String           houseName      = locksBean.getHouseName();
            int              isUser         = locksBean.getIsUser();
            String           userId         = locksBean.getUserId();
            String           userName       = locksBean.getUserName();
            String           userMobile     = locksBean.getUserPhone();
            String           startTime      = locksBean.getStartTime();
            String           shareRecordId  = locksBean.getShareRecordId();
            String           visiterPhone   = locksBean.getVisiterPhone();
            List<MyLocksNewBean.GuardListBean> guardListBeans = locksBean.getGuardList();
            for (int k = 0; k < guardListBeans.size(); k++) {
                MyLocksNewBean.GuardListBean guardListBean = guardListBeans.get(k);
                guardListBean.setHouseId(houseId);
                guardListBean.setIsUser(isUser);
                guardListBean.setHouseName(houseName);
                // Only isUser 2 copies the sharing fields. For example, a house with isUser 2 and
                // two doors gives both doors userId as propertyId, plus the same name, phone,
                // start time, share record id and visitor phone; any other value leaves these
                // fields as they were.
                if (isUser == 2) {
                    guardListBean.setPropertyId(userId);
                    guardListBean.setName(userName);
                    guardListBean.setMobile(userMobile);
                    guardListBean.setStartTime(startTime);
                    guardListBean.setShareRecordId(shareRecordId);
                    guardListBean.setVisiterPhone(visiterPhone);
                }
            }
        }

        adapter = new ListMyLocksAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDoorClick(MyLocksNewBean.GuardListBean guardListBean) {
        // Stored first so that the popup callbacks and onConfirm know which door the tap was for.
        selectedGuard = guardListBean;
        String adString = AppPrefs.getAdListJson();
        if (!TextUtils.isEmpty(adString)) {
            AdListResponse           adResponse      = JsonUtils.parseToT(adString, AdListResponse.class);
            AdListResponse.DataBean dataBean        = adResponse.getData();
            if (dataBean != null) {
                List<AdListResponse.DataBean.AdsenseItemBean> positionPopup = dataBean.getAdsensePositionPopup();
                if (positionPopup != null && !positionPopup.isEmpty()) {
                    // The stored index is advanced and wrapped before use: with 3 popup ads, 0
                    // becomes 1, 1 becomes 2, and 2 wraps to 0. Writing the list back to AppPrefs
                    // makes the next tap continue from the new index.
                    int popupIndex = dataBean.getPopupIndex();
                    popupIndex++;
                    if (popupIndex >= positionPopup.size()) popupIndex = 0;
                    dataBean.setPopupIndex(popupIndex);
                    adResponse.setData(dataBean);
                    AppPrefs.setAdListJson(GsonUtils2.getInstance().toJson(adResponse));
                    AdListResponse.DataBean.AdsenseItemBean positionBean = positionPopup.get(popupIndex);
                    AppPrefs.setPopupAdJson(GsonUtils2.getInstance().toJson(positionBean));
                    // Only ads with upload type 3 are reported, always with type "2".
                    if (positionBean.getAdsenseUpType() == 3) {
                        ((MyKeysListPresenter) presenter).reportAdRecord(positionBean.getPutofrecord(), "2");
                    }
                } else {
                    // With no popup ads, the literal text "null" is stored; when there is no ad
                    // list or no data at all, the popup JSON is left unchanged.
                    AppPrefs.setPopupAdJson("null");
                }
            }
        }

        if (guardListBean.getDeviceClass() == 2) {
            ((MyKeysListPresenter) presenter).openLock(guardListBean);
        } else if (guardListBean.getDeviceClass() == 3) {
            selectFloor(guardListBean);
        } else {
            String type = guardListBean.getType();
            if (type.equals("guardType3") || type.equals("guardType2")) {
                openDoorPage(guardListBean);
            } else {
                String propertyName = guardListBean.getPropertyName();
                selectedProperty = "";
                if (!guardListBean.isOnline()) {
                    openDoorPage(guardListBean);
                } else {
                    if (TextUtils.isEmpty(propertyName)) {
                        ((MyKeysListPresenter) presenter).openDoorAtFloor(guardListBean, "");
                    } else {
                        // split drops trailing empty parts, so "A,B" shows a two-item popup, while
                        // "A" and "A," both open straight away with "A".
                        String[] array = propertyName.split(",");
                        if (array.length > 1) {
                            showSelectDialog(Arrays.asList(array), OpenDoor.MODE_WIFI);
                        } else {
                            selectedProperty = array[0];
                            ((MyKeysListPresenter) presenter).openDoorAtFloor(guardListBean, selectedProperty);
                        }
                    }
                }
            }
        }
    }

    private void showSelectDialog(List<String> list, int state) {
        // Hides the loading indicator and dims the window to alpha 0.6; onDismiss sets it back to
        // 1 when the popup closes.
        hideLoading();
        ClipboardUtils.setBackgroundAlpha(this,0.6f);
        //设置背景颜色变暗
        keySelectDialog = new FloorSelectPopup(getContext(), state, list, this);
        keySelectDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        keySelectDialog.setOnDismissListener(this);
    }

    /**
     * 属性项选择
     */
    @Override
    public void onPropertySelected(String property) {
        // The picked property is opened against the door from the last tap.
        selectedProperty = property;
        ((MyKeysListPresenter) presenter).openDoorAtFloor(selectedGuard, selectedProperty);
    }

    @Override
    public void onOpenDoorResult(boolean success, String msg, MyLocksNewBean.GuardListBean guardListBean) {
        // Kept so that a confirmed Bluetooth switch in onConfirm opens this same door.
        selectedGuard = guardListBean;
        if (success) {
            // The success sound plays only when the "doorVoice" preference is true.
            if (AppPrefs.getBoolean("doorVoice")) {
                SoundPlayer.getInstance(this, R.raw.open_door_success).play();
            }
            showToast(1);
        } else {
            // The fallback text only reaches the dialog; guardType0 doors get the failure toast,
            // and msg is not shown.
            if (TextUtils.isEmpty(msg)) msg = "开门失败";
            if (guardListBean.getType().equals("guardType0")) {
                showToast(2);
            } else {
                // The confirm button reads "switch to Bluetooth", and this activity is the
                // listener, so onConfirm or onCancel handles the choice.
                OpenDoorHintDialog dialog =
                        new OpenDoorHintDialog.OpenDoorHintDialogBuilder(getContext())
                                .setContent(msg)
                                .setType(0)
                                .setListener(this)
                                .setConfirmText("切换到蓝牙")
                                .create();
                dialog.show();
            }
        }
    }

    /**
     * Passes the door itself as a Serializable under "OpenBleDoorBean", unlike
     * MyKeysListActivity's JSON under "OpenDoorBean"; the "MyKeysListActivity" tag is the text
     * that addOpenRecord matches.
     */
    public void openDoorPage(MyLocksNewBean.GuardListBean guardListBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OpenBleDoorBean", guardListBean);
        bundle.putString("activity_type", "MyKeysListActivity");
        openActivity(OpenDoor.class, bundle);
    }

    /**
     * Same filter as in MyKeysListActivity: only events whose activity type is
     * "MyKeysListActivity" reach presenter.openDoor, and they arrive on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOpenRecord(MyLocksNewBean.GuardListBean lockBean) {
        if (lockBean.getActivityType().equals("MyKeysListActivity")) {
            ((MyKeysListPresenter) presenter).openDoor(lockBean);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 楼层选择
     */
    @Override
    public void onFloorSelected(int index) {
        // index refers to userFloors as last set by selectFloor, and the popup lists floor names
        // in that order.
        String type = selectedGuard.getType();
        ((MyKeysListPresenter) presenter).openDoorToFloor(selectedGuard, userFloors.get(index));
    }

    /**
     * 确认切换到蓝牙
     */
    @Override
    public void onConfirm(int type) {
        // The type argument is ignored; the door kept by onOpenDoorResult is opened again through
        // the OpenDoor screen.
        openDoorPage(selectedGuard);
    }

    /*取消切换到蓝牙*/
    @Override
    public void onCancel(int type) {
    }

    @Override
    public void onDismiss() {
        // Restores full window brightness after either popup closes.
        ClipboardUtils.setBackgroundAlpha(this,1f);
    }


    /**
     * With no floors, a failure is shown; with exactly one, the door opens to that floor without
     * asking; with two or more, a popup of floor names appears in list order.
     */
    private void selectFloor(MyLocksNewBean.GuardListBean guardListBean) {
        userFloors = guardListBean.getUserFloor();
        String type = guardListBean.getType();

        if (userFloors == null || userFloors.isEmpty()) {
            showFailure("未查询到楼层信息");
        } else if (userFloors.size() == 1) {
            ((MyKeysListPresenter) presenter).openDoorToFloor(guardListBean, userFloors.get(0));
        } else {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < userFloors.size(); i++) {
                items.add(userFloors.get(i).getFloorName());
            }
            showFloorDialog(items);
        }
    }

    /**
     * Same as showSelectDialog, except the popup state is -1 rather than OpenDoor.MODE_WIFI.
     */
    private void showFloorDialog(List<String> list) {
        hideLoading();
        ClipboardUtils.setBackgroundAlpha(this,0.6f);
        //设置背景颜色变暗
        keySelectDialog = new FloorSelectPopup(getContext(), -1, list, this);
        keySelectDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        keySelectDialog.setOnDismissListener(this);
    }
}
