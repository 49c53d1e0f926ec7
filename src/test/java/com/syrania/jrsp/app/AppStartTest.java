package com.syrania.jrsp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;


import com.jess.arms.b.a.a_2;
import com.sun.net.httpserver.HttpServer;
import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.model.api.GithubUserService;
import com.syrania.jrsp.mvp.model.entity.User;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean users = exchange.getRequestURI().getPath().equals("/users");
            byte[] body = (users ? "[{\"id\":7,\"login\":\"ann\",\"avatar_url\":\"a.png\"}]" : "no")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(users ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("jrsp.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("jrsp.baseUrl");
    }

    private static a_2 appComponent() {
        return com.jess.arms.d.a_2.b(RuntimeEnvironment.getApplication());
    }

    @Test
    public void applicationStartsAndHandsOutServicesOnTheBaseUrl() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        List<User> users = appComponent().c().obtainRetrofitService(GithubUserService.class)
                .fetchUsers(0, 10).blockingFirst();
        assertEquals(1, users.size());
        assertEquals("ann", users.get(0).getLogin());
        assertEquals("a.png", users.get(0).getAvatarUrl());
    }

    @Test
    public void failedRequestShowsTheErrorHandlersText() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();

        appComponent().c().obtainRetrofitService(NotFoundService.class).missing()
                .subscribe(new ErrorHandleSubscriber<Object>(appComponent().d()) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("请求地址不存在", text.getText().toString());
    }

    interface NotFoundService {
        @retrofit2.http.GET("index.php")
        io.reactivex.Observable<Object> missing();
    }
}
