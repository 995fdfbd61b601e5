/*
 * Checks that the pay table box does nothing while the reels turn, and that leaving the pay table
 * gives back a game layer with the grid, strip indexes, coins, bet of 40 and two lines it had when
 * the pay table opened, with nothing scored again.
 */
package com.proj.Layer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalsanex.slots.AppTestBase;
import com.jalsanex.slots.G;

import org.junit.Test;

public class PayTableTest extends AppTestBase {
    @Test
    public void payTableBackRestoresTheGameUnscored() {
        touch(500, 490);
        GameLayer game = layer(GameLayer.class);
        // Bet one, lines and spin give a bet of 40 on two lines.
        tapItem(-265, -470);
        tapItem(70, -472);
        tapItem(258, -466);
        frames(1000);
        // not while the reels turn
        touch(670, 1220);
        layer(GameLayer.class);
        // past the scoring, any coin count and any free spin that the spin brings
        frames(15000);
        int coins = G.allCoin;
        int[][] grid = game.m_Eng.m_nArrSlot;
        int[] strips = game.m_Eng.m_nRowIndex.clone();

        touch(670, 1220);
        layer(PayTable.class);
        // The pay table's back box.
        touch(440, 1160);
        game = layer(GameLayer.class);
        // A second of frames must not score the restored grid again.
        frames(1000);
        assertArrayEquals(grid, game.m_Eng.m_nArrSlot);
        assertArrayEquals(strips, game.m_Eng.m_nRowIndex);
        assertEquals(coins, game.m_Eng.m_nGameCoin);
        assertEquals(coins, G.allCoin);
        assertEquals("040", game.m_lblBets.getString());
        assertEquals(2, game.m_Eng.m_nRuleLineCount);
    }
}
