/*
 * Sends each home page request by taking a builder from RequestBuilder, setting an endpoint URL
 * and parameters, then building and executing it with the presenter's callback, so results reach
 * the caller only through that callback. Several requests take houseId from
 * BaseApplication.getHomeData(), the home data held at application level, instead of from a
 * parameter. loadMainItemGroups is the one request that receives houseId as an argument.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_new;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

import java.util.List;

/**
 * Builds and sends the home page requests. RequestBuilder supplies the builders, set up with the
 * tag given to the constructor.
 */
public class MainHomeModel extends RequestBuilder implements MainHomeContract.Model {

    public MainHomeModel(String tag) {
        super(tag);
    }

    @Override
    public void loadMainItemGroups(String houseId,BasePresenter<MainHomeContract.View>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.appQueryItemsGroupList)
                .addParams("houseId",houseId)
                .build().execute(callback);

    }

    @Override
    public void loadUserHouses(BasePresenter<MainHomeContract.View>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.infoByMobile)
                .build()
                .execute(callback);

    }


    @Override
    public void loadAds(BasePresenter<MainHomeContract.View>.PresenterCallback callback) {
        // houseId falls back to null when no home data is set, and the request is still sent with
        // that value.
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
        String houseId = dataBean!=null ? dataBean.getHouseId() : null;
        createGetBuilderWithUser()
                .url(ApiEndpoints.AdEndpoints.queryAppAdPicture)
                .addParams("houseId",houseId)
                .build()
                .execute(callback);

    }

    @Override
    public void loadPropertyInfo(List<UserHomeBean.DataBean> dataBeanList,BasePresenter<MainHomeContract.View>.PresenterCallback callback) {
        // Joins each house as propertyId==wycompanyId followed by a comma; for houses (p1, w1) and
        // (p2, w2) the loop gives "p1==w1,p2==w2," and the trim below yields "p1==w1,p2==w2".
        String proIds = "";
        for (int i = 0; i < dataBeanList.size(); i++) {
            proIds += dataBeanList.get(i).getPropertyId() + "==" + dataBeanList.get(i).getWycompanyId() + ",";
        }
        // 去掉末尾的逗号
        if(!TextUtils.isEmpty(proIds)){
            proIds = proIds.substring(0, (proIds.length() - 1));
        }

        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.MeterEndpoints.queryMeterViewData)
                .addParams("propertyIds",proIds)
                .build()
                .execute(callback);

    }

    @Override
    public void loadHouseConfig(BasePresenter.PresenterCallback callback) {
        // Reads houseId from home data without the null guard used in loadAds, so home data must
        // already be set before this is called.
        createAppPostBuilder().url(ApiEndpoints.IotEndpoints.checkVisitor)
                .addParams("houseId", BaseApplication.getHomeData().getHouseId())
                .build()
                .execute(callback);
    }

    @Override
    public void loadMessageDetail(String messageId,BasePresenter<MainHomeContract.View>.PresenterCallback callback) {
        createAppPostBuilder().url(ApiEndpoints.UserEndpoints.setIsRead)
                .addParams("messageId",messageId)
                .build()
                .execute(callback);

    }

    @Override
    public void loadNewsBroadcast(BasePresenter<MainHomeContract.View>.PresenterCallback callback) {
        // Asks for page 1 with a page size of 3 and type 0, so only the first three messages come
        // back.
        createAppGetBuilder().url(ApiEndpoints.UserEndpoints.queryAppUserMessage)
                .addParams("pageIndex","1")
                .addParams("pageSize","3")
                .addParams("type","0")
                .build()
                .execute(callback);

    }


    @Override
    public void loadPutOfRecord(String poId, String type, BasePresenter<MainHomeContract.View>.PresenterCallback callback) {
        // Same precondition as loadHouseConfig: home data must be set, because its houseId is sent
        // along with the record id and type.
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
        createPostBuilderWithAppType()
                .url(ApiEndpoints.AdEndpoints.addPlayAndConsumption)
                .addParams("houseId",dataBean.getHouseId())
                .addParams("putOfRecordId",poId)
                .addParams("type",type)
                .build().execute(callback);
    }

    @Override
    public void loadAppPageSet(BasePresenter<MainHomeContract.View>.PresenterCallback callback) {
        // The URL is the company base from BaseApplication plus a fixed path, not an ApiEndpoints
        // constant, so it follows whatever company URL is current when the call is made.
        createPostBuilderWithAppType()
                .url(BaseApplication.getCompanyUrl() + "wx/appPageSet/findAppSet.do")
                .build().execute(callback);
    }
}
