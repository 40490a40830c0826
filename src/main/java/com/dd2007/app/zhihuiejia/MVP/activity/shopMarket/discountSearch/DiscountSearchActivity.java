/*
 * Runs a keyword product search screen. A typed query, the search button or a history label sets
 * keyword, resets page to 1 and asks DiscountSearchPresenter for that page. showItems then fills
 * the list and advances page, so load-more requests the next page. Queries from the text box are
 * saved to the search_record history, and the labels are refreshed from it. Tapping an item opens
 * DiscountItemActivity with that item, while the item's tv_btn child opens its detail page through
 * AlibcTrade. The list and the history panel share one area, and showItems decides which one is
 * visible.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountSearch;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountItem.DiscountItemActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.Marketing.DiscountItemVerticalAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.donkingliang.labels.LabelsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：超级搜索
 */
public class DiscountSearchActivity extends BaseActivity implements DiscountSearchContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView shopRecyclerview;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.searchRecord)
    LinearLayout searchRecord;
    @BindView(R.id.layout_history_search)
    LinearLayout layoutHistorySearch;
    @BindView(R.id.historySearch)
    LabelsView historySearch;
    @BindView(R.id.iv_back)
    Button back;
    @BindView(R.id.clearHistory)
    ImageView clearHistory;

    /**
     * Next page to request, counted from 1. It is reset to 1 on every new search and incremented
     * by showItems after each non-empty page.
     */
    private int page = 1;
    /**
     * Current query, reused by load-more; it stays empty until the first search.
     */
    private String keyword = "";
    /**
     * Created in initView. initListener attaches its listeners to it, so initView has to run
     * first.
     */
    private DiscountItemVerticalAdapter adapter;

    @Override
    protected void initView() {
        setTranslucentStatus(true);
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        // Loads the saved labels and wires the label-click and keyboard-search listeners.
        initHistorySearch();
        shopRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscountItemVerticalAdapter();
        shopRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Load-more asks for the current page with the current keyword; page was already advanced
        // by showItems, so after page 1 loads the request is for page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((DiscountSearchPresenter) presenter).loadItems(page, keyword);
            }
        }, shopRecyclerview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the field rather than the listener's adapter parameter, which shadows
                // it; the cast assumes every list item is a TbItemResponse.DataBean.
                TbItemResponse.DataBean dataBean = (TbItemResponse.DataBean) DiscountSearchActivity.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The item travels as a Serializable under the key TbItem for DiscountItemActivity
                // to read.
                bundle.putSerializable("TbItem", dataBean);
                openActivity(DiscountItemActivity.class,bundle);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TbItemResponse.DataBean dataBean = (TbItemResponse.DataBean) DiscountSearchActivity.this.adapter.getData().get(position);
                // Only the tv_btn child is handled; other child clicks do nothing.
                switch (view.getId()) {
                    case R.id.tv_btn:

                        // Builds the detail page from the item's id and opens it with the native
                        // open type, passing the item's seller id in the extra params.
                        AlibcDetailPage detailPage = new AlibcDetailPage(dataBean.getItemId());
                        AlibcShowParams showParams = new AlibcShowParams();
                        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
                        Map<String, String> exParams = new HashMap<>();

                        showParams.setOpenType(OpenType.Native);
                        showParams.setClientType("taobao");
                        showParams.setBackUrl("");
                        taokeParams.setAdzoneid("YOUR_ADZONE_ID");
                        exParams.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");
                        exParams.put("sellerId", dataBean.getSellerId());
                        // The same exParams map is attached to the taoke params and is also passed
                        // separately to openByBizCode.
                        taokeParams.setExtraParams(exParams);
                        AlibcTrade.openByBizCode(DiscountSearchActivity.this, detailPage, null, new WebViewClient(), new WebChromeClient(), "detail", showParams, taokeParams, exParams, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                //打开页面成功回调
                                AlibcLogger.i("AlibcTradeSDK", "open detail page success");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                //打开页面失败回调
                                AlibcLogger.e("AlibcTradeSDK", "code=" + code + ", msg=" + msg);
                                // Only failure code -1 shows a toast; other failures are only
                                // logged.
                                if(code == -1){
                                    Toast.makeText(DiscountSearchActivity.this, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    private void initHistorySearch() {
        // Fills the labels from the history stored under the search_record key.
        historySearch.setLabels(AppPrefs.getSearchRecords("search_record"));
        historySearch.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A label click searches its text directly from page 1, without saving it again or
                // changing the text box.
                keyword = (String) data;
                page = 1;
                ((DiscountSearchPresenter) presenter).loadItems(page, keyword);
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软件盘搜索点击事件
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action is handled; returning false for other actions
                // leaves them to the system.
                if(i==EditorInfo.IME_ACTION_SEARCH){ //点击软键盘的搜索键
                    keyword = edtSearch.getText().toString().trim();
                    // A blank query does nothing here, yet the action is still consumed by the
                    // return true below.
                    if(!TextUtils.isEmpty(keyword)) {
                        // Saves the query and reloads the labels so the new entry shows, then
                        // hides the keyboard and starts from page 1.
                        AppPrefs.saveSearchRecord("search_record", keyword);
                        historySearch.setLabels(AppPrefs.getSearchRecords("search_record"));
                        ClipboardUtils.hideSoftInput(DiscountSearchActivity.this,edtSearch);
                        page = 1;
                        ((DiscountSearchPresenter) presenter).loadItems(page, keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets this screen's layout after the base onCreate has run.
        setContentLayout(R.layout.activity_discount_search);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Protected so a subclass can supply its own presenter; the casts of presenter in this class
     * hold because createPresenter returns this object.
     */
    protected DiscountSearchPresenter buildPresenter() {
        // Passes the base activity's tag, which the model takes as its url.
        return new DiscountSearchPresenter(tag);
    }

    //将状态栏占位view的高度设为状态栏的高度
    @Override
    public void setStatusBar(Activity activity) {
        // Below KitKat the placeholder keeps the size set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view = findViewById(R.id.SearchSysStatusBar);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = 0;
            // The height comes from getStatusBarHeight, so the placeholder matches the status bar.
            layoutParams.height = getStatusBarHeight(activity);
            view.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.clearHistory, R.id.btn_search, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearHistory:
                // Clears the shown labels and passes null to the stored history under the same
                // key.
                historySearch.setLabels(null);
                AppPrefs.saveSearchRecord("search_record", null);
                break;
            case R.id.btn_search:
                // Unlike the keyboard path, an empty query here shows a failure message.
                String input = edtSearch.getText().toString().trim();
                if(!TextUtils.isEmpty(input)){
                    keyword = input;
                    AppPrefs.saveSearchRecord("search_record", input);
                    historySearch.setLabels(AppPrefs.getSearchRecords("search_record"));
                    ClipboardUtils.hideSoftInput(this,edtSearch);
                    page = 1;
                    ((DiscountSearchPresenter) presenter).loadItems(page, keyword);
                }else {
                    showFailure("请输入搜索内容");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void setLeftButtonImage(int pic) {
        Drawable drawable = getResources().getDrawable(pic);
        // setCompoundDrawables uses the drawable's own bounds, so without these bounds the icon
        // would be drawn at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        back.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Called by ItemsCallback only with a parsed response whose state is true.
     */
    @Override
    public void showItems(TbItemResponse tbItemResponse) {
        // A null or empty first page hides the list and shows history; a null or empty later page
        // ends load-more. The adapter's existing data is left as it was.
        List<TbItemResponse.DataBean> data = tbItemResponse.getData();
        if(data != null && !data.isEmpty()){//显示超级搜索结果
            shopRecyclerview.setVisibility(View.VISIBLE);
            layoutHistorySearch.setVisibility(View.GONE);
            // Page 1 replaces the list; later pages end the pending load-more and append.
            if(page == 1){
                adapter.setNewData(data);
            }else{
                adapter.loadMoreComplete();
                adapter.addData(data);
            }
            page++;
            // With pageCount 3, loading the third page raises page to 4, which exceeds 3, so
            // load-more is ended.
            if(page > tbItemResponse.getPageCount()){
                adapter.loadMoreEnd();
            }
        }else if(page > 1){
            adapter.loadMoreEnd();
        }else{//显示历史搜索
            shopRecyclerview.setVisibility(View.GONE);
            layoutHistorySearch.setVisibility(View.VISIBLE);
        }
    }

}
