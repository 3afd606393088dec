/*
 * Represents one board cell as a scene2d actor. Its position is the centre of its sprites, and it
 * holds a kind index, a grid row and column, a JewelStatus and an optional MagicType overlay.
 * Board code moves it through statuses with setStatus and markWaitRemove and reads them back
 * through predicates such as isBusy, isInteractable and isSwappable. Every position change
 * re-centres the sprites, and selection starts a pulsing scale action that reaches the selected
 * sprite through the setScale overrides. draw picks its layers from the magic type, the selection
 * and the status.
 */
package com.pribenia.egyptjewels.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pribenia.egyptjewels.tool.SpriteUtils;

public class Cell extends Actor {
    /**
     * Shared by every cell whose kind is above 100, because updateSprites makes it that cell's
     * normal sprite. It must therefore be assigned before such a cell is built or dropped.
     */
    public static Sprite hiddenSprite;
    /**
     * getColor indexes this table directly by kind, so only kinds 0 through 9 have a colour; the
     * last three entries hold the same value.
     */
    private static final Color[] jewelColors = new Color[]{new Color(0.8862745f, 0.49803922f, 0.49803922f, 1.0f), new Color(0.52156866f, 0.22352941f, 0.35686275f, 1.0f), new Color(0.003921569f, 0.49019608f, 0.003921569f, 1.0f), new Color(0.92156863f, 0.0f, 0.003921569f, 1.0f), new Color(0.94509804f, 0.38039216f, 0.047058824f, 1.0f), new Color(0.03137255f, 0.61960787f, 0.03137255f, 1.0f), new Color(0.8980392f, 0.8666667f, 0.02745098f, 1.0f), new Color(0.87058824f, 0.25490198f, 0.19215687f, 1.0f), new Color(0.87058824f, 0.25490198f, 0.19215687f, 1.0f), new Color(0.87058824f, 0.25490198f, 0.19215687f, 1.0f)};
    BitmapFont font;
    private int col;
    private Callback callback;
    private JewelStatus status = JewelStatus.JEWEL_INIT;
    private MagicType magic = MagicType.MAGIC_NULL;
    private Sprite iceSprite;
    private Sprite rowSprite;
    private Sprite aroundSprite;
    private Sprite colSprite;
    private Sprite randomSprite;
    /**
     * Negative means no jewel (see isJewel), below 100 is an ordinary jewel and above 100 is
     * special. Exactly 100 is neither special nor swappable.
     */
    private int kind = -1;
    private float elapsed = 0.0f;
    private Sprite normalSprite;
    /**
     * Advanced only while the cell is selected: act steps it every 1/36 s and wraps it from 29
     * back to 0.
     */
    private int frame = 0;
    private float frameTime = 0.0f;
    private boolean highlighted = false;
    private boolean selected = false;
    private Sprite selectedSprite;
    /**
     * One angle is shared by whichever magic overlay is drawn and grows by 2 degrees per draw
     * call, so the spin speed follows the frame rate.
     */
    private float magicAngle = 0.0f;
    private int row;
    private int savedRow;
    private int savedCol;
    private int targetRow;
    private int targetCol;
    public boolean marked = false;

    public interface Callback {
    }

    public enum JewelStatus {
        JEWEL_INIT,
        JEWEL_DONT_MOVE,
        JEWEL_WAIT_FOLD,
        JEWEL_WAIT_REMOVE,
        JEWEL_WAIT_RANDOM_REMOVE,
        JEWEL_WAIT_FALL,
        JEWEL_WAIT_FALLING,
        JEWEL_FOLD,
        JEWEL_HIDE,
        JEWEL_COMBINE,
        JEWEL_COMBINE_SUSPEND,
        JEWEL_STATIC,
        JEWEL_WAIT_SWAP,
        JEWEL_WAIT_SWAP_FINISH,
        JEWEL_WAIT_SWAP_SECOND
    }

