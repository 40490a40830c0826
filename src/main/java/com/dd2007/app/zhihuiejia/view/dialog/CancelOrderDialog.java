/*
 * Shows a full-width sheet at the bottom of the screen listing orders that share a discount and
 * must therefore be paid or cancelled together. The Builder takes a mode and the order list.
 * build() inflates the layout, wires both buttons, sets the mode-specific texts and colour, and
 * hands the orders to a RecyclerView adapter. It then stretches the window across the display.
 * Each button calls its listener if one is set and always dismisses afterwards.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.CosMoreStoreCancelOrderListAdapter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderCouponOrderListBean;

import java.util.List;

public class CancelOrderDialog extends Dialog {


    public CancelOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private ConfirmListener confirmListener;
        private CancelListener cancelListener;
        /**
         * Only 1 and 2 change the texts. Any other value keeps whatever the layout defines for the
         * title, hint and buttons.
         */
        private int type = 0;
        private List<CosOrderCouponOrderListBean.DataBean.OrderListBean> orders;

        /**
         * context must be an Activity, because build() casts it to reach the WindowManager.
         */
        public Builder(Context context, int type, List<CosOrderCouponOrderListBean.DataBean.OrderListBean> orders) {
            this.context = context;
            this.type = type;
            this.orders = orders;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        @SuppressLint("ResourceAsColor")
        public CancelOrderDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CancelOrderDialog dialog = new CancelOrderDialog(context, R.style.NPDialog);
            View itemView = inflater.inflate(R.layout.dialog_cos_more_store_cancel_order, null);
            // The views are looked up on itemView after it is added, so all handlers and texts
            // below refer to this dialog's own copy of the layout.
            dialog.addContentView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv_title = itemView.findViewById(R.id.tv_title);
            TextView tv_text = itemView.findViewById(R.id.tv_text);
            RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
            TextView tv_confirm = itemView.findViewById(R.id.tv_confirm);
            TextView tv_cancel = itemView.findViewById(R.id.tv_cancel);
            // The listener runs before dismiss, so it sees the dialog still showing. The dialog
            // closes even when no listener was set.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    dialog.dismiss();
                }
            });
            // cancelListener is only non-null if it was assigned elsewhere. Otherwise this button
            // just closes the dialog.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
// 1.付款 2.取消
            if (type == 1) {
                tv_title.setText("以下订单需一起支付");
                tv_text.setText("由于以下订单共享优惠，需一起付款");
                // Pay mode uses an orange hint, while cancel mode below uses red.
                tv_text.setTextColor(Color.parseColor("#FF8A09"));
                tv_confirm.setText("支付");
                tv_cancel.setText("取消");
            } else if (type == 2) {

                tv_title.setText("以下订单需一起取消");
                tv_text.setText("由于以下订单共享优惠，需一起取消");
                tv_text.setTextColor(Color.parseColor("#E41818"));
                tv_confirm.setText("取消订单");
                tv_cancel.setText("取消");
            }


            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            CosMoreStoreCancelOrderListAdapter adapter = new CosMoreStoreCancelOrderListAdapter();
            recyclerView.setAdapter(adapter);
            // The list is handed over as-is. Each entry becomes one row, and an empty list shows
            // only the header texts and buttons.
            adapter.setNewData(orders);

            Window win = dialog.getWindow();
            // Throws ClassCastException if the Builder was created with a non-Activity context,
            // such as the application context.
            Activity activity = (Activity) context;
            WindowManager manager = activity.getWindowManager();
            WindowManager.LayoutParams lParams = win.getAttributes();
            win.setGravity(Gravity.BOTTOM);
            Display display = manager.getDefaultDisplay();
            // Width is the display width in pixels, e.g. 1080 on a 1080-pixel-wide screen.
            // Combined with BOTTOM gravity, the sheet spans the screen's lower edge.
            lParams.width = display.getWidth(); //设置宽度
            win.setAttributes(lParams);

            return dialog;
        }

    }


    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
