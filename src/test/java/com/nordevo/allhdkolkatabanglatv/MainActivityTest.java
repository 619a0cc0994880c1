package com.nordevo.allhdkolkatabanglatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the home screen without running the main looper, which setup() would do. */
    private static MainActivity create() {
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    @Test
    public void startShowsHomeScreenAndLoadingDialogUntilStartUpAdClosed() {
        MainActivity activity = create();

        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Sample TV", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);
        int[] buttons = {R.id.mainb1, R.id.mainb2, R.id.mainb3, R.id.mainb4};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals("Button " + (i + 1), ((Button) activity.findViewById(buttons[i])).getText());
        }
        assertNotNull(activity.findViewById(R.id.adView));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(R.id.load).getAnimation());
        assertNotNull(loading.findViewById(R.id.load2).getAnimation());

        idle();
        assertFalse(loading.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkLoadingDialogClosesThreeSecondsAfterFailedLoad() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = create();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The failure is posted with no delay; the spinners' frames move the clock while idling.
        long failedAt = SystemClock.uptimeMillis();

        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(failedAt + 2999 - SystemClock.uptimeMillis()));
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(loading.isShowing());

        // Back online, a press opens the screen at once; the ad that then loads is kept for the
        // next press and does not open the screen again.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(R.id.mainb3).performClick();
        assertOpened(activity, SecondActivity.class);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeButtonsShareOneCounterAndOpenSecondScreenThroughLoadedAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // First press of a cycle: the start-up ad is used up, so the screen opens at once and a
        // new ad loads.
        activity.findViewById(R.id.mainb2).performClick();
        assertOpened(activity, SecondActivity.class);
        idle();

        // Second press, on another button: the loaded ad is shown, and its close opens the screen.
        activity.findViewById(R.id.mainb4).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertOpened(activity, SecondActivity.class);

        // The cycle is over and nothing reloaded, so the next press opens at once.
        activity.findViewById(R.id.mainb1).performClick();
        assertOpened(activity, SecondActivity.class);
    }

    static void assertOpened(Activity activity, Class<?> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
