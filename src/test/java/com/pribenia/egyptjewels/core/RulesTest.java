/*
 * Checks board rules through small scenarios: a line group's mark as seen through its parent, cell
 * adjacency and swappability, the cap on level targets, how often each random magic event fires
 * over many timer steps, and how often level screens trigger an ad.
 */
package com.pribenia.egyptjewels.core;

import static org.junit.Assert.*;

import com.pribenia.egyptjewels.AdCallback;
import com.pribenia.egyptjewels.AdThresholds;
import com.pribenia.egyptjewels.MainGame;

import org.junit.Test;

/** The rules under the board: line groups, neighbours, level targets, magic timing, ad counts. */
public class RulesTest {
    @Test
    public void aGroupIsMarkedThroughItsParentUntilConsumed() {
        ClearItem row = new ClearItem(true, 2, 1, 5);
        ClearItem column = new ClearItem(false, 0, 3, 5);
        // Once the parent row is marked, the column reports its group as marked. After the column
        // is consumed it reports unmarked, even though the row is still marked.
        column.setParent(row);
        assertFalse(column.isGroupMarked());
        row.mark();
        assertTrue(column.isGroupMarked());
        column.setConsumed();
        assertFalse(column.isGroupMarked());
    }

    @Test
    public void onlyOrthogonalNeighboursAreAdjacentAndRandomMagicCannotSwap() {
        Cell cell = BoardLogicTest.cell(2, 1, 1);
        assertTrue(cell.isSwappable());
        cell.setMagic(Cell.MagicType.MAGIC_RANDOM);
        assertFalse(cell.isSwappable());

        // The true cases change one of the last two arguments by one. The false case changes both,
        // which is a diagonal step.
        assertTrue(cell.isAdjacentTo(BoardLogicTest.cell(0, 1, 2)));
        assertTrue(cell.isAdjacentTo(BoardLogicTest.cell(0, 0, 1)));
        assertFalse(cell.isAdjacentTo(BoardLogicTest.cell(0, 2, 2)));
        assertFalse(cell.isAdjacentTo(cell));
    }

    @Test
    public void levelTargetsStopGrowingAt20000() {
        assertEquals(20000, new Level(8, 7).computeTarget(200));
    }

    @Test
    public void randomEventsFireOnlyPastTheIntervalAndInTheirBands() {
        // Index 0 is unused, so each index matches an event number from 1 to 5.
        final int[] counts = new int[6];
        RandomEventTimer timer = new RandomEventTimer(new RandomEventTimer.Listener() {
            public void onRowMagic() { counts[1]++; }
            public void onRandomMagic() { counts[2]++; }
            public void onColMagic() { counts[3]++; }
            public void onAroundMagic() { counts[4]++; }
            public void onIceMagic() { counts[5]++; }
        });
        // Two steps of 1.4 must fire nothing, even though together they add up to 2.8.
        for (int i = 0; i < 2; i++) {
            timer.update(1.4f);
        }
        assertEquals(0, counts[1] + counts[2] + counts[3] + counts[4] + counts[5]);
        int rolls = 40000;
        // Each 2.01 step counts as one roll. For the row band, 0.07 × 40000 gives about 2800 hits,
        // and the 0.012 tolerance allows ±480 of them.
        for (int i = 0; i < rolls; i++) {
            timer.update(2.01f);
        }
        // Band widths: row 0.07, random 0.05, column 0.05, around 0.10, ice 0.15.
        float[] widths = {0, 0.07f, 0.05f, 0.05f, 0.10f, 0.15f};
        for (int event = 1; event <= 5; event++) {
            assertEquals("event" + event, widths[event], counts[event] / (float) rolls, 0.012f);
        }
    }

    @Test
    public void theLevelAdCounterStartsAgainAfterEachAd() {
        final int[] ads = new int[1];
        MainGame game = new MainGame(new AdCallback() {
            public void showAd() { ads[0]++; }
            public void hideAd() { }
        });
        // With an interval of N, 2N level screens must give exactly two ads, so the counter must
        // restart after each ad.
        for (int i = 1; i <= 2 * AdThresholds.levelAdInterval; i++) {
            game.showLevelScreen(null);
        }
        assertEquals(2, ads[0]);
    }
}
