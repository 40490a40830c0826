/*
 * Runs the socket lookup and the house join for the scanner and maps each reply to a view call.
 * Success moves to the next step; each failure shows an error and then calls onRetry so scanning
 * resumes.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.scan;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.RechargeSocketInfo;

public class ScanPresenter extends BasePresenter<ScanContract.View> {

    private ScanContract.Model model;

    public ScanPresenter(String tag) {
        model = new ScanModel(tag);
    }

    public void querySocketInfo(String codeId) {
        model.querySocketInfo(codeId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                RechargeSocketInfo info = JsonUtils.parseToT(response, RechargeSocketInfo.class);
                if (info == null) {
                    getView().showError("数据解析错误");
                    getView().onRetry();
                } else if (!info.isState() || info.getData() == null || info.getData().getCardInfo() == null) {
                    getView().showError(info.getMsg());
                    getView().onRetry();
                } else {
                    getView().onSocketInfoLoaded(info.getData());
                }
            }
        });
    }

    public void scanQrCode(String code) {
        model.scanQrCode(code, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                BaseResult result = JsonUtils.parseToT(response, BaseResult.class);
                // A null result and a false state both take the error-and-retry path, with a fixed
                // text when the reply could not be parsed.
                if (result != null && result.isState()) {
                    getView().onHouseJoined();
                } else {
                    getView().showError(result == null ? "数据解析错误" : result.getMsg());
                    getView().onRetry();
                }
            }
        });
    }
}
