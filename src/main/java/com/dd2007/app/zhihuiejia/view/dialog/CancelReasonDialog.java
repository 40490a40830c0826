/*
 * Builds a bottom-anchored dialog that lists four fixed order-cancellation reasons and reports the
 * chosen one as text. Tapping a row stores its position in selectedIndex and highlights it through
 * the adapter. Confirm sends the string at that position to the listener and closes the dialog.
 * The close icon, the cancel button and a background tap all dismiss without reporting anything.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.ListSelectCancelContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CancelReasonDialog extends Dialog {

    public CancelReasonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class CancelReasonDialogBuilder {
        private Context context;
        private OnReasonSelectListener listener;

        /**
         * -1 means no row has been chosen; any other value is an index into the reason list. The
         * field lives on the builder, so a second create() starts with the previous selection.
         */
        int selectedIndex = -1;

        public CancelReasonDialogBuilder(Context context) {
            this.context = context;
        }

        public CancelReasonDialogBuilder setListener(OnReasonSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public CancelReasonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CancelReasonDialog dialog = new CancelReasonDialog(context, R.style.NPDialog);
            // 指定自定义布局
            View view = inflater.inflate(R.layout.layout_popup_select_cancel_content, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView closeImage = dialog.findViewById(R.id.closeImage);
            TextView cancel = dialog.findViewById(R.id.tv_cancel);
            TextView confirm = dialog.findViewById(R.id.tv_confirm);

            RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            ListSelectCancelContentAdapter adapter = new ListSelectCancelContentAdapter();
            recyclerView.setAdapter(adapter);

            List<String> list = new ArrayList<>();
            list.add("我不想买了");
            list.add("信息填写错误，重新拍");
            list.add("卖家缺货");
            list.add("其他原因");
            // List order matters because selectedIndex indexes into it. For example, tapping the
            // third row (position 2) reports "卖家缺货".
            adapter.setNewData(list);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    // The position is stored twice: on the builder so confirm can read it, and in
                    // the adapter so the row is highlighted.
                    selectedIndex = position;
                    adapter.setSelectedPosition(position);
                }
            });


            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener set, confirm does nothing: it shows no prompt and does not
                    // dismiss. With a listener but no selection, it shows a toast and keeps the
                    // dialog open.
                    if (listener != null) {
                        if (selectedIndex == -1) {
                            ToastUtils.showShort("请选择取消原因");
                        } else {
                            listener.onReasonSelected(list.get(selectedIndex));
                            dialog.dismiss();
                        }
                    }

                }
            });

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // A tap on the background area closes the dialog without reporting a reason.
            dialog.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Window mWindow = dialog.getWindow();
            // The cast requires an Activity context. The window is pinned to the bottom and
            // stretched to the full display width.
            WindowManager mWindowManager = ((Activity) context).getWindowManager();
            // 获取布局参数
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // 设置dialog的位置
            mWindow.setGravity(Gravity.BOTTOM);
            // 设置dialog的宽度为当前手机宽度
            lp.width = mWindowManager.getDefaultDisplay().getWidth();
            // 将属性设置给窗体
            mWindow.setAttributes(lp);
            return dialog;
        }
    }

    public interface OnReasonSelectListener {
        public void onReasonSelected(String reason);
    }
}
