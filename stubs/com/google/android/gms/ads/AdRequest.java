// Stand-in for the Google Mobile Ads service, which can't be had here: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Adds a test device; every request is a test here, so nothing is kept. */
        public Builder c(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
