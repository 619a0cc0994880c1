/*
 * Checks that a second-screen button opens its own screen only after the ad cycle: the press
 * starts nothing, and idling the main looper delivers the start.
 */
package com.nordevo.allhdkolkatabanglatv;

import static com.nordevo.allhdkolkatabanglatv.MainActivityTest.assertOpened;
import static com.nordevo.allhdkolkatabanglatv.MainActivityTest.idle;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    @Test
    public void buttonsOpenTheirOwnScreensThroughLoadedAd() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        idle();

        activity.findViewById(R.id.secondb7).performClick();
        // The start waits for the ad's close callback, which is posted to the main looper.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertOpened(activity, Button7Activity.class);

        // Ten, not one: the ids are compared whole.
        activity.findViewById(R.id.secondb10).performClick();
        // Idling lets the posted close callback run, which starts the screen.
        idle();
        assertOpened(activity, Button10Activity.class);
    }
}
