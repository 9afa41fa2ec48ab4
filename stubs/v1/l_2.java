package v1;

import android.content.Context;

/**
 * Stand-in for an interstitial ad, with no network: a request loads it at once, and showing a
 * loaded ad closes it at once, so that it is no longer loaded and its listener hears f().
 */
public class l_2 {
    String unitId;
    boolean loaded;
    int shown;
    private b_2 listener = new b_2();

    public l_2(Context context) {
    }

    public void f(String unitId) {
        this.unitId = unitId;
    }

    public void c(d_2 request) {
        loaded = true;
    }

    public void d(b_2 listener) {
        this.listener = listener;
    }

    public boolean b() {
        return loaded;
    }

    public void i() {
        if (loaded) {
            loaded = false;
            shown++;
            listener.f();
        }
    }
}
