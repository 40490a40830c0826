/*
 * Builds grouped intercom lists: each outer row shows a house name above a nested list of its
 * devices. A tap on a nested share button passes the whole device to onDeviceSelected. A tap on a
 * nested open-door button passes only the device id to onIntercomSelected. Both calls go to the
 * listener supplied at construction.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.talkback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.MyTalkBack.MyTalkBackContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackZZWResponse;

public class MyTalkBackZZWAdapter extends BaseQuickAdapter<MyTalkBackZZWResponse, BaseViewHolder> {

    /**
     * Supplied once at construction and called without a null check, so callers must pass a
     * non-null listener.
     */
    private final MyTalkBackContract.MyTalkBackOperations listener;

    public MyTalkBackZZWAdapter(MyTalkBackContract.MyTalkBackOperations listener) {
        super(R.layout.listitem_talkback, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTalkBackZZWResponse item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyTalkBackZZWResponse item) {
        helper.setText(R.id.tv_project_title, item.getHouseName());
        RecyclerView rv_list = helper.getView(R.id.door_list);
        // The nested list gets a fresh layout manager and adapter on each bind, using the row
        // view's own context.
        rv_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        MyTalkBackDoorZZWAdapter doorAdapter = new MyTalkBackDoorZZWAdapter();
        rv_list.setAdapter(doorAdapter);
        doorAdapter.setNewData(item.getData());
        doorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the nested device list, so the tapped device is read from that
                // adapter's data.
                MyTalkBackZZWResponse.DataBean data = (MyTalkBackZZWResponse.DataBean) adapter.getData().get(position);

                if (view.getId() == R.id.btn_share_door) {
                    listener.onDeviceSelected(data);
                } else if (view.getId() == R.id.btn_open_door) {
                    // The second argument passed here is always an empty string.
                    listener.onIntercomSelected(data.getId(), "");
                }
            }
        });
        // This registers the outer row's open-door id as well. Taps on it go to whatever
        // child-click listener is set on this outer adapter, not to the nested handler above.
        helper.addOnClickListener(R.id.btn_open_door);

    }
}
