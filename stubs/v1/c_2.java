package v1;

import android.content.Context;

import com.google.android.gms.ads.formats.g_2;

/** Stand-in for the native ad loader, with no network: a request hands its listener an ad. */
public class c_2 {
    private final g_2.a_2 listener;

    private c_2(g_2.a_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        listener.d(new g_2());
    }

    public static class a_2 {
        private g_2.a_2 listener;

        public a_2(Context context, String unitId) {
        }

        public a_2 e(g_2.a_2 listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(listener);
        }
    }
}
