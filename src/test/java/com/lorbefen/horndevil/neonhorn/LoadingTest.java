/*
 * Robolectric tests that drive Loading through permissions, asset extraction and cache clearing,
 * gallery and camera picks cropped by j_2.CropActivity and shown in EditPhotos, MyPhotosactivity,
 * rate and share intents, and the ad wiring. start() builds Loading and pumps the main looper
 * until the extraction reports. The tests then click views and feed results through receiveResult
 * or onActivityResult. The ad classes need no network, so ad state is read straight from private
 * fields such as interstitialAd, appOpenAd and shown with getField.
 */
package com.lorbefen.horndevil.neonhorn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lorbefen.horndevil.neonhorn.UtilsClasses.AppOpenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import n4.j_2;
import v1.l_2;

import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
    /**
     * Order matters twice: assertArrayEquals compares the requested array element by element, and
     * the grant arrays given to onRequestPermissionsResult line up with it, so {0, denied, 0}
     * denies CAMERA alone.
     */
    private static final String[] ALL = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void freshProcess() {
        // These statics outlive a test in the same JVM; without the reset, a gallery click in one
        // test would leave launchingExternalActivity true and make the next test's first return
        // skip the app-open ad, and a stale adsController would hide whether this run set one.
        AppOpenManager.instance = null;
        AppOpenManager.launchingExternalActivity = false;
        Loading.adsController = null;
    }

    /** Sets Loading up and runs the main looper until its background extraction has reported. */
    private static ActivityController<Loading> start() throws InterruptedException {
        ActivityController<Loading> controller = Robolectric.buildActivity(Loading.class).setup();
        // Up to 1000 rounds of 10 ms, about 10 s: the extraction finishes on another thread, but
        // its report runs on the main looper, which Robolectric advances only when idle() is
        // called.
        for (int i = 0; i < 1000 && !controller.get().assetsReady; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(controller.get().assetsReady);
        // Clears what setup started, such as the permission request, so later
        // getNextStartedActivity calls see only what the test's own clicks start.
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller;
    }

    /**
     * Writes a blank bitmap of the given size at quality 90 (PNG ignores quality); the try closes
     * the stream so the file is complete before anything decodes it.
     */
    private static File picture(File file, int width, int height, Bitmap.CompressFormat format) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    /** Installs an app for ACTION_IMAGE_CAPTURE and returns the public Pictures folder. */
    private static File cameraApp() {
        // The package and class need not exist: Robolectric only records the started intent, and
        // this entry just makes ACTION_IMAGE_CAPTURE resolvable.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        return pictures();
    }

    private static File pictures() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }

    /** Runs the crop that Loading started, hands its result back and shows the EditPhotos it opens. */
    private static void cropOpensEditPhotos(Loading a, Uri expected) {
        // j_2.d always starts the crop with request code 69.
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // Running CropActivity for real writes the cropped JPEG to the output Uri before Loading
        // sees the result, so EditPhotos has a file to decode.
        Activity cropper = Robolectric.buildActivity(j_2.CropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditPhotos.class.getName(), edit.getComponent().getClassName());
        assertEquals(expected, edit.getParcelableExtra("uri"));
        // The default is true, so this fails both when the extra is missing and when it is true.
        assertFalse(edit.getBooleanExtra("realPath", true));
        EditPhotos e = Robolectric.buildActivity(EditPhotos.class, edit).setup().get();
        ImageView image = e.findViewById(R.id.image);
        // Both callers feed a 40×30 image; with an aspect ratio of 1 (asked through f, or
        // CropActivity's default of 1 when absent) cw = min(40, round(30·1)) = 30 and ch = min(30,
        // round(40·1)) = 30, so 30×30 proves a square crop.
        assertEquals(30, image.getDrawable().getIntrinsicWidth());
        assertEquals(30, image.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void startAsksPermissionsExtractsAssetsAndClearsCache() throws Exception {
        // Snapshot of the live threads, so the final check looks only at threads this test
        // started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Constructed but not created, which is enough to learn the cache path before a set-up
        // Loading clears it.
        File cache = Robolectric.buildActivity(Loading.class).get().getCacheDir();
        new File(cache, "sub").mkdirs();
        // The nested file forces the clearing to recurse, and the assert below expects the cache
        // folder itself gone, not just emptied.
        for (String name : new String[]{"a", "b", "sub/c"}) {
            new File(cache, name).createNewFile();
        }
        Loading a = start().get();

        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(ALL, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertTrue(a.isFinishing());
        assertTrue(new File(a.getFilesDir(), "placeholder.png").isFile());
        assertEquals(a.getFilesDir().getAbsolutePath(), Loading.filesDirPath);
        assertFalse(cache.exists());
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        Set<Thread> left = new HashSet<>(Thread.getAllStackTraces().keySet());
        left.removeAll(before);
        // Executors' default thread factory names threads pool-N-thread-M; such a new thread still
        // alive after a 5 s join means an executor was left running after the extraction.
        for (Thread t : left) {
            if (t.getName().matches("pool-\\d+-thread-\\d+")) {
                t.join(5000);
                assertFalse(t.getName(), t.isAlive());
            }
        }
    }

    @Test
    public void deleteRecursiveDeletesEveryEntry() throws IOException {
        File dir = new File(Robolectric.buildActivity(Loading.class).get().getFilesDir(), "dir");
        new File(dir, "sub").mkdirs();
        for (String name : new String[]{"a", "b", "c", "sub/d", "sub/e"}) {
            new File(dir, name).createNewFile();
        }
        // true when the tree was removed; the second call on the vanished path gives false, so the
        // result reports an actual deletion rather than mere absence.
        assertTrue(Loading.deleteRecursive(dir));
        assertFalse(dir.exists());
        assertFalse(Loading.deleteRecursive(dir));
    }

    /** Clicks in the same main-thread turn as onCreate, before the extraction can report. */
    public static class Early extends Loading {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            findViewById(R.id.camera).performClick();
            findViewById(R.id.gallery).performClick();
        }
    }

    @Test
    public void clicksBeforeTheAssetsStartNothing() {
        // Installed so that a missing camera app cannot be the reason no capture starts.
        cameraApp();
        Loading a = Robolectric.buildActivity(Early.class).create().get();
        assertEquals("Please wait while loading assets", ShadowToast.getTextOfLatestToast());
        // Only the permission request from onCreate was started; the null after it shows that
        // neither click added a capture or a pick.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void galleryPickIsCroppedAndOpensInEditPhotos() throws Exception {
        Loading a = start().get();
        a.findViewById(R.id.gallery).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals("Gallery", ShadowToast.getTextOfLatestToast());
        // Set before leaving for the gallery, so AppOpenManager skips the app-open ad on the way
        // back.
        assertTrue(AppOpenManager.launchingExternalActivity);

        File png = picture(new File(a.getFilesDir(), "picked.png"), 40, 30, Bitmap.CompressFormat.PNG);
        // Reaches onActivityResult with the pick's request code 2 and the picked file's Uri as
        // data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Even for a gallery source the crop goes to a temp…jpg in the cache folder, and
        // cameraImagePath holds that path.
        File temp = new File(a.cameraImagePath);
        assertEquals(a.getCacheDir(), temp.getParentFile());
        assertTrue(temp.getName().startsWith("temp") && temp.getName().endsWith(".jpg"));
        cropOpensEditPhotos(a, Uri.fromFile(temp));
    }

    @Test
    public void cameraPhotoIsCroppedIntoACacheFileAndOpensInEditPhotos() throws Exception {
        File dir = cameraApp();
        Loading a = start().get();

        a.findViewById(R.id.camera).performClick();
        IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(610, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a FileProvider content Uri, not a file Uri, so the camera app has
        // to write through the provider.
        assertEquals("com.lorbefen.horndevil.neonhorn.provider", output.getAuthority());
        assertEquals(dir, a.cameraFile.getParentFile());
        // JPEG_, eight digits, six digits, a numeric tail and .jpg, in the Pictures folder: the
        // prefix MyPhotosactivity lists.
        assertTrue(a.cameraFile.getName().matches("JPEG_\\d{8}_\\d{6}_\\d+\\.jpg"));

        // Plays the camera app: this write reaches cameraFile only because FileProvider.openFile
        // opens that path for writing.
        try (OutputStream out = a.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertTrue(a.cameraFile.length() > 0);
        // A capture answers with no data Intent; the photo is already in cameraFile.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        cropOpensEditPhotos(a, Uri.fromFile(new File(a.cameraImagePath)));
        // Still 40 px wide: the crop wrote to the cache file and left the saved capture whole.
        assertEquals(40, BitmapFactory.decodeFile(a.cameraFile.getPath()).getWidth());
    }

    @Test
    public void cancelledOrEmptyResultsOpenNothing() throws Exception {
        Loading a = start().get();
        // A cancelled pick and capture, then a crop result lacking the output extra, for which
        // j_2.b gives a null Uri; none of them may start anything.
        a.onActivityResult(2, Activity.RESULT_CANCELED, null);
        a.onActivityResult(610, Activity.RESULT_CANCELED, null);
        a.onActivityResult(69, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void myPhotosOpensOnlyWithPermissionsAndShowsTheAppsPhotos() throws Exception {
        Loading a = start().get();
        a.findViewById(R.id.myphoto).performClick();
        // No permission is granted yet, so the click opens nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // WRITE_EXTERNAL_STORAGE and CAMERA are enough; READ_EXTERNAL_STORAGE stays ungranted.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        a.findViewById(R.id.myphoto).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MyPhotosactivity.class.getName(), open.getComponent().getClassName());

        File dir = pictures();
        // Written before the activity is built, since MyPhotosactivity lists the folder in
        // onCreate; other.jpg lacks the JPEG_ prefix, which leaves two views.
        picture(new File(dir, "JPEG_1_.jpg"), 4, 4, Bitmap.CompressFormat.JPEG);
        picture(new File(dir, "JPEG_2_.jpg"), 4, 4, Bitmap.CompressFormat.JPEG);
        picture(new File(dir, "other.jpg"), 4, 4, Bitmap.CompressFormat.JPEG);
        MyPhotosactivity photos = Robolectric.buildActivity(MyPhotosactivity.class, open).setup().get();
        assertEquals(2, ((LinearLayout) photos.findViewById(R.id.photos)).getChildCount());
    }

    @Test
    public void rateUsAndShareSendTheStoreLink() throws Exception {
        Loading a = start().get();
        String link = a.getString(R.string.rateuslink);
        a.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(link), rate.getData());
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.shareapp).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Neon Horn", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is the fixed phrase, one space, then the same rateuslink string that the
        // rate button opens.
        assertEquals("Make Beautiful Pictures " + link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void permissionAnswers() throws Exception {
        Loading a = start().get();
        int toasts = ShadowToast.shownToastCount();
        // -1 and 0 are PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED.
        int denied = -1;
        // Everything is granted, so neither a dialog nor a toast may appear.
        a.onRequestPermissionsResult(7, ALL, new int[]{0, 0, 0});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A rationale is due for the denied CAMERA, so the explanation comes as a dialog.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        a.onRequestPermissionsResult(7, ALL, new int[]{0, denied, 0});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Camera and Storage Permission required for this app", shadowOf(dialog).getMessage());
        // Storage is granted now, so a new request could only ask for CAMERA; the negative button
        // must ask nothing, which leaves startup's three-permission request as the last one.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks through a Handler message, so the listener runs only
        // when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
        // The positive button re-asks, under code 7, for just the permission still denied.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(a).getLastRequestedPermission().requestedPermissions);

        // With no rationale due for a denied permission, a toast sends the user to settings
        // instead of a dialog.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        a.onRequestPermissionsResult(7, ALL, new int[]{0, denied, 0});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsControllerAnswerSetsUpTheAds() throws Exception {
        Loading a = start().get();
        assertNotNull(Loading.adsController);
        // The controller's g() unit id reaches AppOpenManager.adUnitId and, through fetchAd, the
        // appOpenAd's f().
        assertEquals(Loading.adsController.g(), AppOpenManager.adUnitId);
        l_2 appOpenAd = getField(AppOpenManager.instance, "appOpenAd");
        assertEquals(AppOpenManager.adUnitId, getField(appOpenAd, "unitId"));
        l_2 interstitial = getField(a, "interstitialAd");
        assertEquals(Loading.adsController.e(), getField(interstitial, "unitId"));
        // Loaded at once, because l_2.c marks any request as loaded.
        assertTrue(interstitial.b());
        TemplateView template = a.findViewById(R.id.my_template);
        // Both fields set means the native ad listener ran and filled the template.
        assertNotNull(getField(template, "nativeAd"));
        assertNotNull(getField(template, "styles"));
    }

    @Test
    public void clicksAndCropResultShowOrLoadTheInterstitial() throws Exception {
        Loading a = start().get();
        l_2 first = getField(a, "interstitialAd");
        a.findViewById(R.id.gallery).performClick();
        // The gallery click showed the ad once; b() still true afterwards means the same object
        // was requested again after it closed.
        assertEquals(1, (int) getField(first, "shown"));
        assertTrue(first.b());

        a.findViewById(R.id.camera).performClick();
        // The camera click showed first again, and interstitialAd was then swapped for a fresh,
        // loaded l_2 on the controller's e() unit.
        assertEquals(2, (int) getField(first, "shown"));
        l_2 second = getField(a, "interstitialAd");
        assertNotSame(first, second);
        assertTrue(second.b());
        assertEquals(Loading.adsController.e(), getField(second, "unitId"));

        a.findViewById(R.id.myphoto).performClick();
        assertEquals(1, (int) getField(second, "shown"));
        a.findViewById(R.id.gallery).performClick();
        l_2 third = getField(a, "interstitialAd");
        assertNotSame(second, third);
        assertTrue(third.b());

        File out = picture(new File(a.getFilesDir(), "crop.jpg"), 4, 4, Bitmap.CompressFormat.JPEG);
        // n4.output is j_2's OUTPUT key; a real JPEG there lets the crop result go through, and
        // handling it showed third once.
        a.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra("n4.output", Uri.fromFile(out)));
        assertEquals(1, (int) getField(third, "shown"));
        a.findViewById(R.id.myphoto).performClick();
        assertNotSame(third, getField(a, "interstitialAd"));
    }

    @Test
    public void appOpenAdShowsOnReturnUnlessTheAppLaunchedThePick() throws Exception {
        ActivityController<Loading> controller = start();
        l_2 ad = getField(AppOpenManager.instance, "appOpenAd");
        int shown = getField(ad, "shown");
        // pause and stop take the started count to 0, and restart and resume bring it back to 1,
        // the only transition that shows the app-open ad and fetches a new one.
        controller.pause().stop().restart().resume();
        assertEquals(shown + 1, (int) getField(ad, "shown"));
        l_2 next = getField(AppOpenManager.instance, "appOpenAd");
        assertNotSame(ad, next);
        assertTrue(next.b());

        // This click sets launchingExternalActivity, so the next return skips next and clears the
        // flag.
        controller.get().findViewById(R.id.gallery).performClick();
        controller.pause().stop().restart().resume();
        assertEquals(0, (int) getField(next, "shown"));
        assertFalse(AppOpenManager.launchingExternalActivity);
    }
}
