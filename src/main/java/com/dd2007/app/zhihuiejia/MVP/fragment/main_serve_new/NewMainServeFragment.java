/*
 * Shows a vertical list of top-level shop categories beside a container, fl_shop_home, that
 * displays one MainServeShopsFragment per category. initView requests the categories.
 * showShopCategory fills the list, creates one child fragment per category in the same order,
 * shows the first one, then preselects the category whose name equals the "title" argument.
 * Tapping a category logs an analytics event and swaps in the matching child fragment by position.
 * Search and cart taps require a logged-in user. Most other view callbacks are empty.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.search.SearchActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_shops.MainServeShopsFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.SingleTextAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CheckIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingSessionBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMainServeFragment extends BaseFragment implements MainServeContract.MainServeView {
    private View rootView;
    @BindView(R.id.topCategory)
    RecyclerView topCategory;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.shoppingCart)
    LinearLayout shoppingCart;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    /**
     * Set in onAttach by casting the context, which assumes that the host is an Activity.
     */
    private Activity hostActivity;
    private SingleTextAdapter categoryAdapter;

    /**
     * Index of the category currently shown, and also the index into shopFragments.
     */
    private int selectedIndex = 0;


    /**
     * Filled only by showShopCategory. The fragment at index i belongs to the category at adapter
     * position i.
     */
    List<MainServeShopsFragment> shopFragments = new ArrayList<>();
    FragmentTransaction transaction;
    FragmentManager fragmentManager;


    Handler handler = new Handler();

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_new_main_server, container, false);
        // Must run before initView, because initView uses the bound topCategory view.
        ButterKnife.bind(this, this.rootView);

        initView();
        initData();
        return this.rootView;
    }

    @Override
    protected void initView()
    {
        categoryAdapter = new SingleTextAdapter(R.layout.shop_top_category_layout, getContext());
        topCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter.setSelectedStyle(1);
        topCategory.setAdapter(categoryAdapter);
        // Child fragments are nested under this fragment. The request that follows passes
        // radioIndex 1, the only value showShopCategory acts on.
        fragmentManager = getChildFragmentManager();
        ((MainServePresenter)presenter).loadShopCategory("", 1);

    }

    @Override
    protected void initData() {
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCategoryBean.DataBean category = (ShopCategoryBean.DataBean) categoryAdapter.getData().get(position);

                // 埋点
                UserBean userBean = BaseApplication.getCurrentUser();
                // The event is logged only for logged-in users. Its payload is a JSON string of
                // userId and the category id, wrapped under the key "param".
                if (userBean != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", userBean.getUserId());
                    map.put("type", category.getId());
                    String data = GsonUtils2.getInstance().toJson(map);
                    Map<String, Object> file = new HashMap<>();
                    file.put("param", data);
                    MobclickAgent.onEventObject(getContext(), "1edzuseh900p102hn4n6312nadzt", file);
                }
                selectedIndex = position;
                categoryAdapter.selectPosition(position);
                transaction = fragmentManager.beginTransaction();
                // Needs shopFragments to already hold a fragment for this position, since it is
                // indexed directly by the tapped position.
                transaction.replace(R.id.fl_shop_home, shopFragments.get(selectedIndex));
                transaction.commit();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected MainServePresenter buildPresenter() {
        return new MainServePresenter(tag, false);

    }

    @OnClick({R.id.btnLeft, R.id.search, R.id.shoppingCart})
    public void onViewClicked(View view) {
        // Back finishes the host activity without the login check that the other buttons need.
        if (view.getId() ==  R.id.btnLeft) {
            getActivity().finish();
            return;
        }

        UserBean user = BaseApplication.getCurrentUser();
        // Without a user, the search and cart buttons show the login popup instead of opening
        // anything.
        if (user == null) {
            showPopupWindow();
            return;
        }

        switch (view.getId()) {
            case R.id.shoppingCart:
                openActivity(ShoppingCartActivity.class);
                break;
            case R.id.search:

                // Unlike the category event, this payload is sent as a plain map of userId and is
                // not wrapped as a JSON "param".
                Map<String, Object> map = new HashMap<>();
                map.put("userId", user.getUserId());
                MobclickAgent.onEventObject(getContext(), "1edzuseh900m102hn4n6312wd5fa", map);

                openActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    public void showNewUser(CheckIsNewUserBean data) {

    }

    @Override
    public void showShopCategory(ShopCategoryBean bean, int radioIndex) {

        // Any exception here is swallowed, and the title matching below still runs. A null
        // category list fails at size(), and an empty one fails at get(0).
        try {

            List<ShopCategoryBean.DataBean> categories = bean.getData();
            if (radioIndex == 1) {
                // 埋点
                if (categories != null && !categories.isEmpty()) {
                    UserBean user = BaseApplication.getCurrentUser();
                    if (user != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", user.getUserId());
                        map.put("type", categories.get(0).getId());
                        String data = GsonUtils2.getInstance().toJson(map);
                        Map<String, Object> file = new HashMap<>();
                        file.put("param", data);
                        MobclickAgent.onEventObject(getContext(), "1edzuseh900p102hn4n6312nadzt", file);
                    }
                }

                categoryAdapter.setNewData(categories);
                transaction = fragmentManager.beginTransaction();
                // Creates the fragments in list order, which keeps shopFragments indexes aligned
                // with adapter positions.
                for (int i = 0; i < categories.size(); i++) {
                    MainServeShopsFragment fragment = MainServeShopsFragment.newInstance(categories.get(i).getCategory_id());
                    shopFragments.add(fragment);
                    transaction.add(R.id.fl_shop_home, fragment);
                }
                transaction = fragmentManager.beginTransaction();
                // The first category's fragment is shown by default, before any title matching.
                transaction.replace(R.id.fl_shop_home, shopFragments.get(0));
                transaction.commit();
            }
        } catch (Exception e) {

        }

        // For example, with a title of "Food" and categories named Drinks, Food and Snacks,
        // selectedIndex becomes 1 and the Food fragment replaces the default one.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            // The loop does not stop at the first match, so if several names equal the title, the
            // last one stays selected.
            for (int i = 0; i < categoryAdapter.getData().size(); i++) {
                if (title != null && title.equals(((ShopCategoryBean.DataBean) categoryAdapter.getData().get(i)).getCategory_name())) {
                    selectedIndex = i;
                    categoryAdapter.selectPosition(i);
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fl_shop_home, shopFragments.get(selectedIndex));
                    transaction.commit();
                }
            }
        }
    }

    /**
     * This callback and the other unused view callbacks are left empty, so this screen ignores
     * those results.
     */
    @Override
    public void showAdList(AdListResponse.DataBean bean) {

    }

    @Override
    public void showAdsenseItems(List<AdListResponse .DataBean.AdsenseItemBean> bean) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        this.hostActivity = (Activity) context;
    }

    @Override
    public void showNewExclusive(NewExclusiveBean newExclusive) {

    }

    @Override
    public void showIntegralOverview(IntegralOverviewBean integralOverview) {

    }

    @Override
    public void showActivityExclusive(NewExclusiveBean exclusiveBean) {

    }

    @Override
    public void showMainItems(List<CosMainItemsGroupResponse.DataBean> data) {

    }

    @Override
    public void showSearchResult(NewExclusiveBean exclusiveResponse) {

    }

    @Override
    public void showVieBuyingSession(VieBuyingSessionBean vieBuyingSessionBean) {

    }

}
