/*
 * Application subclass that starts Crashlytics reporting through Fabric when the app is created
 * and stores itself in a static field. Static accessors use that field to hand out one TinyDB and
 * one GoogleApiHelper, each created on first request from the application instance.
 */
package com.ixreto.memorypuzzle;

import android.support.multidex.MultiDexApplication;

import com.ixreto.memorypuzzle.util.TinyDB;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class App extends MultiDexApplication {

    private static App mInstance;
    private TinyDB tinyDB;
    private GoogleApiHelper googleApiHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Must be set before any static getter runs; until then getInstance returns null and
        // getTinyDB or getGoogleApiHelper would throw.
        mInstance = this;
    }

    public static synchronized App getInstance() {
        return mInstance;
    }

    public GoogleApiHelper getGoogleApiHelperInstance() {
        // Built on the first call and reused afterwards, always from mInstance.
        if (googleApiHelper == null) {
            googleApiHelper = new GoogleApiHelper(mInstance);
        }
        return googleApiHelper;
    }

    public static GoogleApiHelper getGoogleApiHelper() {
        return App.getInstance().getGoogleApiHelperInstance();
    }

    public TinyDB getTinyDBInstance() {
        if (tinyDB == null) {
            tinyDB = new TinyDB(mInstance);
        }
        return tinyDB;
    }

    public static TinyDB getTinyDB() {
        return App.getInstance().getTinyDBInstance();
    }

}
