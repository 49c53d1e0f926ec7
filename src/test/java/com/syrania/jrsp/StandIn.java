/*
 * Helpers shared by the tests. One server per JVM is kept in a static field, with start and server
 * synchronized on the class. Its address is published as two system properties. Under Robolectric
 * the main looper runs only when idled, so click, swipe and await each idle it after acting, and
 * work posted back from other threads gets delivered.
 */
package com.syrania.jrsp;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the server stand-in once and points the app's API and web addresses at it; waits for the
 * app's background work while running the main looper.
 */
public final class StandIn {
    /**
     * null until the first start; uploads() needs start to have run.
     */
    private static StandInServer server;

    private StandIn() {
    }

    /** Starts the server on first use; each call after that puts it back to its seed data. */
    public static synchronized StandInServer start() {
        if (server != null) {
            server.reset();
        } else {
            try {
                // Uploads go to a fresh temporary directory. Port 0 lets the system pick a free
                // port, and start returns the base address.
                server = new StandInServer(Files.createTempDirectory("uploads").toFile());
                String base = server.start(0);
                // Both properties get the same base, so API and web addresses reach the one
                // server.
                System.setProperty("jrsp.baseUrl", base);
                System.setProperty("jrsp.webUrl", base);
            } catch (Exception e) {
                // Wraps any failure to create the directory or start the server unchecked, so the
                // calling @BeforeClass fails.
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static synchronized StandInServer server() {
        return server;
    }

    public static File uploads() {
        return server.uploadDir();
    }

    /** Clicks as a user does: one tap, then the main looper runs (ButterKnife's debounce is lifted there). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger moved across the view: quick for a fling, else a drag that stops before it is let go. */
    public static void swipe(android.view.View view, float x, float y, float toX, float toY, boolean fling) {
        // All events share down time t. Four moves 20 ms apart reach the end by t+80; going from x
        // 10 to 310, they land at 85, 160, 235 and 310. A fling lifts at t+90 while still moving
        // fast. A drag makes a last move at t+990 and lifts at t+1000, so the speed at release is
        // near zero.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 4, y + (toY - y) * i / 4, 0));
        }
        long up = t + (fling ? 90 : 1000);
        if (!fling) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, up - 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, toX, toY, 0));
        // idleFor moves the clock on two seconds, so settle scrolls and animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Asks the page's WebViewClient, as the WebView does on a tap, whether it keeps a link to url out of the page. */
    public static boolean keepsOut(WebView page, String url) {
        // The proxy returns the parsed Uri from any method the client calls, which serves getUrl.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(StandIn.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request);
    }

    /** The class name of the next activity that the given one started, or null. */
    public static String started(android.app.Activity activity) {
        // Takes the intent off the record, so a second call sees the next one or null.
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        // Uses a wall-clock deadline. Each pass checks the condition, then idles the looper and
        // sleeps 20 ms so background threads can post. A condition that already holds returns at
        // once without idling.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
