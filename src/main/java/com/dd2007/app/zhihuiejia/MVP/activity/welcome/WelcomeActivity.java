/*
 * Runs the launch screen. It restores a stored user, then either shows a privacy consent overlay
 * or goes straight to the splash advertising. Cached ad-list JSON decides what comes next: a
 * non-empty start-page list shows one rotating image ad with a three-second skip countdown, while
 * an empty list fetches a splash ad from the ad SDK, whose callbacks land in this same activity.
 * The image path reaches MainActivity through handler message 101; the SDK path gets there through
 * goToMainOrFinish or the delayed runnable in onNoAD. The lifecycle callbacks and goToMainOrFinish
 * share the resumed flag, so navigation waits until the activity is in the foreground.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.DownloadUtils;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.ZoomOutHelper;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页面
 */

public class WelcomeActivity extends BaseActivity implements WelcomeContract.WelcomeView, SplashADZoomOutListener {
    @BindView(R.id.splash_container)
    ViewGroup container;
    @BindView(R.id.iv_adHome)
    ImageView ivAdHome;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rl_xieyibg)
    View rl_xieyibg;
    @BindView(R.id.txt_protocol)
    TextView txt_protocol;

    /**
     * Seconds shown on the skip button for an image ad; each 1004 message decrements it once per
     * second until it reaches zero.
     */
    private int skipCountdown = 3;
    private SplashAD splashAd;
    /**
     * While false, fetchSplashAd calls fetchAndShowIn, so the SDK renders the ad into the
     * container itself.
     */
    private boolean fetchOnly = false;//仅开发者调用fetch不显示SDK，显示广告需要调用show
    /**
     * Set by onZoomOut. It makes goToMainOrFinish hand the ad view to ZoomOutHelper and suppress
     * the transition animation.
     */
    private boolean zoomedOut = false;
    /**
     * Returned to the SDK from isSupportZoomOut.
     */
    private boolean supportZoomOut = true;
    /**
     * Cleared in onPause and set in onResume. goToMainOrFinish also sets it when it is called in
     * the background, so the next onResume carries out the pending navigation.
     */
    public boolean resumed = false;
    /**
     * When false, goToMainOrFinish only finishes the activity without opening MainActivity.
     */
    private boolean shouldStartMain = true;

    /**
     * 拉取广告失败后在开屏页最少停留的时间（毫秒）
     */
    private int adTimeoutMillis = 5000;
    /**
     * Time the SDK request started; onNoAD uses it to work out how much of adTimeoutMillis is
     * still left.
     */
    private long fetchStartTime = 0;
    /**
     * Filled only by tapping the image ad. When it is non-empty, message 101 adds the ad's link
     * parameters to the MainActivity bundle.
     */
    private String linkTarget;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_welcome);
        setStatusBar(this);
        swipeBackLayout.setEnableGesture(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed can be true here only if goToMainOrFinish ran while the activity was paused, so
        // this resume completes that deferred jump.
        if (resumed) {
            goToMainOrFinish();
        }
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown, the 101 jump and any onNoAD runnable, so none of them can
        // open MainActivity after this activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    protected WelcomePresenter newPresenter() {
        return new WelcomePresenter(tag, false);
    }

    @Override
    protected void initData() {
        setTranslucentStatus(true);

        //自动登录
        UserBean user = DbUtil.queryUser();
        // A user found in the local database becomes the current session user and is saved back.
        if (user != null) {
            BaseApplication.setUid(user.getUid());
            BaseApplication.setCurrentUser(user);
            DbUtil.saveUser(user);
        }

        // While privacy has not been accepted, the overlay is shown and ad loading waits until
        // txt_consent is tapped.
        if (AppPrefs.isShowPrivacy() == true) {
            rl_xieyibg.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString("我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。");
            // The clickable range starts where the bracketed policy title appears in the message
            // and spans the title's length, so only the title opens the policy page in
            // WebWYActivity.
            ss.setSpan(new ClickableSpan() {
                               @Override
                               public void onClick(View textView) {
                                   Bundle bundle = new Bundle();
                                   bundle.putString("wy_url", "https://cos.app.example/commenPage/privacyPolicy.html?appType=ZHYJ");
                                   openActivity(WebWYActivity.class, bundle);
                               }
                           }, "我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。".indexOf("《隐私政策》"),
                    "我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。".indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colors the same title range in the primary color.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), "我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。".indexOf("《隐私政策》"),
                    ("我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。".indexOf("《隐私政策》") + 6), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the ClickableSpan does not receive taps.
            txt_protocol.setMovementMethod(LinkMovementMethod.getInstance());//必须设置否则点击响应会很迟钝或者没效果
            txt_protocol.setText(ss);
        } else {
            loadCachedAds();
        }
    }

    @Override
    protected void onAfterInit() {
        // Records on each launch that the app has run at least once.
        if (AppPrefs.hasLaunchedBefore() != true) {
            AppPrefs.setLaunchedBefore(true);
        }
    }

    //初始化广告
    public void showAds(List<AdListResponse.DataBean.AdsenseItemBean> positionStartPage, int startPageIndex) {
        // For a null or empty list, the image is hidden, the SDK container is shown, and the SDK
        // listener callbacks decide when to leave.
        if (positionStartPage == null || positionStartPage.isEmpty()) {//无广告
            ivAdHome.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.VISIBLE);
            fetchSplashAd(WelcomeActivity.this, container, tvSkip, "YOUR_SPLASH_POS_ID", WelcomeActivity.this, 0);
        } else {
            adShown = true;
            ivAdHome.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            tvSkip.setVisibility(View.VISIBLE);

            // startPageIndex must be a valid index into the list; loadCachedAds keeps it valid by
            // wrapping it to 0.
            currentAd = positionStartPage.get(startPageIndex);

            //report
            if (currentAd.getAdsenseUpType() == 3) {
                ((WelcomePresenter) presenter).reportAdRecord(currentAd.getPutofrecord(), "2");
            }

            RequestOptions requestOptions = new RequestOptions();
            Glide.with(this).load(currentAd.getUrl()).apply(requestOptions).into(ivAdHome);

            if (adShown) {
                tvSkip.setText(skipCountdown + "s跳过");
                // Starts the chain of 1004 messages. Message 101 at 3000 ms then leaves even if
                // the user does nothing, which matches the three seconds in skipCountdown.
                handler.sendEmptyMessageDelayed(1004, 1000);
            }
            handler.sendEmptyMessageDelayed(101, 3000);
        }
    }

    /**
     * The image ad currently on screen; it stays null on the SDK path.
     */
    AdListResponse.DataBean.AdsenseItemBean currentAd;

    /**
     * Rotates through the cached start-page ads across launches: the stored index is advanced by
     * one and wrapped, saved back into the cache, and then shown. For example, a stored index of 2
     * with three ads gives 3, which is not below the size of 3, so index 0 is shown and saved.
     */
    private void loadCachedAds() {
        //本地化存储
        String wyzAds = AppPrefs.getAdListJson();

        // A missing cache and a missing data object both fall back to an empty list, which makes
        // showAds fetch an SDK ad.
        if (!TextUtils.isEmpty(wyzAds)) {
            AdListResponse adListResponse = JsonUtils.parseToT(wyzAds, AdListResponse.class);
            AdListResponse.DataBean dataBean = adListResponse.getData();
            if (dataBean != null) {
                List<AdListResponse.DataBean.AdsenseItemBean> positionStartPage = dataBean.getAdsensePositionStartPage();
                int startPageIndex = dataBean.getStartPageIndex() + 1;
                if (positionStartPage == null || startPageIndex >= positionStartPage.size()) {
                    startPageIndex = 0;
                }
                dataBean.setStartPageIndex(startPageIndex);
                adListResponse.setData(dataBean);
                String newADsJson = GsonUtils2.getInstance().toJson(adListResponse);
                AppPrefs.setAdListJson(newADsJson);
                showAds(positionStartPage, startPageIndex);
            } else {
                List<AdListResponse.DataBean.AdsenseItemBean> positionStartPage = new ArrayList<>();
                showAds(positionStartPage, 0);
            }
        } else {
            List<AdListResponse.DataBean.AdsenseItemBean> positionStartPage = new ArrayList<>();
            showAds(positionStartPage, 0);
        }
    }


    @Override
    public void onSessionExpired() {
    }

    @OnClick({R.id.iv_adHome, R.id.tv_skip, R.id.txt_consent, R.id.txt_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_adHome:
                //点击跳转
                if (currentAd != null) {
                    if (currentAd.getLinkType() == 1) {
                        linkTarget = currentAd.getLinkDataId();
                    } else if (currentAd.getLinkType() == 2) {
                        linkTarget = currentAd.getLinkDataId();
                    } else if (currentAd.getLinkType() == 3) {
                        linkTarget = currentAd.getLinkDataId();
                    } else {
                        if (!TextUtils.isEmpty(currentAd.getLinkAddress()))
                            linkTarget = currentAd.getLinkAddress();
                    }
                }
                break;
            case R.id.tv_skip:
                // Sends 101 at once; the removeCallbacksAndMessages call in that branch cancels
                // the timed 101, so the jump happens only once.
                handler.sendEmptyMessage(101);
                break;
            case R.id.txt_consent:
                // Consent hides the overlay, starts ad loading, stores that the privacy notice no
                // longer needs showing, and starts the application's services.
                rl_xieyibg.setVisibility(View.GONE);
                loadCachedAds();
                AppPrefs.setShowPrivacy(false);
                BaseApplication.getInstance().initServices();
                break;
            case R.id.txt_finish:
                AppUtils.exitApp();
                break;
        }
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004:
                    // For example, 3 becomes 2 and the button shows two seconds, then 1, and at 0
                    // the button shows only the skip text and no further 1004 is sent.
                    skipCountdown--;
                    if (skipCountdown > 0) {
                        tvSkip.setText(skipCountdown + "s跳过");
                        handler.sendEmptyMessageDelayed(1004, 1000);
                    } else {
                        tvSkip.setText("跳过");
                    }
                    break;
                case 101:
                    // Clearing everything first stops the countdown and any second 101 coming from
                    // the timer or a tap.
                    handler.removeCallbacksAndMessages(null);
                    Bundle bundle1 = new Bundle();
                    if (!TextUtils.isEmpty(linkTarget)) {
                        // MainActivity learns which link to follow from the key chosen by link
                        // type; type 3 ads also pass their record value.
                        if (currentAd.getAdsenseUpType() == 3) {
                            bundle1.putString("putofrecord", currentAd.getPutofrecord());
                        }
                        if (currentAd.getLinkType() == 1) {
                            bundle1.putString("itemId", currentAd.getLinkDataId());
                        } else if (currentAd.getLinkType() == 2) {
                            bundle1.putString("shopId", currentAd.getLinkDataId());
                        } else if (currentAd.getLinkType() == 3) {
                            bundle1.putString("IntentParameter", currentAd.getLinkDataId());
                        } else {
                            bundle1.putString("linkAddress", currentAd.getLinkAddress());
                        }
                    }
                    openActivity(MainActivity.class, bundle1);
                    finish();
                    break;
            }
        }
    };


    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 跳过按钮（未传给SDK）
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    未使用
     */
    private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
                               String posId, SplashADListener adListener, int fetchDelay) {
        // Start time of the request, read by onNoAD.
        fetchStartTime = System.currentTimeMillis();
        splashAd = new SplashAD(activity, posId, adListener);
        if (fetchOnly) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(adContainer);
        }
    }

    /**
     * 页面处于前台时跳转主页并关闭开屏页，否则只标记为可跳转
     */
    private void goToMainOrFinish() {
        // In the foreground it opens MainActivity (unless shouldStartMain is false) and finishes.
        // In the background it only marks resumed, so onResume calls back here.
        if (resumed) {
            if (shouldStartMain) {
                Log.i("AD_DEMO", "zoomOut isZoomOut:" + zoomedOut);
                if (zoomedOut) {
                    // Passes the splash ad, the container's first child and the window's decor
                    // view to ZoomOutHelper before MainActivity starts.
                    ZoomOutHelper.getInstance().setSplashInfo(splashAd, container.getChildAt(0), getWindow().getDecorView());
                }
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
            // 广告缩小时不使用转场动画
            if (zoomedOut) {
                overridePendingTransition(0, 0);
            }
        } else {
            resumed = true;
        }
    }

    @Override
    public void onZoomOut() {
        // Setting the flag before the call makes goToMainOrFinish take the zoom-out branch.
        zoomedOut = true;
        goToMainOrFinish();
    }

    @Override
    public void onZoomOutPlayFinish() {
    }

    @Override
    public boolean isSupportZoomOut() {
        return supportZoomOut;
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // The SDK ad ending is the normal way off the SDK path.
        goToMainOrFinish();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(
                "AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                        adError.getErrorCode(),
                        adError.getErrorMsg())
        );

        // For example, a failure after 1200 ms leaves 3800 ms to wait; after 6000 ms the wait is
        // 0, so the splash screen stays at least adTimeoutMillis in total.
        long alreadyDelayMills = System.currentTimeMillis() - fetchStartTime;//从拉广告开始到onNoAD已经消耗了多少时间
        long shouldDelayMills = alreadyDelayMills > adTimeoutMillis ? 0 : adTimeoutMillis - alreadyDelayMills;//根据设置的停留时间，计算还需要延时的时间

        // Posted through handler, so the clearing in onDestroy also cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));//跳转至应用主界面
                finish();
            }
        }, shouldDelayMills);
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAd.getECPMLevel());

        Log.d("rwllll", "onADLoaded: USE_CUSTOM_DIALOG");
        // Downloads started from the loaded ad go through the shared confirm listener from
        // DownloadUtils.
        splashAd.setDownloadConfirmListener(DownloadUtils.DOWNLOAD_CONFIRM_LISTENER);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home键不做处理，返回键交给父类
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Consumes the Home key event; every other key goes to the base class.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Set when an image ad is shown, and checked before the countdown starts.
     */
    boolean adShown = false;
}
