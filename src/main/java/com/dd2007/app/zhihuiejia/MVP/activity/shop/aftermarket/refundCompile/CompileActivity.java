/*
 * Lets the user edit which goods of an order go into a refund. The screen loads the order's
 * refundable goods, ticks those whose ids were passed in, and on save returns the ticked items to
 * the caller. The itemIds string read in initView is kept and reused when the goods arrive, which
 * links the two steps.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundCompile;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.RefundCompileAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundQueryGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class CompileActivity extends BaseActivity implements RefundCompileContract.RefundCompileView {

    private RefundCompileAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Comma-separated ids of the items already chosen, kept so the loaded list can be pre-ticked.
     */
    private String itemIds;

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_compile);
    }

    protected RefundCompilePresenter createPresenter() {
        return new RefundCompilePresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("申请退款");
        setLeftButtonImage(R.mipmap.ic_back_black);

        // Both values come from the starting Intent. itemIds must be non-null before
        // onRefundGoodsLoaded splits it.
        String orderNo = getIntent().getStringExtra("orderNo");
        itemIds = getIntent().getStringExtra("itemIds");

        ((RefundCompilePresenter) presenter).fetchRefundGoods(orderNo, itemIds);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefundCompileAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_save})
    public void onViewClicked() {

        // Collects only the ticked rows. For example, three rows with only the second ticked give
        // a one-item list.
        ArrayList<RefundQueryGoodsBean.DataBean> list = new ArrayList<>();
        List<RefundQueryGoodsBean.DataBean> datas = adapter.getData();
        for (int size = 0; size < datas.size(); size++) {
            if(datas.get(size).isCb_Select()){
                list.add(datas.get(size));
            }
        }
        // With nothing ticked the screen closes without setting RESULT_OK, so the caller receives
        // no data.
        if(list.isEmpty()){
            finish();
            return;
        }
        Intent intent = new Intent();
        // The list is stored under the key datas as a Serializable extra, and it is returned only
        // together with RESULT_OK.
        intent.putExtra("datas", list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefundGoodsLoaded(RefundQueryGoodsBean bean) {
        // A false state flag leaves the list as it was.
        if(bean.isState()){
            adapter.setNewData(bean.getData());
            //处理数据,将之前选中的，在当前的填充

            String[] split = itemIds.split(",");
            // Ticks each row whose item id equals any id in itemIds. For example, itemIds "11,13"
            // ticks the rows with ids 11 and 13 and leaves 12 unticked. Ids are compared as exact
            // strings, so a space after a comma stops the match.
            List<RefundQueryGoodsBean.DataBean> data = adapter.getData();
            for (int size = 0; size < data.size(); size++) {
                for (int item = 0; item < split.length; item++) {
                    if(data.get(size).getItemId().equals(split[item])){
                        data.get(size).setCb_Select(true);
                    }
                }
            }
            // Sets the same list again so the adapter redraws with the new ticks.
            adapter.setNewData(data);
        }
    }
}
