/*
 * Builds one toggle tag per UserHobbyBean in a grid whose cells share the width, and keeps the
 * tags in a list in the same order as the beans. A tag's chosen state lives in its View selected
 * flag, which drives its StateListDrawable background, while setChosen sets the matching text
 * colour. Confirm walks the tags by index and reads each name from the bean at that index. Skip
 * just closes the popup.
 */
package com.dd2007.app.zhihuiejia.view.popup.hobby;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;
import com.dd2007.app.zhihuiejia.view.c.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen popup asking a new user for interest tags. Tags toggle on tap, those the user already
 * has start chosen. Confirm hands the chosen names, comma-joined, to the listener; the popup stays
 * open while none is chosen.
 */
public class HobbyPopupWindow extends BasePopup {
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_TEXT_SELECTED = 0xFFFFFFFF;

    private final List<UserHobbyBean> hobbies;
    /**
     * This list runs parallel to hobbies: the tag at index i shows hobbies.get(i), and the confirm
     * handler relies on that pairing.
     */
    private final List<TextView> tags = new ArrayList<>();
    private OnHobbySelectListener listener;

    public HobbyPopupWindow(Context context, List<UserHobbyBean> hobbies) {
        super(context);
        this.hobbies = hobbies;
        inflateLayout(R.layout.popup_hobby);
        bindViews();
    }

    public void setListener(OnHobbySelectListener listener) {
        this.listener = listener;
    }

    private void bindViews() {
        // Taps on the card itself are consumed so they do not reach the dimmed area around it.
        contentView.findViewById(R.id.rl_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        GridLayout grid = contentView.findViewById(R.id.gl_hobbies);
        float density = context.getResources().getDisplayMetrics().density;
        // The margin and padding are given in dp and converted to pixels; at density 3, 6dp gives
        // 18px around each tag.
        int margin = Math.round(6 * density);
        for (UserHobbyBean hobby : hobbies) {
            TextView tag = new TextView(context);
            tag.setText(hobby.getHobbyName());
            tag.setGravity(Gravity.CENTER);
            tag.setSingleLine(true);
            tag.setTextSize(14);
            tag.setPadding(0, Math.round(8 * density), 0, Math.round(8 * density));
            tag.setBackground(tagBackground(density));
            // A hobby the user already has starts chosen.
            setChosen(tag, hobby.isHave());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the view's own selected flag, so no separate set of chosen
                    // tags is kept.
                    setChosen((TextView) v, !v.isSelected());
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Each cell's row and column spec carry weight 1, and width 0 lets the weights alone
            // split the grid's width, so the columns come out equal instead of sizing to their
            // text.
            params.width = 0;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(tag, params);
            tags.add(tag);
        }
        contentView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chosen names are joined in grid order with commas and no spaces: with tags A, B,
                // C and A and C chosen, the result is A,C.
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).isSelected()) {
                        if (names.length() > 0) {
                            names.append(",");
                        }
                        names.append(hobbies.get(i).getHobbyName());
                    }
                }
                // The listener is told even when nothing is chosen, and then it receives an empty
                // string.
                if (listener != null) {
                    listener.onHobbySelected(names.toString());
                }
                // With nothing chosen, the popup stays open.
                if (names.length() > 0) {
                    dismiss();
                }
            }
        });
    }

    private void setChosen(TextView tag, boolean chosen) {
        tag.setSelected(chosen);
        // The text colour is a plain int rather than a colour state list, so it is set here to
        // match the selected background.
        tag.setTextColor(chosen ? COLOR_TEXT_SELECTED : COLOR_TEXT);
    }

    private StateListDrawable tagBackground(float density) {
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, so the selected state must be
        // added before the empty catch-all set.
        background.addState(new int[]{android.R.attr.state_selected}, rounded(context.getResources().getColor(R.color.themeGreen), density));
        background.addState(new int[]{}, rounded(0xFFF2F2F2, density));
        return background;
    }

    private GradientDrawable rounded(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(16 * density);
        return drawable;
    }

    public interface OnHobbySelectListener {
        void onHobbySelected(String tagNames);
    }
}
