package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.g_2;

/** Stand-in for the native ad template view: it keeps the style and the ad it is given. */
public class TemplateView extends FrameLayout {
    u1.a_2 styles;
    g_2 nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(u1.a_2 styles) {
        this.styles = styles;
    }

    /**
     * Only stores the ad; the real template view fills its own views from it.
     */
    public void setNativeAd(g_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
