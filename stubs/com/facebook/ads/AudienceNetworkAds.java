package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK: no network, nothing to start. */
public class AudienceNetworkAds {
    /**
     * Empty here, unlike the Audience Network SDK, which starts itself.
     */
    public static void initialize(Context context) {
    }
}
