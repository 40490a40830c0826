/*
 * Sends the main screen's HTTP requests using the builder helpers inherited from RequestBuilder.
 * Each method adds its parameters and passes the callback to execute. The two guard requests send
 * every entry of a parameter map as form parameters and add a "sign" header computed by SignUtil
 * over that same map. Several methods read the current user or home data from BaseApplication, and
 * a null value there throws a NullPointerException.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;
import java.util.Set;

public class MainModelImpl extends RequestBuilder implements MainContract.MainModel {

	/**
	 * The tag is passed straight to RequestBuilder.
	 */
	public MainModelImpl(String TAG) {
		super(TAG);
	}

	@Override
	public void fetchInitData(BasePresenter<MainContract.MainView>.PresenterCallback callback) {

		// Sends no parameters of its own.
		createAppPostBuilder().url(ApiEndpoints.UserEndpoints.queryHobbyList).build().execute(callback);
	}

	@Override
	public void checkAppUpdate(String versionName, String appId, String randomStr, BasePresenter<MainContract.MainView>.PresenterCallback callback) {

		// The platform parameter is fixed, while version and appId come from the caller.
		createAppPostBuilder()
				.url(ApiEndpoints.UserEndpoints.checkVersion)
				.addParams("version", versionName)
				.addParams("appId", appId)
				.addParams("xtType", "Android")
				.build()
				.execute(callback);
	}

	@Override
	public void requestCheckCode(BasePresenter<MainContract.MainView>.PresenterCallback callback) {

		// This uses createPostBuilder, a different helper from the createAppPostBuilder used by
		// the user endpoints.
		PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.deviceList);

		// Mobile and appType go into the map before signing, so the signature covers them along
		// with whatever SignUtil.createParams supplied.
		Map<String, String> paramsMap = SignUtil.createParams();
		paramsMap.put("mobile", BaseApplication.getCurrentUser().getPhone());
		paramsMap.put("appType", "ZHYJ");

		Set<Map.Entry<String, String>> entrys = paramsMap.entrySet();

		for (Map.Entry<String, String> entry : entrys) {
			// Concatenation turns a null key or value into the text "null", e.g. a user with no
			// phone sends mobile=null.
			builder.addParams("" + entry.getKey(), "" + entry.getValue());
		}

		// The signature is computed over the same map that was sent, so any parameter added after
		// this line would be sent unsigned.
		builder.addHeader("sign", SignUtil.sign(paramsMap, "YOUR_SIGN_KEY"));

		builder.build().execute(callback);
	}

	@Override
	public void submitSignedForm(Map<String, String> paramsMap, BasePresenter<MainContract.MainView>.PresenterCallback callback) {

		// Every parameter, including any the signature needs, must already be in the caller's map.
		PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.addOpenRecord);

		Set<Map.Entry<String, String>> entrys = paramsMap.entrySet();

		for (Map.Entry<String, String> entry : entrys) {
			builder.addParams("" + entry.getKey(), "" + entry.getValue());
		}

		builder.addHeader("sign", SignUtil.sign(paramsMap, "YOUR_SIGN_KEY"));

		builder.build().execute(callback);
	}

	@Override
	public void checkIsNewUser(BasePresenter<MainContract.MainView>.PresenterCallback callback) {

		// The user id comes from BaseApplication rather than from the caller.
		createAppPostBuilder().url(ApiEndpoints.UserEndpoints.checkIsNewUser)
				.addParams("userId", BaseApplication.getCurrentUserId())
				.build()
				.execute(callback);
	}

	@Override
	public void updateUserHobby(String userId, String userGender, String birthday, String titleId, BasePresenter<MainContract.MainView>.PresenterCallback callback) {

		createAppPostBuilder()
				.url(ApiEndpoints.UserEndpoints.updateIsNewUser)
				.addParams("userId", userId)
				.addParams("sex", userGender)
				.addParams("birthdate", birthday)
				.addParams("hobbyIds", titleId)
				.build()
				.execute(callback);
	}

	@Override
	public void reportAdRecord(String adPutRecordId, String type, BasePresenter<MainContract.MainView>.PresenterCallback callback) {

		// Home data must be set before this call; its house id is sent with the ad record.
		UserHomeBean.DataBean homeBean = BaseApplication.getHomeData();

		createPostBuilderWithAppType()
				.url(ApiEndpoints.AdEndpoints.addPlayAndConsumption)
				.addParams("houseId", homeBean.getHouseId())
				.addParams("putOfRecordId", adPutRecordId)
				.addParams("type", type)
				.build()
				.execute(callback);
	}

	@Override
	public void fetchImAccount(BasePresenter<MainContract.MainView>.PresenterCallback callback) {

		UserBean user = BaseApplication.getCurrentUser();

		// Besides the user id and mobile, the request carries a fixed user type and source.
		createPostBuilderWithAppType()
				.url(ApiEndpoints.UserEndpoints.queryUserImAccount)
				.addParams("userType", "0")
				.addParams("userId", user.getUserId())
				.addParams("mobile", user.getPhone())
				.addParams("source", "ZHYJ")
				.build()
				.execute(callback);
	}

	@Override
	public void fetchUnreadMessages(BasePresenter<MainContract.MainView>.PresenterCallback callback) {

		// The only request sent as GET, with a fixed message type of "-1".
		createAppGetBuilder()
				.url(ApiEndpoints.UserEndpoints.queryMessageNotRead)
				.addParams("messageType", "-1")
				.build()
				.execute(callback);
	}
}
