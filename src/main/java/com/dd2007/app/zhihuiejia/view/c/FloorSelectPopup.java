/*
 * Shows a floor list as a compact drop-down and reports one choice to a MyKeysContract.View. The
 * window is 60% of the screen width, as tall as its content, with a transparent background and the
 * popmenu animation. With mode -1 the tapped row's index goes to onFloorSelected; with any other
 * mode its text goes to onPropertySelected. Tapping a row or the close icon dismisses the popup.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList.MyKeysContract;
import com.dd2007.app.zhihuiejia.adapter.smart.MyKeys.ListSelectFloorsAdapter;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;

import java.util.List;

/**
 * "您要去几楼？"楼层选择popup
 */
public class FloorSelectPopup extends PopupWindow {
    private View contentView;
    /**
     * The constructor sets it, and the click handler reads it on each tap.
     */
    private int mode = 0;   // 为 -1 时按位置回调，否则按所选文本回调
    private Context context;
    private ListSelectFloorsAdapter adapter;

    /**
     * Receives every selection. It is called without a null check, so it must be non-null by the
     * time a row is tapped.
     */
    private final MyKeysContract.View listener;

    public FloorSelectPopup(Context context, int mode, List<String> companies, MyKeysContract.View myKeysView) {
        super(context);
        this.context = context;
        this.listener = myKeysView;
        this.mode = mode;
        initViews(companies);
    }

    private void initViews(List<String> companies) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_smart_duodu_keys, null);

        // 渲染楼层列表
        RecyclerView rv_houses = (RecyclerView) contentView.findViewById(R.id.rv_popup_houses);
        ImageView iv_dismiss = (ImageView) contentView.findViewById(R.id.iv_popup_dissmiss);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setText("您要去几楼？");
        rv_houses.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListSelectFloorsAdapter();
        rv_houses.setAdapter(adapter);
        // The strings become the rows, and a row's position is the index later sent to
        // onFloorSelected.
        adapter.setNewData(companies);


        // 屏幕尺寸
        int[] screenWH = ClipboardUtils.getScreenSize(context);
        setContentView(contentView);
        // Uses index 0 of getScreenSize's result as the width. For example, 1080 gives 1080 × 0.6
        // = 648.0, which is cast to 648 pixels.
        setWidth((int) ((double) screenWH[0] * 0.6));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, unlike the BasePopup subclasses, so the popup does not take key focus
        // from the window beneath it.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popmenu_animation);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                // The row text is read on every tap, but only the branch for modes other than -1
                // uses it.
                String s = (String) adapter2.getData().get(position);
                // Mode -1 reports the position, such as 2 for the third row. Any other value, such
                // as 0, reports that row's string.
                if (mode == -1) {
                    listener.onFloorSelected(position);
                } else {
                    listener.onPropertySelected(s);
                }
                // Runs after either callback, so one tap both reports the choice and closes the
                // list.
                dismiss(); // 点击后dismiss
            }
        });

        iv_dismiss.setOnClickListener(new View.OnClickListener() { // 关闭按钮
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