    public enum MagicType {
        MAGIC_NULL,
        MAGIC_ICE,
        MAGIC_ROW,
        MAGIC_COL,
        MAGIC_AROUND,
        MAGIC_RANDOM,
        MAGIC_ROW_ANI,
        MAGIC_COL_ANI,
        MAGIC_AROUND_ANI,
        MAGIC_RANDOM_ANI
    }

    public Cell(int kind, int row, int col, Sprite normalSprite, Sprite selectedSprite, Sprite rowSprite, Sprite aroundSprite, Sprite iceSprite, Sprite colSprite, Sprite randomSprite) {
        this.kind = kind;
        this.iceSprite = iceSprite;
        // Fixes the ice overlay at 70 by 70 whatever the size of the jewel sprite.
        iceSprite.setSize(70.0f, 70.0f);
        this.rowSprite = rowSprite;
        this.aroundSprite = aroundSprite;
        this.colSprite = colSprite;
        this.randomSprite = randomSprite;
        this.normalSprite = normalSprite;
        this.selectedSprite = selectedSprite;
        this.row = row;
        this.col = col;
        // The actor is still at its default position here, so the sprites are centred there until
        // the first position change.
        updateSprites();
    }

    private void updateSprites() {
        // kinds above 100 are special cells drawn with the shared hidden sprite
        if (this.kind > 100) {
            normalSprite = hiddenSprite;
        }
        // Centres only the normal and ice sprites; the selected sprite is centred by
        // positionChanged and setX.
        SpriteUtils.centerAt(this.normalSprite, getX(), getY());
        SpriteUtils.centerAt(this.iceSprite, getX(), getY());
    }

    @Override
    public final Color getColor() {
        // Callers must keep kind within 0 to 9, since the table has ten entries; -1 and special
        // kinds fall outside it.
        return jewelColors[this.kind];
    }

    private boolean isSpecial() {
        return this.kind > 100;
    }

    public final boolean isStaticJewel() {
        // Requires an ordinary kind below 100 as well as the static status, whereas isStatic
        // checks the status alone.
        return kind < 100 && status == JewelStatus.JEWEL_STATIC;
    }

    @Override
    public final void act(float delta) {
        // frameTime is reset to zero, not reduced, on each step. At a steady 60 fps, two deltas of
        // 1/60 s pass 1/36 s, so the frame advances every second call and the 30 frames cycle in 1
        // s.
        if (this.selected) {
            this.frameTime += delta;
            if (this.frameTime > 0.027777778f) {
                this.frameTime = 0.0f;
                this.frame++;
                if (this.frame >= 30) {
                    this.frame = 0;
                }
            }
        }
        this.elapsed += delta;
        if (isSpecial()) {
        }
        super.act(delta);
    }

    public final void setFont(BitmapFont font) {
        this.font = font;
    }

    public final Cell setStatus(JewelStatus status) {
        // A frozen JEWEL_DONT_MOVE cell ignores every new status here; of the methods shown, only
        // markWaitRemove can take it out of that state.
        if (this.status != JewelStatus.JEWEL_DONT_MOVE) {
            this.status = status;
        }
        return this;
    }

    public final Cell setStatusKeepFrozen(JewelStatus status) {
        if (this.status != JewelStatus.JEWEL_DONT_MOVE) {
            this.status = status;
        }
        return this;
    }

    public final boolean hasStatus(JewelStatus status) {
        return this.status == status;
    }

    public final Cell markWaitRemove() {
        // Bypasses the frozen guard, so even a JEWEL_DONT_MOVE cell becomes pending removal.
        this.status = JewelStatus.JEWEL_WAIT_REMOVE;
        return this;
    }

    public final boolean isWaitingToRemove() {
        return (this.status == JewelStatus.JEWEL_WAIT_REMOVE || this.status == JewelStatus.JEWEL_WAIT_FOLD) || this.status == JewelStatus.JEWEL_WAIT_RANDOM_REMOVE;
    }

