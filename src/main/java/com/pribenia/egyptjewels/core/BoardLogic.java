/*
 * Holds the static rules of the match-three board: a grid of Cell references indexed [row][col],
 * where each cell also stores its own row and column. findClearItems scans for runs of three or
 * more same-kind jewels and groups runs that cross. It fires any row, column or around magic they
 * touch, and marks their cells to be removed, folded into one cell or turned into a new magic
 * jewel. dropColumns moves cells into freed slots, findPossibleSwap looks for a move that would
 * make a run, and pickRandomJewel marks one cell for random removal. Every method changes the
 * passed grid and cells in place, and findClearItems reuses the shared clearItems list on every
 * call.
 */
package com.pribenia.egyptjewels.core;

import java.util.ArrayList;
import java.util.Random;

public final class BoardLogic
{
    /**
     * Three cells form a run when all three are swappable and share one kind; only the first
     * cell's isJewel is tested.
     */
    private static boolean isSameKindTriple(final Cell firstCell, final Cell secondCell, final Cell thirdCell)
    {
        return firstCell.isSwappable() && secondCell.isSwappable() && thirdCell.isSwappable() && firstCell.getKind() == secondCell.getKind() && secondCell.getKind() == thirdCell.getKind() && firstCell.isJewel();
    }

    /**
     * Pair form of the same test; again only the first cell is tested for being a jewel, so
     * argument order matters.
     */
    private static boolean isSameKindPair(final Cell firstCell, final Cell secondCell)
    {
        return firstCell.isSwappable() && secondCell.isSwappable() && firstCell.getKind() == secondCell.getKind() && firstCell.isJewel();
    }

    private static boolean isDifferentPosition(final Cell cell, final Cell otherCell)
    {
        return cell.getRow() != otherCell.getRow() || cell.getCol() != otherCell.getCol();
    }

    /**
     * Swaps two cells in both the grid and their stored positions. The grid writes must come
     * before setGridPosition, because the second write reads firstCell.getRow() and getCol(),
     * which still have to hold firstCell's old slot. The old positions are saved up front for the
     * two setGridPosition calls.
     */
    static void swapCells(final Cell[][] grid, final Cell firstCell, final Cell secondCell)
    {
        final int firstPreviousRow = firstCell.getRow();
        final int firstPreviousCol = firstCell.getCol();
        final int secondPreviousRow = secondCell.getRow();
        final int secondPreviousCol = secondCell.getCol();
        grid[secondCell.getRow()][secondCell.getCol()] = firstCell;
        grid[firstCell.getRow()][firstCell.getCol()] = secondCell;
        firstCell.setGridPosition(secondPreviousRow, secondPreviousCol);
        secondCell.setGridPosition(firstPreviousRow, firstPreviousCol);
    }

