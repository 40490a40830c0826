/*
 * Holds a builder for the property contact dialog. The caller sets the two numbers, then create
 * inflates the layout into a Dialog with the NPDialog style and binds each number row. It also
 * wires the cancel button and centres the window at 80% of the display width. create returns the
 * dialog without showing it.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;

/**
 * Dialogs built in code for the home screens.
 */
public class DialogHelpers {

    /**
     * Not instantiable; the class only groups its nested builder.
     */
    private DialogHelpers() {
    }

    /**
     * The property contact dialog: the property office's and the housekeeper's phone numbers, each
     * opening the dialer when tapped. A number left empty is not shown.
     */
    public static class DialogBuilder {
        private final Context context;
        private String pMobile;
        private String hMobile;

        /**
         * The context must be an Activity, because create casts it to read the display width.
         */
        public DialogBuilder(Context context) {
            this.context = context;
        }

        /** The property office's number. */
        public DialogBuilder setPMobile(String pMobile) {
            this.pMobile = pMobile;
            return this;
        }

        /** The housekeeper's number. */
        public DialogBuilder setHMobile(String hMobile) {
            this.hMobile = hMobile;
            return this;
        }

        /**
         * The numbers are read when create runs, so setters called afterwards do not change the
         * returned dialog.
         */
        public Dialog create() {
            final Dialog dialog = new Dialog(context, R.style.NPDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_property_contact, null);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Each number goes to its own row; a row with no number is hidden by bindNumber.
            bindNumber(dialog, layout.findViewById(R.id.ll_property_mobile),
                    (TextView) layout.findViewById(R.id.tv_property_mobile), pMobile);
            bindNumber(dialog, layout.findViewById(R.id.ll_housekeeper_mobile),
                    (TextView) layout.findViewById(R.id.tv_housekeeper_mobile), hMobile);
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The window attributes are changed after setContentView, so the width set here
            // overrides the one the content requested.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // 80% of the default display width, truncated; for example 1080 px gives 864 px.
            params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            window.setAttributes(params);
            return dialog;
        }

        private void bindNumber(final Dialog dialog, View row, TextView numberView, final String number) {
            // An empty or null number hides the whole row, not just its text, so no tap target is
            // left.
            if (TextUtils.isEmpty(number)) {
                row.setVisibility(View.GONE);
                return;
            }
            numberView.setText(number);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only fills in the number; the user places the call.
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                    // Dismissed right after the dialer starts, so the dialog is gone when the user
                    // comes back.
                    dialog.dismiss();
                }
            });
        }
    }
}
