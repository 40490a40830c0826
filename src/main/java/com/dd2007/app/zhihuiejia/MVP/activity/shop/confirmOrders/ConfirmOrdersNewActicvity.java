/*
 * Runs the order confirmation screen for shop purchases: it shows the shop list from the intent,
 * gets a delivery address, asks the presenter for server-side amounts, lets the user pick a shop
 * or platform discount, then submits the order and opens payment. Control runs from initView
 * through showShopList to address loading, then showDefaultAddress to requestOrderAmount, then
 * showOrderAmount, which replaces the adapter data with the server's beans. Every discount change
 * rebuilds the request from the adapter's current data through refreshOrderPrice. The address, the
 * last amount response (orderAmountData), ptDiscountId and cartIds are shared between these steps.
 * The payment outcome arrives as an AppPayResultEvent on the EventBus; the handler opens the next
 * screen and closes this one.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.cosPayResult.CosPayResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.ReceivingAddressActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.ConfirmOrdersAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CountOrderAmountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.MoneyUtils;
import com.dd2007.app.zhihuiejia.view.dialog.AddressConfirmDialog;
import com.dd2007.app.zhihuiejia.view.c.BasePopup;
import com.dd2007.app.zhihuiejia.view.c.DiscountPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrdersNewActicvity extends BaseActivity implements ConfirmOrdersContract.ConfirmOrdersView {

    @BindView(R.id.ll_receiveAddress)
    LinearLayout llReceiveAddress;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_number)
    TextView tvReceiveNumber;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_totalCount)
    TextView tvTotalCount;
    @BindView(R.id.tv_commodityMoney)
    TextView tvCommodityMoney;
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.btn_pay)
    TextView btnPay;

    @BindView(R.id.ll_ptDiscountsWay)
    LinearLayout llPtDiscountsWay;
    @BindView(R.id.tv_ptDiscounts)
    TextView tvPtDiscounts;
    @BindView(R.id.tv_recordFreight)
    TextView tvRecordFreight;
    @BindView(R.id.tv_recordDiscountPrice)
    TextView tvRecordDiscountPrice;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Null until an address is shown. While it is null, the pay button refuses to submit and
     * refreshOrderPrice sends no amount request.
     */
    private UserAddressResponse.DataBean address;
    ConfirmOrdersAdapter adapter;
    /**
     * Holds the payable amount as text. showOrderAmount sets it from recordPayPrice and
     * showPayInfo overwrites it with the presenter's value before passing it to the payment
     * screen.
     */
    String payMoney = "0";

    /**
     * Filled from the "shopList" intent extra. After the first amount response the adapter holds
     * the server's shop list instead, and later code reads the adapter rather than this field.
     */
    List<CosOrderShopBean> shopList;
    /**
     * showDefaultAddress resets cartIds to "" and the pay button appends item cart ids to it; an
     * empty value selects the direct-buy submission. cartJson is rebuilt from the adapter data
     * before each request.
     */
    String cartIds,cartJson;

    /**
     * Delays finish() after a payment result so the screen opened by the result handler starts
     * first.
     */
    Handler delayHandler = new Handler();
    /**
     * Only "6" changes behaviour here: the exchange hint, the adapter mode and the total text with
     * integral plus cash.
     */
    String activityType = "";//活动类型，"6"为兑换商品
    //平台优惠数据
    private CountOrderAmountResponse.DataBean orderAmountData;
    /**
     * "" means no platform discount has been chosen yet and "-1" means one was explicitly removed.
     * showOrderAmount uses any other value to re-apply the choice to each fresh response, because
     * that response replaces orderAmountData.
     */
    private String ptDiscountId = "";

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter, which a subclass may override to supply another
        // presenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_confirm_orders);
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断，注册过了就不在注册
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that a destroyed screen stops receiving
        // AppPayResultEvent.
        EventBus.getDefault().unregister(this);
    }

    protected ConfirmOrdersPresenter newPresenter() {
        return new ConfirmOrdersPresenter(tag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("确认订单");
        setLeftButtonImage(R.mipmap.ic_back_black);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //判断活动类型
        if (getIntent().hasExtra("activityType")) {
            // A missing extra leaves activityType as "", so the equals checks below still run
            // safely.
            activityType = getIntent().getStringExtra("activityType");
            switch (activityType) {
                case "6": {
                    //兑换商品不支持退货
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("注：" + AppPrefs.getIntegralName() + "兑换商品暂不支持退换");
                }
                break;
            }
        }

        // The adapter gets the extra constructor argument 1 only for exchange orders.
        if (activityType.equals("6")) {
            //兑换商品
            adapter = new ConfirmOrdersAdapter(this, 1);
        } else {
            adapter = new ConfirmOrdersAdapter(this);
        }
        mRecyclerView.setAdapter(adapter);

        //确认订单集合
        if (getIntent().hasExtra("shopList")) {
            // Unchecked cast: the extra must be a serializable List of CosOrderShopBean. Without
            // the extra the adapter stays empty and no address or amount request is made.
            shopList = (List<CosOrderShopBean>) getIntent().getSerializableExtra("shopList");
            // Besides showing the list, this starts the address load, which in turn triggers the
            // first amount request.
            showShopList(shopList);
            llReceiveAddress.setEnabled(true);
            ivSelectAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread, so the UI calls below are allowed. On success it opens the result
     * screen with the record id and money. Otherwise it shows the state text and opens the order
     * list with show_num 0. In both cases it finishes this screen after 800 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void AppPayResult(AppPayResultEvent event) {
        if (event.isSuccess()) {
            //成功支付
            startPayResultActivity(event.isSuccess(), event.getRecordId(), event.getMoney());
        } else {
            //未完成支付
            showFailure(event.getState());

            Bundle bundle = new Bundle();
            bundle.putInt("show_num", 0);
            openActivity(OrderTypeNewActivity.class, bundle);
        }
        //关闭确认订单页面
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 800);
    }

    /**
     * Packs the result flag, amount text and record id into extras for the pay result screen.
     */
    private void startPayResultActivity(boolean isSuccess, String recordId, String money) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("pay_result", isSuccess);
        bundle.putString("money", money);
        bundle.putString("recordId", recordId);
        openActivity(CosPayResultActivity.class, bundle);
    }


    /**
     * Relies on the adapter created in initView. It may first show a dialog asking the user to
     * pick the address again, then wires the per-shop discount row.
     */
    @Override
    protected void initListener() {
        //带有区域编码时，提示重新选择收货地址
        if (getIntent().hasExtra("addresses_areaId")
                && !getIntent().getStringExtra("addresses_areaId").equals("")) {
            AddressConfirmDialog.Builder builder = new AddressConfirmDialog.Builder(getContext());
            builder.setListener(new AddressConfirmDialog.Listener() {
                @Override
                public void onResult(String districtCode) {
                    Intent intent = new Intent(getContext(), ReceivingAddressActivity.class);
                    intent.putExtra("NewAddress", "");
                    // Shares request code 10001 with the address row. onActivityResult reads only
                    // the returned extras and never the request code.
                    ConfirmOrdersNewActicvity.this.startActivityForResult(intent, 10001);
                }
            });
            builder.build().show();
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the activity's adapter field, which is the same adapter that dispatches
                // this click.
                CosOrderShopBean shop = ConfirmOrdersNewActicvity.this.adapter.getData().get(position);

                //将不使用优惠的模型也添加进
                ArrayList<PreferentialListBean> listDiscounts = new ArrayList<>();

                //店铺优惠集合
                if (shop.getPreferentialList() != null) {
                    listDiscounts.addAll(shop.getPreferentialList());
                }
                // The blank bean stands for "no discount" and is always the last entry, after the
                // shop's own offers.
                listDiscounts.add(new PreferentialListBean());

                // Finds the current choice for the popup. Example: offers A and B plus the blank
                // make size 3; a discount id equal to B's id gives index 1, "-1" gives index 2,
                // and an unmatched id leaves 0.
                int index = 0;
                for (int i = 0; i < listDiscounts.size(); i++) {
                    if (shop.getDiscountId().equals(listDiscounts.get(i).getId())) {
                        index = i;
                    } else if (shop.getDiscountId().equals("-1")) {
                        index = listDiscounts.size() - 1;
                    }
                }

                // Only the discount row of a shop item opens a popup; other child views are
                // ignored.
                if (view.getId() == R.id.ll_DiscountsWay) {
                    //选择店铺优惠
                    BasePopup popup = new DiscountPopup(getContext(), listDiscounts, false, index);
                    ((DiscountPopup) popup).setListener(new DiscountPopup.DiscountSelectListener() {
                        @Override
                        public void onDiscountSelected(PreferentialListBean discount) {
                            // A chosen offer is stored on the shop, and the platform discount is
                            // switched off because the two exclude each other.
                            if (discount != null) {
                                shop.setDiscountId(discount.getId());
                                shop.setMarketDiscountId(discount.getCouponId());

                                //使用了店铺优惠，那么平台优惠就不能使用
                                ptDiscountId = "-1";
                                // Shop and platform discounts exclude each other. "-1" is the
                                // "none" marker that the submit and refresh code check before
                                // building ptDiscountJson. orderAmountData is only updated once it
                                // has been loaded.
                                if (orderAmountData != null) {
                                    orderAmountData.setPtDiscountId("-1");
                                    orderAmountData.setPtMarketDiscountId("-1");
                                    orderAmountData.setPtShopId("-1");
                                    orderAmountData.setPtPreferentialType("-1");
                                }

                            } else {
                                // A null selection clears this shop's discount with the "-1"
                                // marker.
                                shop.setDiscountId("-1");
                                shop.setMarketDiscountId("-1");
                            }
                            // Redraws only this row, then asks the server to recompute amounts
                            // with the new discount ids.
                            ConfirmOrdersNewActicvity.this.adapter.notifyItemChanged(position);
                            //刷新订单金额
                            refreshOrderPrice();
                            popup.dismiss();
                        }
                    });
                    popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    /**
     * Dispatches clicks on three targets: the address row, the platform discount row and the pay
     * button.
     */
    @OnClick({R.id.ll_receiveAddress, R.id.ll_ptDiscountsWay, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_receiveAddress:
                // Unlike the dialog path, this opens the address list without the "NewAddress"
                // extra.
                Intent intent = new Intent(this, ReceivingAddressActivity.class);
                startActivityForResult(intent, 10001);
                break;
            case R.id.ll_ptDiscountsWay:
                // The platform row does nothing until amounts have loaded and the server offers at
                // least one platform discount.
                if (orderAmountData == null) {
                    return;
                }
                if (orderAmountData.getPtPreferentialList().isEmpty()) {
                    return;
                }

                //将不使用优惠的模型也添加进
                ArrayList<PreferentialListBean> ListDiscounts = new ArrayList<>();
                //平台优惠集合
                if (orderAmountData != null) {
                    ListDiscounts.addAll(orderAmountData.getPtPreferentialList());
                }
                ListDiscounts.add(new PreferentialListBean());

                // Same lookup as the shop popup. "-1" selects the trailing blank entry and an
                // unmatched id leaves index 0.
                int index = 0;
                for (int i = 0; i < ListDiscounts.size(); i++) {
                    if (orderAmountData.getPtDiscountId().equals(ListDiscounts.get(i).getId())) {
                        index = i;
                    } else if (orderAmountData.getPtDiscountId().equals("-1")) {
                        index = ListDiscounts.size() - 1;
                    }
                }
                //平台优惠
                BasePopup popup1 = new DiscountPopup(getContext(), ListDiscounts, false, index);
                ((DiscountPopup) popup1).setListener(new DiscountPopup.DiscountSelectListener() {
                    @Override
                    public void onDiscountSelected(PreferentialListBean discount) {
                        if (discount != null) {
                            // Keeping the id in ptDiscountId lets showOrderAmount restore the
                            // label and pt* fields after the refresh replaces orderAmountData.
                            ptDiscountId = discount.getId();
                            orderAmountData.setPtDiscountId(discount.getId());
                            orderAmountData.setPtMarketDiscountId(discount.getCouponId());
                            orderAmountData.setPtShopId(discount.getShopId());
                            orderAmountData.setPtPreferentialType("" + discount.getPreferentialType());
                            tvPtDiscounts.setText(discount.getPreferentialName());

                            for (CosOrderShopBean shopBean : adapter.getData()) {
                                //使用了平台优惠，那么店铺优惠就不能使用
                                shopBean.setDiscountId("-1");
                                shopBean.setMarketDiscountId("-1");
                            }

                        } else {
                            ptDiscountId = "-1";
                            orderAmountData.setPtDiscountId("-1");
                            orderAmountData.setPtMarketDiscountId("-1");
                            orderAmountData.setPtShopId("-1");
                            orderAmountData.setPtPreferentialType("-1");
                            tvPtDiscounts.setText("不使用平台优惠劵");
                        }
                        // Every shop row may have lost its discount, so the whole list is redrawn
                        // rather than one item.
                        adapter.notifyDataSetChanged();
                        //刷新订单金额
                        refreshOrderPrice();
                        popup1.dismiss();
                    }
                });
                popup1.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_pay:
                // Submission needs an address; its id is sent with the order.
                if (address == null) {
                    showFailure("请选择收货地址");
                    return;
                }
                // Blocks repeated taps while submitting. In the code shown it is re-enabled only
                // when no item can be submitted.
                btnPay.setEnabled(false);

                //提交的商品
                List<AddOrderItemsBean> itemsBeans = new ArrayList<>();
                //买家留言和店铺的id
                ArrayMap<String, String> map = new ArrayMap<>();
                List<AddOrderItemsBean> shopList = new ArrayList<>();
                String msg = "";

                for (CosOrderShopBean shopBean : adapter.getData()) {
                    if (shopBean.getBuyerMessage() != null) {
                        map.put(shopBean.getShopId(), shopBean.getBuyerMessage());
                    }
                    AddOrderItemsBean shopItem = new AddOrderItemsBean(shopBean.getShopId(), shopBean.getBuyerMessage());
                    shopList.add(shopItem);

                    List<CosOrderShopItemsBean> list = shopBean.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        CosOrderShopItemsBean itemsBean = list.get(i);
                        // Items carrying error text in msgX are left out of the order. Only the
                        // last such text is kept, and it is shown if nothing remains to submit.
                        if (TextUtils.isEmpty(itemsBean.getMsgX())) {
                            //不存在错误提示直接提交
                            AddOrderItemsBean items = new AddOrderItemsBean();
                            items.setItemNum("" + itemsBean.getItemNum());
                            items.setItemId(itemsBean.getItemId());
                            items.setDistributionType(itemsBean.getDelivery());
                            items.setDiscountId(shopBean.getDiscountId());
                            items.setMarketDiscountId(shopBean.getMarketDiscountId());

                            if (!TextUtils.isEmpty(itemsBean.getId())) {
                                //拼接购物车id
                                cartIds += itemsBean.getId();
                                items.setCartId(itemsBean.getId());
                            }
                            //是否有拼团Id传参
                            if (getIntent().hasExtra("JoinAssembleId")) {
                                String joinAssembleId = getIntent().getStringExtra("JoinAssembleId");
                                if (joinAssembleId != null) {
                                    items.setJoinAssembleId(joinAssembleId);
                                }
                            }
                            items.setActivityType(itemsBean.getActivityType());
                            itemsBeans.add(items);
                        } else {
                            msg = itemsBean.getMsgX();
                        }
                    }
                }
                //如果itemsBeans等于空，等于弹出错误信息
                if (itemsBeans.isEmpty()) {
                    btnPay.setEnabled(true);
                    showFailure(msg);
                    return;
                }

                cartJson = GsonUtils2.getInstance().toJson(itemsBeans);

                //平台优惠
                String ptDiscountJson = "";
                // ptDiscountJson stays "" unless amounts have loaded and a platform discount other
                // than "-1" is selected. It is then a one-element JSON list.
                if (orderAmountData != null) {
                    if (orderAmountData.getPtDiscountId() != null && !orderAmountData.getPtDiscountId().equals("-1")) {
                        List<AddOrderItemsBean> itemsList = new ArrayList<>();
                        AddOrderItemsBean items = new AddOrderItemsBean();
                        items.setDiscountId(orderAmountData.getPtDiscountId());
                        items.setMarketDiscountId(orderAmountData.getPtMarketDiscountId());
                        items.setShopId(orderAmountData.getPtShopId());
                        items.setPreferentialType(orderAmountData.getPtPreferentialType());
                        itemsList.add(items);
                        ptDiscountJson = GsonUtils2.getInstance().toJson(itemsList);
                    }
                }

                //购买家留言
                String messageJson = "";
                // Stays "" when no shop has a buyer message, so no empty JSON object is sent.
                if (!map.isEmpty()) {
                    messageJson = GsonUtils2.getInstance().toJson(map);
                }

                Log.e("买家留言", "map：" + messageJson);
                Log.e("买家留言", "map：" + map);

                // With no cart ids the items go as the first argument of submitOrderDirect.
                // Otherwise submitOrder receives "" first and the item JSON in fifth position.
                if (TextUtils.isEmpty(cartIds)) {
                    //直接购买方式提交订单,请求数据
                    ((ConfirmOrdersPresenter) presenter).submitOrderDirect(cartJson, messageJson, ptDiscountJson, address.getId(), "");
                } else {
                    //购物车购买方式提交订单,请求数据
                    ((ConfirmOrdersPresenter) presenter).submitOrder("", messageJson, ptDiscountJson, address.getId(), cartJson, "");
                }
                break;
        }
    }

    /**
     * 跳转支付页面
     */
    @Override
    public void showPayInfo(String payMoney, String recordId) {
        //实例化payMoney参数
        this.payMoney = payMoney;
        //封装数据
        PayMapBean bean = new PayMapBean();
        // Builds the payment request for the portal screen: the order-payment endpoint and
        // parameters that include recordId as mainIds.
        bean.setUrl(ApiEndpoints.ShopOrderEndpoints.paymentOrder);
        HashMap<String, String> params = new HashMap<>();
        // Fixed literal values passed through as they are.
        params.put("payScence", "2");
        params.put("typePay", "3");
        params.put("mainIds", recordId);

        // With home data the user is sent as userType "0" with house, property and company fields;
        // without it only userType "1" is added.
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
        if (dataBean != null) {
            // Joins the house, building, unit and property names with no separator into one
            // display name.
            String propertyName = dataBean.getHouseName() + dataBean.getBuildingName() + dataBean.getUnitName() + dataBean.getPropertyName();
            params.put("houseId", dataBean.getHouseId());
            params.put("houseName", dataBean.getHouseName());
            params.put("propertyId", dataBean.getPropertyId());
            params.put("propertyName", propertyName);
            params.put("companyId", dataBean.getWycompanyId());
            params.put("companyName", dataBean.getWycompanyName());
            params.put("userType", "0");
            params.put("branchCompanyId", dataBean.getBranchCompanyId());
        } else {
            params.put("userType", "1");
        }
        bean.setMap(params);

        // Opened for result with 20001. onActivityResult reacts only to address extras, so this
        // request is handled there only if the result carries them.
        Intent intent = new Intent(this, AppPayAndPayTypePortalActivity.class);
        //参数
        intent.putExtra("map_bean", bean);
        intent.putExtra("payMoney", this.payMoney);
        intent.putExtra("payState", "payElectricCost");
        startActivityForResult(intent, 20001);

    }

    /**
     * 展示商品数据
     */
    private void showShopList(List<CosOrderShopBean> shopList) {
        // Computes local totals until the server answers. Example: 2 items at price "12.5" and 1
        // at "3" give 28 items-worth of money as 2×12.5 + 1×3 = 28 and a count of 3. Commodity and
        // total show the same sum for now.
        double totalMoney = 0, unitPrice = 0;
        int totalCount = 0;
        for (int i = 0; i < shopList.size(); i++) {
            List<CosOrderShopItemsBean> itemList = shopList.get(i).getItems();
            for (int j = 0; j < itemList.size(); j++) {
                CosOrderShopItemsBean itemsBean = itemList.get(j);
                // itemPrice must parse as a number, otherwise Double.valueOf throws.
                unitPrice = MoneyUtils.multiply(itemsBean.getItemNum(), Double.valueOf(itemsBean.getItemPrice()));
                totalMoney = MoneyUtils.add(totalMoney, unitPrice);
                totalCount += itemsBean.getItemNum();
            }
        }
        tvTotalCount.setText("共" + totalCount + "件");
        tvCommodityMoney.setText("¥" + MoneyUtils.format(totalMoney));
        tvTotalMoney.setText("¥" + MoneyUtils.format(totalMoney));

        adapter.setNewData(shopList);

        //收货地址处理
        if (getIntent().hasExtra("defaultAddresses")) {
            address = (UserAddressResponse.DataBean) getIntent().getSerializableExtra("defaultAddresses");
            showDefaultAddress(address);
        } else {
            ((ConfirmOrdersPresenter) presenter).requestDefaultAddress();
        }
    }

    /**
     * 默认收货地址
     */
    @Override
    public void showDefaultAddress(UserAddressResponse.DataBean address) {
        // Stores and shows the address, then rebuilds the item JSON from the adapter and requests
        // amounts for it. Every address change therefore recomputes freight and discounts.
        this.address = address;
        tvReceiveName.setText(address.getName());
        tvReceiveNumber.setText(address.getMobile());
        tvReceiveAddress.setVisibility(View.VISIBLE);
        tvReceiveAddress.setText(address.getDetialAddress());

        //请求订单支付的参数
        String ptDiscountJson = "";
        // Resetting cartIds here gives the pay button an empty string to append to after an
        // address has been set.
        cartIds = "";
        cartJson = "";
        List<AddOrderItemsBean> itemsBeans = new ArrayList<>();
        List<CosOrderShopBean> shopList = adapter.getData();
        for (int i = 0; i < shopList.size(); i++) {
            CosOrderShopBean shopBean = shopList.get(i);

            List<CosOrderShopItemsBean> list = shopBean.getItems();
            for (int j = 0; j < list.size(); j++) {
                CosOrderShopItemsBean itemsBean = list.get(j);
                AddOrderItemsBean items = new AddOrderItemsBean();
                items.setItemNum("" + itemsBean.getItemNum());
                items.setItemId(itemsBean.getItemId());
                items.setDistributionType(itemsBean.getDelivery());
                items.setActivityType("" + itemsBean.getActivityType());
                items.setDiscountId(shopBean.getDiscountId());

                if (!TextUtils.isEmpty(itemsBean.getId())) {
                    items.setCartId(itemsBean.getId());
                }
                itemsBeans.add(items);
            }
        }
        cartJson = GsonUtils2.getInstance().toJson(itemsBeans);

        //平台优惠
        if (orderAmountData != null) {
            if (orderAmountData.getPtDiscountId() != null && !orderAmountData.getPtDiscountId().equals("-1")) {
                List<AddOrderItemsBean> itemsList = new ArrayList<>();
                AddOrderItemsBean items = new AddOrderItemsBean();
                items.setDiscountId(orderAmountData.getPtDiscountId());
                items.setMarketDiscountId(orderAmountData.getPtMarketDiscountId());
                items.setShopId(orderAmountData.getPtShopId());
                items.setPreferentialType(orderAmountData.getPtPreferentialType());
                itemsList.add(items);
                ptDiscountJson = GsonUtils2.getInstance().toJson(itemsList);
            }
        }

        //请求订单金额切账单数据
        ((ConfirmOrdersPresenter) presenter).requestOrderAmount(cartJson, ptDiscountJson, address.getId());
    }

    /**
     * 订单金额和订单账单
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void showOrderAmount(CountOrderAmountResponse response) {
        // Pairs server shops and items with the adapter's by position, so both lists must share
        // order and the server's lists must be no longer. Example: server shop 0, item 1 receives
        // the cart id of local shop 0, item 1, so later requests still carry cartId.
        if (response.getData() != null) {
            orderAmountData = response.getData();
            List<CosOrderShopBean> list1 = adapter.getData();
            List<CosOrderShopBean> list2 = orderAmountData.getShopList();
            int totalCount = 0;
            for (int i = 0; i < list2.size(); i++) {
                CosOrderShopBean shopBean1 = list2.get(i);
                CosOrderShopBean shopBean2 = list1.get(i);

                List<CosOrderShopItemsBean> list3 = shopBean1.getItems();
                List<CosOrderShopItemsBean> list4 = shopBean2.getItems();

                for (int j = 0; j < list3.size(); j++) {
                    CosOrderShopItemsBean itemsBean3 = list3.get(j);
                    CosOrderShopItemsBean itemsBean4 = list4.get(j);
                    totalCount += itemsBean3.getItemNum();
                    if (!TextUtils.isEmpty(itemsBean4.getId())) {
                        itemsBean3.setId(itemsBean4.getId());
                    }
                }
            }

            // From here on the adapter holds the server's beans, and discount changes act on them.
            adapter.setNewData(list2);
            tvTotalCount.setText("共" + totalCount + "件");
            tvRecordFreight.setText("+¥" + orderAmountData.getRecordFreight());
            tvRecordDiscountPrice.setText("-¥" + orderAmountData.getRecordDiscountPrice());
            tvCommodityMoney.setText("¥" + orderAmountData.getRecordItemTotal());
            // Exchange orders show integral plus cash, e.g. 100 followed by the integral name and
            // "+￥5.00"; other orders show cash only.
            if (activityType.equals("6")) {
                tvTotalMoney.setText(orderAmountData.getExchangeIntegral() + AppPrefs.getIntegralName() + "+￥" + orderAmountData.getRecordPayPrice());
            } else {
                tvTotalMoney.setText("¥" + orderAmountData.getRecordPayPrice());
            }

            payMoney = String.valueOf(orderAmountData.getRecordPayPrice());

            //平台优惠劵集合
            if (orderAmountData.getPtPreferentialList().isEmpty()) {
                llPtDiscountsWay.setVisibility(View.GONE);
            } else {
                llPtDiscountsWay.setVisibility(View.VISIBLE);
                // A real earlier choice is re-applied from the matching entry of the new list. If
                // no entry matches, the server's pt* values stay and the label is left unchanged.
                if (!ptDiscountId.isEmpty() && !ptDiscountId.equals("-1")) {
                    //平台优惠
                    for (PreferentialListBean discountBean : orderAmountData.getPtPreferentialList()) {
                        if (ptDiscountId.equals(discountBean.getId())) {
                            tvPtDiscounts.setText(discountBean.getPreferentialName());

                            orderAmountData.setPtDiscountId(discountBean.getId());
                            orderAmountData.setPtMarketDiscountId(discountBean.getCouponId());
                            orderAmountData.setPtShopId(discountBean.getShopId());
                            orderAmountData.setPtPreferentialType("" + discountBean.getPreferentialType());
                        }
                    }
                } else {
                    //不使用
                    tvPtDiscounts.setText("不使用平台优惠劵");
                }
            }
        } else {
            // Without data, a message is shown only when the response state is false.
            if (!response.isState()) {
                showFailure(response.getMsg());
            }
        }
    }

    /**
     * Rebuilds the item JSON from the adapter's current discount ids and requests new amounts. It
     * leaves cartIds untouched and sends nothing while no address is set.
     */
    public void refreshOrderPrice() {
        //提交的商品
        List<AddOrderItemsBean> itemsBeans = new ArrayList<>();

        List<CosOrderShopBean> shopList = adapter.getData();
        for (int i = 0; i < shopList.size(); i++) {
            CosOrderShopBean shopBean = shopList.get(i);
            List<CosOrderShopItemsBean> list = shopBean.getItems();
            for (int j = 0; j < list.size(); j++) {
                CosOrderShopItemsBean itemsBean = list.get(j);
                AddOrderItemsBean items = new AddOrderItemsBean();
                items.setItemNum("" + itemsBean.getItemNum());
                items.setItemId(itemsBean.getItemId());
                items.setDistributionType(itemsBean.getDelivery());
                items.setDiscountId(shopBean.getDiscountId());
                items.setActivityType(itemsBean.getActivityType());

                if (!TextUtils.isEmpty(itemsBean.getId())) {
                    items.setCartId(itemsBean.getId());
                }
                itemsBeans.add(items);
            }
        }
        cartJson = GsonUtils2.getInstance().toJson(itemsBeans);

        //平台优惠
        String ptDiscountJson = "";
        // Without an address only cartJson is refreshed; the request waits for showDefaultAddress.
        if (this.address != null) {
            if (orderAmountData != null) {
                if (orderAmountData.getPtDiscountId() != null && !orderAmountData.getPtDiscountId().equals("-1")) {
                    List<AddOrderItemsBean> itemsList1 = new ArrayList<>();
                    AddOrderItemsBean items = new AddOrderItemsBean();
                    items.setDiscountId(orderAmountData.getPtDiscountId());
                    items.setMarketDiscountId(orderAmountData.getPtMarketDiscountId());
                    items.setShopId(orderAmountData.getPtShopId());
                    items.setPreferentialType(orderAmountData.getPtPreferentialType());
                    itemsList1.add(items);
                    ptDiscountJson = GsonUtils2.getInstance().toJson(itemsList1);
                }
            }
            //请求订单金额切账单数据
            ((ConfirmOrdersPresenter) presenter).requestOrderAmount(cartJson, ptDiscountJson, address.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with data are handled, and they are routed by their extras
        // rather than by request code.
        super.onActivityResult(requestCode, resultCode, data);
        //收货地址回传
        if (data != null && resultCode == RESULT_OK) {
            if (data.hasExtra("userAddress")) {
                // A chosen address is shown through showDefaultAddress, which also refreshes the
                // amounts.
                UserAddressResponse.DataBean address = (UserAddressResponse.DataBean) data.getSerializableExtra("userAddress");
                showDefaultAddress(address);
            } else if (data.hasExtra("addresses")) {
                // A null or empty address list clears the address, so paying is blocked until one
                // is chosen; a non-empty list changes nothing here.
                List<UserAddressResponse.DataBean> list = (List<UserAddressResponse.DataBean>) data.getSerializableExtra("addresses");
                if (list == null) {
                    address = null;
                    tvReceiveName.setText("暂无收货地址，请添加收货地址");
                    tvReceiveNumber.setText("");
                    tvReceiveAddress.setText("");
                    tvReceiveAddress.setVisibility(View.GONE);
                } else if (list.isEmpty()) {
                    address = null;
                    tvReceiveName.setText("暂无收货地址，请添加收货地址");
                    tvReceiveNumber.setText("");
                    tvReceiveAddress.setText("");
                    tvReceiveAddress.setVisibility(View.GONE);
                }
            }
        }
    }
}
