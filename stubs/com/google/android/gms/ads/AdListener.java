// Stand-in for the Google Mobile Ads service, which can't be had here: callbacks for the activities to override.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad has loaded. */
    public void a() {
    }

    /** The ad has been closed. */
    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
