/*
 * Shows a non-cancelable alert dialog inside a DialogFragment, with the title, message and
 * positive-button style passed through fragment arguments. newInstance stores them in a Bundle,
 * onAttach keeps the host Activity, and onCreateDialog reads the arguments and builds the
 * AlertDialog with that Activity. The positive button notifies an optional listener; the negative
 * button only closes the dialog.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 自定义alertDialogFragment
 */
public class MessageDialogFragment extends DialogFragment {

    /**
     * 消息框标题
     */
    private String title;
    /**
     * 消息框内容
     */
    private String content;
    /**
     * 111:拨打
     */
    private int style = 222;
    //确定取消对话框
    private AlertDialog alertDialog;
    /**
     * Set through setListener and may be null, in which case the positive button just closes the
     * dialog.
     */
    private OnPositiveClickListener listener;
    /**
     * Assigned in onAttach and used as the builder context, so onCreateDialog relies on the
     * fragment having been attached to an Activity first.
     */
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    /**
     * The return type is DialogFragment, so callers that need setListener or updateMessage must
     * cast the result to MessageDialogFragment.
     */
    public static DialogFragment newInstance(String title, String content, int style) {
        MessageDialogFragment df = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("CONTENT", content);
        bundle.putInt("STYLE", style);
        df.setArguments(bundle);
        return df;
    }

    /**
     * 更新消息框的标题和内容
     */
    public void updateMessage(String title, String content) {
        // Takes effect only after onCreateDialog has built the dialog; earlier calls do nothing. A
        // null or empty argument keeps the current title or message, and the title and content
        // fields are left unchanged.
        if (alertDialog != null) {
            if (!TextUtils.isEmpty(title)) {
                alertDialog.setTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                alertDialog.setMessage(content);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.title = bundle.getString("TITLE");
            this.content = bundle.getString("CONTENT");
            // A missing STYLE key falls back to 222, which resolveButtonLabel maps to the default
            // label.
            style = bundle.getInt("STYLE", 222);
        }
        alertDialog = new AlertDialog.Builder(this.activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(resolveButtonLabel(style), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                })
                .create();
        // 设置对话框禁止点击空白取消
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return alertDialog;
    }

    public void setListener(OnPositiveClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null until onCreateDialog has read the arguments, and updateMessage does not change
     * it.
     */
    public String getContent() {
        return this.content;
    }

    /**
     * Only 111 selects the alternative label; 222 and every other value get the default, so style
     * 5 shows the same label as 222.
     */
    private String resolveButtonLabel(int style) {
        String label;
        switch (style) {
            case 111:
                label = "拨打";
                break;
            default:
                label = "确定";
                break;
        }
        return label;
    }

    public interface OnPositiveClickListener {
        void onPositiveClick();
    }
}
