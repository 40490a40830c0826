/*
 * Drives the vote detail screen. Each public method shows the view's loading state, sends a
 * request through the VoteInfoModel built from the tag, and turns the reply into view calls.
 * loadVoteInfo fills in the vote details and then picks either the voting form or the result
 * display. joinVote sends a chosen option and reports success. Both paths hide the loading state
 * on reply or on error. Only a state of "true" leads to further view calls, so an error or any
 * other reply leaves the view with loading hidden and nothing else shown.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote_info;

import com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote_info.VoteInfoContract.VoteInfoModel;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote_info.VoteInfoContract.VoteInfoView;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.callback.VoteInfoCallback;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.VoteInfoResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.VoteJoinResponse;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VoteInfoPresenter extends BasePresenter<VoteInfoView> {
    /**
     * Built once in the constructor with the caller's tag, which is passed on to
     * VoteInfoModelImpl.
     */
    private VoteInfoModel model;

    public VoteInfoPresenter(String tag) {
        model = new VoteInfoModelImpl(tag);
    }

    /**
     * 加载内容
     * @param type 类型: 1=投票  其他=查看结果
     */
    public void loadVoteInfo(String id,final int type){
        getView().showLoading();
        // type is declared final because this anonymous callback reads it when the reply arrives,
        // after loadVoteInfo has returned.
        model.requestVoteInfo(id, new VoteInfoCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response arrives as Object and is cast here, so the model must deliver a
                // VoteInfoResponse.
                handleVoteInfo((VoteInfoResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only ends the loading state; no message reaches the user.
                getView().hideLoading();
            }

            public void handleVoteInfo(VoteInfoResponse response, int id) {
                getView().hideLoading();
                // The state is compared as the text "true"; any other value skips every view call
                // below.
                if (response.getState().equals("true")){
                    getView().showVoteInfo(response);
                    if (type==1){
                        getView().showVoteForm();
                    } else{
                        getView().showVoteResult();
                    }
                }
            }
        });
    }


    /**
     * 提交投票
     * @param select 选项
     */
    public void joinVote(String id,String select){
        getView().showLoading();
        model.submitVote(id, select, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleJoinResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.toString();
                getView().hideLoading();
            }

            public void handleJoinResponse(String response, int id) {
                getView().hideLoading();
                // The reply arrives here as raw text and is parsed with JsonUtils into a
                // VoteJoinResponse.
                VoteJoinResponse voteJoinResponse = JsonUtils.parseToT(response, VoteJoinResponse.class);
                // Only a state of "true" reaches showJoinSuccess; any other state gives no
                // feedback beyond the hidden loading state.
                if (voteJoinResponse.getState().equals("true")){
                    getView().showJoinSuccess();
                }
            }

        });
    }

}
