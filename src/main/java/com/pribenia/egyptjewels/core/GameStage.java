/*
 * Runs a match-three board on a 480x800 stretched stage. startLevel fills a rows-by-cols grid of
 * Cell actors with random kinds and creates the JewelBoard that animates and scores them. Touches
 * select a cell, and touching or dragging onto a neighbour starts a swap through that board;
 * handleSwap then asks trySwap whether anything clears and swaps the pair back if not. act counts
 * idle time while input is unlocked and, once the board has settled, either shows a hint or
 * reshuffles when no swap exists. The static rows, cols and boardOffsetY are overwritten by each
 * startLevel and read by cellCenter, so startLevel must run before input, act or draw touch cells
 * or flow.
 */
package com.pribenia.egyptjewels.core;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import com.pribenia.egyptjewels.MainGame;
import com.pribenia.egyptjewels.tool.AssetAtlas;
import com.pribenia.egyptjewels.tool.EffectLayers;

import java.util.ArrayList;
import java.util.Random;

public final class GameStage extends Stage
{
	/**
	 * Set in startLevel to centre the grid vertically, less one cell height; for 8 rows it is (800
	 * - 512) / 2 - 64 = 80.
	 */
	public static float boardOffsetY;
	public static int rows = 8;
	public static int cols = 7;
	public interface Listener
	{
	}
	Image background;
	private JewelBoard flow;
	private Group jewelGroup = new Group();
	private Cell[][] cells; 
	private Cell selected; 
	/**
	 * Starts at -5 so the first hint check needs 7 seconds of unlocked play; later checks come
	 * every 2 seconds.
	 */
	private float idleTimer = -5.0F;
	/**
	 * Filled by BoardLogic.findPossibleSwap and handed to showPrompt.
	 */
	private int[] hintPos = new int[2];
	/**
	 * Starts locked and is cleared only by unlockInput; while set, touchDown ignores taps and act
	 * stops counting idle time.
	 */
	private boolean inputLocked = true;
	/**
	 * Static pools indexed 0..6 by the kind from randomJewelKind; each constructor rebuilds them.
	 */
	private static FruitSpritePool[] jewelKinds;
	private static FruitsSpritePool[] jewelSkins;
	Vector3 touchPoint = new Vector3();
	ArrayList<Cell> matchedCells;
	private Level level;
	private boolean bonusPending;
	private RandomEventTimer magicManager;
	private AssetAtlas assets;
	Listener listener;
	
