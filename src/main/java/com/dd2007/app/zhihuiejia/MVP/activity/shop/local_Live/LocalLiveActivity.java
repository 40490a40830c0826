/*
 * Shows local-life shops: a banner, a grid of category icons, a paged shop list, a search box and
 * two dropdown filters (store category and distance). On start it checks location services and may
 * ask the user to enable them; otherwise it loads the address, icons and page 1, and fills the
 * distance options. pageNum, selectedCategoryId, nearbyCategoryId, searchText and locationText
 * feed every loadShopList call. Searching always sends category "" and distance "0". Any new
 * search or filter choice resets pageNum to 1, and showShopList advances it after each page until
 * pageCount is reached.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.local_Live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.localLive_HousekeepingTypeList.LocalLiveTypeListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListMainHomeTypeAdapter;
import com.dd2007.app.zhihuiejia.adapter.LocalLiveAdapter;
import com.dd2007.app.zhihuiejia.adapter.LocalLivePopupTextAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MainHomeTypeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopIconListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ui.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地生活列表页
 */
public class LocalLiveActivity extends BaseActivity implements LocalLiveContract.LocalLiveView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_all_shop)
    ImageView imgAllShop;
    @BindView(R.id.img_nearby)
    ImageView imgNearby;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView; initListener and showShopList both depend on it existing.
     */
    private LocalLiveAdapter shopAdapter;
    @BindView(R.id.ll_all_shop)
    LinearLayout llAllShop;
    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    @BindView(R.id.type_recyclerview)
    RecyclerView typeRecyclerview;
    @BindView(R.id.banner)
    Banner banner;
    private ListMainHomeTypeAdapter typeAdapter;
    /**
     * showShopIcons appends to this list and nothing here clears it, so each call adds more grid
     * entries.
     */
    List<MainHomeTypeBean> mainTypeBeans = new ArrayList<>();
    @BindView(R.id.ll_banner_layout)
    LinearLayout llBannerLayout;
    private List<QueryShopIconListBean.DataBean.IconLiCollBean> bannerIcons;
    private List<QueryShopIconListBean.DataBean.IconCollBean> typeIcons;
    @BindView(R.id.tv_all_shop_name)
    TextView tvAllShopName;
    @BindView(R.id.tv_nearby_name)
    TextView tvNearbyName;
    /**
     * The next page to request. It starts at 1, search and filter picks reset it to 1, and
     * showShopList increments it.
     */
    private int pageNum = 1;
    /**
     * Null until showShopCategories runs, and the store-category dropdown does nothing while it is
     * null.
     */
    private List<ShopCategoryBean.DataBean> allShopCategories;
    private List<ShopCategoryBean.DataBean> nearbyCategories = new ArrayList<>();
    /**
     * An empty id means no store-category filter; it matches the "全部店铺" entry that
     * showShopCategories puts first.
     */
    private String selectedCategoryId = "";
    /**
     * "0" matches the first distance option, "附近", built in initNearbyCategories.
     */
    private String nearbyCategoryId = "0";
    /**
     * Sent as the first argument of every shop-list request; it is set to a fixed text when
     * location is off.
     */
    private String locationText = "";
    /**
     * When non-empty, load-more requests the search results instead of the filtered list.
     */
    private String searchText = "";

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_local_live);
        setTranslucentStatus(false);
    }

    @Override
    protected void initView() {
        topBar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // With location off, the saved tip flag decides between asking the user and loading
        // straight away. The cancel button sets that flag to false for later visits.
        if (!isLocationEnabled(this)) {
            if (AppPrefs.isShowLocationTip()) {
                showLocationDialog(this);
            } else {
                // Same loads as the dialog's cancel button, except that the tip flag is left as it
                // is.
                locationText = "未开启定位-且没有收货地址";
                ((LocalLivePresenter) presenter).loadUserAddress();
                ((LocalLivePresenter) presenter).loadShopIcons();
                ((LocalLivePresenter) presenter).loadShopList(locationText, selectedCategoryId, "",
                        nearbyCategoryId, "" + pageNum, "10");
                initNearbyCategories();
            }
        } else {
            locationText = "";
            ((LocalLivePresenter) presenter).loadUserAddress();
            ((LocalLivePresenter) presenter).loadShopIcons();
            ((LocalLivePresenter) presenter).loadShopList(locationText, selectedCategoryId, "",
                    nearbyCategoryId, "" + pageNum, "10");
            initNearbyCategories();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter = new LocalLiveAdapter(this);
        // Inflated with no parent; the adapter shows it whenever it has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data, null);
        shopAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(shopAdapter);

    }

    /**
     * Builds six fixed distance options with ids "0" to "5", with only the first selected. It
     * appends on each call, and each start path calls it once.
     */
    private void initNearbyCategories() {
        nearbyCategories.add(new ShopCategoryBean.DataBean());
        nearbyCategories.add(new ShopCategoryBean.DataBean());
        nearbyCategories.add(new ShopCategoryBean.DataBean());
        nearbyCategories.add(new ShopCategoryBean.DataBean());
        nearbyCategories.add(new ShopCategoryBean.DataBean());
        nearbyCategories.add(new ShopCategoryBean.DataBean());
        nearbyCategories.get(0).setCategory_name("附近");
        nearbyCategories.get(0).setCategory_id("0");
        nearbyCategories.get(0).setSelected(true);
        nearbyCategories.get(1).setCategory_name("500m");
        nearbyCategories.get(1).setCategory_id("1");
        nearbyCategories.get(1).setSelected(false);
        nearbyCategories.get(2).setCategory_name("1km");
        nearbyCategories.get(2).setCategory_id("2");
        nearbyCategories.get(2).setSelected(false);
        nearbyCategories.get(3).setCategory_name("3km");
        nearbyCategories.get(3).setCategory_id("3");
        nearbyCategories.get(3).setSelected(false);
        nearbyCategories.get(4).setCategory_name("5km");
        nearbyCategories.get(4).setCategory_id("4");
        nearbyCategories.get(4).setSelected(false);
        nearbyCategories.get(5).setCategory_name("10km");
        nearbyCategories.get(5).setCategory_id("5");
        nearbyCategories.get(5).setSelected(false);

    }

    @Override
    protected void initListener() {
        // pageNum has already been advanced by showShopList. An empty searchText reuses the
        // current filters; otherwise it repeats the search with category "" and distance "0".
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (TextUtils.isEmpty(searchText)) {
                    ((LocalLivePresenter) presenter).loadShopList(locationText, selectedCategoryId, "",
                            nearbyCategoryId, "" + pageNum, "10");
                } else {
                    ((LocalLivePresenter) presenter).loadShopList(locationText, "", searchText,
                            "0", "" + pageNum, "10");
                }
            }
        }, recyclerView);

        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current rows, and the row id is passed on as
                // "shopId".
                QueryShopListBean.DataBean dataBean = shopAdapter.getData().get(position);
                Bundle bundel = new Bundle();
                bundel.putString("shopId", dataBean.getId());
                openActivity(StoreInfoActivity.class, bundel);
            }
        });

    }

    protected LocalLivePresenter createPresenter() {
        return new LocalLivePresenter(tag);
    }


    @OnClick({R.id.img_back, R.id.tv_search, R.id.ll_all_shop, R.id.ll_nearby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_search:
                // Resets paging and stores the search text. If that text is empty, a later
                // load-more goes back to the filter branch with the current category and distance
                // ids.
                pageNum = 1;
                searchText = etSearch.getText().toString();
                ((LocalLivePresenter) presenter).loadShopList(locationText, "", searchText,
                        "0", "" + pageNum, "10");
                break;
            case R.id.ll_all_shop:
                // The arrow changes while the popup is open and is reset to the right arrow in the
                // popup's dismiss listener.
                imgAllShop.setImageResource(R.mipmap.ic_drop_down_black);
                if (allShopCategories != null) {
                    showCategoryPopup(allShopCategories, 0);
                }
                break;
            case R.id.ll_nearby:
                imgNearby.setImageResource(R.mipmap.ic_drop_down_black);
                showCategoryPopup(nearbyCategories, 1);
                break;
        }
    }

    /**
     * type 0 means store categories and type 1 means distance options. The parameter hides the
     * field of the same name, so only the passed list is shown.
     */
    public void showCategoryPopup(List<ShopCategoryBean.DataBean> allShopCategories, int type) {
        View contentView = LayoutInflater.from(getContext()).
                inflate(R.layout.recyclerview, null);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A background drawable is set so that outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Dims the shop list while the popup is open; onDismiss restores full alpha. Both
        // dropdowns are anchored under llAllShop, whatever the type.
        recyclerView.setAlpha(0.5f);
        popupWindow.setFocusable(true);
        //弹出窗口，以指定锚点为参考定位
        popupWindow.showAsDropDown(llAllShop);
        //弹窗消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recyclerView.setAlpha(1.0f);
                llBannerLayout.setVisibility(View.VISIBLE);
                typeRecyclerview.setVisibility(View.VISIBLE);
                imgNearby.setImageResource(R.mipmap.right_go_text);
                imgAllShop.setImageResource(R.mipmap.right_go_text);
            }
        });

        RecyclerView myRecyclerView = contentView.findViewById(R.id.recyclerview);
        //设置分隔线
        myRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final LocalLivePopupTextAdapter popTextAdapter = new LocalLivePopupTextAdapter();
        myRecyclerView.setAdapter(popTextAdapter);
        popTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears any search and reloads page 1 using both filters, so the other filter's
                // last choice still applies. For example, picking "1km" (id "2") with category ""
                // sends ("", "", "2", "1", "10") after locationText.
                pageNum = 1;
                searchText = "";
                ShopCategoryBean.DataBean dataBean = popTextAdapter.getData().get(position);
                if (type == 0) {
                    tvAllShopName.setText(dataBean.getCategory_name());
                    selectedCategoryId = dataBean.getCategory_id();

                } else if (type == 1) {
                    tvNearbyName.setText(dataBean.getCategory_name());
                    nearbyCategoryId = dataBean.getCategory_id();
                }
                ((LocalLivePresenter) presenter).loadShopList(locationText, selectedCategoryId, "",
                        nearbyCategoryId, "" + pageNum, "10");
                //刷新状态
                for (int i = 0; i < popTextAdapter.getData().size(); i++) {
                    // The selected flags live on the category objects themselves, so the chosen
                    // row is still marked the next time this list is shown.
                    popTextAdapter.getData().get(i).setSelected(false);
                }
                dataBean.setSelected(true);
                popupWindow.dismiss();
            }
        });
        // Data is set last, after the click listener is in place.
        popTextAdapter.setNewData(allShopCategories);
    }

    @Override
    public void showShopList(QueryShopListBean queryShopListBean) {
        // Page 1 replaces the rows; later pages are appended.
        if (pageNum == 1) {
            shopAdapter.setNewData(queryShopListBean.getData());
            shopAdapter.loadMoreComplete();
        } else {
            shopAdapter.loadMoreComplete();
            shopAdapter.addData(queryShopListBean.getData());
        }
        // With pageCount 3: page 1 moves pageNum to 2, page 2 moves it to 3, and page 3 hits 3 >=
        // 3 and ends load-more, leaving pageNum at 3.
        if (pageNum >= queryShopListBean.getPageCount()) {
            shopAdapter.loadMoreEnd();
        } else {
            pageNum++;
        }

    }


    @Override
    public void showShopIcons(QueryShopIconListBean bean) {
        // bean.getData() is dereferenced without a check. Banner entries with empty image paths
        // are skipped, and the banner turns every 4000 ms.
        bannerIcons = bean.getData().getIconLiColl();
        //设置广告栏
        if (bannerIcons != null) {
            List<String> bannerImages = new ArrayList<>();
            for (int i = 0; i < bannerIcons.size(); i++) {
                String bannerImagePath = bannerIcons.get(i).getImagePath();
                if (!TextUtils.isEmpty(bannerImagePath)) {
                    bannerImages.add(bannerImagePath);
                }
            }
            banner.setImages(bannerImages);
            banner.setImageLoader(new GlideImageLoader());
            banner.setDelayTime(4000);
            //设置翻页的效果
            banner.setPageTransformer(true, new DepthPageTransformer());
            banner.start();
        }
        // Unlike the banner list, this list is not null-checked before the loop.
        typeIcons = bean.getData().getIconColl();
        // Holds the same filtered icons, in the same order, as the entries added to mainTypeBeans,
        // so a grid position maps back to its icon.
        final List<QueryShopIconListBean.DataBean.IconCollBean> shownIcons = new ArrayList<>();
        for (int i = 0; i < typeIcons.size(); i++) {
            QueryShopIconListBean.DataBean.IconCollBean iconCollBean = typeIcons.get(i);
            if (!TextUtils.isEmpty(iconCollBean.getIconPath())) {
                shownIcons.add(iconCollBean);
                // The grid bean carries the name and the icon path joined into one string by a
                // comma.
                mainTypeBeans.add(new MainHomeTypeBean(0, iconCollBean.getCategory_name() +
                        "," + iconCollBean.getIconPath()));
            }
        }
        // Five columns; nested scrolling is off so the grid does not scroll on its own.
        typeRecyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        typeRecyclerview.setNestedScrollingEnabled(false);
        typeAdapter = new ListMainHomeTypeAdapter(mainTypeBeans, this,1);
        typeRecyclerview.setAdapter(typeAdapter);
        //设置点击数据监听
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the type list with the tapped category's name and id, type "1", and the
                // shop rows currently loaded here, wrapped as "data".
                QueryShopIconListBean.DataBean.IconCollBean dataBean = shownIcons.get(position);
                Intent intent = new Intent(getContext(), LocalLiveTypeListActivity.class);
                intent.putExtra("categoryName", dataBean.getCategory_name());
                intent.putExtra("categoryId", dataBean.getCategory_id());
                intent.putExtra("type","1");
                List<QueryShopListBean.DataBean> show_list = shopAdapter.getData();
                QueryShopListBean queryShopListBean = new QueryShopListBean();
                queryShopListBean.setData(show_list);
                intent.putExtra("data", queryShopListBean);
                startActivity(intent);
            }
        });
    }


    @Override
    public void showShopCategories(ShopCategoryBean categories) {
        // Rewrites the received list in place: [A, B] becomes [全部店铺, A, B], with the new first
        // entry selected and its id "". The field and categories.getData() then refer to this same
        // list.
        allShopCategories = categories.getData();
        List<ShopCategoryBean.DataBean> showList = new ArrayList<>();
        ShopCategoryBean.DataBean default_category = new ShopCategoryBean.DataBean();
        default_category.setSelected(true);
        default_category.setCategory_id("");
        default_category.setCategory_name("全部店铺");
        showList.add(default_category);
        showList.addAll(allShopCategories);
        allShopCategories.clear();
        allShopCategories.addAll(showList);
    }


    /**
     * 判断定位服务是否可用
     */
    public static boolean isLocationEnabled(Context context) {
        // From API 19 the LOCATION_MODE setting is read, and a missing setting counts as off.
        // Older versions treat any non-empty allowed-providers string as on.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                return Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE)
                        != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    /**
     * Cancel runs the normal loads and turns the tip off. The positive button finishes this
     * activity and opens the system location settings without loading anything.
     */
    public void showLocationDialog(final Activity activity) {

        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("请打开定位以获取周围店铺信息！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        locationText = "未开启定位-且没有收货地址";
                        ((LocalLivePresenter) presenter).loadUserAddress();
                        ((LocalLivePresenter) presenter).loadShopIcons();
                        ((LocalLivePresenter) presenter).loadShopList(locationText, selectedCategoryId,
                                "", nearbyCategoryId, "" + pageNum, "10");
                        initNearbyCategories();
                        AppPrefs.setShowLocationTip(false);
                    }
                })
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
