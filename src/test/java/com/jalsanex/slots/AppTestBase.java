package com.jalsanex.slots;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its launcher and drives it with touches and frames, in design units. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() {
        // G is process-wide state, and the test process outlives each app start
        G.freeSpinState = false;
        G.freeSpinCount = 0;
        G.payTableFlag = false;
        G.TGameResult.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** A touch down and up at x, y in design units, y up from the bottom. */
    protected void touch(float x, float y) {
        send(MotionEvent.ACTION_DOWN, x, y);
        send(MotionEvent.ACTION_UP, x, y);
    }

    protected void send(int action, float x, float y) {
        float height = CCDirector.sharedDirector().winSize().height;
        MotionEvent event = MotionEvent.obtain(0, 0, action, G._getX(x), height - G._getY(y), 0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
    }

    /** A touch on the menu item placed at dx, dy from the window's centre. */
    protected void tapItem(float dx, float dy) {
        touch(360 + dx, 640 + dy);
    }

    protected void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <T> T layer(Class<T> type) {
        return type.cast(CCDirector.sharedDirector().getRunningScene().getChildren().get(0));
    }

    protected int savedCoins() {
        return activity.getSharedPreferences("ChristmasSlotMachine", 0).getInt("coin", -1);
    }
}
