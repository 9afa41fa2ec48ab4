/*
 * Serves as the app's start screen: it asks for camera and storage permissions, extracts a zip
 * bundled in the assets into the files directory on a background thread, then clears the cache and
 * hides the progress bar on the main thread before setting assetsReady. The camera and gallery
 * buttons do nothing until that flag is set. After it is set, each starts a capture or pick, and
 * onActivityResult passes the image to j_2 for cropping; a result under request code 69 opens
 * EditPhotos with the cropped Uri. The interstitialAd field is shared by the b_2 callback, the
 * click handlers and openMyPhotos. The package name's MD5 is compared with a fixed digest, and the
 * affinity is finished when it differs.
 */
package com.lorbefen.horndevil.neonhorn;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.g_2;
import com.lorbefen.horndevil.neonhorn.UtilsClasses.AppOpenManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import n4.j_2;

import o3.b_2;

import v1.l_2;
import v1.o_2;

public class Loading extends androidx.appcompat.app.d_2 {
    /**
     * Public and static, so it can be read without an instance; it stays null until prepareAssets
     * sets it to the absolute files directory, which is also the extraction target.
     */
    public static String filesDirPath;
    public static Loading instance;
    /**
     * Assigned only in the first branch of the b_2 callback in onCreate; loadInterstitial reads
     * its e() value as the unit id.
     */
    public static b_2 adsController;
    /**
     * Set by openCamera just before the capture intent is sent and read again for request 610, so
     * it must hold the same file between launching the camera and receiving its result.
     */
    File cameraFile;
    /**
     * Written on the main thread only after extraction and the cache wipe have run; the camera and
     * gallery handlers check it before doing anything.
     */
    boolean assetsReady = false;
    /**
     * First holds the FileProvider Uri handed to the camera, then is overwritten with the crop
     * source for request 2 or 610.
     */
    private Uri imageUri;
    private l_2 interstitialAd;
    /**
     * Empty until createTempCameraFile records the path of the latest crop output file.
     */
    String cameraImagePath = "";

    /**
     * Collects only the permissions not yet granted and requests them all in one call under code
     * 7, which onRequestPermissionsResult handles. It returns true only when all three are already
     * held; false means a request was just issued, not that it was refused. Neither caller in this
     * class reads the result.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = androidx.core.content.a_2.a(this, Manifest.permission.CAMERA);
        int writePermission = androidx.core.content.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = androidx.core.content.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);


        List<String> listPermissions = new ArrayList<>();

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.CAMERA);
        }

        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!listPermissions.isEmpty()) {
            androidx.core.app.a_2.m(this, listPermissions.toArray(new String[listPermissions.size()]), 7);
            return false;
        }
        return true;
    }

    /**
     * Loops until read returns -1 and writes exactly count bytes each time, so a short final read
     * of, say, 300 bytes does not also copy the 724 stale bytes left in the 1024-byte buffer.
     * Neither stream is closed here; the caller's try-with-resources closes them.
     */
    private void copyStream(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[1024];

        int count;
        while ((count = from.read(buf)) != -1) {
            to.write(buf, 0, count);
        }

    }

