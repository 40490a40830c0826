/*
 * Creates OkHttp GET and POST form builders, each given the tag passed at construction so they can
 * be cancelled by that tag. The App variants start from builders BaseApplication creates and only
 * add the tag. The others start fresh and add a uid cookie, plus mobileToken and token headers
 * when a user is cached. The WithAppType and WithUser variants also add an appType parameter, and
 * WithUser adds a userId.
 */
package com.dd2007.app.zhihuiejia.base;

import android.text.TextUtils;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * FileName: RequestBuilder
 * Des: 构造Post/Get请求的Builder
 */
public class RequestBuilder {

    /**
     * When null or empty, builders are left untagged, so cancelling by tag cannot reach their
     * requests.
     */
    private String tag;

    /**
     * 创建 request builder
     *
     * @param tag okhttp 的 tag
     */
    public RequestBuilder(String tag) {
        this.tag = tag;
    }

    /**
     * 由 Application 创建 Post请求的Builder
     */
    public PostFormBuilder createAppPostBuilder() {
        // Keeps whatever BaseApplication's form carries; only the tag is added here.
        PostFormBuilder builder = BaseApplication.getInstance().createPostForm();
        if ( ! TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        return builder;
    }

    /**
     * 创建登录用Post请求的Builder
     */
    public PostFormBuilder createPostBuilder() {
        PostFormBuilder builder = new PostFormBuilder();
        // The uid cookie is sent even with no logged-in user; both token headers carry the same
        // mobile token.
        builder.addHeader("Cookie", "uid=" + BaseApplication.getUid());
        if (BaseApplication.getCurrentUser() != null) {
            builder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
            builder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());
        }
        if ( ! TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        return builder;
    }

    /**
     * 创建登录用Post请求的Builder
     * <p>
     * +AppType字段,即有APP标示
     */
    public PostFormBuilder createPostBuilderWithAppType() {
        PostFormBuilder builder = new PostFormBuilder();
        builder.addHeader("Cookie", "uid=" + BaseApplication.getUid());
        if (BaseApplication.getCurrentUser() != null) {
            builder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
            builder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());
        }
        if ( ! TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        // appType is added whether or not a user is cached.
        builder.addParams("appType", "ZHYJ");
        return builder;
    }

    /**
     * 由 Application 创建 Get请求的Builder
     */
    public GetBuilder createAppGetBuilder() {
        // Only the tag is added to the builder BaseApplication supplies.
        GetBuilder builder = BaseApplication.getInstance().createGetBuilder();
        if ( ! TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        return builder;
    }

    /**
     * 创建登录用Get请求的Builder
     */
    public GetBuilder createGetBuilder() {
        GetBuilder builder = new GetBuilder();
        builder.addHeader("Cookie", "uid=" + BaseApplication.getUid());
        if (BaseApplication.getCurrentUser() != null) {
            builder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
            builder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());
        }
        if ( ! TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        return builder;
    }

    //构造一个自含userId的GetBuilder
    public GetBuilder createGetBuilderWithUser() {
        GetBuilder builder = new GetBuilder();
        builder.addHeader("Cookie", "uid=" + BaseApplication.getUid());
        if (BaseApplication.getCurrentUser() != null) {
            builder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
            builder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());
            // userId is sent only when a user is cached, while appType below is always added.
            builder.addParams("userId", BaseApplication.getCurrentUser().getUserId());
        }
        if ( ! TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        builder.addParams("appType", "ZHYJ");
        return builder;
    }

}
