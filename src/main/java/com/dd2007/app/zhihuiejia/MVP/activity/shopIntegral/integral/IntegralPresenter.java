/*
 * Drives the points-shop screen. Each public method starts one request through the IntegralShopApi
 * built from the user id. Its PresenterCallback parses the reply text with JsonUtils.parseToT and
 * forwards the bean to the view. A null parse result ends handling silently. Overview and goods
 * replies are also checked with isState(), while sign-in, task and reward replies go to the view
 * whatever their state. Network errors reach the base callback first, and overview and sign-in
 * then show the exception message as a toast.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralSignInBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntehralTaskBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import okhttp3.Call;

public class IntegralPresenter extends BasePresenter<IntegralShopContract.IntegralShopView> {
    /**
     * Created once in the constructor and shared by all five request methods, so each request
     * carries the same user id.
     */
    private IntegralShopApi model;
    public IntegralPresenter(String userId) {
        super(false);
        model=new IntegralShopApi(userId);
    }

    public void loadOverview(){
        model.loadOverview(new PresenterCallback(){
            @Override
            public void handleResponse(String response, int id) {
                // The base handler runs before parsing in every callback here, so its handling
                // happens even when parsing yields null and the method returns early.
                super.handleResponse(response, id);
                IntegralOverviewBean bean=JsonUtils.parseToT(response,IntegralOverviewBean.class);
                if (bean==null)
                    return;
                // A failed state is dropped without any message; loadGoods instead shows the
                // server msg.
                if (bean.isState()){
                    getView().showOverview(bean);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Short toast here, while signIn uses a long one for its errors.
                ToastUtil.toastShortMessage(e.getMessage());
            }
        });
    }

    public void signIn(){
        // The parsed sign-in bean goes straight to showSignInfo with no state check, so the view
        // receives failed replies too.
        model.loadSignInfo(new PresenterCallback(){
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                IntegralSignInBean bean=JsonUtils.parseToT(response,IntegralSignInBean.class);
                if (bean==null)
                    return;
                getView().showSignInfo(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtil.toastLongMessage(e.getMessage());
            }
        });
    }

    public void loadTasks(){
        model.loadTaskList(new PresenterCallback(){
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                IntehralTaskBean bean=JsonUtils.parseToT(response,IntehralTaskBean.class);
                if (bean==null)
                    return;
                getView().showTaskList(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are left to the base callback; no toast is shown for the task list.
                super.onError(call, e, id);
            }
        });
    }

    public void exchange(String taskId){
        // The task id is sent with completeTask; the reply is parsed as a JsonUtils object and
        // passed to onRewardClaimed without a state check.
        model.completeTask(taskId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                JsonUtils bean= JsonUtils.parseToT(response,JsonUtils.class);
                if (bean==null)
                    return;
                getView().onRewardClaimed(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void loadGoods(){
        model.loadShopGroups(new PresenterCallback(){
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                CosMainItemsGroupResponse bean=JsonUtils.parseToT(response,CosMainItemsGroupResponse.class);
                if (bean==null)
                    return;
                // On failure the server msg goes to showError, so the view gets feedback in both
                // cases.
                if (bean.isState()){
                    getView().showShopGroups(bean.getData());
                }else {
                    getView().showError(bean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }
}
