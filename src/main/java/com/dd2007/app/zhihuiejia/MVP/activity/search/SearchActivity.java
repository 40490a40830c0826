/*
 * Runs the search screen: it reads an optional shop id, a shopType mode and a start/end time
 * window from the launching Intent, shows stored search history and server-supplied hot searches,
 * and turns a typed query, the hint text or a tapped label into a navigation to a results screen.
 * shopType picks both the AppPrefs key that holds the history ("search_record_pin_tuan",
 * "search_record_xian_shi", "search_record_new_xin_ren", or "search_record" when it is empty) and
 * the screen that opens. With no shopType the query goes to SecondaryClassificationActivity, with
 * the shop id when one was given. initData wires the listeners and then asks the presenter twice,
 * once for the hint and once for the hot labels, and showHotSearch handles both answers. Every
 * path hands the query to the next screen under the Bundle key searchName.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.shop.secondary_classification_shop.SecondaryClassificationActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.NewExclusive.NewExclusiveActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBooking.GroupBookingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuyingSearch.VieBuyingSearchActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.SearchHotBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.view.LabelsViewNew;
import com.donkingliang.labels.LabelsView;

/**
 * 搜索界面
 *
 */
public class SearchActivity extends BaseActivity<SearchPresenter>implements SearchContract.SearchView
{
        /**
         * Search box. Its hint can be replaced by the first server search word in showHotSearch.
         * When the box is empty, the search button searches that hint instead.
         */
        @BindView(R.id.edt_search)
        EditText edtSearch;
        @BindView(R.id.searchRecord)
        LinearLayout searchRecord;
        /**
         * Hot search labels, filled in showHotSearch when i is 1. A tap routes the label text the
         * same way as a typed query.
         */
        @BindView(R.id.hotSearch)
        LabelsViewNew hotSearch;
        @BindView(R.id.layout_history_search)
        LinearLayout layoutHistorySearch;
        /**
         * History labels. They are loaded from the AppPrefs key that matches the current shopType
         * and reloaded from that key after each save.
         */
        @BindView(R.id.historySearch)
        LabelsView historySearch;
        /**
         * Back control. setLeftButtonImage draws its icon, and a click reaches onClick, which
         * finishes the activity.
         */
        @BindView(R.id.iv_back)
        Button back;
        @BindView(R.id.clearHistory)
        ImageView clearHistory;
        /**
         * Wraps the history labels. Setup shows it only when the current key has stored records,
         * and each save makes it visible.
         */
        @BindView(R.id.ll_historySearch)
        LinearLayout llHistorySearch;
        /**
         * Wraps the hot labels. It is hidden when the server's hot list is empty.
         */
        @BindView(R.id.ll_hotSearch)
        LinearLayout llHotSearch;
        private String shopId;//商家ID
        private String  shopType;//产品类型
        /**
         * Copied from the startTimeAll extra and passed on as start only when shopType is
         * VieBuying.
         */
        private String  startTime;
        /**
         * Copied from the endTimeAll extra and passed on as end only when shopType is VieBuying.
         */
        private String endTime;



        /**
         * Returns whatever createPresenter builds, so each call yields a new SearchPresenter
         * rather than a stored one.
         */
        protected BasePresenter getPresenter()
        {
                return createPresenter();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                // Each extra is copied only when present. A missing one leaves its field null,
                // which TextUtils.isEmpty treats like an empty string, so an Intent without
                // shopType puts the screen in the general search mode.
                if (getIntent().hasExtra("shopId")) {
                        shopId = getIntent().getStringExtra("shopId");
                }
                if (getIntent().hasExtra("shopType")){
                        shopType=getIntent().getStringExtra("shopType");
                }
                if (getIntent().hasExtra("startTimeAll")){
                        startTime=getIntent().getStringExtra("startTimeAll");
                }
                if (getIntent().hasExtra("endTimeAll")){
                        endTime=getIntent().getStringExtra("endTimeAll");
                }
                setContentLayout(R.layout.activity_search);

        }

