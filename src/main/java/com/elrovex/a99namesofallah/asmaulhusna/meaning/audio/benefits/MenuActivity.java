/*
 * Menu screen that shows a splash layout and a native ad. Buttons open the listening screen or the
 * names list through adMobHandler, and back shows an exit dialog. Creating AsmaUlHusna here makes
 * sure the database is copied on first launch.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MenuActivity extends BaseActivity {
    private AsmaUlHusna asmaUlHusna;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adMobHandler.showSplash(R.layout.layout_splash);
        setContentView(R.layout.activity_menu);
        // The instance is held so onDestroy can close the database it opened.
        asmaUlHusna = new AsmaUlHusna(this);
        adMobHandler.showNativeAd(findViewById(R.id.adLayout),
                getString(R.string.app_native_ad_id),0,0,true);
    }

    public void onListen(View view) {
        adMobHandler.startActivity(new Intent(this, MainActivity.class));
    }

    public void onAllahNames(View view) {
        adMobHandler.startActivity(new Intent(this,NamesActivity.class));
    }

    @Override
    protected void onDestroy() {
        asmaUlHusna.closeDatabase();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of finishing the activity directly.
        showAppExitDialog();
    }
}
