/*
 * Checks the start-up wiring through the real MyApplication. Retrofit services from its
 * AppComponent reach the StandIn server. The shared error handler turns each kind of failure into
 * snackbar text on the activity. Two helpers are also covered: reading the Wi-Fi MAC leaves Wi-Fi
 * off, and PrefsHelper reads a stored object back after a fresh start. The component is fetched
 * from the application on every use.
 */
package com.syrania.jrsp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;
import com.syrania.jrsp.app.share.DeviceInfo;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.mvp.model.api.GithubUserService;
import com.syrania.jrsp.mvp.model.entity.User;
import com.syrania.jrsp.mvp.model.entity.UserInfoLocal;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    private static AppComponent appComponent() {
        return com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void applicationStartsAndHandsOutServicesOnTheBaseUrl() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // blockingFirst waits for the one response. The seed data gives two users, and each avatar
        // address starts with the server's own base URL.
        List<User> users = appComponent().repositoryManager().obtainRetrofitService(GithubUserService.class)
                .fetchUsers(10, 5).blockingFirst();
        assertEquals(2, users.size());
        assertEquals("mallory", users.get(0).getLogin());
        assertTrue(users.get(0).getAvatarUrl().startsWith(System.getProperty("jrsp.baseUrl")));
    }

    @Test
    public void failedRequestShowsTheErrorHandlersText() {
        // The theme goes on before setup so the activity's views are built with it, which the
        // design library's Snackbar needs.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();

        // The server has no such file, so the request fails. ErrorHandleSubscriber hands the error
        // to rxErrorHandler, which must show its text in a snackbar on this activity.
        appComponent().repositoryManager().obtainRetrofitService(NotFoundService.class).missing()
                .subscribe(new ErrorHandleSubscriber<Object>(appComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
        // The failure arrives from a background request, so the test waits for the snackbar's text
        // view to exist.
        StandIn.await(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);

        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("请求地址不存在", text.getText().toString());
    }

    @Test
    public void errorTextsFollowTheKindOfFailure() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // Each case pairs a failure type with the text the handler must show. The looper runs
        // after each call, so the snackbar text read next belongs to that case. Any other type
        // falls back to the last text.
        ResponseErrorHandler handler = new ResponseErrorHandler();
        Object[][] cases = {
                {new java.net.UnknownHostException(), "网络不可用"},
                {new java.net.SocketTimeoutException(), "请求网络超时"},
                {new com.google.gson.JsonParseException("x"), "数据解析错误"},
                {new IllegalStateException("x"), "未知错误"}};
        for (Object[] failure : cases) {
            handler.handleResponseError(activity, (Throwable) failure[0]);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
            assertEquals(failure[1], text.getText().toString());
        }
    }

    @Test
    public void startLeavesWifiAsItWasAndStoredObjectsReadBack() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.net.wifi.WifiManager wifi = app.getSystemService(android.net.wifi.WifiManager.class);
        // Wi-Fi is off and a connection info carrying a MAC is set, so the check shows that
        // reading the address leaves Wi-Fi disabled.
        wifi.setWifiEnabled(false);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(info).setMacAddress("02:00:00:00:00:00");
        org.robolectric.Shadows.shadowOf(wifi).setConnectionInfo(info);
        DeviceInfo.getWifiMacAddress(app);
        assertTrue(!wifi.isWifiEnabled());

        // As in a new process: an object stored before any other value is read back after one.
        org.robolectric.util.ReflectionHelpers.setStaticField(PrefsHelper.class, "sharedPrefs", null);
        PrefsHelper.putObject(app, "user_info", new UserInfoLocal());
        PrefsHelper.getString(app, "userid", "0");
        assertTrue(PrefsHelper.getObject(app, "user_info") instanceof UserInfoLocal);
    }

    /**
     * Declares a request to a path the server does not serve.
     */
    interface NotFoundService {
        @retrofit2.http.GET("files/none.png")
        io.reactivex.Observable<Object> missing();
    }
}
