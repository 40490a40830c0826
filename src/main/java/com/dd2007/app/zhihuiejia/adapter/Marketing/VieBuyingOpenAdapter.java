/*
 * Shows the auction "more" page as a list of sections, each carrying its own list of items. Type 1
 * sections render their items in a three-column grid with VieBuyingOpenHorizontalItemAdapter, and
 * type 2 sections in a vertical list with VieBuyingOpenItemAdapter. Each bind of either type
 * builds a fresh nested layout manager and adapter and hands it the section's list. It also wires
 * item taps to open ShopDetailsActivity with the tapped item's itemId.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingMoreItemListBean;

/**
 *竞拍 更多页面 多布局Adapter
 *
 *
 */
public  class VieBuyingOpenAdapter extends BaseMultiItemQuickAdapter<VieBuyingMoreItemListBean,BaseViewHolder> {


    public VieBuyingOpenAdapter() {
        // Starts with no data. The two addItemType calls map each item type to its layout, and the
        // multi-item base adapter picks the layout from getItemType when creating rows.
        super(null);
        // 绑定多布局item
        addItemType(1, R.layout.list_item_vie_buying_recycler_open_horizontal_recycler);
        addItemType(2, R.layout.list_item_vie_buying_recycler_open_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, VieBuyingMoreItemListBean item) {
        bindVieBuyingOpen(helper, item);
    }


    protected void bindVieBuyingOpen(BaseViewHolder helper, VieBuyingMoreItemListBean item) {
        // Types other than 1 and 2 fall through the switch and bind nothing.
        switch (item.getItemType()) {
            case 1:// 网格排列的商品
                //初始化 recyclerView
                RecyclerView recyclerView_Horizontal = helper.getView(R.id.VieBuying_list_item_open_crosswise_recycler);

                //横向布局模式，LinearLayoutManager.HORIZONTAL
                LinearLayoutManager mLayoutManager_Horizontal =new LinearLayoutManager(BaseApplication.getAppContext());
                mLayoutManager_Horizontal.setOrientation(LinearLayoutManager.HORIZONTAL);                // 设置布局管理器为3列的网格
                // A three-column GridLayoutManager is the manager the nested list ends up using,
                // so 7 items fill rows of 3, 3 and 1.
                recyclerView_Horizontal.setLayoutManager(new GridLayoutManager(BaseApplication.getAppContext(), 3));

                //多条目
                VieBuyingOpenHorizontalItemAdapter VieBuyingOpenHorizontalItemAdapter =new VieBuyingOpenHorizontalItemAdapter();
                recyclerView_Horizontal.setAdapter(VieBuyingOpenHorizontalItemAdapter);

                // setNewData gives the nested adapter the section's own list, so each section row
                // shows only its items.
                VieBuyingOpenHorizontalItemAdapter.setNewData(item.getListData());

                // 条目点击事件
                VieBuyingOpenHorizontalItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes the nested adapter's data at click time, so it
                        // reflects the list last passed to setNewData.
                        String itemId = VieBuyingOpenHorizontalItemAdapter.getData().get(position).getItemId();
                        //key,商品Id
                        Intent i =new Intent(BaseApplication.getAppContext(),ShopDetailsActivity.class);
                        i.putExtra("itemId",itemId);

                        // The Intent is built with the application context but started through the
                        // outer adapter's mContext field.
                        mContext.startActivity(i);
                    }
                });
                break;

            case 2:// 正常商品列表
                //初始化 recyclerView
                RecyclerView recyclerView = helper.getView(R.id.VieBuying_list_item_open_recycler);

                //线性布局模式，LinearLayoutManager.VERTICAL
                LinearLayoutManager mLinearLayoutManager =new LinearLayoutManager(BaseApplication.getAppContext());
                mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(mLinearLayoutManager);

                //多条目 item
                VieBuyingOpenItemAdapter itemAdapter =new VieBuyingOpenItemAdapter();
                recyclerView.setAdapter(itemAdapter);

                // Type 2 repeats the same wiring with a vertical LinearLayoutManager; the nested
                // adapter and manager are recreated on each bind rather than reused.
                itemAdapter.setNewData(item.getListData());

                // 条目点击事件
                itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String itemId = itemAdapter.getData().get(position).getItemId();
                        //key,商品Id
                        Intent i =new Intent(BaseApplication.getAppContext(),ShopDetailsActivity.class);
                        i.putExtra("itemId",itemId);
                        mContext.startActivity(i);
                    }
                });

                break;
        }
    }
}
