/*
 * Shows one product's reviews, with five filter chips above a paged list, and loads the pages
 * through EvaluatePresenter. initView reads spuId from the intent and requests page 1 with filter
 * 0. The load-more listener and chip clicks then request later pages or a new filter. pageNum and
 * evaluateType are shared between these requests and showEvaluates, which rebuilds the chips,
 * replaces or appends list items and advances pageNum.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateList;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.EvaluateListAdapter;
import com.dd2007.app.zhihuiejia.adapter.EvaluateTypeAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.EvaluateDataBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.evaluateTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：全部评价
 */
public class EvaluateListActivity extends BaseActivity implements EvaluateContract.EvaluateView {

    @BindView(R.id.rv_evaluate_type)
    RecyclerView rvEvaluateType;
    @BindView(R.id.rv_evaluate_list)
    RecyclerView rvEvaluateList;
    /**
     * The next page to request. It starts at 1, is reset to 1 on a chip click and is raised by
     * showEvaluates only while more pages remain.
     */
    private int pageNum = 1;
    private EvaluateTypeAdapter typeAdapter;
    private EvaluateListAdapter listAdapter;
    private String spuId;
    /**
     * Index of the selected chip. It is sent as the type parameter and used to mark that chip
     * selected, and it runs 0 to 4 to match the five chips built in showEvaluates.
     */
    private int evaluateType = 0; //评论分类

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_evaluate_list);
    }

    protected EvaluatePresenter buildPresenter() {
        return new EvaluatePresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("商品评价");
        setLeftButtonImage(R.mipmap.ic_back_black);
        spuId = getIntent().getStringExtra("spuId");
        // Four columns hold the five chips, so the last chip wraps onto a second row.
        rvEvaluateType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvEvaluateList.setLayoutManager(new LinearLayoutManager(getContext()));
        typeAdapter = new EvaluateTypeAdapter();
        listAdapter = new EvaluateListAdapter();
        rvEvaluateType.setAdapter(typeAdapter);
        rvEvaluateList.setAdapter(listAdapter);
        ((EvaluatePresenter) presenter).loadEvaluates(spuId, evaluateType + "", "0", "0", "1", "10");
    }

    @Override
    protected void initListener() {
        //加载更多
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((EvaluatePresenter) presenter).loadEvaluates(spuId, evaluateType + "", "0", "0", pageNum + "", "10");
            }
        }, rvEvaluateList);
        //评论分类监听
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Resetting pageNum makes showEvaluates replace the list instead of appending to
                // the previous filter's items.
                pageNum = 1;
                evaluateType = position;
                ((EvaluatePresenter) presenter).loadEvaluates(spuId, evaluateType + "", "0", "0", pageNum + "", "10");
            }
        });
    }

    //显示评价列表
    @Override
    public void showEvaluates(EvaluateDataBean evaluateDataBean) {
        hideLoading();
        EvaluateDataBean.DataBean bean = evaluateDataBean.getData();
        //刷新评论分类
        List<evaluateTypeBean> evaluateTypeBeans = new ArrayList<>();
        evaluateTypeBeans.add(new evaluateTypeBean("全部 " + bean.getNumData().getTotalNum(), false));
        evaluateTypeBeans.add(new evaluateTypeBean("好评 " + bean.getNumData().getHnum(), false));
        evaluateTypeBeans.add(new evaluateTypeBean("中评 " + bean.getNumData().getZnum(), false));
        evaluateTypeBeans.add(new evaluateTypeBean("差评 " + bean.getNumData().getCnum(), false));
        evaluateTypeBeans.add(new evaluateTypeBean("有图 " + bean.getNumData().getYtnum(), false));
        // The chips are rebuilt on every reply, so the selection mark always follows the current
        // evaluateType.
        evaluateTypeBeans.get(evaluateType).setState(true);
        typeAdapter.setNewData(evaluateTypeBeans);
        //刷新评论数据列表
        if (bean.getList() != null) {
            if (pageNum == 1) {
                listAdapter.setNewData(bean.getList());
                listAdapter.setEnableLoadMore(true);
            } else {
                listAdapter.addData(bean.getList());
            }
            listAdapter.loadMoreComplete();
            // Example with pageCount 3: the reply for page 1 raises pageNum to 2, load-more
            // requests page 2 and appends it, raising pageNum to 3, and the reply for page 3 ends
            // load-more with pageNum left at 3.
            if (evaluateDataBean.getPageNum() >= evaluateDataBean.getPageCount()) {
                listAdapter.loadMoreEnd();
            } else {
                pageNum = pageNum + 1;
            }
        } else {
            // A missing list stops further load-more requests but leaves the items already shown.
            listAdapter.loadMoreEnd(false);
        }
    }
}
