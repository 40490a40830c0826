/*
 * Builds a centered dialog at 70% of the screen width that lists three map apps plus a
 * remember-choice check box. Tapping a row passes the check box state and that row's fixed tag
 * string to MapSelectListener, then dismisses the dialog.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dd2007.app.zhihuiejia.R;

public class MapSelectDialog extends Dialog {
    public MapSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class MapSelectDialogBuilder {
        private Context context;
        private MapSelectListener listener;

        public MapSelectDialogBuilder(Context context) {
            this.context = context;
        }

        public MapSelectDialogBuilder setListener(MapSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Needs an Activity context for the cast below. A listener must be set before any row is
         * tapped, because the click handlers call it without a null check.
         */
        public MapSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MapSelectDialog dialog = new MapSelectDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_map_select, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            Activity activity = (Activity) context;
            WindowManager windowManager = activity.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽高
            // For example, a 1080-pixel-wide display gives (int) 756.0 = 756 pixels.
            lp.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕宽度的0.7
            dialogWindow.setAttributes(lp);
            LinearLayout ll_BaiduMap = layout.findViewById(R.id.ll_select_baidu);
            LinearLayout ll_GaoDeMap = layout.findViewById(R.id.ll_select_gaode);
            LinearLayout ll_TengXunMap = layout.findViewById(R.id.ll_select_tengxun);
            // The box is read when a row is tapped, not at create time, so the handlers see
            // whatever the user ticked before choosing.
            CheckBox cb_Memory = layout.findViewById(R.id.cb_memory);

            ll_BaiduMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag string is the only value telling the listener which row was picked,
                    // so a receiver comparing tags must match these literals exactly.
                    listener.onMapSelected(cb_Memory.isChecked(), "baidumap");
                    dialog.dismiss();
                }
            });
            ll_GaoDeMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMapSelected(cb_Memory.isChecked(), "gaodemap");
                    dialog.dismiss();
                }
            });
            ll_TengXunMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMapSelected(cb_Memory.isChecked(), "tengxunmap");
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }

    public interface MapSelectListener {
        /**
         * isRemember is the check box's state at the moment of the tap.
         */
        void onMapSelected(boolean isRemember, String mapTag);
    }
}
