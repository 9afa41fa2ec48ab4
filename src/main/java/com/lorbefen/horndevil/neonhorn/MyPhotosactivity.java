/*
 * Fills the R.id.photos layout with one ImageView per file in the shared Pictures folder whose
 * name starts with JPEG_, the prefix of the camera captures Loading saves there.
 */
package com.lorbefen.horndevil.neonhorn;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Shows the app's photos: the JPEG_ files that Loading.createImageFile makes in the public
 * Pictures folder.
 */
public class MyPhotosactivity extends androidx.appcompat.app.d_2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
        LinearLayout photos = findViewById(R.id.photos);
        // listFiles gives null when the folder is missing or unreadable, and it guarantees no
        // order, so the photos appear in whatever order the file system returns them.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.startsWith("JPEG_"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            ImageView photo = new ImageView(this);
            // Keeps each photo's aspect ratio when the layout resizes it.
            photo.setAdjustViewBounds(true);
            photo.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            photos.addView(photo);
        }
    }
}
