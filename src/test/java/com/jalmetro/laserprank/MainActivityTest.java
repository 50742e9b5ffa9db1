/*
 * Drives MainActivity under Robolectric by tapping the laser image and moving the main looper's
 * clock forward, then checks the light, the gif and the ad dialogs. JUnit makes a new instance for
 * each test, so each test gets its own freshly set-up activity. Both tap and waitForCycle advance
 * time by 500 ms, and the tests treat that as one colour change.
 */
package com.jalmetro.laserprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int RED = 0xffff0000;

    /**
     * setup() takes the activity through create, start and resume, so the views already exist when
     * the field initializers below look them up.
     */
    private final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
    private final View light = app.get().findViewById(R.id.tvLight);
    private final View gif = app.get().findViewById(R.id.gifBackground);

    @Test
    public void launcherOpensTheLaserWithLightAndGifHidden() {
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalmetro.laserprank").getComponent().getClassName());
        assertTrue(app.get().findViewById(R.id.imgLaser).isShown());
        assertFalse(light.isShown() || gif.isShown());
    }

    @Test
    public void tapsSwitchTheFlashingLightAndGifOnAndOff() {
        tap();
        assertLight(RED);
        waitForCycle();
        assertLight(0xff0000ff);
        tap();
        assertFalse(light.isShown() || gif.isShown());
        tap();
        assertLight(RED);
    }

    @Test
    public void startAndSomeTapsShowAnInterstitial() {
        // Idling runs the onAdLoaded callback that the stub posted, which the test expects to
        // produce the one dialog shown at start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        for (int i = 0; i < 200; i++) {
            tap();
        }
        // Leaves out the start dialog; the range means some taps must show an ad, but fewer than
        // half of the 200.
        int shown = ShadowDialog.getShownDialogs().size() - 1;
        assertTrue(shown > 0 && shown < 100);
    }

    @Test
    public void pauseStopsTheFlashingAndResumeStartsWithTheLightOff() {
        tap();
        app.pause();
        waitForCycle();
        assertLight(RED);
        app.resume();
        waitForCycle();
        assertFalse(light.isShown());
    }

    private void tap() {
        int[] at = new int[2];
        app.get().findViewById(R.id.imgLaser).getLocationInWindow(at);
        // Sends down then up one pixel inside the image's top-left corner, in window coordinates,
        // so the touch lands on the laser image.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            app.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
        }
        waitForCycle();
    }

    private void waitForCycle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void assertLight(int color) {
        assertTrue(light.isShown() && gif.isShown());
        assertEquals(color, ((ColorDrawable) light.getBackground()).getColor());
    }
}
