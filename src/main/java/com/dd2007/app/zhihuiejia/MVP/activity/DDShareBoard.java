/*
 * Shows a share board for a web page whose title, text and link come from the starting intent. It
 * either hands them to JShare for WeChat or QQ or copies the link. This activity is also the
 * listener JShare reports back to, and only a completed share closes the board. Copying the link,
 * the cancel button and the outside area close it at once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

import java.util.HashMap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

/**
 * 分享面板: shares a web page (extras "share_title", "share_content", "share_url") to WeChat or QQ
 * through JShare, or copies the link.
 */
public class DDShareBoard extends BaseActivity implements View.OnClickListener, PlatActionListener {

    /**
     * Read once in onCreate; each may be null when its extra is missing.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareTitle = getIntent().getStringExtra("share_title");
        shareContent = getIntent().getStringExtra("share_content");
        shareUrl = getIntent().getStringExtra("share_url");
        setContentLayout(R.layout.activity_dd_share_board);
    }

    @Override
    protected void initView() {
        setTopBarVisible(false);
        TextView tvTitle = findViewById(R.id.tv_share_board_title);
        // A missing or empty title falls back to the default heading.
        tvTitle.setText(TextUtils.isEmpty(shareTitle) ? "分享到" : shareTitle);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.view_share_board_outside).setOnClickListener(this);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_copy_url).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                // The board stays open until JShare reports the outcome.
                ToastUtils.showShort("启动微信中");
                share(Wechat.Name);
                break;
            case R.id.tv_share_qq:
                ToastUtils.showShort("启动QQ中");
                share(QQ.Name);
                break;
            case R.id.tv_share_copy_url:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is fixed, and only the link is copied, not the title or the text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                ToastUtils.showShort("已复制至剪贴板");
                finish();
                break;
            // Reached by the outside area and the cancel button.
            default:
                finish();
                break;
        }
    }

    private void share(String platformName) {
        ShareParams shareParams = new ShareParams();
        // Always shared as a web page, so both platforms get the same title, text and link.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(shareTitle);
        shareParams.setText(shareContent);
        shareParams.setUrl(shareUrl);
        // The outcome comes back through onComplete, onError or onCancel on this activity.
        JShareInterface.share(platformName, shareParams, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        ToastUtils.showShort("分享成功");
        finish();
    }

    @Override
    public void onError(Platform platform, int action, int errorCode, Throwable error) {
        // One error code gets its own text; any other code is appended to the failure text, e.g.
        // code 5 shows 分享失败5. The board stays open after an error or a cancel.
        if (errorCode == 40009) {
            ToastUtils.showShort("没有安装客户端");
        } else {
            ToastUtils.showShort("分享失败" + errorCode);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.showShort("取消分享");
    }
}
