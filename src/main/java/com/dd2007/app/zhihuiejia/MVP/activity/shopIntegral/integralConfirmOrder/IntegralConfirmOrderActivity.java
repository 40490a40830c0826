/*
 * Confirms a points-exchange order. initView reads the serialized shopList extra and shows locally
 * computed totals. It then gets a delivery address, either from the defaultAddresses extra or by
 * asking the presenter to load one. Each time an address is set, showAddress rebuilds the item
 * list as JSON in orderJson and requests a calculation, and showOrderInfo replaces the totals and
 * payMoney with the server's figures. Pressing pay submits a new order with the selected address,
 * or goes straight to the pay portal once mainIds is set. The pay outcome comes back as an
 * AppPayResultEvent on the EventBus, after which the screen closes.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConfirmOrder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.cosPayResult.CosPayResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.ReceivingAddressActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.OrdersItemAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderInfoResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.MoneyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralConfirmOrderActivity extends BaseActivity implements IntegralConfirmOrderContract.ConfirmOrderView {

    /**
     * The presenter is an IntegralConfirmOrderPresenter, which is why later calls cast presenter
     * to that type.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected IntegralConfirmOrderPresenter createPresenter() {
        return new IntegralConfirmOrderPresenter(tag);
    }

    @BindView(R.id.ivSelectAddress)
    ImageView ivSelectAddress;
    @BindView(R.id.tvReceiveName)
    TextView tvReceiveName;
    @BindView(R.id.tvReceiveNumber)
    TextView tvReceiveNumber;
    @BindView(R.id.tvReceiveAddress)
    TextView tvReceiveAddress;
    @BindView(R.id.ll_receiveAddress)
    LinearLayout llReceiveAddress;
    @BindView(R.id.ordersView)
    RecyclerView ordersView;
    @BindView(R.id.tvCommodityMoney)
    TextView tvCommodityMoney;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvRecordFreight)
    TextView tvRecordFreight;
    /**
     * Selected delivery address. While it is null, the pay button refuses to create an order and
     * recalculateOrder requests no calculation.
     */
    private UserAddressResponse.DataBean receiveAddress;

    /**
     * Amount handed to the pay portal. It starts at "0" and is replaced by showOrderInfo with the
     * server's recordPayPrice, and again by showSubmitResult.
     */
    String payMoney = "0";
    /**
     * Built during field initialisation on the main thread, so the delayed finish in AppPayResult
     * runs on the main thread.
     */
    Handler handler = new Handler();

    List<CosOrderInfoBean> shopList;
    OrdersItemAdapter ordersAdapter;
    /**
     * The pay button creates a new order only while this is null.
     */
    private CosOrderListResponse.DataBean orderData;
    /**
     * Order id(s) from a submitted order. Once non-empty, the pay button skips creation and
     * reopens payment with the stored payMoney.
     */
    private String mainIds;
    String orderJson;//在下单之前先保存addOrderItems字段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_integral_confirm_order);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it the bus keeps this destroyed
        // activity as a subscriber and still delivers pay results to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBar(this);//永远添加在initView第一行方法,必须实现事件绑定
        // From here on, AppPayResult receives pay outcomes posted to the default bus.
        EventBus.getDefault().register(this);
        setTopTitle("确认订单");
        setLeftButtonImage(R.mipmap.ic_back_black);
        ordersView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's data is the source for every order JSON body built in showAddress,
        // recalculateOrder and the pay button.
        ordersAdapter=new OrdersItemAdapter(true,this,1);
        ordersView.setAdapter(ordersAdapter);
        // Without the shopList extra, no summary is shown and no address is looked up.
        if (getIntent().hasExtra("shopList")){
            shopList = (List<CosOrderInfoBean>) getIntent().getSerializableExtra("shopList");
            showOrderSummary(shopList);
            // Address picking is enabled only when items were passed in.
            llReceiveAddress.setEnabled(true);
            ivSelectAddress.setVisibility(View.VISIBLE);
        }

    }

    /**
     * MAIN mode runs this on the main thread whatever thread posted the event, so the UI calls
     * below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppPayResult(AppPayResultEvent event) {
        if (event.isSuccess()){
            showPayResult(event.isSuccess(),event.getRecordId(),event.getMoney());
        }else {
            // On failure the state text is shown and the order list screen opens with show_num 0.
            showError(event.getState());
            Bundle bundle = new Bundle();
            bundle.putInt("show_num", 0);
            openActivity(OrderTypeNewActivity.class, bundle);
        }

        // Both branches close this screen 800 ms later, leaving the opened result or order screen
        // on top.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },800);
    }

    //展示支付结果页面
    private void showPayResult(boolean isSuccess, String recordId, String money) {
        Bundle b=new Bundle();
        b.putBoolean("pay_result",isSuccess);
        b.putString("money",money);
        b.putString("recordId",recordId);
        openActivity(CosPayResultActivity.class,b);
    }



    @OnClick({R.id.ll_receiveAddress, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_receiveAddress:
                //        选择收货地址
                startActivityForResult(new Intent(this, ReceivingAddressActivity.class),10001);
                break;

            case R.id.btn_pay:
                // An empty mainIds means no order has been submitted from this screen yet.
                if (TextUtils.isEmpty(mainIds)){
                    //判断是创建主订单还是继续付款
                    if (orderData==null){
                        //创建积分兑换订单是否必须选择收货地址
                        if (receiveAddress==null){
                            showFailure("请选择收货地址");
                            return;
                        }
                        //创建积分兑换订单数据格式
                        List<AddOrderItemsBean> orderData=new ArrayList<>();
                        // Walks every shop and its items and keeps only items with an empty msg.
                        // For example, a shop with item A (no msg) and item B (msg set) yields one
                        // entry, for A. joinAssembleId is always sent empty.
                        List<CosOrderInfoBean> list = ordersAdapter.getData();
                        for (int q = 0; q < list.size(); q++) {
                            CosOrderInfoBean orderInfoBean = list.get(q);
                            List<CosOrderInfoBean.ItemsBean> items = list.get(q).getItems();
                            for (int c = 0; c < items.size(); c++) {
                                CosOrderInfoBean.ItemsBean cartsBean = items.get(c);
                                if (TextUtils.isEmpty(cartsBean.getMsg())){
                                    AddOrderItemsBean bean=new AddOrderItemsBean();
                                    bean.setItemNum(cartsBean.getItemNum()+"");
                                    bean.setItemId(cartsBean.getItemId());//总订单用itemId
                                    bean.setDistributionType(orderInfoBean.getSelectDistributionType());
                                    bean.setDiscountId(orderInfoBean.getDiscountId());
                                    bean.setMarketDiscountId(orderInfoBean.getMarketDiscountId());
                                    bean.setJoinAssembleId("");
                                    bean.setActivityType(orderInfoBean.getActivityType());
                                    orderData.add(bean);
                                }
                            }
                        }
                        // The body is kept in the field. showAddress and recalculateOrder overwrite it
                        // with a body that includes every item.
                        orderJson = GsonUtils2.getInstance().toJson(orderData);
                        ((IntegralConfirmOrderPresenter)presenter).submitOrder(orderJson,receiveAddress.getId());

                    }
                }else {
                    // Pays for the order already created, using the payMoney stored earlier.
                    payByMainIds(mainIds);
                }
                break;
        }
    }


    /**
     * 使用主订单id支付
     *
     * @param mainIds 主订单id
     */
    public void payByMainIds(String mainIds) {
        // Reuses showSubmitResult, which reassigns mainIds and payMoney to the values they already
        // hold.
        showSubmitResult(payMoney, mainIds);
    }


    @Override
    public void showSubmitResult(String recordPayPrice, String mainIds) {
        // Stored so that a later pay press reuses this order instead of submitting a new one.
        this.mainIds = mainIds;
        payMoney = recordPayPrice;
        PayMapBean payMapBean = new PayMapBean();
        payMapBean.setUrl(ApiEndpoints.ShopOrderEndpoints.paymentOrder);
        HashMap<String, String> map = new HashMap<>();
        // payScence and typePay are the same fixed strings for every payment from this screen.
        map.put("payScence", 2 + "");
        map.put("typePay", "3");

        map.put("mainIds", this.mainIds);


        // With home data, the map carries house, property and company fields and userType 0.
        // Without it, only userType 1 is added to the fixed fields.
        UserHomeBean.DataBean bean = BaseApplication.getHomeData();
        if (bean != null) {
            // The four names are joined with no separator, so house "A", building "1", unit "2"
            // and property "P" give "A12P".
            String name = bean.getHouseName() + bean.getBuildingName() + bean.getUnitName() + bean.getPropertyName();
            map.put("houseId", bean.getHouseId());
            map.put("houseName", bean.getHouseName());
            map.put("propertyId", bean.getPropertyId());
            map.put("propertyName", name);
            map.put("companyId", bean.getWycompanyId());
            map.put("companyName", bean.getWycompanyName());
            map.put("userType", "0");
            map.put("branchCompanyId", bean.getBranchCompanyId());
        } else
            map.put("userType", "1");
        payMapBean.setMap(map);
        // The pay outcome is taken from AppPayResultEvent; onActivityResult reacts only to address
        // extras.
        startActivityForResult(new Intent(this, AppPayAndPayTypePortalActivity.class).putExtra("map_bean", payMapBean)
                .putExtra("payMoney", payMoney).putExtra("payState", "payElectricCost"), 20001);
    }

    @SuppressLint("SetTextI18n")
    private void showOrderSummary(List< CosOrderInfoBean > shopList) {
        // Builds a local preview before any server calculation. itemNum and itemPrice × itemNum
        // are summed over every item with MoneyUtils, so 2 × 9.50 plus 1 × 3.00 gives a count of 3
        // and a total of 22.00. itemPrice must be a numeric string for Double.valueOf.
        double totalPrice = 0;
        int totalCount = 0;
        String unit="";
        for (int i = 0; i < shopList.size(); i++) {
            List<CosOrderInfoBean.ItemsBean> itemsBeans = shopList.get(i).getItems();
            for (int j = 0; j <itemsBeans.size() ; j++) {
                CosOrderInfoBean.ItemsBean bean = itemsBeans.get(j);
                totalCount += bean.getItemNum();
                totalPrice = MoneyUtils.add(totalPrice, MoneyUtils.multiply(Double.valueOf(bean.getItemPrice()), bean.getItemNum()));
                // unit keeps only the last item's exchangeIntegral, not a sum, and it prefixes the
                // total shown below.
                unit = bean.getExchangeIntegral();
            }
        }

        tvTotalCount.setText("共"+totalCount +"件");
        tvCommodityMoney.setText("￥"+MoneyUtils.format(totalPrice));
        tvTotalMoney.setText(unit+ AppPrefs.getIntegralName()+"+￥"+MoneyUtils.format(totalPrice));
        ordersAdapter.setNewData(shopList);

        // The defaultAddresses extra is used when present; otherwise the presenter is asked to
        // load the user's addresses.
        if (getIntent().hasExtra("defaultAddresses")){
            receiveAddress = (UserAddressResponse.DataBean) getIntent().getSerializableExtra("defaultAddresses");
            showAddress(receiveAddress);
        }else {
            //            获取地址列表：defaultAddresses
            ((IntegralConfirmOrderPresenter)presenter).loadUserAddress();
        }
    }


    @Override
    public void showAddress(UserAddressResponse.DataBean address) {
        // Also reached from onActivityResult. Every call replaces the address and requests a fresh
        // calculation.
        this.receiveAddress = address;
        tvReceiveName.setText(address.getName());
        tvReceiveNumber.setText(address.getMobile());
        tvReceiveAddress.setVisibility(View.VISIBLE);
        tvReceiveAddress.setText(address.getDetialAddress());
        orderJson = "";
        //为了计算邮费
        List<AddOrderItemsBean> orderData=new ArrayList<>();
        List<CosOrderInfoBean> list = ordersAdapter.getData();
        for (int q = 0; q < list.size(); q++) {
            CosOrderInfoBean orderInfoBean = list.get(q);
            List<CosOrderInfoBean.ItemsBean> items = list.get(q).getItems();
            for (int c = 0; c < items.size(); c++) {
                CosOrderInfoBean.ItemsBean cartsBean = items.get(c);
                // Unlike the pay-button body, this one adds cartId when the item has an id, leaves
                // marketDiscountId and joinAssembleId unset, and turns activityType into a string
                // by concatenation.
                AddOrderItemsBean bean=new AddOrderItemsBean();
                bean.setItemNum(cartsBean.getItemNum()+"");
                bean.setItemId(cartsBean.getItemId());//总订单用itemId
                bean.setDistributionType(orderInfoBean.getSelectDistributionType());
                bean.setActivityType(orderInfoBean.getActivityType() + "");
                bean.setDiscountId(orderInfoBean.getDiscountId());
                if (!TextUtils.isEmpty(cartsBean.getId()))
                bean.setCartId(cartsBean.getId());
                orderData.add(bean);
            }
        }
        orderJson=GsonUtils2.getInstance().toJson(orderData);
        Log.d("AAAAA", orderJson + ":结算：");
        //获取某个地址并计算
        ((IntegralConfirmOrderPresenter)presenter).calculateOrder(orderJson,address.getId());

    }


    //本页方法从showAddress中调用calculateOrder后，正确返回，计算运费
    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderInfo(CosOrderInfoResponse bean) {
        // A reply with null data leaves the local totals and payMoney unchanged.
        if (bean.getData() != null) {
            CosOrderInfoResponse.DataBean data = bean.getData();
            List<CosOrderInfoBean> shopList = data.getShopList();
            //使用自定义的act数据覆盖返回的
            List<CosOrderInfoBean> temp = ordersAdapter.getData();
            int totalCount = 0;
            // Adapter entries and response shops are paired by position, so the response must list
            // at least as many shops as the adapter, in the same order.
            for (int i = 0; i < temp.size(); i++) {
                CosOrderInfoBean orderInfoBean = temp.get(i);
                CosOrderInfoBean shopItem = shopList.get(i);
                // Source and activityType are copied from the local list because the response list
                // replaces the adapter data below.
                shopItem.setSource(orderInfoBean.getSource());
                shopItem.setActivityType(orderInfoBean.getActivityType());
                //默认值处理
                String dt = orderInfoBean.getDistributionType();
                if (!TextUtils.isEmpty(dt)) {
                    // distributionType is a comma-separated list. When nothing is selected yet,
                    // its first entry becomes the selection on both lists, so "a,b" selects "a".
                    String[] dts = dt.split(",");

                    String type = orderInfoBean.getSelectDistributionType();
                    if (TextUtils.isEmpty(type)) {
                        orderInfoBean.setSelectDistributionType(dts[0]);
                        shopItem.setSelectDistributionType(dts[0]);
                    }
                }

                List<CosOrderInfoBean.ItemsBean> items = shopItem.getItems();
                for (int j = 0; j <items.size() ; j++) {
                    CosOrderInfoBean.ItemsBean cartsBean = items.get(j);
                    // Only items with an empty msg are counted, the same items the pay button
                    // orders.
                    if (TextUtils.isEmpty(cartsBean.getMsg())){
                        totalCount += cartsBean.getItemNum();
                    }
                }

            }

            // The response list becomes the adapter data, so later JSON bodies are built from it.
            ordersAdapter.setNewData(shopList);
            Log.d("AAAAA", shopList.get(0) + "确认订单的结算返回数据");
            tvTotalCount.setText("共"+totalCount +"件");
            tvRecordFreight.setText("+¥" + data.getRecordFreight());
            tvCommodityMoney.setText("￥"+data.getRecordItemTotal());
            String unit = data.getExchangeIntegral();
            tvTotalMoney.setText(unit+ AppPrefs.getIntegralName()+"+￥"+data.getRecordPayPrice());
            // From here, the pay portal receives the server's recordPayPrice.
            this.payMoney = String.valueOf(data.getRecordPayPrice());
        }
    }

    @Override
    public void recalculateOrder() {
        List<AddOrderItemsBean> orderData=new ArrayList<>();
        List<CosOrderInfoBean> list = ordersAdapter.getData();
        for (int q = 0; q < list.size(); q++) {
            CosOrderInfoBean orderInfoBean = list.get(q);
            List<CosOrderInfoBean.ItemsBean> items = list.get(q).getItems();
            for (int c = 0; c < items.size(); c++) {
                CosOrderInfoBean.ItemsBean cartsBean = items.get(c);
                AddOrderItemsBean bean=new AddOrderItemsBean();
                bean.setItemNum(cartsBean.getItemNum()+"");
                bean.setItemId(cartsBean.getItemId());//总订单用itemId
                bean.setDistributionType(orderInfoBean.getSelectDistributionType());
                bean.setDiscountId(orderInfoBean.getDiscountId());
                bean.setActivityType(orderInfoBean.getActivityType());
                if (!TextUtils.isEmpty(cartsBean.getId()))
                    bean.setCartId(cartsBean.getId());
                orderData.add(bean);
            }
        }

        orderJson=GsonUtils2.getInstance().toJson(orderData);
        if (receiveAddress!=null)
            ((IntegralConfirmOrderPresenter)presenter).calculateOrder(orderJson,receiveAddress.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, and the current address is kept.
        if (data==null ||resultCode!=RESULT_OK)
            return;

        // A single chosen address goes through showAddress; an addresses list is only checked for
        // being null or empty.
        if (data.hasExtra("userAddress")) {
            UserAddressResponse.DataBean address = (UserAddressResponse.DataBean) data
                    .getSerializableExtra("userAddress");
            showAddress(address);
        }else if (data.hasExtra("addresses")){
            List<UserAddressResponse.DataBean> addresses = (List<UserAddressResponse.DataBean>) data
                    .getSerializableExtra("addresses");
            // A null list and an empty list both clear the selection and show the no-address
            // prompt; a non-empty list changes nothing.
            if (addresses == null) {
                receiveAddress = null;
                tvReceiveName.setText("暂无收货地址，请添加收货地址");
                tvReceiveNumber.setText("");
                tvReceiveAddress.setText("");
                tvReceiveAddress.setVisibility(View.GONE);
            } else {
                if (addresses.isEmpty()) {
                    receiveAddress = null;
                    tvReceiveName.setText("暂无收货地址，请添加收货地址");
                    tvReceiveNumber.setText("");
                    tvReceiveAddress.setText("");
                    tvReceiveAddress.setVisibility(View.GONE);
                }
            }
        }
    }


}
