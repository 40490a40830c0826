package com.dd2007.app.zhihuiejia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dd2007.app.zhihuiejia.MVP.activity.loginNew.LoginModelImpl;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.LoginBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.List;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Does the host's part under Robolectric: starts the backend stand-in, creates activities as Android
 * would, lets the app's handlers, timers and network replies run, and saves screens as PNG.
 */
public final class AppRunner {

    private static Backend backend;
    private static Application lastApplication;

    private AppRunner() {
    }

    /**
     * Each test runs as a new process of the app, but the tests share one JVM: statics the last test left
     * (its user, home, database handle, ButterKnife's click guard) are cleared once per test.
     */
    private static void newProcessPerTest() {
        if (RuntimeEnvironment.getApplication() == lastApplication) {
            return;
        }
        lastApplication = RuntimeEnvironment.getApplication();
        BaseApplication.reset();
        DbUtil.db = null;
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A backend stand-in freshly seeded for this test (the previous one is stopped). */
    public static synchronized Backend backend() throws IOException {
        newProcessPerTest();
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start();
        return backend;
    }

    /** The backend stand-in started last (by backend() or signIn()). */
    public static Backend current() {
        return backend;
    }

    /**
     * Signs a resident in with a password, as the login screen's reply handler does it (LoginCallback):
     * the user and homes stored, the app's current user set. Starts a fresh backend first.
     */
    public static UserBean signIn(String phone, String password) throws IOException {
        backend();
        return signInOnCurrent(phone, password);
    }

    /** Signs a resident in as signIn does, on the backend already running (a second resident's phone). */
    public static UserBean signInOnCurrent(String phone, String password) throws IOException {
        URI login = URI.create(ApiEndpoints.UserEndpoints.moveAppLogin);
        Request request = new Request.Builder()
                .url(System.getProperty("dd.api.base") + "/" + login.getHost() + login.getPath())
                .post(new FormBody.Builder().add("mobile", phone).add("type", "0").add("password", password).build())
                .build();
        String body;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            body = response.body().string();
        }
        LoginBean.DataBean data = JsonUtils.parseToT(body, LoginBean.class).getData();
        UserBean user = new UserBean();
        user.setUserRealName(data.getUserRealName());
        user.setHeadImgUrl(data.getHeadImgUrl());
        user.setPayPassword(data.getPayPassword());
        user.setPhone(data.getMobile());
        user.setSex(data.getSex() + "");
        user.setUid(data.getUid());
        user.setUserId(data.getUserId());
        user.setUserName(data.getUserName());
        user.setIdentity(data.getIdentity());
        user.setMobileToken(data.getMobileToken());
        new LoginModelImpl("AppRunner").saveUserInfo(user);
        AppPrefs.setUserId(data.getUserId());
        AppPrefs.setShowPrivacy(false);
        List<UserHomeBean.DataBean> homes = data.getHomeInfo();
        if (homes != null && !homes.isEmpty()) {
            BaseApplication.setPushToken("houseUser");
            DbUtil.saveDataBeans(homes);
        }
        return user;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        newProcessPerTest();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity the app asked for last, as Android would; null when it asked for none. */
    public static Activity follow() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, next);
    }

    /** Runs what is due now: posted work and the replies of requests in flight. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000; i++) {
            looper.idle();
            Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 && looper.isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets the given time pass on the app's clock, in steps, with everything due on the way. */
    public static void advance(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /** Saves what the activity shows to target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The text of the latest toast, also when it is shown in a view of its own (ToastUtils); null if none. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        android.widget.TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }
}
