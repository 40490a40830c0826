/*
 * Shows a dialog anchored to the bottom of the screen and as wide as the display, listing a
 * product's service explanation entries. The caller passes the entries to the Builder with
 * setServiceExplains and then calls create. create inflates the layout, fills a vertical list
 * through ListServiceExplainAdapter, and makes the close icon, the cancel text and the background
 * view dismiss the dialog. The Builder's context must be an Activity, because create casts it to
 * reach the window manager.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.ListServiceExplainAdapter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;

import java.util.List;

public class ServiceExplainDialog extends Dialog {
    public ServiceExplainDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        List<ShopDetailsBean.DataBean.ServiceExplainBean> serviceExplains;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setServiceExplains(List<ShopDetailsBean.DataBean.ServiceExplainBean> serviceExplains) {
            this.serviceExplains = serviceExplains;
            return this;
        }

        /**
         * Builds the dialog but does not show it; the caller must call show on the returned
         * instance.
         */
        public ServiceExplainDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ServiceExplainDialog dialog = new ServiceExplainDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.layout_popup_service_explain, null);
            // The layout is added as content before any findViewById call, because the dialog can
            // only find views that are already part of its content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView closeImage = dialog.findViewById(R.id.closeImage);
            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ListServiceExplainAdapter adapter = new ListServiceExplainAdapter();
            recyclerView.setAdapter(adapter);
            // The list goes to the adapter exactly as setServiceExplains received it, including
            // when it was never set.
            adapter.setNewData(serviceExplains);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // rl_bg works as the outside area, so a tap there closes the dialog in the same way as
            // the two explicit close controls.
            dialog.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Window window = dialog.getWindow();
            // A non-Activity context, such as the application context, makes this cast throw
            // ClassCastException.
            Activity activity = (Activity) context;
            WindowManager windowManager = activity.getWindowManager();
            final WindowManager.LayoutParams attrs = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            Display display = windowManager.getDefaultDisplay();
            // Bottom gravity plus a width equal to the display width makes the dialog span the
            // whole width along the bottom edge.
            attrs.width = display.getWidth();
            window.setAttributes(attrs);
            return dialog;

        }

    }
}
