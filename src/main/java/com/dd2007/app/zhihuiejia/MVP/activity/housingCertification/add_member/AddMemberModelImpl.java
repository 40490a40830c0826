/*
 * Sends the add-member requests as signed form posts. Each method adds appType to the caller's
 * map, copies every entry into form parameters, and signs that same map into a sign header before
 * executing with the given callback. The two methods differ only in the endpoint they post to.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class AddMemberModelImpl extends RequestBuilder
        implements AddMemberContract.AddMemberModel
{
    public AddMemberModelImpl(String mTag){
        super(mTag);
    }
    
    //请求添加成员的二维码数据
    @Override
    public void postAddMember(Map<String, String> map, BasePresenter.PresenterCallback callback){
        PostFormBuilder builder = null;
        
        builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.createQrCode);
        // Added before the loop and before signing, so appType is both sent and covered by the
        // signature; this also changes the caller's map.
        map.put("appType", "ZHYJ");
        
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        //添加签名头部
        builder
                .addHeader("sign", SignUtil.sign(map, "YOUR_SIGN_KEY"))
                .build()
                .execute(callback);
    }
    
    /**
     * 手动添加成员或租户
     */
    @Override
    public void postAddTenant(Map<String, String> map, BasePresenter.PresenterCallback presenterCallback){
        PostFormBuilder builder = null;
        
        builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.insertMember);
        // Same order as in postAddMember: appType must be in the map before the signature is
        // computed, or the signed set would differ from the sent parameters.
        map.put("appType", "ZHYJ");
        
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        //添加签名头部
        
        builder
                .addHeader("sign", SignUtil.sign(map, "YOUR_SIGN_KEY"))
                .build()
                .execute(presenterCallback);
    }
}
