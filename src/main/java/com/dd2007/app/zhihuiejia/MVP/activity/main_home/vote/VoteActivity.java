/*
 * Lists vote topics for the current home. onResume asks VotePresenter to load them by the home's
 * wyHouseId, and the presenter answers through showVoteTopics. The adapter draws each topic as a
 * title line and a status-and-period line. A tap builds the extras VoteInfoActivity reads and
 * opens it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote_info.VoteInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.VoteTopicResponse;

import java.util.List;

/**
 * Vote topics of the current house's property company, opened from MainHomeTopWyFragment and the
 * push "tpbj17". A topic the user has not voted on opens VoteInfoActivity as a form (type 1), a
 * voted one as its result (type 2).
 */
public class VoteActivity extends BaseActivity<VotePresenter> implements VoteContract.View {

    private BaseQuickAdapter<VoteTopicResponse, BaseViewHolder> adapter;

    @Override
    protected VotePresenter createPresenter() {
        return new VotePresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recyclerview);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("投票表决");
        setLeftButtonImage(R.mipmap.ic_back_black);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The platform two-line list item is used, so text1 and text2 are the framework's ids
        // rather than the app's.
        adapter = new BaseQuickAdapter<VoteTopicResponse, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, VoteTopicResponse item) {
                helper.setText(android.R.id.text1, item.getTitle());
                // A missing start or end shows as blank around the separator, so a topic with
                // neither reads " 至 ".
                String time = (TextUtils.isEmpty(item.getStartTime()) ? "" : item.getStartTime())
                        + " 至 " + (TextUtils.isEmpty(item.getEndTime()) ? "" : item.getEndTime());
                // Only isJoin 1 counts as voted; 0 or any other value shows as not voted.
                helper.setText(android.R.id.text2, (item.getIsJoin() == 1 ? "已投票  " : "未投票  ") + time);
            }
        };
        recyclerView.setAdapter(adapter);
        // Shown by the adapter whenever its data is empty, including when the presenter passes an
        // empty list after a reply without topics.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a vote just cast shows as voted.
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        if (home != null) {
            presenter.loadVoteTopics(home.getWyHouseId());
        } else {
            showError("数据异常，请重新选择认证房间");
        }
    }

    @Override
    protected void initListener() {
        // Uses the adapter created in initView, so initView must have run before this listener is
        // set.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                VoteTopicResponse topic = adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("voteTopic", topic);
                // Mirrors the label rule above: isJoin 1 opens the detail as a result (2), and
                // everything else opens it as a form (1).
                bundle.putInt("type", topic.getIsJoin() == 1 ? 2 : 1);
                openActivity(VoteInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void showVoteTopics(List<VoteTopicResponse> topics) {
        // Replaces rather than appends, so each onResume reload shows the current list only.
        adapter.setNewData(topics);
    }
}
