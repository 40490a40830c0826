/*
 * Binds the house rows of a popup picker. Each room gets an address line built from its linked
 * room data. A check mark shows on the row whose position matches the selected position stored in
 * AppPrefs.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.talkback;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.TalkbackRoomBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

public class ListSmartDuoduHomePopupWindowAdapter extends BaseQuickAdapter<TalkbackRoomBean, BaseViewHolder> {

    public ListSmartDuoduHomePopupWindowAdapter() {
        super(R.layout.listitem_main_home_popup_house, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkbackRoomBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, TalkbackRoomBean item) {
        // Only rooms with a nonzero roomType get address text. Type 0 clears it here.
        if (item.getRoomType() != 0) {
            UserHomeBean.DataBean dataBean = item.getZzwRoom();
            // The address parts are joined with no separator, in the order house, building, unit,
            // property.
            helper.setText(R.id.tv_house_detail, dataBean.getHouseName() + dataBean.getBuildingName() + dataBean.getUnitName() + dataBean.getPropertyName());
        } else {
            helper.setText(R.id.tv_house_detail, "");
        }
        ImageView iv_house_select = helper.getView(R.id.iv_house_select);
        // The stored selection is a string, so the position is turned into text before comparing;
        // position 3 matches a stored "3". INVISIBLE rather than GONE keeps the mark's space in
        // the row.
        if (AppPrefs.getSelectedRoomPosition().equals("" + helper.getAdapterPosition())) {
            iv_house_select.setVisibility(View.VISIBLE);
        } else {
            iv_house_select.setVisibility(View.INVISIBLE);
        }
    }
}
