/*
 * Base screen for landscape-only pages built on a presenter: it fixes the orientation, installs a
 * shared layout with a top bar and a content area, attaches the presenter, and implements BaseView
 * by showing loading dialogs and toasts through DialogUtils. Subclasses supply the presenter and
 * call setContentLayout(), which inflates their layout into the content area, binds the views, and
 * then runs initViews() and initData() in that order. Clicks on the top bar's left button, title
 * and right button arrive at onTopMenuClick(). By default the left button finishes the screen. On
 * destroy, pending requests tagged with the class's simple name are cancelled.
 */
package com.dd2007.app.zhihuiejia.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.ui.DialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseLandscapeActivity<V extends BaseView, T extends BasePresenter<V>> extends AppCompatActivity implements BaseView {

    protected T presenter;
    protected LinearLayout contentContainer;
    protected ViewGroup contentView;
    protected View topBar;
    public String tag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //横屏显示屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_base);
        // Used as the OkHttpUtils tag, so onDestroy() cancels the requests that were given this
        // tag.
        tag = this.getClass().getSimpleName();
        contentContainer = findViewById(R.id.content_container);
        // Looked up directly, so rightButton is usable right after onCreate(), while btnLeft and
        // tvTitle stay null until setContentLayout() binds them.
        rightButton = findViewById(R.id.btnRight);
        topBar = findViewById(R.id.included_top_bar);
        presenter = createPresenter();
        // createPresenter() must not return null, and the unchecked cast relies on the subclass
        // also implementing V.
        presenter.attachView((V) this);
    }

    @BindView(R.id.btnLeft)
    Button btnLeft;

    public Button rightButton;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * 隐藏 话的 dialog
     */
    private void dismissLoadingDialog() {
        DialogUtils.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        OkHttpUtils.getInstance().cancelTag(tag);
        hideLoading();
    }

    /**
     * 创建 Presenter 的 方法
     */
    protected abstract T createPresenter();

    /**
     * 初始化 视图 的 方法
     */
    protected abstract void initViews();

    /**
     * 初始化数据 的方法
     */
    protected abstract void initData();

    protected void setContentLayout(int layoutId) {
        if (contentContainer != null) {
            contentView = (ViewGroup) View.inflate(this, layoutId, null);
            contentContainer.removeAllViews();
            contentContainer.addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Binding runs after inflation so the content's views exist. It also fills btnLeft and
        // tvTitle, and it runs even when contentContainer is missing.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * 设置 顶部栏 是否 隐藏
     */
    protected void setTopBarVisible(boolean gone) {
        // Despite the parameter name's reading, passing true hides the bar with GONE and passing
        // false shows it.
        if (!gone) {
            topBar.setVisibility(View.VISIBLE);
        } else {
            topBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitleColor(int color) {
        if (tvTitle != null) {
            // color is a resource id, resolved through the inflated content's resources, so
            // setContentLayout() must have run first.
            tvTitle.setTextColor(contentView.getResources().getColor(color));
        }
    }

    /**
     * 右侧按钮 点击 触发
     */
    public void onRightButtonClick(View view) {
    }

    /**
     * 标题 点击 触发
     */
    public void onTitleClick(View view) {
    }

    /**
     * 顶部 点击 事件 了回调
     */
    @OnClick({R.id.btnLeft, R.id.tvTitle, R.id.btnRight})
    public void onTopMenuClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                onLeftButtonClick(view);
                break;
            case R.id.tvTitle:
                onTitleClick(view);
                break;
            case R.id.btnRight:
                onRightButtonClick(view);
                break;
            default:
                break;
        }
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

    /**
     * 弹出窗口
     */
    @Override
    public void showPopupWindow() {
        DialogUtils.showLoading(this);
    }

    @Override
    public void showLoading(String message) {
        DialogUtils.showLoading(this, message);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * 请求的 api 失败的处理
     */
    @Override
    public void showFailure(String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    /**
     * 返回 的错误展示
     * 这儿 忽略 错误吗情况
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void setLoadingCancelable(boolean b) {

    }

    @Override
    public void onDataEmpty() {
        finish();
    }

    @Override
    public void onRetry() {

    }

    /**
     * 退出登录
     */
    @Override
    public void onSessionExpired() {
        // The returned user is not used; the call only caches it in BaseApplication if it was not
        // cached yet. The stored user data is then cleared, the analytics profile signed off and
        // the logged-in flag turned off.
        BaseApplication.getCurrentUser();
        DbUtil.clearUserData();
        MobclickAgent.onProfileSignOff();
        AppPrefs.setLoggedIn(false);
    }

    @Override
    public void showToast(int types, String msg) {
        DialogUtils.showToast(this, types, msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void updateState(int state) {

    }

    @Override
    public void onLoadComplete() {

    }
}
