/*
 * Shows a paged list of shop orders for one order type, loading pages through OrderListPresenter
 * and rendering them in a ListOrderNewAdapter inside a pull-to-refresh layout. Tapping an order
 * button stores that order in selectedOrder. The tap then opens another screen, shows a
 * confirmation dialog, or asks the presenter for data; the matching callback (showCouponOrders,
 * showJudgeGroupFinish, showCustomerService and others) continues the flow using that same
 * selectedOrder. EventBus events only set needRefresh, and the actual reload happens on the next
 * onResume, when the fragment becomes visible, or in refreshOrders. Payment flows build a
 * PayMapBean and start the pay portal for a result with request code 20001.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.order_list_new;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.consumerCode.ConsumerCodeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders.OrderDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate.IssueEvaluateActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfoNew.LogisticsInfoNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.ListOrderNewAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderCouponOrderListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CustomMessageData;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.JudgeGroupFinishBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.view.dialog.CancelOrderDialog;
import com.dd2007.app.zhihuiejia.view.dialog.CancelReasonDialog;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for CancelReasonDialog and for the receive and complete
 * ConfirmDialogs, so those dialogs call back into onReasonSelected and onConfirm, which both act
 * on selectedOrder.
 */
public class OrderListNewFragment extends BaseFragment implements OrderListContract.OrderListView, CancelReasonDialog.OnReasonSelectListener, ConfirmDialog.ConfirmDialogListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;

    private String type;
    private ListOrderNewAdapter adapter;
    private String shopPhone;
    private View rootView;
    /**
     * Set on every child-button tap; presenter callbacks that arrive later read whichever order
     * was tapped last.
     */
    CosOrderListResponse.DataBean selectedOrder;
    /**
     * One-based page number; each full reload resets it to 1, and the load-more listener
     * increments it before requesting the next page.
     */
    int pageNum = 1;
    /**
     * Becomes true once setUserVisibleHint runs after the view exists, so onViewCreated does not
     * repeat the first toggleLoad(true).
     */
    private boolean hasVisibilityChanged;
    /**
     * True while toggleLoad(true) was the last toggle, so toggleLoad(false) runs only on a
     * shown-to-hidden change.
     */
    private boolean isShown;

    private Thread waitThread;
    private Activity hostActivity;
    /**
     * Set by the EventBus subscribers and cleared by showOrderList and refreshOrders; onResume and
     * setUserVisibleHint reload page 1 while it is true.
     */
    boolean needRefresh = false;

    /**
     * Any message posted here opens the consumer-code dialog, which shows only if dialogImage is
     * set.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showMessageDialog("确认消费码");
        }
    };
    private AlertDialog alertDialog;
    /**
     * Static, so every instance of this fragment shares the same image.
     */
    private static Bitmap dialogImage;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter3();
    }

    /**
     * The type goes into the arguments because onCreateView reads it back with getArguments(),
     * which returns null for a fragment created without arguments.
     */
    public static OrderListNewFragment newInstance(String type) {
        OrderListNewFragment fragment = new OrderListNewFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before the view exists there is no adapter to load into, so visibility changes are
        // ignored until onCreateView has run.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser && needRefresh) {
            pageNum = 1;
            ((OrderListPresenter) presenter).loadOrderList(pageNum, type);
        }
        // Example: hidden to visible calls toggleLoad(true) and sets isShown; visible to hidden
        // then cancels in-flight requests; a second hidden call does nothing because isShown is
        // already false.
        hasVisibilityChanged = true;
        if (isVisibleToUser) {
            toggleLoad(true);
            isShown = true;
        } else {
            if (isShown) {
                toggleLoad(false);
                isShown = false;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept across view recreation, so the list and its scroll state are
        // reused instead of inflated again.
        if (rootView == null)
            //缓存view
            rootView = inflater.inflate(R.layout.activity_recyclerview_smartrefresh, container, false);
        // A cached root can still be attached to the previous container, and Android refuses to
        // add a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);

        // Read before initRecyclerView because the first loadOrderList call there already needs
        // the type.
        type = getArguments().getString("type");

        // Order matters: initRecyclerView creates the adapter that initData dereferences to attach
        // its listeners.
        initRecyclerView();
        initData();

        // Paging is driven by the adapter's load-more listener, so SmartRefreshLayout is used only
        // for pull-to-refresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // onCreateView can run again on the same instance while the registration from the first
        // run is still active until onDestroy, and EventBus throws if a subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers a fragment that was already visible before its view existed, where no later
        // setUserVisibleHint call would trigger the first toggle.
        if (!hasVisibilityChanged && getUserVisibleHint()) {
            toggleLoad(true);
            isShown = true;
        }
    }

    private void initRecyclerView() {
        // hostActivity is assigned in onAttach, which runs before onCreateView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter = new ListOrderNewAdapter();
        adapter.openLoadAnimation(2);
        mRecyclerView.setAdapter(adapter);
        // Shown by the adapter whenever its data list is empty, including after showOrderList
        // receives page 0.
        adapter.setEmptyView(LayoutInflater.from(hostActivity).inflate(R.layout.empty_tuikuan, null));
        pageNum = 1;
        ((OrderListPresenter) presenter).loadOrderList(pageNum, type);
    }


    /**
     * Hiding cancels requests tagged tag + type, the same expression createPresenter3 passes to
     * the presenter.
     */
    private void toggleLoad(boolean shouldLoad) {
        if (shouldLoad) {
            initView();
        } else {
            OkHttpUtils.getInstance().cancelTag(tag + type);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 is shown, scrolling to the end sets pageNum to 2, and
                // showOrderList appends that page's orders.
                pageNum++;
                ((OrderListPresenter) presenter).loadOrderList(pageNum, type);
            }
        }, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every button below acts on getShopList().get(0), the first shop entry of the
                // tapped order.
                selectedOrder = (CosOrderListResponse.DataBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.tv_quxiao:
                        ((OrderListPresenter) presenter).loadCouponOrderList(selectedOrder.getShopList().get(0).getOrderNo(), "取消");
                        break;
                    case R.id.tv_fukuan:
                        ((OrderListPresenter) presenter).loadCouponOrderList(selectedOrder.getShopList().get(0).getOrderNo(), "支付");
                        break;
                    case R.id.tv_shouhuo:
                        // Receive and complete both use this fragment as listener, so confirming
                        // either one reaches onConfirm and calls confirmOrder.
                        new ConfirmDialog.ConfirmDialogBuilder(getContext())
                                .setContent("确认收货吗？")
                                .setListener(OrderListNewFragment.this)
                                .build().show();
                        break;
                    case R.id.tv_again_buy:
                        ((OrderListPresenter) presenter).againBuy(selectedOrder.getShopList().get(0).getOrderNo());
                        break;
                    case R.id.tv_dingdan:
                        new ConfirmDialog.ConfirmDialogBuilder(getContext())
                                .setContent("确认完成订单吗？")
                                .setListener(OrderListNewFragment.this)
                                .build().show();
                        break;
                    case R.id.tv_wuliu:
                        bundle.putSerializable("orderNo", selectedOrder.getShopList().get(0).getOrderNo());
                        openActivity(LogisticsInfoNewActivity.class, bundle);
                        break;
                    case R.id.tv_pingjia:
                        CosOrderInfoBean goodsOrderBean = selectedOrder.getShopList().get(0);
                        // The evaluation screen opens only when evaluateState is 0; otherwise the
                        // tap does nothing.
                        if (goodsOrderBean.getEvaluateState() == 0) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("OrderInfoBean", goodsOrderBean);
                            openActivity(IssueEvaluateActivity.class, bundle1);
                        }

                        break;
                    case R.id.tv_kefu:
                        // Kept for the fallback path, where showNoCustomerService calls
                        // callShopPhone with this number.
                        shopPhone = selectedOrder.getMobile();
                        CosOrderInfoBean goodsOrderBean2 = selectedOrder.getShopList().get(0);
                        ((OrderListPresenter) presenter).queryCustomerService(goodsOrderBean2.getShopId());
                        break;
                    case R.id.tv_delete:
                        // Uses its own listener instead of this fragment, so confirming calls
                        // deleteOrder rather than confirmOrder.
                        new ConfirmDialog.ConfirmDialogBuilder(getContext())
                                .setContent("您确定要删除订单吗")
                                .setListener(new ConfirmDialog.ConfirmDialogListener() {

                                    @Override
                                    public void onConfirm() {
                                        ((OrderListPresenter) presenter).deleteOrder(selectedOrder.getShopList().get(0).getOrderNo());
                                    }

                                    @Override
                                    public void onConfirmWithCode(int code) {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .setConfirmText("确定")
                                .setCancelText("取消")
                                .build().show();
                        break;
                    case R.id.tv_xiaofeima:
                        String consumerCode = selectedOrder.getShopList().get(0).getConsumerCode();
                        Bundle bundlec = new Bundle();
                        bundlec.putString("consumerCode", consumerCode);
                        bundlec.putString("orderNo", selectedOrder.getShopList().get(0).getOrderNo());
                        openActivity(ConsumerCodeActivity.class, bundlec);
                        break;

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole order bean is passed to the details screen; this tap does not change
                // selectedOrder.
                CosOrderListResponse.DataBean orderInfoBean = (CosOrderListResponse.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("orderInfoBean", orderInfoBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Visibility flags start cleared for each new instance; view recreation alone does not
        // reset them.
        resetFlags();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up changes reported through EventBus while another screen was in front.
        if (needRefresh) {
            pageNum = 1;
            ((OrderListPresenter) presenter).loadOrderList(pageNum, type);
        }
    }

    private void resetFlags() {
        isShown = false;
        hasVisibilityChanged = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView; because registration lasts until here,
        // events received while the view is destroyed still set needRefresh.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The presenter tag is tag + type, matching what toggleLoad cancels.
     */
    protected OrderListPresenter createPresenter3() {
        return new OrderListPresenter(tag + type);
    }

    private void callShopPhone() {
        // A null or empty number shows a failure message instead of a dialog; ACTION_DIAL opens
        // the dialer with the number filled in and does not place the call.
        if (!TextUtils.isEmpty(shopPhone)) {
            new ConfirmDialog.ConfirmDialogBuilder(getContext())
                    .setContent("确认呼叫：" + shopPhone)
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            Uri uri = Uri.parse("tel:" + shopPhone);
                            //调用系统的拨号服务实现电话拨打功能
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void onConfirmWithCode(int code) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).build().show();
        } else {
            showFailure("商家未设置联系方式");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from page 1; showOrderList stops the refresh animation.
        pageNum = 1;
        ((OrderListPresenter) presenter).loadOrderList(pageNum, type);
    }

    /**
     * EventBus dispatches by parameter type, so these two overloads receive order-info and
     * order-list-item events separately; onHomeDataLoaded posts a DataBean, which reaches the
     * second overload of every registered instance, including this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomes(CosOrderInfoBean data) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomes(CosOrderListResponse.DataBean data) {
        needRefresh = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppPayResult(AppPayResultEvent data) {
        // Only a successful payment marks the list for reload.
        if (data.isSuccess()) {
            needRefresh = true;
        }
    }

    @Override
    public void showOrderList(CosOrderListResponse data) {
        // Clears the pending-reload flag and stops the refresh animation whatever page arrived.
        needRefresh = false;
        mSmartRefreshLayout.finishRefresh();
        // The page number comes from the response: 0 clears the list, 1 replaces it, and higher
        // pages are appended.
        if (data.getPageNum() == 0) {
            adapter.setNewData(new ArrayList());
        } else if (data.getPageNum() == 1) {
            adapter.setNewData(data.getData());
        } else {
            adapter.addData(data.getData());
        }
        adapter.loadMoreComplete();
        // Example: on page 3 of 3 the orders are appended and load-more is ended with its footer
        // hidden; a response with 0 of 0 also ends paging.
        if (data.getPageNum() == data.getPageCount()) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onHomeDataLoaded() {
        // Posting selectedOrder marks every other registered list for reload, and this list
        // reloads page 1 directly.
        EventBus.getDefault().post(selectedOrder);
        pageNum = 1;
        ((OrderListPresenter) presenter).loadOrderList(pageNum, type);
    }

    @Override
    public void showJudgeGroupFinish(JudgeGroupFinishBean data) {
        // When the server reports the group state as true, the same payment request as a direct
        // payment is built; otherwise the server message is shown.
        if (data.getData().isState()) {
            PayMapBean payMapBean = new PayMapBean();
            payMapBean.setUrl(ApiEndpoints.ShopOrderEndpoints.paymentOrder);
            HashMap<String, String> map = new HashMap<>();
            map.put("payScence", "2");
            map.put("typePay", "3");
            map.put("mainIds", selectedOrder.getMainId());
            // With home data the request carries house, property and company fields and userType
            // "0"; without it only userType "1" is sent.
            UserHomeBean.DataBean homeData = BaseApplication.getHomeData();
            if (homeData != null) {
                map.put("houseId", homeData.getHouseId());
                map.put("houseName", homeData.getHouseName());
                map.put("propertyId", homeData.getPropertyId());
                map.put("propertyName", homeData.getPropertyName());
                map.put("companyId", homeData.getWycompanyId());
                map.put("companyName", homeData.getWycompanyName());
                map.put("userType", "0");
                map.put("branchCompanyId", homeData.getBranchCompanyId());
            } else {
                map.put("userType", "1");
            }
            payMapBean.setMap(map);
            startActivityForResult(new Intent(getActivity(), AppPayAndPayTypePortalActivity.class)
                    .putExtra("map_bean", payMapBean)
                    .putExtra("payMoney", "" + selectedOrder.getRecordPayPrice())
                    .putExtra("payState", "payShopCost"), 20001);
        } else {
            showFailure(data.getMsg());
        }
    }

    @Override
    public void showCustomerService(ImAccountResponse data) {
        // Starts a one-to-one chat with the returned IM account and attaches a type 4 custom
        // message describing the first item of the first shop; that order must have at least one
        // item.
        CosOrderInfoBean goodsOrderBean = selectedOrder.getShopList().get(0);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(data.getData().getImAccount());
        chatInfo.setChatName("客服");
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("shopId", goodsOrderBean.getShopId());
        CosOrderInfoBean mOrderInfoBean = selectedOrder.getShopList().get(0);
        CustomMessageData data1 = new CustomMessageData();
        data1.messgeType = 4;
        data1.orderNo = mOrderInfoBean.getOrderNo();
        data1.itemInfo = mOrderInfoBean.getItems().get(0).getItemInfo();
        data1.imagePath = mOrderInfoBean.getItems().get(0).getItemPath();
        data1.recordPayPrice = selectedOrder.getRecordPayPrice();
        data1.orderState = selectedOrder.getOrderState();
        data1.createTime = selectedOrder.getCreateTime();
        intent.putExtra("OrderInfo", data1);
        // Adds the new-task flag to the chat activity intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showNoCustomerService() {
        // When the shop has no IM customer service, the shop phone stored at tap time is offered
        // instead.
        callShopPhone();
    }

    @Override
    public void onAgainBuySuccess() {
        openActivity(ShoppingCartActivity.class);
    }

    @Override
    public void onDeleteSuccess() {
        pageNum = 1;
        ((OrderListPresenter) presenter).loadOrderList(pageNum, type);
    }

    @Override
    public void onCancelOrdersSuccess() {
        pageNum = 1;
        ((OrderListPresenter) presenter).loadOrderList(pageNum, type);
    }

    @Override
    public void showCouponOrders(CosOrderCouponOrderListBean.DataBean couponData, String action) {
        // A null couponData does nothing. When isState() is false, only selectedOrder is paid or
        // cancelled; when it is true, a CancelOrderDialog lists couponData's orders and acts on
        // the group it returns.
        if (couponData != null) {
            if (action.equals("支付")) {
                if (!couponData.isState()) {

                    int orderState = selectedOrder.getOrderState();
                    String assembleId = selectedOrder.getAssembleId();
                    String orderNo = selectedOrder.getShopList().get(0).getOrderNo();
                    // A non-empty assembleId with orderState 0 checks the group through
                    // judgeGroupFinish first, and showJudgeGroupFinish then starts payment;
                    // assembleId must not be null here.
                    if (!assembleId.isEmpty() && orderState == 0) {
                        ((OrderListPresenter) presenter).judgeGroupFinish(assembleId, orderNo);
                    } else {
                        PayMapBean payMapBean = new PayMapBean();
                        payMapBean.setUrl(ApiEndpoints.ShopOrderEndpoints.paymentOrder);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("payScence", "2");
                        map.put("typePay", "3");
                        map.put("mainIds", selectedOrder.getMainId());
                        UserHomeBean.DataBean homeData = BaseApplication.getHomeData();
                        if (homeData != null) {
                            map.put("houseId", homeData.getHouseId());
                            map.put("houseName", homeData.getHouseName());
                            map.put("propertyId", homeData.getPropertyId());
                            map.put("propertyName", homeData.getPropertyName());
                            map.put("companyId", homeData.getWycompanyId());
                            map.put("companyName", homeData.getWycompanyName());
                            map.put("userType", "0");
                            map.put("branchCompanyId", homeData.getBranchCompanyId());
                        } else {
                            map.put("userType", "1");
                        }
                        payMapBean.setMap(map);
                        startActivityForResult(new Intent(getActivity(), AppPayAndPayTypePortalActivity.class)
                                .putExtra("map_bean", payMapBean)
                                .putExtra("payMoney", "" + selectedOrder.getRecordPayPrice())
                                .putExtra("payState", "payShopCost"), 20001);
                    }
                } else {
                    // dialog mode 1: pay
                    CancelOrderDialog.Builder builder = new CancelOrderDialog.Builder(getContext(), 1, couponData.getOrderList());
                    builder.setConfirmListener(new CancelOrderDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            int orderState = selectedOrder.getOrderState();
                            String assembleId = selectedOrder.getAssembleId();
                            String orderNo = selectedOrder.getShopList().get(0).getOrderNo();
                            if (!assembleId.isEmpty() && orderState == 0) {
                                ((OrderListPresenter) presenter).judgeGroupFinish(assembleId, orderNo);
                            } else {
                                PayMapBean payMapBean = new PayMapBean();
                                payMapBean.setUrl(ApiEndpoints.ShopOrderEndpoints.paymentOrder);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("payScence", "2");
                                map.put("typePay", "3");
                                // The group path pays couponData's mainIds and money rather than
                                // the selected order's own values.
                                map.put("mainIds", couponData.getMainIds());
                                UserHomeBean.DataBean homeData = BaseApplication.getHomeData();
                                if (homeData != null) {
                                    map.put("houseId", homeData.getHouseId());
                                    map.put("houseName", homeData.getHouseName());
                                    map.put("propertyId", homeData.getPropertyId());
                                    map.put("propertyName", homeData.getPropertyName());
                                    map.put("companyId", homeData.getWycompanyId());
                                    map.put("companyName", homeData.getWycompanyName());
                                    map.put("userType", "0");
                                    map.put("branchCompanyId", homeData.getBranchCompanyId());
                                } else {
                                    map.put("userType", "1");
                                }
                                payMapBean.setMap(map);
                                startActivityForResult(new Intent(getActivity(), AppPayAndPayTypePortalActivity.class)
                                        .putExtra("map_bean", payMapBean)
                                        .putExtra("payMoney", couponData.getMoney())
                                        .putExtra("payState", "payShopCost"), 20001);
                            }
                        }
                    });
                    builder.build().show();
                }
            } else if (action.equals("取消")) {
                if (!couponData.isState()) {
                    CancelReasonDialog.CancelReasonDialogBuilder builder1 = new CancelReasonDialog.CancelReasonDialogBuilder(getContext());
                    // The chosen reason reaches onReasonSelected, which calls cancelOrder; the
                    // group path below calls cancelOrders with couponData's order numbers and no
                    // reason.
                    builder1.setListener(this);
                    builder1.create().show();
                } else {
                    // dialog mode 2: cancel
                    CancelOrderDialog.Builder builder = new CancelOrderDialog.Builder(getContext(), 2, couponData.getOrderList());
                    builder.setConfirmListener(new CancelOrderDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ((OrderListPresenter) presenter).cancelOrders(couponData.getOrderNos());
                        }
                    });
                    builder.build().show();
                }
            }
        }
    }

    /**
     * Public reload entry; the presenter null check lets it be called before the presenter exists,
     * in which case it only resets the state.
     */
    public void refreshOrders() {
        needRefresh = false;
        pageNum = 1;
        if (presenter != null) {
            ((OrderListPresenter) presenter).loadOrderList(pageNum, type);
        }
    }

    @Override
    public void onReasonSelected(String reason) {
        String orderNo = selectedOrder.getShopList().get(0).getOrderNo();
        ((OrderListPresenter) presenter).cancelOrder(orderNo, reason);
    }

    /**
     * Shared by the receive and complete dialogs, and both confirm the first shop order of
     * selectedOrder.
     */
    @Override
    public void onConfirm() {
        String orderNo = selectedOrder.getShopList().get(0).getOrderNo();
        ((OrderListPresenter) presenter).confirmOrder(orderNo);
    }

    @Override
    public void onConfirmWithCode(int code) {

    }

    @Override
    public void onCancel() {

    }

    private void showMessageDialog(String title) {
        // Hides the loading indicator even when no dialog follows because dialogImage is null.
        hideLoading();
        waitThread = null;
        ImageView imageView = new ImageView(getContext());
        if (dialogImage != null) {
            imageView.setImageBitmap(dialogImage);
            showAlertDialog(title, imageView);
        }
    }


    private void showAlertDialog(String title, ImageView imageView) {
        // A new dialog is built on each call; it can be closed only through its button, since back
        // and outside touches are disabled.
        alertDialog = new AlertDialog
                .Builder(getContext())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setTitle(title);
        alertDialog.setView(imageView);
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }
}
