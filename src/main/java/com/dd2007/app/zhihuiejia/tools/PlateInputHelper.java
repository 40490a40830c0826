/*
 * Builds an on-screen plate keyboard in a dialog pinned to the bottom of the screen and reports
 * each change to its host. The host Activity must also implement PlateInputListener. showKeyboard
 * creates the dialog on first use, resets the buffer, rebuilds the key rows for the requested type
 * and shows the dialog. On type 1, one tap on a province key reports that key and closes the
 * dialog. On type 2, letters and digits are added to a buffer of up to seven characters, with
 * delete and done keys, and the whole buffer is reported after each edit.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 车牌输入键盘：类型 1 为省份简称，类型 2 为字母和数字
 */
public class PlateInputHelper {

    public interface PlateInputListener {
        /**
         * @param s                  当前输入内容（类型 1 为所选省份简称）
         * @param kbtype             键盘类型
         * @param formatPlateElement 转成大写后的内容
         */
        void onPlateInputResult(String s, int kbtype, String formatPlateElement);
    }

    /**
     * addRows lays out these 31 keys as rows of 10, 10, 10 and 1.
     */
    private static final String[] PROVINCES = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖",
            "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕",
            "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};
    /**
     * Plates use no I or O.
     */
    private static final String LETTERS_AND_DIGITS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    /**
     * The 34 letter and digit keys become rows of 10, 10, 10 and 4, followed by the delete/done
     * row.
     */
    private static final int KEYS_PER_ROW = 10;
    /**
     * Enough for new-energy plates, whose part after the province has 7 characters.
     */
    private static final int MAX_NUMBER_LENGTH = 7;
    private static final String DELETE = "删除";
    private static final String DONE = "完成";

    private final Activity activity;
    private final PlateInputListener listener;
    private Dialog dialog;
    private LinearLayout keyboard;
    private int kbType;
    private final StringBuilder input = new StringBuilder();

    /**
     * The type bound makes the host serve as both the Activity that owns the views and the
     * listener, so one object is passed.
     */
    public <T extends Activity & PlateInputListener> PlateInputHelper(T host) {
        this.activity = host;
        this.listener = host;
    }

    /**
     * 创建贴在屏幕底部的键盘弹窗
     */
    public void initKeyboard() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        keyboard = new LinearLayout(activity);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#D2D5DB"));
        int padding = dp(4);
        keyboard.setPadding(padding, padding, padding, padding);
        dialog.setContentView(keyboard);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * @param kbType   1 省份键盘，2 字母数字键盘
     * @param type     车牌类型（临停缴费页传 "1"）
     * @param plateNum 已输入的号码，类型 2 在它后面继续输入
     */
    public void showKeyboard(int kbType, String type, String plateNum) {
        // initKeyboard need not be called first: the dialog is built here on first use and reused
        // after that.
        if (dialog == null) {
            initKeyboard();
        }
        this.kbType = kbType;
        input.setLength(0);
        if (kbType == 2 && plateNum != null) {
            // Upper-casing matches the all-upper-case keys. A seed longer than seven characters is
            // kept as is, and until delete brings it under the limit, only delete changes it.
            input.append(plateNum.toUpperCase());
        }
        keyboard.removeAllViews();
        if (kbType == 1) {
            addRows(PROVINCES);
        } else {
            String[] keys = new String[LETTERS_AND_DIGITS.length()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = String.valueOf(LETTERS_AND_DIGITS.charAt(i));
            }
            addRows(keys);
            addRow(new String[]{DELETE, DONE});
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    private void addRows(String[] keys) {
        for (int start = 0; start < keys.length; start += KEYS_PER_ROW) {
            int end = Math.min(start + KEYS_PER_ROW, keys.length);
            String[] row = new String[end - start];
            System.arraycopy(keys, start, row, 0, row.length);
            addRow(row);
        }
    }

    private void addRow(String[] keys) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (String key : keys) {
            TextView keyView = new TextView(activity);
            keyView.setText(key);
            keyView.setTextSize(18);
            keyView.setTextColor(Color.BLACK);
            keyView.setGravity(Gravity.CENTER);
            keyView.setBackgroundColor(Color.WHITE);
            keyView.setOnClickListener(this::onKeyClick);
            // Keys share a row by weight: one-character keys take 1 and the two-character delete
            // and done labels take 2. A full row of ten gives each key a tenth of the width, and
            // the delete/done row splits in half.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(44), key.length() > 1 ? 2f : 1f);
            params.setMargins(dp(2), dp(3), dp(2), dp(3));
            row.addView(keyView, params);
        }
        keyboard.addView(row);
    }

    private void onKeyClick(View view) {
        String key = ((TextView) view).getText().toString();
        if (kbType == 1) {
            listener.onPlateInputResult(key, 1, key);
            dialog.dismiss();
            return;
        }
        if (DONE.equals(key)) {
            dialog.dismiss();
            return;
        }
        // Delete on an empty buffer, or a key on a full one, returns without calling the listener.
        if (DELETE.equals(key)) {
            if (input.length() == 0) {
                return;
            }
            input.deleteCharAt(input.length() - 1);
        } else {
            if (input.length() >= MAX_NUMBER_LENGTH) {
                return;
            }
            input.append(key);
        }
        String text = input.toString();
        // Example: with buffer "A12", tapping "3" reports s = "A123" with type 2, and the
        // upper-cased copy is identical.
        listener.onPlateInputResult(text, 2, text.toUpperCase());
    }

    private int dp(int value) {
        // Converts dp to px by screen density, rounded: 44 dp at density 2.75 gives 121 px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
