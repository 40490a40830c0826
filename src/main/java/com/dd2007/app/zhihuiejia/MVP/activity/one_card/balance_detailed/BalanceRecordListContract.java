/*
 * Pairs the balance screen's callback for one page of records with the model call that fetches a
 * page from the server.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_detailed;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.OneCardBlanceDetailedResponse;

import java.util.List;

public class BalanceRecordListContract {

    public interface BalanceRecordListView extends BaseView {

        /**
         * One page of records; fewer than a page ends the paging.
         */
        void showRecords(List<OneCardBlanceDetailedResponse.DataBean> records);
    }

    public interface BalanceRecordListModel {

        /**
         * The activity passes pageNum from 1 upward and a page size of 15.
         */
        void requestRecords(String cardNo, int pageNum, int pageSize, BasePresenter<BalanceRecordListView>.PresenterCallback callback);
    }
}
