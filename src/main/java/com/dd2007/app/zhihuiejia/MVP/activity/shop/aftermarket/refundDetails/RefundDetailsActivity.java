/*
 * Shows one refund record of a shop order and lets the buyer act on it. initData reads the
 * launching intent's extras and asks the presenter to load the refund. The presenter answers
 * through showRefundInfo, which keeps the first returned record in refundData and fills the status
 * header, sign panel, action buttons, progress list, refunded items and evidence images. Taps go
 * to onViewClicked, which reads refundData and either calls a presenter request or opens a
 * follow-up screen. Presenter results come back through showRefundDetail, showCustomerService and
 * onSubmitSuccess. The click handlers that touch refundData need showRefundInfo to have run with a
 * successful response first, because refundData stays null until then.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund.ApplyRefundActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund.SelectRefundTypesActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo.SendBackGoodsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundLogistics.LogisticsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_refundlist.OrderRefundListActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.AloneImgAdapter;
import com.dd2007.app.zhihuiejia.adapter.ListOrderRefundViceNewAdapter;
import com.dd2007.app.zhihuiejia.adapter.RefundScheduleAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CustomMessageData;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.OrderRefundListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundImgageBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * View half of RefundDetailsContract. The presenter comes from createPresenter, and its loads,
 * cancel, submit and customer-service lookups answer through the show and onSubmit callbacks
 * below.
 */
public class RefundDetailsActivity extends BaseActivity<RefundDetailsPresenter> implements RefundDetailsContract.RefundDetailsView {

