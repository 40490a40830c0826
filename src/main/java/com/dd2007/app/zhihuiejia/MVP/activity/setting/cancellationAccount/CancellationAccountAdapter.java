/*
 * Renders each cancellation warning string as one row of item_cancellation_account by putting the
 * string into text_title.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.cancellationAccount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;

import java.util.List;

public class CancellationAccountAdapter extends BaseQuickAdapter {

    /**
     * Items are raw objects; convert casts each one to String, so the list must contain only
     * strings.
     */
    public CancellationAccountAdapter(@Nullable List data) {
        super(R.layout.item_cancellation_account, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        String title = (String) item;
        bindTitle(helper, title);
    }


    /**
     * Subclasses can override this to change how a row's text is shown.
     */
    protected void bindTitle(@NonNull BaseViewHolder helper, String title) {
        helper.setText(R.id.text_title, title);
    }

}
