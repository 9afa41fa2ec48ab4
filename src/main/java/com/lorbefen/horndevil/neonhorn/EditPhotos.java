/*
 * Displays in R.id.image the image file named by the file Uri in the "uri" extra, which the crop
 * flow started from Loading supplies.
 */
package com.lorbefen.horndevil.neonhorn;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo given in the "uri" extra, the crop that Loading hands on.
 */
public class EditPhotos extends androidx.appcompat.app.d_2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photos);
        // Only the Uri's path is read; a file BitmapFactory cannot decode gives a null bitmap and
        // an empty view.
        Uri uri = getIntent().getParcelableExtra("uri");
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
    }
}
