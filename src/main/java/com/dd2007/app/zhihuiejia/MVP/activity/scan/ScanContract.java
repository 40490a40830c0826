package com.dd2007.app.zhihuiejia.MVP.activity.scan;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.RechargeSocketInfo;

/**
 * Scanning a code: a charging socket's code is looked up before the charging screen opens.
 */
public class ScanContract {

    public interface View extends BaseView {
        void onSocketInfoLoaded(RechargeSocketInfo.DataBean socketInfo);

        void onHouseJoined();
    }

    public interface Model {
        /**
         * @param codeId the code printed on the charging socket
         */
        void querySocketInfo(String codeId, BasePresenter<View>.PresenterCallback callback);

        /**
         * @param code the house's member code (createQrCode's data, shown as "AddMember:code,time")
         */
        void scanQrCode(String code, BasePresenter<View>.PresenterCallback callback);
    }
}
