/*
 * Sends the refund screen's four HTTP calls as form POSTs. Each method starts from the shared
 * builder with the app type already set, points it at one shop-order endpoint, adds its arguments
 * as form fields, and executes with the presenter's callback. No state is kept between calls, so
 * they can be made in any order. The image upload is the only call that attaches a file.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

/**
 * class:   申请退款接口实现类
 */
public class ApplyRefundModelImpl extends RequestBuilder implements ApplyRefundContract.ApplyRefundModel {

    /**
     * The tag goes to RequestBuilder, which supplies every builder created here.
     */
    public ApplyRefundModelImpl(String tag) {
        super(tag);
    }


    /**
     * desc:   上传图片
     * params: [path, type, callback]
     * return: void
     */
    @Override
    public void uploadImage(LocalMedia path, String type, BasePresenter<ApplyRefundContract.ApplyRefundView>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.fileUpload)
                .addParams("type", type);
        // The last path segment becomes the uploaded file name. For example, /storage/DCIM/a.jpg
        // splits into ["", "storage", "DCIM", "a.jpg"] and gives a.jpg.
        String[] split = path.getPath().split("/");
        // String.split drops trailing empty strings, so a path made only of slashes yields an
        // empty array. The request is then sent with the type field but no file.
        if(split.length > 0){
            builder.addFile("file", split[split.length - 1], new File(path.getPath()));
        }
        // Returns at once; the callback receives the response or the error later.
        builder.build().execute(callback);
    }


    /**
     * desc:   提交退款
     * params: [orderNo, itemIds, refundType, refundReason, refundAmount, refundInstructions, refundCredentials, callback]
     * return: void
     */
    @Override
    public void submitRefund(String orderNo, String itemIds, String refundType, String refundReason, String refundAmount, String refundInstructions, String refundCredentials, BasePresenter<ApplyRefundContract.ApplyRefundView>.PresenterCallback callback) {
        // All seven values go as string form fields, so the caller formats the amount and joins
        // lists beforehand. Item ids, as CompileActivity reads them, are one comma-separated
        // string.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.applyOrderRefund)
                .addParams("orderNo", orderNo)
                .addParams("itemIds", itemIds)
                .addParams("refundType", refundType)
                .addParams("refundReason", refundReason)
                .addParams("refundAmount", refundAmount)
                .addParams("refundInstructions", refundInstructions)
                .addParams("refundCredentials", refundCredentials)
                .build()
                .execute(callback);
    }

    /**
     * desc:   获取钱
     * params: [orderNo, itemIds, callback]
     * return: void
     */
    @Override
    public void fetchRefundCountMoney(String orderNo, String itemIds, BasePresenter<ApplyRefundContract.ApplyRefundView>.PresenterCallback callback) {
        // Asks for the refundable amount of the chosen items of one order. The result comes back
        // through the callback, not as a return value.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.calculateRefundMoney)
                .addParams("orderNo", orderNo)
                .addParams("itemIds", itemIds)
                .build()
                .execute(callback);
    }

    /**
     * desc:   获取退款原因
     * params: [orderState, callback]
     * return: void
     */
    @Override
    public void fetchRefundCauses(String orderState, BasePresenter<ApplyRefundContract.ApplyRefundView>.PresenterCallback callback) {
        // Sends only the order state; the list of causes comes back through the same callback path
        // as the other requests.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.appQueryRefundReason)
                .addParams("orderState", orderState)
                .build()
                .execute(callback);
    }
}
