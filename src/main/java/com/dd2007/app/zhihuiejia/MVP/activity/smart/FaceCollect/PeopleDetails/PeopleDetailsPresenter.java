/*
 * Connects the details screen to the model for deletion: deletePeople passes the id string on, and
 * the callback parses the JSON reply and updates the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PeopleDetails;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

public class PeopleDetailsPresenter extends BasePresenter<PeopleDetailsContract.PeopleDetailsView> {
    private PeopleDetailsContract.PeopleDetailsModel model;

    public PeopleDetailsPresenter(String tag) {
        this.model = new PeopleDetailsModelImpl(tag);
    }

    public void deletePeople(String houseIDs) {

        model.deleteFaces(houseIDs, new PresenterCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Loading is hidden before parsing, so it is also hidden when the reply cannot be
                // parsed.
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                // An unparseable reply ends here without a message or a navigation step.
                if (jsonUtils == null) {
                    return;
                }
                // When the state flag is set, the view shows a message and returns to the
                // face-collect home screen; otherwise it shows the server's msg and stays on the
                // details screen.
                if (jsonUtils.isState()) {
                    getView().showFailure("删除成功");
                    getView().jumpToFaceCollectHome();
                } else {
                    getView().showFailure(jsonUtils.getMsg());
                }
            }
        });


    }

}
