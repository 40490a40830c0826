package com.dd2007.app.zhihuiejia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.ui.DialogUtils;
import com.dd2007.app.zhihuiejia.view.c.AnewLoginPopup;
import com.dd2007.app.zhihuiejia.view.popup.alert.AlertPopup;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base for the app's screens: activity_base gives a top bar (included_top_bar) and a content
 * container; setContentLayout() puts the screen's layout into the container, binds it and runs
 * initView(), initData(), initListener() and onAfterInit() in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P presenter;

    /**
     * The simple class name, set before createPresenter() runs (presenters are built with it) and
     * used as the OkHttp tag cancelled in onDestroy().
     */
    public String tag;

    protected SwipeBackLayout swipeBackLayout;
    protected LinearLayout contentContainer;
    protected ViewGroup contentView;
    protected View topBar;

    Button btnLeft;

    TextView tvTitle;

    public Button rightButton;

    //是否需要在onDestroy 取消OkHttp
    private boolean cancelOnDestroy = true;

    /**
     * Keeps onSessionExpired to one relogin popup at a time.
     */
    private boolean popupShowing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        tag = getClass().getSimpleName();
        swipeBackLayout = findViewById(R.id.swipe_back_layout);
        contentContainer = findViewById(R.id.content_container);
        topBar = findViewById(R.id.included_top_bar);
        btnLeft = findViewById(R.id.btnLeft);
        tvTitle = findViewById(R.id.tvTitle);
        rightButton = findViewById(R.id.btnRight);
        // createPresenter may return null (screens without a presenter).
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * 创建 Presenter 的 方法
     */
    protected P createPresenter() {
        return null;
    }

    /**
     * 初始化 视图 的 方法
     */
    protected void initView() {
    }

    /**
     * 初始化数据 的方法
     */
    protected void initData() {
    }

    /**
     * 设置 监听 的方法
     */
    protected void initListener() {
    }

    /**
     * Runs last, after the other init hooks.
     */
    protected void onAfterInit() {
    }

    /**
     * 释放 资源 的方法, runs in onDestroy().
     */
    protected void release() {
    }

    protected void setContentLayout(int layoutId) {
        if (contentContainer != null) {
            contentView = (ViewGroup) View.inflate(this, layoutId, null);
            contentContainer.removeAllViews();
            contentContainer.addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Binding runs after the content is added so its views can be found.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        onAfterInit();
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissLoading();
        if (cancelOnDestroy) {
            OkHttpUtils.getInstance().cancelTag(tag);
        }
        release();
        super.onDestroy();
    }

    /**
     * 用于在 {@link #onDestroy()} 中取消网络请求。若值为 true，取消。默认为 true。
     */
    public void setCancelOnDestroy(boolean cancelOnDestroy) {
        this.cancelOnDestroy = cancelOnDestroy;
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * 设置 标题
     */
    public void setTopTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTopTitle(int titleRes) {
        tvTitle.setText(titleRes);
    }

    @Override
    public void setTitleColor(int color) {
        // color is a resource id, not a color value.
        tvTitle.setTextColor(ContextCompat.getColor(this, color));
    }

    public void setLeftButtonImage(int imageRes) {
        btnLeft.setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
        btnLeft.setVisibility(View.VISIBLE);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonImage(int imageRes) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * color is a resource id.
     */
    public void setTopRightTextColor(int color) {
        rightButton.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * color is a resource id.
     */
    public void setTopBarColor(int color) {
        topBar.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置 顶部栏 是否 显示
     */
    public void setTopBarVisible(boolean visible) {
        topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 顶部 点击 事件 了回调
     */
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
     * Status bar for this screen: white with dark icons. Screens that draw under the status bar
     * (setTranslucentStatus(true)) override it to size their placeholder view.
     */
    public void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * true: the content is laid out under a transparent status bar; false: below it.
     */
    public void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (on) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }

    public int getStatusBarHeight(Activity context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    @Override
    public void showLoading(String msg) {
        DialogUtils.showLoading(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissLoading();
    }

    /**
     * 请求的 api 失败的处理
     */
    @Override
    public void showFailure(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onDataEmpty() {
        finish();
    }

    @Override
    public void onLoadComplete() {
    }

    /**
     * 会话过期或未登录，提示重新登录
     */
    @Override
    public void onSessionExpired() {
        if (ActivityUtils.isActivityAlive(this) && !popupShowing) {
            DbUtil.clearUserData();
            MobclickAgent.onProfileSignOff();
            AppPrefs.setLoggedIn(false);

            popupShowing = true;
            AnewLoginPopup popup = new AnewLoginPopup(this);
            popup.setClippingEnabled(false);
            popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupShowing = false;
                }
            });
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(int id) {
        DialogUtils.showToast(this, id);
    }

    @Override
    public void showToast(int type, String msg) {
        DialogUtils.showToast(this, type, msg);
    }

    @Override
    public void setLoadingCancelable(boolean cancelable) {
        DialogUtils.setCancelable(cancelable);
    }

    @Override
    public void showPopupWindow() {
        AlertPopup popup = new AlertPopup(this);
        popup.setClippingEnabled(false);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
