/*
 * Shows one points-exchange product and lets the user pick a spec, a delivery address and a
 * quantity, then either fetches freight or opens order confirmation. The presenter loads the
 * detail from the intent's item id; showGoodsDetail fills the image pager, price, HTML intro and
 * service list, then asks the presenter for the address list. showAddressList picks a default
 * address, and a freight request follows when a SKU is already selected. The SKU dialog reports
 * back through onSkuSelected with type 0 (fetch freight) or type 1 (go to goConfirmOrder). Freight
 * requests take the area id from the saved address first, then a picked area, then the app's
 * located address. Two static helpers measure the navigation bar so bottom popups sit above it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralGoodsDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.GoodsImagePagerAdapter;
import com.dd2007.app.zhihuiejia.adapter.cos.ListServiceExplainShopAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AreaDataBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralAueryItemsPreferentialBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.view.dialog.AddressSelectDialog;
import com.dd2007.app.zhihuiejia.view.dialog.IntegralSkuDialog;
import com.dd2007.app.zhihuiejia.view.dialog.ServiceExplainDialog;
import com.dd2007.app.zhihuiejia.view.c.BasePopup;
import com.dd2007.app.zhihuiejia.view.c.ParameterPopup;
import com.dd2007.app.zhihuiejia.view.sku_view.bean.SkuAttribute;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商品详情界面
 */
