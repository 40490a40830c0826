/*
 * Connects the store-discount view to its model. Each public method starts one request with its
 * own callback, which parses the JSON reply and forwards the result to the view. Only loadShops
 * shows a loading indicator, while all five response handlers hide it. Unparseable replies end
 * silently. A state of false becomes a message, mostly through showFailure, which also carries the
 * success messages for cart additions and claimed coupons.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeDiscount;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DiscountBaen;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ReceiveCouponResponse;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class StoreDiscountPresenter extends BasePresenter<StoreDiscountContract.StoreDiscountView> implements BasePresenter.RequestCallback {


    /**
     * Created in the constructor with the same tag, so it exists before any request method runs.
     */
    private StoreDiscountContract.StoreDiscountModel model;

    public StoreDiscountPresenter(String tag) {
        model = new StoreDiscountModelImpl(tag);
    }

    public void loadShops(Map<String, String> params) {
        // Shows the loading indicator only for item pages; ShopsCallback hides it once a reply is
        // handled.
        getView().showLoading();
        model.loadShops(params, new ShopsCallback(this));
    }

    public void loadShopDetail(String itemId) {
        // No loading indicator here; the reply goes to showShopDetail, which may call addToCart in
        // turn.
        model.loadShopDetail(itemId, new ShopDetailCallback(this));
    }

    public void addToCart(AddOrderItemsBean bean) {
        model.addToCart(bean, new AddToCartCallback(this));
    }

    public void loadCoupons(String shopId) {
        model.loadCoupons(shopId, new CouponsCallback(this));
    }

    public void receiveCoupon(String id) {
        model.receiveCoupon(id, new ReceiveCouponCallback(this));
    }

    @Override
    public void onSuccess(String response, int id) {

    }

    @Override
    public void onFailure(String errorInfo, int errorCode, int id) {

    }

    /**
     * Handles an item page: onResponse routes straight into handleResponse, and onError leaves
     * failures to the base callback.
     */
    class ShopsCallback extends PresenterCallback {
        /**
         * Presenter whose view receives the result; each callback below keeps one the same way.
         */
        final StoreDiscountPresenter presenter;

        ShopsCallback(StoreDiscountPresenter stringBasePresenter) {
            presenter = stringBasePresenter;
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }

        @Override
        public void handleResponse(String result, int id) {
            super.handleResponse(result, id);
            presenter.getView().hideLoading();
            ShopsBean shopsBean = JsonUtils.parseToT(result, ShopsBean.class);
            // An unparseable reply returns after hiding the loading indicator, leaving the list as
            // it was.
            if (shopsBean == null) return;
            // When state is false the server message is shown instead of the page, so pageNum is
            // not advanced.
            if (shopsBean.isState()) {
                presenter.getView().showShops(shopsBean);
            } else {
                presenter.getView().showFailure(shopsBean.getMsg());
            }
        }
    }

    class ShopDetailCallback extends PresenterCallback {
        final StoreDiscountPresenter presenter;

        ShopDetailCallback(StoreDiscountPresenter stringBasePresenter) {
            presenter = stringBasePresenter;
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }

        @Override
        public void handleResponse(String result, int id) {
            super.handleResponse(result, id);
            presenter.getView().hideLoading();
            ShopDetailsBean shopDetailsBean = JsonUtils.parseToT(result, ShopDetailsBean.class);
            if (shopDetailsBean == null) return;
            if (shopDetailsBean.isState()) {
                presenter.getView().showShopDetail(shopDetailsBean.getData());
            } else {
                // Here a failed reply is shown as a toast directly rather than through the view.
                ToastUtils.showShort(shopDetailsBean.getMsg());
            }
        }
    }

    class AddToCartCallback extends PresenterCallback {
        final StoreDiscountPresenter presenter;

        AddToCartCallback(StoreDiscountPresenter stringBasePresenter) {
            presenter = stringBasePresenter;
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void handleResponse(String result, int id) {
            super.handleResponse(result, id);
            presenter.getView().hideLoading();
            JsonUtils jsonUtils = JsonUtils.parseToT(result, JsonUtils.class);
            if (jsonUtils == null) return;
            if (jsonUtils.isState()) {
                // Success is reported through showFailure too, as a fixed message.
                presenter.getView().showFailure("添加购物车成功");
            } else {
                presenter.getView().showFailure(jsonUtils.getMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The only callback that also hides the loading indicator on a transport error.
            super.onError(call, e, id);
            presenter.getView().hideLoading();
        }
    }

    class CouponsCallback extends PresenterCallback {
        final StoreDiscountPresenter presenter;

        CouponsCallback(StoreDiscountPresenter stringBasePresenter) {
            presenter = stringBasePresenter;
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }

        @Override
        public void handleResponse(String result, int id) {
            super.handleResponse(result, id);
            presenter.getView().hideLoading();
            DiscountBaen discountBaen = JsonUtils.parseToT(result, DiscountBaen.class);
            if (discountBaen == null) return;
            if (discountBaen.isState()) {
                List<PreferentialListBean> couponBodys = discountBaen.getData();
                // A missing or empty coupon list stops here, so showCoupons receives only
                // non-empty lists from this path.
                if(couponBodys == null || couponBodys.isEmpty()){
                    return;
                }
                presenter.getView().showCoupons(couponBodys);
            } else {
                presenter.getView().showFailure(discountBaen.getMsg());
            }
        }
    }

    class ReceiveCouponCallback extends PresenterCallback {
        final StoreDiscountPresenter presenter;

        ReceiveCouponCallback(StoreDiscountPresenter stringBasePresenter) {
            presenter = stringBasePresenter;
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }

        @Override
        public void handleResponse(String result, int id) {
            super.handleResponse(result, id);
            presenter.getView().hideLoading();
            ReceiveCouponResponse requestBody = JsonUtils.parseToT(result, ReceiveCouponResponse.class);
            if (requestBody == null) return;
            if (requestBody.isState()) {
                // On success the message shown is the remark carried in the reply's data.
                presenter.getView().showFailure(requestBody.getData().getRemark());
            } else {
                presenter.getView().showFailure(requestBody.getMsg());
            }
        }
    }
}
