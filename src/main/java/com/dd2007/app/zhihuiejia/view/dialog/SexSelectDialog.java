/*
 * A plain dialog whose content view is set from its layout in the constructor, so it is ready
 * before show(); onCreate adds nothing beyond the Dialog default.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dd2007.app.zhihuiejia.R;

public class SexSelectDialog extends Dialog {
    Context context;

    public SexSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_select_sex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
