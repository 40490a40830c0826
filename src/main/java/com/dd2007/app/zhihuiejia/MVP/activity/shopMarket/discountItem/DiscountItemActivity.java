/*
 * Shows one discounted Taobao item that arrives in the launching intent. It fills the image pager,
 * price, coupon and seller views from that item and routes each button click. Buy and coupon taps
 * open the item detail page through the Alibaba trade SDK, and the store button opens the seller's
 * shop page the same way. Share taps first ask the presenter for a shopping code; when onTklLoaded
 * delivers it, the code is kept in tkl and a bottom share popup is shown. The channel picked in
 * the popup copies the code, sends it as WeChat text or sends a QQ web-page card, and JShare
 * reports back through this activity's listener methods.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountItem;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.Marketing.MarketingImageAdapter;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbkTklResponse;
import com.dd2007.app.zhihuiejia.view.c.DiscountSharePopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays three callback roles: JShare's PlatActionListener for share results, the contract's
 * TklView for the code response, and the popup's ShareListener for the chosen channel.
 */
public class DiscountItemActivity extends BaseActivity implements PlatActionListener, DiscountItemContract.TklView, DiscountSharePopup.ShareListener {
    @BindView(R.id.ll_shop_out)
    LinearLayout llShopOut;
    @BindView(R.id.shopImages)
    ViewPager shopImages;
    @BindView(R.id.imageIndex)
    TextView imageIndex;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.originalPrice)
    TextView originalPrice;
    @BindView(R.id.sealCount)
    TextView sealCount;
    @BindView(R.id.fl_shop_price)
    FrameLayout flShopPrice;
    @BindView(R.id.shopIntro)
    TextView shopIntro;
    @BindView(R.id.storePic)
    ImageView storePic;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.storeIntro)
    TextView storeIntro;
    @BindView(R.id.storeLayout)
    LinearLayout storeLayout;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    @BindView(R.id.shopWeb)
    WebView shopWeb;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.transparent_back)
    ImageView transparentBack;
    @BindView(R.id.transparent_share)
    ImageView transparentShare;
    @BindView(R.id.transparent_collection)
    ImageView transparentCollection;
    @BindView(R.id.transparentTitleLayout)
    FrameLayout transparentTitleLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.unTransparentTitleLayout)
    FrameLayout unTransparentTitleLayout;
    @BindView(R.id.tv_shop_infono)
    TextView tvShopInfono;
    @BindView(R.id.tv_shop_hint)
    TextView tvShopHint;
    @BindView(R.id.ll_shop_detail)
    LinearLayout llShopDetail;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_coupon_time)
    TextView tvCouponTime;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * URLs shown in the pager; the page listener reads this list's size for the "n/total" counter,
     * so it has to stay the same list the adapter was given.
     */
    private List<String> imageUrls;
    private MarketingImageAdapter imageAdapter;

    /**
     * Read from the intent in initData; every handler below dereferences it without a null check,
     * so the intent must supply it under "TbItem".
     */
    private TbItemResponse.DataBean item;
    /**
     * Shopping code from the last loaded response; onTklLoaded sets it before the popup appears,
     * so the copy and WeChat actions read the fetched value.
     */
    private String tkl;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through buildPresenter so the concrete type is DiscountItemPresenter, which
        // onViewClicked relies on when it casts presenter.
        return buildPresenter();
    }

    /**
     * Ad zone id and taoke app key sent with both trade-page openings; openDetailPage and
     * openShopPage copy them into the taoke params and the extra map.
     */
    private String adzoneId = "YOUR_ADZONE_ID";
    private String taokeAppKey = "YOUR_TAOKE_APPKEY";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_discount_item);
    }

    @Override
    protected void initView() {

    }

    protected DiscountItemPresenter buildPresenter() {
        return new DiscountItemPresenter(tag);
    }

    @Override
    protected void initData() {
        getPopupOffsetY(this);
        // Hides the base activity's top bar; this screen has its own transparent and opaque title
        // layouts with back and share buttons.
        topBar.setVisibility(View.GONE);
        // A missing extra leaves item null, and bindItemInfo would then throw on its first getter.
        item = (TbItemResponse.DataBean) getIntent().getSerializableExtra("TbItem");
        bindItemInfo();
    }

    private void bindItemInfo() {
        // 填充商品信息
        imageUrls = item.getItemSmallImgsUrl();
        // Falls back to the single large image when there is no small-image list, so the pager has
        // one page and the counter starts at "1/1".
        if (imageUrls == null || imageUrls.isEmpty()) {
            imageUrls = new ArrayList<>();
            imageUrls.add(item.getItemLargeImgUrl());
        }
        imageIndex.setText("1/" + imageUrls.size());
        // Coupon state 1 shows the post-coupon price with the list price struck through and the
        // coupon row visible; any other state shows only the list price and hides the row. For
        // example, a list price of 99 and a final price of 79 show "¥79" above a struck "¥99".
        if (item.getCouponState() == 1) {
            tvPay.setText("领券购买");
            price.setText("¥" + item.getItemFinalPrice());
            originalPrice.setText("¥" + item.getItemPrice());
            // Replaces the paint flags rather than adding to them, leaving only strike-through and
            // anti-aliasing set.
            originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rlCoupon.setVisibility(View.VISIBLE);
            String coupon = item.getCouponMoney();
            tvCouponMoney.setText(coupon);
            tvCouponTime.setText("使用期限:" + item.getCouponStartTime() + "-" + item.getCouponEndTime());
        } else {
            tvPay.setText("立即购买");
            price.setText("¥" + item.getItemPrice());
            originalPrice.setText("");
            rlCoupon.setVisibility(View.GONE);
        }
        sealCount.setText("月销" + item.getItemVolume());
        shopIntro.setText(item.getItemTitle());
        storeName.setText(item.getSellerNick());

        // The adapter gets the list in its constructor and again through setImages at the end; its
        // click callback passes the list and tapped index to the full-screen viewer.
        imageAdapter = new MarketingImageAdapter(this, imageUrls);
        shopImages.setAdapter(imageAdapter);
        shopImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, and the int addition runs before string concatenation,
                // so selecting the third of five pages shows "3/5".
                imageIndex.setText(position + 1 + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        imageAdapter.setOnImageClickListener(new MarketingImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(List<String> images, int position) {
                Bundle bundle = new Bundle();
                // The list is cast so it fits in the Bundle; ImageShowActivity also receives the
                // start position and an "imageslist_tb" marker.
                bundle.putSerializable("images", (Serializable) images);
                bundle.putInt("position", position);
                bundle.putString("imageslist_tb", "image");
                openActivity(ImageShowActivity.class, bundle);
            }
        });
        imageAdapter.setImages(imageUrls);
    }

    /**
     * One handler serves every bound button; the binding class forwards each click here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.rl_coupon, R.id.tv_pay, R.id.tv_share, R.id.share, R.id.transparent_share, R.id.tv_gotostore,
            R.id.transparent_back, R.id.back})
    public void onViewClicked(View view) {
        // Text for the code request joins title, list price and final price with "===", for
        // example "Mug===20===15"; it is built on every click, back included.
        String txt = item.getItemTitle() + "===" + item.getItemPrice() + "===" + item.getItemFinalPrice();
        switch (view.getId()) {
            case R.id.transparent_back:
            case R.id.back:
                finish();
                break;
            // Nothing is shown at this point; the popup opens only when onTklLoaded receives the
            // presenter's response.
            case R.id.share:
            case R.id.tv_share:
            case R.id.transparent_share:
                // 请求获取商品口令
                ((DiscountItemPresenter) presenter).requestTkl(txt, item.getItemPromoteUrl());
                break;
            case R.id.rl_coupon:
            case R.id.tv_pay:
                // The coupon row and the buy button both lead to the same detail page.
                openDetailPage();
                break;
            case R.id.tv_gotostore:
                openShopPage();
                break;
        }
    }

    /**
     * 打开宝贝详情页面
     */

    private void openDetailPage() {
        // Opens the item in the native Taobao client through the trade SDK, with this app's
        // package set as the back URL.
        AlibcShowParams showParams = new AlibcShowParams();
        // Taoke params start with empty ids; only the ad zone id and extra params are filled in
        // below.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");

        Map<String, String> map = new HashMap<>();
        AlibcDetailPage page = new AlibcDetailPage(item.getItemId());
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("com.dd2007.app.zhihuiejia");
        taokeParams.setAdzoneid(adzoneId);

        // The same map serves both as the taoke extra params and as the track-params argument of
        // openByBizCode.
        map.put("taokeAppkey", taokeAppKey);
        map.put("sellerId", item.getSellerId());
        taokeParams.setExtraParams(map);

        // Passes no web view but fresh web clients, and "detail" as the biz code for this page.
        AlibcTrade.openByBizCode(this,
                page,
                null,
                new WebViewClient(),
                new WebChromeClient(),
                "detail",
                showParams,
                taokeParams,
                map,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        AlibcLogger.i("AlibcTradeSDK", "open detail page success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Every failure is logged, but only code -1 also shows a toast; any other
                        // code gives the user no feedback.
                        AlibcLogger.e("AlibcTradeSDK", "code=" + code + ", msg=" + msg);
                        // 当点击出现异常的时候处理
                        if (code == -1) {
                            Toast.makeText(DiscountItemActivity.this, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // 打开店铺
    private void openShopPage() {
        // Mirrors openDetailPage but builds an AlibcShopPage from the seller id and uses the
        // "shop" biz code; its success log text is the same as the detail page's.
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("com.dd2007.app.zhihuiejia");

        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setAdzoneid(adzoneId);
        Map<String, String> map = new HashMap<>();
        map.put("taokeAppkey", taokeAppKey);
        map.put("sellerId", item.getSellerId());
        taokeParams.setExtraParams(map);

        AlibcTrade.openByBizCode(this,
                new AlibcShopPage(item.getSellerId()),
                null,
                new WebViewClient(),
                new WebChromeClient(),
                "shop",
                showParams,
                taokeParams,
                map,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        AlibcLogger.i("AlibcTradeSDK", "open detail page success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("AlibcTradeSDK", "code=" + code + ", msg=" + msg);
                        // 当点击出现异常的时候处理
                        if (code == -1) {
                            Toast.makeText(DiscountItemActivity.this, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Always returns 0, so the share popup sits flush with the bottom edge.
     */
    public static int getPopupOffsetY(Context context) {
        return 0;
    }

    @Override
    public void onTklLoaded(TbkTklResponse response) {
        // Stores the code before the popup is shown, so the copy and WeChat actions, which read
        // tkl, use this response; a response with null data would throw here.
        tkl = response.getData().getTkl();
        DiscountSharePopup popup = new DiscountSharePopup(this, item, response.getData().getTkl());
        popup.setShareListener(this);
        // With clipping disabled, the popup window may extend past the screen bounds.
        popup.setClippingEnabled(false);
        popup.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, getPopupOffsetY(this));
    }

    @Override
    public void onShareSelected(String shareChannelTag) {
        // Tags come from DiscountSharePopup; any tag other than these three is ignored, and a null
        // tag would throw in the switch.
        switch (shareChannelTag) {
            case "copy_url": {
                // The toast comes before the copy; the clip carries the stored shopping code under
                // the label "Label".
                showFailure("已复制至剪贴板");
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", tkl));
            }
            break;
            case "wx_share": {
                ToastUtils.showShort("启动微信中");
                shareByPlatform(Wechat.Name);
            }
            break;
            case "qq_share": {
                ToastUtils.showShort("启动QQ中");
                shareToQq();
            }
            break;
        }
    }

    /**
     * Sends the shopping code as plain text through JShare; the result comes back to onComplete,
     * onError or onCancel on this activity.
     */
    private void shareByPlatform(String name) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(Platform.SHARE_TEXT);
        shareParams.setText(tkl);
        JShareInterface.share(name, shareParams, this);
    }

    /**
     * QQ gets a web-page card rather than text, built from the title, coupon info, promote URL and
     * large image.
     */
    private void shareToQq() {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // Titles longer than 30 characters are cut to their first 29, so a 40-character title
        // becomes 29 characters; a 30-character title is kept whole.
        if (item.getItemTitle().length() > 30) {
            shareParams.setTitle(item.getItemTitle().substring(0, 29));
        } else {
            shareParams.setTitle(item.getItemTitle());
        }
        shareParams.setText(item.getCouponInfo());
        shareParams.setUrl(item.getItemPromoteUrl());
        shareParams.setImageUrl(item.getItemLargeImgUrl());
        JShareInterface.share(QQ.Name, shareParams, this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, int i1, Throwable throwable) {
        // Switches on the platform error code in the third argument; listed codes get a fixed
        // message, and any other code shows the number with the throwable's message.
        switch (i1) {
            case 50004:
                ToastUtils.showShort("授权失败");
                break;
            case 40009:
                ToastUtils.showShort("没有安装客户端");
                break;
            case 50001:
                ToastUtils.showShort("获取access token 错误");
                break;
            case 50008:
                ToastUtils.showShort("发生未知的内部错误");
                break;
            case 41003:
                ToastUtils.showShort("图片大小超过限制");
                break;
            default:
                ToastUtils.showShort("分享失败" + i1 + "  " + throwable.getMessage());
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShort("取消分享");
    }
}
