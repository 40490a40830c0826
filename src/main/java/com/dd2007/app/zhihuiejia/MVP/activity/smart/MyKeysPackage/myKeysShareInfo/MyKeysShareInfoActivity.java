/*
 * Shows the details of one visitor invitation and lets the user share it again by SMS or as a
 * WeChat mini-program card, invite again, or cancel it. The invitation either arrives whole in the
 * intent or is fetched by start time and id through the presenter, and in both cases it ends up in
 * showShareInfo. That method stores it in shareInfo and validPeriod, which the share, re-invite
 * and cancel actions later read. After a cancel, the presenter calls onRefresh, which posts the
 * current invitation on the EventBus and fetches it again.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.myKeysShareInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare.MyKeysShareActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;

/**
 * 智能生活：我的钥匙(邀约开门详情) Activity
 */
public class MyKeysShareInfoActivity extends BaseActivity implements MyKeysShareInfoContract.MyKeysShareInfoView, ConfirmDialog.ConfirmDialogListener {
    @BindView(R.id.tv_homeaddress)
    TextView tvHomeaddress;
    @BindView(R.id.tv_visiterPhone)
    TextView tvVisiterPhone;
    @BindView(R.id.tv_visitReason)
    TextView tvVisitReason;
    @BindView(R.id.tv_openPassword)
    TextView tvOpenPassword;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_validTime)
    TextView tvValidTime;
    @BindView(R.id.ll_share_home)
    LinearLayout llShareHome;
    @BindView(R.id.btn_anew_share)
    Button btnAnewShare;
    @BindView(R.id.iv_pastdue)
    ImageView ivPastdue;
    /**
     * This holds the invitation last passed to showShareInfo, and the click, confirm and refresh
     * handlers all read it.
     */
    private MyKayShareInfoBean shareInfo;
    /**
     * Holds the text "start至end" that showShareInfo builds for the SMS message. It stays null
     * until showShareInfo has run.
     */
    private String validPeriod;

    /**
     * 微信开发者接入，wxapi类
     */
    private IWXAPI wxApi;

    @Override
    protected BasePresenter createPresenter() {
        return createMyKeysShareInfoPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_keys_share_info);
    }

    protected MyKeysShareInfoPresenter createMyKeysShareInfoPresenter() {
        return new MyKeysShareInfoPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("取消邀请");
        rightButton.setTextColor(getResources().getColor(R.color.themeRed));
        setTopTitle("访客邀约");

        // The third argument asks the SDK to check the app signature, and the app id is read from
        // string resources.
        wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.Wechat_APPID), true);
        // A serialized invitation in the intent is shown at once. Without one, the startTime and
        // shareId extras are used to fetch it.
        shareInfo = (MyKayShareInfoBean) getIntent().getSerializableExtra("shareInfo");
        if (shareInfo == null) {
            String startTime = getIntent().getStringExtra("startTime");
            String shareId = getIntent().getStringExtra("shareId");
            ((MyKeysShareInfoPresenter) presenter).loadShareInfo(startTime, shareId);
        } else {
            showShareInfo(shareInfo);
        }
    }

    @Override
    public void onRightButtonClick(View v) {
        // Cancelling only happens after the user confirms in this dialog, and the dialog reports
        // back through onConfirm or onCancel on this activity.
        new ConfirmDialog.ConfirmDialogBuilder(this)
                .setContent("取消邀请后开门权限失效\n确认取消吗？")
                .setListener(MyKeysShareInfoActivity.this)
                .build()
                .show();
    }

    @Override
    public void showShareInfo(MyKayShareInfoBean shareInfo) {
        // The invitation is stored first so that later clicks and onRefresh work on the latest
        // data from the server.
        this.shareInfo = shareInfo;
        tvHomeaddress.setText(shareInfo.getHomeAddress());
        if (TextUtils.isEmpty(shareInfo.getPassword())) {
            tvOpenPassword.setText("-");
        } else {
            // The password is shown wrapped as it is typed at the door, so a password of 1234
            // appears as *1234#.
            tvOpenPassword.setText("*" + shareInfo.getPassword() + "#");
        }
        tvStartTime.setText(shareInfo.getStartTime());
        tvVisiterPhone.setText(shareInfo.getVisiterPhone());
        if (TextUtils.isEmpty(shareInfo.getVisitReason())) {
            tvVisitReason.setText("-");
        } else {
            tvVisitReason.setText(shareInfo.getVisitReason());
        }

        // 有效期时长
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Both times are parsed with the yyyy-MM-dd HH:mm pattern, and the end comes first so that
        // a later end gives a positive span.
        long diffTimesMinutes = TimeUtils.getTimeSpan(shareInfo.getEndTime(), shareInfo.getStartTime(), format, TimeConstants.MIN);
        // Spans over 59 minutes are shown in hours. For example, 150 minutes asks for the HOUR
        // span, which the division makes 2, so the text is 2小时. A span of 45 minutes shows 45分钟.
        String diffTimes = diffTimesMinutes > 59 ?
                TimeUtils.getTimeSpan(shareInfo.getEndTime(), shareInfo.getStartTime(), format, TimeConstants.HOUR) + "小时" :
                diffTimesMinutes + "分钟";
        tvValidTime.setText(diffTimes);
        validPeriod = shareInfo.getStartTime() + "至" + shareInfo.getEndTime();


        // State 2 and state 1 differ only in the image shown. Both hide the share panel, show the
        // invite-again button and blank the cancel button text.
        if (shareInfo.getUseState() == 2) {
            ivPastdue.setVisibility(View.VISIBLE);
            ivPastdue.setImageDrawable(this.getResources().getDrawable(R.mipmap.ic_keyshare_pastdue));
            llShareHome.setVisibility(View.GONE);
            btnAnewShare.setVisibility(View.VISIBLE);
            setRightButtonText("");
        } else if (shareInfo.getUseState() == 1) {
            ivPastdue.setVisibility(View.VISIBLE);
            ivPastdue.setImageDrawable(this.getResources().getDrawable(R.mipmap.ic_keyshare_cancel));
            llShareHome.setVisibility(View.GONE);
            btnAnewShare.setVisibility(View.VISIBLE);
            setRightButtonText("");
        } else {
            ivPastdue.setVisibility(View.GONE);
            llShareHome.setVisibility(View.VISIBLE);
            btnAnewShare.setVisibility(View.GONE);
        }
        // 如果没留手机号隐藏
        if (TextUtils.isEmpty(shareInfo.getVisiterPhone())) {
            // This check runs after the state branches, so a missing visitor phone hides the
            // invite-again button whatever the state.
            btnAnewShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // The invitation is posted before the reload, so subscribers get the data held at that
        // moment and not the refreshed version.
        EventBus.getDefault().post(shareInfo);
        ((MyKeysShareInfoPresenter) presenter).loadShareInfo(shareInfo.getStartTime(), shareInfo.getId());
    }

    /**
     * 取消接收按钮
     */
    @Override
    public void onCancel() {
    }

    /**
     * 取消邀请确认按钮
     */
    @Override
    public void onConfirm() {
        // If the invitation has a visitor photo, it goes through the photo variant. Both paths
        // pass share type 1 with the current invitation.
        if (!TextUtils.isEmpty(shareInfo.getVisitorPhoto())) {
            ((MyKeysShareInfoPresenter) presenter).shareKeyWithPhoto(shareInfo, 1);
        } else {
            ((MyKeysShareInfoPresenter) presenter).shareKey(shareInfo, 1);
        }
    }

    @Override
    public void onConfirmWithCode(int requestCode) {
    }


    @Override
    protected void initListener() {
    }

    @OnClick({R.id.ll_wx_share, R.id.ll_sms_share, R.id.btn_anew_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The current invitation is passed on to the share screen as the starting point for a
            // new invitation. This screen is then finished so going back does not return to the
            // old invitation details.
            case R.id.btn_anew_share:
                // 再次邀请
                Intent shareIntent = new Intent(this, MyKeysShareActivity.class);
                shareIntent.putExtra("myKeysShareInfo", shareInfo);
                startActivity(shareIntent);
                finish();
                break;
            case R.id.ll_sms_share:
                // 发送短信
                String vistoraddress = shareInfo.getHomeAddress();
                // The address and password are read straight from the invitation. A null password
                // would appear as the text null inside the brackets.
                String vistorpassword = shareInfo.getPassword();
                // 短信内容
                String msg = "【智慧e家】您被邀请到" + vistoraddress
                        + "拜访，开门密码为[*" + vistorpassword
                        + "#]，有效时间：" + validPeriod
                        + "。微信搜索“示例开门”小程序，一键开门。"
                        + "www.smartdoor.example";
                // 设置号码
                Uri smsuri = Uri.parse("smsto:" + shareInfo.getVisiterPhone());
                // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to the visitor, and
                // sms_body fills in the message text without sending it.
                Intent smsintent = new Intent(Intent.ACTION_SENDTO, smsuri);
                // 设置内容
                smsintent.putExtra("sms_body", msg);
                startActivity(smsintent);
                break;
            case R.id.ll_wx_share:
                // 微信分享
                showLoading();
                // showLoading is called just before this method, and the method hides the loader
                // itself before handing the request to WeChat.
                shareToWeChat();
                break;
            default:
                break;
        }
    }

    /**
     * 微信分享
     */
    private void shareToWeChat() {
        // The share is a mini-program card. webpageUrl is used only where the mini-program cannot
        // be opened, and path chooses the page the card opens.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = ApiEndpoints.SmartEndpoints.noOpenDoor;// 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
        miniProgramObj.path = "pages/login/login";// 小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "邀请您到\"" + shareInfo.getHomeAddress() + "\"";// 小程序消息title
        msg.description = "";// 小程序消息desc
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.miniapp_share);
        // The resource bitmap is scaled to 300 by 240 before conversion so the thumbnail bytes
        // stay small enough for the share request.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 240, true);
        msg.thumbData = ClipboardUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction is the current millisecond time followed by webpage, which makes each
        // request's identifier differ from the last.
        req.transaction = String.valueOf(System.currentTimeMillis() + "webpage");
        req.message = msg;
        // WXSceneSession sends the card to a chat picked by the user, not to a public feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // Loading is hidden before sendReq because sendReq passes control to WeChat and nothing
        // here waits for a reply.
        hideLoading();
        wxApi.sendReq(req);
    }
}
