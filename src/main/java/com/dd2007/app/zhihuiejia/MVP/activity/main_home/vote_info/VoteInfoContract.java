package com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote_info;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.callback.VoteInfoCallback;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.VoteInfoResponse;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Vote detail: VoteInfoPresenter loads the topic's state and sends the user's choice.
 */
public class VoteInfoContract {

    public interface VoteInfoModel {
        /**
         * The callback receives the parsed VoteInfoResponse.
         */
        void requestVoteInfo(String id, VoteInfoCallback callback);

        void submitVote(String id, String select, StringCallback callback);
    }

    public interface VoteInfoView extends BaseView {
        void showVoteInfo(VoteInfoResponse response);

        /**
         * The user has not voted yet: the options can be chosen and sent.
         */
        void showVoteForm();

        /**
         * The user has voted (or only looks): the options are shown read-only.
         */
        void showVoteResult();

        void showJoinSuccess();
    }
}
