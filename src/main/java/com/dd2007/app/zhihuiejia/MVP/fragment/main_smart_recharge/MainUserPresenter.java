package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_recharge;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.RechargeRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoResponse;

import okhttp3.Call;

/**
 * Presenter of the one-key charging card (smart tab page and MainSmartRechargeActivity): loads
 * the card, polls its state while charging and ends a charge.
 */
public class MainUserPresenter extends BasePresenter<MainSmartRechargeContract.View> {

    private MainSmartRechargeApi model;

    public MainUserPresenter(String tag) {
        super(false);
        model = new MainSmartRechargeApi(tag);
    }

    /**
     * Loads the user's charging card (findCardById). Without a card the view keeps none, so its
     * button leads to scanning a socket.
     */
    public void queryRechargeInfo() {
        model.queryRechargeInfo(new CardCallback(true));
    }

    /**
     * Reloads the card by number, e.g. to follow a running charge.
     */
    public void queryCardInfo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return;
        }
        model.queryCardInfo(cardNo, new CardCallback(false));
    }

    /**
     * Ends the running charge, then reloads the card after a while to show the new state.
     */
    public void stopCharging(RechargeRequest request) {
        model.stopCharging(request, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
                if (bean == null) {
                    getView().showError("数据解析错误");
                    getView().scheduleRetry("stop", 1000);
                    return;
                }
                if (bean.isState()) {
                    getView().scheduleRefresh("stop");
                } else {
                    getView().showError(bean.getMsg());
                    getView().scheduleRetry("stop", 1000);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() != null) {
                    getView().scheduleRetry("stop", 1000);
                }
            }
        });
    }

    /**
     * Time from powerTime (start of the charge, "yyyy-MM-dd HH:mm:ss") to now, e.g. "1小时5分钟"
     * with precision 3 (day, hour, minute) or with seconds at precision 4. Empty without a start.
     */
    public String formatRemainTime(String now, String powerTime, int precision) {
        if (TextUtils.isEmpty(now) || TextUtils.isEmpty(powerTime)) {
            return "";
        }
        String span = TimeUtils.getFitTimeSpan(now, powerTime, precision);
        return span == null ? "" : span;
    }

    /**
     * Shared reply handling of both card queries.
     */
    private class CardCallback extends PresenterCallback {
        private final boolean saveOperator;

        CardCallback(boolean saveOperator) {
            this.saveOperator = saveOperator;
        }

        @Override
        public void handleResponse(String response, int id) {
            if (getView() == null) {
                return;
            }
            getView().hideLoading();
            RechargeCardInfoResponse bean = JsonUtils.parseToT(response, RechargeCardInfoResponse.class);
            if (bean == null || !bean.isState() || bean.getData() == null) {
                getView().onRetry();
                return;
            }
            RechargeCardInfoBean card = bean.getData();
            if (saveOperator) {
                getView().saveOperatorInfo(card.getOperatorId(), card.getHouseId());
            }
            getView().showCardInfo(card);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            if (getView() != null) {
                getView().onRetry();
            }
        }
    }
}
