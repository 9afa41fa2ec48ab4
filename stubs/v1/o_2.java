/*
 * Accepts the context and identifier and does nothing.
 */
package v1;

import android.content.Context;

/** Stand-in for the mobile ads SDK's start: no network, nothing to start. */
public class o_2 {
    public static void a(Context context, String appId) {
    }
}
