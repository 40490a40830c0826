/*
 * Runs the delete and relation-change requests through MemberMessageModel. Both callbacks share
 * isSuccess, which handles a detached view, hides the loading and covers the error cases, so each
 * callback only makes its own success call.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.member_message;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

public class MemberMessagePresenter extends BasePresenter<MemberMessageContract.View> {

    private MemberMessageContract.Model model;

    public MemberMessagePresenter(String tag) {
        model = new MemberMessageModel(tag);
    }

    public void deleteMember(String id) {
        model.deleteMember(id, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isSuccess(response)) {
                    getView().onMemberDeleted();
                }
            }
        });
    }

    /**
     * memberType is final so the callback can report the code that was sent; the answer's data is
     * not read.
     */
    public void updateRelation(String id, final String memberType) {
        model.updateRelation(id, memberType, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isSuccess(response)) {
                    getView().onRelationUpdated(memberType);
                }
            }
        });
    }

    /**
     * Hides the loading and shows the server's message on failure; false also when the view is gone.
     */
    private boolean isSuccess(String response) {
        // Returning false here keeps the callers from calling getView() on a detached view.
        if (getView() == null) {
            return false;
        }
        getView().hideLoading();
        DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
        // A parse failure gets a generic parse-error text, since there is no server message to
        // show.
        if (bean == null) {
            getView().showError("数据解析错误");
            return false;
        }
        if (!bean.isState()) {
            getView().showError(bean.getMsg());
            return false;
        }
        return true;
    }
}
