/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not rebuilt: the sample callback with empty
 * methods. Each gets the url and (title, player). a prepared, b fullscreen entered, c completed,
 * d play error, e fullscreen left, f released, g unused, h paused, i started or resumed. */
package com.shuyu.gsyvideoplayer.b;

public class b {
    public void a(String url, Object... objects) {
    }

    public void b(String url, Object... objects) {
    }

    public void c(String url, Object... objects) {
    }

    public void d(String url, Object... objects) {
    }

    public void e(String url, Object... objects) {
    }

    public void f(String url, Object... objects) {
    }

    public void g(String url, Object... objects) {
    }

    public void h(String url, Object... objects) {
    }

    public void i(String url, Object... objects) {
    }
}
