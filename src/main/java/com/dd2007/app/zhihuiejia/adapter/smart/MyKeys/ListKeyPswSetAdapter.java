/*
 * Shows one editable row per house for the door-open password and the call-forwarding mobile
 * number, prefilled from the DataBean. Pressing tv_save validates both fields, writes them back
 * into the same DataBean and hands it to KeyPasswordSetPresenter.savePassword. The list data
 * therefore already holds the new values when the save starts.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.MyKeys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.keyPasswordSet.KeyPasswordSetPresenter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.PropertyMsgResponse;

/**
 * 对讲门禁设置：每个房屋一行，可改开门密码和呼叫转接手机号，保存交给 presenter
 */
public class ListKeyPswSetAdapter extends BaseQuickAdapter<PropertyMsgResponse.DataBean, BaseViewHolder> {

    private final KeyPasswordSetPresenter presenter;

    public ListKeyPswSetAdapter(KeyPasswordSetPresenter presenter) {
        super(R.layout.listitem_key_psw_set);
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PropertyMsgResponse.DataBean item) {
        helper.setText(R.id.tv_house_name, item.getHouseName());
        final EditText password = helper.getView(R.id.et_open_password);
        final EditText turnMobile = helper.getView(R.id.et_turn_mobile);
        // Null values show as empty fields.
        password.setText(item.getOpenPassword() == null ? "" : item.getOpenPassword());
        turnMobile.setText(item.getTurnMobile() == null ? "" : item.getTurnMobile());
        helper.getView(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at click time and trimmed first, so surrounding spaces
                // never count toward the length checks.
                String newPassword = password.getText().toString().trim();
                String newMobile = turnMobile.getText().toString().trim();
                // At least one field must be filled; either one may be left empty.
                if (TextUtils.isEmpty(newPassword) && TextUtils.isEmpty(newMobile)) {
                    ToastUtils.showShort("请输入开门密码或转接手机号");
                    return;
                }
                // Only the length is checked: "123456" passes, while "12345" stops here with a
                // toast.
                if (!TextUtils.isEmpty(newPassword) && newPassword.length() != 6) {
                    ToastUtils.showShort("开门密码为6位数字");
                    return;
                }
                // Example: an 11-character number passes; a 10-character one stops here.
                if (!TextUtils.isEmpty(newMobile) && newMobile.length() != 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                // An empty field is saved as an empty string, replacing any earlier value.
                item.setOpenPassword(newPassword);
                item.setTurnMobile(newMobile);
                presenter.savePassword(item);
            }
        });
    }
}