    public final boolean isBusy() {
        // Busy covers the removal, fall, hide and fold statuses. The swap statuses are not busy,
        // and JEWEL_INIT, JEWEL_COMBINE, JEWEL_COMBINE_SUSPEND and JEWEL_DONT_MOVE are neither
        // busy nor interactable.
        return (((this.status == JewelStatus.JEWEL_WAIT_REMOVE || this.status == JewelStatus.JEWEL_WAIT_RANDOM_REMOVE) || this.status == JewelStatus.JEWEL_WAIT_FOLD) || this.status == JewelStatus.JEWEL_WAIT_FALL) || this.status == JewelStatus.JEWEL_WAIT_FALLING || this.status == JewelStatus.JEWEL_HIDE || this.status == JewelStatus.JEWEL_FOLD;
    }

    public final boolean isStatic() {
        return this.status == JewelStatus.JEWEL_STATIC;
    }

    public final boolean isSwappable() {
        // A cell can be swapped while static or after a finished swap, unless it carries the
        // random magic or its kind is 100 or more.
        return ((this.status == JewelStatus.JEWEL_STATIC || this.status == JewelStatus.JEWEL_WAIT_SWAP_FINISH) && this.magic != MagicType.MAGIC_RANDOM) && this.kind < 100;
    }

    public final int getKind() {
        return this.kind;
    }

    public final boolean isJewel() {
        return this.kind >= 0;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Hidden and frozen cells draw only a debug H, and only when highlighted. The return skips
        // the magic, jewel and ice layers.
        if (this.status == JewelStatus.JEWEL_HIDE || this.status == JewelStatus.JEWEL_DONT_MOVE) {
            if (this.highlighted) {
                this.font.draw(batch, "H", getX(), getY());
                return;
            }
            return;
        }
        if (isSpecial()) {
        }
        // Magic overlays are drawn before the jewel, so they sit beneath it.
        if (this.magic == MagicType.MAGIC_ROW) {
            this.magicAngle += 2.0f;
            SpriteUtils.centerAt(this.rowSprite, getX(), getY());
            this.rowSprite.setRotation(this.magicAngle);
            this.rowSprite.draw(batch);
        }
        if (this.magic == MagicType.MAGIC_AROUND) {
            this.magicAngle += 2.0f;
            SpriteUtils.centerAt(this.aroundSprite, getX(), getY());
            this.aroundSprite.setRotation(this.magicAngle);
            this.aroundSprite.draw(batch);
        }
        if (this.magic == MagicType.MAGIC_COL) {
            this.magicAngle += 2.0f;
            SpriteUtils.centerAt(this.colSprite, getX(), getY());
            this.colSprite.setRotation(this.magicAngle);
            this.colSprite.draw(batch);
        }
        if (this.magic == MagicType.MAGIC_RANDOM) {
            this.magicAngle += 2.0f;
            SpriteUtils.centerAt(this.randomSprite, getX(), getY());
            this.randomSprite.setRotation(this.magicAngle);
            this.randomSprite.draw(batch);
        }
        // The selected sprite replaces the normal one rather than being layered on top of it.
        if (this.selected) {
            this.selectedSprite.draw(batch);
        } else {
            this.normalSprite.draw(batch);
        }
        // Ice is drawn after the jewel so that it covers it.
        if (this.magic == MagicType.MAGIC_ICE) {
            this.iceSprite.draw(batch);
        }
        // debug overlay: a letter for the current status
        if (this.highlighted) {
            if (this.status == JewelStatus.JEWEL_WAIT_SWAP) {
                this.font.draw(batch, "1", getX(), getY());
            }
            if (this.status == JewelStatus.JEWEL_INIT) {
                this.font.draw(batch, "I", getX(), getY());
            }
            if (this.status == JewelStatus.JEWEL_COMBINE_SUSPEND) {
                this.font.draw(batch, "N", getX(), getY());
            }
            if (this.status == JewelStatus.JEWEL_WAIT_FOLD) {
                this.font.draw(batch, "01", getX(), getY());
            }
            if (this.status == JewelStatus.JEWEL_WAIT_RANDOM_REMOVE) {
                this.font.draw(batch, "w", getX(), getY());
            }
            if (this.status == JewelStatus.JEWEL_WAIT_SWAP_SECOND) {
                this.font.draw(batch, "2", getX(), getY());
            }
            if (this.status == JewelStatus.JEWEL_WAIT_SWAP_FINISH) {
                this.font.draw(batch, "S", getX(), getY());
            }
            // Both fall statuses share the letter F, so the overlay does not tell them apart.
            if (this.status == JewelStatus.JEWEL_WAIT_FALL) {
                this.font.draw(batch, "F", getX(), getY());
            }
            if (this.status == JewelStatus.JEWEL_WAIT_FALLING) {
                this.font.draw(batch, "F", getX(), getY());
            }
            if (this.status == JewelStatus.JEWEL_WAIT_REMOVE) {
                this.font.draw(batch, "D", getX(), getY());
            }
            if (this.status == JewelStatus.JEWEL_STATIC) {
                this.font.draw(batch, "C", getX(), getY());
            }
        }
    }

