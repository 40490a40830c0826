/*
 * Turns the SKUs' key/value attributes into one titled row of chips per key, and keeps the user's
 * choice in an array indexed like the key list. Each tap updates that array, drops other choices
 * that no in-stock SKU still allows, recolours every chip, and then tells the listener about the
 * complete SKU, the chosen attribute or the cleared one. Availability is worked out by scanning
 * skuList against the current choices, so a new list takes effect through setSkuData, which
 * rebuilds the rows and clears the choice. The nested FlowLayout wraps the chips of each row.
 */
package com.dd2007.app.zhihuiejia.view.sku_view.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.view.sku_view.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Spec picker: one row of values per spec key (e.g. 颜色, 尺码), built from the SKUs' attributes.
 * A value is enabled only while some in-stock SKU has it together with the values already chosen.
 * Tapping a chosen value again clears it.
 */
public class SkuSelectScrollView extends ScrollView {
    /**
     * A SKU counts for availability and for the final match only when its stock text equals this
     * constant.
     */
    private static final String IN_STOCK = "有库存";
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_TEXT_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_TEXT_DISABLED = 0xFFBBBBBB;
    private static final int COLOR_CHIP = 0xFFF2F2F2;
    private static final int COLOR_CHIP_SELECTED = 0xFF19B68A;

    private final LinearLayout container;
    /**
     * This is never null after setSkuData; an empty list leaves no rows.
     */
    private List<ShopDetailsBean.DataBean.SpecSkuBean> skuList = new ArrayList<>();
    /** key -> (value -> an attribute carrying that key and value), in the order the SKUs list them. */
    private final Map<String, Map<String, SkuAttribute>> groups = new LinkedHashMap<>();
    /**
     * Spec keys in first-seen order. The index of a key here is the group number used by chips and
     * by selected.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * chips.get(i) holds the chips of keys.get(i), in the order of that key's values.
     */
    private final List<List<TextView>> chips = new ArrayList<>();
    /**
     * selected[i] is the chosen value for keys.get(i), or null while that key is open. Its length
     * equals keys.size() after setSkuData or setSelectedSku.
     */
    private String[] selected = new String[0];
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the specs of these SKUs, nothing chosen. The keys and values come from each SKU's
     * attributes; specList, the product's own spec list, is only taken as the callers hand it.
     */
    public void setSkuData(List<ShopDetailsBean.DataBean.SpecSkuBean> skuList, List<?> specList) {
        // A null list is replaced by an empty one, so the scans below never meet null.
        this.skuList = skuList == null ? new ArrayList<>() : skuList;
        groups.clear();
        for (ShopDetailsBean.DataBean.SpecSkuBean sku : this.skuList) {
            // A SKU without attributes adds nothing to the rows but stays in skuList.
            if (sku.getAttributes() == null) {
                continue;
            }
            for (SkuAttribute attribute : sku.getAttributes()) {
                Map<String, SkuAttribute> values = groups.get(attribute.getKey());
                if (values == null) {
                    values = new LinkedHashMap<>();
                    groups.put(attribute.getKey(), values);
                }
                // A value seen again under the same key keeps the attribute of the first SKU that
                // had it, and that attribute is the one the listener later receives.
                if (!values.containsKey(attribute.getValue())) {
                    values.put(attribute.getValue(), attribute);
                }
            }
        }
        keys.clear();
        keys.addAll(groups.keySet());
        // Every key starts open.
        selected = new String[keys.size()];
        // The rows must exist before refreshStates runs, because it walks chips.
        buildViews();
        refreshStates();
    }

