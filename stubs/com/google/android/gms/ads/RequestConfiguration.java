// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever loaded.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        /** No ad is requested here, so no device needs marking as a test device. */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
