/*
 * Shows each key entry in one of two layouts: own houses with a door count, or keys shared by
 * another user with the sharer's name and start time. Both layout roots are registered as child
 * clicks, so the screen decides what a tap does through the adapter's item-child listener.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.MyKeys;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;

import java.util.List;

/**
 * 钥匙列表：自己的房屋钥匙（子控件 rl_keys_home）或别人分享的钥匙（rl_keys_home_share）
 */
public class ListMyLocksNewAdapter extends BaseQuickAdapter<MyLocksNewBean, BaseViewHolder> {

    public ListMyLocksNewAdapter(List<MyLocksNewBean> locks) {
        super(R.layout.listitem_my_locks_new, locks);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLocksNewBean item) {
        // isUser 2 marks a shared key; any other value uses the own-house layout.
        boolean shared = item.getIsUser() == 2;
        // A null guard list counts as 0, giving "0个门禁".
        int doorCount = item.getGuardList() == null ? 0 : item.getGuardList().size();
        helper.getView(R.id.rl_keys_home).setVisibility(shared ? View.GONE : View.VISIBLE);
        helper.getView(R.id.rl_keys_home_share).setVisibility(shared ? View.VISIBLE : View.GONE);
        if (shared) {
            helper.setText(R.id.tv_share_name, item.getHouseName())
                    .setText(R.id.tv_share_user, item.getUserName() + " 分享 · " + item.getStartTime());
        } else {
            helper.setText(R.id.tv_home_name, item.getHouseName())
                    .setText(R.id.tv_door_count, doorCount + "个门禁");
        }
        // Both roots are registered on every row, but only the visible one can be tapped, so the
        // child id tells the listener which kind of key was hit.
        helper.addOnClickListener(R.id.rl_keys_home);
        helper.addOnClickListener(R.id.rl_keys_home_share);
    }
}
