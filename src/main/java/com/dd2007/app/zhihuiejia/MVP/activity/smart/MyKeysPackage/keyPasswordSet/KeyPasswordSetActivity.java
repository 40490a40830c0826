/*
 * Shows the intercom door-access settings screen as a list of entries for the current user, each
 * of which can carry an open-password and a transfer phone number. The activity creates a
 * KeyPasswordSetPresenter and hands it to the list adapter. It then asks the presenter to load the
 * list. The presenter pushes results back through showPasswordList, and after a save attempt it
 * calls onRefresh, which just loads again.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.keyPasswordSet;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.MyKeys.ListKeyPswSetAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.PropertyMsgResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 智能生活：我的钥匙>一键开门设置：对讲门禁:设置开门密码/转接手机号
 */

public class KeyPasswordSetActivity extends BaseActivity implements KeyPasswordSetContract.KeyPasswordSetView{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;
    private ListKeyPswSetAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // Other methods in this class cast presenter to KeyPasswordSetPresenter, and those casts
        // hold only because this method returns that type.
        return createKeyPasswordSetPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recyclerview_smartrefresh);
    }

    protected KeyPasswordSetPresenter createKeyPasswordSetPresenter() {
        return new KeyPasswordSetPresenter(tag);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setTopTitle("对讲门禁设置");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built and attached before loadPasswordList runs, so showPasswordList
        // always has an adapter to fill when the response arrives.
        adapter = new ListKeyPswSetAdapter((KeyPasswordSetPresenter) presenter);
        mRecyclerView.setAdapter(adapter);
        ((KeyPasswordSetPresenter) presenter).loadPasswordList();
    }

    @Override
    public void showPasswordList(List<PropertyMsgResponse.DataBean> list) {
        // setNewData replaces the whole list rather than appending, so each reload shows only the
        // latest server result.
        adapter.setNewData(list);
    }

    /**
     * The presenter calls this after every save attempt, including a failed parse, so the rows are
     * reloaded from the server instead of trusting local edits.
     */
    @Override
    public void onRefresh() {
        ((KeyPasswordSetPresenter) presenter).loadPasswordList();
    }
}
