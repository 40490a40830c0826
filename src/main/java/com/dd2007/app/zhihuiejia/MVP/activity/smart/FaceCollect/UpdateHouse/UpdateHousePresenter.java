/*
 * Runs the house update for the view. It hands the request to the model, and when the response
 * arrives it parses it. It then either shows "更新成功" and sends the view home, or shows the server's
 * message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.UpdateHouse;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;

public class UpdateHousePresenter extends BasePresenter<UpdateHouseContract.UpdateHouseView> {

    private UpdateHouseContract.UpdateHouseModel model;

    public UpdateHousePresenter(String mRequestTag) {
        model = new UpdateHouseModelImpl(mRequestTag);
    }

    public void updateHouse(PhotoCollectRequest photoCollectRequest){
        model.requestUpdate(photoCollectRequest, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Lets the base callback handle the response before it is parsed here.
                super.onResponse(response, id);
                JsonUtils data = JsonUtils.parseToT(response, JsonUtils.class);
                // A response that cannot be parsed ends here, and nothing is shown to the user.
                if (data == null)
                    return;
                if (data.isState()) {
                    getView().showFailure("更新成功");
                    getView().navigateToHome();
                }  else {
                    getView().showFailure(data.getMsg());
                }
            }
        });
    }
}
