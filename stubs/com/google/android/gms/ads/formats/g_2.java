package com.google.android.gms.ads.formats;

/** Stand-in for a native ad, and the listener that is handed one. */
public class g_2 {
    public interface a_2 {
        void d(g_2 nativeAd);
    }
}