    /**
     * The temp file goes to the default temp directory, named from the asset name plus random
     * digits and ".zip", and is marked for deletion when the VM exits. The output stream is closed
     * before the file is returned, so the copy is complete. Any IOException, including a missing
     * asset, is printed and yields null.
     */
    private File copyAssetToTempFile(String assetName) {
        AssetManager assetManager = getAssets();
        try (InputStream inputStream = assetManager.open(assetName)) {
            File tempFile = File.createTempFile(assetName, ".zip");
            tempFile.deleteOnExit();
            try (OutputStream outputStream = new FileOutputStream(tempFile)) {
                copyStream(inputStream, outputStream);
            }
            return tempFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates an empty file with prefix "dxd" in the app-specific external files directory and
     * logs either its path or the error message; the file is neither kept in a field nor deleted
     * here.
     */
    private void createTestTempFile() {

        File dir = this.getExternalFilesDir(null);
        try {
            File f = File.createTempFile("dxd", ".png", dir);
            Log.i("JORDAN ", "createDir: " + f.getPath());


        } catch (IOException e) {
            e.printStackTrace();
            Log.i("JORDAN ", "createDir: " + e.getMessage());
        }
    }

    private File createImageFile() throws IOException {
        // The timestamp follows the default time zone and locale. Two captures in the same second
        // still get different files, because createTempFile inserts random digits between the
        // prefix and ".jpg".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        // Uses the shared public Pictures directory, not an app-private one, so the capture
        // outlives the app's cache wipes. A failure to create the file propagates as IOException.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);


        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Deletes the cache directory itself along with its contents. The boolean from deleteRecursive
     * is ignored, so a partial wipe ends silently.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the children before their directory, because File.delete fails on a non-empty
     * directory. It stops at the first failure and returns false. A null path, or one that is
     * neither a file nor a directory, also returns false. The list is taken once, before any
     * child is deleted.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory())
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
        else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            // Attempt to delete it
        } else {
            return false;
        }
        // Reached either for a plain file or for a directory whose children were all deleted.
        return fileOrDirectory.delete();
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * lowercase hex digits, giving 32 characters. The result is null only if MD5 is unavailable.
     */
    static String md5(String toHash) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(toHash.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // OR-ing with 0x100 forces three hex digits, so the leading zero survives the
                // substring: 0x0A becomes "10a" and then "0a", and 0xFF becomes "1ff" and then
                // "ff".
                sb.append(Integer.toHexString((bytes[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String getAppName(Context ctx) {
        ApplicationInfo applicationInfo = ctx.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A nonzero labelRes gives the localized label through getString; otherwise the literal
        // nonLocalizedLabel is used. shareApp uses the result as the share subject.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : ctx.getString(stringId);
    }


    /**
     * Creates the crop output in the cache directory and records its absolute path before
     * returning it. Any later clearCache would delete this file as well.
     */
    private File createTempCameraFile() throws IOException {
        File photoFile = File.createTempFile("temp", ".jpg", getCacheDir());
        cameraImagePath = photoFile.getAbsolutePath();
        return photoFile;
    }

    /**
     * Does nothing if no activity resolves the capture intent or createImageFile throws. The
     * camera writes through a content Uri from FileProvider, whose authority string must match a
     * provider declared for this package. The result returns under request code 610.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            cameraFile = null;
            try {
                cameraFile = createImageFile();
            } catch (IOException ex) {

            }
            if (cameraFile != null) {
                imageUri = FileProvider.f(this,
                        "com.lorbefen.horndevil.neonhorn.provider",
                        cameraFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, 610);
            }
        }
    }

    /**
     * Behaves the same as startCrop, except that it first logs the source as a file Uri. It is
     * used for the camera path.
     */
    private void startCropWithLog(Uri source, Uri destination) {
        Log.e("path", "openCropActivity: " + Uri.fromFile(new File(source.getPath())).toString());
        j_2.c(source, destination).f(5, 5)
                .d(this);

    }

    /**
     * Passes the source and destination to j_2.c, then calls f(5, 5) and d(this) on the result.
     * onActivityResult reads the outcome under request code 69 through j_2.b.
     */
    private void startCrop(Uri source, Uri destination) {
        j_2.c(source, destination)
                .f(5, 5)
                .d(this);
    }

    /**
     * Runs on the executor thread from onCreate, so it touches no views. On any outcome, including
     * a printed IOException or a5.a_2, the posted main-thread task still runs afterwards and sets
     * assetsReady.
     */
    public void prepareAssets() {
        filesDirPath = getFilesDir().getAbsolutePath();
        try {
            // The version check is needed because java.nio.file.Path and Paths exist on Android
            // only from API 26. Older devices take the w4.a_2 branch, which works on a plain File.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                File file = copyAssetToTempFile("HomeActivity.java");
                //path of file to extract
                Path path = file.toPath();
                //path to folder where will be extracted
                Path pathout = Paths.get(getFilesDir().getAbsolutePath());
                Log.i("destination path", "load: " + getFilesDir().getAbsolutePath());
                Log.i("file path", "load: " + path.getFileName());
                Log.i("file path", "load: " + file.getPath());

                //unzip file
                k6.a_2.c(path).a(pathout).b();
            } else {
                try {
                    File file = copyAssetToTempFile("HomeActivity.java");
                    w4.a_2 zipFile = new w4.a_2(file);
                    char[] password = "1".toCharArray();
                    // The password is set only when Y() returns true on the opened archive, and it
                    // is set before O extracts into the files directory.
                    if (zipFile.Y()) {
                        zipFile.a0(password);
                    }

                    String destinationPath = getFilesDir().getAbsolutePath();
                    filesDirPath = getFilesDir().getAbsolutePath();
                    zipFile.O(destinationPath);
                } catch (a5.a_2 e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces interstitialAd with a new l_2 for this activity, which drops the listener that
     * setupAdCallbacks registered on the previous object. It sets the unit id from
     * adsController.e(), passes a freshly built request to c, and registers a b_2 whose k() only
     * calls super.
     */
    private void loadInterstitial() {
        interstitialAd = new l_2(this);
        interstitialAd.f(adsController.e());
        v1.d_2 adRequest = new v1.d_2.a_2().d();
        interstitialAd.c(adRequest);
        interstitialAd.d(new v1.b_2() {
            @Override
            public void k() {
                super.k();
            }
        });
    }

    /**
     * Sends a plain-text ACTION_SEND with the app name as subject and a fixed phrase followed by
     * the rateuslink string as body. startActivity is called directly, without a chooser.
     */
    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getAppName(this));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Make Beautiful Pictures " + Uri.parse(getString(R.string.rateuslink)));
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    /**
     * The same listener is given to both buttons; it tells them apart by the which argument,
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener okListener) {
        new androidx.appcompat.app.c_2.a_2(this)
                .g(msg)
                .l("OK", okListener)
                .i("Cancel", okListener)
                .a()
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("request code", ": " + requestCode);
        // Cancelled picks and captures are only logged.
        if (resultCode == RESULT_OK) {
            Log.i("Onactivity result", "Result ok: ");
            // The resultCode test repeats the outer one, so only the request code decides this
            // branch.
            if (requestCode == 69 && resultCode == RESULT_OK) {
                Log.i("Onactivity result", "Resultok and Request Ucrop ");
                Uri resultUri = j_2.b(data);

                if (resultUri != null) {
                    Log.i("Onactivity result", "selected image not null");
                    Intent intent = new Intent(this, EditPhotos.class);
                    try {


                        // realPath false goes along with a Uri extra rather than a filesystem
                        // path.
                        intent.putExtra("uri", resultUri);
                        intent.putExtra("realPath", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    startActivity(intent);

                    // After EditPhotos is started, a ready ad is shown with i(); otherwise a new
                    // l_2 is loaded for a later click.
                    if (interstitialAd != null) {
                        if (interstitialAd.b()) {
                            interstitialAd.i();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            loadInterstitial();
                        }
                    }

                } else {
                    Log.e("Error", "Error wile fetching image from gallery");
                }
            } else if (requestCode == 2) {
                Log.i("Onactivity result", "result ok and request Select file");
                // The picked content Uri becomes the crop source, and a new file in the cache
                // becomes the destination.
                imageUri = data.getData();
                Log.i("filepath", "onActivityResult: " + Uri.parse(Uri.decode(imageUri.toString())));
                File photoFile = null;
                try {
                    photoFile = createTempCameraFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Uri destinationUri = Uri.fromFile(photoFile);
                startCrop(imageUri, destinationUri);
            }
            // Written as a separate if, but request codes 2, 69 and 610 are distinct, so at most
            // one branch runs per result.
            if (requestCode == 610) {
                Log.i("Onactivity result", "result ok and request Camerapick");
                Log.i("Camera Action pick", "ok");
                File photoFile = null;
                try {
                    photoFile = createTempCameraFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Uri destinationUri = Uri.fromFile(photoFile);
                // The crop reads the capture through a file Uri of cameraFile, while the camera
                // wrote it through the FileProvider Uri that openCamera created.
                imageUri = Uri.fromFile(cameraFile);
                startCropWithLog(imageUri, destinationUri);
            }
        } else {
            Log.i("Onactivity result", "result not ok and request not ucrop");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_change);

        // The request is sent without waiting for an answer, and the rest of setup proceeds
        // whether or not it is granted.
        checkAndRequestPermissions();
        createTestTempFile();

        String s = "notfinished";

        // Both sides are 32-character hex digests, so contains here acts as equality.
        // finishAffinity does not return early, so the rest of onCreate still runs.
        if (!md5(getPackageName()).contains("6e31978b2187c9b60f34111125b11496")) {
            s = "finished";
            finishAffinity();
        }
        Log.wtf("eror", "" + s);

        AudienceNetworkAds.initialize(this);
        // prepareAssets runs on a single background thread. The Handler bound to the main Looper
        // posts the view update back, because views may be touched only on the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {

                prepareAssets();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs before assetsReady is set, so no crop file from createTempCameraFile
                        // can exist yet when the cache directory is wiped.
                        clearCache(Loading.this);

                        assetsReady = true;
                        findViewById(R.id.progressBar).setVisibility(View.GONE);


                    }
                });

            }
        });
        // shutdown lets the already queued task finish but accepts no new ones, so the thread ends
        // once extraction and the post are done.
        executor.shutdown();


        // The static instance is created only once per process, so a recreated activity reuses the
        // existing object instead of replacing it.
        if (AppOpenManager.instance == null) {
            AppOpenManager.instance = new AppOpenManager(getApplication());
        }

        // Only the branch where i() is true configures ads. In that branch the unit id is set
        // before setupAdCallbacks issues the first request, and AppOpenManager.adUnitId is
        // assigned before fetchAd. The other branches only log.
        new b_2(this, new b_2.c_2() {
            @Override
            public void a(final b_2 adsController) {
                if (adsController.i()) {

                    Log.i("AdsController", "admob");
                    interstitialAd = new l_2(Loading.this);
                    Log.i("AdsController", " inter " + adsController.e());
                    Log.i("AdsController", " banner " + adsController.d());
                    Log.i("AdsController", " native" + adsController.f());
                    interstitialAd.f(adsController.e());
                    AppOpenManager.adUnitId = adsController.g();
                    AppOpenManager.instance.fetchAd();


                    setupAdCallbacks();

                    new o3.a_2(Loading.this).a(findViewById(R.id.my_template), adsController.f());


                    // The static field is stored only at the end of this branch; until then
                    // loadInterstitial has no controller to read.
                    Loading.adsController = adsController;

                } else if (adsController.j()) {
                    Log.i("AdsController", " fb network ");
                } else if (adsController.k()) {
                    Log.i("AdsController", "naniads");
                }
            }
        }, getPackageName());

        new v1.d_2.a_2().d();
        ImageView rateus, camera, gallery, shareapp, myPic;
        rateus = findViewById(R.id.rate);
        camera = findViewById(R.id.camera);
        gallery = findViewById(R.id.gallery);
        shareapp = findViewById(R.id.shareapp);
        myPic = findViewById(R.id.myphoto);
        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });



        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.rateuslink))));
                Toast.makeText(Loading.this, "Thank you", Toast.LENGTH_SHORT).show();
            }
        });
        myPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyPhotos();
            }
        });
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.rateuslink))));
                Toast.makeText(Loading.this, "Thank you", Toast.LENGTH_SHORT).show();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before assetsReady is ignored. After an interstitial is shown, a fresh load
                // starts in a new instance.
                if (assetsReady) {
                    if (interstitialAd != null) {
                        if (interstitialAd.b()) {
                            interstitialAd.i();
                            loadInterstitial();
                        } else {
                            loadInterstitial();
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                    AppOpenManager.launchingExternalActivity = true;


                    openCamera();


                }
            }
        });
        // msg defaults to the wait text, so a click before assets are ready shows only that toast.
        // Unlike the camera handler, this one does not reload after showing a ready ad.
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String msg = "Please wait while loading assets";
                if (assetsReady) {
                    if (interstitialAd != null) {
                        if (interstitialAd.b()) {
                            interstitialAd.i();

                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            loadInterstitial();
                        }
                    }
                    AppOpenManager.launchingExternalActivity = true;

                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");

                    // The picked image returns under request code 2 and goes to the crop step in
                    // onActivityResult.
                    startActivityForResult(galleryIntent, 2);
                    msg = "Gallery";

                }

                Toast.makeText(Loading.this, msg, Toast.LENGTH_SHORT).show();
            }
        });


        o_2.a(this, getString(R.string.Appid));


        // When the loader delivers a g_2 through d, default u1 styles are applied and the ad is
        // attached to the my_template view, the same view that the b_2 callback passes to o3.a_2.
        v1.c_2.a_2 adLoader = new v1.c_2.a_2(Loading.this, getString(R.string.nativead))
                .e(new g_2.a_2() {
                    @Override
                    public void d(g_2 nativeAd) {
                        u1.a_2 styles = new u1.a_2.a_3().a();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                });

        v1.c_2 adLoader2 = adLoader.a();

        adLoader2.a(new v1.d_2.a_2().d());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reacts only to request code 7, sent by checkAndRequestPermissions. An empty grantResults
     * array, as in an interrupted request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d("in fragment on request", "Permission callback called-------");
        switch (requestCode) {
            case 7: {

                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all permissions
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check all permissions
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("in fragment on request", "CAMERA & WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE permission granted");

                    } else {
                        Log.d("in fragment on request", "Some permissions are not granted ask again ");
                        boolean showRationaleWrite = androidx.core.app.a_2.p(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean showRationaleCamera = androidx.core.app.a_2.p(this, Manifest.permission.CAMERA);
                        boolean showRationaleRead = androidx.core.app.a_2.p(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                        // If the system would show a rationale for any of the three, the dialog's
                        // OK button calls checkAndRequestPermissions again, which can repeat this
                        // cycle. If none would, the user is pointed to the settings screen
                        // instead.
                        if (showRationaleWrite || showRationaleCamera || showRationaleRead) {
                            showDialog("Camera and Storage Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            checkAndRequestPermissions();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:

                                            break;
                                    }
                                }
                            });

                        }
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Starts MyPhotosactivity only when the needed permissions are held, then shows or reloads the
     * interstitial either way.
     */
    public void openMyPhotos() {


        boolean isPermissionOn;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = checkSelfPermission(Manifest
                    .permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted: 0+0 passes, while 0+(-1) or (-1)+(-1) fails.
            if (writePermission + cameraPermission != PackageManager.PERMISSION_GRANTED) {

                isPermissionOn = false;

            } else {
                isPermissionOn = true;
            }

        } else {
            // Below API 23, permissions are granted at install time, so no runtime check applies.
            isPermissionOn = true;
        }

        if (isPermissionOn) {
            Intent intent = new Intent(this, MyPhotosactivity.class);

            startActivity(intent);
        }

        if (interstitialAd != null) {
            if (interstitialAd.b()) {
                interstitialAd.i();

            } else {
                loadInterstitial();
            }
        }
    }

    /**
     * Requires interstitialAd to be already created with its unit id set, as the b_2 callback does
     * before calling this. It issues the first request on that object; the listener's f() issues
     * another request on the same object, and the other callbacks are empty.
     */
    public void setupAdCallbacks() {
        v1.d_2 adRequest = new v1.d_2.a_2().d();

        interstitialAd.c(adRequest);
        interstitialAd.d(new v1.b_2() {
            @Override
            public void k() {

            }

            @Override
            public void j() {
            }

            @Override
            public void f() {
                // Load the next interstitial
                interstitialAd.c(new v1.d_2.a_2().d());
            }

            @Override
            public void l() {
            }

            @Override
            public void m() {

            }
        });
    }


}
