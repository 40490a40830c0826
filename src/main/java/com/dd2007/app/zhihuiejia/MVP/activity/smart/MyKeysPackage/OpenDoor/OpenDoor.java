/*
 * Opens a door access device from the guards passed in the launching intent, either through the
 * presenter's network open for guards found on a Wi-Fi scan or through a direct Bluetooth LE
 * exchange. initData flattens the guards and dispatchGuards sorts them by type, then starts the
 * transport saved after the last success. The Wi-Fi path runs startWifiScan, scanWifiDoors,
 * showGuardDetail and the presenter. The Bluetooth path runs startBluetoothFlow, the search
 * listener, matchBluetoothDoors, onGuardOpened, connectBluetooth and GattCallback, whose results
 * come back through DoorHandler messages. The canSwitch flag allows one switch between transports
 * before a failure is final.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bosk.bledoor.sdk.BleDoorCodec;
import com.bosk.bledoor.sdk.BleDoorConstants;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.tools.SoundPlayer;
import com.dd2007.app.zhihuiejia.tools.bluetooth.BluetoothHelper;
import com.dd2007.app.zhihuiejia.view.ToastUtils2;
import com.dd2007.app.zhihuiejia.view.dialog.OpenDoorHintDialog;
import com.dd2007.app.zhihuiejia.view.c.DoorSelectPopup;
import com.dd2007.app.zhihuiejia.view.c.OpenDoorFloorPopup;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Serves as the contract view the presenter reports to and as the hint dialog's listener. The type
 * passed to onConfirm and onCancel is one of the MODE_ constants below.
 */
public class OpenDoor extends BaseActivity implements OpenDoorContract.OpenDoorView, OpenDoorHintDialog.OpenDoorHintListener {
    @BindView(R.id.flHome)
    FrameLayout flHome;

    /**
     * Created once and then refilled with updateData. While it is showing, dispatchTouchEvent and
     * onBackPressed ignore input to this screen.
     */
    private DoorSelectPopup selectPopup;
    /**
     * A new popup is built on each call to showPropertyPicker, so no state carries over between
     * pickers.
     */
    OpenDoorFloorPopup propertyPopup;
    /**
     * Copied onto the guard posted through EventBus after a Bluetooth open succeeds.
     */
    private String activityType = "";

    private WifiManager wifiManager;
    /**
     * Filled by dispatchGuards. Guards of type guardType4, guardType1 and guardType5 go into both
     * this list and bluetoothGuards. When the screen starts from the OpenBleDoorBean extra,
     * dispatchGuards is not called and this field stays unassigned.
     */
    private List<MyLocksNewBean.GuardListBean> wifiGuards;
    private List<MyLocksNewBean.GuardListBean> bluetoothGuards;
    private List<MyLocksNewBean.GuardListBean> thirdPartyGuards;
    /**
     * The guard being opened. onOpenSuccess posts it, and showOpenMessage opens it again through
     * the presenter.
     */
    private MyLocksNewBean.GuardListBean selectedGuard;
    /**
     * One entry of the guard's comma-separated property names. It is sent to the presenter and
     * also built into the Bluetooth command frames.
     */
    private String selectedProperty;

    /**
     * MODE_WIFI and MODE_BLUETOOTH are saved in AppPrefs after a success and read back by
     * dispatchGuards. All five constants are also used as hint-dialog types that onConfirm
     * switches on.
     */
    public static int MODE_WIFI = 10001;
    public static int MODE_WIFI_RETRY = 10002;
    public static int MODE_BLUETOOTH = 20001;
    public static int MODE_BLUETOOTH_RETRY = 20002;
    public static int MODE_GUARD_LIST = 30001;
    /**
     * Request code of confirm dialogs that reuse this screen's codes (CallSuperActivity's call
     * prompt). Non-zero, because ConfirmDialog delivers only a non-zero code.
     */
    public static final int DIALOG_REQUEST_CODE = 40001;

    private String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Allows one switch between Wi-Fi and Bluetooth per screen. It is cleared when a switch dialog
     * is shown or when showGuardDetail moves an offline guard to Bluetooth. Once it is false, a
     * second switch request ends in showFailure.
     */
    private boolean canSwitch = true;

