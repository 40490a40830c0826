/*
 * Builds a two-level list: each outer row shows a project title above a nested list of doors
 * filled from that item's door responses. Button taps inside the nested list are passed up through
 * the ActionListener given to setListener. The host therefore receives only the tapped door and
 * whether a call or an open was requested.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.talkback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.TalkBackItemBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackResponse;

import java.util.List;

public class MyTalkBackAdapter extends BaseQuickAdapter<TalkBackItemBean, BaseViewHolder> {

    /**
     * Set after construction through setListener, so it may still be null when a tap arrives; the
     * click handler checks for this before each call.
     */
    private ActionListener listener;
    private Context context;

    public MyTalkBackAdapter(Context context) {
        super(R.layout.listitem_talkback, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkBackItemBean item) {
        bindItem(helper, item);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    protected void bindItem(BaseViewHolder helper, TalkBackItemBean item) {
        TextView tv_project_title = helper.getView(R.id.tv_project_title);
        RecyclerView door_list = helper.getView(R.id.door_list);
        // A new layout manager and a new door adapter are created on every bind, so the nested
        // list keeps no state between binds.
        door_list.setLayoutManager(new LinearLayoutManager(context));
        tv_project_title.setText(item.getDepName());
        List<MyTalkBackResponse> doors = item.getTalkBackResponses();
        MyTalkBackDoorAdapter doorAdapter = new MyTalkBackDoorAdapter();
        door_list.setAdapter(doorAdapter);
        doorAdapter.setNewData(doors);
        // This fires only for the two buttons that MyTalkBackDoorAdapter registers. position is
        // the door's index in the nested list, not the outer row's index.
        doorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyTalkBackResponse door = (MyTalkBackResponse) adapter.getData().get(position);

                if (view.getId() == R.id.btn_make_call) {
                    if (listener != null) {
                        listener.makeCall(door);
                    }
                } else if (view.getId() == R.id.btn_open_door) {
                    if (listener != null) {
                        listener.openDoor(door);
                    }
                }
            }
        });
    }

    /**
     * Callbacks the host implements; each one receives the door response of the tapped nested row.
     */
    public interface ActionListener {

        void openDoor(MyTalkBackResponse door);

        void makeCall(MyTalkBackResponse response);
    }
}
