/*
 * Declares the two sides of the add-member screen. The model posts a parameter map, either for QR
 * data or for a manual add, and reports back through a PresenterCallback; the view receives the QR
 * payload and the add result.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import java.util.Map;

public class AddMemberContract
{
    interface AddMemberModel
    {
        void postAddMember(Map<String, String> map, BasePresenter.PresenterCallback presenterCallback);
        
        void postAddTenant(Map<String, String> map, BasePresenter.PresenterCallback presenterCallback);
    }
    
    interface AddMemberView extends BaseView
    {
        
        void showQrCode(DataStringBean result);
        //添加结果
        void onAddResult(JsonUtils test);
    }
}
