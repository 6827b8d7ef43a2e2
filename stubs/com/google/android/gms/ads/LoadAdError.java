// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever loaded.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Answers a load on the main thread, after the call returns: there is no ad server to ask. */
    public static void postNoFill(final Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(
                new LoadAdError(ERROR_CODE_NO_FILL, "No ad could be loaded.", "com.google.android.gms.ads")));
    }
}
