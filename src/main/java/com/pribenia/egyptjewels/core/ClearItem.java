/*
 * Describes one run of same-kind cells on the board: either a row line (fixed minX) or a column
 * line (fixed minY), with its length and shape. A run starts at length 3 in the constructor and
 * grows through incrementLength or merge. updateShape then derives the end bound and span from the
 * start and length, and upgrades the shape for lengths 4 and 5+. Items can be linked under a
 * parent, and isGroupMarked and getShiftX/Y fall back to the parent's mark and shift when the item
 * itself is not marked.
 */
package com.pribenia.egyptjewels.core;

public final  class ClearItem {

    public enum ItemShape {
        SINGLE_ROW_LINE, SINGLE_COL_LINE,
        T_L_I_ROW, T_L_I_COL,
        SINGLE_ROW_COL_FIVE, SINGLE_ROW_COL_FOUR, SINGLE_THREE
    }
    public int kind = 0;
    /**
     * The span along the line's axis starts at -1; updateShape sets it and merge widens it.
     */
    private int spanStart = -1;

    private int spanEnd = -1;

    public int minX = -1;
    public int maxX = -1;

    public int minY = -1;
    public int maxY = -1;

    public int group = -1;

    private int length = 0;
    private ClearItem parent;
    public int shiftX = 0;
    public int shiftY = 0;

    private boolean marked = false;

    private boolean consumed = false;
    private boolean alive = true;

    private ItemShape shape = ItemShape.SINGLE_THREE;

    public ItemShape getShape() {
        return shape;
    }

    /**
     * For a row, index fixes minX and start becomes minY; for a column, index becomes minX and
     * start fixes minY and maxY. The far end stays -1 until updateShape runs.
     */
    public ClearItem(boolean row, int index, int start, int kind) {

        if (row) {
            minX = maxX = index;
            minY = start;
            length = 3;

        } else {
            minX = index;
            minY = maxY = start;
            length = 3;

        }
        this.kind = kind;
        alive = true;
        marked = false;
    }

    /**
     * An unconsumed item counts as marked if it or its direct parent is marked; a consumed item
     * always answers false.
     */
    public boolean isGroupMarked() {
        if (!consumed) {
            if (marked) {
                return true;
            }

            if (parent != null) {
                return parent.marked;
            }
        }
        return false;
    }

    public int getShiftX() {
        if (marked) {
            return shiftX;
        }
        // An item that is unmarked and has no parent gets a shift of 0.
        return parent != null ? parent.shiftX : 0;
    }

    public int getShiftY() {
        if (marked) {
            return shiftY;
        }
        return parent != null ? parent.shiftY : 0;
    }

    /**
     * Only a row line, with equal non-negative X bounds, returns true; a column line with equal Y
     * bounds also ends in false.
     */
    public boolean isSingleRow() {
        if (minX == maxX && minX >= 0) {
            return true;
        }
        if (minY == maxY && minY >= 0) {
            // a column line is not reported here
        }
        return false;
    }

    public void updateShape() {

        // Example: a row item with minX=2, minY=4 and length 3 gets maxY=7 and span 4..7, one past
        // its last cell in column 6.
        if (minX == maxX && minX >= 0) {
            maxY = minY + length;
            spanStart = minY;
            spanEnd = maxY;
        }

        if (minY == maxY && minY >= 0) {
            maxX = minX + length;
            spanStart = minX;
            spanEnd = maxX;
        }

        // Length 3 keeps the earlier shape, either SINGLE_THREE or a line shape; lengths 4 and 5+
        // replace it.
        if (length == 4) {
            shape = ItemShape.SINGLE_ROW_COL_FOUR;
        }
        if (length >= 5) {
            shape = ItemShape.SINGLE_ROW_COL_FIVE;
        }
    }

    public int getLength() {
        return length;
    }

    /**
     * The X bounds are compared with the row and the Y bounds with the column. The run's end (maxY
     * of a row, maxX of a column) is one past its last cell.
     */
    public boolean containsCell(Cell cell) {
        // Example: a row item with minX=2, minY=4 and maxY=7 contains the row-2 cells in columns
        // 4, 5 and 6. updateShape must run first, since maxY or maxX is still -1 before that.
        return cell.getRow() >= minX && cell.getCol() >= minY && (isSingleRow() ? cell.getRow() == minX && cell.getCol() < maxY : cell.getCol() == minY && cell.getRow() < maxX);
    }

    public boolean isMarked() {
        return marked;
    }


    public boolean isAlive() {
        return alive;
    }

    public void mark() {
        marked = true;
    }

    public void kill() {
        alive = false;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed() {
        consumed = true;
    }

    /**
     * Only length and span change here; a later updateShape recomputes the end bound from this
     * item's start and the summed length, and overwrites the span.
     */
    public void merge(ClearItem item) {
        length += item.length;

        if (item.spanStart < spanStart) {
            spanStart = item.spanStart;
        }
        if (item.spanEnd > spanEnd) {
            spanEnd = item.spanEnd;
        }
    }

    public void incrementLength() {
        length += 1;
    }

    public void setParent(ClearItem parent) {
        this.parent = parent;
    }

    public ClearItem getParent() {
        return parent;
    }


    /**
     * A later updateShape with length 4 or more replaces the line shape set here.
     */
    public void setLineShape(boolean column) {

        if (!column) {
            shape = ItemShape.SINGLE_ROW_LINE;
        } else {
            shape = ItemShape.SINGLE_COL_LINE;
        }

    }

}
