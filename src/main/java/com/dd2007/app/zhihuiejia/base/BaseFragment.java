/*
 * Base fragment that creates its presenter in onCreate and binds itself to it as the view. It
 * handles the BaseView callbacks by sending loading dialogs through DialogUtils and messages to
 * toasts. In onDestroy it cancels OkHttp requests that carry its simple class name as their tag.
 * On session expiry it clears the stored login, then shows one re-login popup at a time. It also
 * offers helpers to open activities and to size a status bar placeholder view.
 */
package com.dd2007.app.zhihuiejia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.ui.DialogUtils;
import com.dd2007.app.zhihuiejia.view.c.AnewLoginPopup;
import com.dd2007.app.zhihuiejia.view.popup.alert.AlertPopup;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;

/**
 * Des: Fragment 基类
 */

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Set in onAttach; openActivity builds its Intent from it, so it works only after attachment.
     */
    private Activity activity;
    /**
     * Created by createPresenter in onCreate; if a subclass returns null, no view is attached.
     */
    protected T presenter;

    /**
     * Simple class name set in onCreate; onDestroy cancels OkHttp requests carrying this tag.
     */
    public String tag;
    /**
     * Set true just before the popup is shown and reset only by its dismiss listener, so later
     * expiries are ignored meanwhile.
     */
    boolean popupShowing = false;  //重新登录的弹窗显示?

    protected abstract void initView();

    protected abstract void initData();

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    //是否需要在onDestroy 取消OkHttp
    private boolean cancelOnDestroy = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; the cast throws ClassCastException otherwise.
        activity = (Activity)context;
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(activity, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    //调用此方法自动设置SystemStatusBar的高度
    public void adjustStatusBar(View view, Activity context){
        //在4.4以上修改状态栏
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT){
            // The passed layout must contain a view with id SysStatusBar, or getLayoutParams below
            // fails on null.
            View sysStatusBar = view.findViewById(R.id.SysStatusBar);
            ViewGroup.LayoutParams layoutParams = sysStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight(context);
            sysStatusBar.setLayoutParams(layoutParams);
        }
    }

    //依据反射获取 状态栏高度
    public int getStatusBarHeight(Activity context){
        Rect rectangle= new Rect();
        Window window= context.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top of the window's visible frame is used as the bar height; if it reads 0 the code
        // falls back to the platform dimension below.
        int statusBarHeight= rectangle.top;
        //获取 状态栏高度
        if (statusBarHeight == 0) {
            try {
                // Reflection reads the resource id of the internal status_bar_height dimension,
                // and getDimensionPixelSize then turns it into pixels.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            }catch (ClassNotFoundException | IllegalAccessException | java.lang.InstantiationException | IllegalArgumentException | SecurityException | NoSuchFieldException e) {
                // On any reflection failure the height stays 0.
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    protected abstract T createPresenter();

    @Override
    public void showLoading() {
        if (getContext() != null) {
            DialogUtils.showLoading(getContext());
        }
    }

    @Override
    public void showLoading(String msg) {
        if (getContext() != null) {
            DialogUtils.showLoading(getContext(), msg);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showFailure(String msg) {
        hideLoading();
        if ( ! TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        if ( ! TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }




    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getSimpleName();

        // The presenter must exist before attachView, and attachView is where it becomes its own
        // request callback.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the DialogUtils loading dialog before teardown.
        dismissLoading();

        if (cancelOnDestroy) {
            // Only requests tagged with this fragment's class name are cancelled; when
            // setCancelOnDestroy(false) was called they keep running.
            OkHttpUtils.getInstance().cancelTag(tag);
        }
        super.onDestroy();
    }

    @Override
    public void onRetry() {

    }

    private void dismissLoading() {
        DialogUtils.dismissLoading();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Reads the logged-in user from the database again, so BaseApplication's cached user follows a
     * login or logout made elsewhere.
     */
    protected void refreshLoginState() {
        BaseApplication.setCurrentUser(DbUtil.queryUser());
    }

    @Override
    public void onSessionExpired() {
        // 会话过期或未登录，提示重新登录
        BaseApplication.getCurrentUser();

        // Does nothing without a live context or while a popup is open, so repeated 401 errors
        // clear the data and log out only once.
        if (ObjectUtils.isNotEmpty(getContext()) && ActivityUtils.isActivityAlive(getContext()) && !popupShowing) {

            //首先清除之前过去用户信息
            DbUtil.clearUserData();
            //友盟统计登出
            MobclickAgent.onProfileSignOff();
            // Stored login state is cleared before the popup appears.
            AppPrefs.setLoggedIn(false);

            popupShowing = true;
            AnewLoginPopup popup = new AnewLoginPopup(getContext());
            popup.setClippingEnabled(false);
            // Anchored on the fragment's root view, so this relies on getView being non-null.
            popup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            // Resetting the flag on dismiss lets a later expiry show the popup again.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //重置状态
                    popupShowing = false;
                }
            });
        }

    }

    @Override
    public void showToast(final int id) {
        // getContext returns null once the fragment is detached; it is passed on unchecked.
        DialogUtils.showToast(getContext(), id);
    }

    @Override
    public void showToast(int type, String msg) {
        DialogUtils.showToast(getContext(), type, msg);
    }

    @Override
    public void setLoadingCancelable(boolean cancelable) {
        DialogUtils.setCancelable(cancelable);
    }

    /**
     * 用于在 {@link #onDestroy()} 中取消网络请求。
     * 若值为 true，取消。默认为 true。
     *
     * @param cancelOnDestroy 是否需要在 {@link #onDestroy()} 中取消网络请求。
     */
    public void setCancelOnDestroy(boolean cancelOnDestroy) {
        // Must be called before onDestroy to have any effect.
        this.cancelOnDestroy = cancelOnDestroy;
    }

    @Override
    public void showPopupWindow() {
        AlertPopup popup = new AlertPopup(getContext());
        popup.setClippingEnabled(false);
        // Anchored on the activity's decor view rather than the fragment's own view.
        popup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
