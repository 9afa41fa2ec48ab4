package o3;

import android.content.Context;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.g_2;

/** Stand-in for the ads controller's native ad helper: loads one through v1.c_2 into a template. */
public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void a(TemplateView template, String unitId) {
        new v1.c_2.a_2(context, unitId).e(new g_2.a_2() {
            @Override
            public void d(g_2 nativeAd) {
                template.setStyles(new u1.a_2.a_3().a());
                template.setNativeAd(nativeAd);
            }
        }).a().a(new v1.d_2.a_2().d());
    }
}
