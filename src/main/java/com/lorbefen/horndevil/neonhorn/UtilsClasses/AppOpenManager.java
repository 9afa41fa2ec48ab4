/*
 * Tracks how many of the app's activities are started and, only when that count rises from zero to
 * one, shows the loaded app-open ad and at once loads a replacement through fetchAd. A return
 * flagged by launchingExternalActivity skips the ad once and clears the flag. fetchAd needs
 * adUnitId set first, and until fetchAd has run appOpenAd is null, so no ad shows.
 */
package com.lorbefen.horndevil.neonhorn.UtilsClasses;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import v1.l_2;

/**
 * Shows the app-open ad when the app comes back to the foreground, except on the return from a
 * pick or capture that the app launched itself.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static AppOpenManager instance;
    public static String adUnitId;
    /** Set before the app starts an outside pick or capture; the next return resets it. */
    public static boolean launchingExternalActivity;
    private final Application application;
    private l_2 appOpenAd;
    /**
     * Number of activities between onStart and onStop; 0 means the app is in the background.
     */
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Loads an ad for adUnitId. */
    public void fetchAd() {
        appOpenAd = new l_2(application);
        appOpenAd.f(adUnitId);
        appOpenAd.c(new v1.d_2.a_2().d());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Moving from Loading to EditPhotos starts the second activity before the first one stops,
        // so the count reads 2 here and no ad shows.
        if (++startedActivities != 1) {
            return;
        }
        if (launchingExternalActivity) {
            launchingExternalActivity = false;
        } else if (appOpenAd != null && appOpenAd.b()) {
            appOpenAd.i();
            fetchAd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
