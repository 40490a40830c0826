/*
 * Shows the user's saved receiving addresses and lets the user edit one, add one, mark one as
 * default, or pick one to hand back to the caller. Loading goes through ReceivingAddressPresenter,
 * whose callback ends in showAddresses. A successful save posts EventAddressRefresh, which this
 * activity receives on the main thread to reload the list. The refreshPending flag links that
 * event to the next showAddresses call, and the launch extras "NewAddress" and "isUser" decide
 * whether a result is set and the screen finishes.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.edit_address.EditAddressActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.AddressesAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AddressBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventAddressRefresh;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unchecked")
public class ReceivingAddressActivity extends BaseActivity implements ReceivingAddressContract.AddressView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AddressesAdapter adapter;
    /**
     * Holds the "isUser" extra; when it is empty or absent, tapping an item returns that address
     * to the caller.
     */
    private String userSource;

    // 跟踪一次编辑保存后的刷新，用于判断是否需要回传数据
    private Boolean refreshPending = false;

    // 监听地址刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddress(EventAddressRefresh refreshMark) {
        // 监听到刷新事件，重新加载地址列表，并标记
        ((ReceivingAddressPresenter) presenter).loadAddresses();
        // It is set after the reload request, so the next showAddresses call knows it answers a
        // refresh rather than the first load.
        refreshPending = true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ReceivingAddressPresenter newPresenter() {
        // The presenter passes the activity's tag on to its model's request builder.
        return new ReceivingAddressPresenter(tag);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_receiver_address);
        // 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑事件总线
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setTopTitle("我的收货地址");
        // initListener relies on userSource and adapter both being set here.
        userSource = getIntent().getStringExtra("isUser");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressesAdapter();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.shape_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(adapter);
        ((ReceivingAddressPresenter) presenter).loadAddresses();
    }

    @Override
    protected void initListener() {
        // When launched with the "NewAddress" extra, the screen opens the edit screen in add mode
        // straight away. showAddresses later checks the same extra to return a result and finish.
        if (getIntent().hasExtra("NewAddress")) {
            Bundle bundle = new Bundle();
            bundle.putString("label", "add");
            openActivity(EditAddressActivity.class, bundle);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.edit://编辑
                        // The edit screen gets the whole DataBean as a Serializable extra, along
                        // with the "edit" label.
                        UserAddressResponse.DataBean dataBean = (UserAddressResponse.DataBean) adapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("label", "edit");
                        bundle.putSerializable("dataBean", dataBean);
                        openActivity(EditAddressActivity.class, bundle);
                        break;
                    case R.id.rb_defaultAddress://默认地址
                        UserAddressResponse.DataBean bean = ReceivingAddressActivity.this.adapter.getData().get(position);
                        AddressBean addressInfo = new AddressBean();
                        // Concatenating with an empty string turns the tag into its string form,
                        // whatever its type.
                        addressInfo.setAddressTag("" + bean.getAddressTag());
                        addressInfo.setName(bean.getName());
                        addressInfo.setMobile(bean.getMobile());
                        // Only the part after the last hyphen is kept, so "A-B-Room 3" gives "Room
                        // 3". With no hyphen, the whole string is kept.
                        String[] split = bean.getDetialAddress().split("-");
                        String detialAddress = split[split.length - 1];
                        addressInfo.setDetialAddress(detialAddress);
                        // The chosen address is sent back with defaultAddress set to "1", together
                        // with the id of the existing record.
                        addressInfo.setDefaultAddress("1");
                        addressInfo.setAreaId(bean.getAreaId());
                        addressInfo.setAreaName(bean.getAreaName());
                        addressInfo.setId(bean.getId());
                        ((ReceivingAddressPresenter) presenter).saveAddress(addressInfo);
                        break;
                }
            }
        });
        // Item taps return a result only when no "isUser" extra was given. Otherwise only the
        // child buttons react.
        if (TextUtils.isEmpty(userSource)) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UserAddressResponse.DataBean dataBean = (UserAddressResponse.DataBean) adapter.getData().get(position);
                    //回传数据
                    Intent intent = new Intent();
                    intent.putExtra("userAddress", dataBean);
                    // The whole list is returned too, cast to Serializable, so the caller receives
                    // the current data alongside the chosen item.
                    intent.putExtra("addresses", (Serializable) adapter.getData());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

    }

    @OnClick({R.id.addNewAddress})
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("label", "add");  //这个字段的作用是，用于在 EditAddressActivity 中区分进入状态：由添加或修改行为进入
        openActivity(EditAddressActivity.class, bundle);
    }

    @Override
    public void showAddresses(List<UserAddressResponse.DataBean> addresses) {

        // Every load, whether the first or a refresh, replaces the adapter data.
        adapter.setNewData(addresses);

        if (refreshPending) {
            // 刷新完成，根据EditAddress跳转前是否有Extra定义来决定是否回传数据
            // 由外部跳转进入(有Extra定义)，则回传
            // 由按钮跳转详情或新增进入(即无Extra定义)，则不回传
            if (getIntent().hasExtra("NewAddress")) {
                Intent intent = new Intent();
                // The last address in the reloaded list is returned as userAddress, together with
                // the whole list.
                intent.putExtra("userAddress", addresses.get(addresses.size() - 1));
                intent.putExtra("addresses", (Serializable) addresses);
                setResult(RESULT_OK, intent);
                finish();
            }
            // The flag is cleared whether or not a result was set, so later loads count as
            // ordinary ones.
            refreshPending = false;
        }


    }


    // 手动处理返回按钮
    @Override
    public void onLeftButtonClick(View view) {
        // 结束前回传刷新后的列表
        Intent intent = new Intent();
        // The back button sets RESULT_OK with the adapter's current list before the base handling
        // runs.
        intent.putExtra("addresses", (Serializable) adapter.getData());
        setResult(RESULT_OK, intent);

        super.onLeftButtonClick(view);
    }
}
