/*
 * Checks that the share, rate and more-apps items start the expected intents on both screens,
 * since each screen handles its menu separately. Each click is followed by getNextStartedActivity,
 * which takes started intents off a queue one at a time, so a later null check proves nothing
 * extra started. The last part turns on Robolectric's activity checking so that links with no
 * receiving app throw, which the screens must absorb.
 */
package com.nordevo.allhdkolkatabanglatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Share, rate and more apps: each screen has its own copy of the menu code. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Package name that the share text and both store links must carry.
     */
    private static final String PACKAGE = "com.nordevo.allhdkolkatabanglatv";

    @Test
    public void homeScreenMenu() {
        assertMenu(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void secondScreenMenu() {
        assertMenu(Robolectric.buildActivity(SecondActivity.class).setup().get());
    }

    private static void assertMenu(Activity activity) {
        ShadowActivity screen = shadowOf(activity);

        screen.clickMenuItem(R.id.share);
        // Share is expected to start a chooser that wraps a plain-text SEND intent, not the SEND
        // intent itself.
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Sample TV: https://play.google.com/store/apps/details?id=" + PACKAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));

        screen.clickMenuItem(R.id.rate);
        assertView(screen.getNextStartedActivity(), "market://details?id=" + PACKAGE);

        screen.clickMenuItem(R.id.more);
        // The more-apps link searches the store by publisher name instead of pointing at one app.
        assertView(screen.getNextStartedActivity(), "market://search?q=pub:Sample+Studio");

        // Any other item goes to the superclass, which handles none of these.
        assertFalse(screen.clickMenuItem(R.id.load));
        assertNull(screen.getNextStartedActivity());

        // With no store app to take the links, rate and more open nothing and do not crash.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Both clicks come before the single null check, so either one starting an activity fails
        // the test.
        screen.clickMenuItem(R.id.rate);
        screen.clickMenuItem(R.id.more);
        assertNull(screen.getNextStartedActivity());
    }

    private static void assertView(Intent intent, String uri) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Uri equality compares the whole string form, so scheme, path and query must all match.
        assertEquals(Uri.parse(uri), intent.getData());
    }
}
