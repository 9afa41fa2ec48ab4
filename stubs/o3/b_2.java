package o3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads controller, which would ask a server which network to use: it answers
 * its callback once, on the main thread, as an admob controller with AdMob's published test
 * unit ids.
 */
public class b_2 {
    public interface c_2 {
        void a(b_2 adsController);
    }

    public b_2(Context context, c_2 callback, String packageName) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(this));
    }

    public boolean i() {
        return true;
    }

    public boolean j() {
        return false;
    }

    public boolean k() {
        return false;
    }

    public String d() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    public String e() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    public String f() {
        return "ca-app-pub-3940256099942544/2247696110";
    }

    public String g() {
        return "ca-app-pub-3940256099942544/9257395921";
    }
}
