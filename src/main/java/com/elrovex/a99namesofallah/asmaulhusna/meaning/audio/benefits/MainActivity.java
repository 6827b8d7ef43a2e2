/*
 * Starts the bundled recitation once on creation, then starts the inherited timer. On destroy it
 * stops and releases the player.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.media.MediaPlayer;
import android.os.Bundle;

/** Listen: the names scroll by while the recitation plays. */
public class MainActivity extends NamesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mp = MediaPlayer.create(this, R.raw.asmaulhusna);
        mp.start();
        initTimer();
    }

    @Override
    protected void onDestroy() {
        // Clears every queued callback and message on handler before mp is stopped and released,
        // so no queued step runs afterwards.
        handler.removeCallbacksAndMessages(null);
        mp.stop();
        mp.release();
        super.onDestroy();
    }
}
