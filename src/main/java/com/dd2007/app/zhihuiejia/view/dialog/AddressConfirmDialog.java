/*
 * Shows a yes/no prompt asking whether to create a new delivery address after the user picked a
 * new address while browsing goods. The Builder inflates a layout, replaces the title and both
 * button texts with fixed strings, and wires the buttons. "取消" only closes the dialog. "去新建"
 * reports "1" to the Listener and then closes.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd2007.app.zhihuiejia.R;

public class AddressConfirmDialog extends Dialog {

    public AddressConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private Listener listener;
        public Builder(Context context) {
            this.context = context;
        }


        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public AddressConfirmDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AddressConfirmDialog dialog = new AddressConfirmDialog(context, R.style.dialog);
            View view = inflater.inflate(R.layout.popup_authentication, null);


            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // These lookups go through the dialog rather than the inflated view, so they only
            // succeed because addContentView has already attached the layout.
            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            TextView tv_ttul = dialog.findViewById(R.id.ttul);
            TextView tv_go_to_the_certification = dialog.findViewById(R.id.go_to_the_certification);

            tvTitle.setText("您在浏览商品过程中选择了新的地址是否新建一个收货地址");
            tv_ttul.setText("取消");
            tv_go_to_the_certification.setText("去新建");

            tv_ttul.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tv_go_to_the_certification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, tapping "去新建" does nothing and the dialog stays open.
                    if (listener!=null){
                        listener.onResult("1");
                        dialog.dismiss();
                    }
                }
            });


            return dialog;
        }

    }


    /**
     * In this code the value passed is always the fixed string "1", so receivers can treat any
     * call as "create a new address".
     */
    public interface Listener {
        void onResult(String id);
    }
}
