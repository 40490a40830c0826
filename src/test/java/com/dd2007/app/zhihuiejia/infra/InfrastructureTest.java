/*
 * Exercises the request, reply and storage helpers directly, without opening any screen. Requests
 * go through RequestBuilder to the Backend from AppRunner, which hands each request to a handler,
 * so the test can check headers and parameters. Errors reach a proxy BaseView built by presenter,
 * which collects each showError text in order. JsonUtils is tested on plain strings, and DbUtil
 * with AppPrefs is tested after a sign-in has stored a user and homes.
 */
package com.dd2007.app.zhihuiejia.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The rules the lower layers carry for every job: request headers and params, reply parsing and errors, storage. */
@RunWith(RobolectricTestRunner.class)
public class InfrastructureTest {

    @Test
    public void requestsCarryTheSignedInUsersTokensAndTheAppsCommonHeaders() throws Exception {
        Backend backend = AppRunner.backend();
        Backend.Request[] seen = new Backend.Request[1];
        // The handler stores the request in a one-slot array, because the lambda can only capture
        // effectively final locals.
        backend.on("https://gateway.example/auth/echo", request -> seen[0] = request);
        UserBean user = new UserBean();
        user.setUserId("10001");
        user.setUid("u10001");
        user.setMobileToken("t0ken");
        // Both the uid and the current user are set: the cookie header is checked against uid,
        // while the token and userid headers are checked against the user.
        BaseApplication.setUid(user.getUid());
        BaseApplication.setCurrentUser(user);
        // createPostBuilderWithAppType adds appType ZHYJ both as a header and as a parameter, next
        // to the caller's own key.
        new RequestBuilder("test").createPostBuilderWithAppType().url("https://gateway.example/auth/echo")
                .addParams("key", "value").build().execute(presenter(new ArrayList<>()).new PresenterCallback());
        AppRunner.settle();

        assertEquals(user.getMobileToken(), seen[0].headers.get("token"));
        assertEquals(user.getMobileToken(), seen[0].headers.get("mobiletoken"));
        assertEquals("uid=" + user.getUid(), seen[0].headers.get("cookie"));
        assertEquals("ZHYJ", seen[0].headers.get("apptype"));
        assertEquals(user.getUserId(), seen[0].headers.get("userid"));
        assertEquals("ZHYJ", seen[0].param("appType"));
        assertEquals("value", seen[0].param("key"));
    }

    @Test
    public void failedRequestsShowTheMappedMessage() throws Exception {
        AppRunner.backend();
        List<String> shown = new ArrayList<>();
        BasePresenter<BaseView> presenter = presenter(shown);
        // No such endpoint: the server answers 404.
        new RequestBuilder("test").createPostBuilder().url("https://gateway.example/auth/none").build()
                .execute(presenter.new PresenterCallback());
        AppRunner.settle();
        // Nothing listens: the connection is refused.
        AppRunner.backend().stop();
        new RequestBuilder("test").createPostBuilder().url("https://gateway.example/auth/none").build()
                .execute(presenter.new PresenterCallback());
        AppRunner.settle();

        // The texts are recorded in the order the requests finish. A 404 maps to the generic
        // network-error text, and a refused connection maps to the not-connected message.
        assertEquals("网络异常", shown.get(0));
        assertEquals("网络未连接，请检查网络设置", shown.get(1));
    }

    @Test
    public void repliesParseFromTheEnvelope() {
        // parseToT reads state, msg and data from the envelope. Text that is not JSON yields null
        // instead of throwing.
        JsonUtils ok = JsonUtils.parseToT("{\"state\":true,\"msg\":\"成功\",\"data\":\"abc\"}", JsonUtils.class);
        assertTrue(ok.isState());
        assertEquals("成功", ok.getMsg());
        assertEquals("abc", ok.getData());
        JsonUtils refused = JsonUtils.parseToT("{\"state\":false,\"msg\":\"验证码错误\"}", JsonUtils.class);
        assertFalse(refused.isState());
        assertEquals("验证码错误", refused.getMsg());
        assertNull(JsonUtils.parseToT("<html>", JsonUtils.class));
    }

    @Test
    public void storageKeepsTheUserAndTheChosenHomeAndClearsThemOnLogout() throws Exception {
        UserBean user = AppRunner.signIn("13800000001", "abc12345");
        List<UserHomeBean.DataBean> homes = DbUtil.queryDataBeans();
        // The signed-in account has two homes stored, which the fallback check below needs.
        assertEquals(2, homes.size());
        assertEquals(user.getUserId(), DbUtil.queryUser().getUserId());

        // The selected home is looked up by the id stored in AppPrefs.
        AppPrefs.setCurrentHomeId(homes.get(1).getId());
        assertEquals(homes.get(1).getId(), DbUtil.getSelectedDataBean().getId());
        // An id that matches no home falls back to the first, which is remembered.
        AppPrefs.setCurrentHomeId("gone");
        assertEquals(homes.get(0).getId(), DbUtil.getSelectedDataBean().getId());
        assertEquals(homes.get(0).getId(), AppPrefs.getCurrentHomeId());

        // The phone is stored before clearUserData. Clearing removes the stored user and homes but
        // leaves the phone in AppPrefs.
        AppPrefs.setPhone("13800000001");
        DbUtil.clearUserData();
        assertNull(DbUtil.queryUser());
        assertTrue(DbUtil.queryDataBeans().isEmpty());
        assertEquals("13800000001", AppPrefs.getPhone());
    }

    /** A presenter over a view that records the errors it is shown. */
    private static BasePresenter<BaseView> presenter(List<String> errors) {
        // A dynamic proxy implements BaseView. showError adds its first argument to errors, and
        // every call, showError included, returns null.
        BaseView view = (BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(), new Class<?>[]{BaseView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showError")) {
                        errors.add((String) args[0]);
                    }
                    return null;
                });
        // The empty anonymous body lets the test create a BasePresenter, built with false. The
        // view is attached before return, so PresenterCallback has a view to report to.
        BasePresenter<BaseView> presenter = new BasePresenter<BaseView>(false) {
        };
        presenter.attachView(view);
        return presenter;
    }
}
