/*
 * Runs once when the app process starts, handing the Application to AdMobHandler and then to
 * AppOpenManager before any activity is created.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.app.Application;

public class AppInitialization extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdMobHandler.init(this, "YOUR_TEST_DEVICE_ID");
        AppOpenManager.init(this);
    }
}
