package n4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image crop library: the crop request, and the activity that does the crop
 * and answers under request code 69 with the output Uri.
 */
public class j_2 {
    static final String SOURCE = "n4.source", OUTPUT = "n4.output", X = "n4.x", Y = "n4.y";
    private final Intent intent = new Intent();

    public static j_2 c(Uri source, Uri destination) {
        j_2 request = new j_2();
        request.intent.putExtra(SOURCE, source).putExtra(OUTPUT, destination);
        return request;
    }

    public j_2 f(float x, float y) {
        intent.putExtra(X, x).putExtra(Y, y);
        return this;
    }

    public void d(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, CropActivity.class), 69);
    }

    public static Uri b(Intent result) {
        return result.getParcelableExtra(OUTPUT);
    }

    /** Cuts the largest centred region of the asked aspect ratio and writes it as JPEG. */
    public static class CropActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent request = getIntent();
            Uri output = request.getParcelableExtra(OUTPUT);
            float x = request.getFloatExtra(X, 1), y = request.getFloatExtra(Y, 1);
            try {
                Bitmap image;
                try (InputStream in = getContentResolver().openInputStream(request.getParcelableExtra(SOURCE))) {
                    image = BitmapFactory.decodeStream(in);
                }
                int w = image.getWidth(), h = image.getHeight();
                int cw = Math.min(w, Math.round(h * x / y)), ch = Math.min(h, Math.round(w * y / x));
                Bitmap crop = Bitmap.createBitmap(image, (w - cw) / 2, (h - ch) / 2, cw, ch);
                try (OutputStream out = getContentResolver().openOutputStream(output)) {
                    crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                setResult(RESULT_OK, new Intent().putExtra(OUTPUT, output));
            } catch (IOException e) {
                // A read or write failure only logs and finishes with no result set, so the caller
                // sees RESULT_CANCELED, whereas the crop library's activity answers with its own
                // error result code and the error attached.
                e.printStackTrace();
            }
            finish();
        }
    }
}
