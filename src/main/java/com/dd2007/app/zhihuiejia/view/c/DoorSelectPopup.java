/*
 * Shows a popup list of door rows built from the guard list. A tap closes it and hands the tapped
 * guard to the OpenDoorView callback picked by the current mode. The constructor inflates the
 * layout, sizes the window to 70% of the screen width and fills the rows through updateData. The
 * host can call updateData again to replace both rows and mode on the same popup. The close icon
 * reports onDataEmpty to the view and dismisses.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoorContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;

import java.util.List;

/**
 * 开门时"请选择门禁"popup: one row per door found nearby (or per third-party door). In Bluetooth
 * mode a tap opens the door over Bluetooth, in MODE_GUARD_LIST (third-party doors) by the server
 * record request, otherwise through its online detail.
 */
public class DoorSelectPopup extends PopupWindow {
    private final Context context;
    private final OpenDoorContract.OpenDoorView listener;
    private final LinearLayout doorList;
    /** OpenDoor.MODE_WIFI, MODE_BLUETOOTH or MODE_GUARD_LIST. */
    private int mode;

    /**
     * guards must not be null, because updateData iterates it without a check.
     */
    public DoorSelectPopup(Context context, int mode, List<MyLocksNewBean.GuardListBean> guards, OpenDoorContract.OpenDoorView listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_door_select, null);
        doorList = contentView.findViewById(R.id.ll_doors);
        // Closing without a choice still reports to the view, through onDataEmpty, before the
        // popup goes away.
        contentView.findViewById(R.id.iv_popup_dissmiss).setOnClickListener(new View.OnClickListener() { // 关闭按钮
            @Override
            public void onClick(View v) {
                DoorSelectPopup.this.listener.onDataEmpty();
                dismiss();
            }
        });

        int[] screenWH = ClipboardUtils.getScreenSize(context);
        setContentView(contentView);
        // The width is 70% of the screen width in pixels, truncated; for example 1080 px gives 756
        // px.
        setWidth((int) (screenWH[0] * 0.7));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the popup takes no key events. Within this class it closes only
        // through the close icon or a row tap.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popmenu_animation);
        updateData(guards, mode);
    }

    /** Shows these doors instead, picked in the given mode. */
    public void updateData(List<MyLocksNewBean.GuardListBean> guards, int mode) {
        this.mode = mode;
        // Old rows are removed first, so a repeat call replaces the list instead of appending to
        // it.
        doorList.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // Rows follow the list order; an empty list leaves the popup with no rows.
        for (final MyLocksNewBean.GuardListBean guard : guards) {
            TextView row = new TextView(context);
            row.setText(guard.getDeviceName());
            row.setTextColor(0xFF333333);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER);
            row.setMinHeight(Math.round(48 * density));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before the callback, so the popup is already closing when the view
                    // acts on the guard.
                    dismiss(); // 点击后dismiss
                    // Reads the mode field at tap time, so it always uses the mode of the latest
                    // updateData call.
                    if (DoorSelectPopup.this.mode == OpenDoor.MODE_BLUETOOTH) {
                        listener.onGuardOpened(guard);
                    } else if (DoorSelectPopup.this.mode == OpenDoor.MODE_GUARD_LIST) {
                        listener.onShareUpdated(guard);
                    } else {
                        listener.showGuardDetail(guard);
                    }
                }
            });
            doorList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