    /**
     * The pixel coordinates are the actor position, which is the centre of the sprites rather than
     * a corner.
     */
    public final float getPixelX() {
        return getX();
    }

    public final float getPixelY() {
        return getY();
    }

    @Override
    protected final void positionChanged() {
        // Re-centres the normal, ice and selected sprites on every position change (setX, setY,
        // setPosition, tweens and move actions) so they follow the cell.
        SpriteUtils.centerAt(this.normalSprite, getX(), getY());
        SpriteUtils.centerAt(this.iceSprite, getX(), getY());
        SpriteUtils.centerAt(this.selectedSprite, getX(), getY());
    }

    @Override
    public final void setX(float x) {
        // The base setter triggers positionChanged only when x actually changes, so this
        // re-centres the sprites even when x is set to its current value.
        super.setX(x);
        SpriteUtils.centerAt(this.normalSprite, getX(), getY());
        SpriteUtils.centerAt(this.iceSprite, getX(), getY());
        SpriteUtils.centerAt(this.selectedSprite, getX(), getY());
    }

    public final int getCol() {
        return this.col;
    }

    public final int getRow() {
        return this.row;
    }

    public final int getSavedRow() {
        return this.savedRow;
    }

    public final int getSavedCol() {
        return this.savedCol;
    }

    public final void changeKind(int kind, FruitSpritePool fsp, FruitsSpritePool fssp) {
        // Sprites are taken from the new kind's pools only on a real kind change; the same kind
        // keeps its sprites.
        if (kind != this.kind) {
            // Unlike updateSprites, this path does not substitute hiddenSprite when the new kind
            // is above 100.
            this.normalSprite = (Sprite) fsp.obtain();
            this.selectedSprite = (Sprite) fssp.obtain();
            this.kind = kind;
        }
    }

    public final void dropFromTop() {
        // Cells without a normal sprite are left in place. Otherwise the callback is cleared and
        // the actor is placed above the screen at its column centre; for example, column 3 gives x
        // = 3*64+32 = 224 and y = screen height + 128.
        if (this.normalSprite != null) {
            this.callback = null;
            setPosition((this.col * 64.0f) + 32.0f, Gdx.graphics.getHeight() + 128.0f);
            updateSprites();
        }
    }

    public final void setGridPosition(int row, int col) {
        // Only the logical slot changes; the pixel position has to be moved separately.
        this.row = row;
        this.col = col;
    }

    public final void playShake() {
        // The start point is read once, at call time. Each round is five 0.02 s moves 8 pixels
        // around that point, repeated three times, so the shake lasts 0.3 s and ends back at the
        // start.
        addAction(Actions.repeat(3, Actions.sequence(Actions.moveTo(getX() - 8.0f, getY() + 8.0f, 0.02f), Actions.moveTo(getX() + 8.0f, getY() + 8.0f, 0.02f), Actions.moveTo(getX() + 8.0f, getY() - 8.0f, 0.02f), Actions.moveTo(getX() - 8.0f, getY() - 8.0f, 0.02f), Actions.moveTo(getX(), getY(), 0.02f))));
    }

