/*
 * Runs a coupon-center screen with two product lists, each filled from one group in a list of
 * favorites groups. On start, initData asks the presenter for the groups. showFavorites puts group
 * 0 into the horizontal list and group 1 into the vertical list. showTemaiItems and showCainiItems
 * receive pages of items, and each list keeps its own next-page counter. The horizontal list asks
 * for more pages through the adapter's load-more hook. The vertical list asks for more when the
 * outer NestedScrollView reaches its bottom, and only while canLoadMore is set. Tapping an item
 * opens DiscountItemActivity; tapping a vertical item's button opens the item through the trade
 * SDK.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountItem.DiscountItemActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountSearch.DiscountSearchActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.Marketing.DiscountItemHorizontalAdapter;
import com.dd2007.app.zhihuiejia.adapter.Marketing.DiscountItemVerticalAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemGroupResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领券中心
 */
public class DiscountHomeActivity extends BaseActivity<DiscountHomePresenter> implements DiscountHomeContract.DiscountHomeView {

    @BindView(R.id.recyclerView_temai)
    RecyclerView recyclerViewTemai;
    @BindView(R.id.recyclerView_caini)
    RecyclerView recyclerViewCaini;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;

    private DiscountItemHorizontalAdapter horizontalAdapter;
    private String temaiFavoritesId; //特卖favoritesId
    private String caiNiFavoritesId; //猜你喜欢favoritesId

    private DiscountItemVerticalAdapter verticalAdapter;

