// Stand-in for the Google Mobile Ads service, which can't be had here: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Names the app or tool that makes the request; nothing is kept here. */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