    /**
     * ButterKnife binds these fields to views in activity_refund_details. The view with id
     * tv_tuikuan2 is held in tvTuikuan.
     */
    @BindView(R.id.rl_order_type)
    RelativeLayout rlOrderType;
    @BindView(R.id.iv_order_status_logo)
    ImageView ivOrderStatusLogo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.ll_refund_money)
    LinearLayout llRefundMoney;
    @BindView(R.id.ll_refund_account)
    LinearLayout llRefundAccount;
    @BindView(R.id.ll_account_time)
    LinearLayout llAccountTime;
    @BindView(R.id.ll_btn_home)
    LinearLayout llBtnHome;
    @BindView(R.id.rl_refund_schedule)
    RecyclerView rlRefundSchedule;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_account)
    TextView tvRefundAccount;
    @BindView(R.id.tv_account_time)
    TextView tvAccountTime;
    @BindView(R.id.rl_refund_info)
    RecyclerView rlRefundInfo;
    @BindView(R.id.tv_refund_number)
    TextView tvRefundNumber;
    @BindView(R.id.tv_application_time)
    TextView tvApplicationTime;
    @BindView(R.id.tv_refund_types)
    TextView tvRefundTypes;
    @BindView(R.id.tv_refund_plan)
    TextView tvRefundPlan;
    @BindView(R.id.tv_refund_cause)
    TextView tvRefundCause;
    @BindView(R.id.tv_refund_explain)
    TextView tvRefundExplain;
    @BindView(R.id.rv_refund_explain)
    RecyclerView rvRefundExplain;
    @BindView(R.id.tv_pingTai)
    TextView tvPingTai;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;
    @BindView(R.id.tv_fahuo)
    TextView tvFahuo;
    @BindView(R.id.tv_no_refund)
    TextView tvNoRefund;
    @BindView(R.id.tv_tuikuan2)
    TextView tvTuikuan;
    @BindView(R.id.tv_yes_refund)
    TextView tvYesRefund;
    /**
     * Sign panel. It can only become visible when the refund type is 1, and it needs both a sign
     * status and a sign time.
     */
    @BindView(R.id.rl_sign_for_type)
    RelativeLayout rlSignForType;
    @BindView(R.id.tv_sign_type)
    TextView tvSignType;
    @BindView(R.id.tv_sign_type_time)
    TextView tvSignTypeTime;
    /**
     * Tapping this image opens LogisticsActivity for the loaded refund id (listener set in
     * initListener).
     */
    @BindView(R.id.Img_sign_type)
    ImageView ImgSignType;
    @BindView(R.id.ll_refuse_cause)
    LinearLayout llRefuseCause;
    @BindView(R.id.tv_refuse_cause)
    TextView tvRefuseCause;
    @BindView(R.id.tv_wuliu)
    TextView tvWuliu;

    /**
     * First record of the last successful load response. It is null until showRefundInfo runs, and
     * every action handler reads it.
     */
    private OrderRefundListBean.DataBean refundData;
    /**
     * Set in the tv_kefu handler just before loadCustomerService, so that showCustomerService can
     * forward it to the chat screen.
     */
    private String shopId;
    /**
     * Filled only by the tv_tuikuan2 handler with the items that may be applied for again. The
     * list is passed to the next screen, and this activity then finishes.
     */
    private ArrayList<CosOrderInfoBean.ItemsBean> selectedItems = new ArrayList<>();

    @Override
    protected RefundDetailsPresenter createPresenter() {
        // Delegates to buildPresenter so a subclass can supply its own presenter.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that the @BindView fields refer to.
        setContentLayout(R.layout.activity_refund_details);
    }

    protected RefundDetailsPresenter buildPresenter() {
        // Passes the base class's tag to the presenter.
        return new RefundDetailsPresenter(tag);
    }

    @Override
    protected void initData() {
        setStatusBar(this);
        setTopTitle("退款详情");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // Three launch forms are accepted. TYPE "ORDER" reads lowercase refundId, orderNo and
        // itemId. TYPE "REFUND" reads the capitalised RefundId and OrderNo keys and sends an empty
        // itemId. With no TYPE, both refundId and orderNo must be present. Any other TYPE value,
        // or a missing pair in the last form, loads nothing, so the screen keeps its layout
        // defaults.
        if (getIntent().hasExtra("TYPE")) {
            if ((getIntent().getStringExtra("TYPE").equals("ORDER"))) {
                String refundId = getIntent().getStringExtra("refundId");
                String orderNo = getIntent().getStringExtra("orderNo");
                String itemId = getIntent().getStringExtra("itemId");
                presenter.loadRefundInfo(refundId, orderNo, itemId);
            } else if (getIntent().getStringExtra("TYPE").equals("REFUND")) {
                String refundId;
                String orderNo = getIntent().getStringExtra("OrderNo");
                refundId = getIntent().getStringExtra("RefundId");
                presenter.loadRefundInfo(refundId, orderNo, "");
            }
        } else {
            if (getIntent().hasExtra("refundId") && getIntent().hasExtra("orderNo")) {
                String orderNo = getIntent().getStringExtra("orderNo");
                String refundId = getIntent().getStringExtra("refundId");
                presenter.loadRefundInfo(refundId, orderNo, "");
            }
        }
    }

    @Override
    protected void initListener() {
        // Reads refundData when tapped, so it relies on a successful load having stored a record.
        ImgSignType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RefundDetailsActivity.this, LogisticsActivity.class);
                intent.putExtra("RefundId", refundData.getRefundId());
                startActivity(intent);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showRefundInfo(OrderRefundListBean info) {
        // If the response state is false, no view is touched and refundData keeps its earlier
        // value.
        if (info.isState()) {

            List<OrderRefundListBean.DataBean> data = info.getData();
            // Only the first record is shown. The data list must be non-empty, or get(0) throws.
            refundData = data.get(0);
            // The state checks set an initial visibility, but the emptiness check that follows
            // decides the final one. Example: type 1, state 3, with sign status and time both set,
            // is first GONE and then VISIBLE. So for type 1, the panel shows exactly when both
            // strings are non-empty.
            if (refundData.getRefundType() == 1) {
                if (refundData.getRefundState() == 1) {
                    rlSignForType.setVisibility(View.VISIBLE);
                } else if (refundData.getRefundState() == 2) {
                    rlSignForType.setVisibility(View.VISIBLE);
                } else if (refundData.getRefundState() == 5) {
                    rlSignForType.setVisibility(View.VISIBLE);
                } else {
                    rlSignForType.setVisibility(View.GONE);
                }
                // Texts are set even when the panel ends up hidden, so they are ready if
                // visibility changes.
                tvSignType.setText(refundData.getSignStatus());
                tvSignTypeTime.setText(refundData.getSignTime());
                if (TextUtils.isEmpty(refundData.getSignStatus()) || TextUtils.isEmpty(refundData.getSignTime())) {
                    rlSignForType.setVisibility(View.GONE);
                } else {
                    rlSignForType.setVisibility(View.VISIBLE);
                }
            } else {
                rlSignForType.setVisibility(View.GONE);
            }
            //退款状态 1:已退款 0:退款中 2:已关闭,3:等待商家处理,4：等待买家发货,5：买家已发货,6:待买家处理
            if (refundData.getRefundState() == 0) {
                tvOrderStatus.setText("退款中");
                llRefundMoney.setVisibility(View.VISIBLE);
                llRefundAccount.setVisibility(View.VISIBLE);
                llAccountTime.setVisibility(View.VISIBLE);
                tvPingTai.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvKefu.setVisibility(View.VISIBLE);
                tvTuikuan.setVisibility(View.GONE);
                tvQuxiao.setVisibility(View.GONE);
                tvNoRefund.setVisibility(View.GONE);
                tvYesRefund.setVisibility(View.GONE);
            } else if (refundData.getRefundState() == 1) {
                tvOrderStatus.setText("退款成功");
                llRefundMoney.setVisibility(View.VISIBLE);
                llRefundAccount.setVisibility(View.VISIBLE);
                llAccountTime.setVisibility(View.VISIBLE);
                tvPingTai.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvKefu.setVisibility(View.VISIBLE);
                tvTuikuan.setVisibility(View.GONE);
                tvQuxiao.setVisibility(View.GONE);
                tvNoRefund.setVisibility(View.GONE);
                tvYesRefund.setVisibility(View.GONE);
            } else if (refundData.getRefundState() == 2) {
                tvOrderStatus.setText("退款关闭");
                llRefundMoney.setVisibility(View.VISIBLE);
                llRefundAccount.setVisibility(View.GONE);
                llAccountTime.setVisibility(View.GONE);
                tvPingTai.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvKefu.setVisibility(View.VISIBLE);
                tvQuxiao.setVisibility(View.GONE);
                tvNoRefund.setVisibility(View.GONE);
                tvYesRefund.setVisibility(View.GONE);
                // An againApplyRefund value of 0 means a new application is allowed, so the
                // re-apply button is shown. Any other value hides it.
                if (refundData.getAgainApplyRefund() == 0) {
                    tvTuikuan.setVisibility(View.VISIBLE);
                } else {
                    tvTuikuan.setVisibility(View.GONE);
                }
            } else if (refundData.getRefundState() == 3) {
                tvOrderStatus.setText("等待商家处理");
                llRefundMoney.setVisibility(View.VISIBLE);
                llRefundAccount.setVisibility(View.GONE);
                llAccountTime.setVisibility(View.GONE);
                tvPingTai.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvKefu.setVisibility(View.VISIBLE);
                tvTuikuan.setVisibility(View.GONE);
                tvQuxiao.setVisibility(View.VISIBLE);
                tvNoRefund.setVisibility(View.GONE);
                tvYesRefund.setVisibility(View.GONE);
            } else if (refundData.getRefundState() == 4) {
                tvOrderStatus.setText("等待买家发货");
                llRefundMoney.setVisibility(View.VISIBLE);
                llRefundAccount.setVisibility(View.GONE);
                llAccountTime.setVisibility(View.GONE);
                tvPingTai.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.VISIBLE);
                tvKefu.setVisibility(View.VISIBLE);
                tvTuikuan.setVisibility(View.GONE);
                tvQuxiao.setVisibility(View.VISIBLE);
                tvNoRefund.setVisibility(View.GONE);
                tvYesRefund.setVisibility(View.GONE);
            } else if (refundData.getRefundState() == 5) {
                tvOrderStatus.setText("买家已发货");
                llRefundMoney.setVisibility(View.VISIBLE);
                llRefundAccount.setVisibility(View.GONE);
                llAccountTime.setVisibility(View.GONE);
                tvPingTai.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvKefu.setVisibility(View.VISIBLE);
                tvTuikuan.setVisibility(View.GONE);
                tvQuxiao.setVisibility(View.VISIBLE);
                tvNoRefund.setVisibility(View.GONE);
                tvYesRefund.setVisibility(View.GONE);
            } else if (refundData.getRefundState() == 6) {
                tvOrderStatus.setText("待买家处理");
                llRefundMoney.setVisibility(View.VISIBLE);
                llRefundAccount.setVisibility(View.GONE);
                llAccountTime.setVisibility(View.GONE);
                tvPingTai.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvKefu.setVisibility(View.GONE);
                tvTuikuan.setVisibility(View.GONE);
                tvQuxiao.setVisibility(View.GONE);
                tvNoRefund.setVisibility(View.VISIBLE);
                tvYesRefund.setVisibility(View.VISIBLE);
            }

            // A new layout manager and adapter are created on every successful load, replacing any
            // earlier list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rlRefundSchedule.setLayoutManager(linearLayoutManager);
            RefundScheduleAdapter refundScheduleAdapter = new RefundScheduleAdapter();
            rlRefundSchedule.setAdapter(refundScheduleAdapter);
            // Flags the first progress entry as the newest so the adapter can mark it. The refunds
            // list must be non-empty, or get(0) throws.
            refundData.getRefunds().get(0).setNewest(true);
            refundScheduleAdapter.setNewData(refundData.getRefunds());

            // The refusal reason shows only for a closed refund (state 2) that has a non-empty
            // reason. Otherwise the row stays hidden.
            if (refundData.getRefundState() == 2) {
                if (TextUtils.isEmpty(refundData.getRefundFailReason())) {
                    llRefuseCause.setVisibility(View.GONE);
                } else {
                    llRefuseCause.setVisibility(View.VISIBLE);
                    tvRefuseCause.setText(refundData.getRefundFailReason());
                }
            } else {
                llRefuseCause.setVisibility(View.GONE);
            }

            // The amount is appended as returned, with no formatting. For example, an amount of
            // 12.5 shows as ￥12.5.
            tvRefundMoney.setText("￥" + refundData.getRefundAmount());
            // The refund account row always shows this fixed text, whatever the record holds.
            tvRefundAccount.setText("原支付账户");

            // Set in every state, but the row is visible only in states 0 and 1.
            tvAccountTime.setText(refundData.getRefundSuccessTime());

            rlRefundInfo.setLayoutManager(new LinearLayoutManager(this));
            ListOrderRefundViceNewAdapter adapter = new ListOrderRefundViceNewAdapter(this, 1);
            rlRefundInfo.setAdapter(adapter);
            adapter.setNewData(refundData.getItems());

            tvRefundNumber.setText("退款编号: " + refundData.getRefundNo());
            tvApplicationTime.setText("申请时间: " + refundData.getCreateTime());

            // Type 0 and type 1 have their own labels. Any other type leaves both texts as they
            // were.
            if (refundData.getRefundType() == 0) {
                tvRefundTypes.setText("退款类型: 仅退款");
                tvRefundPlan.setText("退款进度:");
            } else if (refundData.getRefundType() == 1) {
                tvRefundTypes.setText("退款类型: 退货退款");
                tvRefundPlan.setText("退货退款进度:");
            }

            tvRefundCause.setText("退款原因: " + refundData.getRefundRemark());
            tvRefundExplain.setText("退款说明: " + refundData.getRefundInstructions());

            // Evidence images are built only when the credentials string is non-empty. Otherwise
            // rvRefundExplain gets no adapter.
            if (!TextUtils.isEmpty(refundData.getRefundCredentialsInfo())) {

                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
                linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
                rvRefundExplain.setLayoutManager(linearLayoutManager1);

                String refundCredentialsInfo = refundData.getRefundCredentialsInfo();
                // The string is parsed by Gson as a JSON array of RefundImgageBean. Malformed JSON
                // throws a JsonSyntaxException out of this callback.
                RefundImgageBean[] refundImgageBeans = new Gson().fromJson(refundCredentialsInfo, RefundImgageBean[].class);
                List<String> paths = new ArrayList<>();
                // Paths keep the array order, so a list position matches the position of the
                // tapped image.
                for (RefundImgageBean refundImgageBean : refundImgageBeans) {
                    paths.add(refundImgageBean.getCredentialsPath());
                }

                AloneImgAdapter imgAdapter = new AloneImgAdapter();
                rvRefundExplain.setAdapter(imgAdapter);
                imgAdapter.setNewData(paths);

                imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Rebuilds the path list as PathsBean objects, because the image viewer is
                        // handed a Serializable list of that type under "images".
                        List<String> data = imgAdapter.getData();
                        List<ShopDetailsBean.DataBean.PathsBean> images = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            ShopDetailsBean.DataBean.PathsBean pathsBean = new ShopDetailsBean.DataBean.PathsBean();
                            pathsBean.setPath(data.get(i));
                            images.add(pathsBean);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("images", (Serializable) images);
                        // The tapped index goes to the viewer as "position", so it opens on that
                        // image. Example: tapping the second of three images sends 1.
                        bundle.putInt("position", position);
                        bundle.putString("image_list", "image");
                        openActivity(ImageShowActivity.class, bundle);
                    }
                });

            }
        }
    }

    @Override
    public void showRefundDetail(OrderRefundListBean info) {
        // Result of cancelRefund. On success it shows a toast, closes this screen and opens the
        // refund list. finish() does not stop the method, so openActivity still runs. On failure
        // nothing happens.
        if (info.isState()) {
            Toast.makeText(this, "取消成功", Toast.LENGTH_LONG).show();
            finish();
            openActivity(OrderRefundListActivity.class);
        }
    }

    @Override
    public void showCustomerService(ImAccountResponse accountResponse) {
        // Opens a one-to-one (C2C) chat with the IM account returned for the shop, labelled with a
        // fixed chat name.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(accountResponse.getData().getImAccount());
        chatInfo.setChatName("客服");
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("shopId", shopId);
        // The order card sent with the chat uses only the first refunded item, so the items list
        // must be non-empty.
        OrderRefundListBean.DataBean.ItemsBean itemsBean = refundData.getItems().get(0);
        CustomMessageData customMessageData = new CustomMessageData();
        // messgeType and orderState are fixed constants, not values taken from the refund.
        customMessageData.messgeType = 4;
        customMessageData.orderNo = refundData.getOrderNo();
        customMessageData.itemInfo = itemsBean.getItemInfo();
        customMessageData.imagePath = itemsBean.getItemPath();
        // Concatenation with "" turns the amount into a string, the form CustomMessageData
        // carries.
        customMessageData.recordPayPrice = refundData.getRefundAmount() + "";
        customMessageData.orderState = 6;
        customMessageData.createTime = refundData.getCreateTime();
        intent.putExtra("OrderInfo", customMessageData);
        // Adds FLAG_ACTIVITY_NEW_TASK to the chat intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onSubmitSuccess() {
        // Called after submitRefund succeeds. It closes the screen, so no refreshed state is shown
        // here.
        finish();
    }

    @OnClick({R.id.tv_pingTai, R.id.tv_kefu, R.id.tv_quxiao, R.id.tv_fahuo, R.id.tv_no_refund, R.id.tv_tuikuan2, R.id.tv_yes_refund})
    public void onViewClicked(View view) {
        // Every case except tv_pingTai reads refundData, so these buttons are usable only after a
        // successful load.
        switch (view.getId()) {
            case R.id.tv_pingTai:
                // tv_pingTai is listed in @OnClick, but its case does nothing.
                break;
            case R.id.tv_kefu:
                // shopId is stored before the request so that showCustomerService, which runs
                // later, can pass it to the chat.
                shopId = refundData.getShopId();
                presenter.loadCustomerService(shopId);
                break;
            case R.id.tv_quxiao:
                // Cancelling needs confirmation. The negative button has a null listener, so it
                // only dismisses the dialog.
                new android.app.AlertDialog.Builder(this)
                        .setMessage("确认取消退款吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.cancelRefund(refundData.getRefundId());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.tv_fahuo:
                // Hands the refunded items and the refund id to SendBackGoodsActivity, then closes
                // this screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) refundData.getItems());
                bundle.putString("refundId", refundData.getRefundId());
                openActivity(SendBackGoodsActivity.class, bundle);
                finish();
                break;
            case R.id.tv_no_refund:
                // Reject and accept share submitRefund. tv_no_refund sends "0", tv_yes_refund
                // sends "1", and both send an empty third argument.
                presenter.submitRefund(refundData.getRefundId(), "0", "");
                break;
            case R.id.tv_tuikuan2:
                // Copies each refund item into a CosOrderInfoBean and keeps only those whose
                // againApplyRefund is 0. Example: items A (0) and B (1) give selectedItems = [A].
                // itemNum is parsed from a string, so a non-numeric value throws
                // NumberFormatException.
                List<OrderRefundListBean.DataBean.ItemsBean> items = refundData.getItems();
                for (int i = 0; i < items.size(); i++) {
                    CosOrderInfoBean.ItemsBean itemsBean = new CosOrderInfoBean.ItemsBean();
                    itemsBean.setItemId(items.get(i).getItemId());
                    itemsBean.setItemInfo(items.get(i).getItemInfo());
                    itemsBean.setItemNum(Integer.parseInt(items.get(i).getItemNum()));
                    itemsBean.setItemPath(items.get(i).getItemPath());
                    itemsBean.setItemPrice(items.get(i).getItemPrice());
                    itemsBean.setItemDiscount(items.get(i).getItemDiscount());
                    itemsBean.setItemType(items.get(i).getItemType());
                    itemsBean.setOrderNo(refundData.getOrderNo());
                    itemsBean.setOrderState(refundData.getOrderState());
                    if (items.get(i).getAgainApplyRefund() == 0) {
                        selectedItems.add(itemsBean);
                    }
                }
                // An order in state 3 goes to SelectRefundTypesActivity. Every other order state
                // goes straight to ApplyRefundActivity. Both get the same "itemsBeans" extra, and
                // this screen then finishes.
                if (refundData.getOrderState() == 3) {
                    Intent intent = new Intent(this, SelectRefundTypesActivity.class);
                    intent.putExtra("itemsBeans", selectedItems);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ApplyRefundActivity.class);
                    intent.putExtra("itemsBeans", selectedItems);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_yes_refund:
                presenter.submitRefund(refundData.getRefundId(), "1", "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class. No extra cleanup is done here.
        super.onDestroy();
    }
}
