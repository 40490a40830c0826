/*
 * Lets the user type a new quantity for one shopping-cart item in a centred dialog. On confirm,
 * the input is checked and capped at 199, then written into the item. The cart view is told
 * through changeItemNum and refreshSelectState, and the item is marked checked. setItem and
 * setListener must both be called before build(), since build() reads the item's current quantity
 * and the confirm handler uses both.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopItemsBean;

public class EditItemNumDialog extends Dialog {

    public EditItemNumDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private CosOrderShopItemsBean item;
        private ShoppingCartContract.View listener;
        private int itemNum;

        public Builder setItem(CosOrderShopItemsBean item) {
            this.item = item;
            return this;
        }

        public Builder setListener(ShoppingCartContract.View listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItemNum(int itemNum) {
            this.itemNum = itemNum;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public EditItemNumDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            EditItemNumDialog dialog = new EditItemNumDialog(context, R.style.NPDialog);
            View itemView = inflater.inflate(R.layout.dialog_cos_edit_itemnum, null);
            dialog.addContentView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window win = dialog.getWindow();
            Activity activity = (Activity) context;
            WindowManager manager = activity.getWindowManager();
            WindowManager.LayoutParams lParams = win.getAttributes();

            win.setGravity(Gravity.CENTER);

            Display display = manager.getDefaultDisplay();
            // The window takes 80% of the display width, truncated to an int. For example, 1080
            // pixels gives 864.
            lParams.width = (int) (display.getWidth() * 0.8); //设置宽度
            win.setAttributes(lParams);
            EditText editText = itemView.findViewById(R.id.edt_itemnum);
            // The field is prefilled with the item's current quantity. The +"" turns the int into
            // a String for setText.
            editText.setText(item.getItemNum()+"");
            TextView tv_alter = itemView.findViewById(R.id.tv_alter);
            TextView tv_cancel = itemView.findViewById(R.id.tv_cancel);

            tv_alter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = editText.getText().toString().trim();
                    // Empty input or exactly "0" is rejected with a failure message, and the
                    // dialog stays open.
                    if (!TextUtils.isEmpty(trim) && !"0".equals(trim)) {
                        int trim1 = Integer.parseInt(trim);
                        // Values of 200 or more are capped. For example, 250 becomes 199, while
                        // 150 is stored unchanged.
                        if (trim1<200){
                            item.setItemNum(trim1);
                        }else {
                            item.setItemNum(199);
                        }
                        // The quantity is read back from the item, so the cart receives the capped
                        // value, not the raw input.
                        listener.changeItemNum(item.getId(),item.getItemNum());
                        // The item is checked before refreshSelectState runs, so the refreshed
                        // selection includes the edited item.
                        item.setChecked(true);
                        listener.refreshSelectState();
                        dialog.dismiss();
                    }else {
                        listener.showFailure("请输入商品数量");
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }

    }
}
