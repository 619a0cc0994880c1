/*
 * Shows twelve buttons, each opening its own activity from Button1Activity to Button12Activity,
 * after an interstitial ad when one is ready, plus a banner and the same share, rate and store
 * menu as the home screen. A click writes its number into selectedId and goes through
 * showInterstitial, which either shows the loaded ad and leaves navigation to the listener's
 * onAdClosed, or starts the target at once. Both paths map the id to a class with the same
 * twelve-branch chain. Unlike MainActivity there is no loading dialog and no automatic show when
 * an ad finishes loading.
 */
package com.nordevo.allhdkolkatabanglatv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SecondActivity extends AppCompatActivity {
    /**
     * Set in onCreate from the views secondb1 to secondb12, each getting its own click listener.
     */
    Button secondButton1, secondButton2, secondButton3, secondButton4, secondButton5, secondButton6, secondButton7, secondButton8,
            secondButton9, secondButton10, secondButton11, secondButton12;
    /**
     * Replaced on every loadInterstitial call that is not blocked by a load in progress, so it
     * refers to the newest ad request.
     */
    private InterstitialAd interstitialAd;
    /**
     * Button n sets selectedId to n and leads to targetActivityn; e.g. "7" maps to Button7Activity
     * in both onAdClosed and showInterstitial, so changing a target here changes both paths.
     */
    Class targetActivity1 = Button1Activity.class,
            targetActivity2 = Button2Activity.class,
            targetActivity3 = Button3Activity.class,
            targetActivity4 = Button4Activity.class,
            targetActivity5 = Button5Activity.class,
            targetActivity6 = Button6Activity.class,
            targetActivity7 = Button7Activity.class,
            targetActivity8 = Button8Activity.class,
            targetActivity9 = Button9Activity.class,
            targetActivity10 = Button10Activity.class,
            targetActivity11 = Button11Activity.class,
            targetActivity12 = Button12Activity.class;
    /**
     * Shared by all twelve buttons: odd presses on any button show the ad (or open the target) and
     * start a reload, even presses show or open without reloading and set the count back to 0.
     * E.g. pressing button 3 then button 9 reloads on 3 and resets on 9.
     */
    int clickCount = 0;
    boolean adPending = true;
    /**
     * Starts at "0", which no branch matches; it keeps the last pressed id until another button
     * overwrites it, so the ad closed after a press opens that button's target.
     */
    String selectedId = "0";

    /**
     * Sends the app name, a colon and a store link for this package through a chooser, as in
     * MainActivity; exceptions are swallowed.
     */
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
     * Only onAdClosed() is overridden, so nothing in this listener calls showInterstitial when a
     * load finishes. The ad is shown only from a button press.
     */
    private InterstitialAd createInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(this);
        try {
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Each ad gets a fresh listener, but every listener reads the shared selectedId when
            // the ad closes, not the value it had when the ad was created.
            interstitial.setAdListener(new AdListener() {
                // Ids are compared as whole strings, so "1" does not match "10", "11" or "12";
                // with selectedId "10" only the targetActivity10 branch starts an activity.
                @Override
                public void onAdClosed() {
                    // An exception from startActivity is caught here, and the ad then closes with
                    // no navigation.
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
                        if (selectedId.equals("5")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity5);
                            startActivity(intent);
                        }
                        if (selectedId.equals("6")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity6);
                            startActivity(intent);
                        }
                        if (selectedId.equals("7")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity7);
                            startActivity(intent);
                        }
                        if (selectedId.equals("8")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity8);
                            startActivity(intent);
                        }
                        if (selectedId.equals("9")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity9);
                            startActivity(intent);
                        }
                        if (selectedId.equals("10")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity10);
                            startActivity(intent);
                        }
                        if (selectedId.equals("11")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity11);
                            startActivity(intent);
                        }
                        if (selectedId.equals("12")) {
                            Intent intent = new Intent(getApplicationContext(), targetActivity12);
                            startActivity(intent);
                        }


                    } catch (Exception ignored) {

                    }

                }
            });
        } catch (Exception ignored) {

        }
        return interstitial;
    }

    /**
     * When isLoaded() is true, show() is called and opening the target is left to onAdClosed().
     * Otherwise the activity for selectedId starts at once, and a failure to start it is swallowed.
     */
    private void showInterstitial() {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // This chain mirrors the one in onAdClosed case by case; a new button needs a
                // branch in both.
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
                    if (selectedId.equals("5")) {
                        Intent intent = new Intent(getApplicationContext(), targetActivity5);
                        startActivity(intent);
                    }
                    if (selectedId.equals("6")) {
                        Intent intent = new Intent(getApplicationContext(), targetActivity6);
                        startActivity(intent);
                    }
                    if (selectedId.equals("7")) {
                        Intent intent = new Intent(getApplicationContext(), targetActivity7);
                        startActivity(intent);
                    }
                    if (selectedId.equals("8")) {
                        Intent intent = new Intent(getApplicationContext(), targetActivity8);
                        startActivity(intent);
                    }
                    if (selectedId.equals("9")) {
                        Intent intent = new Intent(getApplicationContext(), targetActivity9);
                        startActivity(intent);
                    }
                    if (selectedId.equals("10")) {
                        Intent intent = new Intent(getApplicationContext(), targetActivity10);
                        startActivity(intent);
                    }
                    if (selectedId.equals("11")) {
                        Intent intent = new Intent(getApplicationContext(), targetActivity11);
                        startActivity(intent);
                    }
                    if (selectedId.equals("12")) {
                        Intent intent = new Intent(getApplicationContext(), targetActivity12);
                        startActivity(intent);
                    }
                } catch (Exception ignored) {

                }
            }
    }

    /**
     * The ad is replaced and loaded only when isLoading() is false. interstitialAd must be set
     * before this is called, or the isLoading() check throws.
     */
    private void loadInterstitial() {
        if (!interstitialAd.isLoading()) {
            try {
                // The new object comes with its own onAdClosed listener from createInterstitial,
                // so navigation after the next ad works the same.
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
        setContentView(R.layout.activity_second);
        // All setup below sits in one try; an exception skips every later step, such as the
        // remaining button listeners, and is not reported.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.mipmap.ic_launcher);
            // Has to come before loadInterstitial, which calls interstitialAd.isLoading() on this field.
            interstitialAd = createInterstitial();
            loadInterstitial();
            // The banner gets its own request and no listener; it does not affect the interstitial
            // flow.
            AdView adView = findViewById(R.id.adView);
            AdRequest bannerRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
            adView.loadAd(bannerRequest);
            // The first click shows the ad (or opens the target) and reloads the ad; the second click resets the counter.
            secondButton1 = findViewById(R.id.secondb1);
            // On a fresh screen, if the first ad has loaded, the first press shows it and starts a
            // new load; closing the ad opens Button1Activity.
            secondButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "1";
                    // Raised before the checks, so from 0 this press hits the == 1 branch and from
                    // 1 the == 2 branch.
                    clickCount++;
                    if (clickCount == 1) {
                        showInterstitial();
                        // Runs after showInterstitial, so the ad being shown is replaced right
                        // away; until the new one loads, presses open their targets directly.
                        loadInterstitial();
                    }
                    if (clickCount == 2) {
                        showInterstitial();
                        // Reset only on an even press, so the count never goes past 2.
                        clickCount = 0;
                    }
                }
            });
            secondButton2 = findViewById(R.id.secondb2);
            // Same flow with id "2"; it raises the count button 1 used, so button 2 pressed right
            // after button 1 is treated as a second press.
            secondButton2.setOnClickListener(new View.OnClickListener() {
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
            secondButton3 = findViewById(R.id.secondb3);
            // Id "3", same two-press cycle.
            secondButton3.setOnClickListener(new View.OnClickListener() {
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
            secondButton4 = findViewById(R.id.secondb4);
            // Id "4", same two-press cycle.
            secondButton4.setOnClickListener(new View.OnClickListener() {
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
            secondButton5 = findViewById(R.id.secondb5);
            // Id "5" leads to Button5Activity through either showInterstitial or onAdClosed.
            secondButton5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "5";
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
            secondButton6 = findViewById(R.id.secondb6);
            // Id "6"; like every button it sets selectedId before showInterstitial reads it.
            secondButton6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "6";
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
            secondButton7 = findViewById(R.id.secondb7);
            // Id "7", leading to Button7Activity.
            secondButton7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "7";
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
            secondButton8 = findViewById(R.id.secondb8);
            // Id "8", leading to Button8Activity.
            secondButton8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "8";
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
            secondButton9 = findViewById(R.id.secondb9);
            // Id "9", leading to Button9Activity.
            secondButton9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "9";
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
            secondButton10 = findViewById(R.id.secondb10);
            // Id "10" is a two-character string; the whole-string compare keeps it apart from the
            // "1" branch.
            secondButton10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "10";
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
            secondButton11 = findViewById(R.id.secondb11);
            // Id "11", leading to Button11Activity.
            secondButton11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "11";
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
            secondButton12 = findViewById(R.id.secondb12);
            // Id "12", the last branch in both chains; a thirteenth button needs a field, a target
            // class and a branch in each chain.
            secondButton12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = "12";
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same menu resource as MainActivity, so the share, rate and more items exist here too.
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
}
