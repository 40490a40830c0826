/*
 * Shows a door-opening prompt with confirm and cancel buttons at 80% of screen width; the
 * constructor copies its settings from a builder. In the two retry modes and the guard list mode,
 * the confirm label carries a seconds countdown driven by a Handler that posts message 1 once per
 * second. When the count reaches zero the dialog acts on its own: it confirms in guard list mode
 * and cancels in the others. A button tap or onStop removes pending messages, so the countdown
 * cannot fire another callback after the dialog closes.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.R;

public class OpenDoorHintDialog extends Dialog {
    private Context context;
    private int type;
    private int countdown;
    private String content;
    private String title;
    private String confirmText;
    private String cancelText;
    private OpenDoorHintListener listener;

    private TextView confirmButton;

    /**
     * Each message lowers the count and relabels the button. With the default of 3, the label
     * reads "(3s)" on show, then "(2s)", "(1s)" and "(0s)" at three seconds, when the automatic
     * callback runs. The no-argument Handler binds to the looper of the thread that creates the
     * dialog, so the dialog must be created on the UI thread.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            countdown--;

            confirmButton.setText(confirmText + "(" + countdown + "s)");

            // Until zero, exactly one message is re-posted per tick, so there is only ever one
            // pending message and removeMessages(1) always clears it.
            if (countdown == 0) {
                countdownHandler.removeMessages(1);

                // Only guard list mode treats the timeout as acceptance; both retry modes treat it
                // as declining.
                if (type == OpenDoor.MODE_GUARD_LIST)
                    listener.onConfirm(type);
                else
                    listener.onCancel(type);

                dismiss();
            } else
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Every value is copied from the builder, so changing the builder after create() does not
     * affect this dialog.
     */
    public OpenDoorHintDialog(OpenDoorHintDialogBuilder openDoorHintDialogBuilder) {
        super(openDoorHintDialogBuilder.context, R.style.NPDialog);
        this.context = openDoorHintDialogBuilder.context;
        this.type = openDoorHintDialogBuilder.type;
        this.content = openDoorHintDialogBuilder.content;
        this.title = openDoorHintDialogBuilder.title;
        this.countdown = openDoorHintDialogBuilder.countdown;
        this.confirmText = openDoorHintDialogBuilder.confirmText;
        this.cancelText = openDoorHintDialogBuilder.cancelText;
        this.listener = openDoorHintDialogBuilder.listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs whenever the dialog stops, including after any dismiss, so no tick is left queued.
        countdownHandler.removeMessages(1);
    }

    /**
     * Called from onCreate, so the views are built and the countdown starts only when the dialog
     * is first shown.
     */
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_opendoorhint, null);
        setContentView(view);
        TextView tv_Title = view.findViewById(R.id.tv_alertDialog_UI_TITLE);
        TextView tv_Content = view.findViewById(R.id.tv_alertDialog_UI_CONTENT);
        confirmButton = view.findViewById(R.id.tv_alertDialog_UI_COMFIRM);
        TextView cancelButton = view.findViewById(R.id.tv_alertDialog_UI_CANCLE);
        tv_Content.setText(content);
        // An empty or null title or cancel label leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title))
            tv_Title.setText(title);
        if (!TextUtils.isEmpty(cancelText))
            cancelButton.setText(cancelText);
        if (type == OpenDoor.MODE_BLUETOOTH_RETRY || type == OpenDoor.MODE_WIFI_RETRY || type == OpenDoor.MODE_GUARD_LIST) {
            confirmButton.setText(confirmText + "(" + countdown + "s)");
            // The first tick arrives one second after the dialog is created.
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        } else
            confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears pending ticks before calling the listener, so the countdown cannot
                // deliver a second callback after this tap.
                countdownHandler.removeMessages(1);
                listener.onConfirm(type);
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countdownHandler.removeMessages(1);
                listener.onCancel(type);
                dismiss();
            }
        });

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 80% of the display width in pixels, e.g. 1080 gives 864.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(false);
    }

    public interface OpenDoorHintListener {
        void onConfirm(int type);

        void onCancel(int type);
    }

    public final static class OpenDoorHintDialogBuilder {
        private Context context;
        private int type;
        private String content;
        private String title;
        /**
         * The builder has no setter for this, so every dialog counts down from 3 seconds.
         */
        private int countdown = 3;
        private String confirmText;
        private String cancelText;
        private OpenDoorHintListener listener;

        public OpenDoorHintDialogBuilder(Context context) {
            this.context = context;
        }

        public OpenDoorHintDialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public OpenDoorHintDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public OpenDoorHintDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public OpenDoorHintDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public OpenDoorHintDialogBuilder setListener(OpenDoorHintListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The listener must be set before create() is used, since the dialog calls it without a
         * null check on taps and on timeout.
         */
        public OpenDoorHintDialog create() {
            OpenDoorHintDialog openDoorHintDialog = new OpenDoorHintDialog(this);

            return openDoorHintDialog;
        }
    }

}
