/*
 * Runs the home screen: a banner ad, an interstitial ad requested at start, a loading dialog over
 * the screen until that first ad closes, fails or the activity is destroyed, and four buttons that
 * each open an activity after the interstitial. Ads are built in createInterstitial, whose
 * listener shares adPending, selectedId and loadingDialog with the click handlers. A click stores
 * its id in selectedId and calls showInterstitial; when an ad is ready the target opens from
 * onAdClosed, otherwise it opens at once. loadInterstitial swaps in a fresh ad object, so onCreate
 * must set interstitialAd before calling it.
 */
package com.nordevo.allhdkolkatabanglatv;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    /**
     * Replaced by each loadInterstitial call that is not blocked by a load in progress, so show()
     * and isLoaded() act on the newest request.
     */
    private InterstitialAd interstitialAd;
    Button mainButton1, mainButton2, mainButton3, mainButton4;
    /**
     * Each of the four points at SecondActivity, so whichever branch selectedId picks, the same
     * activity starts.
     */
    Class targetActivity1 = SecondActivity.class,
            targetActivity2 = SecondActivity.class,
            targetActivity3 = SecondActivity.class,
            targetActivity4 = SecondActivity.class;
    /**
     * Assigned in onCreate after the interstitial request has started; onDestroy checks it for
     * null because an exception earlier in onCreate's try block would leave it unset.
     */
    LoadingDialog loadingDialog;
    /**
     * Shared by all four buttons, not kept per button: pressing button 1 and then button 2 counts
     * as presses 1 and 2, so button 2 shows or navigates without reloading and resets the count to
     * 0.
     */
    int clickCount = 0;
    /**
     * Lets the listener's onAdLoaded() call showInterstitial only once. onAdClosed() and a failed
     * load also clear it.
     */
    boolean adPending = true;
    /**
     * Starts at "0", which matches no branch, so the ad shown by onAdLoaded before any click
     * closes without opening anything. Each button writes "1" to "4" here before calling
     * showInterstitial.
     */
    String selectedId = "0";

    private void shareApp() {
        try {
            String shareBody = getString(R.string.app_name);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + ": https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception ignored) {

        }
    }

    private void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception ignored) {

        }
    }

    private void openMoreApps() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds a new, unloaded ad with its listener; the caller starts the load. Every ad made here
     * gets its own listener, but all of them read and write the activity's shared fields, so a
     * listener sees selectedId as it is when the callback fires.
     */
    private InterstitialAd createInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(this);
        try {
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitial.setAdListener(new AdListener() {
                // Runs for the ad this listener was attached to, while showInterstitial acts on
                // the field interstitialAd; the two are the same object as long as no newer ad has
                // been created since this one.
                @Override
                public void onAdLoaded() {
                    try {
                        if (adPending) {
                            showInterstitial();
                        }
                        adPending = false;
                    } catch (Exception ignored) {

                    }
                }

                // Clears adPending and dismisses the start-up dialog 3000 ms later rather than at
                // once. The Handler is bound to the looper of the thread running this callback,
                // and the Runnable checks isShowing() first because onAdClosed or onDestroy may
                // have closed the dialog already.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    try {
                        adPending = false;
                        final Handler loadingHandler = new Handler();
                        loadingHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog.isShowing()) {
                                    try {
                                        loadingDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 3000);
                    } catch (Exception ignored) {
                    }
                }

                // Opens the activity for the button pressed before the ad was shown; with
                // selectedId "0" (the ad shown at start) no branch matches and only the dialog is
                // closed. Each branch compares the whole string, so at most one runs.
                @Override
                public void onAdClosed() {
                    try {
                        adPending = false;
                        if (selectedId.equals("1")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity1);
                            startActivity(intent);
                        }
                        if (selectedId.equals("2")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity2);
                            startActivity(intent);
                        }
                        if (selectedId.equals("3")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity3);
                            startActivity(intent);
                        }
                        if (selectedId.equals("4")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity4);
                            startActivity(intent);
                        }

                    } catch (Exception ignored) {

                    }
                    // Outside the try, so the dialog is still dismissed when starting the activity
                    // throws.
                    if (loadingDialog.isShowing()) {
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception ignored) {
        }
        return interstitial;
    }

    /**
     * When isLoaded() is true, show() is called and navigation is left to the listener's
     * onAdClosed(). Otherwise the target opens at once.
     */
    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // Same id-to-class chain as onAdClosed: selectedId "2" starts targetActivity2, and "0"
            // starts nothing.
            try {
                if (selectedId.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), targetActivity1);
                    startActivity(intent);
                }
                if (selectedId.equals("2")) {
                    Intent intent = new Intent(getApplicationContext(), targetActivity2);
                    startActivity(intent);
                }
                if (selectedId.equals("3")) {
                    Intent intent = new Intent(getApplicationContext(), targetActivity3);
                    startActivity(intent);
                }
                if (selectedId.equals("4")) {
                    Intent intent = new Intent(getApplicationContext(), targetActivity4);
                    startActivity(intent);
                }

            } catch (Exception ignored) {

            }
        }
    }

    /**
     * The current ad is replaced and loaded only when isLoading() is false. interstitialAd must
     * already be non-null here.
     */
    private void loadInterstitial() {
        // While a request is in flight the call does nothing, so an ad that is still loading is
        // not discarded.
        if (!interstitialAd.isLoading()) {
            try {
                // The new object carries its own listener from createInterstitial, so closing the
                // next ad navigates the same way.
                interstitialAd = createInterstitial();
                AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
                interstitialAd.loadAd(adRequest);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // All setup sits in one try; if a step throws, every step after it, such as the dialog or
        // the button listeners, is skipped and the exception is swallowed.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.mipmap.ic_launcher);
            // Has to come before loadInterstitial, which calls interstitialAd.isLoading().
            interstitialAd = createInterstitial();
            loadInterstitial();
            // The banner gets its own request and no listener, so it does not affect the
            // interstitial flow.
            AdView adView = findViewById(R.id.adView);
            AdRequest bannerRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
            adView.loadAd(bannerRequest);
            // Shown on start. It is closed in onAdClosed(), 3000 ms after a failed load, or at destroy.
            loadingDialog = new LoadingDialog(this, R.drawable.loading);
            // With cancel turned off, the back key does not close the dialog; only the dismiss
            // calls in the listener or onDestroy do.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // The first click shows the ad (or opens the target) and reloads the ad; the second click resets the counter.
            mainButton1 = findViewById(R.id.mainb1);
            // Three presses on this button: press 1 shows or navigates and reloads, press 2 shows
            // or navigates and resets to 0, press 3 behaves like press 1.
            mainButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "1";
                    // Raised before the checks, so from 0 this press matches the == 1 branch and
                    // from 1 the == 2 branch; the count never goes above 2.
                    clickCount++;
                    if (clickCount == 1) {
                        showInterstitial();
                        // Runs after showInterstitial, so the ad just shown is replaced at once;
                        // until the new one loads, isLoaded() is false and the next press opens
                        // its target directly.
                        loadInterstitial();
                    }
                    if (clickCount == 2) {
                        showInterstitial();
                        clickCount = 0;
                    }
                }
            });
            mainButton2 = findViewById(R.id.mainb2);
            // Same flow with id "2", raising the same shared clickCount.
            mainButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "2";
                    clickCount++;
                    if (clickCount == 1) {
                        showInterstitial();
                        loadInterstitial();
                    }
                    if (clickCount == 2) {
                        showInterstitial();
                        clickCount = 0;
                    }
                }
            });
            mainButton3 = findViewById(R.id.mainb3);
            // Same flow with id "3".
            mainButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "3";
                    clickCount++;
                    if (clickCount == 1) {
                        showInterstitial();
                        loadInterstitial();
                    }
                    if (clickCount == 2) {
                        showInterstitial();
                        clickCount = 0;
                    }
                }
            });
            mainButton4 = findViewById(R.id.mainb4);
            // Same flow with id "4".
            mainButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "4";
                    clickCount++;
                    if (clickCount == 1) {
                        showInterstitial();
                        loadInterstitial();
                    }
                    if (clickCount == 2) {
                        showInterstitial();
                        clickCount = 0;
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity; the null check
        // covers an onCreate that threw before loadingDialog was set.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same menu resource as SecondActivity, so both screens offer share, rate and
        // more.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled id returns true to consume the tap; any other id goes to the superclass.
        if (id == R.id.share) {
            shareApp();
            return true;
        } else if (id == R.id.rate) {
            rateApp();
            return true;
        } else if (id == R.id.more) {
            openMoreApps();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Full-window dialog in the TransparentProgress style whose content is the custom_loading
     * layout with two image views, load and load2, which show() spins in opposite directions.
     */
    class LoadingDialog extends Dialog {
        private ImageView spinnerView2;
        private ImageView spinnerView;

        public LoadingDialog(final Context context, int anim) {
            super(context, R.style.TransparentProgress);

            try {
                // The window attributes are edited and written back with setAttributes so the
                // dialog is centred horizontally.
                WindowManager.LayoutParams wlmp = getWindow().getAttributes();
                wlmp.gravity = Gravity.CENTER_HORIZONTAL;

                getWindow().setAttributes(wlmp);

                setTitle(null);
                // No cancel and no cancel listener: the dialog closes only through dismiss().
                setCancelable(false);
                setOnCancelListener(null);
                LinearLayout layout = new LinearLayout(context);

                layout.setOrientation(LinearLayout.VERTICAL);

                setContentView(R.layout.custom_loading);
                spinnerView = findViewById(R.id.load);
                spinnerView2 = findViewById(R.id.load2);

            } catch (Exception ignored) {
            }
        }

        @Override
        public void show() {
            // super.show() runs first and the animations are rebuilt on every call, so a dialog
            // shown again starts spinning from 0 degrees.
            super.show();

            try {
                // The pivot sits at half the view's own width and height, so the image turns
                // around its centre: one full turn from 0 to 360 degrees every 1000 ms, at a
                // constant rate, repeating without end.
                Animation rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
                rotateAnim.setRepeatCount(Animation.INFINITE);
                rotateAnim.setDuration(1000);
                spinnerView.setAnimation(rotateAnim);
                spinnerView.startAnimation(rotateAnim);
                // Goes from 360 to 0 degrees, so the second image turns the other way at the same
                // speed; the LinearInterpolator holds no state and is shared by both animations.
                Animation rotateAnim2 = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                rotateAnim2.setInterpolator(lin);
                rotateAnim2.setRepeatCount(Animation.INFINITE);
                rotateAnim2.setDuration(1000);
                spinnerView2.setAnimation(rotateAnim2);
                spinnerView2.startAnimation(rotateAnim2);
            } catch (Exception ignored) {
            }
        }
    }
}
