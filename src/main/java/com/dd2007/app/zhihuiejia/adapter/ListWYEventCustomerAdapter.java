/*
 * Builds one form row per participant and copies every edit straight back into that participant's
 * bean, so the beans always hold the current input. bindInput ties each EditText to a setter for
 * the bean bound now, after removing the watcher left from the row's previous bind.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CustomerBean;

/**
 * 活动报名的参加人：每人一行，填写姓名和身份证号，输入直接写回对应的 CustomerBean
 */
public class ListWYEventCustomerAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> {

    public ListWYEventCustomerAdapter() {
        super(R.layout.listitem_wyevent_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomerBean item) {
        // Numbering is 1-based from the adapter position, so the first row reads 参加人1.
        helper.setText(R.id.tv_customer_index, "参加人" + (helper.getAdapterPosition() + 1));
        bindInput((EditText) helper.getView(R.id.et_customer_name), item.getCustomerName(), new Setter() {
            @Override
            public void set(String value) {
                item.setCustomerName(value);
            }
        });
        bindInput((EditText) helper.getView(R.id.et_customer_idcard), item.getCustomerIDCardNo(), new Setter() {
            @Override
            public void set(String value) {
                item.setCustomerIDCardNo(value);
            }
        });
    }

    /**
     * Lets a single binding routine write into either field of the bean.
     */
    private interface Setter {
        void set(String value);
    }

    /** A recycled row keeps its EditText, so the watcher of the previous bean is removed first. */
    private void bindInput(EditText editText, String value, final Setter setter) {
        // The name field's id is only the tag key; each EditText keeps its own tags, so the name
        // and ID-card fields each hold their own watcher.
        Object old = editText.getTag(R.id.et_customer_name);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        // Text is set after the old watcher is removed and before the new one is attached, so
        // loading a value writes into no bean; null shows as empty.
        editText.setText(value == null ? "" : value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, e.g. typing " 123 " saves "123".
                setter.set(s.toString().trim());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_customer_name, watcher);
    }
}
