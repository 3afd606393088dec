/*
 * Builds small grids of Cell objects from integer kinds and checks the board rules in BoardLogic
 * directly. Those rules cover finding a move that would make a line, marking lines for removal,
 * turning longer lines and L shapes into magic jewels, firing magic already lying in a line, and
 * dropping jewels down a column. The helpers shape each grid: cell makes a static Cell with blank
 * sprites, grid turns a kinds array into cells, filler gives every cell a distinct non-matching
 * kind, and put plants single jewels over it. BoardLogic changes statuses, magic and positions
 * inside the array, so every check starts from a freshly built grid.
 */
package com.pribenia.egyptjewels.core;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

/** The board rules, on grids built from kinds (bottom row first in the arrays below). */
public class BoardLogicTest {
    /**
     * Every cell starts as JEWEL_STATIC, so any other status read back in an assertion was set by
     * BoardLogic.
     */
    static Cell cell(int kind, int row, int col) {
        Cell cell = new Cell(kind, row, col, new Sprite(), new Sprite(), new Sprite(), new Sprite(), new Sprite(), new Sprite(), new Sprite());
        cell.setStatus(Cell.JewelStatus.JEWEL_STATIC);
        return cell;
    }

    /** kinds[row][col]; 0..9 are jewel kinds, other numbers unique fillers that match nothing. */
    static Cell[][] grid(int[][] kinds) {
        // The column count is taken from the first row, so every row of kinds must have the same
        // length; the first index is the row, with row 0 at the bottom.
        Cell[][] grid = new Cell[kinds.length][kinds[0].length];
        for (int row = 0; row < kinds.length; row++) {
            for (int col = 0; col < kinds[0].length; col++) {
                grid[row][col] = cell(kinds[row][col], row, col);
            }
        }
        return grid;
    }

