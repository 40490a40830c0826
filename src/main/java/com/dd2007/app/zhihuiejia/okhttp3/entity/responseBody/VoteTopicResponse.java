package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import java.io.Serializable;
import java.util.List;

/**
 * One vote topic of the property company (YjkEndpoints.findAllVoteTopics), handed from VoteActivity
 * to VoteInfoActivity as extra "voteTopic".
 */
public class VoteTopicResponse implements Serializable {
    private String id;
    private String title;
    private String content;
    private String startTime;
    private String endTime;
    private List<String> options;
    /**
     * 1 once the user has voted on this topic.
     */
    private int isJoin;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<String> getOptions() {
        return options;
    }

    public int getIsJoin() {
        return isJoin;
    }
}
