/*
 * Builds a popup of charging price rules. Each degree price entry of the response becomes one text
 * line joining its power range, price and group hours. The window is sized to 80% of the screen
 * width, and the confirm button closes it.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.AccountingRulesResponse;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;

/**
 * 充电计费规则popup: one line per power band of the station, e.g. "0-200W：1.0元/4小时".
 */
public class RechargeRulesPopup extends PopupWindow {

    /**
     * rules must not be null; only a null price list inside it is tolerated, leaving the list
     * empty.
     */
    public RechargeRulesPopup(Context context, AccountingRulesResponse rules) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_recharge_rules, null);
        LinearLayout ruleList = contentView.findViewById(R.id.ll_rules);
        float density = context.getResources().getDisplayMetrics().density;
        if (rules.getDegreePrices() != null) {
            for (var price : rules.getDegreePrices()) {
                TextView line = new TextView(context);
                // The parts are joined by string concatenation, so each number prints in its
                // default Java string form.
                line.setText(price.getMinPower() + "-" + price.getMaxPower() + "W：" + price.getPrice() + "元/" + price.getGroupHour() + "小时");
                line.setTextColor(0xFF666666);
                line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 6 dp above and below each line, which is 12 px at density 2.
                line.setPadding(0, Math.round(6 * density), 0, Math.round(6 * density));
                ruleList.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int[] screenWH = ClipboardUtils.getScreenSize(context);
        setContentView(contentView);
        // The width is 80% of the screen width, truncated; for example 1080 px gives 864 px.
        setWidth((int) (screenWH[0] * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so Back and a tap outside close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popmenu_animation);
    }
}