    static Cell[][] filler(int rows, int cols) {
        int[][] kinds = new int[rows][cols];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Worked example: in a 4x3 filler, cell (2, 1) gets 10 + 2*3 + 1 = 17; every kind
                // is unique and at least 10, so no two cells match and the board has neither lines
                // nor moves.
                kinds[row][col] = 10 + row * cols + col;
            }
        }
        return grid(kinds);
    }

    static void put(Cell[][] grid, int kind, int row, int col) {
        // Replaces the whole Cell rather than its kind, so the planted jewel is static and carries
        // the right row and column.
        grid[row][col] = cell(kind, row, col);
    }

    @Test
    public void findPossibleSwapFindsMovesAtTheBoardEdges() {
        // Receives {row, col} of the jewel the found move starts from, as the assertions below
        // read it.
        int[] target = new int[2];
        // A pair in column 0 at rows 1 and 2; the jewel at (0, 1) moves into row 0.
        Cell[][] grid = grid(new int[][] {{20, 1}, {1, 21}, {1, 22}});
        // Kind 1 sits at (1, 0), (2, 0) and (0, 1); swapping (0, 1) with (0, 0) completes column 0
        // from rows 0 to 2.
        assertTrue(BoardLogic.findPossibleSwap(grid, 3, 2, target));
        assertArrayEquals(new int[] {0, 1}, target);

        // A gap in the row below the top of a board taller than wide: (3, 1) moves into (2, 1).
        grid = filler(4, 3);
        // Kind 1 at (2, 0) and (2, 2) leaves a gap at (2, 1), filled from (3, 1) in the top row,
        // so the search must reach the last row of a board with more rows than columns.
        put(grid, 1, 2, 0);
        put(grid, 1, 2, 2);
        put(grid, 1, 3, 1);
        assertTrue(BoardLogic.findPossibleSwap(grid, 4, 3, target));
        assertArrayEquals(new int[] {3, 1}, target);

        // A plain filler has no equal kinds at all, so no swap can make a line.
        assertFalse(BoardLogic.findPossibleSwap(filler(4, 3), 4, 3, target));
    }

    /**
     * rowCols is read as row, col pairs; the message names the cell that failed.
     */
    static void assertStatus(Cell.JewelStatus status, Cell[][] grid, int... rowCols) {
        for (int i = 0; i < rowCols.length; i += 2) {
            assertEquals("(" + rowCols[i] + ", " + rowCols[i + 1] + ")", status, grid[rowCols[i]][rowCols[i + 1]].getStatus());
        }
    }

    @Test
    public void findClearItemsMarksRowsAndColumnsOfThreeAndNothingElse() {
        Cell[][] grid = filler(5, 5);
        put(grid, 1, 0, 0);
        put(grid, 1, 0, 1);
        put(grid, 1, 0, 2);
        put(grid, 2, 2, 4);
        put(grid, 2, 3, 4);
        put(grid, 2, 4, 4);
        // Only two jewels of kind 3, so this pair must stay untouched.
        put(grid, 3, 4, 0);
        put(grid, 3, 4, 1);
        // Null swapped cells mean no swap produced these lines; the list holds one entry per line
        // here, a row and a column, so two.
        assertEquals(2, BoardLogic.findClearItems(grid, 5, 5, null, null).size());
        assertStatus(Cell.JewelStatus.JEWEL_WAIT_REMOVE, grid, 0, 0, 0, 1, 0, 2, 2, 4, 3, 4, 4, 4);
        // (0, 3) and (1, 4) lie just past the ends of the two lines and must not be taken.
        assertStatus(Cell.JewelStatus.JEWEL_STATIC, grid, 0, 3, 1, 4, 4, 0, 4, 1);
        assertTrue(BoardLogic.findClearItems(filler(5, 5), 5, 5, null, null).isEmpty());
    }

    @Test
    public void longerLinesGiveTheSwappedJewelMagicAndFoldTheRestIntoIt() {
        Cell[][] grid = filler(3, 5);
        for (int col = 0; col < 4; col++) {
            put(grid, 1, 0, col);
        }
        // The two Cell arguments are the swapped pair; grid[1][1] is a filler above the line, so
        // only grid[0][1] is in it and takes the magic.
        BoardLogic.findClearItems(grid, 3, 5, grid[0][1], grid[1][1]);
        assertEquals(Cell.MagicType.MAGIC_AROUND, grid[0][1].getMagic());
        assertStatus(Cell.JewelStatus.JEWEL_STATIC, grid, 0, 1);
        assertStatus(Cell.JewelStatus.JEWEL_WAIT_FOLD, grid, 0, 0, 0, 2, 0, 3);
        // Folding jewels aim at the jewel that keeps the magic, so (0, 3) gets target column 1.
        assertEquals(1, grid[0][3].getTargetCol());

        // The swapped jewel just past the line is not in it, so the other one takes the magic.
        grid = filler(3, 5);
        for (int col = 0; col < 4; col++) {
            put(grid, 1, 0, col);
        }
        BoardLogic.findClearItems(grid, 3, 5, grid[0][4], grid[0][3]);
        assertEquals(Cell.MagicType.MAGIC_AROUND, grid[0][3].getMagic());

        grid = filler(3, 5);
        for (int col = 0; col < 5; col++) {
            put(grid, 1, 0, col);
        }
        BoardLogic.findClearItems(grid, 3, 5, grid[0][2], grid[1][2]);
        // A line of five gives MAGIC_RANDOM where four gave MAGIC_AROUND.
        assertEquals(Cell.MagicType.MAGIC_RANDOM, grid[0][2].getMagic());
    }

    @Test
    public void anLShapeMergesIntoOneGroupWithAPivotThatTakesLineMagic() {
        Cell[][] grid = filler(4, 4);
        put(grid, 1, 0, 0);
        put(grid, 1, 0, 1);
        put(grid, 1, 0, 2);
        put(grid, 1, 1, 0);
        put(grid, 1, 2, 0);
        // The row line (0, 0)-(0, 2) and the column line (0, 0)-(2, 0) share (0, 0); with no swap
        // that shared cell is the pivot that stays and takes MAGIC_COL.
        BoardLogic.findClearItems(grid, 4, 4, null, null);
        assertEquals(Cell.MagicType.MAGIC_COL, grid[0][0].getMagic());
        assertStatus(Cell.JewelStatus.JEWEL_STATIC, grid, 0, 0);
        assertStatus(Cell.JewelStatus.JEWEL_WAIT_REMOVE, grid, 0, 1, 0, 2, 1, 0, 2, 0);
        // (1, 1) sits inside the corner of the L but is a filler, so it stays.
        assertStatus(Cell.JewelStatus.JEWEL_STATIC, grid, 1, 1, 3, 0, 0, 3);
    }

    @Test
    public void magicInAClearedLineClearsItsRowColumnOrSurroundings() {
        Cell[][] grid = filler(3, 3);
        for (int col = 0; col < 3; col++) {
            put(grid, 1, 0, col);
        }
        grid[0][1].setMagic(Cell.MagicType.MAGIC_COL);
        BoardLogic.findClearItems(grid, 3, 3, null, null);
        assertEquals(Cell.MagicType.MAGIC_COL_ANI, grid[0][1].getMagic());
        // The MAGIC_COL jewel at (0, 1) also takes the rest of column 1, (1, 1) and (2, 1), and
        // its magic moves on to the animating MAGIC_COL_ANI.
        assertStatus(Cell.JewelStatus.JEWEL_WAIT_REMOVE, grid, 0, 0, 0, 1, 0, 2, 1, 1, 2, 1);
        assertStatus(Cell.JewelStatus.JEWEL_STATIC, grid, 1, 0, 2, 2);

        grid = filler(3, 3);
        for (int row = 0; row < 3; row++) {
            put(grid, 1, row, 1);
        }
        grid[2][1].setMagic(Cell.MagicType.MAGIC_ROW);
        BoardLogic.findClearItems(grid, 3, 3, null, null);
        // A MAGIC_ROW jewel at (2, 1) in a column line clears the rest of row 2, while cells off
        // both row 2 and column 1 stay.
        assertStatus(Cell.JewelStatus.JEWEL_WAIT_REMOVE, grid, 2, 0, 2, 2, 0, 1);
        assertStatus(Cell.JewelStatus.JEWEL_STATIC, grid, 0, 0, 1, 2);

        grid = filler(3, 3);
        for (int row = 0; row < 3; row++) {
            put(grid, 1, row, 1);
        }
        // Every cell of a 3x3 board touches the centre, so MAGIC_AROUND at (1, 1) takes all nine.
        grid[1][1].setMagic(Cell.MagicType.MAGIC_AROUND);
        BoardLogic.findClearItems(grid, 3, 3, null, null);
        for (Cell[] row : grid) {
            for (Cell cell : row) {
                assertEquals(Cell.JewelStatus.JEWEL_WAIT_REMOVE, cell.getStatus());
            }
        }
    }

    /**
     * One column, bottom first; statuses are set after filler, which leaves every cell static.
     */
    private static Cell[][] column(Cell.JewelStatus... statuses) {
        Cell[][] grid = filler(statuses.length, 1);
        for (int row = 0; row < statuses.length; row++) {
            grid[row][0].setStatus(statuses[row]);
        }
        return grid;
    }

    @Test
    public void dropColumnsMovesJewelsDownPastRefilledCellsButNotFrozenOrBusyOnes() {
        Cell.JewelStatus S = Cell.JewelStatus.JEWEL_STATIC, C = Cell.JewelStatus.JEWEL_COMBINE;
        Cell[][] grid = column(S, C, S, S);
        Cell refilled = grid[1][0], b = grid[2][0], c = grid[3][0];
        // The fourth argument is the status that marks cells being refilled, here the
        // JEWEL_COMBINE cell at row 1; everything above it moves down one, and it goes to the top
        // with its row set to 3.
        assertTrue(BoardLogic.dropColumns(grid, 4, 1, C));
        assertSame(b, grid[1][0]);
        assertSame(c, grid[2][0]);
        assertSame(refilled, grid[3][0]);
        assertEquals(3, refilled.getRow());
        assertStatus(Cell.JewelStatus.JEWEL_WAIT_FALL, grid, 1, 0, 2, 0, 3, 0);
        assertStatus(S, grid, 0, 0);

        // A JEWEL_DONT_MOVE cell keeps its place, and the jewel above it drops past it into row 1.
        grid = column(S, C, Cell.JewelStatus.JEWEL_DONT_MOVE, S);
        Cell frozen = grid[2][0];
        refilled = grid[1][0];
        c = grid[3][0];
        BoardLogic.dropColumns(grid, 4, 1, C);
        assertSame(c, grid[1][0]);
        assertSame(frozen, grid[2][0]);
        assertSame(refilled, grid[3][0]);

        grid = column(S, C, Cell.JewelStatus.JEWEL_HIDE, S);
        refilled = grid[1][0];
        // A JEWEL_HIDE cell above the refilled one stops the drop: nothing moves, false is
        // returned and the refilled cell is put in JEWEL_COMBINE_SUSPEND.
        assertFalse(BoardLogic.dropColumns(grid, 4, 1, C));
        assertSame(refilled, grid[1][0]);
        assertEquals(Cell.JewelStatus.JEWEL_COMBINE_SUSPEND, refilled.getStatus());
    }
}