public class IntegralGoodsDetailsActivity extends BaseActivity
        implements IntegralGoodsDetailsContract.IntegralGoodsDetailsView,
        AddressSelectDialog.OnAddressSelectListener, IntegralSkuDialog.OnSkuSelectedListener {
    /**
     * Product image pager; its adapter and page listener are set up in initView.
     */
    @BindView(R.id.shopImages)
    ViewPager shopImages;
    @BindView(R.id.imageIndex)
    TextView imageIndex;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.shopIntro)
    TextView shopIntro;
    @BindView(R.id.destinationLayout)
    LinearLayout destinationLayout;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.freightLayout)
    LinearLayout freightLayout;
    /**
     * Shows the item's HTML introduction; hidden when the detail has none.
     */
    @BindView(R.id.shopWeb)
    WebView shopWeb;
    @BindView(R.id.specificationsLayout)
    LinearLayout specificationsLayout;
    /**
     * Label for the chosen spec values and quantity, rebuilt in onSkuSelected and cleared when a
     * detail arrives.
     */
    @BindView(R.id.selectSku)
    TextView selectSku;
    @BindView(R.id.parameterLayout)
    LinearLayout parameterLayout;
    @BindView(R.id.llCanshuHome)
    LinearLayout llCanshuHome;
    @BindView(R.id.ll_serviceExplain)
    LinearLayout llServiceExplain;
    @BindView(R.id.rv_serviceExplain)
    RecyclerView rvServiceExplain;
    @BindView(R.id.tv_convert)
    TextView tvConvert;
    @BindView(R.id.tv_shopinfono)
    TextView tvShopInfono;
    /**
     * Created in initView with one empty placeholder image, and given the real paths in
     * showGoodsDetail.
     */
    private GoodsImagePagerAdapter imageAdapter;
    /**
     * Null until showGoodsDetail runs, and onViewClicked ignores every click while it is null. It
     * also carries the selected SKU that the freight requests and goConfirmOrder read.
     */
    private ShopDetailsBean.DataBean shopDetail;
    /**
     * Kept exclusive with area: onAddressSelected clears area and onAreaSelected clears this, so
     * freight lookups use whichever was picked last.
     */
    private UserAddressResponse.DataBean defaultAddress;//默认的地址
    /**
     * Saved addresses handed to the address dialog; stays null if the list comes back empty.
     */
    private List<UserAddressResponse.DataBean> addressList;
    /**
     * Image list from the loaded detail; the page indicator divides by its size.
     */
    private List<ShopDetailsBean.DataBean.PathsBean> paths;
    /**
     * Read in onCreate, before initData uses it to load the detail.
     */
    private String itemId;
    /**
     * Region picked in the address dialog without a saved address; used for freight when
     * defaultAddress is null.
     */
    private AreaDataBean area;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter. Every later presenter call in this class casts back to
        // IntegralGoodsDetailsPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getIntent().getStringExtra("itemId");
        setContentLayout(R.layout.activity_integral_details);
    }

    protected IntegralGoodsDetailsPresenter newPresenter() {
        return new IntegralGoodsDetailsPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("兑换");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // One empty entry keeps the pager from being empty before the detail response replaces it.
        List<ShopDetailsBean.DataBean.PathsBean> images = new ArrayList<>();
        images.add(new ShopDetailsBean.DataBean.PathsBean());
        imageAdapter = new GoodsImagePagerAdapter(this, images);
        shopImages.setAdapter(imageAdapter);
        shopImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to a one-based label, e.g. page 0 of 3 paths shows
                // "1/3".
                imageIndex.setText((position + 1) + "/" + paths.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //图片点击事件
        imageAdapter.setOnImageClickListener(new GoodsImagePagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(List<ShopDetailsBean.DataBean.PathsBean> images, int index) {
                // ImageShowActivity receives the full image list, the tapped index and the
                // "image_list" flag set to "image".
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", (Serializable) images);
                bundle.putInt("position", index);
                bundle.putString("image_list", "image");
                openActivity(ImageShowActivity.class, bundle);
            }
        });


    }

    @Override
    protected void initData() {
        // Read up front, but used only when the intent has no "itemId" extra.
        IntegralAueryItemsPreferentialBean.DataBean dataBean = (IntegralAueryItemsPreferentialBean.DataBean) getIntent()
                .getSerializableExtra("IntegralData");
        // The "itemId" extra takes precedence over "IntegralData". With neither extra, nothing is
        // loaded and shopDetail stays null, so clicks are ignored.
        if (getIntent().hasExtra("itemId")) {
            ((IntegralGoodsDetailsPresenter) presenter).loadGoodsDetail(itemId, "6");
        } else if (getIntent().hasExtra("IntegralData")) {
            ((IntegralGoodsDetailsPresenter) presenter).loadGoodsDetail(dataBean.getItemId(), "6");
        }
    }


    @OnClick({R.id.destinationLayout, R.id.specificationsLayout, R.id.selectSku, R.id.parameterLayout,
            R.id.ll_serviceExplain, R.id.tv_convert})
    public void onViewClicked(View view) {
        // Each action needs the loaded detail, so clicks before the response do nothing.
        if (shopDetail == null) {
            return;
        }
        // Only the parameter case sets this; it is shown after the switch.
        BasePopup popup = null;
        switch (view.getId()) {
            case R.id.destinationLayout:
                AddressSelectDialog.AddressSelectDialogBuilder dialogBuilder;
                // Reopens the dialog on the previously picked area if there is one; otherwise it
                // starts from the default saved address.
                if (area != null) {
                    dialogBuilder = new AddressSelectDialog.AddressSelectDialogBuilder(this)
                            .setAddresses(addressList)
                            .setArea(area);
                } else {
                    dialogBuilder = new AddressSelectDialog.AddressSelectDialogBuilder(this)
                            .setAddresses(addressList)
                            .setAddress(defaultAddress);
                }
                // This activity receives the result through onAddressSelected or onAreaSelected.
                dialogBuilder.setListener(this).create().show();
                break;
            case R.id.ll_serviceExplain:
                List<ShopDetailsBean.DataBean.ServiceExplainBean> serviceExplain = shopDetail.getServiceExplain();
                // An empty list would still open the dialog, though showGoodsDetail hides this
                // entry in that case.
                if (serviceExplain == null) {
                    return;
                }
                ServiceExplainDialog.Builder serviceExplainDialog = new ServiceExplainDialog.Builder(this).setServiceExplains(serviceExplain);
                serviceExplainDialog.create().show();
                break;
            case R.id.specificationsLayout:
                if (shopDetail == null) {
                    return;
                }
                // An item with no spec list can't be bought, so a "商品不可售" failure is shown instead
                // of the SKU dialog.
                if (shopDetail.getSpecList() == null || shopDetail.getSpecList().isEmpty()) {
                    showFailure("商品不可售");
                    return;
                }
                // Location precedence: saved address, then picked area, then the app's located
                // address. In that last case areaId is the location text with hyphens removed, and
                // addressName stays "".
                String areaId = "";
                String addressName = "";
                if (defaultAddress != null) {
                    areaId = defaultAddress.getAreaId();
                    addressName = defaultAddress.getDetialAddress().replaceAll("-", "");
                } else if (area != null) {
                    areaId = area.getId();
                    addressName = area.getFullName().replaceAll("-", "");
                } else {
                    areaId = BaseApplication.getInstance().getAddress().replaceAll("-", "");
                }
                // Mode 0 makes the dialog report back with type 0, which only refreshes freight.
                IntegralSkuDialog.Builder builder = new IntegralSkuDialog.Builder(this,
                        shopDetail, 0, areaId, addressName);
                builder.setListener(this);
                builder.build().show();
                break;
            case R.id.parameterLayout:
                // Item parameters go into a bottom popup, shown after the switch.
                popup = new ParameterPopup(this, shopDetail.getParam());
                break;

            case R.id.tv_convert:
                if (shopDetail == null) {
                    return;
                }
                // Same availability check as the spec entry: exchanging needs at least one spec.
                if (shopDetail.getSpecList() == null || shopDetail.getSpecList().isEmpty()) {
                    showFailure("商品不可售");
                    return;
                }
                String areaid = "";
                String addressname = "";
                if (defaultAddress != null) {
                    areaid = defaultAddress.getAreaId();
                    addressname = defaultAddress.getDetialAddress().replaceAll("-", "");
                } else if (area != null) {
                    areaid = area.getId();
                    addressname = area.getFullName().replaceAll("-", "");
                } else {
                    areaid = BaseApplication.getInstance().getAddress().replaceAll("-", "");
                }
                // Mode 1 makes onSkuSelected continue to goConfirmOrder instead of fetching
                // freight.
                IntegralSkuDialog.Builder builder2 = new IntegralSkuDialog.Builder(this,
                        shopDetail, 1, areaid, addressname);
                builder2.setListener(this);
                builder2.build().show();
                break;

        }

        if (popup != null) {
            // Disables clipping and places the popup at the bottom of the window, lifted by the
            // navigation bar height so the bar does not cover it; the offset is 0 when no bar is
            // detected.
            popup.setClippingEnabled( false);
            popup.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, getNavigationBarHeight(this));
        }
    }


    /**
     * Stores the chosen quantity on the SKU, makes it the detail's selected SKU, and updates the
     * label before branching on type.
     */
    @Override
    public void onSkuSelected(ShopDetailsBean.DataBean.SpecSkuBean specSku, int num, int type) {
        //数量修改
        specSku.setItemNum(num);
        shopDetail.setSelectSku(specSku);
        //数量拼接
        List<String> values = specSku.getSpec();
        // Joins the spec values with full-width commas and appends the count, e.g. ["红色","XL"]
        // with 2 gives "红色，XL，2件".
        StringBuilder skuInfo = new StringBuilder();
        for (String value : values) {
            skuInfo.append(value).append("，");
        }
        skuInfo.append(num).append("件");
        selectSku.setText(skuInfo.toString());
        if (shopDetail.getSelectSku() != null) {
            // Type 0 sends a single-item freight request; any other type hands off to
            // goConfirmOrder, which acts only on type 1.
            if (type == 0) {//type=0获取运费
                AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
                addOrderItemsBean.setItemNum(shopDetail.getSelectSku().getItemNum() + "");
                addOrderItemsBean.setItemId(shopDetail.getSelectSku().getSkuInfo());
                // Takes the first entry of the comma-separated distribution types, e.g. "1,2"
                // gives "1".
                addOrderItemsBean.setDistributionType(shopDetail.getDistributionType().split(",")[0]);
                List<AddOrderItemsBean> orderItemsBeanList = new ArrayList<>();
                orderItemsBeanList.add(addOrderItemsBean);
                // Same location precedence as the click handler, so freight is priced for the
                // address the label shows.
                if (defaultAddress != null) {
                    ((IntegralGoodsDetailsPresenter) presenter).loadFreight(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(orderItemsBeanList), "6");
                } else if (area != null) {
                    ((IntegralGoodsDetailsPresenter) presenter).loadFreight(area.getId(), GsonUtils2.getInstance().toJson(orderItemsBeanList), "6");
                } else {
                    // With no saved address or area, freight is requested only when the app
                    // location is not the "无法获取定位" text.
                    if (!TextUtils.equals("无法获取定位", BaseApplication.getInstance().getAddress())) {
                        ((IntegralGoodsDetailsPresenter) presenter).loadFreight(BaseApplication.getInstance().getAddress().replaceAll("-", ""),
                                GsonUtils2.getInstance().toJson(orderItemsBeanList), "6");
                    }
                }
            } else {
                //提交订单从商品详情中进入
                goConfirmOrder(type);
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showGoodsDetail(ShopDetailsBean.DataBean data) {
        // Stored before validation; on failure the view stays unfilled and the address list is not
        // requested.
        this.shopDetail = data;
        if (shopDetail == null || TextUtils.isEmpty(shopDetail.getItemName())) {
            ToastUtils.showShort("获取详情失败！");
            return;
        }
        // Reports an analytics event whose "param" value is a JSON object holding the user id and
        // goods id.
        UserBean userBean = BaseApplication.getCurrentUser();
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("userId", userBean.getUserId());
        mapParam.put("goodId", shopDetail.getItemId());
        String json = GsonUtils2.getInstance().toJson(mapParam);
        Map<String, Object> map = new HashMap<>();
        map.put("param", json);
        MobclickAgent.onEventObject(getContext(), "1edzuseh900r102hn4n6312wuuap", map);
        // Real image paths replace the placeholder, and the indicator resets to the first page.
        paths = shopDetail.getPaths();
        imageAdapter.setImages(paths);
        imageIndex.setText("1/" + paths.size());
        // Price reads as points plus cash, e.g. 100 points and price 9.9 give "100" + the
        // configured points name + " + 9.9元".
        price.setText(shopDetail.getExchangeIntegral() + AppPrefs.getIntegralName() + " + " + shopDetail.getPrice() + "元");
        shopIntro.setText(shopDetail.getItemName());
        selectSku.setText("");

        //商品来源
        String source = shopDetail.getSource();
        // The parameter entry is hidden when the source is empty or "02".
        if (TextUtils.isEmpty(source) || source.equals("02")) {
            llCanshuHome.setVisibility(View.GONE);
        } else {
            llCanshuHome.setVisibility(View.VISIBLE);
        }

        // Without an HTML intro, a text placeholder shows instead of the WebView. The HTML loads
        // with a null base URL as UTF-8.
        String itemInfo = shopDetail.getNappintroduction();
        if (TextUtils.isEmpty(itemInfo)) {
            tvShopInfono.setVisibility(View.VISIBLE);
            shopWeb.setVisibility(View.GONE);
        } else {
            tvShopInfono.setVisibility(View.GONE);
            shopWeb.setVisibility(View.VISIBLE);
            shopWeb.loadDataWithBaseURL(null, itemInfo, "text/html", "utf-8", null);
        }

        List<ShopDetailsBean.DataBean.ServiceExplainBean> serviceExplain = shopDetail.getServiceExplain();
        // The service entry is hidden when the list is null or empty, so the click handler only
        // sees non-empty lists.
        if (serviceExplain == null || serviceExplain.isEmpty()) {
            llServiceExplain.setVisibility(View.GONE);
        } else {
            llServiceExplain.setVisibility(View.VISIBLE);
            List<ShopDetailsBean.DataBean.ServiceExplainBean> serviceExplainData = new ArrayList<>();
            //最多只显示6个服务说明
            for (int i = 0; i < serviceExplain.size(); i++) {
                if (i < 6) {
                    serviceExplainData.add(serviceExplain.get(i));
                }
            }
            ListServiceExplainShopAdapter explainShopAdapter = new ListServiceExplainShopAdapter();
            rvServiceExplain.setLayoutManager(new GridLayoutManager(this, 3));
            rvServiceExplain.setAdapter(explainShopAdapter);
            explainShopAdapter.setNewData(serviceExplainData);
        }

        //获取地址列表
        ((IntegralGoodsDetailsPresenter) presenter).loadAddressList();
    }

    @Override
    public void showError() {
        // Keeps the top bar visible with a back button and a generic title, so the user can leave
        // after a failed load.
        topBar.setVisibility(View.VISIBLE);
        setTopTitle("商品详情");
        setLeftButtonImage(R.mipmap.ic_back_black);
    }

    @Override
    public void showAddressList(List<UserAddressResponse.DataBean> addresses) {
        // Uses the first entry flagged defaultAddress == 1; if none is flagged, the first entry is
        // used.
        if (addresses != null && addresses.size() > 0) {
            boolean ctrl = false;
            for (UserAddressResponse.DataBean next : addresses) {
                if (next.getDefaultAddress() == 1) {//默认地址
                    ctrl = true;
                    defaultAddress = next;
                    break;
                }
            }
            //没有默认地址默认使用第一条地址
            if (!ctrl) {
                defaultAddress = addresses.get(0);
            }
            addressList = addresses;
            // The label ends up with the detailed address, since that text is set last.
            if (defaultAddress != null) {
                address.setText(defaultAddress.getAreaName());
                address.setText(defaultAddress.getDetialAddress());
            }
        } else {
            // With no saved addresses, the label shows the app's located address text.
            address.setText(BaseApplication.getInstance().getAddress());
        }

        //获取运费
        if (shopDetail.getSelectSku() != null) {
            AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
            addOrderItemsBean.setItemNum(shopDetail.getSelectSku().getItemNum() + "");
            addOrderItemsBean.setItemId(shopDetail.getSelectSku().getSkuInfo());
            addOrderItemsBean.setDistributionType(shopDetail.getDistributionType().split(",")[0]);
            List<AddOrderItemsBean> orderItemsBeanList = new ArrayList<>();
            orderItemsBeanList.add(addOrderItemsBean);
            // Saved addresses use the default address's area id; otherwise the app location with
            // hyphens removed, unless it is "无法获取定位". A picked area is not consulted here.
            if (addresses != null && addresses.size() > 0) {
                if (defaultAddress != null && shopDetail.getSelectSku() != null) {
                    ((IntegralGoodsDetailsPresenter) presenter).loadFreight(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(orderItemsBeanList), "6");
                }
            } else {
                if (!TextUtils.equals("无法获取定位", BaseApplication.getInstance().getAddress())) {
                    ((IntegralGoodsDetailsPresenter) presenter).loadFreight(BaseApplication.getInstance().getAddress().replaceAll("-", ""),
                            GsonUtils2.getInstance().toJson(orderItemsBeanList), "6");
                }
            }
        }
    }

    /**
     * 提交订单从商品详情中进入
     *
     * @param type
     */
    public void goConfirmOrder(int type) {
        // Only type 1 builds an order; any other type does nothing.
        if (type == 1) {
            // Builds one shop entry holding one item from the selected SKU, carrying the shop's
            // points cost alongside the SKU price and quantity.
            List<CosOrderShopBean> cosOrderShopBeans = new ArrayList<>();
            CosOrderShopBean cosOrderShopBean = new CosOrderShopBean();
            cosOrderShopBean.setShopName(shopDetail.getShopName());
            cosOrderShopBean.setShopId(shopDetail.getShopId());
            cosOrderShopBean.setExchangeIntegral(shopDetail.getExchangeIntegral());
            List<CosOrderShopItemsBean> item = new ArrayList<>();
            CosOrderShopItemsBean itemsBean = new CosOrderShopItemsBean();
            ShopDetailsBean.DataBean.SpecSkuBean selectSku = shopDetail.getSelectSku();
            itemsBean.setItemId(selectSku.getSkuInfo());
            itemsBean.setItemPrice(selectSku.getPrice());
            itemsBean.setItemPath(selectSku.getImagePath());
            itemsBean.setItemNum(selectSku.getItemNum());
            itemsBean.setActivityType(shopDetail.getActivityType() + "");
            itemsBean.setSource(shopDetail.getSource());
            itemsBean.setDelivery(selectSku.getSelectDistribution());
            List<SkuAttribute> attributes = selectSku.getAttributes();
            // Joins attributes as "key:value" with commas and drops the trailing comma, e.g. 颜色/红
            // and 尺码/XL give "颜色:红,尺码:XL". No attributes give "".
            String x = "";
            for (SkuAttribute attribute : attributes) {
                x += attribute.getKey() + ":" + attribute.getValue() + ",";
            }
            if (TextUtils.isEmpty(x)) {
                itemsBean.setItemType(x);
            } else {
                itemsBean.setItemType(x.substring(0, x.length() - 1));
            }
            itemsBean.setItemInfo(shopDetail.getItemName());
            item.add(itemsBean);
            cosOrderShopBean.setItems(item);
            cosOrderShopBeans.add(cosOrderShopBean);
            Bundle bundle = new Bundle();
            // Only a saved address is forwarded; a picked area is not passed to the confirmation
            // screen.
            if (defaultAddress != null) {
                bundle.putSerializable("defaultAddresses", defaultAddress);
            }
            bundle.putSerializable("shopList", (Serializable) cosOrderShopBeans);
            // Marks the order with activity type "6", the same value passed to the detail and
            // freight calls.
            bundle.putSerializable("activityType", "6");
            openActivity(ConfirmOrdersNewActicvity.class, bundle);
        }
    }

    @Override
    public void onAddressSelected(UserAddressResponse.DataBean address) {
        //选择地址后，重新获取运费价格
        this.defaultAddress = address;
        // Clearing area makes later lookups use this saved address. The label shows its area name.
        area = null;
        this.address.setText(defaultAddress.getAreaName());
        //重新获取运费信息
        if (shopDetail.getSelectSku() != null) {
            AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
            addOrderItemsBean.setItemNum(shopDetail.getSelectSku().getItemNum() + "");
            addOrderItemsBean.setItemId(shopDetail.getSelectSku().getSkuInfo());
            addOrderItemsBean.setDistributionType(shopDetail.getDistributionType().split(",")[0]);
            List<AddOrderItemsBean> orderItemsBeanList = new ArrayList<>();
            orderItemsBeanList.add(addOrderItemsBean);
            ((IntegralGoodsDetailsPresenter) presenter).loadFreight(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(orderItemsBeanList), "6");
        }
    }

    @Override
    public void onAreaSelected(AreaDataBean area) {
        this.area = area;
        // Clearing the saved address makes later lookups and the dialog fall back to this area.
        defaultAddress = null;
        address.setText(area.getFullName());
        //重新获取运费信息
        if (shopDetail.getSelectSku() != null) {
            AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
            addOrderItemsBean.setItemNum(shopDetail.getSelectSku().getItemNum() + "");
            addOrderItemsBean.setItemId(shopDetail.getSelectSku().getSkuInfo());
            addOrderItemsBean.setDistributionType(shopDetail.getDistributionType().split(",")[0]);
            List<AddOrderItemsBean> orderItemsBeanList = new ArrayList<>();
            orderItemsBeanList.add(addOrderItemsBean);
            ((IntegralGoodsDetailsPresenter) presenter).loadFreight(area.getId(), GsonUtils2.getInstance().toJson(orderItemsBeanList), "6");
        }
    }

    /**
     * 根据Activity获取底部虚拟键盘的高度
     *
     * @return 返回虚拟键盘的高度值，
     */
    public static int getNavigationBarHeight(Context context) {
        // Stays 0 unless a bar is detected and the system dimen "navigation_bar_height" resolves;
        // getIdentifier returns 0 when it is absent.
        int navigationBarHeight = 0;
        if (isNavigationBarShown(context)) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }
        // Logs the measured height in pixels through the error log channel.
        LogUtil.error("虚拟键盘高度" + navigationBarHeight);
        return navigationBarHeight;
    }

    /**
     * 判断Activity是否有底部虚拟NavigationBar
     *
     * @return true表示有, false表示没有
     */
    public static boolean isNavigationBarShown(Context context) {
        boolean result = false;
        // Detection depends on the manufacturer string, with a separate check for "HUAWEI" and
        // "Xiaomi".
        String manufacturer = DeviceUtils.getManufacturer();
        if (TextUtils.equals(manufacturer, "HUAWEI")) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // Any gap between real and usable display size counts as a bar, e.g. real height 2340
            // against usable 2244 gives true.
            result = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else if (TextUtils.equals(manufacturer, "Xiaomi")) {
            // Assumes an on-screen bar when the device has neither a permanent menu key nor a back
            // key.
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            result = !hasMenuKey && !hasBackKey;
        } else {
            // getRealSize needs API 17. Only heights are compared, so a bar along the side, which
            // changes width alone, reads as false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Point sizePoint = new Point();
                Point realSizePoint = new Point();
                Display display = wm.getDefaultDisplay();
                display.getSize(sizePoint);
                display.getRealSize(realSizePoint);
                result = realSizePoint.y != sizePoint.y;
            } else {
                // Before API 17, falls back to the same hardware-key test used for Xiaomi.
                boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                result = !hasMenuKey && !hasBackKey;
            }
        }
        return result;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void showResult(JsonUtils result) {
    }
}
