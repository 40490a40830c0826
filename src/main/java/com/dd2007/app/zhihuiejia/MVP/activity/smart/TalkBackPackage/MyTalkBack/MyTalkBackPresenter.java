/*
 * Sends the intercom requests of the house-grouped list through the model and turns each raw
 * answer into view calls. The list answer is parsed as MyTalkBackZZWResponse and reaches
 * showHouseGroups only when its state is true. The door and invitation answers are parsed as
 * DataStringBean by the shared parse helper. Each callback does nothing when the view has
 * detached; otherwise it hides loading and reports an unparsable answer as a parse error.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.MyTalkBack;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackZZWResponse;

import java.util.ArrayList;

/**
 * Loads the user's intercoms and answers the taps of the house-grouped list: open a door, or fetch
 * a visitor QR code link and send it by SMS.
 */
public class MyTalkBackPresenter extends BasePresenter<MyTalkBackContract.MyTalkBackView>
        implements MyTalkBackContract.MyTalkBackOperations {

    private MyTalkBackContract.MyTalkBackModel model;

    public MyTalkBackPresenter(String tag) {
        model = new MyTalkBackModelImpl(tag);
    }

    public void loadMyTalkBackList() {
        model.requestMyTalkBackList(new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The view may be gone by the time the answer arrives; the answer is then dropped.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                MyTalkBackZZWResponse result = JsonUtils.parseToT(response, MyTalkBackZZWResponse.class);
                if (result == null) {
                    getView().showError("数据解析错误");
                    return;
                }
                if (!result.isState()) {
                    getView().showError(result.getMsg());
                    return;
                }
                // A successful answer without data still gives the view an empty list, so
                // showHouseGroups never receives null.
                getView().showHouseGroups(result.getData() == null ? new ArrayList<>() : result.getData());
            }
        });
    }

    /**
     * 开门
     */
    @Override
    public void onIntercomSelected(String intercomId, String serialNumber) {
        model.requestIntercomInfo(intercomId, serialNumber, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // parse returns null both when the view is gone and when the answer does not
                // parse, having already reported the latter. Either way nothing more is done, so
                // getView() below is not null.
                DataStringBean bean = parse(response);
                if (bean == null) {
                    return;
                }
                if (bean.isState()) {
                    // showToast(1) reports a successful open; showToast(2, msg) reports a refusal
                    // with the server's message.
                    getView().showToast(1);
                } else {
                    getView().showToast(2, bean.getMsg());
                }
            }
        });
    }

    /**
     * 访客邀请: the answer's data is the QR code link sent in the SMS.
     */
    @Override
    public void onDeviceSelected(MyTalkBackZZWResponse.DataBean bean) {
        model.requestDeviceInfo(bean, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                DataStringBean result = parse(response);
                if (result == null) {
                    return;
                }
                if (result.isState()) {
                    // The selected device bean is passed back with the link so the view knows
                    // which device the link belongs to.
                    getView().sendInvitationSms(result.getData(), bean);
                } else {
                    getView().showError(result.getMsg());
                }
            }
        });
    }

    /**
     * Hides loading and parses the answer; null when the view is gone or the answer does not parse.
     */
    private DataStringBean parse(String response) {
        // Checked before hideLoading so that call, and the view calls after it in each callback,
        // never reach a detached view.
        if (getView() == null) {
            return null;
        }
        getView().hideLoading();
        DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
        if (bean == null) {
            getView().showError("数据解析错误");
        }
        return bean;
    }
}