    /** Marks this SKU's values as chosen, without telling the listener. */
    public void setSelectedSku(ShopDetailsBean.DataBean.SpecSkuBean sku) {
        // This starts from nothing chosen and ignores keys the rows lack. The SKU's stock is not
        // checked here, and refreshStates keeps selected chips enabled.
        selected = new String[keys.size()];
        if (sku != null && sku.getAttributes() != null) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                int index = keys.indexOf(attribute.getKey());
                if (index >= 0) {
                    selected[index] = attribute.getValue();
                }
            }
        }
        refreshStates();
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    private void buildViews() {
        container.removeAllViews();
        chips.clear();
        int padding = dp(12);
        for (int i = 0; i < keys.size(); i++) {
            // The index is copied into a final variable so each chip's listener keeps its own row
            // index.
            final int group = i;
            TextView title = new TextView(getContext());
            title.setText(keys.get(i));
            title.setTextColor(COLOR_TEXT);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(padding, padding, padding, dp(6));
            container.addView(title);

            // Chips wrap with a 10dp gap, both between chips and between lines.
            FlowLayout row = new FlowLayout(getContext(), dp(10));
            row.setPadding(padding, 0, padding, 0);
            List<TextView> rowChips = new ArrayList<>();
            for (final String value : groups.get(keys.get(i)).keySet()) {
                TextView chip = new TextView(getContext());
                chip.setText(value);
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                chip.setPadding(dp(14), dp(6), dp(14), dp(6));
                chip.setBackground(chipBackground());
                chip.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onValueClick(group, value);
                    }
                });
                row.addView(chip);
                rowChips.add(chip);
            }
            chips.add(rowChips);
            container.addView(row);
        }
    }

    private void onValueClick(int group, String value) {
        // The attribute given to the listener is the one stored in groups for this key and value.
        SkuAttribute attribute = groups.get(keys.get(group)).get(value);
        // Tapping the chosen value clears it, and the listener then hears only
        // onAttributeUnselected.
        if (value.equals(selected[group])) {
            selected[group] = null;
            refreshStates();
            if (listener != null) {
                listener.onAttributeUnselected(attribute);
            }
            return;
        }
        selected[group] = value;
        // A choice that no longer fits the new one is dropped.
        for (int i = 0; i < selected.length; i++) {
            // The checks run in index order against the array as it is being changed, so a choice
            // dropped earlier no longer limits later checks. Example: with in-stock SKUs (红,S) and
            // (蓝,M) and 红 and S chosen, tapping 蓝 gives [蓝,S]; no in-stock SKU has 蓝 with S, so
            // the array becomes [蓝,null].
            if (i != group && selected[i] != null && !isAvailable(i, selected[i])) {
                selected[i] = null;
            }
        }
        // The chips are refreshed before the listener is called.
        refreshStates();
        if (listener == null) {
            return;
        }
        // When every key is chosen and an in-stock SKU matches, that SKU is reported; otherwise
        // the tapped attribute is.
        ShopDetailsBean.DataBean.SpecSkuBean sku = findSelectedSku();
        if (sku != null) {
            listener.onSkuSelected(sku);
        } else {
            listener.onAttributeSelected(attribute);
        }
    }

    /** The in-stock SKU whose attributes are exactly the chosen values, or null while one is open. */
    private ShopDetailsBean.DataBean.SpecSkuBean findSelectedSku() {
        // Any open key means there is no SKU yet.
        for (String value : selected) {
            if (value == null) {
                return null;
            }
        }
        // The first in-stock SKU in list order that matches wins. Passing -1 overrides no group,
        // so every chosen value is compared.
        for (ShopDetailsBean.DataBean.SpecSkuBean sku : skuList) {
            if (IN_STOCK.equalsIgnoreCase(sku.getStock()) && matches(sku, -1, null)) {
                return sku;
            }
        }
        return null;
    }

    /** Whether an in-stock SKU has this value for the group and the chosen values of the other groups. */
    private boolean isAvailable(int group, String value) {
        // The scan stops at the first match and returns false when skuList is empty.
        for (ShopDetailsBean.DataBean.SpecSkuBean sku : skuList) {
            if (IN_STOCK.equalsIgnoreCase(sku.getStock()) && matches(sku, group, value)) {
                return true;
            }
        }
        return false;
    }

    /** Compares the SKU with the chosen values, taking value for the given group instead. */
    private boolean matches(ShopDetailsBean.DataBean.SpecSkuBean sku, int group, String value) {
        for (int i = 0; i < keys.size(); i++) {
            // A null wanted value puts no limit on that key, so open keys are ignored. A SKU
            // without the key gets null from valueOf and fails any non-null wanted value.
            String wanted = i == group ? value : selected[i];
            if (wanted != null && !wanted.equals(valueOf(sku, keys.get(i)))) {
                return false;
            }
        }
        return true;
    }

    private String valueOf(ShopDetailsBean.DataBean.SpecSkuBean sku, String key) {
        if (sku.getAttributes() == null) {
            return null;
        }
        for (SkuAttribute attribute : sku.getAttributes()) {
            // If a SKU lists the same key twice, the first attribute with that key wins.
            if (key.equals(attribute.getKey())) {
                return attribute.getValue();
            }
        }
        return null;
    }

    private void refreshStates() {
        for (int i = 0; i < chips.size(); i++) {
            for (TextView chip : chips.get(i)) {
                // The chip's text is its value, the same string used as the key in groups.
                String value = chip.getText().toString();
                boolean isSelected = value.equals(selected[i]);
                // A chosen chip stays enabled even when no in-stock SKU fits it, so it can still
                // be tapped to clear it.
                boolean enabled = isSelected || isAvailable(i, value);
                chip.setSelected(isSelected);
                chip.setEnabled(enabled);
                chip.setTextColor(isSelected ? COLOR_TEXT_SELECTED : enabled ? COLOR_TEXT : COLOR_TEXT_DISABLED);
            }
        }
    }

    private StateListDrawable chipBackground() {
        StateListDrawable background = new StateListDrawable();
        // The selected state must come before the empty catch-all set, since the first matching
        // state wins. Disabled chips keep the plain background and differ only in text colour.
        background.addState(new int[]{android.R.attr.state_selected}, rounded(COLOR_CHIP_SELECTED));
        background.addState(new int[]{}, rounded(COLOR_CHIP));
        return background;
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(15));
        return drawable;
    }

    private int dp(int dp) {
        // The result is dp times density, rounded: dp(15) at density 1.5 is 22.5, which rounds to
        // 23.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** Lays its children out left to right, starting a new line when one does not fit. */
    private static class FlowLayout extends ViewGroup {
        /**
         * Pixels left between chips on a line and between lines.
         */
        private final int gap;

        FlowLayout(Context context, int gap) {
            super(context);
            this.gap = gap;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // This is the width left for chips inside the padding. With an UNSPECIFIED width it is
            // not used, and every chip goes on one line.
            int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
            int lineWidth = 0;
            int lineHeight = 0;
            int maxWidth = 0;
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // measureChild takes the row's padding off the specs it passes to the child.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int w = child.getMeasuredWidth();
                // A line that already holds a chip wraps when the gap plus this chip's width would
                // pass the available width, so a chip wider than the row still gets a line of its
                // own. Example: with 300 available, a gap of 10 and widths 120, 120, 120, the
                // lines are 250 and 120 wide.
                if (lineWidth > 0 && bounded && lineWidth + gap + w > available) {
                    height += lineHeight + gap;
                    lineWidth = 0;
                    lineHeight = 0;
                }
                lineWidth += (lineWidth > 0 ? gap : 0) + w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                maxWidth = Math.max(maxWidth, lineWidth);
            }
            // The loop never closes the last line, so its height is added here along with the
            // vertical padding.
            height += lineHeight + getPaddingTop() + getPaddingBottom();
            // resolveSize takes the spec's size under EXACTLY, caps the wanted size by it under
            // AT_MOST, and keeps the wanted size under UNSPECIFIED.
            setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int right = r - l - getPaddingRight();
            int x = getPaddingLeft();
            int y = getPaddingTop();
            int lineHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // This uses the same wrap rule as onMeasure: x is paddingLeft plus the line width
                // plus one gap, so x + w > right holds exactly when lineWidth + gap + w passes the
                // width inside the padding.
                if (x > getPaddingLeft() && x + w > right) {
                    x = getPaddingLeft();
                    y += lineHeight + gap;
                    lineHeight = 0;
                }
                child.layout(x, y, x + w, y + h);
                x += w + gap;
                lineHeight = Math.max(lineHeight, h);
            }
        }
    }
}
