package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.member_message;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

/**
 * Member details: a member of a house can be removed, or the relation to the owner changed.
 */
public class MemberMessageContract {

    public interface View extends BaseView {
        void onMemberDeleted();

        /**
         * @param memberType the relation code now stored (11-15 owner members, 24-28 tenant members)
         */
        void onRelationUpdated(String memberType);
    }

    public interface Model {
        void deleteMember(String id, BasePresenter<View>.PresenterCallback callback);

        void updateRelation(String id, String memberType, BasePresenter<View>.PresenterCallback callback);
    }
}
