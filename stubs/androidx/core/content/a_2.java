package androidx.core.content;

import android.content.Context;

/** Stand-in for ContextCompat: hands on to the platform. */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
