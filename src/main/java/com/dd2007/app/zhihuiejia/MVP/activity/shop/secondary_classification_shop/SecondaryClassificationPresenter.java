/*
 * Connects the secondary classification view to its model. Each load method hands the model a
 * callback, which parses the JSON reply with JsonUtils and then either passes the result to the
 * view or shows the server's message. Both goods queries, by filter map or by coupon, share
 * ItemsCallback, so the view receives a ShopsBean for either one. Every callback stops early when
 * the view is gone or the body cannot be parsed.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.secondary_classification_shop;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;

import java.util.Map;

public class SecondaryClassificationPresenter extends BasePresenter<SecondaryClassificationContract.SecondaryClassificationView> {

    /**
     * Created in the constructor from the tag, which is passed on to the model's RequestBuilder.
     */
    private SecondaryClassificationContract.SecondaryClassificationModel model;

    public SecondaryClassificationPresenter(String tag) {
        model = new SecondaryClassificationModel(tag);
    }

    //分类/搜索商品
    public void loadItems(Map<String, String> params) {
        model.requestItems(params, new ItemsCallback());
    }

    //优惠券可用商品
    public void loadCouponItems(String preferentialId, int pageNum, int pageSize) {
        model.requestCouponItems(preferentialId, pageNum, pageSize, new ItemsCallback());
    }

    /**
     * A page of goods (ShopsBean) for the list.
     */
    private class ItemsCallback extends PresenterCallback {
        @Override
        public void handleResponse(String response, int id) {
            super.handleResponse(response, id);
            // A reply can arrive after the view has detached, so the callback stops before
            // touching it.
            if (getView() == null) return;
            getView().hideLoading();
            ShopsBean bean = JsonUtils.parseToT(response, ShopsBean.class);
            // An unparseable body ends here with loading already hidden, and no message is shown.
            if (bean == null) return;
            if (bean.isState()) {
                getView().showItems(bean);
            } else {
                getView().showFailure(bean.getMsg());
            }
        }
    }

    //商品规格
    public void loadItemSpec(String itemId) {
        model.requestItemSpec(itemId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                ShopDetailsBean bean = JsonUtils.parseToT(response, ShopDetailsBean.class);
                if (bean == null) return;
                // A true state without data is handled like a failure, so showItemSpec is never
                // given null.
                if (bean.isState() && bean.getData() != null) {
                    getView().showItemSpec(bean.getData());
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }

    //加入购物车
    public void addToCart(AddOrderItemsBean bean) {
        model.requestAddToCart(bean, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                // The add-to-cart reply is parsed into JsonUtils itself, because only its state
                // and message are read.
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result == null) return;
                if (result.isState()) {
                    getView().onAddedToCart();
                } else {
                    getView().showFailure(result.getMsg());
                }
            }
        });
    }
}
