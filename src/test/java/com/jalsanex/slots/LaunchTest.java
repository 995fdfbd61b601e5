/*
 * Starts the app through its launcher and checks the first screens: the title with its loaded
 * settings and sound, the title's touch boxes that open the game and the options, and that pausing
 * the activity holds the reel frames until it resumes.
 */
package com.jalsanex.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.proj.Layer.GameLayer;
import com.proj.Layer.Option;
import com.proj.Layer.TitleLayer;

import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class LaunchTest extends AppTestBase {
    @Test
    public void launchShowsTitleWithSettingsAndLoopedSound() {
        layer(TitleLayer.class);
        assertEquals(1000, G.allCoin);
        assertTrue(shadowOf(SoundEngine.sharedEngine().soundPool).wasResourcePlayed(R.raw.win));
    }

    @Test
    public void titleBoxesOpenGameAndOptions() {
        touch(500, 490);
        GameLayer game = layer(GameLayer.class);
        frames(20);
        // draw places each shown card; the last one drawn, row 3 of column 2, stays where it was put
        CGPoint card = game.m_sprCharacter[game.m_Eng.m_nArrSlot[3][2]].getPosition();
        // For column 2, x is 74 + 406 = 480. For row 3, y is 880 − 406 = 474.
        assertEquals(74 + 2 * 203, card.x, 0.01);
        assertEquals(880 - 2 * 203, card.y, 0.01);

        touch(50, 1220);
        layer(TitleLayer.class);
        touch(200, 420);
        layer(Option.class);
    }

    @Test
    public void pausingStopsTheFramesAndResumingGoesOn() {
        touch(500, 490);
        GameLayer game = layer(GameLayer.class);
        // This offset is the spin item, as in GameTest.tapSpin.
        tapItem(258, -466);
        controller.pause();
        // While paused, five seconds of frames leave the third reel turning. After the resume, the
        // same time stops it.
        frames(5000);
        assertTrue(game.m_Eng.m_bSloting[2]);
        controller.resume();
        frames(5000);
        assertFalse(game.m_Eng.m_bSloting[2]);
    }
}