	public GameStage(AssetAtlas atlas, GameStage.Listener l)
	{
		super(new StretchViewport(480.0F, 800.0F));
		this.matchedCells = new ArrayList<Cell>();
		this.random = new Random();
		this.assets = atlas;
		this.listener = l;
		
		initTypes();
		EffectLayers.clear();
		// Each event picks one random cell and converts it only if it is static, unselected and
		// has no magic; otherwise the event is dropped with no retry.
		magicManager = new RandomEventTimer(new RandomEventTimer.Listener() {
			@Override
			public final void onRowMagic()
			{
				Cell jewel = GameStage.this.cells[random.nextInt(GameStage.rows)][random.nextInt(GameStage.cols)];
				if(jewel.isStatic() && !jewel.isSelected() && jewel.hasNoMagic()){
					jewel.setMagic(Cell.MagicType.MAGIC_ROW );
					MainGame.soundConfig.playSound(16);
				}
			}
			@Override
			public final void onRandomMagic()
			{
				Cell jewel = GameStage.this.cells[random.nextInt(GameStage.rows)][random.nextInt(GameStage.cols)];
				if(jewel.isStatic() && !jewel.isSelected() && jewel.hasNoMagic()){
					jewel.setMagic(Cell.MagicType.MAGIC_RANDOM );
					MainGame.soundConfig.playSound(16);
				}
			}
			@Override
			public final void onColMagic()
			{
				Cell jewel = GameStage.this.cells[random.nextInt(GameStage.rows)][random.nextInt(GameStage.cols)];
				if(jewel.isStatic() && !jewel.isSelected() && jewel.hasNoMagic()){
					jewel.setMagic(Cell.MagicType.MAGIC_COL );
					MainGame.soundConfig.playSound(16);
				}
			}
			@Override
			public final void onAroundMagic()
			{
				Cell jewel = GameStage.this.cells[random.nextInt(GameStage.rows)][random.nextInt(GameStage.cols)];
				if(jewel.isStatic() && !jewel.isSelected() && jewel.hasNoMagic()){
					jewel.setMagic(Cell.MagicType.MAGIC_AROUND );
					MainGame.soundConfig.playSound(16);
				}
			}
			@Override
			public final void onIceMagic()
			{
				Cell jewel = GameStage.this.cells[random.nextInt(GameStage.rows)][random.nextInt(GameStage.cols)];
				if(jewel.isStatic() && !jewel.isSelected() && jewel.hasNoMagic()){
					jewel.setMagic( Cell.MagicType.MAGIC_ICE );
					MainGame.soundConfig.playSound(14);
				}
			}
		});
	}
	/**
	 * Pools are built with ids 1..7 but stored at 0..6, so kind k draws from pool id k + 1.
	 */
	private void initTypes()
	{
		int i = 0;
		jewelKinds = new FruitSpritePool[7];
		for (i = 0; i < 7; i++) {
			jewelKinds[i] = new FruitSpritePool(i+1, assets);
		}
		jewelSkins = new FruitsSpritePool[7];
		for (i = 0; i < 7; i++) {
			jewelSkins[i] = new FruitsSpritePool(i+1, assets);
		}
		
	}
	public final void startLevel(Level level)
	{
		int i;
		int j;
		this.level = level;
		rows = level.getRows();
		cols = level.getCols();
		this.cells = new Cell[rows][cols];
		// Cells are 64 high with a 1-pixel gap, so this centres rows * 64 and then shifts down one
		// cell.
		boardOffsetY = (800.0F - rows * 64) / 2F - 64;
		Cell.hiddenSprite = assets.getSprite("Jewel", "star");
		for (i = 0; i < rows; i = i + 1){
			for (j = 0; j < cols; j = j + 1){
				// randomJewelKind reads this.level, which is why level is assigned above before
				// the loop.
				int fruit = randomJewelKind();
				Cell jewel = this.cells[i][j] = new Cell(fruit, i, j, 
						jewelKinds[fruit].createSprite(), 
						jewelSkins[fruit].createSprite(), 
						assets.getSprite("Screen", "magiclight"), 
						assets.getSprite("Screen", "magicbomb"), 
						assets.getSprite("Screen", "ice"), 
						assets.getSprite("Screen", "magiclight3"), 
						assets.getSprite("Screen", "magicbomb2"));
				cellCenter(i, j);
				jewelGroup.addActor(jewel);
				jewel.dropFromTop();
				jewel.setFont(assets.getFont("Large"));
			} 
		}
		this.background = new Image(assets.getSprite("Game","back"));
		// The background is not added as an actor; draw renders it by hand in its own batch pass.
		background.setPosition(0,100);
		addActor(jewelGroup);
		// The board is created last because it is handed this stage after every cell exists.
		this.flow = new JewelBoard(this, assets, level.getLevel());
	}
	@Override
	public final boolean touchDragged(int x, int y, int pointer)
	{
		this.touchPoint.x = x;
		this.touchPoint.y = y;
		// Converts screen pixels to the 480x800 stage units, needed since the viewport stretches.
		getCamera().unproject(this.touchPoint);
		Cell node = cellAt(this.touchPoint.x, this.touchPoint.y);
		// Drag does nothing until touchDown has set selected; dragging onto a static neighbour
		// swaps through selectCell.
		if (node != null && this.selected != null) {
			if(node.isStatic())
				selectCell(node);
		}
		return true;
	}
	@Override
	public final boolean touchDown(int x, int y, int pointer, int button)
	{
		if (this.inputLocked)
			return false;
		this.touchPoint.x = x;
		this.touchPoint.y = y;
		getCamera().unproject(this.touchPoint);
		Cell cell = cellAt(this.touchPoint.x, this.touchPoint.y);
		if (cell != null && cell.isStatic())
		{
			selectCell(cell);
			// Set after selectCell so a following drag has an anchor even when the swap branch
			// cleared the selection.
			selected = cell;
			
		}
		return false;
	}
	@Override
	public final boolean touchUp(int x, int y, int pointer, int button)
	{
		// Every release runs trySwap with no pair, so any clear BoardLogic finds on the board is
		// folded and the selection is dropped.
		trySwap(null, null);
		return super.touchUp(x, y, pointer, button);
	}
	/**
	 * Linear scan that returns the first cell whose hitTest passes, or null when the point is off
	 * the grid.
	 */
	private Cell cellAt(float x, float y)
	{
		int i = 0;
		for (i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				Cell cell = this.cells[i][j];
				if (cell.hitTest(x, y))
					return cell;
			}
		return null;
	}
	public final Group getJewelGroup()
	{
		return jewelGroup;
	}
	public final Cell[][] getCells()
	{
		return cells;
	}
	/**
	 * Columns are 64 wide with a 2-pixel gap from x = 12; for row 0, col 6 this gives x = 12 + 12
	 * + 384 + 32 = 440 and y = 33 + boardOffsetY.
	 */
	public static Vector2 cellCenter(int row, int col)
	{
		Vector2 pos = new Vector2();
		pos.x = 12 + col * 2 + col * 64 + 64F / 2f;//jewel.width
		pos.y = 1 + boardOffsetY + row + row * 64 + 64F / 2f; // jewel.height
		return pos;
	}
	/**
	 * Branches in order: no selection selects; a moving selection is replaced; an adjacent static
	 * pair is swapped and the turn ends; any other cell takes over the selection. Returns true
	 * only for the last two.
	 */
	private boolean selectCell(Cell cell)
	{
		boolean swapped = false;
		if (this.selected == null) {
			this.selected = cell;	
			this.selected.setSelected(true);
		}else if (!this.selected.isStatic()) {
				this.selected.setSelected(false);
				this.selected = cell;
				this.selected.setSelected(true);
		}else if (cell.isAdjacentTo(this.selected)) {

			this.selected.setSelected(false);
			Cell other = this.selected;
			cell.setStatus(Cell.JewelStatus.JEWEL_WAIT_SWAP);
			other.setStatus(Cell.JewelStatus.JEWEL_WAIT_SWAP);
			flow.swapCells(cell, other);
			other.setSelected(false);
			cell.setSelected(false);

			swapped = true;
			// Ends the turn so the idle timer restarts from zero and any hint is hidden.
			endTurn();
		} else {

			this.selected.setSelected(false);
			this.selected = cell;
			this.selected.setSelected(true);
			swapped = true;
		}
		return swapped;
	}
	private void clearSelection()
	{
		if (this.selected != null) {
			this.selected.setSelected(false);
			this.selected = null;
		}
	}
	private void endTurn()
	{
		clearSelection();
		this.idleTimer = 0.0F;
		flow.hidePrompt();
	}
	@Override
	public final void act(float delta)
	{
		if (!this.inputLocked) {
			idleTimer += delta;
		}
		// Resetting here makes the settle check run once every 2 seconds of unlocked time.
		if (idleTimer > 2F) {
			this.idleTimer = 0.0F;
			if (!flow.isPromptShown()) {
				// only look for moves once every cell has settled
				boolean noMove = true;
				outer:
				for (int i = 0; i < cells.length; i++) {
					for (int j = 0; j < cells[0].length; j++) {
						Cell tmp = cells[i][j];
						// The board counts as settled only when every cell is JEWEL_STATIC or
						// JEWEL_DONT_MOVE.
						if ((tmp.getStatus() != Cell.JewelStatus.JEWEL_STATIC) && 
								(tmp.getStatus() != Cell.JewelStatus.JEWEL_DONT_MOVE)) {
							noMove = false;
							break outer;
						}
					}
				}
				if (noMove) {
					if (BoardLogic.findPossibleSwap(cells, rows, cols, hintPos)) {
						flow.showPrompt(hintPos);
					} else {
						// No swap exists: input locks, a popup grows to full size, waits, slides
						// off to the right and removes itself, while the board is rerolled in this
						// same frame. Input stays locked until unlockInput.
						idleTimer = 0F;
						inputLocked = true;
						Image nomore = new Image(assets.getSprite("Screen", "nomore"));
						nomore.setPosition((480F - nomore.getWidth()) / 2F, (800F - nomore.getHeight()) / 2F);
						nomore.setOrigin(nomore.getWidth() / 2F, nomore.getHeight() / 2F);
						nomore.setScale(0F);
						nomore.addAction(Actions.sequence(Actions.scaleTo(1F, 1.2F, 0.6F), Actions.scaleTo(1F, 1F, 0.2F), Actions.delay(1F),
								Actions.moveTo(480F, (800F - nomore.getHeight()) / 2F, 1F), Actions.run(new NoMoreCallback(this)),
								Actions.removeActor()));
						addActor(nomore);
						inputLocked = true;
						bonusPending = false;
						resetBoardCells();
						flow.stopTimelines();
						EffectLayers.clear();
						flow.startLevel();
						clearSelection();
						matchedCells.clear();
					}
				}
			}
		}
		// Magic events and board updates run every frame, even while input is locked.
		magicManager.update(delta);
		flow.update(delta);
		super.act(delta);
	}
	public final void nextLevel()
	{
		// Ignored while input is locked, so a level change cannot overlap a reshuffle or restart.
		if(!inputLocked)
		{
			inputLocked = true;
			level.advanceLevel();
			flow.stopTimelines();
			matchedCells.clear();
			this.resetBoardCells();
			// Receives the level number after advancing plus one; from level 3 it advances to 4
			// and passes 5.
			flow.restartWithCombo(level.getLevel()+1);
			endTurn();
		}
	}
	@Override
	public final void draw()
	{
		// Draw order is board layer, then background, then stage actors including the jewels, then
		// the board's screen overlay.
		this.flow.drawBoard();
		
		getBatch().begin();
        this.background.draw(getBatch(), 1F);
        getBatch().end();
		
		getBatch().begin();
		for (int i = 1; i < this.matchedCells.size(); i++) {
			Cell prev = this.matchedCells.get(i - 1);
			Cell next = this.matchedCells.get(i);
		}
		getBatch().end();
		super.draw();
		this.flow.drawScreen();
	}
	private Random random;
    /**
     * The number of kinds grows with level: 0 gives 5, 1 to 5 give 4, 6 to 10 give 5, 11 to 20
     * give 6, above 20 gives 7. Negative levels fall into the 4-kind range. The result indexes
     * jewelKinds and jewelSkins.
     */
    private int randomJewelKind() {
    	int level = this.level.getLevel();
    	if (level == 0) {
    		return this.random.nextInt(5);
    	}
    	if (level <= 5) {
    		return this.random.nextInt(4);
    	}
    	
    	if (level == 8) {
    		return this.random.nextInt(5);
    	}
    	
    	if (level <= 10) {
    		return this.random.nextInt(5);
    	}
    	
    	if (level == 15) {
    		return this.random.nextInt(6);
    	}
    	
    	if (level <= 20) {
    		return this.random.nextInt(6);
    	}
    	
    	
    	return this.random.nextInt(7);
    }
	/**
	 * Reuses the cell actor with a new random kind, drops it from the top and strips any magic.
	 */
	public final void refillCell(Cell jewel)
	{
		int fruit = randomJewelKind();
		jewel.changeKind(fruit, jewelKinds[fruit], jewelSkins[fruit]);
		jewel.dropFromTop();
		jewel.setMagic(Cell.MagicType.MAGIC_NULL);
	}
	/**
	 * The result comes entirely from BoardLogic.dropColumns for the given status.
	 */
	public final boolean hasStatus(Cell.JewelStatus status)
	{
		return BoardLogic.dropColumns(this.cells, rows, cols, status);
	}

