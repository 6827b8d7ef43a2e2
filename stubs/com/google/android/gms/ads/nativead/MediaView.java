// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever loaded.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /**
     * Ignores the content; the SDK shows it.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
