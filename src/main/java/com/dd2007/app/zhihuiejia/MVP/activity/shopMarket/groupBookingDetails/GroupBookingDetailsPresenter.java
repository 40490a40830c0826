/*
 * Connects a detail screen's view to a model built from one business id. Each public method starts
 * one model request and hands it an anonymous PresenterCallback. That callback's onResponse casts
 * the raw reply to String and passes it to handleResponse, which parses the JSON into a bean and
 * sends the result to one view method, in most cases after hiding the loading indicator. The model
 * field is the only state the requests share, and nothing in this class orders them, so replies
 * are handled in whatever order they arrive.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DiscountBaen;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.InGroupBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.JudgeGroupFinishBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.BaseResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ReceiveCouponResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import okhttp3.Call;

/**
 * Each callback looks the view up again through getView() and returns when it is
 * null. A response that arrives after the view has gone is dropped and never touches it.
 */
public class GroupBookingDetailsPresenter extends BasePresenter<GroupBookingDetailsContract.GroupBookingDetailsView> {

    /**
     * Set once in the constructor and never reassigned, so every request in this class goes
     * through the same model instance.
     */
    private GroupBookingDetailsContract.GroupBookingDetailsModel model;

    public GroupBookingDetailsPresenter(String businessId) {
        // The business id reaches the model only here; loadDiscount still takes its own businessId
        // argument and passes that one with the request.
        model = new GroupBookingDetailsModelImpl(businessId);
    }

