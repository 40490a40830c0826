/*
 * Groups door-access devices by house. Each row shows the house title and a two-column grid of
 * that house's guards with their online state. A tap on a guard goes straight to
 * MyKeysContract.View.onDoorClick with that guard; nothing else happens here.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.MyKeys;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList.MyKeysContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;

import java.util.List;

/**
 * 我的钥匙：每个房屋一组，组内是它的门禁，点门禁交给 View.onDoorClick 开门
 */
public class ListMyLocksAdapter extends BaseQuickAdapter<MyLocksNewBean, BaseViewHolder> {

    /**
     * Receives the guard taps from the inner grid of every row.
     */
    private final MyKeysContract.View listener;

    public ListMyLocksAdapter(List<MyLocksNewBean> locks, MyKeysContract.View listener) {
        super(R.layout.listitem_my_locks, locks);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLocksNewBean item) {
        // isUser 2: 别人分享给我的钥匙
        String title = item.getHouseName();
        // Example: house "3-101" shared by user "u1" is titled "3-101（u1 分享）"; other isUser values
        // show the house name alone.
        if (item.getIsUser() == 2) {
            title = title + "（" + item.getUserName() + " 分享）";
        }
        helper.setText(R.id.tv_house_name, title);

        RecyclerView doors = helper.getView(R.id.rv_doors);
        // Two columns per row; the inner grid does not scroll on its own inside the outer list.
        doors.setLayoutManager(new GridLayoutManager(mContext, 2));
        doors.setNestedScrollingEnabled(false);
        // An anonymous inner adapter is created on each bind, since each house has its own guard
        // list.
        BaseQuickAdapter<MyLocksNewBean.GuardListBean, BaseViewHolder> doorAdapter =
                new BaseQuickAdapter<MyLocksNewBean.GuardListBean, BaseViewHolder>(R.layout.listitem_my_locks_door) {
                    @Override
                    protected void convert(BaseViewHolder doorHelper, MyLocksNewBean.GuardListBean guard) {
                        doorHelper.setText(R.id.tv_door_name, guard.getDeviceName())
                                .setText(R.id.tv_door_state, guard.isOnline() ? "在线" : "离线");
                    }
                };
        doors.setAdapter(doorAdapter);
        doorAdapter.setNewData(item.getGuardList());
        doorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The guard is taken from the inner adapter's data at the tapped position, not
                // from the outer house item.
                listener.onDoorClick((MyLocksNewBean.GuardListBean) adapter.getData().get(position));
            }
        });
    }
}
