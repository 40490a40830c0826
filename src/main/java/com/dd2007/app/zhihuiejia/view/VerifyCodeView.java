/*
 * Shows a six-box code entry. A row of bordered TextViews lies under a full-size EditText whose
 * text, cursor and background are transparent, so keyboard input goes to the EditText while the
 * boxes display it. After each text change the characters are copied one per box, and the listener
 * is told whether the code is complete. The EditText holds the code; the boxes only mirror it.
 */
package com.dd2007.app.zhihuiejia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input for an SMS code of {@link #CODE_LENGTH} digits, shown one digit a box. A transparent
 * EditText over the boxes takes the typing.
 */
public class VerifyCodeView extends FrameLayout {
    /**
     * Sets both the number of boxes and the EditText's length limit, so the typed text can never
     * run past the last box.
     */
    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    /**
     * Indexed by digit position and filled left to right in the constructor.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private VerifyCodeInputListener listener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 6 dp on each side of every box, so neighbouring boxes sit 12 dp apart; at density 3 that
        // is 18 px a side.
        int gap = Math.round(6 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(0xFF333333);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is one dp rounded to pixels, kept at 1 px or more on very low densities.
            border.setStroke(Math.max(1, Math.round(density)), 0xFFCCCCCC);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Width 0 with weight 1 makes the six boxes share the row width equally; each box is
            // 44 dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, Math.round(44 * density), 1);
            params.setMargins(gap, 0, gap, 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at six characters, matching the number of boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text and background and a hidden cursor leave the boxes as the only visible
        // digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the boxes and the listener always
                // follow the current text.
                showDigits(s.toString());
            }
        });
        // Added after the row, so the EditText lies on top of the boxes and receives the touches
        // over them.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(VerifyCodeInputListener listener) {
        this.listener = listener;
    }

    /** The digits typed so far. */
    public String getEditContent() {
        // May hold fewer than six characters; a caller needing the full code checks its length or
        // waits for onInputComplete.
        return editText.getText().toString();
    }

    private void showDigits(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Box i shows character i, or is cleared once i is past the end; for example "123"
            // fills boxes 0 to 2 and empties 3 to 5.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (listener == null) {
            return;
        }
        // Complete only at exactly six characters. Any shorter text, including empty after a
        // delete, reports incomplete, so the listener hears on every change.
        if (code.length() == CODE_LENGTH) {
            listener.onInputComplete();
        } else {
            listener.onInputIncomplete();
        }
    }

    public interface VerifyCodeInputListener {
        void onInputComplete();

        void onInputIncomplete();
    }
}
