package androidx.appcompat.app;

import android.app.Activity;

/** Stand-in for the AppCompat activity base: a plain Activity. */
public class d_2 extends Activity {
}
