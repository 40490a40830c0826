/*
 * Shows the details of one shop order and runs the actions a buyer can take on it. The order comes
 * as an intent extra or is fetched by the presenter. Each fetch that reaches showOrderDetail
 * stores the order in orderData, fills the address, price, pay-method and group-buying views, and
 * shows or hides action buttons by order state. Each button click either opens another screen with
 * data from the first shop order or calls the presenter, whose results come back through the view
 * callbacks further down. EventBus ties the screen to others: it reloads on a refresh string,
 * posts order beans and a finish string, and takes payment results from an AppPayResultEvent.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.DDShareBoard;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund.ApplyRefundActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund.SelectRefundTypesActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.consumerCode.ConsumerCodeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.cosPayResult.CosPayResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate.IssueEvaluateActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfoNew.LogisticsInfoNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.OrdersItemAdapter;
import com.dd2007.app.zhihuiejia.adapter.cos.GridShowGroupHeadAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderCouponOrderListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CustomMessageData;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.CountDownFormatter;
import com.dd2007.app.zhihuiejia.view.dialog.CancelOrderDialog;
import com.dd2007.app.zhihuiejia.view.dialog.CancelReasonDialog;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MVP view for OrderDetailsPresenter. It also listens for the cancel reason the user
 * picks, and it is the listener of the confirm dialog used for both confirm receipt and confirm
 * completion, so both end in the same onConfirm.
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.OrderDetailsView, CancelReasonDialog.OnReasonSelectListener, ConfirmDialog.ConfirmDialogListener {

    @BindView(R.id.orders_view)
    RecyclerView ordersView;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_number)
    TextView tvReceiveNumber;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_payMethod)
    TextView tvPayMethod;
    @BindView(R.id.tv_buyerRemark)
    TextView tvBuyerRemark;
    @BindView(R.id.tv_record_discount_price)
    TextView tvRecordDiscountPrice;
    @BindView(R.id.rv_groupbooking)
    RecyclerView rvGroupbooking;
    @BindView(R.id.tv_group_number)
    TextView tvGroupNumber;
    @BindView(R.id.tv_record_freight)
    TextView tvRecordFreight;
    @BindView(R.id.tv_record_item_total)
    TextView tvRecordItemTotal;
    @BindView(R.id.tv_dealTime)
    TextView tvDealTime;
    @BindView(R.id.tv_record_pay_price)
    TextView tvRecordPayPrice;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_expressWay)
    TextView tvExpressWay;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.iv_order_status_logo)
    ImageView ivOrderStatusLogo;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;
    @BindView(R.id.tv_tuikuan)
    TextView tvTuikuan;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_wuliu)
    TextView tvWuliu;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.tv_shouhuo)
    TextView tvShouhuo;
    @BindView(R.id.tv_dingdan)
    TextView tvDingdan;
    @BindView(R.id.rl_order_type)
    RelativeLayout rlOrderType;
    @BindView(R.id.tv_xiaofeima)
    TextView tvXiaofeima;
    @BindView(R.id.rl_xiaofeima)
    LinearLayout rlXiaofeima;
    @BindView(R.id.tv_consumer_code)
    TextView tvConsumerCode;
    @BindView(R.id.tv_fukuan)
    TextView tvFukuan;
    @BindView(R.id.ll_paymethod)
    LinearLayout llPayMethod;
    @BindView(R.id.ll_groupbooking)
    LinearLayout llGroupbooking;
    @BindView(R.id.rl_groupbook_true)
    RelativeLayout rlGroupbookTrue;
    @BindView(R.id.rv_groupbook_true)
    RecyclerView rvGroupbookTrue;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_groupbooking_false)
    TextView tvGroupbookingFalse;
    @BindView(R.id.ll_btn_home)
    LinearLayout llBtnHome;
    /**
     * Lists every shop order of the current order. Its item action closes this screen, see
     * initView.
     */
    OrdersItemAdapter ordersAdapter;
    /**
     * The current order. Every handler reads index 0 of getShopList(), so the handlers rely on at
     * least one shop order. It stays null until the intent bean is read or showOrderDetail runs,
     * which is why onViewClicked returns early on null.
     */
    private CosOrderListResponse.DataBean orderData;
    /**
     * When true, the next onResume reloads the order by its recordId and clears the flag first, so
     * the reload runs once per set.
     */
    boolean needsRefresh;

    /**
     * Open seats in a type-1 group order, computed in showOrderDetail and reused in the share
     * text. For other order types it keeps its earlier value, 0 at start.
     */
    private int groupRemaining;
    /**
     * Group end time of a type-1 order, read again by each countdown tick.
     */
    private String endTime;
    /**
     * Amount last handed to the payment screen, kept so the payment result can report it. It is
     * null until a payment is started.
     */
    private String paidMoney;

    /**
     * Created in the constructor without a Looper argument, so it posts to the thread that builds
     * the activity.
     */
    Handler countDownHandler;
    /**
     * Static, so every instance of this screen shares it. The consume-code dialog only appears
     * when it is non-null.
     */
    private static Bitmap cachedBitmap;
    /**
     * Holds the last consume-code dialog; each showDialogWithView call replaces it.
     */
    private AlertDialog dialog;

    public OrderDetailsActivity() {
        needsRefresh = false;

        // Message 0 opens the consume-code dialog. Message 1001 is the group countdown: it redraws
        // the remaining time and reposts itself every 1000 ms.
        countDownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 0:
                        showConsumeCodeDialog("确认消费码");
                        break;

                    case 1001: {
                        String countFormatted = CountDownFormatter.format(endTime);
                        tvCountDown.setText("剩余时间：" + countFormatted);
                        // Reposting keeps the tick going. The chain ends only when its messages
                        // are removed, in onDestroy, or when showOrderDetail restarts it.
                        countDownHandler.sendEmptyMessageDelayed(1001, 1000);
                        break;
                    }

                    default:
                        break;
                }
            }
        };


    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        // Delegates to newPresenter, which builds the presenter with this activity's tag.
        return newPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderDetails(String data) {
        if (data.equals("刷新订单详情")) {
            presenter.loadOrderList(orderData.getShopList().get(0).getOrderNo());
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_details);
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // a second onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all callbacks and messages stops the self-reposting countdown, so it no longer
        // writes to views of a destroyed screen.
        countDownHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    protected OrderDetailsPresenter newPresenter() {
        return new OrderDetailsPresenter(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            // Reloads by recordId rather than orderNo, so the order must already be loaded here.
            presenter.loadOrderDetail(orderData.getRecordId());
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {

        // Sets up the title bar and the order list before any order data arrives, so
        // showOrderDetail can fill the adapter whichever way it is reached.
        setStatusBar(this);
        setTopTitle("订单详情");
        setLeftButtonImage(R.mipmap.ic_back_black);
        ordersView.setLayoutManager(new LinearLayoutManager(this));
        ordersAdapter = new OrdersItemAdapter(this);
        ordersView.setAdapter(ordersAdapter);

        // Extras are checked in a fixed order: orderInfoBean, then recordId, then orderNo. Only
        // the bean is shown at once; the other two are loaded through the presenter, which calls
        // showOrderDetail later.
        if (getIntent().hasExtra("orderInfoBean")) {
            orderData = (CosOrderListResponse.DataBean) getIntent().getSerializableExtra("orderInfoBean");
            showOrderDetail(orderData);
        } else if (getIntent().hasExtra("recordId")) {
            presenter.loadOrderDetail(getIntent().getStringExtra("recordId"));
        } else if (getIntent().hasExtra("orderNo")) {
            presenter.loadOrderList(getIntent().getStringExtra("orderNo"));
        }

        // An item action from the adapter posts the finish string for other subscribers and then
        // closes this screen.
        ordersAdapter.setOnItemActionListener(new OrdersItemAdapter.OnItemActionListener() {
            @Override
            public void onAction() {
                EventBus.getDefault().post("finish");
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("recordId")) {
            presenter.loadOrderDetail(intent.getStringExtra("recordId"));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderDetail(CosOrderListResponse.DataBean datas) {
        orderData = datas;

        List<CosOrderInfoBean> shopList = datas.getShopList();
        // Copies the parent order's state onto each shop order so the adapter rows can read it
        // from their own bean.
        for(int i=0;i<shopList.size();i++){
            shopList.get(i).setOrderState(datas.getOrderState());
        }
        ordersAdapter.setNewData(shopList);
        tvReceiveAddress.setText(datas.getAddress());
        tvReceiveName.setText(datas.getUserName());
        tvReceiveNumber.setText(datas.getYhMobile());
        tvRecordDiscountPrice.setText("¥" + datas.getRecordDiscountPrice());
        tvRecordFreight.setText("¥" + datas.getRecordFreight());

        // Orders paid partly in points show points first. For example, exchangeIntegral "200" with
        // item total 9.9 gives "200", then the integral name, then "+¥9.9". An empty value or "0"
        // shows the cash price alone.
        if (!TextUtils.isEmpty(datas.getExchangeIntegral()) && !datas.getExchangeIntegral().equals("0")) {
            tvRecordItemTotal.setText(datas.getExchangeIntegral() + AppPrefs.getIntegralName() + "+¥" + datas.getRecordItemTotal());
            tvRecordPayPrice.setText(datas.getExchangeIntegral() + AppPrefs.getIntegralName() + "+¥" + datas.getRecordPayPrice());
        } else {
            tvRecordItemTotal.setText("¥" + datas.getRecordItemTotal());
            tvRecordPayPrice.setText("¥" + datas.getRecordPayPrice());
        }


        tvDealTime.setText(datas.getCreateTime());
        // The first shop order supplies the order number, delivery type, remark and group data;
        // the other shop orders are shown only through the adapter.
        CosOrderInfoBean shopOrder = datas.getShopList().get(0);
        tvOrderNo.setText(shopOrder.getOrderNo());
        // Delivery type "1", "2" and "3" map to express, in-store and door-to-door. Any other
        // value leaves the text view as it was.
        switch (shopOrder.getDistributionType()) {
            case "1":
                tvExpressWay.setText("快递");
                break;
            case "2":
                tvExpressWay.setText("到店");
                break;
            case "3":
                tvExpressWay.setText("上门");
                break;
            default:
                break;
        }
        tvBuyerRemark.setText(shopOrder.getRemark());
        tvQuxiao.setVisibility(View.GONE);
        tvTuikuan.setVisibility(View.GONE);
        tvKefu.setVisibility(View.VISIBLE);
        tvWuliu.setVisibility(View.GONE);
        tvPingjia.setVisibility(View.GONE);
        tvShouhuo.setVisibility(View.GONE);
        tvDingdan.setVisibility(View.GONE);
        tvXiaofeima.setVisibility(View.GONE);
        tvFukuan.setVisibility(View.GONE);
        llBtnHome.setVisibility(View.VISIBLE);
        String orderStatus = "";
        // States 0 to 6 each set a status text and turn on their own buttons. Any other value
        // leaves the status empty, with only the customer-service button and home bar showing.
        switch (datas.getOrderState()) {
            case 0:
                //待付款
                tvDealTime.setText(datas.getCreateTime());
                // Unpaid orders get cancel and pay. Both go through loadCouponOrders in
                // onViewClicked before anything else happens.
                tvQuxiao.setVisibility(View.VISIBLE);
                tvFukuan.setVisibility(View.VISIBLE);
                orderStatus = "待付款";
                break;
            case 1:
                //待发货
                orderStatus = "待发货";
                break;
            case 2:
                if (shopOrder.getWhetherToOrder() == 0) {//0待接单  1已接单   2待消费
                    orderStatus = "待接单";
                } else if (shopOrder.getWhetherToOrder() == 1) {
                    orderStatus = "已接单";
                    tvDingdan.setVisibility(View.VISIBLE);
                } else if (shopOrder.getWhetherToOrder() == 2) {
                    orderStatus = "待消费";
                    tvXiaofeima.setVisibility(View.VISIBLE);
                    rlXiaofeima.setVisibility(View.VISIBLE);
                    tvConsumerCode.setText("消费码：" + shopOrder.getConsumerCode());
                } else {
                    orderStatus = "待服务";
                }
                break;
            case 3:
                //待收货
                tvWuliu.setVisibility(View.VISIBLE);
                tvShouhuo.setVisibility(View.VISIBLE);
                orderStatus = "待收货";
                break;
            case 4:
                // State 4 splits on evaluateState of the first shop order. At 0 the order is not
                // yet reviewed, so the review button shows, and logistics too for express delivery
                // ("1"). Any other value offers delete and hides customer service.
                if (datas.getShopList().get(0).getEvaluateState() == 0) {
                    //交易成功
                    orderStatus = "交易成功";
                    tvPingjia.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(shopOrder.getDistributionType()) && shopOrder.getDistributionType().equals("1")) {
                        tvWuliu.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(shopOrder.getDistributionType()) && shopOrder.getDistributionType().equals("1")) {
                        tvWuliu.setVisibility(View.VISIBLE);
                    }
                } else {
                    //交易完成
                    orderStatus = "交易完成";
                    tvPingjia.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvKefu.setVisibility(View.GONE);
                }
                break;
            case 5:
                orderStatus = "已关闭";
                break;
            case 6:
                //售后/退款
                orderStatus = "售后/退款";
                break;

        }
        tvOrderStatus.setText(orderStatus);
        String payMethodName = "";
        // Pay methods 1, 2 and 3 map to balance, WeChat and Alipay; any other code leaves the name
        // empty.
        switch (datas.getPayMethod()) {
            case 1:
                payMethodName = "余额";
                break;
            case 2:
                payMethodName = "微信";
                break;
            case 3:
                payMethodName = "支付宝";
                break;
        }
        // The pay-method row is hidden while the order is unpaid or the code is unknown. Otherwise
        // it keeps the visibility the layout gave it and just shows the name.
        if (datas.getOrderState() == 0) {
            llPayMethod.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(payMethodName)) {
                llPayMethod.setVisibility(View.GONE);
            } else {
                tvPayMethod.setText(payMethodName);
            }
        }
        GridShowGroupHeadAdapter groupHeadAdapter = null;
        LinearLayoutManager groupRecyclerLayutManager = null;
        // Types 1 and 2 both need a horizontal head row. A new layout manager and adapter are
        // built on each call, so a reload does not reuse the previous adapter.
        if (shopOrder.getOrderType() == 1 || shopOrder.getOrderType() == 2) {
            groupRecyclerLayutManager = new LinearLayoutManager(this);
            groupRecyclerLayutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            groupHeadAdapter = new GridShowGroupHeadAdapter();
        }
        // Type 1 is a group still recruiting: it shows invite text, placeholder heads and a live
        // countdown, and hides the plain order-type row.
        if (shopOrder.getOrderType() == 1) {

            rlOrderType.setVisibility(View.GONE);
            llGroupbooking.setVisibility(View.VISIBLE);
            rlGroupbookTrue.setVisibility(View.GONE);
            rvGroupbooking.setLayoutManager(groupRecyclerLayutManager);
            rvGroupbooking.setAdapter(groupHeadAdapter);
            List<CosOrderInfoBean.UserHead> userHeads = shopOrder.getUserHead();
            // Open seats equal the group size minus the heads that joined. For example, group size
            // "5" with 2 heads gives 3. groupNumber must be a numeric string or Integer.valueOf
            // throws.
            groupRemaining = Integer.valueOf(shopOrder.getGroupNumber()) - userHeads.size();
            // Adds one head with an empty image URL per open seat so the row shows empty slots.
            // With 3 open seats, 2 real heads become 5 items.
            for (int i = 0; i < groupRemaining; i++) {
                CosOrderInfoBean.UserHead userHead = new CosOrderInfoBean.UserHead();
                userHead.setHeadImgUrl("");
                userHeads.add(userHead);
            }
            groupHeadAdapter.setNewData(userHeads);

            // Wraps the seat count in a red font tag and renders it through Html.fromHtml, so only
            // the number is colored.
            String recruitStatus = "再邀<font color=\"#e41818\">" + groupRemaining + "</font>人，立即成团";
            tvGroupNumber.setText(Html.fromHtml(recruitStatus));
            endTime = shopOrder.getEndTime();
            String countFormatted = CountDownFormatter.format(endTime);
            tvCountDown.setText("剩余时间：" + countFormatted);
            // Removing pending ticks before posting keeps a single countdown chain when this
            // method runs again for the same screen.
            countDownHandler.removeMessages(1001);
            countDownHandler.sendEmptyMessageDelayed(1001, 1000);

        } else if (shopOrder.getOrderType() == 2) {
            llGroupbooking.setVisibility(View.GONE);
            rlGroupbookTrue.setVisibility(View.VISIBLE);
            rvGroupbookTrue.setLayoutManager(groupRecyclerLayutManager);
            rvGroupbookTrue.setAdapter(groupHeadAdapter);
            // Adds the decoration only once. Without the count check, each refresh would stack
            // another negative offset and squeeze the avatars further.
            if (rvGroupbookTrue.getItemDecorationCount() == 0)
            rvGroupbookTrue.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every head except position 4 gets a right offset of -60 px, so the avatars
                    // overlap. Position 4 is the last of at most five shown, so it keeps its full
                    // width.
                    if (parent.getChildPosition(view) != 4) {
                        outRect.right = -60;
                    }
                }
            });
            List<CosOrderInfoBean.UserHead> userHeads = shopOrder.getUserHead();
            // Shows only the first five heads. For example, seven members show heads 0 to 4.
            if (userHeads.size() > 5) {
                List<CosOrderInfoBean.UserHead> fiveUserHeads = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    fiveUserHeads.add(userHeads.get(i));
                }
                groupHeadAdapter.setNewData(fiveUserHeads);
            } else {
                groupHeadAdapter.setNewData(userHeads);
            }
        } else if (shopOrder.getOrderType() == 3) {
            // Type 3 shows the failed-group notice and hides both group blocks and the order-type
            // row.
            tvGroupbookingFalse.setVisibility(View.VISIBLE);
            rlOrderType.setVisibility(View.GONE);
            llGroupbooking.setVisibility(View.GONE);
            rlGroupbookTrue.setVisibility(View.GONE);
        } else {
            rlOrderType.setVisibility(View.VISIBLE);
            llGroupbooking.setVisibility(View.GONE);
            rlGroupbookTrue.setVisibility(View.GONE);
        }

        // The refund button depends only on applyRefundState, so this overrides the reset above
        // for every order state: 0 shows it, anything else hides it.
        if (datas.getApplyRefundState() == 0) {
            tvTuikuan.setVisibility(View.VISIBLE);
        } else {
            tvTuikuan.setVisibility(View.GONE);
        }
    }


    @Override
    public void refreshOrderDetail() {
        // Posts the current bean so other subscribers learn about the change, then reloads the
        // order by the first shop order's orderNo.
        EventBus.getDefault().post(orderData);
        presenter.loadOrderList(orderData.getShopList().get(0).getOrderNo());
    }

    @Override
    public void showImAccount(ImAccountResponse imAccount) {
        CosOrderInfoBean shopOrder;

        shopOrder = orderData.getShopList().get(0);

        ChatInfo chatInfo = new ChatInfo();

        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(imAccount.getData().getImAccount());
        chatInfo.setChatName("客服");

        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("shopId", shopOrder.getShopId());


        CosOrderInfoBean orderInfo = orderData.getShopList().get(0);
        CustomMessageData data = new CustomMessageData();

        data.messgeType = 4;
        data.orderNo = orderInfo.getOrderNo();
        // Reads item 0, so the first shop order must hold at least one item.
        data.itemInfo = orderInfo.getItems().get(0).getItemInfo();
        data.imagePath = orderInfo.getItems().get(0).getItemPath();
        data.recordPayPrice = orderData.getRecordPayPrice();

        data.orderState = orderData.getOrderState();
        data.createTime = orderData.getCreateTime();

        intent.putExtra("OrderInfo", data);
        // Starts the chat in a new task, as the flag requests.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onImAccountUnavailable() {
        // Falls back to the merchant phone when no IM account is available. After the user
        // confirms, ACTION_DIAL opens the dialer with the number filled in; it does not place the
        // call. Without a number, a notice says the merchant set no contact method.
        if (!TextUtils.isEmpty(orderData.getMobile())) {
            new ConfirmDialog.ConfirmDialogBuilder(getContext())
                    .setContent("确认呼叫：" + orderData.getMobile())
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            Uri uri = Uri.parse("tel:" + orderData.getMobile());
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void onConfirmWithCode(int code) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).build()
                    .show();
        } else {
            showFailure("商家未设置联系方式");
        }
    }

    @OnClick({R.id.tv_quxiao, R.id.tv_delete, R.id.tv_tuikuan, R.id.tv_kefu, R.id.tv_wuliu, R.id.tv_pingjia, R.id.tv_shouhuo, R.id.tv_fukuan,
            R.id.tv_dingdan, R.id.rl_xiaofeima, R.id.tv_xiaofeima, R.id.tv_share_app})
    public void onViewClicked(View view) {
        if (orderData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_xiaofeima:
            case R.id.tv_xiaofeima:
                // Opens the consume-code screen with the first shop order's code and order number.
                bundle.putString("consumerCode", orderData.getShopList().get(0).getConsumerCode());
                bundle.putString("orderNo", orderData.getShopList().get(0).getOrderNo());
                openActivity(ConsumerCodeActivity.class, bundle);
                break;
            //付款
            case R.id.tv_fukuan:
                // Pay and cancel both first ask the presenter for related coupon orders. The
                // answer comes back through showCouponOrders with the same action text.
                presenter.loadCouponOrders(orderData.getShopList().get(0).getOrderNo(), "支付");
                break;
            //订单删除
            case R.id.tv_delete:
                // Deleting needs an explicit confirm; cancel and the coded confirm do nothing.
                new ConfirmDialog.ConfirmDialogBuilder(getContext())
                        .setContent("您确定要删除订单吗")
                        .setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Delete goes through presenter.deleteOrder only after the user
                                // confirms.
                                presenter.deleteOrder(orderData.getShopList().get(0).getOrderNo());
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
                        .build()
                        .show();
                break;

            //取消
            case R.id.tv_quxiao:
                presenter.loadCouponOrders(orderData.getShopList().get(0).getOrderNo(), "取消");
                break;

            //退款
            case R.id.tv_tuikuan: {
                if(orderData.getOrderState()==3){
                    Intent intent = new Intent(OrderDetailsActivity.this, SelectRefundTypesActivity.class);
                    List<CosOrderInfoBean> shopList = orderData.getShopList();
                    List<CosOrderInfoBean.ItemsBean> itemsBeans = shopList.get(0).getItems();
                    for (int i = 0; i < itemsBeans.size(); i++) {
                        itemsBeans.get(i).setOrderNo(shopList.get(0).getOrderNo());
                        itemsBeans.get(i).setOrderState(shopList.get(0).getOrderState());
                        itemsBeans.get(i).setWhetherToOrder(shopList.get(0).getWhetherToOrder());
                    }
                    intent.putExtra("itemsBeans", (Serializable) itemsBeans);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(OrderDetailsActivity.this, ApplyRefundActivity.class);
                    List<CosOrderInfoBean> shopList = orderData.getShopList();
                    List<CosOrderInfoBean.ItemsBean> itemsBeans = shopList.get(0).getItems();
                    for (int i = 0; i < itemsBeans.size(); i++) {
                        itemsBeans.get(i).setOrderNo(shopList.get(0).getOrderNo());
                        itemsBeans.get(i).setOrderState(shopList.get(0).getOrderState());
                        itemsBeans.get(i).setWhetherToOrder(shopList.get(0).getWhetherToOrder());
                    }
                    intent.putExtra("itemsBeans", (Serializable) itemsBeans);
                    startActivity(intent);
                }

                // After either refund screen starts, the finish string is posted and this screen
                // closes, so a later return lands behind it.
                EventBus.getDefault().post("finish");
                finish();
                break;
            }
            //客服
            case R.id.tv_kefu: {
                // Asks the presenter for the shop's IM account by shopId. This screen handles an
                // account in showImAccount and a missing one in onImAccountUnavailable.
                CosOrderInfoBean shopOrder = orderData.getShopList().get(0);
                presenter.loadImAccount(shopOrder.getShopId());
                break;
            }
            case R.id.tv_wuliu:
                // Passes the order number to the logistics screen as a Serializable extra under
                // "orderNo".
                bundle.putSerializable("orderNo", orderData.getShopList().get(0).getOrderNo());
                openActivity(LogisticsInfoNewActivity.class, bundle);
                break;

            case R.id.tv_pingjia:
                CosOrderInfoBean shopOrder = orderData.getShopList().get(0);
                // Opens the review screen with the first shop order only while it is unreviewed
                // (evaluateState 0).
                if (shopOrder.getEvaluateState() == 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("OrderInfoBean", shopOrder);
                    openActivity(IssueEvaluateActivity.class, bundle2);
                }
                break;

            case R.id.tv_shouhuo:
                // Confirm receipt is allowed only when operationState is 0; otherwise a notice
                // says the refund must finish first. The dialog's listener is this activity, so
                // confirming calls onConfirm.
                if (orderData.getOperationState() == 0) {
                    new ConfirmDialog.ConfirmDialogBuilder(this)
                            .setContent("确认收货吗？")
                            .setListener(this).build().show();
                } else {
                    showFailure("退款完成后才可确认收货");
                }
                break;
            case R.id.tv_dingdan:
                // Complete order uses the same operationState gate and the same onConfirm as
                // confirm receipt, so both send presenter.confirmOrder.
                if (orderData.getOperationState() == 0) {
                    new ConfirmDialog.ConfirmDialogBuilder(this)
                            .setContent("确认完成订单吗？")
                            .setListener(this).build().show();
                } else {
                    showFailure("退款完成后才可确认订单");
                }

                break;
            case R.id.tv_share_app:
                // The share title is the first item's info, and the content uses groupRemaining,
                // e.g. 3 when three seats are open.
                CosOrderInfoBean.ItemsBean itemsBean = orderData.getShopList().get(0).getItems().get(0);
                Intent intent = new Intent(this, DDShareBoard.class);
                intent.putExtra("share_title", itemsBean.getItemInfo());
                intent.putExtra("share_content", "仅剩" + groupRemaining + "个名额，快来拼团吧");
                intent.putExtra("share_url", "https://cos.shop.example/staticPage/goodLife.html?appType=ZXQ");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderCancelled() {
        EventBus.getDefault().post(new CosOrderListResponse.DataBean());
        finish();
    }

    @Override
    public void onOrderFinished() {
        showFailure("操作成功");
        finish();
    }

    @Override
    public void showCouponOrders(final CosOrderCouponOrderListBean.DataBean dataBean, final String actionText) {
        if (dataBean != null) {
            if (actionText.equals("支付")) {
                if (!dataBean.isState()) {
                    PayMapBean bean = new PayMapBean();
                    bean.setUrl(ApiEndpoints.ShopOrderEndpoints.paymentOrder);
                    // Payment parameters: scene "2" and type "3". With home data, the house,
                    // property and company fields are sent with userType "0"; without it, only
                    // userType "1" is added.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("payScence", "2");
                    map.put("typePay", "3");
                    map.put("mainIds", orderData.getMainId());
                    UserHomeBean.DataBean userInfoBean = BaseApplication.getHomeData();
                    if (userInfoBean != null) {
                        map.put("houseId", userInfoBean.getHouseId());
                        map.put("houseName", userInfoBean.getHouseName());
                        map.put("propertyId", userInfoBean.getPropertyId());
                        map.put("propertyName", userInfoBean.getPropertyName());
                        map.put("companyId", userInfoBean.getWycompanyId());
                        map.put("companyName", userInfoBean.getWycompanyName());
                        map.put("userType", "0");
                        map.put("branchCompanyId", userInfoBean.getBranchCompanyId());
                    } else {
                        map.put("userType", "1");
                    }
                    bean.setMap(map);
                    // Stored before the payment screen starts so AppPayResult can report this
                    // amount.
                    paidMoney = orderData.getRecordPayPrice() + "";
                    // Request code 20001. The outcome this class acts on arrives through the
                    // AppPayResultEvent subscriber.
                    startActivityForResult(new Intent(this, AppPayAndPayTypePortalActivity.class)
                            .putExtra("map_bean", bean).putExtra("payMoney", orderData.getRecordPayPrice() + "")
                            .putExtra("payState", "payShopCost"), 20001

                    );
                } else {
                    new CancelOrderDialog.Builder(this, 1, dataBean.getOrderList()).
                            setConfirmListener(new CancelOrderDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    PayMapBean bean = new PayMapBean();
                                    bean.setUrl(ApiEndpoints.ShopOrderEndpoints.paymentOrder);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("payScence", "2");
                                    map.put("typePay", "3");
                                    map.put("mainIds", dataBean.getMainIds());
                                    UserHomeBean.DataBean userInfoBean = BaseApplication.getHomeData();
                                    if (userInfoBean != null) {
                                        map.put("houseId", userInfoBean.getHouseId());
                                        map.put("houseName", userInfoBean.getHouseName());
                                        map.put("propertyId", userInfoBean.getPropertyId());
                                        map.put("propertyName", userInfoBean.getPropertyName());
                                        map.put("companyId", userInfoBean.getWycompanyId());
                                        map.put("companyName", userInfoBean.getWycompanyName());
                                        map.put("userType", "0");
                                        map.put("branchCompanyId", userInfoBean.getBranchCompanyId());
                                    } else {
                                        map.put("userType", "1");
                                    }
                                    bean.setMap(map);
                                    // For linked orders the reported amount is the combined money
                                    // of all of them, not this order's pay price.
                                    paidMoney = dataBean.getMoney() + "";
                                    startActivityForResult(new Intent(OrderDetailsActivity.this, AppPayAndPayTypePortalActivity.class)
                                            .putExtra("map_bean", bean).putExtra("payMoney", dataBean.getMoney())
                                            .putExtra("payState", "payShopCost"), 20001
                                    );
                                }
                            }).build().show();
                }
            } else if (actionText.equals("取消")) {
                if (!dataBean.isState()) {
                    CancelReasonDialog.CancelReasonDialogBuilder cancelReasonDialogBuilder = new CancelReasonDialog.CancelReasonDialogBuilder(this);
                    cancelReasonDialogBuilder.setListener(this);
                    cancelReasonDialogBuilder.create().show();
                } else {
                    new CancelOrderDialog.Builder(this, 2, dataBean.getOrderList()).setConfirmListener(new CancelOrderDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Cancels every linked order by its orderNos in one presenter call,
                            // without asking for a reason.
                            presenter.cancelOrders(dataBean.getOrderNos());
                        }
                    }).build().show();
                }
            }
        }
    }

    @Override
    public void finishPage() {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppPayResult(AppPayResultEvent event) {
        // On success the result screen gets the amount sent to the payment screen, or this order's
        // recordPayPrice if none was sent. A failure
        // passes the event state to showError and keeps the screen open.
        if (event.isSuccess()) {
            showPayResult(event.isSuccess(), event.getRecordId(), paidMoney != null ? paidMoney : orderData.getRecordPayPrice() + "");
        } else {
            showError(event.getState());
        }
    }

    private void showPayResult(boolean isPaySucess, String recordId, String money) {
        // Posts an empty order bean on the bus, opens the result screen with the outcome, amount
        // and recordId, then closes this screen so going back skips the paid order.
        EventBus.getDefault().post(new CosOrderListResponse.DataBean());


        Bundle bundle = new Bundle();
        bundle.putBoolean("pay_result", isPaySucess);
        bundle.putString("money", money);
        bundle.putString("recordId", recordId);
        openActivity(CosPayResultActivity.class, bundle);

        finish();
    }

    /*******
     * 取消订单原因
     *****/
    @Override
    public void onReasonSelected(String reason) {
        // Cancels the first shop order with the reason the dialog returned.
        presenter.cancelOrder(orderData.getShopList().get(0).getOrderNo(), reason);
    }

    @Override
    public void onConfirm() {
        presenter.confirmOrder(orderData.getShopList().get(0).getOrderNo());
    }

    @Override
    public void onConfirmWithCode(int code) {

    }

    @Override
    public void onCancel() {

    }

    private void showConsumeCodeDialog(String content) {

        hideLoading();
        ImageView imageView = new ImageView(this);

        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap);
            showDialogWithView(content, imageView);
        }
    }

    private void showDialogWithView(String title, ImageView imageView) {


        dialog = new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .create();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);

        dialog.setView(imageView);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }
}