    /**
     * Holds the BLE devices found in one search. The list is cleared at onSearchStarted and read
     * at onSearchStopped.
     */
    private List<SearchResult> scanResults;
    /**
     * Created once in startBluetoothFlow. connectBluetooth and reconnectBluetooth will not connect
     * while it is null.
     */
    private GattCallback gattCallback;
    private DoorHandler handler;
    /**
     * Resolved in onGuardOpened, from the guard's mac for guardType3 and guardType2, or otherwise
     * from the address recorded during matching.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * Built as the activity is constructed, so it posts to the main looper. It is used for the
     * delayed characteristic writes in onServicesDiscovered.
     */
    Handler mainHandler = new Handler();


    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected newPresenter, so a subclass can supply its own presenter.
        return newPresenter();
    }


    /**
     * Drops pending success, failure and reconnect messages. It runs on success, and again when
     * services are discovered, so that a reconnect queued earlier cannot tear down a connection
     * that has just succeeded.
     */
    private void removeDoorMessages() {
        if (handler == null) return;
        if (handler.hasMessages(1000003)) handler.removeMessages(1000003);
        if (handler.hasMessages(1000004)) handler.removeMessages(1000004);
        if (handler.hasMessages(1000005)) handler.removeMessages(1000005);
    }

    /**
     * Moves GATT results, which arrive on a Bluetooth background thread, onto the thread that
     * created the handler. It holds the activity only weakly, so a late message after the screen
     * is gone does nothing.
     */
    private static class DoorHandler extends Handler {
        private WeakReference<Activity> activityRef;
        private OpenDoor door;

        public DoorHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Looked up again for each message. If the activity has been collected, the message is
            // dropped.
            door = (OpenDoor) activityRef.get();
            if (door == null) return;

            // The loading indicator is hidden before every outcome, including a reconnect, which
            // then shows state 0 again.
            door.setLoadingVisible(false);
            switch (msg.what) {
                case 1000003://开门成功
                    door.onOpenSuccess();
                    break;
                case 1000004://连接失败
                    // Reset here, so a later retry starts with the full budget of disconnects and
                    // status-133 failures.
                    door.connectFailCount = 0;
                    door.resetBluetooth();
                    break;
                case 1000005:
                    door.reconnectBluetooth();
                    break;
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.half_black_bg);
        // Resets the one-time transport switch for each new instance.
        canSwitch = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the saved door id and releases Bluetooth: the state listener,
        // the GATT connection and any running search.
        AppPrefs.setLastDoorId("");
        releaseBluetooth();
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false swallows touches aimed at the activity window while the door picker is
        // up. The popup's own window still receives its touches.
        if (selectPopup != null && selectPopup.isShowing()) return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (selectPopup != null && selectPopup.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    protected OpenDoorPresenter newPresenter() {
        return new OpenDoorPresenter(tag);
    }

    @Override
    protected void initData() {
        setTranslucentStatus(true);
        activityType = getIntent().getStringExtra("activity_type");
        // Created before the extras are parsed, because dispatchGuards and both scan flows post
        // delayed work to it.
        handler = new DoorHandler(this);
        if (getIntent().hasExtra("OpenDoorBean")) {
            String bean = getIntent().getStringExtra("OpenDoorBean");
            // Taken from the application context so the manager does not hold this activity.
            wifiManager = (WifiManager) getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // The extra is parsed as a JSON MyLocksNewResponse, and its data list holds one entry
            // per house.
            MyLocksNewResponse response = JsonUtils.parseToT(bean, MyLocksNewResponse.class);
            List<MyLocksNewBean> data = response.getData();
            List<MyLocksNewBean.GuardListBean> guards = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                MyLocksNewBean guardBean = data.get(i);
                String houseId = guardBean.getHouseId();
                String houseName = guardBean.getHouseName();
                int isUser = guardBean.getIsUser();
                String userId = guardBean.getUserId();
                String userName = guardBean.getUserName();
                String userPhone = guardBean.getUserPhone();
                String startTime = guardBean.getStartTime();
                String shareRecordId = guardBean.getShareRecordId();
                String visiterPhone = guardBean.getVisiterPhone();
                List<MyLocksNewBean.GuardListBean> guardList = guardBean.getGuardList();
                // A house with no guards is skipped. The screen ends only when no house has any.
                if (ObjectUtils.isEmpty(guardList)) {
                    continue;
                }

                for (int j = 0; j < guardList.size(); j++) {
                    MyLocksNewBean.GuardListBean guard = guardList.get(j);
                    // Each guard receives its house's id, name and user flag, so later steps only
                    // need the flat guard list.
                    guard.setHouseId(houseId);
                    guard.setIsUser(isUser);
                    guard.setHouseName(houseName);
                    // When isUser is 2, the share details of the house entry (user id as
                    // propertyId, name, phone, start time, share record and visitor phone) are
                    // copied onto each guard.
                    if (isUser == 2) {
                        guard.setPropertyId(userId);
                        guard.setName(userName);
                        guard.setMobile(userPhone);
                        guard.setStartTime(startTime);
                        guard.setShareRecordId(shareRecordId);
                        guard.setVisiterPhone(visiterPhone);
                    }
                    guards.add(guard);
                }
            }
            if (guards.isEmpty()) {
                ToastUtils.showShort("没有找到门禁设备");
                finish();
                return;
            }
            // Reached only when at least one guard was collected.
            dispatchGuards(guards);
        }
        // A single guard passed as a Serializable skips sorting and goes straight to Bluetooth.
        // Because singleGuard is set, failures later end in showFailure without retry or switch
        // dialogs.
        if (getIntent().hasExtra("OpenBleDoorBean")) {
            bluetoothGuards = new ArrayList<>();
            singleGuard = (MyLocksNewBean.GuardListBean) getIntent().getSerializableExtra("OpenBleDoorBean");
            bluetoothGuards.add(singleGuard);
            startBluetoothFlow();
        }
    }

    private void dispatchGuards(List<MyLocksNewBean.GuardListBean> guards) {
        wifiGuards = new ArrayList<>();
        bluetoothGuards = new ArrayList<>();
        thirdPartyGuards = new ArrayList<>();
        for (int i = 0; i < guards.size(); i++) {
            MyLocksNewBean.GuardListBean guardListBean = guards.get(i);
            String type = guardListBean.getType();
            // A deviceClass of 2 wins over the type, so such a guard is only offered through the
            // picker. Types outside the listed groups are left out of all three lists.
            if (guardListBean.getDeviceClass() == 2) {
                thirdPartyGuards.add(guardListBean);
            } else if (type.equals("guardType0")) {
                wifiGuards.add(guardListBean);
            } else if (type.equals("guardType3") || type.equals("guardType2")) {
                bluetoothGuards.add(guardListBean);
            } else if (type.equals("guardType4") || type.equals("guardType1") || type.equals("guardType5")) {
                wifiGuards.add(guardListBean);
                bluetoothGuards.add(guardListBean);
            }
        }
        // The saved mode decides the starting transport. onOpenResult saves MODE_WIFI after a
        // network success, and onOpenSuccess saves MODE_BLUETOOTH. Any other saved value,
        // including none, starts with Bluetooth.
        if (!wifiGuards.isEmpty() || !bluetoothGuards.isEmpty()) {
            if (AppPrefs.getOpenMode() == MODE_WIFI) {
                checkLocationPermission();
            } else {
                startBluetoothFlow();
            }
        } else {
            if (!thirdPartyGuards.isEmpty()) {
                // Third-party guards alone: the opening state is shown, then the picker appears in
                // MODE_GUARD_LIST after 2000 ms.
                setOpenState(0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuardPicker(thirdPartyGuards, MODE_GUARD_LIST);
                    }
                }, 2000);
            }
        }
    }

    private void showGuardPicker(List<MyLocksNewBean.GuardListBean> openList, int type) {
        setLoadingVisible(false);
        // The popup is reused, so only its list and mode change between calls.
        if (selectPopup == null) {
            selectPopup = new DoorSelectPopup(this, type, openList, this);
        } else {
            selectPopup.updateData(openList, type);
        }
        selectPopup.showAtLocation(flHome, Gravity.CENTER, 0, 0);
    }

    private void showPropertyPicker(List<String> propertyList, int type) {
        setLoadingVisible(false);
        // Anchored to the decor view rather than flHome. The mode tells the popup which flow its
        // choice continues.
        propertyPopup = new OpenDoorFloorPopup(getContext(), type, propertyList, this);
        propertyPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onOpenResult(boolean success, String message, String type) {
        // Receives the presenter's network open result.
        setLoadingVisible(false);
        if (success) {
            // A success makes Wi-Fi the first choice next time dispatchGuards runs.
            AppPrefs.setOpenMode(MODE_WIFI);
            if (AppPrefs.getBoolean("doorVoice")) {
                SoundPlayer mediaPlayer = SoundPlayer.getInstance(this, R.raw.open_door_success);
                mediaPlayer.play();
            }
            setOpenState(1);
        } else {
            // A network failure offers a switch to Bluetooth, showing the server message or a
            // default text. If the switch was already used, it ends in showFailure.
            if (TextUtils.isEmpty(message)) {
                showFailDialog(MODE_BLUETOOTH, "开门失败");
            } else {
                showFailDialog(MODE_BLUETOOTH, message);
            }
        }
    }


    private void onOpenSuccess() {
        // Closes the GATT link and clears pending handler messages first, so no queued failure or
        // reconnect follows a success.
        releaseBluetooth();
        removeDoorMessages();
        if (AppPrefs.getBoolean("doorVoice")) {
            SoundPlayer mediaPlayer = SoundPlayer.getInstance(this, R.raw.open_door_success);
            mediaPlayer.play();
        }
        // Makes Bluetooth the first choice next time dispatchGuards runs.
        AppPrefs.setOpenMode(MODE_BLUETOOTH);
        // Relies on selectedGuard, which is set in onGuardOpened before any connection. The chosen
        // property and activityType ride along with the EventBus post.
        selectedGuard.setSelectPropertyName(selectedProperty);
        selectedGuard.setActivityType(activityType);
        org.greenrobot.eventbus.EventBus.getDefault().post(selectedGuard);
        setLoadingVisible(false);
        setOpenState(1);
    }

    @Override
    public void showError(String message) {
        // This exact text is shown as a short custom toast instead of going through the base error
        // display.
        if("开门成功".equals(message)){
            ToastUtils2.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
        }else {
            super.showError(message);
        }
    }


    private void resetBluetooth() {
        // Tears down the connection before reporting. With a single launched guard it goes
        // straight to showFailure, and otherwise it offers a Bluetooth retry.
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        gatt = null;
        setLoadingVisible(false);
        if (singleGuard != null) {
            showFailure();
        } else {
            showRetryDialog(MODE_BLUETOOTH_RETRY);
        }
    }

    private void showRetryDialog(int type) {
        // resetBluetooth calls back here only when singleGuard is null, and this branch runs only
        // when it is set, so the two methods cannot loop.
        if (singleGuard != null) {
            resetBluetooth();
            return;
        }
        // When ClipboardUtils.isBlocked reports true, no dialog is shown and the loading state is
        // left as it is.
        if (ClipboardUtils.isBlocked(OpenDoor.this)) return;

        setLoadingVisible(false);
        // Skips the dialog if this activity is no longer among the app's live activities.
        if (!ActivityUtils.isActivityExists(AppUtils.getAppPackageName(), OpenDoor.class.getName()))
            return;
        // MODE_BLUETOOTH and MODE_WIFI are the one-time switch offers and consume canSwitch. The
        // two RETRY modes are offered every time they are requested.
        if (type == MODE_BLUETOOTH) {
            if (canSwitch) {
                canSwitch = false;
                new OpenDoorHintDialog.OpenDoorHintDialogBuilder(OpenDoor.this)
                        .setContent("未搜索到有效设备,切换到蓝牙重新尝试？")
                        .setType(MODE_BLUETOOTH).setListener(OpenDoor.this).setConfirmText("切换到蓝牙").create().show();
            } else {
                // 只切换过一次钥匙，显示最后的结果
                showFailure();
            }
        } else if (type == MODE_BLUETOOTH_RETRY) {
            new OpenDoorHintDialog.OpenDoorHintDialogBuilder(OpenDoor.this)
                    .setContent("蓝牙开门失败，点击重试")
                    .setType(MODE_BLUETOOTH_RETRY).setListener(OpenDoor.this)
                    .setConfirmText("重试").create().show();
        } else if (type == MODE_WIFI) {
            if (canSwitch) {
                canSwitch = false;
                new OpenDoorHintDialog.OpenDoorHintDialogBuilder(OpenDoor.this)
                        .setContent("未搜索到有效设备，切换到WIFI重新尝试？")
                        .setType(MODE_WIFI).setListener(OpenDoor.this).setConfirmText("切换到WIFI").create().show();
            } else {
                // 只切换过一次钥匙，显示最后的结果
                showFailure();
            }
        } else if (type == MODE_WIFI_RETRY) {
            new OpenDoorHintDialog.OpenDoorHintDialogBuilder(OpenDoor.this)
                    .setContent("WIFI开门失败，点击重试")
                    .setType(MODE_WIFI_RETRY).setListener(OpenDoor.this)
                    .setConfirmText("重试").create().show();
        }
    }

    /**
     * Mirrors showRetryDialog, but shows the caller's message and has no single-guard shortcut.
     */
    private void showFailDialog(int type, String message) {
        setLoadingVisible(false);
        if (ClipboardUtils.isBlocked(OpenDoor.this)) return;
        if (!ActivityUtils.isActivityExists(AppUtils.getAppPackageName(), OpenDoor.class.getName()))
            return;
        if (type == MODE_BLUETOOTH) {
            if (canSwitch) {
                canSwitch = false;
                new OpenDoorHintDialog.OpenDoorHintDialogBuilder(OpenDoor.this)
                        .setContent(message)
                        .setType(MODE_BLUETOOTH).setListener(OpenDoor.this).setConfirmText("切换到蓝牙").create().show();
            } else {
                // 只切换过一次钥匙，显示最后的结果
                showFailure();
            }
        } else if (type == MODE_BLUETOOTH_RETRY) {
            new OpenDoorHintDialog.OpenDoorHintDialogBuilder(OpenDoor.this)
                    .setContent(message)
                    .setType(MODE_BLUETOOTH_RETRY).setListener(OpenDoor.this)
                    .setConfirmText("重试").create().show();

        } else if (type == MODE_WIFI) {
            if (canSwitch) {
                canSwitch = false;
                new OpenDoorHintDialog.OpenDoorHintDialogBuilder(OpenDoor.this)
                        .setContent(message)
                        .setType(MODE_WIFI).setListener(OpenDoor.this).setConfirmText("切换到WIFI").create().show();
            } else {
                // 只切换过一次钥匙，显示最后的结果
                showFailure();
            }
        } else if (type == MODE_WIFI_RETRY) {
            new OpenDoorHintDialog.OpenDoorHintDialogBuilder(OpenDoor.this)
                    .setContent(message)
                    .setType(MODE_WIFI_RETRY).setListener(OpenDoor.this)
                    .setConfirmText("重试").create().show();
        }
    }

    /**
     * State 2 is the failed popup. The screen stays open until the popup or the user ends it.
     */
    private void showFailure() {
        setLoadingVisible(false);
        setOpenState(2);
    }

    /**
     * Shows the door result popup: 0 opening, 1 opened, 2 failed.
     */
    private void setOpenState(int state) {
        showToast(state);
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Bluetooth was refused or switched off: handled like an empty search, which offers the
     * one-time switch to Wi-Fi.
     */
    private void onBluetoothUnavailable() {
        setLoadingVisible(false);
        // A refused or disabled adapter counts like an empty search.
        showRetryDialog(MODE_WIFI);
    }

    private void sendHandlerMessage(int type) {
        // A null handler means initData has not run, so the result is dropped.
        if (handler != null) handler.sendEmptyMessage(type);
    }

    @Override
    public void onCancel(int type) {
        finish();
    }

    @Override
    public void onConfirm(int type) {
        // Runs the action the user accepted in the hint dialog. Each branch first finishes the
        // screen if the target transport has no guards.
        if (type == MODE_WIFI) {
            if (wifiGuards.size() == 0) {
                showError("您没有wifi门禁权限");
                finish();
                return;
            }
            // Wi-Fi is turned on if needed before the scan. The scan results are read 1000 ms
            // later.
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            setOpenState(0);
            wifiManager.startScan();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanWifiDoors();
                }
            }, 1000);
        } else if (type == MODE_WIFI_RETRY) {
            if (wifiGuards.size() == 0) {
                showError("您没有wifi门禁权限");
                finish();
                return;
            }
            // A retry reads the current scan results immediately. scanWifiDoors starts a fresh
            // scan at its end, so this sees newer results.
            scanWifiDoors();
        } else if (type == MODE_BLUETOOTH) {
            if (bluetoothGuards.size() == 0) {
                showError("您没有蓝牙门禁权限");
                finish();
                return;
            }
            // A switch to Bluetooth runs the whole search flow again, because no device has been
            // chosen yet.
            startBluetoothFlow();
        } else if (type == MODE_BLUETOOTH_RETRY) {
            if (bluetoothGuards.size() == 0) {
                showError("您没有蓝牙门禁权限");
                finish();
                return;
            }
            // A Bluetooth retry reuses the device, mac and property chosen in the last
            // onGuardOpened, and connectBluetooth rebuilds the command from them.
            setOpenState(0);
            connectBluetooth();
        }
    }

    private void checkLocationPermission() {
        // Before API 23, location permission is granted at install, so the scan starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        9001);
            } else {
                startWifiScan();
            }
        } else {
            startWifiScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 9001 the Wi-Fi flow continues without reading grantResults.
        if (requestCode == 9001) {
            startWifiScan();
        }
    }

    private void startWifiScan() {
        // When location services are off, the system location settings open. onActivityResult with
        // code 10 then continues the Wi-Fi flow.
        if (!ClipboardUtils.isLocationEnabled(getContext())) {
            // 定位服务未开启将无法使用周边设备
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 10);
        } else {
            // The scan results are read 100 ms later, or 3000 ms later when Wi-Fi had to be
            // switched on here.
            int time = 100;
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
                time = 3000;
            }
            setOpenState(0);
            wifiManager.startScan();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanWifiDoors();
                }
            }, time);
        }
    }

    private void scanWifiDoors() {
        LogUtil.infoWithTag("OpenDoor-log", "wifiOpenStream: start");
        setOpenState(0);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        // Returns the results the system currently holds from its latest scan, which may come from
        // before this screen opened.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        List<String> facilityIds = new ArrayList<>();
        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult scanResult = scanResults.get(i);
            // Only access points whose SSID contains the fixed marker are kept as candidate doors.
            if (scanResult.SSID.contains("DinDo")) {
                facilityIds.add(scanResult.SSID);
            }
        }

        if (facilityIds.size() > 0) {
            List<MyLocksNewBean.GuardListBean> openList = new ArrayList<>();
            for (int i = 0; i < facilityIds.size(); i++) {
                // Matches the uppercased SSID against the last two or three mac groups. For
                // example, the guard mac 11:22:33:44:55:66 gives 5566 and 445566, so an SSID
                // ending in 5566 matches. A guard matched by several SSIDs is added once per SSID.
                final String facilityId = facilityIds.get(i).toUpperCase();
                for (int j = 0; j < wifiGuards.size(); j++) {
                    MyLocksNewBean.GuardListBean guardListBean = wifiGuards.get(j);
                    final String guardMac = guardListBean.getMac();
                    String[] macArr = guardMac.split(":");
                    // A mac with fewer than three colon-separated parts, such as one written
                    // without colons, never matches.
                    if (macArr.length > 2) {
                        String macID1 = macArr[macArr.length - 2] + macArr[macArr.length - 1];
                        String macID2 = macArr[macArr.length - 3] + macArr[macArr.length - 2] + macArr[macArr.length - 1];
                        if (facilityId.contains(macID1.toUpperCase()) || facilityId.contains(macID2.toUpperCase())) {
                            openList.add(guardListBean);
                        }
                    }
                }
            }
            LogUtil.infoWithTag("OpenDoor-log", "openList.size(): " + openList.size());
            setLoadingVisible(false);
            // One match goes straight to showGuardDetail and several go to the picker. No match,
            // or no marked SSID at all, offers the one-time switch to Bluetooth.
            if (openList.size() == 1) {
                showGuardDetail(openList.get(0));
            } else if (openList.size() > 1) {
                showGuardPicker(openList, MODE_WIFI);
            } else {
                showRetryDialog(MODE_BLUETOOTH);
            }
        } else {
            showRetryDialog(MODE_BLUETOOTH);
        }

        // Starts a fresh scan, so a retry reads newer results.
        wifiManager.startScan();
    }

    private void startBluetoothFlow() {
        LogUtil.infoWithTag("OpenDoor-log", "bluetoothOpenStream: start");
        // A new list for each flow, because matchBluetoothDoors reads this field after the search
        // stops.
        scanResults = new ArrayList<>();
        if (gattCallback == null) gattCallback = new GattCallback();
        // 注册蓝牙状态监听
        BluetoothHelper.getInstance().registerStateListener(bluetoothStateListener);
        if (!BluetoothHelper.getInstance().isBluetoothEnabled()) {
            // 蓝牙未打开，请求打开
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is handled in onActivityResult.
            startActivityForResult(intent, 1);
        } else {
            // 开始扫描
            startBluetoothScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the enable prompt, the adapter state is checked again, because RESULT_OK alone is
        // not taken as proof that Bluetooth is on.
        if (requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    // 检查蓝牙是否真的打开
                    if (BluetoothHelper.getInstance().isBluetoothEnabled()) {
                        // 开始扫描
                        startBluetoothScan();
                    } else {
                        onBluetoothUnavailable();
                    }
                    break;
                default:
                    onBluetoothUnavailable();
                    break;
            }
        } else if (requestCode == 10) {
            // Continues the Wi-Fi flow after the location settings screen, with the same delay
            // rule as startWifiScan, without checking location again.
            int time = 100;
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
                time = 3000;
            }
            setOpenState(0);
            wifiManager.startScan();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanWifiDoors();
                }
            }, time);
        }
    }

    private void startBluetoothScan() {
        // One Bluetooth LE search of 1500 ms. Results are collected by searchListener, and
        // onSearchStopped decides what happens next.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(1500, 1)
                .build();
        BluetoothHelper.getInstance().startSearch(request, searchListener);
    }

    /**
     * Adapter on starts a scan. Adapter off is handled like a refusal, offering the switch to
     * Wi-Fi.
     */
    private final com.inuker.bluetooth.library.connect.listener.BluetoothStateListener bluetoothStateListener = new com.inuker.bluetooth.library.connect.listener.BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            if (openOrClosed) {
                // 开始扫描
                startBluetoothScan();
            } else {
                onBluetoothUnavailable();
            }
        }
    };

    private final com.inuker.bluetooth.library.search.response.SearchResponse searchListener = new com.inuker.bluetooth.library.search.response.SearchResponse() {
        @Override
        public void onSearchStarted() {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onSearchStarted");
            // Each search shows the opening state and starts from an empty result list.
            setOpenState(0);
            scanResults.clear();
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            // Devices already in the list are not added again, so repeated advertisements do not
            // multiply matches.
            if (!scanResults.contains(device)) {
                final String mac = device.device.getAddress();
                com.inuker.bluetooth.library.utils.BluetoothLog.v("device mac: " + mac);
                final String name = device.device.getName();
                com.inuker.bluetooth.library.utils.BluetoothLog.v("device name: " + name);
                scanResults.add(device);
            }
        }

        @Override
        public void onSearchStopped() {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onSearchStopped");
            setLoadingVisible(false);
            // An empty search offers the one-time switch to Wi-Fi.
            if (scanResults.size() > 0) {
                matchBluetoothDoors();
            } else {
                showRetryDialog(MODE_WIFI);
            }
        }

        @Override
        public void onSearchCanceled() {
            showError("蓝牙搜索异常");
        }
    };

    private void matchBluetoothDoors() {
        // Pairs found devices with bluetoothGuards. One match opens at once, several go to the
        // picker, and none offers the switch to Wi-Fi.
        final List<MyLocksNewBean.GuardListBean> openList = new ArrayList<>();
        for (int i = 0; i < scanResults.size(); i++) {
            SearchResult scanResult = scanResults.get(i);
            final String bleMac = scanResult.getAddress();
            String frtkMac = "";
            // For devices whose name carries either marker, the guard mac is read from the
            // advertisement instead of the device address.
            if (!TextUtils.isEmpty(scanResult.device.getName()) && (scanResult.device.getName().contains("FRTC") || scanResult.device.getName().contains("DINDO"))) {
                StringBuilder name2 = new StringBuilder();
                if (scanResult.scanRecord != null) {
                    // Reads bytes 11 through 22 as characters, so up to 12 characters, fewer when
                    // the record is shorter. The break after index 22 ends the loop.
                    for (int k = 11; k < scanResult.scanRecord.length; k++) {
                        name2.append((char) scanResult.scanRecord[k]);
                        if (k == 22) {
                            break;
                        }
                    }
                    frtkMac = name2.toString();
                    com.inuker.bluetooth.library.utils.BluetoothLog.v("FRTC bleMac: " + bleMac);
                    com.inuker.bluetooth.library.utils.BluetoothLog.v("FRTC frtkMac: " + frtkMac);
                }
            }
            for (int j = 0; j < bluetoothGuards.size(); j++) {
                MyLocksNewBean.GuardListBean guard = bluetoothGuards.get(j);
                // Without an advertised mac, the guard mac must equal the device address exactly,
                // including case and colons.
                if (TextUtils.isEmpty(frtkMac)) {
                    if (guard.getMac().equals(bleMac)) openList.add(guard);
                } else {
                    if (isMacMatch(guard.getMac(), frtkMac)) {
                        // Stores the scanned device address on the guard, because onGuardOpened
                        // connects to this address for these types.
                        guard.setFrtkMac(bleMac);
                        openList.add(guard);
                    }
                }
            }
        }
        com.inuker.bluetooth.library.utils.BluetoothLog.v("matchingBluetoothDoor " + openList.size());
        if (openList.size() == 1) {
            onGuardOpened(openList.get(0));
        } else if (openList.size() > 1) {
            showGuardPicker(openList, MODE_BLUETOOTH);
        } else {
            showRetryDialog(MODE_WIFI);
        }
    }


    /**
     * These fields are set in onGuardOpened and read by buildOpenCommand and GattCallback, so they
     * must be set before connectBluetooth runs.
     */
    private String mac;
    private String deviceType;
    private String deviceAddress;//当 是 博思凯 不能为空
    private String startControl;
    private BluetoothGatt gatt;
    /**
     * Built in connectBluetooth and written 500 ms after services are discovered.
     * reconnectBluetooth keeps the last value.
     */
    private byte[] commandBytes;
    /**
     * Replaced with a presenter-built frame in buildOpenCommand for every type except guardType1
     * and guardType4. The Bluetooth exchange for guardType3 and guardType2 sends it as its third
     * frame.
     */
    private byte[] passwordBytes = new byte[8];

    /**
     * Shared by clean disconnects (limit 5) and status-133 failures (limit 10). It is reset only
     * when DoorHandler handles a final failure. For example, three 133 errors and then two clean
     * disconnects reach 5 and end the attempt.
     */
    int connectFailCount = 0;

    // 门禁设备
    private MyLocksNewBean.GuardListBean singleGuard;

    @Override
    public void onShareUpdated(MyLocksNewBean.GuardListBean guard) {
        ((OpenDoorPresenter) presenter).registerGuardRecord(guard);
    }

    @Override
    public void onGuardOpened(MyLocksNewBean.GuardListBean guard) {
        // While the switch is still available, an online guard is opened through the presenter
        // rather than over Bluetooth.
        if (canSwitch && guard.isOnline()) {
            Log.e("OPEN_DOOR", "设备在线，转WIFI连接");
            ((OpenDoorPresenter) presenter).openDoor(guard.getIsUser() + "", guard, selectedProperty);
        } else {
            selectedGuard = guard;
            mac = guard.getMac();
            deviceType = guard.getType();
            deviceAddress = guard.getDeviceAddress();
            String propertyName = guard.getPropertyName();
            // guardType3 and guardType2 connect to the guard mac and need a four-character
            // deviceAddress, which later feeds the password frame. A missing or wrong-length
            // address closes the screen.
            if (deviceType.equals("guardType3") || deviceType.equals("guardType2")) {
                bluetoothDevice = com.inuker.bluetooth.library.utils.BluetoothUtils.getRemoteDevice(guard.getMac());
                if(TextUtils.isEmpty(deviceAddress)){
                    ToastUtils.showLong("当前设备的地址码或者设备密码为空，请检查CRM后台");
                    finish();
                    return;
                }
                if(deviceAddress.length()!=4){
                    ToastUtils.showLong("设备地址长度有误，必须为4");
                    finish();
                    return;
                }

            } else {
                // Other types connect to the address recorded by matchBluetoothDoors.
                bluetoothDevice = com.inuker.bluetooth.library.utils.BluetoothUtils.getRemoteDevice(guard.getFrtkMac());
            }
            // Cleared so a value left from an earlier guard cannot reach the command frames.
            selectedProperty = "";
            startControl = "";
            // A guard with no property names, or the single value 00, connects with an empty
            // property.
            if (TextUtils.isEmpty(propertyName) || propertyName.equals("00")) {
                connectBluetooth();
                return;
            }
            String[] propertyList = propertyName.split(",");
            startControl = guard.getStartControl();
            // One property is used directly, except 00, which becomes 02. startControl is only
            // read for these guards.
            if (propertyList.length == 1) {
                if ("00".equals(propertyList[0])) {
                    selectedProperty = "02";
                } else {
                    selectedProperty = propertyList[0];
                }
                connectBluetooth();
            } else if (propertyList.length > 1) {
                // With several properties, the user's choice continues in the popup through this
                // view's callbacks.
                showPropertyPicker(Arrays.asList(propertyList), MODE_BLUETOOTH);
            }
        }
    }

    @Override
    public void showGuardDetail(MyLocksNewBean.GuardListBean guard) {
        // An offline guard goes to Bluetooth, and canSwitch is then cleared, so a later failure is
        // final.
        if (!guard.isOnline()) {
            Log.e("OPEN_DOOR", "设备不在线，转蓝牙连接");
            onGuardOpened(guard);
            canSwitch = false;
        } else {
            String propertyName = guard.getPropertyName();
            selectedGuard = guard;
            selectedProperty = "";
            // Online guards open through the presenter with the single property, or with an empty
            // string when none is set. Several properties open the picker first.
            if (TextUtils.isEmpty(propertyName)) {
                showLoading();
                ((OpenDoorPresenter) presenter).openDoor(guard.getIsUser() + "", guard, selectedProperty);
            } else {
                String[] propertyList = propertyName.split(",");
                if (propertyList.length > 1) {
                    showPropertyPicker(Arrays.asList(propertyList), MODE_WIFI);
                } else {
                    selectedProperty = propertyList[0];
                    showLoading();
                    ((OpenDoorPresenter) presenter).openDoor(guard.getIsUser() + "", guard, selectedProperty);
                }
            }
        }
    }

    @Override
    public void showOpenMessage(String success) {
        // Stores the string received as the chosen property, then opens selectedGuard through the
        // presenter.
        selectedProperty = success;
        ((OpenDoorPresenter) presenter).openDoor(selectedGuard.getIsUser() + "", selectedGuard, selectedProperty);
    }

    @Override
    public void showErrorMessage(String error) {
        // Stores the string received as the chosen property, then connects over Bluetooth with it.
        selectedProperty = error;
        connectBluetooth();
    }

    public void connectBluetooth() {
        // Built before the null checks, from the mac, deviceType, selectedProperty and
        // startControl set in onGuardOpened. It is null when a colonless mac is not 12 characters
        // long.
        commandBytes = buildOpenCommand(mac);
        if (bluetoothDevice == null || gattCallback == null) {
            showRetryDialog(MODE_BLUETOOTH_RETRY);
            return;
        }
        // Any earlier connection is closed before a new one, so only one GATT client is open at a
        // time.
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        gatt = null;
        setOpenState(0);
        // autoConnect false asks for a direct connection attempt rather than waiting in the
        // background.
        gatt = bluetoothDevice.connectGatt(this, false, gattCallback);
    }

    public void reconnectBluetooth() {
        // Same as connectBluetooth, but keeps the command already built. It is driven by handler
        // message 1000005.
        if (bluetoothDevice == null || gattCallback == null) {
            showRetryDialog(MODE_BLUETOOTH_RETRY);
            return;
        }
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        gatt = null;
        setOpenState(0);
        gatt = bluetoothDevice.connectGatt(this, false, gattCallback);
    }

    private void releaseBluetooth() {
        // Safe to call repeatedly, because each step tolerates a missing connection.
        BluetoothHelper.getInstance().unregisterStateListener(bluetoothStateListener);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        gatt = null;
        BluetoothHelper.getInstance().stopSearch();
    }

    private void enableNotification(BluetoothGatt gatt, String _serviceUUID, String _characteristicUUID) {
        // Finds the first characteristic whose UUID string contains the short id, within each
        // service whose UUID contains the service id. It subscribes through the standard client
        // configuration descriptor.
        int type = 0;
        List<BluetoothGattService> serviceList1 = gatt.getServices();
        for (BluetoothGattService service1 : serviceList1) {
            LogUtil.infoWithTag("OpenDoor-log", "Notication onWriteValue:   serviceUUID: " + service1.getUuid().toString());
            if (service1.getUuid().toString().contains(_serviceUUID)) {
                List<BluetoothGattCharacteristic> characteristics = service1.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic1 : characteristics) {
                    LogUtil.infoWithTag("OpenDoor-log", "Notication onWriteValue:   characteristicUUID: " + characteristic1.getUuid().toString());

                    if (characteristic1.getUuid().toString().contains(_characteristicUUID)) {
                        BluetoothGattDescriptor descriptor = characteristic1.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (descriptor != null) {
                            // A characteristic with the notify property gets notifications, and
                            // any other gets indications.
                            if ((characteristic1.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                                type = 0;
                            } else {
                                type = 1;
                            }

                            if (type == 0) {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                            } else {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            }

                            //写入蓝牙设备，设置监听，蓝牙就会时时返回信息
                            gatt.writeDescriptor(descriptor);
                        }
                        // Local delivery is turned on even when the descriptor is missing. The
                        // break stops at the first matching characteristic of each service.
                        gatt.setCharacteristicNotification(characteristic1, true);

                        break;
                    }
                }
            }
        }
    }

    private void writeCharacteristic(String _serviceUUID, String _characteristicUUID, BluetoothGatt gatt, byte[] data) {
        // Writes data to every characteristic that matches by substring, not only the first.
        List<BluetoothGattService> serviceList1 = gatt.getServices();
        for (BluetoothGattService service1 : serviceList1) {
            LogUtil.infoWithTag("OpenDoor-log", "onWriteValue:   serviceUUID: " + service1.getUuid().toString());
            if (service1.getUuid().toString().contains(_serviceUUID)) {
                List<BluetoothGattCharacteristic> characteristics = service1.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    LogUtil.infoWithTag("OpenDoor-log", "onWriteValue:   characteristicUUID: " + characteristic.getUuid().toString());
                    if (characteristic.getUuid().toString().contains(_characteristicUUID)) {
                        characteristic.setValue(data);
                        gatt.writeCharacteristic(characteristic);
                        LogUtil.debug("");
                    }
                }
            }
        }
    }

    /**
     * Turns the guard mac into a byte frame. For example, AA:BB:CC:DD:EE:FF is lowercased and
     * split into six groups, which overwrite bytes 1 to 6 of the frame for guardType1, guardType4
     * and guardType5.
     */
    private byte[] buildOpenCommand(String mac) {
        mac = mac.toLowerCase().trim();
        String[] bleMacs = {"", "", "", "", "", ""};
        if (mac.contains(":")) {
            bleMacs = mac.split(":");
        } else if (mac.contains("：")) {
            bleMacs = mac.split("：");
        } else {
            // A colonless mac must be exactly 12 characters. aabbccddeeff splits into the pairs
            // aa, bb, cc, dd, ee and ff.
            if (mac.length() != 12) {
                // 蓝牙mac格式不对
                return null;
            }
            int a = 0;
            int b = 2;
            for (int i = 0; i < mac.length() / 2; i++) {
                bleMacs[i] = mac.substring(a, b);
                a = b;
                b += 2;
            }
        }
        if (deviceType.equals("guardType1") || deviceType.equals("guardType4")) {
            byte[] data1 = {(byte) 0xff, (byte) 0x50, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x9e, (byte) 0x34, (byte) 0x02, (byte) 0x01, (byte) 0x09, (byte) 0xfe};
            for (int i = 0; i < bleMacs.length; i++) {
                data1[i + 1] = (byte) (int) Integer.valueOf(bleMacs[i], 16);
            }
            return data1;
        } else if (deviceType.equals("guardType5")) {
            byte[] data1 = {(byte) 0xff, (byte) 0x50, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x9e, (byte) 0x08, (byte) 0x08, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xfe};
            for (int i = 0; i < bleMacs.length; i++) {
                data1[i + 1] = (byte) (int) Integer.valueOf(bleMacs[i], 16);
            }
            // The presenter's visitor frame, built from the property and start control, is copied
            // in from byte 9.
            passwordBytes = ((OpenDoorPresenter) presenter).buildVisitorFrame(selectedProperty, startControl);
            for (int i = 0; i < passwordBytes.length; i++) {
                data1[i + 9] = passwordBytes[i];
            }
            return data1;
        } else {
            // Other types use the presenter's mask frame as passwordBytes. The returned frame is
            // built from fixed bytes plus encoded values from the SDK.
            passwordBytes = ((OpenDoorPresenter) presenter).buildMaskFrame(selectedProperty);
            byte[] bs1 = {0x10, (byte) 0xFF, (byte) 0xFF, 0x00, 0x18, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
            byte[] doorKeyEncode = BleDoorCodec.encode(BleDoorConstants.DOOR_KEY);
            // The encoded door key fills bytes 5 to 8, and the encoded device id fills bytes 9 to
            // 14.
            bs1[5] = doorKeyEncode[0];
            bs1[6] = doorKeyEncode[1];
            bs1[7] = doorKeyEncode[2];
            bs1[8] = doorKeyEncode[3];
            byte[] deviceIdEncode = BleDoorCodec.encode(BleDoorConstants.DEVICE_ID);
            bs1[9] = deviceIdEncode[0];
            bs1[10] = deviceIdEncode[1];
            bs1[11] = deviceIdEncode[2];
            bs1[12] = deviceIdEncode[3];
            bs1[13] = deviceIdEncode[4];
            bs1[14] = deviceIdEncode[5];
            // Byte 16 is the XOR of bytes 0 to 15. The fixed bytes 0x10, 0xFF, 0xFF, 0x00 and 0x18
            // reduce to 0x08, which is then XORed with the encoded bytes and the zero in byte 15.
            byte check = (byte) (bs1[0] ^ bs1[1] ^ bs1[2] ^ bs1[3] ^ bs1[4] ^ bs1[5] ^ bs1[6] ^ bs1[7] ^ bs1[8] ^ bs1[9] ^ bs1[10] ^ bs1[11] ^ bs1[12] ^ bs1[13] ^ bs1[14] ^ bs1[15]);
            bs1[16] = check;
            return bs1;
        }
    }

    // Mac地址是否一致，忽略大小写，忽略冒号
    private boolean isMacMatch(String macA, String macB) {
        // Only the first separator kind found in macA is stripped, while macB loses ASCII colons
        // only. Either value being empty means no match.
        if (macA.contains(":")) {
            macA = macA.replace(":", "");
        } else if (macA.contains("：")) {
            macA = macA.replace("：", "");
        }
        if (TextUtils.isEmpty(macA)) {
            return false;
        }
        if (TextUtils.isEmpty(macB)) {
            return false;
        }
        // The comparison ignores case, so aa:bb:cc:dd:ee:ff matches AABBCCDDEEFF.
        if (macB.toUpperCase().replace(":", "").equals(macA.toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shared across connections. It is reset to 1 after the fourth notification and when services
     * are discovered, so each connection starts at step 1.
     */
    private int writeStep = 1;

    /**
     * Runs on a Bluetooth background thread, so every result goes to the UI through
     * sendHandlerMessage.
     */
    private class GattCallback extends BluetoothGattCallback {

        //当设备是否连上设备或连接失败会调用到这个方法
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtil.infoWithTag("OpenDoor-log", "onConnectionStateChange: newState: " + newState + "   status:  " + status);
            // A successful status with a disconnected state counts as a failed attempt and queues
            // a reconnect. Any other successful state triggers service discovery.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    connectFailCount++;
                    // The test is >=, so the fifth clean disconnect ends the retries. Every
                    // earlier one queues a reconnect through the handler.
                    if (connectFailCount >= 5) {
                        // 连接失败
                        sendHandlerMessage(1000004);
                    } else {
                        sendHandlerMessage(1000005);
                    }
                    return;
                }
                //连接成功后就去找出该设备的可使用的服务,必须要调用
                gatt.discoverServices();
                LogUtil.infoWithTag("OpenDoor-log", "连接成功,正在获取设备信息");
            } else {
                LogUtil.infoWithTag("OpenDoor-log", "连接失败:" + connectFailCount);
                // Status 133 gets a larger budget of ten attempts on the same counter. Every other
                // error status fails at once.
                if (status == 133) {
                    connectFailCount++;
                    if (connectFailCount >= 10) {
                        // 连接失败
                        sendHandlerMessage(1000004);
                    } else {
                        sendHandlerMessage(1000005);
                    }
                } else {
                    sendHandlerMessage(1000004);
                }
            }
        }

        /**
         * 蓝牙连接成功后 扫描到门禁设备后会调用此方法
         */
        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            LogUtil.infoWithTag("OpenDoor-log", "onServicesDiscovered: " + status);
            // Clears reconnects queued by earlier disconnects, and restarts the exchange at its
            // first step.
            removeDoorMessages();
            writeStep = 1;
            //判断查找到的蓝牙服务集合 参数status  等于 BluetoothGatt.GATT_SUCCESS 表示查找成功
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.infoWithTag("OpenDoor-log", "成功订阅设备");
                // guardType1, guardType4 and guardType5 use one service pair, and all other types
                // use another.
                if (deviceType.equals("guardType1") || deviceType.equals("guardType4") || deviceType.equals("guardType5")) {
                    enableNotification(gatt, "fff0", "fff7");

                    // The 500 ms delay lets the descriptor write just issued finish first, because
                    // the platform GATT client runs one request at a time.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCharacteristic("fff0", "fff6", gatt, commandBytes);
                        }
                    }, 500);
                } else {
                    enableNotification(gatt, "ffe0", "ffe4");
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCharacteristic("ffe5", "ffe9", gatt, commandBytes);
                        }
                    }, 500);
                }
            } else {
                //订阅失败，显示连接失败状态
                sendHandlerMessage(1000004);
            }
        }

        /**
         * 蓝牙订阅成功后,就可以写数据到蓝牙门禁了
         * 往蓝牙 写入数据 成功后会回调该方法
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtil.infoWithTag("OpenDoor-log", "onCharacteristicWrite: status:" + status);
            // Only guardType1 and guardType4 treat a failed write as final. Other types wait for a
            // notification instead.
            if (deviceType.equals("guardType1") || deviceType.equals("guardType4")) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.e("OpenDoor-log", "写入数据失败");
                    sendHandlerMessage(1000004);
                }
            }
        }

        /**
         * 当硬件有数据返回时,会调用该方法
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // A four-step exchange: each device notification sends the next frame (password from
            // deviceAddress, query, then passwordBytes). The fourth notification reports success
            // and resets writeStep.
            if (deviceType.equals("guardType3") || deviceType.equals("guardType2")) {
                LogUtil.infoWithTag("OpenDoor-log", "博思凯门禁 ：onCharacteristicChanged:" + writeStep);
                switch (writeStep) {
                    case 1:
                        writeStep = 2;
                        writeCharacteristic("ffe5", "ffe9", gatt, ((OpenDoorPresenter) presenter).buildPasswordFrame(deviceAddress));
                        break;
                    case 2:
                        writeStep = 3;
                        writeCharacteristic("ffe5", "ffe9", gatt, ((OpenDoorPresenter) presenter).buildQueryFrame());
                        break;
                    case 3:
                        writeStep = 4;
                        writeCharacteristic("ffe5", "ffe9", gatt, ((OpenDoorPresenter) presenter).buildFrame(passwordBytes));
                        break;
                    default:
                        writeStep = 1;
                        LogUtil.infoWithTag("OpenDoor-log", "onCharacteristicWrite:博思凯门禁写入 成功");
                        sendHandlerMessage(1000003);
                        break;
                }
            } else if (deviceType.equals("guardType5") || deviceType.equals("guardType1") || deviceType.equals("guardType4")) {
                // Hex digits are joined without zero padding, so the bytes EF, 30 and 30 give
                // ef3030, while a byte 0A would add only a.
                byte[] arrayReceive = characteristic.getValue();
                String response = "";
                for (int i = 0; i < arrayReceive.length; i++) {
                    int v = arrayReceive[i] & 0xff;
                    String hv = Integer.toHexString(v);
                    response += hv;
                }
                LogUtil.infoWithTag("OpenDoor-log", "onCharacteristicChanged: 福锐泰克门禁 response" + response);
                // Only this exact reply counts as opened, and any other notification reports
                // failure.
                if ("ef3030".equals(response)) {
                    sendHandlerMessage(1000003);
                } else {
                    sendHandlerMessage(1000004);
                }
            }
        }
    }

}
