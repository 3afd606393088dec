/*
 * Holds a session's board size, level number and score targets. setLevel also forces a 7x7 board,
 * advanceLevel counts levels up, and both target methods return fixed values in endless mode.
 */
package com.pribenia.egyptjewels.core;

public final class Level
{
	private int rows;
	private int cols;
	
	private boolean finished;
	
	private boolean failed;
	
	private int level;
	private int limit;
	
	boolean endless;

	public Level() {
		this.rows = 0;
		this.cols = 0;
		
		this.finished = false;
		
		this.failed = false;
		
		this.level = 0;
		this.limit = 100;
		this.endless = false;
	}

	public Level(int rows, int cols)
	{
		this.rows = 0;

		this.cols = 0;

		this.finished = false;

		this.failed = false;

		this.level = 0;

		this.limit = 100;

		this.endless = false;

		this.rows = rows;
		this.cols = cols;
	}
	
	public final int getLimit(){
		return limit;
	}
	
	public final void advanceLevel()
	{
		level++;
	}
	
	public final int getRows()
	{
		return rows;
	}
	
	public final int getCols()
	{
		return cols;
	}
	
	public final void markCleared()
	{
		finished = true;
	}
	 
	public final int getTargetScore()
	{
		if (this.endless) {
			return 10;
		}
		// Grows by one per level; level 5 needs 115.
		return this.level + 110;
	}
	 
	public final void markFailed()
	{
		failed = true;
	}
	
	public final int getLevel()
	{
		return level;
	}
	
	public final void setLevel(int l)
	{
		this.level = l;
		this.rows = 7;
		this.cols = 7;
	}
	
	public final int getCurrentTarget(){
		return computeTarget(this.level);
	}
	
	public final int computeTarget(int level){
		if(endless)
			return 100;
		int base = 200;
		// Adds 200 per level to 5000 and caps at 20000; level 20 gives 9000 and level 75 hits the
		// cap.
		int target = base * level + 5000;
		
		return target > 20000 ? 20000 : target;
	}
}
