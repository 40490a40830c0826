/*
 * Lists MoneyType entries by their type text, one single-text row each.
 */
package com.dd2007.app.zhihuiejia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MoneyType;

public class StringRecyclerAdapter extends BaseQuickAdapter<MoneyType,BaseViewHolder> {

    public StringRecyclerAdapter() {
        super(R.layout.single_txt_list, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoneyType item) {
        bindType(holder,item);
    }

    protected void bindType(BaseViewHolder holder, MoneyType bean){
        holder.setText(R.id.tv_content,bean.getType());
        // Registers the text view as a child click target, so taps reach an
        // OnItemChildClickListener set on this adapter.
        holder.addOnClickListener(R.id.tv_content);
    }
}
