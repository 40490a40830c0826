/*
 * Lists the user's houses in a full-width popup, one row per house labelled by its non-empty name
 * parts. The row whose id matches BaseApplication's current home is coloured themeGreen. A tap
 * stores that house in selectedHome, sets confirmed and dismisses; afterwards the host reads
 * getSelectedHome and isConfirmed, and can clear the flag with setConfirmed. refreshData swaps the
 * list for the houses from DbUtil and rebuilds the rows.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the user's houses under the home screen's title; the current house is marked.
 * A tap chooses that house, marks the popup confirmed and closes it; the host reads the choice in
 * its dismiss listener.
 */
public class HouseSelectPopup extends PopupWindow {
    private final Context context;
    private final LinearLayout houseList;
    private List<UserHomeBean.DataBean> houses;
    private UserHomeBean.DataBean selectedHome;
    /**
     * Set true only by a row tap and otherwise changed only through setConfirmed. A reused popup
     * therefore stays confirmed until setConfirmed(false) is called.
     */
    private boolean confirmed;

    public HouseSelectPopup(Context context, List<UserHomeBean.DataBean> houses) {
        super(context);
        this.context = context;
        // A null list becomes empty, so showHouses can iterate without a check.
        this.houses = houses == null ? new ArrayList<>() : houses;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_house_select, null);
        houseList = contentView.findViewById(R.id.ll_houses);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so Back or a tap outside
        // dismisses it without setting confirmed. That lets a dismiss listener tell a choice from
        // a cancel.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showHouses();
    }

    /** Reloads the houses stored for the user. */
    public void refreshData() {
        // Replaces the constructor's list. The current-house mark is worked out again too, since
        // showHouses reads the current home on every rebuild.
        houses = DbUtil.queryDataBeans();
        showHouses();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /** The house tapped last, or null before any tap. */
    public UserHomeBean.DataBean getSelectedHome() {
        return selectedHome;
    }

    private void showHouses() {
        // Old rows are cleared first, so a rebuild never appends duplicates.
        houseList.removeAllViews();
        // Read once per rebuild. A change of current home while the popup stays built shows only
        // after the next refreshData.
        UserHomeBean.DataBean current = BaseApplication.getHomeData();
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp of side padding, which is 48 px at density 3.
        int padding = Math.round(16 * density);
        for (final UserHomeBean.DataBean house : houses) {
            TextView row = new TextView(context);
            row.setText(describe(house));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(Math.round(48 * density));
            row.setPadding(padding, 0, padding, 0);
            // Matches by id with TextUtils.equals, which also counts two null ids as equal. With
            // no current home, no row is marked.
            boolean isCurrent = current != null && TextUtils.equals(current.getId(), house.getId());
            row.setTextColor(isCurrent ? context.getResources().getColor(R.color.themeGreen) : 0xFF333333);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before dismiss, so a dismiss listener already sees the chosen house.
                    selectedHome = house;
                    confirmed = true;
                    dismiss();
                }
            });
            houseList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** E.g. "阳光花园 3栋 2单元 501". */
    private String describe(UserHomeBean.DataBean house) {
        StringBuilder text = new StringBuilder();
        // Parts are taken in the order house, building, unit, property name, and null or empty
        // parts are skipped. For example "A", "", "2单元", "501" gives "A 2单元 501".
        for (String part : new String[]{house.getHouseName(), house.getBuildingName(), house.getUnitName(), house.getPropertyName()}) {
            if (!TextUtils.isEmpty(part)) {
                // A space goes only between two kept parts, so there is never a leading or
                // trailing space. If every part is empty, the label is an empty string.
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
