/*
 * Lets the Tween Engine read and write a Cell's alpha or position, chosen by the tween type code.
 * getValues fills the array and returns how many values it wrote: 1 for alpha, 2 for the position
 * types, -1 for any other type. setValues writes those values back, but type 4 writes nothing and
 * type 7 only moves a cell waiting in a swap status.
 */
package com.pribenia.egyptjewels.core;

import aurelienribon.tweenengine.TweenAccessor;

public class CellTweenAccessor implements TweenAccessor {
    public CellTweenAccessor() {
    }

    @Override
    public final int getValues(Object target, int type, float[] values) {
        // Starts at one value; the position cases raise it to 2, which tells the engine how many
        // array slots it tweens.
        int returnValues = 1;
        Cell cell = (Cell) target;
        switch (type) {
            case 6: // alpha
                values[0] = cell.getColor().a;
                break;

            case 3:
            case 4:
            case 7:
            case 33:
                values[0] = cell.getX();
                values[1] = cell.getY();
                returnValues = 2;
                break;
            // Unknown types return -1, and the assertion fires only when assertions are enabled.
            default:
                returnValues = -1;
                assert false;
        }

        return returnValues;
    }

    @Override
    public final void setValues(Object target, int type, float[] values) {
        Cell cell = (Cell) target;
        switch (type) {
            case 6: // alpha
                cell.getColor().a = values[0];
                break;
            // Type 4 is read like a position but never written, so a tween of this type leaves the
            // cell where it is.
            case 4:
                break;
            case 3:
                cell.setPosition(values[0], values[1]);
                break;
            case 33: // falling: the status is queried but the position is always applied
                cell.hasStatus(Cell.JewelStatus.JEWEL_WAIT_FALL);
                cell.setPosition(values[0], values[1]);
                break;
            case 7: // swapping
                // The cell moves only while it has either swap-wait status; otherwise the tween
                // runs without changing the position.
                if (cell.hasStatus(Cell.JewelStatus.JEWEL_WAIT_SWAP) || cell.hasStatus(Cell.JewelStatus.JEWEL_WAIT_SWAP_SECOND)) {
                    cell.setPosition(values[0], values[1]);
                }
                break;
            default:
                assert false;
        }

    }
}
