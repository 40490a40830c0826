/*
 * Lists menu dialog options, one text view per option holding the option's content as its text and
 * its tag as the view tag. It is built with no data, so rows appear only once a list is supplied
 * through the base adapter.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.MenuDialogBean;

public class MenuDialogAdapter extends BaseQuickAdapter<MenuDialogBean.MenuDialogBeanData, BaseViewHolder> {
    public MenuDialogAdapter() {
        super(R.layout.dialog_menu_fragment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDialogBean.MenuDialogBeanData item) {
        bindMenuItem(helper, item);
    }

    protected void bindMenuItem(BaseViewHolder helper, MenuDialogBean.MenuDialogBeanData menuDialogBeanData) {


        TextView tv_menu_dialog_content = helper.getView(R.id.tv_menu_dialog_content);
        // The tag travels with the view, so code that receives the clicked view can read back
        // which option it represents.
        tv_menu_dialog_content.setTag(menuDialogBeanData.getTag());
        tv_menu_dialog_content.setText(menuDialogBeanData.getContent());
    }
}