    /**
     * Compacts each column after removals. Starting at the first cell carrying dropStatus, each
     * later non-frozen, interactable cell is moved to the next free slot (dropIndex), skipping
     * frozen slots, and is set to JEWEL_WAIT_FALL. Cells still carrying dropStatus are then packed
     * after them and also set to fall, and any dropStatus cell left over in the column becomes
     * JEWEL_COMBINE_SUSPEND. Returns true if any cell was swapped or set to fall in the packing
     * pass.
     */
    static boolean dropColumns(final Cell[][] grid, final int rows, final int cols, final Cell.JewelStatus dropStatus)
    {
        boolean changed = false;
        for (int col = 0; col < cols; col++)
        {
            // first row holding a cell with the drop status, or the last row if there is none
            int dropIndex = -1;
            // The for update advances dropIndex on every row that doesn't match, so it trails row
            // by one, and the ++ before break brings it level. With rows = 5 and the first marked
            // cell at row 2 it ends at 2; with no marked cell it ends at rows - 1 = 4.
            for (int row = 0; row < rows; row++, dropIndex++)
            {
                if (grid[row][col].hasStatus(dropStatus))
                {
                    ++dropIndex;
                    break;
                }
            }
            // dropIndex stays -1 only when rows is 0.
            if (dropIndex != -1)
            {
                for (int row = dropIndex; row < rows; row++)
                {
                    final Cell cell = grid[row][col];
                    // A busy cell stops work on this column: dropIndex is set to rows, so the
                    // packing loop below does nothing, though the suspend pass still runs.
                    if (cell.isBusy())
                    {
                        dropIndex = rows;
                        break;
                    }
                    // Frozen and non-interactable cells keep their slot and don't advance
                    // dropIndex.
                    if (cell.isFrozen() || !cell.isInteractable())
                    {
                        continue;
                    }
                    // A cell already sitting in the next free slot stays put and the slot moves
                    // on.
                    if (cell.getRow() == dropIndex)
                    {
                        ++dropIndex;
                    }
                    else
                    {
                        // Frozen cells hold their slots, so the target slot skips past them before
                        // the swap; the cell that was in the target slot ends up at this cell's
                        // old row.
                        while (dropIndex < rows && grid[dropIndex][col].isFrozen())
                        {
                            dropIndex++;
                        }
                        swapCells(grid, cell, grid[dropIndex][col]);
                        cell.setStatus(Cell.JewelStatus.JEWEL_WAIT_FALL);
                        changed = true;
                        ++dropIndex;
                    }
                }
                // Packs the cells that still carry dropStatus, starting from the first slot not
                // used above, and sets each of them to fall; a busy cell ends this pass too.
                for (int row = dropIndex; row < rows; row++)
                {
                    final Cell cell = grid[row][col];
                    if (cell.isBusy())
                    {
                        break;
                    }
                    if (!cell.isFrozen() && cell.hasStatus(dropStatus))
                    {
                        cell.setStatus(Cell.JewelStatus.JEWEL_WAIT_FALL);
                        if (cell.getRow() == dropIndex)
                        {
                            changed = true;
                            ++dropIndex;
                        }
                        else
                        {
                            while (dropIndex < rows && grid[dropIndex][col].isFrozen())
                            {
                                dropIndex++;
                            }
                            swapCells(grid, cell, grid[dropIndex][col]);
                            changed = true;
                            ++dropIndex;
                        }
                    }
                }
                // Any dropStatus cell not reached above, such as one past a busy cell or a frozen
                // one, is parked as JEWEL_COMBINE_SUSPEND.
                for (int row = 0; row < rows; row++)
                {
                    final Cell cell = grid[row][col];
                    if (cell.hasStatus(dropStatus))
                    {
                        cell.setStatus(Cell.JewelStatus.JEWEL_COMBINE_SUSPEND);
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Shared result list: findClearItems clears and refills this same list on each call and
     * returns it, so a caller's list is overwritten by the next call.
     */
    static ArrayList<ClearItem> clearItems = new ArrayList<>();

    /**
     * Applies a group's outcome to one cell of a run; callers pass the group root. For a marked
     * group, the cell at the root's shift position (shiftX as row, shiftY as column) gets the
     * magic chosen by the run shape. Other static cells are removed if the group was killed and
     * otherwise set to fold toward that position. For an unmarked group, each static cell is
     * marked for removal with its position saved.
     */
    private static void applyClearItem(final Cell cell, final ClearItem clearItem)
    {
        if (clearItem.isGroupMarked())
        {
            if (cell.getRow() == clearItem.getShiftX() && cell.getCol() == clearItem.getShiftY())
            {
                if (clearItem.getShape() == ClearItem.ItemShape.SINGLE_ROW_LINE)
                {
                    cell.setMagic(Cell.MagicType.MAGIC_ROW);
                }
                else if (clearItem.getShape() == ClearItem.ItemShape.SINGLE_COL_LINE)
                {
                    cell.setMagic(Cell.MagicType.MAGIC_COL);
                }
                else if (clearItem.getShape() == ClearItem.ItemShape.SINGLE_ROW_COL_FOUR)
                {
                    cell.setMagic(Cell.MagicType.MAGIC_AROUND);
                }
                else if (clearItem.getShape() == ClearItem.ItemShape.SINGLE_ROW_COL_FIVE)
                {
                    cell.setMagic(Cell.MagicType.MAGIC_RANDOM);
                }
            }
            else if (!clearItem.isAlive() && cell.isStaticJewel())
            {
                cell.setStatus(Cell.JewelStatus.JEWEL_WAIT_REMOVE)
                    .saveGridPosition();
            }
            else if (cell.isStaticJewel())
            {
                cell.setStatus(Cell.JewelStatus.JEWEL_WAIT_FOLD);
                cell.setTarget(clearItem.getShiftX(), clearItem.getShiftY());
            }
        }
        else if (cell.isStaticJewel())
        {
            cell.setStatus(Cell.JewelStatus.JEWEL_WAIT_REMOVE)
                .saveGridPosition();
        }
    }

    /**
     * Looks at the four neighbours of localCell, in the order right, left, row + 1, row - 1, for a
     * jewel of matchedCell's kind that could be swapped into localCell's slot. matchedCell itself
     * is excluded because it already sits next to that slot. The first hit's row and column go
     * into swapTarget[0] and [1]. A frozen localCell can't be filled, so it yields false.
     */
    private static boolean findSwapCandidate(final Cell[][] grid, final int rows, final int cols, final Cell localCell, final Cell matchedCell, final int[] swapTarget)
    {
        boolean found = false;
        if (!localCell.isFrozen())
        {
            final int row = localCell.getRow();
            final int col = localCell.getCol();
            if ((col + 1) < cols && isSameKindPair(grid[row][col + 1], matchedCell) && isDifferentPosition(grid[row][col + 1], matchedCell))
            {
                swapTarget[0] = row;
                swapTarget[1] = col + 1;
                found = true;
            }
            else if ((col - 1) >= 0 && isSameKindPair(grid[row][col - 1], matchedCell) && isDifferentPosition(grid[row][col - 1], matchedCell))
            {
                swapTarget[0] = row;
                swapTarget[1] = col - 1;
                found = true;
            }
            else if ((row + 1) < rows && isSameKindPair(grid[row + 1][col], matchedCell) && isDifferentPosition(grid[row + 1][col], matchedCell))
            {
                swapTarget[0] = row + 1;
                swapTarget[1] = col;
                found = true;
            }
            else if ((row - 1) >= 0 && isSameKindPair(grid[row - 1][col], matchedCell) && isDifferentPosition(grid[row - 1][col], matchedCell))
            {
                swapTarget[0] = row - 1;
                swapTarget[1] = col;
                found = true;
            }
        }
        return found;
    }

    /**
     * Fires one cell during a chain: a static jewel is marked for removal with its position saved,
     * and around, row or column magic spreads to the neighbours, row or column. Other magic, such
     * as MAGIC_RANDOM, only gets the removal mark. The magic is switched to its _ANI form before
     * spreading, so when the chain reaches this cell again its magic no longer matches and it
     * doesn't fire twice.
     */
    private static void activateMagic(final Cell[][] grid, final int rows, final int cols, final Cell localCell)
    {
        if (localCell.isStaticJewel())
        {
            localCell.setStatus(Cell.JewelStatus.JEWEL_WAIT_REMOVE)
                .saveGridPosition();
            if (localCell.getMagic() == Cell.MagicType.MAGIC_AROUND)
            {
                localCell.setMagic(Cell.MagicType.MAGIC_AROUND_ANI);
                activateAroundMagic(grid, rows, cols, localCell);
            }
            else if (localCell.getMagic() == Cell.MagicType.MAGIC_ROW)
            {
                localCell.setMagic(Cell.MagicType.MAGIC_ROW_ANI);
                activateRow(grid, localCell.getRow(), rows, cols);
            }
            else if (localCell.getMagic() == Cell.MagicType.MAGIC_COL)
            {
                localCell.setMagic(Cell.MagicType.MAGIC_COL_ANI);
                activateColumn(grid, localCell.getCol(), rows, cols);
            }
        }
    }

    /**
     * Fires up to eight in-bounds neighbours: the four edge neighbours first, then the four
     * diagonals.
     */
    private static void activateAroundMagic(final Cell[][] grid, final int rows, final int cols, final Cell localCell)
    {
        final int row = localCell.getRow();
        final int col = localCell.getCol();
        if ((col + 1) < cols)
        {
            activateMagic(grid, rows, cols, grid[row][col + 1]);
        }
        if ((col - 1) >= 0)
        {
            activateMagic(grid, rows, cols, grid[row][col - 1]);
        }
        if ((row + 1) < rows)
        {
            activateMagic(grid, rows, cols, grid[row + 1][col]);
        }
        if ((row - 1) >= 0)
        {
            activateMagic(grid, rows, cols, grid[row - 1][col]);
        }
        if ((row + 1) < rows && (col - 1) >= 0)
        {
            activateMagic(grid, rows, cols, grid[row + 1][col - 1]);
        }
        if ((row + 1) < rows && (col + 1) < cols)
        {
            activateMagic(grid, rows, cols, grid[row + 1][col + 1]);
        }
        if ((row - 1) >= 0 && (col - 1) >= 0)
        {
            activateMagic(grid, rows, cols, grid[row - 1][col - 1]);
        }
        if ((row - 1) >= 0 && (col + 1) < cols)
        {
            activateMagic(grid, rows, cols, grid[row - 1][col + 1]);
        }
    }

    /**
     * Searches for a hint move, rows first and then columns, and stops at the first one found. It
     * writes into swapTarget the row and column of the cell to move; that cell sits next to the
     * slot it would fill to complete a run of three. Returns false, leaving swapTarget untouched,
     * when no such move exists.
     */
    static boolean findPossibleSwap(final Cell[][] grid, final int rows, final int cols, final int[] swapTarget)
    {
        for (int row = 0; row < rows; row++)
        {
            for (int col = 0; col < cols; col++)
            {
                // A matching pair at col and col + 1 becomes three if the slot before (col - 1) or
                // after (col + 2) is filled, so those slots' neighbours are searched. Example: a
                // pair at columns 3 and 4 checks around (row, 2) and then (row, 5).
                if ((col + 1) < cols && isSameKindPair(grid[row][col], grid[row][col + 1]))
                {
                    if ((col - 1) >= 0 && findSwapCandidate(grid, rows, cols, grid[row][col - 1], grid[row][col], swapTarget))
                    {
                        return true;
                    }
                    if ((col + 2) < cols && findSwapCandidate(grid, rows, cols, grid[row][col + 2], grid[row][col + 1], swapTarget))
                    {
                        return true;
                    }
                }
                // Split pattern with a gap between two matches: a matching jewel at row - 1 or row
                // + 1 of the unfrozen middle column could be swapped into it.
                if ((col + 2) < cols && isSameKindPair(grid[row][col], grid[row][col + 2]) && !grid[row][col + 1].isFrozen())
                {
                    if ((row - 1) >= 0 && isSameKindPair(grid[row][col], grid[row - 1][col + 1]))
                    {
                        swapTarget[0] = row - 1;
                        swapTarget[1] = col + 1;
                        return true;
                    }
                    if ((row + 1) < rows && isSameKindPair(grid[row][col], grid[row + 1][col + 1]))
                    {
                        swapTarget[0] = row + 1;
                        swapTarget[1] = col + 1;
                        return true;
                    }
                }
            }
        }
        for (int col = 0; col < cols; col++)
        {
            for (int row = 0; row < rows; row++)
            {
                // Same pair test down the column: the gap slots are row + 2 (matched against row +
                // 1) and row - 1 (matched against row).
                if ((row + 1) < rows && isSameKindPair(grid[row][col], grid[row + 1][col]))
                {
                    if ((row + 2) < rows && findSwapCandidate(grid, rows, cols, grid[row + 2][col], grid[row + 1][col], swapTarget))
                    {
                        return true;
                    }
                    if ((row - 1) >= 0 && findSwapCandidate(grid, rows, cols, grid[row - 1][col], grid[row][col], swapTarget))
                    {
                        return true;
                    }
                }
                // Vertical split pattern: the middle slot at row + 1 is filled from column col - 1
                // or col + 1.
                if ((row + 2) < rows && isSameKindPair(grid[row][col], grid[row + 2][col]) && !grid[row + 1][col].isFrozen())
                {
                    if ((row + 1) < rows && (col - 1) >= 0 && isSameKindPair(grid[row][col], grid[row + 1][col - 1]))
                    {
                        swapTarget[0] = row + 1;
                        swapTarget[1] = col - 1;
                        return true;
                    }
                    if ((row + 1) < rows && (col + 1) < cols && !grid[row + 1][col + 1].isFrozen() && isSameKindPair(grid[row][col], grid[row + 1][col + 1]))
                    {
                        swapTarget[0] = row + 1;
                        swapTarget[1] = col + 1;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fires every cell of one row through activateMagic, so magic jewels in that row chain on.
     */
    private static void activateRow(final Cell[][] grid, final int row, final int rows, final int cols)
    {
        for (int i = 0; i < cols; i++)
        {
            activateMagic(grid, rows, cols, grid[row][i]);
        }
    }

    /**
     * Shared by all pickRandomJewel calls.
     */
    private static Random random = new Random();

    private static int boardSize = 10;

    /**
     * Picks a uniformly random swappable cell by redrawing row and column until one passes, so the
     * grid must hold at least one swappable cell or the loop doesn't end. The chosen cell is
     * marked JEWEL_WAIT_RANDOM_REMOVE with its position saved, and returned.
     */
    static Cell pickRandomJewel(final Cell[][] grid, final int rows, final int cols)
    {
        int row;
        int col;
        do
        {
            row = random.nextInt(rows);
            col = random.nextInt(cols);
        } while (!grid[row][col].isSwappable());
        grid[row][col].setStatus(Cell.JewelStatus.JEWEL_WAIT_RANDOM_REMOVE)
            .saveGridPosition();
        return grid[row][col];
    }

    /**
     * Column counterpart of activateRow.
     */
    private static void activateColumn(final Cell[][] grid, final int col, final int rows, final int cols)
    {
        for (int i = 0; i < rows; i++)
        {
            activateMagic(grid, rows, cols, grid[i][col]);
        }
    }

    /**
     * Sets where a run longer than three places its magic, at most once per item; consumed or
     * already marked items are skipped. The run's copy of localCell wins, then matchedCell. When
     * both are null, the item is marked and killed with corner (minX, minY) as its position, so
     * applyClearItem removes its other cells instead of folding them. If a cell is given but
     * neither lies in the run, the item stays unmarked.
     */
    private static void adjustClearItem(final ClearItem item, final Cell localCell, final Cell matchedCell)
    {
        if (!item.isConsumed() && !item.isMarked() && item.getLength() > 3)
        {
            if (localCell != null && item.containsCell(localCell))
            {
                item.mark();
                item.shiftX = localCell.getRow();
                item.shiftY = localCell.getCol();
            }
            else if (matchedCell != null && item.containsCell(matchedCell))
            {
                item.mark();
                item.shiftX = matchedCell.getRow();
                item.shiftY = matchedCell.getCol();
            }
            else if (localCell == matchedCell && localCell == null)
            {
                item.mark();
                item.kill();
                item.shiftX = item.minX;
                item.shiftY = item.minY;
            }
        }
    }

    /**
     * Finds every run of three or more same-kind jewels after localCell was swapped with
     * matchedCell (either may be null). It groups runs of one kind that overlap, fires any row,
     * column or around magic lying on a run, and sets each run cell's status through
     * applyClearItem. Returns the shared clearItems list, empty when nothing matches.
     */
    static ArrayList<ClearItem> findClearItems(final Cell[][] grid, final int rows, final int cols, final Cell localCell, final Cell matchedCell)
    {
        clearItems.clear();
        ClearItem lastItem;
        for (int row = 0; row < rows; row++)
        {
            lastItem = null;
            // Slides a window of three along the row; consecutive matching windows extend one
            // item. Example: five equal jewels at columns 0 to 4 match at windows 0, 1 and 2,
            // giving one item started at column 0 and lengthened twice.
            for (int col = 0; col < cols - 2; col++)
            {
                if (isSameKindTriple(grid[row][col], grid[row][col + 1], grid[row][col + 2]))
                {
                    if (lastItem == null)
                    {
                        lastItem = new ClearItem(true, row, col, grid[row][col].getKind());
                        clearItems.add(lastItem);
                    }
                    else
                    {
                        lastItem.incrementLength();
                    }
                }
                else
                {
                    // Any break resets lastItem, so a later run in the same row starts a new item.
                    lastItem = null;
                }
            }
        }
        for (int col = 0; col < cols; col++)
        {
            lastItem = null;
            // Same scan down each column; these items pass false as the first constructor
            // argument, where row items pass true.
            for (int row = 0; row < rows - 2; row++)
            {
                if (isSameKindTriple(grid[row][col], grid[row + 1][col], grid[row + 2][col]))
                {
                    if (lastItem == null)
                    {
                        lastItem = new ClearItem(false, row, col, grid[row][col].getKind());
                        clearItems.add(lastItem);
                    }
                    else
                    {
                        lastItem.incrementLength();
                    }
                }
                else
                {
                    lastItem = null;
                }
            }
        }
        for (final ClearItem item : clearItems)
        {
            item.updateShape();
        }
        // isRow is true unless both swapped cells are given and lie in the same row; it is passed
        // to setLineShape on each merge.
        final boolean isRow = localCell == null || matchedCell == null || localCell.getRow() != matchedCell.getRow();
        int groupCounter = 0;
        // Items with group == -1 are not grouped yet. Each one becomes the root of group
        // groupCounter - 1 (0, 1, 2, ...). It takes in ungrouped items of the same kind whose
        // ranges overlap it on both axes.
        for (final ClearItem firstItem : clearItems)
        {
            if (firstItem.group == -1)
            {
                // The root is adjusted before any merge, so a lone run longer than three still
                // gets a magic position.
                adjustClearItem(firstItem, localCell, matchedCell);
                firstItem.setParent(firstItem);
                ++groupCounter;
                firstItem.group = groupCounter - 1;
                for (final ClearItem secondItem : clearItems)
                {
                    if (!secondItem.equals(firstItem) && secondItem.kind == firstItem.kind && secondItem.group == -1)
                    {
                        // Closed-range overlap on the stored min and max values: true when an
                        // endpoint of either item lies inside the other's range. Example: ranges
                        // 2..4 and 4..6 meet at 4, while 2..3 and 5..6 don't; both axes must
                        // overlap to merge.
                        final boolean xIntersects = ((secondItem.minX >= firstItem.minX && secondItem.minX <= firstItem.maxX) || (secondItem.maxX >= firstItem.minX && secondItem.maxX <= firstItem.maxX)) ? true : (firstItem.minX >= secondItem.minX && firstItem.minX <= secondItem.maxX) || (firstItem.maxX >= secondItem.minX && firstItem.maxX <= secondItem.maxX);
                        final boolean yIntersects = ((secondItem.minY >= firstItem.minY && secondItem.minY <= firstItem.maxY) || (secondItem.maxY >= firstItem.minY && secondItem.maxY <= firstItem.maxY)) ? true : (firstItem.minY >= secondItem.minY && firstItem.minY <= secondItem.maxY) || (firstItem.maxY >= secondItem.minY && firstItem.maxY <= secondItem.maxY);
                        if (xIntersects && yIntersects)
                        {
                            secondItem.group = firstItem.group;
                            // The parent link is what applyClearItem later follows, so every cell
                            // of this run takes the root's outcome.
                            secondItem.setParent(firstItem);
                            firstItem.setLineShape(isRow);
                            firstItem.merge(secondItem);
                            // Adjusted again after the merge, since a root that was too short, or
                            // held neither swapped cell, may now qualify.
                            adjustClearItem(firstItem, localCell, matchedCell);
                        }
                    }
                }
            }
        }
        // Magic pass: each cell on a run that holds row, column or around magic fires it, and that
        // run's item is marked consumed. Row runs walk row minX from column minY up to, but not
        // including, maxY; other runs walk column minY over rows minX up to maxX.
        if (!clearItems.isEmpty())
        {
            for (final ClearItem item : clearItems)
            {
                if (item.isSingleRow())
                {
                    for (int col = item.minY; col < item.maxY; col++)
                    {
                        final Cell cell = grid[item.minX][col];
                        if (cell.getMagic() == Cell.MagicType.MAGIC_ROW)
                        {
                            cell.setMagic(Cell.MagicType.MAGIC_ROW_ANI);
                            activateRow(grid, item.minX, rows, cols);
                            item.setConsumed();
                        }
                        else if (cell.getMagic() == Cell.MagicType.MAGIC_COL)
                        {
                            cell.setMagic(Cell.MagicType.MAGIC_COL_ANI);
                            activateColumn(grid, col, rows, cols);
                            item.setConsumed();
                        }
                        else if (cell.getMagic() == Cell.MagicType.MAGIC_AROUND)
                        {
                            cell.setMagic(Cell.MagicType.MAGIC_AROUND_ANI);
                            activateAroundMagic(grid, rows, cols, cell);
                            item.setConsumed();
                        }
                    }
                }
                if (!item.isSingleRow())
                {
                    for (int row = item.minX; row < item.maxX; row++)
                    {
                        final Cell cell = grid[row][item.minY];
                        if (cell.getMagic() == Cell.MagicType.MAGIC_ROW)
                        {
                            cell.setMagic(Cell.MagicType.MAGIC_ROW_ANI);
                            activateRow(grid, row, rows, cols);
                            item.setConsumed();
                        }
                        else if (cell.getMagic() == Cell.MagicType.MAGIC_COL)
                        {
                            cell.setMagic(Cell.MagicType.MAGIC_COL_ANI);
                            activateColumn(grid, item.minY, rows, cols);
                            item.setConsumed();
                        }
                        else if (cell.getMagic() == Cell.MagicType.MAGIC_AROUND)
                        {
                            cell.setMagic(Cell.MagicType.MAGIC_AROUND_ANI);
                            activateAroundMagic(grid, rows, cols, cell);
                            item.setConsumed();
                        }
                    }
                }
            }
            // Status pass over the same cells: each is given its group root, so all runs of one
            // group fold toward one shared position.
            for (final ClearItem item : clearItems)
            {
                if (item.isSingleRow())
                {
                    for (int i = item.minY; i < item.maxY; i++)
                    {
                        applyClearItem(grid[item.minX][i],
                                       item.getParent());
                    }
                    continue;
                }
                if (!item.isSingleRow())
                {
                    for (int i = item.minX; i < item.maxX; i++)
                    {
                        applyClearItem(grid[i][item.minY],
                                       item.getParent());
                    }
                }
            }
        }
        return clearItems;
    }
}
