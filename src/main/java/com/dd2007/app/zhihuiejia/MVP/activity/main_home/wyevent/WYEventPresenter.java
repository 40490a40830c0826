/*
 * Loads community activities for WYEventActivity. loadEvents asks the model for the list and, when
 * the reply arrives, splits it into an events list and a counts list before passing both to the
 * view. The reply is a JSON array whose first element is the array of events and whose second is
 * an array of integers at matching positions. Each part is turned back into text and read with
 * GsonUtils2 into typed lists.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent;

import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent.WYEventContract.WYEventModel;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent.WYEventContract.WYEventView;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventResponse;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.reflect.TypeToken;

public class WYEventPresenter extends BasePresenter<WYEventView> implements BasePresenter.RequestCallback {
    /**
     * Created in the constructor with the screen's tag.
     */
    private WYEventModel model;

    public WYEventPresenter(String tag) {
        model = new WYEventModelImpl(tag);
    }

    public void loadEvents(final String id){
        model.requestEvents(id, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The reply is cast to String, so the model's request must deliver the body as
                // text.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {


                try {

                    // 第一个数组为活动列表，第二个数组为对应的数量
                    JSONArray jsonArray = new JSONArray(response);
                    // Example: a reply of [[{…},{…}],[3,0]] gives two events with counts 3 and 0.
                    JSONArray jsonArrayContent = (JSONArray) jsonArray.get(0);
                    JSONArray jsonArrayNums = (JSONArray) jsonArray.get(1);

                    // The TypeToken keeps the generic element type, so Gson builds WYEventResponse
                    // objects rather than plain maps.
                    List<WYEventResponse> events = GsonUtils2.getInstance().fromJson(jsonArrayContent.toString(),
                        new TypeToken<List<WYEventResponse>>() {
                        }.getType());
                    List<Integer> nums = GsonUtils2.getInstance().fromJson(jsonArrayNums.toString(),
                        new TypeToken<List<Integer>>() {
                        }.getType());


                    getView().showEvents(events,nums);




                } catch (JSONException e) {
                    // If the text is not a JSON array or has fewer than two elements, the
                    // exception ends here and showEvents is not called.
                    e.printStackTrace();


                }

            }


        });
    }

    @Override
    public void onSuccess(String s, int id) {

    }

    @Override
    public void onFailure(String message, int id, int errCode) {

    }
}
