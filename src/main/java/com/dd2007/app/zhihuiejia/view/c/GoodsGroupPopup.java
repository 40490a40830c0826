/*
 * Shows a store's goods groups as a drop-down list 40% of the screen width. A tapped row's group
 * bean is passed to StoreGoodsSortView.showItemGroup, and then the popup is dismissed. There is no
 * close button, and unlike the floor pickers this popup is focusable.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeGoodsSort.StoreGoodsSortContract;
import com.dd2007.app.zhihuiejia.adapter.cos.SingleGroupTextAdapter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;

import java.util.List;

/*
    店铺商品分组下拉列表
 */
public class GoodsGroupPopup extends PopupWindow {
    private View contentView;
    private Context context;
    private SingleGroupTextAdapter adapter;

    /**
     * Called without a null check on each row tap, so it must be non-null.
     */
    private final StoreGoodsSortContract.StoreGoodsSortView listener;

    public GoodsGroupPopup(Context context, List<CosMainItemsGroupResponse.DataBean> groups, StoreGoodsSortContract.StoreGoodsSortView listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initViews(groups);
    }

    private void initViews(List<CosMainItemsGroupResponse.DataBean> groups) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_cos_store_goods_group, null);
        // 渲染分组列表
        RecyclerView rv_houses = (RecyclerView) contentView.findViewById(R.id.rv_popup_houses);
        rv_houses.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SingleGroupTextAdapter(context, false);
        rv_houses.setAdapter(adapter);
        // The groups list becomes the adapter's data, so each row holds one
        // CosMainItemsGroupResponse.DataBean.
        adapter.setNewData(groups);

        // 屏幕尺寸
        int[] screenWH = ClipboardUtils.getScreenSize(context);
        setContentView(contentView);
        // With 1080 at index 0 of the screen size, the width is 1080 × 0.40 = 432.0, which is cast
        // to 432 pixels.
        setWidth((int) ((double) screenWH[0] * 0.40));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so while it is shown the popup takes key focus, including the back key.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popmenu_animation);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                // The cast holds because the adapter's data is the groups list set above.
                CosMainItemsGroupResponse.DataBean group = (CosMainItemsGroupResponse.DataBean) adapter2.getData().get(position);
                listener.showItemGroup(group);
                // Dismisses only after the view has received the group, so the two steps always
                // happen together.
                dismiss();
            }
        });
    }

}
