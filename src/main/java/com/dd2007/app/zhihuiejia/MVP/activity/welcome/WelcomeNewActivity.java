/*
 * Runs the launch splash screen. It first restores the stored user into application-wide state. It
 * then shows either a cached in-house start-page image with a three-second skip countdown, or a
 * third-party SDK splash ad in the container. Message 101 on the Handler opens MainActivity and
 * finishes this screen; it is sent by a five-second fallback, by a three-second timer and by the
 * skip button. The SDK callbacks instead go through enterMainActivity, which uses the resumed flag
 * to hold back the jump while the page is paused. In-house ads of upload type 3 are reported
 * through the presenter when shown.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.ZoomOutHelper;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class WelcomeNewActivity extends BaseActivity<WelcomePresenter>
        implements WelcomeContract.WelcomeView, SplashADZoomOutListener {


    @BindView(R.id.splash_container)
    ViewGroup container;
    @BindView(R.id.iv_adHome)
    ImageView ivAdHome;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Several 101 messages can be queued at once. The first one to arrive removes every pending
     * message and runnable on this handler, so the others, the countdown ticks and the delayed
     * jump posted by onNoAD no longer fire. Message 1004 is the one-second countdown tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    handler.removeCallbacksAndMessages(null);
                    startActivity(new Intent(WelcomeNewActivity.this, MainActivity.class));
                    finish();
                    break;
                case 1004:
                    // Worked through from 3: the ticks at 1 s and 2 s show "2s" and "1s". The
                    // third tick brings the count to 0, shows nothing and stops rescheduling, at
                    // the same time as the 3000 ms jump message.
                    countdownSeconds--;
                    if (countdownSeconds > 0) {
                        // The view binding sets tvSkip to null on unbind, so a late tick must not
                        // touch it.
                        if (tvSkip != null) {
                            tvSkip.setText(countdownSeconds + "s跳过");
                        }
                        handler.sendEmptyMessageDelayed(1004, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private SplashAD splashAd;
    /**
     * When true, the SDK ad is fetched but not shown in the container.
     */
    private boolean fetchOnly;
    /**
     * Set by onZoomOut. It makes enterMainActivity hand the ad to ZoomOutHelper and turn off the
     * transition animation.
     */
    private boolean zoomedOut;
    /**
     * Returned to the SDK by isSupportZoomOut.
     */
    private boolean supportZoomOut;
    /**
     * When false, enterMainActivity finishes this screen without starting MainActivity.
     */
    private boolean shouldEnterMain = true;
    /**
     * Used with startTime in onNoAD to keep a minimum display time before leaving.
     */
    private int minSplashMillis;
    private long startTime;
    /**
     * False while paused. enterMainActivity sets it to true while paused to mark a jump it could
     * not make yet.
     */
    public boolean resumed;
    /**
     * Set only when an in-house ad list is shown; the countdown starts only in that case.
     */
    boolean hasAd;
    AdListResponse.DataBean.AdsenseItemBean currentAd;
    private int countdownSeconds;
    private String linkDataId;


    @Override
    protected WelcomePresenter createPresenter() {
        // The second argument disables the presenter's progress bar.
        return new WelcomePresenter(tag, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_welcome);
        //屏蔽右划返回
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
        // onPause has just cleared the flag, so it can only be true here if enterMainActivity ran
        // while paused. In that case the held-back jump is made now. On the first resume the flag
        // is false and is simply set.
        if (resumed) {
            enterMainActivity();
        }
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initData() {
        setTranslucentStatus(true);
        //5秒后兜底发送跳转消息
        handler.sendEmptyMessageDelayed(101, 5 * 1000);
        UserBean user = DbUtil.queryUser();
        //将数据库获取的结果赋值给静态变量
        if (user != null) {
            BaseApplication.setUid(user.getUid());
            BaseApplication.setCurrentUser(user);
            DbUtil.saveUser(user);
        }
        // Runs after the five-second fallback is queued, so the screen always leaves even if ad
        // loading stalls.
        loadStartPageAd();

    }

    @Override
    protected void onAfterInit() {

        // Records the first launch so later launches see it as done.
        if (!AppPrefs.hasLaunchedBefore()) {
            AppPrefs.setLaunchedBefore(true);
        }
    }


    /**
     * When the list is non-empty, index must lie inside it. A null or empty list hides the image
     * and hands the screen to the SDK splash ad in the container. Both branches show the skip
     * text.
     */
    public void showAd(List<AdListResponse.DataBean.AdsenseItemBean> adsenseItem, int index) {
        if (adsenseItem != null && !adsenseItem.isEmpty()) {
            hasAd = true;
            ivAdHome.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            tvSkip.setVisibility(View.VISIBLE);
            currentAd = adsenseItem.get(index);
            // In-house ads of upload type 3 are reported at once with type "2".
            if (currentAd.getAdsenseUpType() == 3) {
                presenter.reportAdRecord(currentAd.getPutofrecord(), "2");
            }

            RequestOptions requestOptions = new RequestOptions();
            //从指定url中加载图片
            Glide.with(this)
                    .load(currentAd.getUrl())
                    .apply(requestOptions)
                    .into(ivAdHome);
        } else {
            //如果没有广告的情况，这里要走通官方SDK去走广告
            ivAdHome.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.VISIBLE);
            // This activity is the SDK listener, so its callbacks below decide when to leave. The
            // fetch delay passed here is 0.
            requestSplashAd(WelcomeNewActivity.this, container, tvSkip, "YOUR_SPLASH_POS_ID", WelcomeNewActivity.this, 0);
        }
    }

    // 读取缓存的启动页广告，轮换下标后展示，并安排倒计时与跳转
    private void loadStartPageAd() {
        boolean empty = TextUtils.isEmpty("");
        int index = 0;
        if (!empty) {
            AdListResponse response = JsonUtils.parseToT("", AdListResponse.class);
            AdListResponse.DataBean data = response.getData();
            if (data != null) {
                List<AdListResponse.DataBean.AdsenseItemBean> adsensePositionStartPage = data.getAdsensePositionStartPage();
                // The stored index moves forward one slot and wraps to 0 past the end. For
                // example, with 3 ads and a stored index of 1, nextIndex is 2 and is used. With a
                // stored index of 2, nextIndex is 3, which is not below 3, so index stays 0.
                int nextIndex = data.getStartPageIndex() + 1;
                if (nextIndex < adsensePositionStartPage.size()) {
                    index = nextIndex;
                }
                data.setStartPageIndex(index);
                response.setData(data);
                // The new index is saved back into the cached JSON, so the next launch shows the
                // following ad.
                AppPrefs.setAdListJson(GsonUtils2.getInstance().toJson(response));
                showAd(adsensePositionStartPage, index);
            } else {
                showAd(new ArrayList<AdListResponse.DataBean.AdsenseItemBean>(), 0);
            }
        } else {
            showAd(new ArrayList<AdListResponse.DataBean.AdsenseItemBean>(), 0);
        }
        // Only in-house ads get the visible countdown. The 3000 ms jump below is queued in both
        // cases.
        if (hasAd) {
            countdownSeconds = 3;
            tvSkip.setText(countdownSeconds + "s跳过");
            handler.sendEmptyMessageDelayed(1004, 1000L);
        }
        handler.sendEmptyMessageDelayed(101, 3000);
    }

    @OnClick({R.id.iv_adHome, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_adHome:
                if (currentAd != null) {
                    if (currentAd.getLinkType() == 1) {
                        linkDataId = currentAd.getLinkDataId();
                    } else if (currentAd.getLinkType() == 2) {
                        linkDataId = currentAd.getLinkDataId();
                    } else if (currentAd.getLinkType() == 3) {
                        linkDataId = currentAd.getLinkDataId();
                    } else {
                        if (!TextUtils.isEmpty(currentAd.getLinkAddress())) {
                            linkDataId = currentAd.getLinkAddress();
                        }
                    }
                }

                break;
            case R.id.tv_skip:
                // Skip sends the jump message at once, which also clears the pending timers.
                handler.sendEmptyMessage(101);
                break;
            default:
                break;
        }
    }

    private void requestSplashAd(Activity activity, ViewGroup group, View skipContainer, final String posId, final SplashADListener listener, int fetchDelay) {
        splashAd = new SplashAD(activity, posId, listener);
        // With fetchOnly, the ad is only fetched; otherwise it is fetched and shown inside group.
        if (fetchOnly) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(group);
        }
    }

    // 页面可跳转时结束开屏页，否则标记为可跳转
    private void enterMainActivity() {
        // Leaves only when the page is in the foreground. When shouldEnterMain is false, the
        // screen finishes without starting MainActivity.
        if (resumed) {
            if (shouldEnterMain) {
                Log.i("AD_DEMO", "zoomOut isZoomOut:" + zoomedOut);
                if (zoomedOut) {
                    // Before MainActivity starts, ZoomOutHelper receives the SDK ad, the ad view
                    // (the container's first child) and the window's decor view.
                    ZoomOutHelper.getInstance().setSplashInfo(splashAd, container.getChildAt(0), getWindow().getDecorView());
                }

                startActivity(new Intent(this, MainActivity.class));
            }
            finish(); // 消失开屏页面
            if (zoomedOut) {
                // Turns off the transition animation when the ad was zoomed out.
                overridePendingTransition(0, 0);
            }
        } else {
            // Called while paused, for example when the ad is dismissed while another screen is on
            // top. Setting the flag makes the next onResume call this method again and finish the
            // jump.
            resumed = true;
        }
    }


    @Override
    public void onZoomOut() {
        // Marks the zoom-out before leaving, so enterMainActivity passes the ad on to
        // ZoomOutHelper.
        zoomedOut = true;
        enterMainActivity();
    }

    @Override
    public boolean isSupportZoomOut() {
        return supportZoomOut;
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        enterMainActivity();
    }

    @Override
    public void onNoAD(AdError error) {
        String str = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg());
        Log.i("AD_DEMO", str);
        // The toast is posted to the handler instead of shown directly from the callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
        /** 如果加载广告失败，则直接跳转 */
        /**
         * 当广告展现时间 > minSplashMillis时，跳转至主页；
         * 当广告展现时间 <= minSplashMillis时，强制展示一段时间（minSplashMillis - 广告展现时间）的广告
         */
        long alreadyDelayMills = System.currentTimeMillis() - startTime;//广告已经展现的时间
        // The delay tops the display time up to minSplashMillis. For example, with 2000 ms
        // required and 500 ms already passed, the jump waits 1500 ms; if more than 2000 ms have
        // passed, it waits 0.
        long shouldDelayMills = alreadyDelayMills > minSplashMillis ? 0 : minSplashMillis
                - alreadyDelayMills;//将要延时的时间
        // This runnable sits on the same handler, so a 101 message arriving first removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeNewActivity.this, MainActivity.class));
                finish();
            }
        }, shouldDelayMills);
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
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
        Log.i("AD_DEMO",
                "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAd.getECPMLevel());
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void onZoomOutPlayFinish() {

    }
}