        /**
         * Builds the presenter with the activity's tag. getPresenter also goes through here.
         */
        protected SearchPresenter createPresenter()
        {
                return new SearchPresenter(tag);
        }

        @Override
        protected void initView()
        {
                // The status bar is made translucent first, and setStatusBar then sizes the spacer
                // view to the status bar height so the layout does not sit under it.
                setTranslucentStatus(true);
                setStatusBar(SearchActivity.this);
                setLeftButtonImage(R.mipmap.ic_back_black);

        }

        /**
         * Shows the stored history and wires every listener before the two presenter requests, so
         * the screen is usable while those answers are pending.
         */
        @Override
        protected void initData()
        {
                //配置检索部分的按钮点击事件
                setupSearchListeners();

                //0 加载搜索框提示词，1 加载热门搜索标签
                presenter.loadHotSearch(0);

                // showHotSearch treats 1 as the hot label list and any other value as the hint
                // request.
                presenter.loadHotSearch(1);
        }

        /**
         * 配置检索部分的按钮点击事件
         */
        private void setupSearchListeners()
        {
                //判断历史记录是否为空
                if (!TextUtils.isEmpty(shopType)){
                        // A shopType outside the three cases matches no branch here, so no labels
                        // are set and the history section keeps the visibility given by the
                        // layout.
                        switch (shopType){
                                case "GroupBooking":
                                        // getSearchRecords is read twice, once to test for
                                        // emptiness and once to fill the labels. An empty list
                                        // hides the whole history section rather than showing an
                                        // empty box.
                                        if (!AppPrefs.getSearchRecords("search_record_pin_tuan").isEmpty()){
                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record_pin_tuan"));
                                                llHistorySearch.setVisibility(View.VISIBLE);
                                        }else {
                                                llHistorySearch.setVisibility(View.GONE);
                                        }
                                        break;
                                case "VieBuying":
                                        if (!AppPrefs.getSearchRecords("search_record_xian_shi").isEmpty()){
                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record_xian_shi"));
                                                llHistorySearch.setVisibility(View.VISIBLE);
                                        }else {
                                                llHistorySearch.setVisibility(View.GONE);
                                        }
                                        break;

                                case "NewExclusive":
                                        if (!AppPrefs.getSearchRecords("search_record_new_xin_ren").isEmpty()){
                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record_new_xin_ren"));
                                                llHistorySearch.setVisibility(View.VISIBLE);
                                        }else {
                                                llHistorySearch.setVisibility(View.GONE);
                                        }
                                        break;
                        }

                }
                else {
                        // The general mode uses the shared "search_record" key under the same
                        // rule: records shown, or the section hidden when there are none.
                        if (!AppPrefs.getSearchRecords("search_record").isEmpty())
                        {
                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record"));
                                llHistorySearch.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                                llHistorySearch.setVisibility(View.GONE);
                        }
                }

                //给热门搜索标签绑定事件
                hotSearch.setOnLabelClickListener(new LabelsView.OnLabelClickListener()
                {
                        // data is the tapped label's item cast to String, so the label list must
                        // hold strings. In a shopType mode only searchName, plus the time window
                        // for VieBuying, is sent. The general mode sends the text as both
                        // categoryName and searchName. A shopType outside the three cases opens
                        // nothing.
                        @Override
                        public void onLabelClick(TextView label, Object data, int position)
                        {
                                //跳转到二级分类界面
                                if (!TextUtils.isEmpty(shopType)){
                                        Bundle bundle=new Bundle();
                                        bundle.putString("searchName",(String) data);
                                       switch (shopType){
                                               //跳转到拼团
                                               case "GroupBooking":
                                                       openActivity(GroupBookingActivity.class,bundle);
                                                       break;
                                               //跳转到限时选购
                                               case "VieBuying":
                                                       // The time window comes from the Intent extras. If
                                                       // the screen was opened without startTimeAll or
                                                       // endTimeAll, the null field is stored as is.
                                                       bundle.putString("start",startTime);
                                                       bundle.putString("end",endTime);
                                                       openActivity(VieBuyingSearchActivity.class,bundle);
                                                       break;
                                                       //跳转到新人专享
                                               case "NewExclusive":
                                                       openActivity(NewExclusiveActivity.class,bundle);
                                                       break;
                                       }
                                }
                                else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("categoryName", (String) data);
                                        bundle.putString("searchName", (String) data);
                                        // shopId is added only when non-empty. For example, a tap
                                        // on "apple" with shopId "12" sends categoryName "apple",
                                        // searchName "apple" and shopId "12". Without a shop id
                                        // the shopId key is absent.
                                        if (!TextUtils.isEmpty(shopId)) {
                                                bundle.putString("shopId", shopId);
                                        }
                                        openActivity(SecondaryClassificationActivity.class, bundle);
                                }

                        }
                });

