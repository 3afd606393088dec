package com.pribenia.egyptjewels.core;

import static org.junit.Assert.*;

import com.pribenia.egyptjewels.AdCallback;
import com.pribenia.egyptjewels.AdThresholds;
import com.pribenia.egyptjewels.MainGame;

import org.junit.Test;

/** The rules under the board: line shapes, cell states, level targets, magic timing, ad counts. */
public class RulesTest {
    @Test
    public void clearItemShapeFollowsItsLengthAndSpan() {
        ClearItem row = new ClearItem(true, 2, 1, 5);
        row.updateShape();
        assertEquals(ClearItem.ItemShape.SINGLE_THREE, row.getShape());
        assertTrue(row.isSingleRow());
        assertEquals(4, row.maxY);
        row.incrementLength();
        row.updateShape();
        assertEquals(ClearItem.ItemShape.SINGLE_ROW_COL_FOUR, row.getShape());
        assertTrue(row.containsCell(BoardLogicTest.cell(5, 2, 5)));
        assertFalse(row.containsCell(BoardLogicTest.cell(5, 3, 2)));

        ClearItem column = new ClearItem(false, 0, 3, 5);
        column.updateShape();
        assertFalse(column.isSingleRow());
        assertEquals(3, column.maxX);
        column.merge(row);
        column.updateShape();
        assertEquals(ClearItem.ItemShape.SINGLE_ROW_COL_FIVE, column.getShape());

        column.setParent(row);
        row.mark();
        row.shiftX = 2;
        assertTrue(column.isGroupMarked());
        assertEquals(2, column.getShiftX());
        column.setConsumed();
        assertFalse(column.isGroupMarked());
    }

    @Test
    public void frozenCellsKeepTheirStatusAndOnlyPlainStaticJewelsSwap() {
        Cell cell = BoardLogicTest.cell(2, 1, 1);
        assertTrue(cell.isSwappable());
        cell.setMagic(Cell.MagicType.MAGIC_RANDOM);
        assertFalse(cell.isSwappable());
        cell.setMagic(Cell.MagicType.MAGIC_NULL);

        cell.setStatus(Cell.JewelStatus.JEWEL_DONT_MOVE);
        cell.setStatus(Cell.JewelStatus.JEWEL_STATIC);
        cell.setStatusKeepFrozen(Cell.JewelStatus.JEWEL_STATIC);
        assertTrue(cell.isFrozen());
        cell.markWaitRemove();
        assertTrue(cell.isWaitingToRemove());
        assertTrue(cell.isBusy());
        cell.setStatus(Cell.JewelStatus.JEWEL_WAIT_SWAP);
        assertFalse(cell.isBusy());
        assertTrue(cell.isSwapPending());
        assertTrue(cell.isInteractable());

        assertTrue(cell.isAdjacentTo(BoardLogicTest.cell(0, 1, 2)));
        assertTrue(cell.isAdjacentTo(BoardLogicTest.cell(0, 0, 1)));
        assertFalse(cell.isAdjacentTo(BoardLogicTest.cell(0, 2, 2)));
        assertFalse(cell.isAdjacentTo(cell));
        assertFalse(BoardLogicTest.cell(100, 0, 0).isSwappable());
    }

    @Test
    public void levelTargetsGrowWithTheLevel() {
        Level level = new Level(8, 7);
        assertEquals(110, level.getTargetScore());
        assertEquals(5000, level.getCurrentTarget());
        level.advanceLevel();
        assertEquals(111, level.getTargetScore());
        assertEquals(5200, level.getCurrentTarget());
        assertEquals(20000, level.computeTarget(75));
        assertEquals(20000, level.computeTarget(200));
        assertEquals(8, level.getRows());
        level.setLevel(3);
        assertEquals(7, level.getRows());
        assertEquals(113, level.getTargetScore());
    }

    @Test
    public void randomEventsFireOnlyPastTheIntervalAndInTheirBands() {
        final int[] counts = new int[6];
        RandomEventTimer timer = new RandomEventTimer(new RandomEventTimer.Listener() {
            public void onEvent1() { counts[1]++; }
            public void onEvent2() { counts[2]++; }
            public void onEvent3() { counts[3]++; }
            public void onEvent4() { counts[4]++; }
            public void onEvent5() { counts[5]++; }
        });
        for (int i = 0; i < 2; i++) {
            timer.update(1.4f);
        }
        assertEquals(0, counts[1] + counts[2] + counts[3] + counts[4] + counts[5]);
        int rolls = 40000;
        for (int i = 0; i < rolls; i++) {
            timer.update(2.01f);
        }
        // Band widths: event1 0.07, event2 0.05, event3 0.05, event4 0.10, event5 0.15.
        float[] widths = {0, 0.07f, 0.05f, 0.05f, 0.10f, 0.15f};
        for (int event = 1; event <= 5; event++) {
            assertEquals("event" + event, widths[event], counts[event] / (float) rolls, 0.012f);
        }
    }

    @Test
    public void levelStartsShowAnAdEveryFourthTimeAndCountOnWithoutOne() {
        final int[] ads = new int[1];
        MainGame game = new MainGame(new AdCallback() {
            public void showAd() { ads[0]++; }
            public void hideAd() { }
        });
        for (int i = 1; i <= 8; i++) {
            game.showLevelScreen(null);
            assertEquals("after " + i, i / AdThresholds.levelAdInterval, ads[0]);
        }
        MainGame.adCallback = null;
        game.showLevelScreen(null);
    }
}
