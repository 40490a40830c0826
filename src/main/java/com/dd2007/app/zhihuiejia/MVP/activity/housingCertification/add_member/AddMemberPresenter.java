package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import java.util.Map;

/**
 * Adding a family member or tenant: by QR code (the server's data is encoded by the view) or by
 * the manual form.
 */
public class AddMemberPresenter extends BasePresenter<AddMemberContract.AddMemberView> {

    private AddMemberContract.AddMemberModel model;

    public AddMemberPresenter(String tag) {
        model = new AddMemberModelImpl(tag);
    }

    /**
     * Requests the data of the "add member" QR code ({id, memberType, peopleSign}).
     */
    public void addMember(Map<String, String> map) {
        model.postAddMember(map, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
                if (bean == null) {
                    getView().showError("二维码获取失败");
                } else if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                } else {
                    getView().showQrCode(bean);
                }
            }
        });
    }

    /**
     * Adds the member or tenant entered in the form; the view handles every outcome.
     */
    public void addTenant(Map<String, String> map) {
        model.postAddTenant(map, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().onAddResult(JsonUtils.parseToT(response, JsonUtils.class));
            }
        });
    }
}
