/*
 * Shows one vote topic and lets the user vote on it. initView draws the title, text, period and
 * one radio button per option, with submit hidden, and initData asks VoteInfoPresenter for the
 * topic's state. The presenter's view calls then switch between an enabled form and a read-only
 * result. Submitting sends the checked option's text through joinVote, and success locks the form.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote_info;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.VoteInfoResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.VoteTopicResponse;

import java.util.List;

/**
 * One vote topic, opened by VoteActivity with extras "voteTopic" (VoteTopicResponse) and "type"
 * (1 vote, otherwise result). The options are radio buttons; "提交" sends the chosen option's text.
 */
public class VoteInfoActivity extends BaseActivity<VoteInfoPresenter> implements VoteInfoContract.VoteInfoView {

    private VoteTopicResponse topic;
    private RadioGroup rgOptions;
    private TextView tvSubmit;
    private TextView tvState;

    @Override
    protected VoteInfoPresenter createPresenter() {
        return new VoteInfoPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; initView and initData then skip everything that reads
        // it.
        topic = (VoteTopicResponse) getIntent().getSerializableExtra("voteTopic");
        setContentLayout(R.layout.activity_vote_info);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("投票详情");
        setLeftButtonImage(R.mipmap.ic_back_black);
        rgOptions = findViewById(R.id.rg_options);
        tvSubmit = findViewById(R.id.tv_submit);
        tvState = findViewById(R.id.tv_vote_state);
        if (topic == null) {
            showError("投票信息为空");
            tvSubmit.setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.tv_vote_title)).setText(topic.getTitle());
        ((TextView) findViewById(R.id.tv_vote_content)).setText(topic.getContent());
        ((TextView) findViewById(R.id.tv_vote_time)).setText(topic.getStartTime() + " 至 " + topic.getEndTime());
        List<String> options = topic.getOptions();
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                RadioButton button = new RadioButton(this);
                // Each button needs a unique id so the RadioGroup can keep only one checked and
                // report it through getCheckedRadioButtonId.
                button.setId(View.generateViewId());
                button.setText(options.get(i));
                rgOptions.addView(button);
            }
        }
        // Hidden until showVoteForm makes it visible, so nothing can be submitted before the state
        // request answers.
        tvSubmit.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        if (topic != null) {
            // A missing type extra defaults to 1, the form case.
            presenter.loadVoteInfo(topic.getId(), getIntent().getIntExtra("type", 1));
        }
    }

    @Override
    protected void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the id is -1, no child matches, and the null check below
                // stops the request.
                RadioButton checked = rgOptions.findViewById(rgOptions.getCheckedRadioButtonId());
                if (checked == null) {
                    showError("请选择投票选项");
                    return;
                }
                // The option's displayed text is sent, not its index, so two options with the same
                // text reach the server as the same choice.
                presenter.joinVote(topic.getId(), checked.getText().toString());
            }
        });
    }

    @Override
    public void showVoteInfo(VoteInfoResponse response) {
        tvState.setText("");
    }

    @Override
    public void showVoteForm() {
        setOptionsEnabled(true);
        tvSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVoteResult() {
        setOptionsEnabled(false);
        tvSubmit.setVisibility(View.GONE);
        tvState.setText("您已参与投票");
    }

    @Override
    public void showJoinSuccess() {
        showError("投票成功");
        // Reuses the result state: options are disabled, submit is hidden and the voted note is
        // shown.
        showVoteResult();
    }

    private void setOptionsEnabled(boolean enabled) {
        for (int i = 0; i < rgOptions.getChildCount(); i++) {
            rgOptions.getChildAt(i).setEnabled(enabled);
        }
    }
}