                //给历史搜索标签绑定事件
                historySearch.setOnLabelClickListener(new LabelsView.OnLabelClickListener()
                {
                        // History taps route exactly like hot label taps, so a stored record
                        // reopens the same results screen as searching it again. A tap does not
                        // write to the history.
                        @Override
                        public void onLabelClick(TextView label, Object data, int position)
                        {
                                if (!TextUtils.isEmpty(shopType)){
                                        Bundle bundle=new Bundle();
                                        bundle.putString("searchName",(String) data);
                                        switch (shopType){
                                                //跳转到拼团
                                                case "GroupBooking":
                                                        openActivity(GroupBookingActivity.class,bundle);
                                                        break;
                                                //跳转到限时选购
                                                case "VieBuying":
                                                        bundle.putString("start",startTime);
                                                        bundle.putString("end",endTime);
                                                        openActivity(VieBuyingSearchActivity.class,bundle);
                                                        break;
                                                //跳转到新人专享
                                                case "NewExclusive":
                                                        openActivity(NewExclusiveActivity.class,bundle);
                                                        break;
                                        }
                                }else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("categoryName", (String) data);
                                        bundle.putString("searchName", (String) data);
                                        if (!TextUtils.isEmpty(shopId)) {
                                                bundle.putString("shopId", shopId);
                                        }
                                        openActivity(SecondaryClassificationActivity.class, bundle);
                                }

                        }
                });

                // Handles the keyboard's search action with the same save-then-navigate steps as
                // the search button.
                edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
                {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                        {
                                // Only IME_ACTION_SEARCH is consumed, and other actions return
                                // false so the framework handles them. Blank input also returns
                                // true, so the key does nothing then; unlike the search button,
                                // there is no fallback to the hint here.
                                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                                {
                                        // Trimming means an input of "  tea " is saved and
                                        // searched as "tea", and input made only of spaces counts
                                        // as empty.
                                        String content = edtSearch.getText().toString().trim();
                                        if (!TextUtils.isEmpty(content))
                                        {

                                                //将搜索数据显示进搜索记录中
                                                if (!TextUtils.isEmpty(shopType)){
                                                        switch (shopType){
                                                                case "GroupBooking":
                                                                        AppPrefs.saveSearchRecord("search_record_pin_tuan",edtSearch.getText().toString().trim());
                                                                        historySearch.setLabels(AppPrefs.getSearchRecords("search_record_pin_tuan"));
                                                                        llHistorySearch.setVisibility(View.VISIBLE);
                                                                        break;
                                                                case "NewExclusive":
                                                                        AppPrefs.saveSearchRecord("search_record_new_xin_ren",edtSearch.getText().toString().trim());
                                                                        historySearch.setLabels(AppPrefs.getSearchRecords("search_record_new_xin_ren"));
                                                                        llHistorySearch.setVisibility(View.VISIBLE);
                                                                        break;
                                                                case "VieBuying":
                                                                        AppPrefs.saveSearchRecord("search_record_xian_shi",edtSearch.getText().toString().trim());
                                                                        historySearch.setLabels(AppPrefs.getSearchRecords("search_record_xian_shi"));
                                                                        llHistorySearch.setVisibility(View.VISIBLE);
                                                                        break;

                                                        }

                                                }else {
                                                        AppPrefs.saveSearchRecord("search_record", edtSearch.getText().toString().trim());
                                                        historySearch.setLabels(AppPrefs.getSearchRecords("search_record"));
                                                        llHistorySearch.setVisibility(View.VISIBLE);
                                                }

                                                //关闭软键盘
                                                ClipboardUtils.hideSoftInput(SearchActivity.this, edtSearch);

                                                //跳转到二级分类界面
                                                if (!TextUtils.isEmpty(shopType)){
                                                        Bundle bundle=new Bundle();
                                                        bundle.putString("searchName",content);
                                                        switch (shopType){
                                                                //跳转到拼团
                                                                case "GroupBooking":
                                                                        openActivity(GroupBookingActivity.class,bundle);
                                                                        break;
                                                                //跳转到限时选购
                                                                case "VieBuying":
                                                                        bundle.putString("start",startTime);
                                                                        bundle.putString("end",endTime);
                                                                        openActivity(VieBuyingSearchActivity.class,bundle);
                                                                        break;
                                                                //跳转到新人专享
                                                                case "NewExclusive":
                                                                        openActivity(NewExclusiveActivity.class,bundle);
                                                                        break;
                                                        }


                                                }else {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("categoryName", content);
                                                        bundle.putString("searchName", content);
                                                        if (!TextUtils.isEmpty(shopId)) {
                                                                bundle.putString("shopId", shopId);
                                                        }
                                                        openActivity(SecondaryClassificationActivity.class, bundle);
                                                }

                                        }
                                        // True marks the search action as handled even when the
                                        // text was blank and nothing happened.
                                        return true;
                                }
                                return false;
                        }
                });
        }

        /**
         * 设置状态栏占位视图的高度
         */
        @Override
        public void setStatusBar(Activity activity)
        {
                // The spacer is resized only from KitKat (API 19) on. Below that it keeps the size
                // given by the layout. Its height becomes the status bar height and its width is
                // set to 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                        View statusBar = (View) findViewById(R.id.SearchSysStatusBar);
                        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
                        layoutParams.width = 0;
                        layoutParams.height = getStatusBarHeight(activity);
                        statusBar.setLayoutParams(layoutParams);
                }
        }

        /**
         * One handler serves the search button, the clear-history icon and the back button. The
         * binding class forwards each debounced click here.
         */
        @OnClick({R.id.clearHistory, R.id.btn_search, R.id.iv_back})
        public void onClick(View view)
        {
                switch (view.getId())
                {
                        case R.id.btn_search:
                                //将搜索结果显示
                                String search = edtSearch.getText().toString().trim();
                                // For non-empty trimmed text this runs the same save,
                                // hide-keyboard and route steps as the keyboard search action.
                                if (!TextUtils.isEmpty(search))
                                {//editText的输入框不为空

                                        //将搜索数据显示进搜索记录中
                                        if (!TextUtils.isEmpty(shopType)){
                                                switch (shopType){
                                                        case "GroupBooking":
                                                                AppPrefs.saveSearchRecord("search_record_pin_tuan",edtSearch.getText().toString().trim());
                                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record_pin_tuan"));
                                                                llHistorySearch.setVisibility(View.VISIBLE);
                                                                break;
                                                        case "NewExclusive":
                                                                AppPrefs.saveSearchRecord("search_record_new_xin_ren",edtSearch.getText().toString().trim());
                                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record_new_xin_ren"));
                                                                llHistorySearch.setVisibility(View.VISIBLE);
                                                                break;
                                                        case "VieBuying":
                                                                AppPrefs.saveSearchRecord("search_record_xian_shi",edtSearch.getText().toString().trim());
                                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record_xian_shi"));
                                                                llHistorySearch.setVisibility(View.VISIBLE);
                                                                break;
                                                }

                                        }else {
                                                AppPrefs.saveSearchRecord("search_record", edtSearch.getText().toString().trim());
                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record"));
                                                llHistorySearch.setVisibility(View.VISIBLE);
                                        }

                                        //关闭软键盘
                                        ClipboardUtils.hideSoftInput(SearchActivity.this, edtSearch);



                                        if (!TextUtils.isEmpty(shopType)){
                                                //跳转到二级界面
                                                Bundle bundle=new Bundle();
                                                bundle.putString("searchName",search);
                                                switch (shopType){
                                                        case "GroupBooking":
                                                                openActivity(GroupBookingActivity.class,bundle);
                                                                break;
                                                        case "NewExclusive":
                                                                openActivity(NewExclusiveActivity.class,bundle);
                                                                break;
                                                        case "VieBuying":
                                                                bundle.putString("start",startTime);
                                                                bundle.putString("end",endTime);
                                                                openActivity(VieBuyingSearchActivity.class,bundle);
                                                                break;

                                                }

                                        }else {
                                                //跳转到二级分类界面
                                                Bundle bundle2 = new Bundle();
                                                bundle2.putString("categoryName", search);
                                                bundle2.putString("searchName", search);
                                                if (!TextUtils.isEmpty(shopId)) {
                                                        bundle2.putString("shopId", shopId);
                                                }
                                                openActivity(SecondaryClassificationActivity.class, bundle2);
                                        }

                                }
                                else
                                {//editText的输入框中的内容为空
                                        // Empty input falls back to the hint. When the hint equals
                                        // the fixed text checked here, showFailure asks the user
                                        // to type something. An empty hint does nothing. Any other
                                        // hint, such as the word set in showHotSearch, is searched
                                        // as if typed.
                                        String hintContent = edtSearch.getHint().toString();
                                        if (hintContent.equals("搜索产品和服务"))
                                        {
                                                showFailure("请输入搜索内容");
                                        }
                                        else
                                        {
                                                if (hintContent.isEmpty()){
                                                        return;
                                                }else {
                                                        // Putting the hint into the box means the save steps
                                                        // below, which read the box, store the hint as the
                                                        // query.
                                                        edtSearch.setText(hintContent);

                                                        //将搜索数据显示进搜索记录中
                                                        if (!TextUtils.isEmpty(shopType)){
                                                                switch (shopType){
                                                                        case "GroupBooking":
                                                                                AppPrefs.saveSearchRecord("search_record_pin_tuan",edtSearch.getText().toString().trim());
                                                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record_pin_tuan"));
                                                                                llHistorySearch.setVisibility(View.VISIBLE);
                                                                                break;
                                                                        case "NewExclusive":
                                                                                AppPrefs.saveSearchRecord("search_record_new_xin_ren",edtSearch.getText().toString().trim());
                                                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record_new_xin_ren"));
                                                                                llHistorySearch.setVisibility(View.VISIBLE);
                                                                                break;
                                                                        case "VieBuying":
                                                                                AppPrefs.saveSearchRecord("search_record_xian_shi",edtSearch.getText().toString().trim());
                                                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record_xian_shi"));
                                                                                llHistorySearch.setVisibility(View.VISIBLE);
                                                                                break;

                                                                }

                                                        }else {
                                                                AppPrefs.saveSearchRecord("search_record", edtSearch.getText().toString().trim());
                                                                historySearch.setLabels(AppPrefs.getSearchRecords("search_record"));
                                                                llHistorySearch.setVisibility(View.VISIBLE);
                                                        }

                                                        //关闭软键盘
                                                        ClipboardUtils.hideSoftInput(SearchActivity.this, edtSearch);


                                                        // The routing here uses hintContent, since search
                                                        // holds the empty box text.
                                                        if (!TextUtils.isEmpty(shopType)){
                                                                //跳转到二级界面
                                                                Bundle bundle=new Bundle();
                                                                bundle.putString("searchName",hintContent);
                                                                switch (shopType){
                                                                        case "GroupBooking":
                                                                                openActivity(GroupBookingActivity.class,bundle);
                                                                                break;
                                                                        case "VieBuying":
                                                                                bundle.putString("start",startTime);
                                                                                bundle.putString("end",endTime);
                                                                                openActivity(VieBuyingSearchActivity.class,bundle);
                                                                                break;
                                                                        case "NewExclusive":
                                                                                openActivity(NewExclusiveActivity.class,bundle);
                                                                                break;

                                                                }

                                                        }else {
                                                                //跳转到二级分类界面
                                                                Bundle bundle2 = new Bundle();
                                                                bundle2.putString("categoryName", hintContent);
                                                                bundle2.putString("searchName", hintContent);
                                                                if (!TextUtils.isEmpty(shopId)) {
                                                                        bundle2.putString("shopId", shopId);
                                                                }
                                                                openActivity(SecondaryClassificationActivity.class, bundle2);
                                                        }

                                                }
                                        }
                                }
                                break;

                        // Clears only the current mode's record: null goes to saveSearchRecord
                        // under the key the list was loaded from. A shopType outside the three
                        // cases clears no stored record, but the labels are still emptied below.
                        case R.id.clearHistory:
                                //将清除搜索记录，即将历史记录标签清空
                                if (!TextUtils.isEmpty(shopType)){
                                        switch (shopType){
                                                case "GroupBooking":
                                                        AppPrefs.saveSearchRecord("search_record_pin_tuan",null);
                                                        break;
                                                case "NewExclusive":
                                                        AppPrefs.saveSearchRecord("search_record_new_xin_ren",null);
                                                        break;
                                                case "VieBuying":
                                                        AppPrefs.saveSearchRecord("search_record_xian_shi",null);
                                                        break;

                                        }
                                }
                                else {
                                        AppPrefs.saveSearchRecord("search_record", null);
                                }

                                // Empties the labels on screen so they match the cleared record
                                // without a reload.
                                historySearch.setLabels(null);

                                break;
                        case R.id.iv_back:
                                finish();
                                break;

                }
        }

        /**
         * setCompoundDrawables draws only inside the drawable's bounds. The bounds are therefore
         * set to the drawable's minimum size first; without them the icon would not appear.
         */
        @Override
        public void setLeftButtonImage(int id)
        {
                Drawable drawable = getResources().getDrawable(id);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                back.setCompoundDrawables(drawable, null, null, null);
        }

        /**
         * hotSearchBean and its data are used without null checks, so callers must pass a bean
         * whose data and lists are present. When i is 1, the hot list fills the labels, or hides
         * the section if it is empty. For any other i, only the first search word is used: a list
         * of ["milk", "tea"] gives the hint "milk", and an empty list leaves the hint unchanged.
         */
        @Override
        public void showHotSearch(int i, SearchHotBean hotSearchBean)
        {

                //1：显示热门搜索标签；其他：将第一个搜索词设为输入框提示
                SearchHotBean.DataBean data = hotSearchBean.getData();
                if (i == 1)
                {

                        if (!data.getHotSearch().isEmpty())
                        {
                                hotSearch.setLabels(data.getHotSearch());
                                llHotSearch.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                                llHotSearch.setVisibility(View.GONE);
                        }

                }
                else
                {
                        if (!data.getSearch().isEmpty())
                        {
                                edtSearch.setHint(data.getSearch().get(0));
                        }

                }
        }


}