    /**
     * 获取商品详情
     * @param itemId
     */
    public void loadShopDetails(String itemId) {
        model.loadItemDetails(itemId, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                // The cast assumes the model delivers a String; any other type throws
                // ClassCastException before handleResponse or the view is reached.
                handleResponse((String)o, id);
            }

            @Override
            public void handleResponse(String response, int arg1) {
                // Unlike the other callbacks in this class, this override does not call
                // super.handleResponse before its own handling.
                if (getView() == null) return;
                getView().hideLoading();
                ShopDetailsBean entity = JsonUtils.parseToT(response, ShopDetailsBean.class);
                // A reply that cannot be parsed leaves the screen unchanged apart from the hidden
                // loader, with no toast.
                if (entity == null) return;
                // A false state only shows the toast. Whatever getData() returns is still passed
                // on to showGoodsDetail below.
                if (!entity.isState()) {
                    ToastUtils.showShort(entity.getMsg());
                }
                getView().showGoodsDetail(entity.getData());
            }
        });
    }

    /**
     * 获取用户地址列表
     */
    public void loadUserAddress() {
        // The reply to model.loadShopDetails is read as a UserAddressResponse; its state flag
        // decides between showUserAddresses with the data and showFailure with the server message.
        model.loadShopDetails(new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                handleResponse((String) o, id);
            }

            @Override
            public void handleResponse(String response, int arg1) {
                super.handleResponse(response, arg1);
                if (getView() == null) return;
                getView().hideLoading();
                UserAddressResponse userAddressResponse = UserAddressResponse.parseToT(response, UserAddressResponse.class);
                if (userAddressResponse == null) return;
                if (userAddressResponse.isState()){
                    getView().showUserAddresses(userAddressResponse.getData());
                }else {
                    getView().showFailure(userAddressResponse.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Adds nothing beyond super.onError. Unlike loadGroupBooking, it does not hide the
                // loading indicator itself.
                super.onError(call, e, id);
            }
        });
    }

    /**
     * @param itemId
     * @param skuId
     */
    public void loadGroupBooking(String itemId, String skuId) {
        // The loadFreight reply is parsed into a JsonUtils object and handed whole to showError
        // with no state check here, so interpreting success or failure is left to the view.
        model.loadFreight(itemId, skuId, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                handleResponse((String) o, id);
            }

            @Override
            public void handleResponse(String response, int arg1) {
                super.handleResponse(response, arg1);
                if (getView() == null) return;
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                if (jsonUtils == null) return;
                getView().showError(jsonUtils);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // After super.onError the view is checked again because it may have gone, then the
                // loader is hidden so a failed request does not leave it showing.
                if (getView() == null) return;
                getView().hideLoading();
            }
        });
    }

    /**
     * @param itemId
     * @param skuId
     * @param addressId
     */
    public void loadGroupBookingBySku(String itemId, String skuId, String addressId) {
        // Handled like loadGroupBooking, but the request also carries addressId. Its onError only
        // calls super and does not hide the loader.
        model.loadFreightWithAddress(itemId, skuId,addressId, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                handleResponse((String) o, id);
            }

            @Override
            public void handleResponse(String response, int arg1) {
                super.handleResponse(response, arg1);
                if (getView() == null) return;
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                if (jsonUtils == null) return;
                getView().showError(jsonUtils);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 获取店铺折扣
     * @param itemId
     * @param businessId
     */
    public void loadDiscount(String itemId, String businessId) {
        // The reply is parsed as DiscountBaen and passed to showDiscount without a state check, so
        // any handling of a failed state is left to the view.
        model.loadGroupBuyStatus(itemId,businessId, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                handleResponse((String) o, id);
            }
            @Override
            public void handleResponse(String response, int arg1) {
                super.handleResponse(response, arg1);
                if (getView() == null) return;
                getView().hideLoading();
                DiscountBaen discountBaen = JsonUtils.parseToT(response, DiscountBaen.class);
                if (discountBaen == null) return;
                getView().showDiscount(discountBaen);
            }
        });
    }

    /**
     * 领取优惠券
     * @param couponId
     */
    public void receiveCoupon(String couponId) {
        // The parsed ReceiveCouponResponse is passed on as it is, success or failure, so the view
        // reads its fields to tell the two apart.
        model.receiveCoupon(couponId, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                handleResponse((String) o, id);
            }

            @Override
            public void handleResponse(String response, int arg1) {
                super.handleResponse(response, arg1);
                if (getView() == null) return;
                getView().hideLoading();
                ReceiveCouponResponse entity = JsonUtils.parseToT(response, ReceiveCouponResponse.class);
                if (entity == null) return;
                getView().showReceiveCoupon(entity);
            }
        });
    }

    public void checkInGroup(String itemId) {
        // Sends itemId through model.loadSpecifications; the reply is parsed as InGroupBean and
        // given to showInGroup with no state check.
        model.loadSpecifications(itemId, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                handleResponse((String) o, id);
            }
            @Override
            public void handleResponse(String response, int arg1) {
                super.handleResponse(response, arg1);
                if (getView() == null) return;
                getView().hideLoading();
                InGroupBean groupBean = JsonUtils.parseToT(response, InGroupBean.class);
                if (groupBean == null) return;
                getView().showInGroup(groupBean);
            }
        });
    }

    /**
     * 检查该团是否已完成
     * @param startGroupId
     * @param itemId
     */
    public void judgeGroupFinish(String startGroupId, String itemId) {
        model.checkGroupFinished(startGroupId, itemId, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                handleResponse((String) o, id);
            }
            @Override
            public void handleResponse(String response, int arg1) {
                super.handleResponse(response, arg1);
                // This callback never calls hideLoading, so a loader shown for this request stays
                // up unless something else hides it.
                if (getView() == null) return;
                JudgeGroupFinishBean finishBean = JsonUtils.parseToT(response, JudgeGroupFinishBean.class);
                if (finishBean == null) return;
                getView().showGroupFinish(finishBean);
            }
        });
    }


    /**
     * 获取IM账户
     * @param shopId
     */
    public void loadImAccount(String shopId) {
        model.loadImAccount(shopId, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                handleResponse((String) o, id);
            }
            @Override
            public void handleResponse(String response, int arg1) {
                super.handleResponse(response, arg1);
                if (getView() == null) return;
                getView().hideLoading();
                ImAccountResponse accountResponse = ImAccountResponse.parseToT(response, ImAccountResponse.class);
                // A reply that does not parse shows a fixed message saying the shop has no
                // customer service set up, instead of returning silently as the other callbacks
                // do.
                if (accountResponse == null){
                    getView().showFailure("该店铺未设置客服");
                    return;
                }
                // Success needs both the state flag and non-null data. For example, state true
                // with data null falls through to showFailure with the server message.
                if (accountResponse.isState() && accountResponse.getData() != null){
                    getView().showImAccount(accountResponse);
                }else {
                    getView().showFailure(accountResponse.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void loadBaseData() {
        // The reply to model.loadCartNum yields a data string for showMessage; this callback never
        // hides the loader.
        model.loadCartNum(new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                handleResponse((String) o, id);
            }

            @Override
            public void handleResponse(String response, int arg1) {
                super.handleResponse(response, arg1);
                // Parsing runs before the view check, unlike the other callbacks, so the JSON is
                // parsed even when the view has gone and the result is then dropped.
                BaseResponse baseResponse = JsonUtils.parseToT(response, BaseResponse.class);
                // A failed parse, a false state or null data all end silently with no failure
                // message. Example: state true with data null shows nothing, while state true with
                // data set reaches showMessage.
                if (baseResponse == null || !baseResponse.isState() || baseResponse.getData() == null) return;
                String data = baseResponse.getData();
                if (getView() == null) return;
                getView().showMessage(data);
            }
        });
    }
}
