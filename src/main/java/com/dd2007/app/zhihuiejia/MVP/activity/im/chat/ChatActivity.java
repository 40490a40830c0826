/*
 * Runs a one-to-one chat screen on the TUIKit ChatLayout, adding commodity and map actions to the
 * input panel and drawing custom messages as cards chosen by the messgeType in their JSON payload.
 * Commodity, location and order cards are all sent the same way: fill a CustomMessageData,
 * serialize it with GsonUtils2, wrap it with MessageInfoUtil.buildCustomMessage and send it
 * through the layout. A map pick comes back through onActivityResult, the presenter uploads its
 * image, and on success it calls sendLocation. shopId and the two account identifiers are filled
 * by asynchronous profile lookups and are read later when the user taps.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.im.imMap.ImMapActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders.OrderDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon.CouponActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ImAutoReplysAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CustomMessageData;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PutImageBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImItemsResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.view.dialog.ImCommodityDialog;
import com.dd2007.app.zhihuiejia.view.dialog.MapSelectDialog;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天页面
 *
 */
public class ChatActivity extends BaseActivity implements ChatContract.View {

    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;
    /**
     * Read from the intent in onCreate; initView calls getChatName and getId on it without a null
     * check, so the screen must be started with a chatInfo extra.
     */
    private ChatInfo chatInfo;
    /**
     * Starts as the intent's shopId extra and is replaced by the peer profile's unitId custom
     * field when that lookup returns one; the commodity dialog, the store button and auto-reply
     * requests all use it.
     */
    private String shopId;
    /**
     * Identifier of the peer, set only when the profile lookup in initView succeeds; until then
     * auto-reply requests carry null for cusAccount.
     */
    private String customerIdentifier;
    /**
     * Identifier of the logged-in user, set by the self-profile callback; it stays null if that
     * call fails, because onError does nothing.
     */
    private String selfIdentifier;
    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    /**
     * Latitude, longitude and title from the last map pick, saved in onActivityResult and read by
     * sendLocation after the upload finishes; they default to 0, 0 and an empty title.
     */
    double latitude = 0;
    double longitude = 0;
    String locationTitle = "";
    /**
     * True when the activity is recreated from saved state; initView then skips the automatic
     * order card.
     */
    private boolean restoredState;

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can override it to change the presenter built
        // here.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before initView runs, because initView dereferences chatInfo; a
        // missing chatInfo extra ends in a NullPointerException there.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        shopId = getIntent().getStringExtra("shopId");
        // A non-null bundle means Android is restoring this activity, for example after a
        // configuration change.
        restoredState = savedInstanceState != null;
        setContentLayout(R.layout.activity_chat);
    }

    protected ChatPresenter newPresenter() {
        return new ChatPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        // The chat name is only the first title; the peer's nickname replaces it once
        // getUsersProfile succeeds.
        setTopTitle(chatInfo.getChatName());
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonImage(R.mipmap.ic_gotoshop);

        mChatLayout.initDefault();
        mChatLayout.setChatInfo(chatInfo);

        // Hides the layout's built-in title bar; the title and buttons come from the activity's
        // own bar set up above.
        titleBar = mChatLayout.getTitleBar();
        titleBar.setVisibility(View.GONE);
        InputLayout inputLayout = mChatLayout.getInputLayout();
        inputLayout.disableSendFileAction(true);

        inputLayout.disableVideoRecordAction(true);  //禁用小视频录制

        // First extra action: opens ImCommodityDialog for the current shopId and registers this
        // activity as its listener.
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.mipmap.default_commodity_icon);
        action.setTitleId(R.string.commodity);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImCommodityDialog.Builder builder = new ImCommodityDialog.Builder(ChatActivity.this);
                builder.setShopId(shopId)
                        .setListener(ChatActivity.this)
                        .build().show();
            }
        });
        inputLayout.addAction(action);

        // The variable is reused for a second action; the first object was already handed to
        // addAction, so reassigning it leaves that action in place.
        action = new InputMoreActionUnit();
        action.setIconResId(R.mipmap.default_map_icon);
        action.setTitleId(R.string.map);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChatActivity.this, ImMapActivity.class);
                // Request code 1011 is the value onActivityResult checks before it starts the
                // location upload.
                startActivityForResult(intent, 1011);
            }
        });
        inputLayout.addAction(action);

        messageLayout = mChatLayout.getMessageLayout();
        //使用自定义的消息渲染
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDrawer());
        // Asynchronous lookup of the logged-in user's profile; the callback can run after initView
        // returns, so selfIdentifier may still be null if an auto-reply is tapped early.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                selfIdentifier = timUserProfile.getIdentifier();
                LogUtil.info("im----Self: " + timUserProfile.toString());
            }
        });
        // Only the peer's id is requested, so onSuccess normally loops over one profile; if
        // several came back, the values of the last one would win.
        List<String> users = new ArrayList<>();
        users.add(chatInfo.getId());
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                for (TIMUserProfile timUserProfile : timUserProfiles) {
                    customerIdentifier = timUserProfile.getIdentifier();
                    setTopTitle(timUserProfile.getNickName());
                    // unitId is stored as a byte array in the profile's custom info and decoded
                    // with the platform charset; when it is absent, shopId keeps its intent value.
                    byte[] unitId = (byte[]) timUserProfile.getCustomInfo().get("unitId");
                    if (unitId != null) {
                        shopId = new String(unitId);
                    }
                    LogUtil.info("im----Users: " + timUserProfiles.toString());
                }
            }
        });


        // When opened with an "OrderInfo" extra, an order card is sent automatically once, and not
        // again when the activity is recreated from saved state.
        if (!restoredState && getIntent().hasExtra("OrderInfo")) {
            // The extra is serialized as-is, so it must already carry the messgeType the drawer
            // expects for an order card (4) to be rendered as one.
            CustomMessageData data = (CustomMessageData) getIntent().getSerializableExtra("OrderInfo");
            // desc is the summary text for the message, kept apart from the JSON payload in
            // extension.
            String desc = "[订单消息]";
            //自定义消息数据
            String extension = GsonUtils2.getInstance().toJson(data);
            //创建消息实体
            MessageInfo info = MessageInfoUtil.buildCustomMessage(extension, desc);
            //发消息
            mChatLayout.sendMessage(info, false);
        }
    }

    @Override
    protected void initListener() {
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
            }
        });
    }

    @Override
    public void onRightButtonClick(View view) {
        // Opens the store page for the current shopId, which may by now be the profile's unitId
        // rather than the intent extra.
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        openActivity(StoreInfoActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1011 from the map action is handled, and only when a result intent came
        // back; a missing lat or lng falls back to 0.
        if (data != null && requestCode == 1011) {
            // The coordinates and title are stored before the upload starts because sendLocation,
            // which the presenter calls only on a successful upload, reads them from these fields.
            latitude = data.getDoubleExtra("lat", 0);
            longitude = data.getDoubleExtra("lng", 0);
            locationTitle = data.getStringExtra("title");
            ((ChatPresenter) presenter).uploadImage(data.getStringExtra("filePath"));
        }
    }

    @Override
    public void sendCommodity(ImItemsResponse.DataBean dataBean) {
        // Builds a type-1 commodity card; itemName is filled from getItemInfo, and the drawer's
        // type-1 branch shows itemName, price and imagePath and opens ShopDetailsActivity with
        // itemId on tap.
        CustomMessageData data = new CustomMessageData();
        data.messgeType = 1;
        data.itemId = dataBean.getItemId();
        data.itemName = dataBean.getItemInfo();
        data.imagePath = dataBean.getImagePath();
        data.price = dataBean.getPrice();
//自定义消息数据
        String desc = "[商品消息]";
        // Serialized with GsonUtils2 here while the drawer parses with a plain Gson, so both must
        // agree on the CustomMessageData field names.
        String extension = GsonUtils2.getInstance().toJson(data);
//创建消息实体
        MessageInfo info = MessageInfoUtil.buildCustomMessage(extension, desc);
//发消息
        mChatLayout.sendMessage(info, false);
    }

    @Override
    public void sendLocation(PutImageBean bean) {
        // Builds a type-2 location card from the saved pick plus the server path of the uploaded
        // image, which the drawer loads as the card picture.
        CustomMessageData data = new CustomMessageData();
        data.messgeType = 2;
        data.title = locationTitle;
        data.latitude = latitude;
        data.longitude = longitude;
        data.imagePath = bean.getData().getFilepath();
//自定义消息数据
        String desc = "[位置消息]";
        String extension = GsonUtils2.getInstance().toJson(data);
//创建消息实体
        MessageInfo info = MessageInfoUtil.buildCustomMessage(extension, desc);
//发消息
        mChatLayout.sendMessage(info, false);
    }

    /**
     * 自定义消息渲染
     */
    public class CustomMessageDrawer implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // Treats the first element of the underlying TIM message as a custom element; its
            // bytes are the JSON written by the send methods and are decoded with the platform
            // charset.
            TIMCustomElem elem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
            Gson gson = new Gson();
            CustomMessageData data = gson.fromJson(new String(elem.getData()), CustomMessageData.class);
            LogUtil.info("im log:" + new String(elem.getData()));
            // data is null when the payload is empty, as Gson returns for empty input; in that
            // case nothing is added to parent.
            if (data == null) {
                //数据错误
                return;
            }
            // messgeType picks the card: 1 commodity, 2 location, 3 coupon, 5 auto-reply list, 4
            // order; any other value adds no content view.
            if (data.messgeType == 1) {
                // Inflated without a parent and then handed to addMessageContentView, which places
                // it in the message item.
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.im_custom_message_layout_commodity, null, false);
                parent.addMessageContentView(rootView);
                TextView itemName = rootView.findViewById(R.id.tv_itemName);
                itemName.setText(data.itemName);
                TextView price = rootView.findViewById(R.id.tv_price);
                // The price is concatenated as-is after the yuan sign, e.g. 12.5 shows as ¥12.5,
                // with no formatting.
                price.setText("¥" + data.price);
                ImageView imagePath = rootView.findViewById(R.id.iv_imagePath);
                Glide.with(ChatActivity.this).load(data.imagePath).apply(ClipboardUtils.getImageOptions()).into(imagePath);
                LinearLayout llItem = rootView.findViewById(R.id.ll_item);
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ChatActivity.this, ShopDetailsActivity.class);
                        intent.putExtra("itemId", data.itemId);
                        ChatActivity.this.startActivity(intent);
                    }
                });
            } else if (data.messgeType == 2) {
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.im_custom_message_layout_address, null, false);
                parent.addMessageContentView(rootView);
                LinearLayout llItem = rootView.findViewById(R.id.ll_item);
                //自定义消息渲染
                TextView title = rootView.findViewById(R.id.tv_title);
                title.setText(data.title);
                ImageView imagePath = rootView.findViewById(R.id.iv_imagePath);
                Glide.with(ChatActivity.this).load(data.imagePath).into(imagePath);
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a stored preferred map, the user picks one in MapSelectDialog
                        // and the chosen index and its isAlways flag go to openMapNavigation;
                        // otherwise the stored preference is used with isAlways false.
                        if (TextUtils.isEmpty(AppPrefs.getPreferredMap())) {
                            MapSelectDialog.MapSelectDialogBuilder builder = new MapSelectDialog.MapSelectDialogBuilder(getContext());
                            builder.setListener(new MapSelectDialog.MapSelectListener() {
                                @Override
                                public void onMapSelected(boolean isAlways, String selectIndex) {
                                    // Coordinates are passed in their decimal string form, e.g.
                                    // 31.5 becomes "31.5".
                                    ClipboardUtils.openMapNavigation(ChatActivity.this, String.valueOf(data.latitude), String.valueOf(data.longitude), data.title, selectIndex, isAlways);

                                }
                            });
                            MapSelectDialog mapSelectDialog = builder.create();
                            mapSelectDialog.show();
                        } else {
                            ClipboardUtils.openMapNavigation(ChatActivity.this, String.valueOf(data.latitude), String.valueOf(data.longitude), data.title, AppPrefs.getPreferredMap(), false);
                        }
                    }
                });
            } else if (data.messgeType == 3) {
                View rootView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.im_custom_message_layout_coupon, null, false);
                parent.addMessageContentView(rootView);
                TextView tv_preferentialAmount = rootView.findViewById(R.id.tv_preferentialAmount);
                TextView tv_preferentialContent = rootView.findViewById(R.id.tv_preferentialContent);
                TextView tv_preferentialType = rootView.findViewById(R.id.tv_preferentialType);
                TextView tv_time = rootView.findViewById(R.id.tv_time);
                tv_preferentialAmount.setText(data.preferentialAmount);
                tv_preferentialContent.setText(data.preferentialContent);
                // preferentialType 1, 2 and 3 select the store, item and platform coupon labels;
                // other values leave the label as inflated.
                if (data.preferentialType == 1) {
                    tv_preferentialType.setText("店铺优惠券");
                } else if (data.preferentialType == 2) {
                    tv_preferentialType.setText("商品优惠券");
                } else if (data.preferentialType == 3) {
                    tv_preferentialType.setText("平台优惠券");
                }
                // couponEffective 1 shows a fixed startDate-to-endDate range; 2 shows a relative
                // period, e.g. ceDateNum 7 gives 领取后7天有效; other values leave tv_time as inflated.
                if (data.couponEffective == 1) {
                    tv_time.setText(data.startDate + "至" + data.endDate);
                } else if (data.couponEffective == 2) {
                    tv_time.setText("领取后" + data.ceDateNum + "天有效");
                }

                LinearLayout llItem = rootView.findViewById(R.id.ll_item);
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the coupon opens CouponActivity without passing any coupon data.
                        ChatActivity.this.openActivity(CouponActivity.class);
                    }
                });
            } else if (data.messgeType == 5) {
                View rootView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.im_custom_message_layout_robot, null, false);
                parent.addMessageContentView(rootView);
                TextView title = rootView.findViewById(R.id.tv_title);
                title.setText(data.title);
                // Each auto-reply card gets its own RecyclerView, layout manager and adapter,
                // filled from data.autoReplys.
                RecyclerView rvAutoReplys = rootView.findViewById(R.id.rv_autoReplys);
                rvAutoReplys.setLayoutManager(new LinearLayoutManager(ChatActivity.this));
                ImAutoReplysAdapter adapter = new ImAutoReplysAdapter();
                rvAutoReplys.setAdapter(adapter);
                adapter.setNewData(data.autoReplys);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped reply text is sent as keyWord together with both account
                        // identifiers and shopId; an identifier whose profile lookup failed or has
                        // not returned yet is passed as null.
                        String autoReplysItem = (String) adapter.getData().get(position);
                        Map<String, String> params = new HashMap<>();
                        params.put("keyWord", autoReplysItem);
                        params.put("cusAccount", customerIdentifier);
                        params.put("userAccount", selfIdentifier);
                        params.put("shopId", shopId);
                        ((ChatPresenter) presenter).sendAutoReply(params);
                    }
                });
            } else if (data.messgeType == 4) {
                View rootView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.im_custom_message_layout_order, null, false);
                parent.addMessageContentView(rootView);
                TextView tv_itemInfo = rootView.findViewById(R.id.tv_itemInfo);
                tv_itemInfo.setText(data.itemInfo);
                TextView tv_recordPayPrice = rootView.findViewById(R.id.tv_recordPayPrice);
                tv_recordPayPrice.setText("订单金额：¥" + data.recordPayPrice);
                TextView tv_orderNo = rootView.findViewById(R.id.tv_orderNo);
                tv_orderNo.setText("订单编号：" + data.orderNo);
                TextView tv_createTime = rootView.findViewById(R.id.tv_createTime);
                tv_createTime.setText("订单时间：" + data.createTime);
                TextView tv_orderState = rootView.findViewById(R.id.tv_orderState);
                // orderState 0 to 9 map to fixed labels through the nested conditionals, e.g. 3
                // gives 已发货 and 8 gives 拼团成功; any other value leaves only the prefix with an empty
                // label.
                tv_orderState.setText("订单状态：" + (data.orderState == 0 ? "待付款" : (data.orderState == 1 ? "待发货" : (data.orderState == 2 ? "待服务" :
                        (data.orderState == 3 ? "已发货" : (data.orderState == 4 ? "已完成" : (data.orderState == 5 ? "已关闭" :
                                (data.orderState == 6 ? "售后、退款" : (data.orderState == 7 ? "拼团中" : data.orderState == 8 ? "拼团成功" : data.orderState == 9 ? "拼团失败" : ""))))))
                )));
                ImageView imagePath = rootView.findViewById(R.id.iv_imagePath);
                Glide.with(ChatActivity.this).load(data.imagePath).apply(ClipboardUtils.getImageOptions()).into(imagePath);
                LinearLayout llItem = rootView.findViewById(R.id.ll_item);
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The order card opens OrderDetailsActivity keyed by orderNo.
                        bundle.putString("orderNo", data.orderNo);
                        ChatActivity.this.openActivity(OrderDetailsActivity.class, bundle);
                    }
                });

            }

        }
    }
}
