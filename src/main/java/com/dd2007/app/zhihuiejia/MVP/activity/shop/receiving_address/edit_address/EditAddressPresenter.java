/*
 * Each public method passes its argument to an EditAddressModel. The model's callback parses the
 * reply as JsonUtils, shows its message whether or not the state is true, and calls onSaveSuccess
 * only when it is true.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.edit_address;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AddressBean;

import okhttp3.Call;

/**
 * Forwards save requests to EditAddressModel and turns its JSON replies
 * into view calls.
 */
public class EditAddressPresenter extends BasePresenter<EditAddressContract.View> {
    /**
     * Created once per presenter with the activity's tag.
     */
    private EditAddressContract.Model model;
    public EditAddressPresenter(String tag) {
        super(false);
        model = new EditAddressModel(tag);
    }

    public void addAddress(AddressBean addressBean){
        // handleResponse below hides this loading indicator; onError defers entirely to the base
        // callback.
        getView().showLoading();
        model.addAddress(addressBean, new PresenterCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                JsonUtils res=JsonUtils.parseToT(response,JsonUtils.class);
                // An unparseable reply returns here after loading was hidden, with no message
                // shown.
                if(res==null) return;
                // The server message is shown on success as well as on failure.
                getView().showFailure(res.getMsg());
                if(res.isState()){
                    getView().onSaveSuccess();
                }
            }
        });
    }

    public void updateAddress(AddressBean addressBean){
        getView().showLoading();
        model.updateAddress(addressBean, new PresenterCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                JsonUtils res=JsonUtils.parseToT(response,JsonUtils.class);
                if(res==null) return;
                getView().showFailure(res.getMsg());
                if(res.isState()){
                    getView().onSaveSuccess();
                }
            }
        });
    }

    /**
     * Delete shows no loading indicator. On success it reuses onSaveSuccess, so the screen posts
     * the refresh event and closes.
     */
    public void deleteAddress(String addressId){
        model.deleteAddress(addressId,new PresenterCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                JsonUtils res=JsonUtils.parseToT(response,JsonUtils.class);
                if(res==null) return;
                getView().showFailure(res.getMsg());
                if(res.isState()){
                    getView().onSaveSuccess();
                }
            }
        });
    }
}
