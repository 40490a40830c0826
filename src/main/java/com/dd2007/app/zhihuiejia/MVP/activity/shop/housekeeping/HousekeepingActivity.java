/*
 * Shows a searchable, sortable, paged list of nearby shops and a grid of shop category icons,
 * acting as the view for a presenter that fetches icons, shops and the user's saved addresses. On
 * start it checks whether device location is on. Depending on that and a stored preference, it
 * either asks the user or picks an areaId mode and starts the first shop and icon loads. Search
 * text, sort toggles, load-more and a chosen address all call loadShops with the shared fields
 * areaId, distanceSort, salesSort and pageNum. Results come back through showShopList, which
 * replaces or appends data and advances pageNum.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.housekeeping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.localLive_HousekeepingTypeList.LocalLiveTypeListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.ReceivingAddressActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.HousekeepingAdapter;
import com.dd2007.app.zhihuiejia.adapter.ListMainHomeTypeAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MainHomeTypeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopIconListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class HousekeepingActivity extends BaseActivity implements HousekeepingContract.HousekeepingView {


    @BindView(R.id.type_recyclerview)
    RecyclerView typeRecyclerview;
    @BindView(R.id.img_imgae)
    ImageView imgImgae;
    @BindView(R.id.img_distance)
    ImageView imgDistance;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.img_sales)
    ImageView imgSales;
    @BindView(R.id.ll_sales)
    LinearLayout llSales;
    private ListMainHomeTypeAdapter typeAdapter;
    /**
     * Grid items built from iconList in the same order, so a grid position also indexes iconList;
     * showIconList appends to this list and never clears it.
     */
    List<MainHomeTypeBean> mainHomeTypes = new ArrayList<>();
    private HousekeepingAdapter housekeepingAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * The next page to request. It is reset to 1 before every fresh query and advanced only by
     * showShopList. The sort fields below hold "asc", "desc" or "", and after any sort click only
     * one of them is non-empty.
     */
    private int pageNum = 1;
    //距离排序
    private String distanceSort = "asc";
    //销量排序
    private String salesSort = "";
    //用户区域编号
    private String areaId = "";
    //店铺图标
    private List<QueryShopIconListBean.DataBean.IconCollBean> iconList;

    @Override
    protected HousekeepingPresenter createPresenter() {
        // The activity's tag is handed to the model as its request tag.
        return new HousekeepingPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_housekeeping);
        //标题栏不可见
        setTopBarVisible(false);
    }


    @Override
    protected void initView() {
        contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));


        //判断gps定位是否开启
        if (!isLocationEnabled(this)) {
            // When the tip preference is on, the dialog's buttons decide what loads; otherwise the
            // no-location fallback runs at once.
            if (AppPrefs.isShowLocationTip()) {
                showLocationDialog(this);
            } else {
                // This sentinel areaId makes the model send neither coordinates nor an area id.
                // loadUserAddress may later replace it through showAddress, which reloads page 1
                // with the real address id.
                areaId = "未开启定位-且没有收货地址";
                ((HousekeepingPresenter) presenter).loadUserAddress();
                ((HousekeepingPresenter) presenter).loadShops(areaId, "", distanceSort, salesSort, pageNum + "");
                ((HousekeepingPresenter) presenter).loadIcons();
            }
        } else {
            // An empty areaId makes the model send the device coordinates from BaseApplication.
            areaId = "";
            ((HousekeepingPresenter) presenter).loadShops(areaId, "", distanceSort, salesSort, pageNum + "");
            ((HousekeepingPresenter) presenter).loadIcons();
        }

        Glide.with(this)
                .load("https://cdn.shop.example/staticImg/banners/setshop.png")
                .into(imgImgae);

        //店铺列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        housekeepingAdapter = new HousekeepingAdapter(this);
        // Shown by the adapter whenever its data list is empty, for example when page 1 comes back
        // with no shops.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data, null);
        housekeepingAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(housekeepingAdapter);


        // The city is only a placeholder label; showAddress or showEmptyAddress overwrite it once
        // the address request finishes.
        String city = BaseApplication.getInstance().getCity();
        tvDistance.setText(city);

    }

    @Override
    protected void initListener() {
        // Requests pageNum, which showShopList has already advanced past the page last shown. The
        // search text is not passed here, only areaId and the sort fields.
        housekeepingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((HousekeepingPresenter) presenter).loadShops(areaId, "", distanceSort, salesSort, pageNum + "");
            }
        }, recyclerView);
        housekeepingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's current data list is indexed by the clicked position to find the
                // shop.
                QueryShopListBean.DataBean dataBean = housekeepingAdapter.getData().get(position);

                Bundle bundle = new Bundle();
                bundle.putString("shopId", dataBean.getId());
                // StoreInfoActivity receives the shop's id under the "shopId" key.
                openActivity(StoreInfoActivity.class, bundle);
            }
        });

        //点击软件盘
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; other editor actions fall
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1;
                    String store = etSearch.getText().toString();

                    ((HousekeepingPresenter) presenter).loadShops(areaId, store, distanceSort, salesSort, pageNum + "");
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard using the window token of the focused view after the
                    // search is sent.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        //实时输入改变搜索数据内容
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change restarts at page 1 and queries with the full current text, so
                // typing "abc" sends three requests: "a", "ab", "abc".
                pageNum = 1;
                String store = etSearch.getText().toString();
                ((HousekeepingPresenter) presenter).loadShops(areaId, store, distanceSort, salesSort, pageNum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void showIconList(QueryShopIconListBean queryShopIconListBean) {
        // Kept as a field so the grid click handler can map a position back to its category.
        iconList = queryShopIconListBean.getData().getIconColl();
        for (int i = 0; i < iconList.size(); i++) {
            QueryShopIconListBean.DataBean.IconCollBean iconCollBean = iconList.get(i);
            // Each grid item packs the category name and icon path into one comma-joined string,
            // e.g. "Cleaning,/icons/a.png".
            mainHomeTypes.add(new MainHomeTypeBean(0, iconCollBean.getCategory_name() + "," + iconCollBean.getIconPath()));
        }
        //home 模块选择
        typeRecyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        // Turning off nested scrolling lets the grid scroll together with its enclosing layout
        // instead of on its own.
        typeRecyclerview.setNestedScrollingEnabled(false);
        typeAdapter = new ListMainHomeTypeAdapter(mainHomeTypes, this, 1);
        typeRecyclerview.setAdapter(typeAdapter);
        //选择分类店铺的点击事件
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Works because mainHomeTypes was filled from iconList in the same order.
                QueryShopIconListBean.DataBean.IconCollBean iconCollBean = iconList.get(position);
                Intent intent = new Intent(getContext(), LocalLiveTypeListActivity.class);
                intent.putExtra("categoryName", iconCollBean.getCategory_name());
                intent.putExtra("categoryId", iconCollBean.getCategory_id());
                // LocalLiveTypeListActivity gets the category name, the category id and type "0".
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
    }

    /**
     * 显示附近的店铺列表
     */
    @Override
    public void showShopList(QueryShopListBean queryShopListBean) {
        // Page 1 replaces the list, so a new search or sort drops old rows; any other page appends
        // to it.
        if (pageNum == 1) {
            housekeepingAdapter.setNewData(queryShopListBean.getData());
            housekeepingAdapter.loadMoreComplete();
        } else {

            housekeepingAdapter.loadMoreComplete();
            housekeepingAdapter.addData(queryShopListBean.getData());
        }
        // With pageCount 3, the calls leave pageNum at 2, then 3. On page 3, 3 >= 3, so the
        // adapter is told no more pages remain and pageNum stays 3.
        if (pageNum >= queryShopListBean.getPageCount()) {
            housekeepingAdapter.loadMoreEnd();// 完成加载更多
        } else {
            pageNum++;
        }
    }

    @Override
    public void showAddress(UserAddressResponse.DataBean dataBean) {
        if (dataBean != null) {
            areaId = dataBean.getId();
            // Shows only the last dash-separated part of the address, e.g.
            // "Jiangsu-Suzhou-Building 5" shows "Building 5".
            String[] split = dataBean.getDetialAddress().split("-");
            tvDistance.setText(split[split.length - 1]);
            // A new areaId means a new result set, so paging restarts and the list is replaced.
            pageNum = 1;
            ((HousekeepingPresenter) presenter).loadShops(areaId, "", distanceSort, salesSort, pageNum + "");
        }
    }

    @Override
    public void showEmptyAddress() {
        // The label doubles as the tap target that opens the address picker.
        tvDistance.setText("暂无收货地址，请点击添加");
    }

    @OnClick({R.id.img_back, R.id.ll_distance, R.id.ll_sales, R.id.tv_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_distance:
                // Choosing distance resets the sales icon and clears salesSort, so only one sort
                // is ever sent.
                imgSales.setImageResource(R.mipmap.ic_price_sort);
                salesSort = "";
                // Cycles "" → "asc" → "desc" → "asc"; the icon follows the new value.
                if (distanceSort.equals("") || distanceSort.equals("desc")) {
                    imgDistance.setImageResource(R.mipmap.ic_price_sort_asc);
                    distanceSort = "asc";
                } else if (distanceSort.equals("asc")) {
                    imgDistance.setImageResource(R.mipmap.ic_price_sort_des);
                    distanceSort = "desc";
                }
                // Re-sorting restarts from page 1 with no search condition.
                pageNum = 1;
                ((HousekeepingPresenter) presenter).loadShops(areaId, "", distanceSort, salesSort, pageNum + "");
                break;
            case R.id.ll_sales:
                // Mirror of the distance case: it clears distanceSort and then cycles salesSort.
                imgDistance.setImageResource(R.mipmap.ic_price_sort);
                distanceSort = "";
                if (salesSort.equals("") || salesSort.equals("desc")) {
                    imgSales.setImageResource(R.mipmap.ic_price_sort_asc);
                    salesSort = "asc";
                } else if (salesSort.equals("asc")) {
                    imgSales.setImageResource(R.mipmap.ic_price_sort_des);
                    salesSort = "desc";
                }

                pageNum = 1;
                ((HousekeepingPresenter) presenter).loadShops(areaId, "", distanceSort, salesSort, pageNum + "");
                break;
            //选择收货地址
            case R.id.tv_distance:
                Intent intent = new Intent(this, ReceivingAddressActivity.class);
                // The request code is not checked in onActivityResult; any OK result carrying the
                // expected extras is handled.
                startActivityForResult(intent, 10001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results with no data Intent are ignored.
        if (data != null && resultCode == RESULT_OK) {
            if (data.hasExtra("userAddress")) {

                // A single picked address is routed through showAddress, which updates the label
                // and reloads page 1.
                UserAddressResponse.DataBean dataBean = (UserAddressResponse.DataBean) data.getSerializableExtra("userAddress");
                showAddress(dataBean);
            } else if (data.hasExtra("addresses")) {
                // The extra is cast without a check to a list of address beans.
                List<UserAddressResponse.DataBean> addresses = (List<UserAddressResponse.DataBean>) data.getSerializableExtra("addresses");
                // A null or empty list sets areaId to null. The model treats null like "", so the
                // next shop load uses coordinates; no reload is started here.
                if (addresses == null) {
                    areaId = null;
                } else if (addresses.isEmpty()) {
                    areaId = null;
                }
            }

        }

    }

    //判断gps定位是否开启
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;
        // KitKat and later expose a single location mode setting; older versions list the enabled
        // providers instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                //获取定位模式，最新的额定位权限管理
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting counts as location off.
                return false;
            }
            // Any mode other than off counts as on, including battery-saving and device-only
            // modes.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            //获取所有定位方式
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // On older versions, any non-empty provider list counts as location on.
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Builds and shows a two-button dialog whose buttons replace the initial loading in initView.
     * Cancel runs the no-location fallback; the other button leaves this screen for system
     * settings.
     */
    public void showLocationDialog(final Activity activity) { //在此处显示dialog让用户选择是否开启
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("请打开定位以获取周围店铺信息！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same loads as the fallback branch in initView, plus turning the tip
                        // preference off so later visits skip the dialog.
                        areaId = "未开启定位-且没有收货地址";
                        ((HousekeepingPresenter) presenter).loadUserAddress();
                        ((HousekeepingPresenter) presenter).loadShops(areaId, "", distanceSort, salesSort, pageNum + "");
                        ((HousekeepingPresenter) presenter).loadIcons();
                        AppPrefs.setShowLocationTip(false);
                    }
                })
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity finishes before the settings screen opens, so returning
                        // from settings does not come back to this screen.
                        finish();
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(i);
                        dialog.dismiss();
                    }
                }).show();
    }


}
