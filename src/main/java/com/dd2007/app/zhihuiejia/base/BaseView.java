/*
 * Contract a presenter drives through PresenterCallback: loading state, error messages, toasts,
 * session expiry and data notifications; BaseFragment implements it.
 */
package com.dd2007.app.zhihuiejia.base;

import android.content.Context;

public interface BaseView {

    void showLoading();

    void showLoading(String loadingText);

    void hideLoading();

    void showFailure(String msg);

    void showError(String msg);

    void onRetry();

    void onSessionExpired();

    Context getContext();

    void showToast(int id);

    void showToast(int type, String msg);

    void onDataEmpty();

    void setLoadingCancelable(boolean cancelable);

    void showPopupWindow();

    void onLoadComplete();
}
