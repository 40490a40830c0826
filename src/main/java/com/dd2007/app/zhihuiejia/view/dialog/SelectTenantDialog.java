/*
 * Builds a centered dialog that lists HomeBean entries in a vertical RecyclerView so the user can
 * pick one. The builder takes the list and an optional listener. build() inflates the layout,
 * hands the list to the adapter, and wires a close view and an item click that reports the tapped
 * entry and then dismisses the dialog. The dialog is returned unshown.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.SelectTenantWhileAddMemberAdapter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;

import java.util.List;

public class SelectTenantDialog extends Dialog {

    public SelectTenantDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnTenantSelectListener {
        void onTenantSelected(HomeBean tenant);
    }

    public static class SelectTenantDialogBuilder {
        private Context context;
        private OnTenantSelectListener listener;
        /**
         * Handed to the adapter inside build(), so calling setTenants after build() does not
         * change a dialog already built.
         */
        private List<HomeBean> tenants;

        public SelectTenantDialogBuilder(Context context) {
            this.context = context;
        }

        public SelectTenantDialogBuilder setTenants(List<HomeBean> tenants) {
            this.tenants = tenants;
            return this;
        }

        public SelectTenantDialogBuilder setListener(OnTenantSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public SelectTenantDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SelectTenantDialog dialog = new SelectTenantDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_dd_list, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // In this layout the list view carries the dialogContent id.
            RecyclerView tenantRecyclerView = (RecyclerView) layout.findViewById(R.id.dialogContent);
            LinearLayout close = (LinearLayout) layout.findViewById(R.id.close);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tenantRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            SelectTenantWhileAddMemberAdapter adapter = new SelectTenantWhileAddMemberAdapter();
            tenantRecyclerView.setAdapter(adapter);
            // The adapter must hold its data before taps can arrive, because the click handler
            // below reads entries back from the adapter by position.
            adapter.setNewData(tenants);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    if (listener != null) {
                        listener.onTenantSelected((HomeBean)adapter1.getData().get(position));
                    }
                    dialog.dismiss();
                }
            });

            Window dialogWindow = dialog.getWindow();
            // The context must be an Activity, or this cast throws a ClassCastException.
            WindowManager m = ((Activity)context).getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            dialogWindow.setGravity(Gravity.CENTER);
            // For example, a display 1080 pixels wide gives a window 864 pixels wide, centered by
            // the gravity set above.
            p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8); // 宽度设置为屏幕的80%
            dialogWindow.setAttributes(p);

            return dialog;

        }
    }
}
