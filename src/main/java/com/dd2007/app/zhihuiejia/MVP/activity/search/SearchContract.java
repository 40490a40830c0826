/*
 * Defines the contract for the search screen: the model fetches hot search terms for a numeric
 * search type, and the view receives them.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.search;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.SearchHotBean;

public class SearchContract {


    public interface SearchView extends BaseView{

        //加载热词成功
        void showHotSearch(int searchType, SearchHotBean hotBean);
    }

    public interface SearchModel{

        //获取热词数据
        void loadHotSearch(int searchType, BasePresenter<SearchContract.SearchView>.PresenterCallback callback);
    }
}
