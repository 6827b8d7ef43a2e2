/*
 * Gives each activity an AdMobHandler that follows its lifecycle, plus an exit confirmation
 * dialog. The handler is built in onCreate and then resumed, paused and destroyed in step with the
 * activity, so subclasses must call super.onCreate before anything touches adMobHandler.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class BaseActivity extends Activity {
    protected AdMobHandler adMobHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adMobHandler = new AdMobHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adMobHandler.resume();
    }

    @Override
    protected void onPause() {
        // The handler is paused before super.onPause, and destroyed before super.onDestroy, which
        // reverses the order used in onResume.
        adMobHandler.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adMobHandler.destroy();
        super.onDestroy();
    }

    public void showAppExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Choosing Yes hands the exit to adMobHandler.finish rather than calling
                        // finish directly; No has a null listener, so it only dismisses the
                        // dialog.
                        adMobHandler.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
