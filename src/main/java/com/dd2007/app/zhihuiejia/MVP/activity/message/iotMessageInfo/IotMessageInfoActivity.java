/*
 * Shows one door-open record and an advertisement below it. initView asks the presenter for the
 * record named by the "recordId" extra, and showRecordInfo later fills the labels and the
 * snapshot. Meanwhile it takes the next ad from the list cached in AppPrefs, saves the advanced
 * index, and shows that ad in ivAdHome. If no cached ad exists, a banner view is shown instead.
 * The click handler uses currentAd (set by showAd) to report and navigate, and recordData (set by
 * showRecordInfo) to open the snapshot.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.iotMessageInfo;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordInfoResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

/*
物联推送详情
 */
public class IotMessageInfoActivity extends BaseActivity<IotMessageInfoPresenter> implements IotMessageInfoContract.IIotMessageInfoView, UnifiedBannerADListener {


    @BindView(R.id.iv_snapPhoto)
    ImageView ivSnapPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_openType)
    TextView tvOpenType;
    @BindView(R.id.tv_deviceName)
    TextView tvDeviceName;

    @BindView(R.id.tv_recordTime)
    TextView tvRecordTime;
    @BindView(R.id.iv_adHome)
    ImageView ivAdHome;

    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;


    SuperOpenRecordInfoResponse.DataBean recordData;    //请求详情的数据
    /**
     * The ad shown in ivAdHome. It stays null while the banner fallback is used, so taps on the ad
     * do nothing then.
     */
    private AdListResponse.DataBean.AdsenseItemBean currentAd;


    private String TAG = "IotMessageInfoActivity";



    /**
     * The banner currently added to bannerContainer, if any. createBannerView replaces it and
     * onDestroy releases it.
     */
    UnifiedBannerView bannerView;
    String adUnitId;

    @Override
    protected IotMessageInfoPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_iot_message_info);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before teardown. Setting the field to null keeps createBannerView
        // from destroying the same banner again.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
    }

    /**
     * 构建presenter
     *
     * @return presenter
     */
    protected IotMessageInfoPresenter buildPresenter() {
        return new IotMessageInfoPresenter(tag);
    }


    @Override
    protected void initView() {

        setStatusBar(this);

        setTopTitle("开门关爱提醒");
        setLeftButtonImage(R.mipmap.ic_back_black);

        String imGuardId = getIntent().getStringExtra("recordId");

        // The record detail arrives later through showRecordInfo; the ad set-up below does not
        // wait for it.
        presenter.loadDetail(imGuardId);

        String  jsonStr = AppPrefs.getAdListJson();   //本地广告数据，可能为空
        // Each missing level falls back to the banner: empty prefs, no data object, or an empty
        // details-page list.
        if (!TextUtils.isEmpty(jsonStr)) {
            AdListResponse adInfo = JsonUtils.parseToT(jsonStr, AdListResponse.class);

            AdListResponse.DataBean adInfoData = adInfo.getData();
            if (adInfoData != null) {
                List<AdListResponse.DataBean.AdsenseItemBean> adsensePositionDetailspage = adInfoData.getAdsensePositionDetailspage();
                if (adsensePositionDetailspage != null && !adsensePositionDetailspage.isEmpty()) {
                    //有广告数据，轮换到下一条
                    int index = adInfoData.getDetailspageIndex() + 1;
                    if (index >= adsensePositionDetailspage.size()) {
                        index = 0;
                    }
                    // The new index is written into the parsed object before it is saved, so the
                    // next opening of this screen moves on again.
                    adInfoData.setDetailspageIndex(index);
                    adInfo.setData(adInfoData);
                    //持久化存储最新的广告索引
                    AppPrefs.setAdListJson(GsonUtils2.getInstance().toJson(adInfo));

                    showAd(adsensePositionDetailspage, index);
                } else {
                    showFallbackBanner();
                }
            } else {
                showFallbackBanner();
            }
        } else {
            showFallbackBanner();
        }

    }


    @OnClick({R.id.iv_snapPhoto, R.id.iv_adHome})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_snapPhoto:
                // The snapshot opens full size only after showRecordInfo has stored a record with
                // a photo URL; earlier taps are ignored.
                if (recordData != null && !TextUtils.isEmpty(recordData.getSnapPhoto())) {
                    //有图片，打开查看
                    Intent intent = new Intent(this, ImageShowActivity.class);
                    intent.putExtra("imageUrl", recordData.getSnapPhoto());
                    startActivity(intent);
                }
                break;

            case R.id.iv_adHome:

                // Null until showAd has run, for example when the banner fallback is shown.
                if (currentAd == null) {
                    return;
                }

                //广告点击统计
                if (currentAd.getAdsenseUpType() == 3) {
                    // Only upload-type-3 ads that link somewhere are reported. Event code "3" here
                    // pairs with code "2", which showAd sends when the ad is displayed.
                    if (!TextUtils.isEmpty(currentAd.getLinkAddress()) || !TextUtils.isEmpty(currentAd.getLinkDataId())) {
                        presenter.loadDetailWithType(currentAd.getPutofrecord(), "3");
                    }
                }

                //广告跳转
                if (currentAd.getLinkType() == 1) {  //商品
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("itemId", currentAd.getLinkDataId());
                    //跳转商品详情
                    openActivity(ShopDetailsActivity.class, bundle1);
                } else if (currentAd.getLinkType() == 2) {   //店铺
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", currentAd.getLinkDataId());
                    //跳转店铺信息
                    openActivity(StoreInfoActivity.class, bundle);
                } else if (currentAd.getLinkType() == 3) {   //复制
                    // Link type 3 copies linkDataId to the clipboard and does nothing when it is
                    // empty.
                    if (!TextUtils.isEmpty(currentAd.getLinkDataId())) {
                        ClipboardUtils.copy(currentAd.getLinkDataId());
                    }
                } else {  //地址
                    // Any other link type opens linkAddress in WebWYActivity under the wy_url key,
                    // and only if the address is set.
                    if (!TextUtils.isEmpty(currentAd.getLinkAddress())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("wy_url", currentAd.getLinkAddress());
                        openActivity(WebWYActivity.class, bundle);
                    }
                }
                break;
        }
    }


    @Override
    public void showRecordInfo(SuperOpenRecordInfoResponse bean) {
        // Stores the record for the snapshot click. openType codes 0 to 5 map to other, phone,
        // Bluetooth, password, face recognition and card; any other code leaves the label empty.
        recordData = bean.getData();
        String openType = "";


        if (recordData.getOpenType() == 0) {
            openType = "其他";
        } else if (recordData.getOpenType() == 1) {
            openType = "手机";
        } else if (recordData.getOpenType() == 2) {
            openType = "蓝牙";
        } else if (recordData.getOpenType() == 3) {
            openType = "密码";
        } else if (recordData.getOpenType() == 4) {
            openType = "人脸识别";
        } else if (recordData.getOpenType() == 5) {
            openType = "刷卡";
        }
        tvOpenType.setText(openType);
        tvDeviceName.setText(recordData.getDeviceName());
        tvName.setText(recordData.getName());
        tvRecordTime.setText(recordData.getRecordTime());

        Glide.with(this)
                .load(recordData.getSnapPhoto())
                .into(ivSnapPhoto);
    }


    /**
     * 展示详情页广告，没有数据时改用横幅广告
     *
     * @param list  广告列表
     * @param index 要展示的广告位置
     */
    public void showAd(List<AdListResponse.DataBean.AdsenseItemBean> list, int index) {
        // index must lie between 0 and size minus 1; initView wraps it before calling.
        if (list == null || list.isEmpty()) {
            showFallbackBanner();
        } else {
            ivAdHome.setVisibility(View.VISIBLE);
            currentAd = list.get(index);

            // Exposure is reported as code "2" once per showAd call, and only for upload type 3.
            if (currentAd.getAdsenseUpType() == 3) {
                //广告曝光统计
                presenter.loadDetailWithType(currentAd.getPutofrecord(), "2");
            }

            RequestOptions requestOptions = new RequestOptions();

            Glide.with(this)
                    .load(currentAd.getUrl())
                    .apply(requestOptions)
                    .into(ivAdHome);
        }
    }

    /**
     * Shows the banner container and hides the image ad, so only one ad area is visible, then
     * loads a banner.
     */
    private void showFallbackBanner() {
        bannerContainer.setVisibility(View.VISIBLE);
        ivAdHome.setVisibility(View.GONE);
        loadBannerAd();
    }


    private void loadBannerAd() {
        UnifiedBannerView banner = createBannerView();
        banner.loadAD();
    }

    private UnifiedBannerView createBannerView() {
        // Removes and destroys any earlier banner first, so repeated calls leave exactly one
        // banner in the container.
        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }

        adUnitId = "YOUR_BANNER_POS_ID";
        // The activity is passed as the listener, so the banner reports its events to the
        // callbacks below.
        bannerView = new UnifiedBannerView(this, adUnitId, this);
        bannerView.setRefresh(30);
        bannerContainer.addView(bannerView, buildBannerLayoutParams());
        return bannerView;
    }

    /**
     * Sizes the banner to the full screen width at a ratio of 6.4 to 1. Example: a width of 1080
     * gives round(168.75) = 169 pixels of height.
     */
    private FrameLayout.LayoutParams buildBannerLayoutParams() {
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        return new FrameLayout.LayoutParams(outSize.x,
                Math.round(outSize.x / 6.4F));
    }

    @Override
    public void onNoAD(AdError error) {
        String str = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * This and the following banner callbacks only log their event under TAG.
     */
    @Override
    public void onADReceive() {
        Log.i(TAG, "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }


    @Override
    public void onADClicked() {

    }
}
