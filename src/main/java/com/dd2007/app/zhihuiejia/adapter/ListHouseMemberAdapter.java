/*
 * Shows household members with name, phone, avatar and a relationship label. useSign picks the
 * label source: when true, the numeric memberType goes through memberTypeToLabel; when false, the
 * sign string goes through signToLabel. Avatars load through Glide with the application context
 * and show the default head image while loading and on error.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;

public class ListHouseMemberAdapter extends BaseQuickAdapter {

    /**
     * Defaults to true, so memberType labels are used unless setUseSign(false) is called. A change
     * only affects rows bound afterwards.
     */
    private boolean useSign = true;

    public ListHouseMemberAdapter() {
        super(R.layout.member_item, null);
    }

    public void setUseSign(boolean useSign) {
        this.useSign = useSign;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (HomeBean) item);
    }

    protected void bindItem(BaseViewHolder helper, HomeBean item) {
        helper.setText(R.id.memberName, item.getName());
        helper.setText(R.id.memberNumber, item.getMobile());
        ImageView imageView = helper.getView(R.id.memberTitle);
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.main_user_head);
        options.placeholder(R.mipmap.main_user_head);
        // Uses the application context, so the image load is not tied to the lifecycle of any
        // activity.
        Glide.with(BaseApplication.getAppContext())
                .load(item.getFacePhotoUrl())
                .apply(options)
                .into(imageView);
        if (!useSign) {
            String sign = item.getSign();
            helper.setText(R.id.memberRelationship, signToLabel(sign));
        } else {
            String memberType = item.getMemberType();
            // A null or empty memberType stays 0, which has no case and shows "其他". Non-numeric
            // text makes Integer.valueOf throw NumberFormatException.
            int type = 0;
            if (!TextUtils.isEmpty(memberType)) {
                type = Integer.valueOf(memberType);
            }
            helper.setText(R.id.memberRelationship, memberTypeToLabel(type));
        }
    }

    //身份标识转化
    private String signToLabel(String sign) {
        // Null becomes an empty string so the string switch does not throw; the empty string falls
        // to the default.
        sign = TextUtils.isEmpty(sign) ? "" : sign;
        String relationTag;
        switch (sign) {
            case "tenant"://租户
                relationTag = "租户";
                break;
            case "tenantMember"://租户成员
            // "tenantMember" and every unmatched value share this label, so only "tenant" gives
            // the other one.
            default:
                relationTag = "租户成员";
                break;
        }
        return relationTag;
    }

    //成员类型转为标签
    private String memberTypeToLabel(int type) {
        String label;
        // Codes 11 to 15 and 24 to 28 map to the same five labels in the same order, so 13 and 26
        // both give "父母". Any other value, including 0, gives "其他".
        switch (type) {
            case 11:
                label = "夫妻";
                break;
            case 12:
                label = "亲友";
                break;
            case 13:
                label = "父母";
                break;
            case 14:
                label = "同事";
                break;
            case 15:
                label = "子女";
                break;
            case 24:
                label = "夫妻";
                break;
            case 25:
                label = "亲友";
                break;
            case 26:
                label = "父母";
                break;
            case 27:
                label = "同事";
                break;
            case 28:
                label = "子女";
                break;
            default:
                label = "其他";
                break;
        }
        return label;
    }
}
