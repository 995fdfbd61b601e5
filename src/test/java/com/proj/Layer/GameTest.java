/*
 * Plays the slot game through taps on its menu items and frames of the main looper, then checks
 * coins, saved coins, labels, reels, lines and free spins. Each test starts on the game layer from
 * the title box at 500, 490, with 1000 coins, a bet of 20 and one line. finishSpinShowing writes
 * the middle row once the reels stop and before scoring, which lands within the next 600 ms. The
 * outcome therefore does not depend on where the strips stop.
 */
package com.proj.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalsanex.slots.AppTestBase;
import com.jalsanex.slots.G;

import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameTest extends AppTestBase {
    GameLayer game;

    @Before
    public void play() {
        touch(500, 490);
        game = layer(GameLayer.class);
    }

    /**
     * Offsets from the window's centre of the bottom menu items.
     */
    void tapBetOne() { tapItem(-265, -470); }
    void tapMaxBet() { tapItem(-95, -468); }
    void tapLines() { tapItem(70, -472); }
    void tapSpin() { tapItem(258, -466); }

    void waitForReels() {
        Engine eng = game.m_Eng;
        // A reel counts as settled only when it has stopped and its moving offset is back to zero.
        while (!eng.isStopAllSlots() || eng.m_fMovingY[0] != 0 || eng.m_fMovingY[1] != 0 || eng.m_fMovingY[2] != 0) {
            frames(16);
        }
    }

    /** Runs the turning reels until they stop, shows middleRow on pay line 1, then lets the spin be scored. */
    void finishSpinShowing(int... middleRow) {
        waitForReels();
        for (int col = 0; col < 3; col++) {
            game.m_Eng.m_nArrSlot[2][col] = middleRow[col];
        }
        frames(600);
    }

    @Test
    public void spinThatWinsPaysCountsBlinksAndFliesCoins() {
        tapSpin();
        assertTrue(game.m_Eng.m_bSloting[0]);
        // After 1800 ms the first reel has stopped and the third still turns.
        frames(1800);
        // the reels stop one after another
        assertFalse(game.m_Eng.m_bSloting[0]);
        assertTrue(game.m_Eng.m_bSloting[2]);
        finishSpinShowing(0, 0, 0);
        // bet 20 on 1 line: 20 x 500
        assertEquals(11000, G.allCoin);
        assertEquals(11000, savedCoins());
        assertEquals(3, game.arrRect.size());
        boolean shown = game.arrRect.get(0).getVisible();
        frames(500);
        // The highlight's visibility flips within 500 ms, so it blinks.
        assertEquals(!shown, game.arrRect.get(0).getVisible());
        assertTrue(coinsFlying() > 0);
        frames(1000);
        // The coin label reaches the new total within one more second.
        assertEquals("11000", game.m_lblCoin.getString());
        // each coin leaves the scene once past the top
        frames(3000);
        assertEquals(0, coinsFlying());
    }

    int coinsFlying() {
        int coins = 0;
        for (CCNode child : game.getChildren()) {
            if (child instanceof CoinAnim) coins++;
        }
        return coins;
    }

    @Test
    public void spinThatPaysNothingLosesTheBet() {
        tapSpin();
        finishSpinShowing(0, 1, 2);
        // The bet of 20 is taken: 1000 − 20 = 980.
        assertEquals(980, G.allCoin);
        assertEquals(980, savedCoins());
        assertEquals("980", game.m_lblCoin.getString());
        assertFalse(G.freeSpinState);
    }

    @Test
    public void betOneCyclesAndIsBlockedWhileReelsTurnOrWithoutCoins() {
        // The label is padded to three digits. Each tap adds 20 up to 100, then wraps to 20.
        assertEquals("020", game.m_lblBets.getString());
        for (String bet : new String[]{"040", "060", "080", "100", "020"}) {
            tapBetOne();
            assertEquals(bet, game.m_lblBets.getString());
        }
        tapSpin();
        frames(100);
        // Tapping 100 ms into a spin leaves the bet unchanged.
        tapBetOne();
        assertEquals(20, game.m_Eng.m_nBet);
        finishSpinShowing(0, 1, 2);

        // With no coins, the tap only raises an alert.
        game.m_Eng.m_nGameCoin = 0;
        tapBetOne();
        frames(10);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(20, game.m_Eng.m_nBet);
    }

    @Test
    public void linesCycleOneToFiveShowingThatManyLines() {
        for (int lines : new int[]{2, 3, 4, 5, 1}) {
            tapLines();
            assertEquals(lines, game.m_Eng.m_nRuleLineCount);
            for (int i = 0; i < 5; i++) {
                assertEquals(i < lines, game.m_arrLine[i].getVisible());
            }
        }
    }

    @Test
    public void maxBetSetsHundredOnFiveLinesAndSpins() {
        game.m_Eng.m_nGameCoin = 0;
        tapMaxBet();
        frames(10);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(20, game.m_Eng.m_nBet);

        game.m_Eng.m_nGameCoin = 1000;
        tapMaxBet();
        assertEquals("100", game.m_lblBets.getString());
        assertEquals(5, game.m_Eng.m_nRuleLineCount);
        // Max bet also starts the spin at once, and the line count cannot change while it turns.
        assertTrue(game.m_Eng.m_bSloting[0]);
        frames(100);
        tapLines();
        assertEquals(5, game.m_Eng.m_nRuleLineCount);
    }

    @Test
    public void soundTogglesEffectsSavesAndSwapsTheButton() {
        // soundOff is shown while effects are on. The tap turns them off, saves false under
        // "effect" and swaps the buttons.
        assertTrue(game.soundOff.getVisible());
        tapItem(-307, -329);
        assertFalse(G.effectState);
        assertFalse(activity.getSharedPreferences("ChristmasSlotMachine", 0).getBoolean("effect", true));
        assertTrue(game.soundOn.getVisible());
        assertFalse(game.soundOff.getVisible());
    }

    @Test
    public void firstTwoAlikeStartOneFreeSpinThatStopsOnAMatch() {
        tapSpin();
        // The first two cells alike and the third different start one free spin.
        finishSpinShowing(3, 3, 5);
        assertTrue(G.freeSpinState);
        assertTrue(game.img_freeSpin.getVisible());
        frames(2000);
        assertFalse(game.img_freeSpin.getVisible());
        frames(600);
        // the free spin started by itself
        assertTrue(game.m_Eng.m_bSloting[1]);
        assertEquals(0, G.freeSpinCount);
        waitForReels();
        int[][] grid = game.m_Eng.m_nArrSlot;
        assertEquals(grid[2][0], grid[2][1]);
        assertEquals(grid[2][0], grid[2][2]);
        frames(600);
        assertFalse(G.freeSpinState);
        // This is 980 from the losing spin plus 20 times the character's entry at index 2 of
        // nCardsScore.
        assertEquals(980 + 20 * game.m_Eng.nCardsScore[grid[2][0]][2], G.allCoin);
    }

    @Test
    public void backBoxReturnsToTitleAndDropsFreeSpins() {
        G.freeSpinState = true;
        G.freeSpinCount = 1;
        touch(50, 1220);
        layer(TitleLayer.class);
        assertFalse(G.freeSpinState);
        assertEquals(0, G.freeSpinCount);
    }

    @Test
    public void payoutIsBetPerLineTimesThePayOfChosenLinesOnly() {
        Engine eng = game.m_Eng;
        eng.m_nBet = 100;
        eng.m_nRuleLineCount = 3;
        eng.m_nArrSlot = new int[][]{{6, 6, 6}, {0, 1, 2}, {4, 5, 6}, {3, 3, 3}};
        eng.compareCards();
        // line 3 (row 3) pays 50 for character 4: (100 / 3) x 50
        assertEquals(1000 + 33 * 50, eng.m_nGameCoin);
        assertEquals(2, G.TGameResult.get(0).nRuleLineIndex);

        // the diagonal {1,0} {2,1} {3,2} is line 4, not chosen with 3 lines: the bet is lost
        eng.m_nArrSlot = new int[][]{{6, 6, 6}, {1, 0, 2}, {4, 1, 6}, {3, 5, 1}};
        eng.compareCards();
        // The whole bet of 100 is lost: 2550.
        assertEquals(1000 + 33 * 50 - 100, eng.m_nGameCoin);
        eng.m_nRuleLineCount = 4;
        eng.compareCards();
        // With 4 lines, 100 / 4 = 25 per line times 200, giving 7550.
        assertEquals(1000 + 33 * 50 - 100 + 25 * 200, eng.m_nGameCoin);
        // The middle row 4, 1, 6 has its first two cells unlike, so no free spin starts.
        assertFalse(G.freeSpinState);

        // rows 1 and 3 both pay on 5 lines: (100 / 5) x (200 + 50)
        eng.m_nRuleLineCount = 5;
        eng.m_nArrSlot = new int[][]{{6, 6, 6}, {1, 1, 1}, {4, 5, 6}, {3, 3, 3}};
        eng.compareCards();
        // 100 / 5 = 20 per line, so the win is 20 × 250 = 5000.
        assertEquals(20 * 250, eng.m_nWin);
        assertEquals(1000 + 33 * 50 - 100 + 25 * 200 + 20 * 250, eng.m_nGameCoin);
    }

    @Test
    public void firstTwoAlikeStartNoFreeSpinWhileOneRuns() {
        Engine eng = game.m_Eng;
        eng.m_nArrSlot[2] = new int[]{3, 3, 5};
        G.freeSpinState = true;
        eng.compareCards();
        // A running free spin blocks a new one, and the bet is still lost: 1000 − 20 = 980.
        assertEquals(0, G.freeSpinCount);
        assertEquals(980, eng.m_nGameCoin);
    }
}
