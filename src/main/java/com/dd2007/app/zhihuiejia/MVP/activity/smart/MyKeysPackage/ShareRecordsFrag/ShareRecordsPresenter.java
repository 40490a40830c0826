/*
 * Parses the model's raw answer into a ShareRecordsResponse and passes it to the view. When the
 * answer does not parse or its state is false, it shows an error and passes null instead.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.ShareRecordsFrag;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.ShareRecordsResponse;

public class ShareRecordsPresenter extends BasePresenter<ShareRecordsContract.View> {

    private ShareRecordsContract.Model model;

    public ShareRecordsPresenter(String tag) {
        model = new ShareRecordsModel(tag);
    }

    public void loadShareRecords(int pageNum) {
        model.requestShareRecords(pageNum, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The view may have detached while the request was pending; the answer is then
                // dropped.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                ShareRecordsResponse bean = JsonUtils.parseToT(response, ShareRecordsResponse.class);
                // An unparsable answer shows a fixed parse-error text and a refused one shows the
                // server's msg. Either way null tells the list to stop loading.
                if (bean == null || !bean.isState()) {
                    getView().showError(bean == null ? "数据解析错误" : bean.getMsg());
                    getView().showShareRecords(null);
                } else {
                    getView().showShareRecords(bean);
                }
            }
        });
    }
}
