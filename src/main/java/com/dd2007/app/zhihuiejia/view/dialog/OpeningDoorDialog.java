/*
 * Shows the door-opening status in a centered dialog: opening, success or failure, chosen by the
 * builder's type. The dialog has a close button and an image slot that is filled from a cached ad
 * list. On success, an RxJava timer closes the dialog by itself after three seconds. Closing
 * through dismiss() also finishes the owning activity when it is the OpenDoor screen, while
 * dismissDialog(false) closes only the dialog. The builder also implements the com.qq.e native
 * express ad listener: it puts a loaded ad view into the dialog's container and removes it when
 * the ad is closed.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OpeningDoorDialog extends Dialog {

    /**
     * Recording an Activity context as the owner is what lets dismiss() find and finish the
     * OpenDoor screen; any other context leaves no owner, so dismiss only closes the dialog.
     */
    public OpeningDoorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        if (context instanceof Activity)
            setOwnerActivity((Activity) context);
    }

    /**
     * Passing true goes through the overridden dismiss() and may finish the OpenDoor activity;
     * false calls the Dialog implementation directly and leaves the activity running.
     */
    public void dismissDialog(boolean isDestory) {
        if (isDestory)
            this.dismiss();
        else
            super.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The owner is read after super.dismiss(); instanceof is false for null, so a dialog
        // without an owner skips finish().
        if (getOwnerActivity() instanceof OpenDoor && getOwnerActivity() != null) {
            Activity activity = getOwnerActivity();
            activity.finish();
        }
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    /**
     * 开门提示
     */
    public static class OpeningDoorDialogBuilder implements NativeExpressAD.NativeExpressADListener {
        private Context context;
        private int type;//0 正在开门 1 开门成功 2 开门失败
        private LinearLayout successLayout;
        private LinearLayout failedLayout;
        private TextView openingText;
        private TextView failedText;
        private String failedMessage;
        /**
         * Holds the success auto-close timer, so the close button can cancel it.
         */
        private Disposable disposable;
        /**
         * Kept in a field so the timer callback and the close handler reach the dialog made by the
         * latest create().
         */
        private OpeningDoorDialog dialog;
        private ViewGroup adContainer;
        private boolean videoPreload;
        private NativeExpressADView adView;
        public String tag = "OpeningDoorDialog";
        private ImageView contentImage;

        public OpeningDoorDialogBuilder(Context context) {
            this.context = context;
        }

        public OpeningDoorDialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public OpeningDoorDialogBuilder setFailedMessage(String failedMessage) {
            this.failedMessage = failedMessage;
            return this;
        }

        public OpeningDoorDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new OpeningDoorDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.open_door_tip_layout, null);
            // Outside taps do not close the dialog; the close button and the success timer dismiss
            // it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout close = layout.findViewById(R.id.close);
            successLayout = layout.findViewById(R.id.openingSuccess);
            failedLayout = layout.findViewById(R.id.openingFailed);
            failedText = layout.findViewById(R.id.tv_openingFailed);
            adContainer = layout.findViewById(R.id.container);
            openingText = layout.findViewById(R.id.openingLayout);
            contentImage = layout.findViewById(R.id.dialogContent);

            // Any type other than 0, 1 or 2 leaves all three sections at the visibility set in the
            // layout.
            switch (type) {
                case 0:
                    openingText.setVisibility(View.VISIBLE);
                    successLayout.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    openingText.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                    failedLayout.setVisibility(View.GONE);

                    // 3 秒后自动关闭
                    disposable = Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // Acts only while the dialog is still showing and its owner,
                                    // if any, is not destroyed. A timer that fires after the user
                                    // closed the dialog, or after the activity went away,
                                    // therefore does nothing.
                                    if (dialog != null && dialog.isShowing() && (dialog.getOwnerActivity() == null || !dialog.getOwnerActivity().isDestroyed()))
                                        dialog.dismissDialog(true);
                                }
                            });
                    break;
                case 2:
                    openingText.setVisibility(View.GONE);
                    successLayout.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(failedMessage))
                        failedText.setText(failedMessage);
                    break;
            }
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disposing the timer stops a later auto-close from running on a dialog this
                    // tap already closed; nulling the field makes the check skip it on later taps.
                    if (null != disposable) {
                        disposable.dispose();
                        disposable = null;
                    }
                    dialog.dismissDialog(true);
                }
            });
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            // Runs after the views are looked up, so contentImage is already found when the image
            // load targets it.
            loadAd();
            return dialog;
        }

        private void loadAd() {
            // The cached ad list JSON drives the popup image. The first popup-position item is
            // re-cached as popup ad JSON, and the literal string "null" is stored when the list is
            // missing or empty.
            String data = AppPrefs.getAdListJson();
            if (!TextUtils.isEmpty(data)) {
                AdListResponse adResponse = JsonUtils.parseToT(data, AdListResponse.class);
                AdListResponse.DataBean datas = adResponse.getData();
                // When the parsed data object is null, the popup cache is left unchanged rather
                // than set to "null".
                if (datas != null) {
                    //弹窗广告位
                    List<AdListResponse.DataBean.AdsenseItemBean> listAd = datas.getAdsensePositionPopup();
                    if (listAd != null && !listAd.isEmpty()) {
                        //暂时只适应一张
                        AdListResponse.DataBean.AdsenseItemBean adBean = listAd.get(0);
                        String adCacheJson = GsonUtils2.getInstance().toJson(adBean);
                        AppPrefs.setPopupAdJson(adCacheJson);
                        RequestOptions options = new RequestOptions();
                        // Glide loads the first item's URL into the dialog's image view with
                        // default request options.
                        Glide.with(context)
                                .load(listAd.get(0).getUrl())
                                .apply(options)
                                .into(contentImage);
                    } else {
                        AppPrefs.setPopupAdJson("null");
                    }
                }
            } else
                AppPrefs.setPopupAdJson("null");
        }

        /**
         * Replaces any earlier ad: it destroys the old view, shows and empties the container, then
         * takes the first ad in the list, so adList must hold at least one element.
         */
        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            Log.i(tag, "onADLoaded: " + adList.size());
            if (adView != null) {
                adView.destroy();
            }
            if (adContainer.getVisibility() != View.VISIBLE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adView = adList.get(0);
            Log.i(tag, "onADLoaded, video info: " + buildAdInfo(adView));
            // 2 为视频广告
            if (adView.getBoundData().getAdPatternType() == 2) {
                // A video ad with videoPreload set is only preloaded here and not added. Any
                // non-video ad resets the flag, so the check below adds and renders it right away.
                if (videoPreload) {
                    adView.preloadVideo();
                }
            } else {
                videoPreload = false;
            }
            if (!videoPreload) {
                adContainer.addView(adView);
                adView.render();
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            Log.i(tag, "onRenderFail");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            Log.i(tag, "onRenderSuccess");
        }

        /**
         * 广告曝光时调用
         */
        @Override
        public void onADExposure(NativeExpressADView adView) {
            Log.i(tag, "onADExposure");
        }


        /**
         * 广告点击时调用
         */
        @Override
        public void onADClicked(NativeExpressADView adView) {
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            Log.i(tag, "onADClosed");
            // 用户点击右上角关闭按钮，回调广告容器为空，并删除广告View
            if (adContainer != null && adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
        }

        /**
         * 当点击应用下载或者广告调用系统浏览器时，会触发此回调
         */
        @Override
        public void onADLeftApplication(NativeExpressADView adView) {
            Log.i(tag, "onADLeftApplication");
        }

        @Override
        public void onNoAD(AdError error) {
            // Only logs; the container keeps whatever it showed before.
            Log.i(tag, String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));

        }

        /**
         * Returns null when the ad has no bound data; otherwise returns a one-line title,
         * description and pattern type summary for the log, while the eCPM level and video
         * duration are logged separately.
         */
        private String buildAdInfo(NativeExpressADView adView) {
            String adInfo = null;
            AdData adData = adView.getBoundData();
            if (adData != null) {
                String title = adData.getTitle();
                String desc = adData.getDesc();
                int patternType = adData.getAdPatternType();
                int eCPMLevel = adData.getECPMLevel();
                int videoDuration = adData.getVideoDuration();
                String eCPMLevelStr = "eCPMLevel = " + eCPMLevel + " , videoDuration = " + videoDuration;
                Log.d(tag, eCPMLevelStr);
                adInfo = "title:" + title + "," + "desc:" + desc + "," + "patternType:" + patternType;
            }
            return adInfo;
        }
    }
}
