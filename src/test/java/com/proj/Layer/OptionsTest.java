/*
 * Opens the options layer from the title box at 200, 420, then drives the double-option toggle,
 * the volume thumb, save, cancel, mail and rate with touches in design units. dragThumbTo presses
 * 47 units right of the thumb's left edge, the offset Option subtracts, so the left edge lands on
 * the given x before clamping. Settings are checked in G and in the saved preferences.
 */
package com.proj.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.jalsanex.slots.AppTestBase;
import com.jalsanex.slots.G;

import org.junit.Before;
import org.junit.Test;

public class OptionsTest extends AppTestBase {
    Option options;

    @Before
    public void open() {
        touch(200, 420);
        options = layer(Option.class);
    }

    /** Drags the volume thumb to put its left edge at x. */
    void dragThumbTo(float x) {
        // y 470 lies in the thumb's touch band, from 434 to 413 + 100.
        send(MotionEvent.ACTION_DOWN, options.volumCtrNormal.getPosition().x + 47, 470);
        send(MotionEvent.ACTION_MOVE, x + 47, 470);
        send(MotionEvent.ACTION_UP, x + 47, 470);
    }

    @Test
    public void doubleOptionToggles() {
        // The point lies in the double box, 428 to 600 by 297 to 374. One toggle turns it off, so
        // it started on.
        touch(500, 330);
        assertFalse(G.doubleState);
        assertFalse(options.doubleOptionOn.getVisible());
        assertTrue(options.doubleOptionOff.getVisible());
    }

    @Test
    public void volumeFollowsTheThumbClampedToTheTrack() {
        // (386.5 − 259) / 255 = 0.5.
        dragThumbTo(259 + 127.5f);
        assertEquals(0.5f, G.volumVal, 0.001);
        // x 100 clamps to the track's start at 259, which gives volume 0.
        dragThumbTo(100);
        assertEquals(0f, G.volumVal, 0.001);
        assertEquals(259, options.volumCtrNormal.getPosition().x, 0.001);
        // A press at 300 hits the thumb, which spans 259 to 353. The move puts its left edge at
        // 653, which clamps to 514 and gives 1.
        send(MotionEvent.ACTION_DOWN, 300, 470);
        send(MotionEvent.ACTION_MOVE, 700, 470);
        assertEquals(1f, G.volumVal, 0.001);
    }

    @Test
    public void saveKeepsAndCancelDropsTheChanges() {
        touch(500, 330);
        dragThumbTo(259);
        // Save writes double as false.
        tapItem(-116, -447);
        layer(TitleLayer.class);
        assertFalse(activity.getSharedPreferences("ChristmasSlotMachine", 0).getBoolean("double", true));

        touch(200, 420);
        touch(500, 330);
        dragThumbTo(514);
        // Cancel reloads the saved settings, so the last drag to 514 is dropped and the saved
        // volume 0 and double false come back.
        tapItem(119, -446);
        layer(TitleLayer.class);
        assertFalse(G.doubleState);
        assertEquals(0f, G.volumVal, 0.001);
    }

    @Test
    public void mailAndRateAppStartTheirIntents() {
        tapItem(-254, -75);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        tapItem(253, -73);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The id is the activity's package name.
        assertEquals("market://details?id=com.jalsanex.slots", rate.getDataString());
    }
}