    /**
     * temaiPage and caiNiPage hold the next page number to request and start at 1. A response for
     * page 1 replaces the list's data, and later pages are appended to it.
     */
    private int page = 1, temaiPage = 1, caiNiPage = 1;
    /**
     * Cleared only in showCainiItems, once the vertical list's page counter passes the page count,
     * and never set again. It gates only the scroll-driven loading of the vertical list.
     */
    private boolean canLoadMore = true;  //是否可以加载更多
    /**
     * Created while the activity is being constructed; used only to hide the loading indicator
     * after a delay.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_discount_home);
    }

    @Override
    protected DiscountHomePresenter createPresenter() {
        return new DiscountHomePresenter(tag);
    }

    @Override
    protected void initData() {
        setStatusBar(this);
        setTopTitle("领券中心");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("规则");

        horizontalAdapter = new DiscountItemHorizontalAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTemai.setLayoutManager(layoutManager);
        recyclerViewTemai.setAdapter(horizontalAdapter);

        verticalAdapter = new DiscountItemVerticalAdapter();
        recyclerViewCaini.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCaini.setAdapter(verticalAdapter);

        // The request is asynchronous, so the loading indicator is hidden by a fixed 3000 ms timer
        // rather than by any response.
        presenter.requestFavorites();
        showLoading("加载中");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 3000);
    }

    @Override
    protected void initListener() {
        horizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes straight into the adapter's current data. The bean is
                // passed serialized under the key "TbItem", the same key the vertical list's click
                // listener uses.
                TbItemResponse.DataBean bean = horizontalAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TbItem", bean);
                openActivity(DiscountItemActivity.class, bundle);
            }
        });

        horizontalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skipped while no group id has arrived yet, or while group 0 came back with an
                // empty id.
                if (!TextUtils.isEmpty(temaiFavoritesId))
                    presenter.requestTemaiItems(temaiFavoritesId, temaiPage);
            }
        }, recyclerViewTemai);

        verticalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TbItemResponse.DataBean bean = verticalAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TbItem", bean);
                openActivity(DiscountItemActivity.class, bundle);
            }
        });

        verticalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TbItemResponse.DataBean bean = verticalAdapter.getData().get(position);
                // Only the tv_btn child is handled; clicks on any other child view do nothing.
                switch (view.getId()) {
                    case R.id.tv_btn:
                        AlibcDetailPage detailPage = new AlibcDetailPage(bean.getItemId());
                        AlibcShowParams showParams = new AlibcShowParams();
                        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
                        Map<String, String> exParams = new HashMap<>();

                        // Asks the SDK to open the item in the native client rather than in an
                        // in-app page.
                        showParams.setOpenType(OpenType.Native);
                        showParams.setClientType("taobao");
                        showParams.setBackUrl("");
                        taokeParams.setAdzoneid("YOUR_ADZONE_ID");
                        exParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
                        // The seller id from the clicked bean travels in the extra parameters,
                        // which are also attached to the taoke parameters.
                        exParams.put("sellerId", bean.getSellerId());
                        taokeParams.setExtraParams(exParams);

                        WebViewClient webViewClient = new WebViewClient();
                        WebChromeClient webChromeClient = new WebChromeClient();

                        // Opens the detail page for the bean's item id under the "detail" biz
                        // code; the result arrives only through the callback below.
                        AlibcTrade.openByBizCode(DiscountHomeActivity.this, detailPage, null, webViewClient, webChromeClient, "detail", showParams, taokeParams, exParams, new AlibcTradeCallback() {

                            @Override
                            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                AlibcLogger.i("AlibcTradeSDK", "open detail page success");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                AlibcLogger.e("AlibcTradeSDK", "code=" + code + ", msg=" + msg);
                                // A failure code of -1 shows a toast saying that opening the
                                // client failed and the failure mode was none; any other code is
                                // only logged.
                                if (code == -1) {
                                    Toast.makeText(DiscountHomeActivity.this, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        break;
                }
            }
        });

        /**
         * 设置上啦加载监听
         *
         * v - 变化后View组件
         * scrollX - 变化后x轴坐标
         * scrollY - 变化后y轴坐标
         * oldScrollX - 变化前x轴坐标
         * oldScrollY - 变化前y轴坐标
         */
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //measureHeight获取控件的高度
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (!TextUtils.isEmpty(caiNiFavoritesId) && canLoadMore)
                        presenter.requestCainiItems(caiNiFavoritesId, caiNiPage);
                }
            }
        });
    }

    @Override
    public void onRightButtonClick(View view) {
        super.onRightButtonClick(view);
        Intent intent = new Intent(this, WebWYActivity.class);
        intent.putExtra("wy_url", "https://cos.shop.example/commenPage/regulation.html?appType=ZHYJ");
        startActivity(intent);
    }

    @Override
    public void showFavorites(List<TbItemGroupResponse.DataBean> dataBeans) {
        // Expects at least two groups, with index 0 feeding the horizontal list and index 1
        // feeding the vertical one. The presenter only rules out a null or empty list. Each list
        // is loaded only when its group id is non-empty.
        temaiFavoritesId = dataBeans.get(0).getFavorites_id();
        if (!TextUtils.isEmpty(temaiFavoritesId)) {
            tvTitle1.setText(dataBeans.get(0).getFavorites_title());
            presenter.requestTemaiItems(temaiFavoritesId, temaiPage);
        }

        caiNiFavoritesId = dataBeans.get(1).getFavorites_id();
        if (!TextUtils.isEmpty(caiNiFavoritesId)) {
            tvTitle2.setText(dataBeans.get(1).getFavorites_title());
            presenter.requestCainiItems(caiNiFavoritesId, caiNiPage);
        }
    }

    @Override
    public void showTemaiItems(TbItemResponse response) {
        List<TbItemResponse.DataBean> data = response.getData();
        // For example, with a page count of 3: after page 3 arrives, temaiPage becomes 4, which is
        // greater than 3, so load-more is turned off. An empty or null page turns load-more off
        // immediately.
        if (data != null && !data.isEmpty()) {
            if (temaiPage == 1) {
                horizontalAdapter.setNewData(data);
            } else {
                horizontalAdapter.addData(data);
            }
            horizontalAdapter.loadMoreComplete();
            temaiPage++;
            if (temaiPage > response.getPageCount())
                horizontalAdapter.setEnableLoadMore(false);
        } else {
            horizontalAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void showCainiItems(TbItemResponse response) {
        List<TbItemResponse.DataBean> data = response.getData();
        // Works like showTemaiItems, except that the end of paging is also recorded in
        // canLoadMore, because the scroll listener does not consult the adapter. An empty page
        // ends the footer but leaves canLoadMore unchanged.
        if (data != null && !data.isEmpty()) {
            if (caiNiPage == 1) {
                verticalAdapter.setNewData(data);
            } else {
                verticalAdapter.addData(data);
            }
            verticalAdapter.loadMoreComplete();
            caiNiPage++;
            if (caiNiPage > response.getPageCount()) {
                canLoadMore = false;
                verticalAdapter.loadMoreEnd();
            }
        } else {
            verticalAdapter.loadMoreEnd();
        }
    }

    @OnClick(R.id.ll_start_search)
    public void onViewClicked() {
        openActivity(DiscountSearchActivity.class);
    }
}