	/**
	 * If either cell carries MAGIC_RANDOM, only those cells are marked, scored and removed.
	 * Otherwise BoardLogic.findClearItems decides, and on any clear the WAIT_REMOVE cells are
	 * counted and passed to foldCells. A clear plays sound 1, hides the hint and drops the
	 * selection; a miss only restarts the idle timer.
	 */
	public final boolean trySwap(Cell firstCell, Cell secondCell)
	{
		int matched = 1;
		if (firstCell !=null && secondCell !=null &&
				(secondCell.getMagic() == Cell.MagicType.MAGIC_RANDOM || firstCell.getMagic() == Cell.MagicType.MAGIC_RANDOM)){
			ArrayList<Cell> randomSelected = new ArrayList<Cell>();
			if(firstCell.getMagic() == Cell.MagicType.MAGIC_RANDOM){
				firstCell.markWaitRemove().saveGridPosition();
				flow.scoreCell(firstCell);
				randomSelected.add(firstCell);
			}
			if(secondCell.getMagic() == Cell.MagicType.MAGIC_RANDOM){
				secondCell.markWaitRemove().saveGridPosition();
				flow.scoreCell(secondCell);
				randomSelected.add(secondCell);
			}
			flow.removeCells(randomSelected);
			matched = 1;
		}else{	
			
			 ArrayList<ClearItem> items = BoardLogic.findClearItems(cells, rows, cols,  firstCell, secondCell);
			 if(items.isEmpty())
				 matched = 0;
			 else matched = 1;
			
		if(matched != 0){
	    	 int count = 0;
			 for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[0].length; j++) {
					if(cells[i][j].getStatus() == Cell.JewelStatus.JEWEL_WAIT_REMOVE)
						count = count+1;
				}
			}
			// If items were found but no cell is marked WAIT_REMOVE yet, a count of 3 is assumed.
			if(count == 0)
				count = 3;
			flow.foldCells(count);
			
		 }
		
		}
		if (matched == 0) {
			this.idleTimer = 0F;
		} else {
			MainGame.soundConfig.playSound(1);
			flow.hidePrompt();
			clearSelection();
			return true;
		}
		return false;
	}
	/**
	 * Acts only when both cells report a pending swap. A player swap that clears nothing is marked
	 * for its second leg and swapped back with sound 0.
	 */
	public final void handleSwap(Cell firstCell, Cell secondCell)
	{
		if(firstCell.isSwapPending() && secondCell.isSwapPending())
		{
			boolean swapWait = firstCell.isWaitingSwap() && secondCell.isWaitingSwap();
			if(firstCell.isSwapPending()){
				firstCell.setStatus(Cell.JewelStatus.JEWEL_STATIC);
			}
			if(secondCell.isSwapPending()){
				secondCell.setStatus(Cell.JewelStatus.JEWEL_STATIC);
			}
			boolean eliminated = trySwap(firstCell, secondCell);
			if(!eliminated && swapWait){
				firstCell.setStatus(Cell.JewelStatus.JEWEL_WAIT_SWAP_SECOND);
				secondCell.setStatus(Cell.JewelStatus.JEWEL_WAIT_SWAP_SECOND);
				flow.swapCells(secondCell, firstCell);
				MainGame.soundConfig.playSound(0);	
			}
			boolean settle = true;
			// For a player swap the cells settle only on a clear, so a swap-back keeps its
			// JEWEL_WAIT_SWAP_SECOND status; other swaps always settle.
			if(swapWait){
				settle = eliminated;
			}
			
			if (settle && firstCell.isSwapPending())
				firstCell.setStatusKeepFrozen(Cell.JewelStatus.JEWEL_STATIC);
			
			if (settle && secondCell.isSwapPending())
				secondCell.setStatusKeepFrozen(Cell.JewelStatus.JEWEL_STATIC);
			clearSelection();
		}else{
			if (firstCell.isSwapPending())
				firstCell.setStatusKeepFrozen(Cell.JewelStatus.JEWEL_STATIC);
			
			if (secondCell.isSwapPending())
				secondCell.setStatusKeepFrozen(Cell.JewelStatus.JEWEL_STATIC);
		}
	}
	public final void notifyEnd()
	{
	}
	@Override
	public final void dispose()
	{
		super.dispose();
	}
	public final boolean containsStatus(Cell.JewelStatus status)
	{
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				if (this.cells[i][j].getStatus() == status)
					return true;
			}
		return false;
	}
	public final void unlockInput()
	{
		inputLocked = false;
	}
	public final Level getLevel()
	{
		return level;
	}
    /**
     * Every cell is reset to static, stripped of magic, given a new random kind, deselected and
     * dropped in, then the turn ends.
     */
    private void resetBoardCells() {
    	int i = 0; for (int length = this.cells.length; i < length; i++) {
    		int k = 0; for (int length1 = this.cells[0].length; k < length1; k++) {
    			Cell cell2 = this.cells[i][k];
    			cell2.setStatus(Cell.JewelStatus.JEWEL_STATIC);
    			cell2.setMagic(Cell.MagicType.MAGIC_NULL);

    			int fruit = randomJewelKind();
    			cell2.changeKind(fruit, jewelKinds[fruit], jewelSkins[fruit]);

    			cell2.setSelected(false);
    			cell2.dropFromTop();
    		}
    	}
    	endTurn();
    }
	/**
	 * Input stays locked after the reset until unlockInput is called.
	 */
	public final void restart()
	{
		inputLocked = true;
		bonusPending = false;
		resetBoardCells();
		flow.resetScore();
		flow.stopTimelines();
		EffectLayers.clear();
		flow.startLevel();
		clearSelection();
		matchedCells.clear();
	}
	
	public final int getScore()
	{
		return flow.score;
	}
	
	public final void addBonus(int b)
	{
		flow.setTarget(b);
	}
	
}
