package androidx.core.app;

import android.app.Activity;

/** Stand-in for ActivityCompat: hands on to the platform. */
public class a_2 {
    public static void m(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean p(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
