/*
 * Builds a full-width dialog pinned to the bottom of the screen that offers camera, album and
 * cancel choices. The builder inflates the layout and routes each row's tap to the matching
 * BottomImageSelectListener method. Every tap then dismisses the dialog, so one tap always closes
 * it. The context given to the builder must be an Activity, because create() casts it to read the
 * display width.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd2007.app.zhihuiejia.R;

public class BottomImageSelectDialog extends Dialog {
    public BottomImageSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Holds the context and an optional listener until create() assembles the dialog; setListener
     * may be called any time before create().
     */
    public static class BottomImageSelectDialogBuilder {
        private Context context;
        private BottomImageSelectListener listener;

        public BottomImageSelectDialogBuilder(Context context) {
            this.context = context;
        }

        public BottomImageSelectDialogBuilder setListener(BottomImageSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomImageSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so the anonymous click handlers below can dismiss this same instance.
            final BottomImageSelectDialog dialog = new BottomImageSelectDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.layout_bottom_select_imager_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_Album = layout.findViewById(R.id.tv_album);
            TextView tv_Camera = layout.findViewById(R.id.tv_camera);
            TextView tv_Cancel = layout.findViewById(R.id.tv_cancel);

            tv_Camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed: the tap then only closes the dialog.
                    if (listener != null)
                        listener.onCamera();
                    dialog.dismiss();
                }
            });

            tv_Album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onAlbum();
                    dialog.dismiss();
                }
            });

            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onCancel();
                    dialog.dismiss();
                }
            });

            Window dialogWindow = dialog.getWindow();
            // Throws ClassCastException if the builder was given a non-Activity context such as
            // the application context.
            Activity activity = (Activity) context;
            WindowManager windowManager = activity.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽高
            // The width is set to the full display width in pixels, e.g. 1080 on a 1080-pixel-wide
            // screen, so the sheet spans edge to edge.
            lp.width = (int) (d.getWidth()); // 宽度为屏幕宽度
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }


    public interface BottomImageSelectListener {
        void onCamera();

        void onAlbum();

        void onCancel();
    }

}