    public final void setSelected(boolean selected) {
        // Special kinds and cells without a normal sprite ignore selection.
        if (this.normalSprite != null && !isSpecial()) {
            this.selected = selected;
            if (this.selected) {
                this.selectedSprite.setScale(1.1f);
                // Pulses the actor between scales 0.7 and 1.1, taking 0.8 s each way,
                // indefinitely. Each step calls setScale, which the override passes on to the
                // selected sprite.
                addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(0.7f, 0.7f, 0.8f), Actions.scaleTo(1.1f, 1.1f, 0.8f))));
                return;
            }
            // Deselecting removes every action on the actor, not just the pulse, so a running
            // shake or move stops as well.
            clearActions();
            // Resets only the normal sprite; the selected sprite keeps its last pulse scale until
            // the next selection sets it to 1.1.
            this.normalSprite.setScale(1.0f);
        }
    }

    @Override
    public final void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        this.selectedSprite.setScale(scaleX);
    }

    @Override
    public final void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        // scaleX is applied to both axes of the selected sprite, and scaleY is not passed on.
        this.selectedSprite.setScale(scaleX);
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isAdjacentTo(Cell other) {
        // Only orthogonal neighbours count; a diagonal neighbour or the cell itself returns false.
        if (this.row == other.row && Math.abs(this.col - other.col) == 1) {
            return true;
        }
        return this.col == other.col && Math.abs(this.row - other.row) == 1;
    }

    public final JewelStatus getStatus() {
        return this.status;
    }

    public final boolean isSwapPending() {
        // Covers all three swap phases, whereas isWaitingSwap checks only the first.
        return (this.status == JewelStatus.JEWEL_WAIT_SWAP || this.status == JewelStatus.JEWEL_WAIT_SWAP_FINISH) || this.status == JewelStatus.JEWEL_WAIT_SWAP_SECOND;
    }

    public final boolean isWaitingSwap() {
        return this.status == JewelStatus.JEWEL_WAIT_SWAP;
    }

    public final void setMagic(MagicType magic) {
        this.magic = magic;
    }

    public final MagicType getMagic() {
        return this.magic;
    }

    public final void setTarget(int row, int col) {
        this.targetRow = row;
        this.targetCol = col;
    }

    public final int getTargetRow() {
        return this.targetRow;
    }

    public final int getTargetCol() {
        return this.targetCol;
    }

    public final boolean isInteractable() {
        return ((this.status == JewelStatus.JEWEL_STATIC || this.status == JewelStatus.JEWEL_WAIT_SWAP) || this.status == JewelStatus.JEWEL_WAIT_SWAP_FINISH) || this.status == JewelStatus.JEWEL_WAIT_SWAP_SECOND;
    }

    public final void saveGridPosition() {
        this.savedRow = this.row;
        this.savedCol = this.col;
    }

    public final boolean isFrozen() {
        return this.status == JewelStatus.JEWEL_DONT_MOVE;
    }

    public final void clearCallback() {
        // Clears the callback only when one is set and the cell sits in row 0.
        if (!(this.callback == null || this.row != 0 || this.callback == null)) {
            this.callback = null;
        }
    }

    public final boolean isHidden() {
        // Fold counts as hidden here, but draw skips only JEWEL_HIDE and JEWEL_DONT_MOVE, so a
        // folded cell is still drawn.
        return this.status == JewelStatus.JEWEL_HIDE || this.status == JewelStatus.JEWEL_FOLD;
    }

    public final boolean hitTest(float tx, float ty) {
        // The hit area is a 64 by 64 square centred on the actor, matching the 64-pixel column
        // pitch used by dropFromTop; points on the edges count as hits.
        return tx >= getX() - 32.0f && tx <= getX() + 32.0f && ty >= getY() - 32.0f && ty <= getY() + 32.0f;
    }

    public final boolean hasNoMagic() {
        return this.magic == MagicType.MAGIC_NULL;
    }
}
