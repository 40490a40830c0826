/*
 * Declares the view callback that receives parsed topics and the model request keyed by house id.
 * VoteActivity implements View, VoteModel implements Model, and VotePresenter connects them.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.VoteTopicResponse;

import java.util.List;

/**
 * The property company's vote topics for the current house.
 */
public class VoteContract {

    public interface View extends BaseView {
        void showVoteTopics(List<VoteTopicResponse> topics);
    }

    public interface Model {
        void requestVoteTopics(String houseId, BasePresenter<View>.PresenterCallback callback);
    }
}
