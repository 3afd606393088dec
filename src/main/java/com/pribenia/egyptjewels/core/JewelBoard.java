/*
 * Runs the animated phases of a match-three board and draws its header of score, target and level.
 * The constructor sets up a 480 by 800 camera, a sprite batch and five tween managers, lays out
 * the header and calls startLevel. startLevel shows a level banner and then calls arrangeCells,
 * which unlocks input when it finishes. foldCells and removeCells animate jewels away and add to
 * score, then refill the emptied cells and call dropCells. dropCells runs again while any cell is
 * in JEWEL_COMBINE_SUSPEND and otherwise hands control back through game.trySwap(null, null).
 * Every timeline advances only through update, which must be called each frame, while drawScreen
 * renders the header and the effect layers.
 */
package com.pribenia.egyptjewels.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pribenia.egyptjewels.MainGame;
import com.pribenia.egyptjewels.tool.AssetAtlas;
import com.pribenia.egyptjewels.tool.ComboInfo;
import com.pribenia.egyptjewels.tool.EffectLayers;
import com.pribenia.egyptjewels.tool.StFont;

import java.util.ArrayList;

public final class JewelBoard {
   /**
    * Running total raised by scoreCell, foldCells and the BEGIN callbacks in removeCells. update
    * rolls scoreFont toward it each frame, and resetScore sets it back to zero.
    */
   protected int score = 0;
   /**
    * Static, so one value is shared by every board. It multiplies the tween durations in
    * foldCells, removeCells, dropCells, swapCells and showPrompt, but not the 0.8 second
    * arrangement or the fixed pauses.
    */
   public static float speedScale = 1.0F;
   /**
    * Set to true only in the completion callback of the arrangement timeline.
    */
   private boolean boardDone = false;
   /**
    * drawScreen draws promptSprite only while this is true; showPrompt sets it and hidePrompt
    * clears it.
    */
   private boolean promptShown = false;
   private GameStage game;
   private AssetAtlas assets;
   private SpriteBatch batch;
   private Camera camera;
   /**
    * Five managers are advanced together by update and killed together by stopTimelines. Fold and
    * remove sequences run on holdTimelines, drops on fallTimelines, the prompt pulse on
    * shakeTimelines, swaps and the restart delay on swapTimelines, and the opening arrangement on
    * removeTimelines.
    */
   private TweenManager holdTimelines;
   private TweenManager fallTimelines;
   /**
    * Replaced on each showPrompt call; an earlier pulse stays in shakeTimelines until it finishes
    * or stopTimelines kills it.
    */
   Timeline shakeTimeline;
   private TweenManager shakeTimelines;
   private TweenManager swapTimelines;
   private TweenManager removeTimelines;
   private EffectManager scorePopups;
   private Sprite promptSprite;
   private Sprite scoreSprite;
   private Sprite targetSprite;
   private Sprite levelSprite;
   private Sprite levelEffectSprite;
   private StFont scoreFont;
   private StFont targetFont;
   private StFont comboFont;
   /**
    * Shared by foldCells and removeCells, so each call overwrites the reference the previous call
    * left here.
    */
   private Timeline foldTimeline;

   public JewelBoard(GameStage game, AssetAtlas assets, int levelIndex) {
      this.game = game;
      this.assets = assets;
      this.batch = new SpriteBatch();
      // A 480 by 800 view centred at (240, 400) makes world coordinates run from 0 to 480 across
      // and 0 to 800 up, with the origin at the bottom left. The header row at y = 700 and the
      // cell centres use this space.
      this.camera = new OrthographicCamera(480.0F, 800.0F);
      this.camera.position.set(240.0F, 400.0F, 0.0F);
      this.camera.update();
      this.holdTimelines = new TweenManager();
      this.fallTimelines = new TweenManager();
      this.shakeTimelines = new TweenManager();
      this.swapTimelines = new TweenManager();
      this.removeTimelines = new TweenManager();
      // Registering these accessors with the tween engine must happen before any tween targets a
      // Sprite, Cell or JewelActor. The accessors decide what the numeric tween types used below
      // (3, 6, 7, 8) animate.
      Tween.registerAccessor(Sprite.class, new SpriteAccessor());
      Tween.registerAccessor(Cell.class, new CellTweenAccessor());
      Tween.registerAccessor(JewelActor.class, new PositionTweenAccessor());
      this.scorePopups = new EffectManager(assets);
      this.promptSprite = this.assets.getSprite("Effect", "prompt");
      this.scoreSprite = this.assets.getSprite("Screen", "score");
      this.targetSprite = this.assets.getSprite("Screen", "target");
      this.levelSprite = this.assets.getSprite("Screen", "lv");
      // equal gaps between the three header sprites across the 460px row
      float gap = (460.0F - (this.scoreSprite.getWidth() + this.targetSprite.getWidth() + this.levelSprite.getWidth())) / 3.0F;
      // With example widths of 80 for lv, 100 for score and 120 for target, gap = (460 - 300) / 3
      // = 53.3. lv then sits at x = 20, score at 20 + 53.3 + 80 = 153.3, and target at 153.3 + 100
      // + 53.3 = 306.7.
      this.levelSprite.setPosition(20.0F, 700.0F);
      this.scoreSprite.setPosition(20.0F + gap + this.levelSprite.getWidth(), 700.0F);
      this.targetSprite.setPosition(gap + (20.0F + gap) + this.scoreSprite.getWidth() + this.levelSprite.getWidth(), 700.0F);
      this.levelEffectSprite = this.assets.getSprite("Effect", "level");
      this.scoreFont = this.assets.getFont("Combo1");
      this.targetFont = this.assets.getFont("Combo1");
      this.comboFont = this.assets.getFont("Combo1");
      // comboFont shows the one-based level number beside the lv sprite; the constructor receives
      // levelIndex zero-based.
      this.comboFont.setNumber(levelIndex + 1);
      this.comboFont.setShowType(55.0F, StFont.FontShowType.CENTER);
      this.targetFont.setShowType(128.0F, StFont.FontShowType.CENTER);
      this.scoreFont.setShowType(128.0F, StFont.FontShowType.CENTER);
      // Each number is placed 5 pixels right of its header sprite and slightly above the sprite's
      // y of 700.
      this.comboFont.setPosition(5.0F + this.levelSprite.getX(), 708.0F);
      this.scoreFont.setPosition(5.0F + this.scoreSprite.getX(), 710.0F);
      this.targetFont.setPosition(5.0F + this.targetSprite.getX(), 710.0F);
      this.promptSprite.setSize(88.0F, 88.0F);
      this.promptSprite.setOrigin(44.0F, 44.0F);
      // The board animates in immediately on construction, so the game stage passed in must
      // already have its level and jewel group ready.
      this.startLevel();
   }

   public final void startLevel() {
      // The banner shows the stage's level plus one, and only its ComboInfo completion continues
      // on to arrangeCells.
      this.scorePopups.showCombo(this.game.getLevel().getLevel() + 1, this.levelEffectSprite, new ComboInfo() {
         @Override
         public final void onComplete() {
            JewelBoard.this.arrangeCells();
         }
      });
   }

   /**
    * Every child of the jewel group is cast to Cell, so the group must hold only Cells. Frozen
    * cells snap straight to their slot centre. All other cells are deselected and tweened in
    * parallel to the centre with a Back.OUT overshoot over a fixed 0.8 seconds, then become static
    * while keeping any frozen flag.
    */
   public final void arrangeCells() {
      Timeline timeline = Timeline.createSequence();
      timeline.beginParallel();

      for (Actor actor : this.game.getJewelGroup().getChildren()) {
         Cell cell = (Cell)actor;
         Vector2 center = GameStage.cellCenter(cell.getRow(), cell.getCol());
         if (cell.isFrozen()) {
            cell.setPosition(center.x, center.y);
         } else {
            cell.setSelected(false);
            timeline.push(Tween.to(cell, 3, 0.8F).target(center.x, center.y).ease(aurelienribon.tweenengine.equations.Back.OUT).setCallback(new TweenCallback() {
               @Override
               public final void onEvent(int type, BaseTween<?> source) {
                  if (type == TweenCallback.COMPLETE) {
                     ((Cell)((Tween)source).getTarget()).setStatusKeepFrozen(Cell.JewelStatus.JEWEL_STATIC);
                  }

               }
            }));
            // dropFromTop runs before the timeline starts, so whatever it changes on the cell is
            // already in place when the tween reads its starting values.
            cell.dropFromTop();
         }
      }

      timeline.end();
      // The 0.2 second pause after the parallel block delays the completion callback, so input
      // unlocks only after the jewels have settled.
      timeline.pushPause(0.2F);
      timeline.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
         @Override
         public final void onEvent(int type, BaseTween<?> source) {
            JewelBoard.this.boardDone = true;
            // Passing null for both cells hands control to the stage once the board is in place;
            // arrangeCells then calls unlockInput.
            JewelBoard.this.game.trySwap(null, null);
            JewelBoard.this.game.unlockInput();
         }
      }).start(this.removeTimelines);
   }

   /**
    * Sets the displayed level to combo and zeroes the score. It then starts an empty sequence on
    * swapTimelines, so the level banner and rearrangement begin from that manager's next update
    * rather than inside this call.
    */
   public final void restartWithCombo(int combo) {
      this.comboFont.setNumber(combo);
      this.resetScore();
      Timeline.createSequence().setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
         @Override
         public final void onEvent(int type, BaseTween<?> source) {
            JewelBoard.this.scorePopups.showCombo(JewelBoard.this.game.getLevel().getLevel() + 1, JewelBoard.this.levelEffectSprite, new ComboInfo() {
               @Override
               public final void onComplete() {
                  JewelBoard.this.arrangeCells();
               }
            });
         }
      }).start(this.swapTimelines);
   }

   /**
    * Must run once per frame with the frame time. Without it no tween or timeline advances and
    * none of their completion callbacks fire, so the whole remove, refill and drop chain would
    * stall.
    */
   public final void update(float delta) {
      this.holdTimelines.update(delta);
      this.fallTimelines.update(delta);
      this.shakeTimelines.update(delta);
      this.swapTimelines.update(delta);
      this.removeTimelines.update(delta);
      this.scoreFont.rollToNumber(this.score);
      EffectLayers.update(delta);
   }

   public final void drawBoard() {
      this.camera.update();
      this.batch.setProjectionMatrix(this.camera.combined);
      this.batch.begin();
      this.batch.end();
   }

   /**
    * Draws in layers: the header sprites first, then the prompt if shown, then the effect layers,
    * with the three numbers drawn last so they sit on top.
    */
   public final void drawScreen() {
      this.camera.update();
      this.batch.setProjectionMatrix(this.camera.combined);
      this.batch.begin();
      this.scoreSprite.draw(this.batch);
      this.targetSprite.draw(this.batch);
      this.levelSprite.draw(this.batch);
      if (this.promptShown) {
         this.promptSprite.draw(this.batch);
      }

      EffectLayers.draw(this.batch);
      this.scoreFont.draw(this.batch);
      this.comboFont.draw(this.batch);
      this.targetFont.draw(this.batch);
      this.batch.end();
   }

   /**
    * Acts only on cells waiting to be removed and awards a flat 10 points. The score popup uses
    * the cell's pixel position shifted 10 left, while the blast and experience effects use the
    * centre of its saved row and column. The cell is then hidden.
    */
   public final void scoreCell(Cell cell) {
      if (cell.isWaitingToRemove()) {
         if (cell.isSelected()) {
            cell.setSelected(false);
         }

         Vector2 center = GameStage.cellCenter(cell.getSavedRow(), cell.getSavedCol());
         this.scorePopups.showScore(10, cell.getPixelX() - 10.0F, cell.getPixelY());
         this.score += 10;
         this.scorePopups.showBlast(center.x, center.y);
         this.scorePopups.showExperience(center.x, center.y);
         cell.setStatus(Cell.JewelStatus.JEWEL_HIDE);
      }

   }

   /**
    * Scans the whole grid column by column for cells waiting to be removed. Ice cells lose their
    * ice and stay put without scoring. Every other cell is scored, then slides to its target cell
    * or is hidden, each tween running in parallel inside foldTimeline. When foldTimeline
    * completes, the removed cells are refilled and dropCells runs if any cell is left in
    * JEWEL_COMBINE.
    */
   public final void foldCells(int comboCount) {
      Cell[][] cells = this.game.getCells();
      this.foldTimeline = Timeline.createSequence();
      this.foldTimeline.beginParallel();
      int multiplier;
      // Chain length sets the multiplier. comboCount 2 gives -2, which the clamp below turns into
      // 0 points, while comboCount 3 gives 2 and comboCount 5 gives 4.
      if (comboCount == 2) {
         multiplier = -2;
      } else {
         multiplier = comboCount - 1;
      }

      ArrayList<Cell> removed = new ArrayList<>();
      boolean soundPlayed = false;

      for (int col = 0; col < GameStage.cols; ++col) {
         for (int row = 0; row < GameStage.rows; ++row) {
            Cell cell = cells[row][col];
            if (cell.isWaitingToRemove()) {
               if (cell.isSelected()) {
                  cell.setSelected(false);
               }

               Vector2 center = GameStage.cellCenter(cell.getRow(), cell.getCol());
               if (cell.getMagic() == Cell.MagicType.MAGIC_ICE) {
                  cell.setStatus(Cell.JewelStatus.JEWEL_STATIC);
                  cell.setMagic(Cell.MagicType.MAGIC_NULL);
                  this.scorePopups.showBomb(center.x, center.y);
                  cell.playShake();
               } else {
                  // Called once for every non-ice cell removed, not once per fold.
                  this.game.notifyEnd();
                  boolean folding = cell.hasStatus(Cell.JewelStatus.JEWEL_WAIT_FOLD);
                  // points per jewel grow with each block of twenty levels
                  int points = 0;
                  // The same multiplier is scaled by level band. With multiplier 2, a cell earns
                  // 10 points on level 5, 20 on level 25, 40 on level 45 and 80 on level 95.
                  // Levels above 100 match no branch and leave points at 0.
                  int level = this.game.getLevel().getLevel() + 1;
                  if (level <= 20) {
                     points = multiplier * 5;
                  } else if (level > 20 && level <= 40) {
                     points = multiplier * 10;
                  } else if (level > 40 && level <= 60) {
                     points = multiplier * 20;
                  } else if (level > 60 && level <= 80) {
                     points = multiplier * 30;
                  } else if (level > 80 && level <= 100) {
                     points = multiplier * 40;
                  }

                  // Clamps the negative points from a two-jewel chain and from any multiplier
                  // below zero.
                  if (points < 0) {
                     points = 0;
                  }

                  this.scorePopups.showScore(points, cell.getPixelX() - 10.0F, cell.getPixelY());
                  this.score += points;
                  this.scorePopups.showBlast(center.x, center.y);
                  // Sound 1 plays at most once per call, however many cells are removed.
                  if (!soundPlayed) {
                     MainGame.soundConfig.playSound(1);
                     soundPlayed = true;
                  }

                  removed.add(cell);
                  Tween tween;
                  // Folding cells slide linearly to the centre of their target cell in 0.26 ×
                  // speedScale seconds. The rest are hidden and run tween type 8 with no target
                  // values over 0.46 × speedScale seconds.
                  if (folding) {
                     cell.setStatus(Cell.JewelStatus.JEWEL_FOLD);
                     MainGame.soundConfig.playSound(4);
                     Vector2 target = GameStage.cellCenter(cell.getTargetRow(), cell.getTargetCol());
                     tween = Tween.to(cell, 3, 0.26F * speedScale).target(target.x, target.y).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                  } else {
                     cell.setStatus(Cell.JewelStatus.JEWEL_HIDE);
                     tween = Tween.to(cell, 8, 0.46F * speedScale).target().ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                  }

                  // Wrapping each tween in its own sequence inside the outer parallel block makes
                  // all the removal tweens run at the same time.
                  this.foldTimeline.beginSequence();
                  this.foldTimeline.push(tween);
                  this.foldTimeline.end();
               }
            }
         }
      }

      // The removed list rides on the timeline as user data. On completion each cell is refilled;
      // cells still hidden become JEWEL_COMBINE, and any other status is only logged. The list is
      // cleared, and dropCells runs only if some cell on the stage is in JEWEL_COMBINE.
      this.foldTimeline.end().start(this.holdTimelines).setUserData(removed).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
         @Override
         public final void onEvent(int type, BaseTween<?> source) {
            ArrayList<Cell> list = (ArrayList<Cell>)source.getUserData();
            if (!list.isEmpty()) {
               for (Cell cell : list) {
                  JewelBoard.this.game.refillCell(cell);
                  if (cell.isHidden()) {
                     cell.setStatus(Cell.JewelStatus.JEWEL_COMBINE);
                  } else {
                     Gdx.app.log("test", "happen changed!  " + cell.getStatus().toString());
                  }
               }

               list.clear();
               if (JewelBoard.this.game.hasStatus(Cell.JewelStatus.JEWEL_COMBINE)) {
                  JewelBoard.this.dropCells();
               }
            }

         }
      });
   }

   /**
    * Works by recursion through tween callbacks. While the list holds eight or fewer cells, one
    * random jewel is added and hidden, and on completion this method runs again with the longer
    * list. Starting from an empty list, nine picks take place, each 0.18 × speedScale seconds long
    * and worth 100 points, for 900 in total. Then comes a 0.6 second pause, after which every
    * listed cell is refilled, set to JEWEL_COMBINE and dropped.
    */
   public final void removeCells(ArrayList<Cell> cellsToRemove) {
      Cell[][] cells = this.game.getCells();
      this.foldTimeline = Timeline.createSequence();
      if (cellsToRemove.size() > 8) {
         this.foldTimeline.pushPause(0.6F);
         this.foldTimeline.setUserData(cellsToRemove);
         this.foldTimeline.start(this.holdTimelines).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
            @Override
            public final void onEvent(int type, BaseTween<?> source) {
               ArrayList<Cell> list = (ArrayList<Cell>)source.getUserData();
               JewelBoard.this.game.containsStatus(Cell.JewelStatus.JEWEL_WAIT_REMOVE);
               if (!list.isEmpty()) {
                  for (Cell cell : list) {
                     JewelBoard.this.game.refillCell(cell);
                     cell.setStatus(Cell.JewelStatus.JEWEL_COMBINE);
                  }

                  list.clear();
                  if (JewelBoard.this.game.hasStatus(Cell.JewelStatus.JEWEL_COMBINE)) {
                     JewelBoard.this.dropCells();
                  }
               }

            }
         });
      } else {
         // take one more random jewel per round until more than eight are collected
         ArrayList<Cell> pickedCells = new ArrayList<>();
         Cell cell = BoardLogic.pickRandomJewel(cells, GameStage.rows, GameStage.cols);
         cellsToRemove.add(cell);
         if (cell.isSelected()) {
            cell.setSelected(false);
         }

         pickedCells.add(cell);
         // The callback is triggered only at BEGIN, so the hide, the 100 points, the effects and
         // sound 17 all happen as the tween starts rather than when it ends.
         Tween tween = Tween.to(cell, 8, 0.18F * speedScale).target().ease(aurelienribon.tweenengine.equations.Linear.INOUT).setCallbackTriggers(TweenCallback.BEGIN).setCallback(new TweenCallback() {
            @Override
            public final void onEvent(int type, BaseTween<?> source) {
               Cell picked = (Cell)((Tween)source).getTarget();
               if (type == TweenCallback.BEGIN) {
                  picked.setStatus(Cell.JewelStatus.JEWEL_HIDE);
                  JewelBoard.this.scorePopups.showScore(100, picked.getPixelX() - 10.0F, picked.getPixelY());
                  JewelBoard.this.score += 100;
                  JewelBoard.this.scorePopups.showBlast(picked.getPixelX(), picked.getPixelY());
                  JewelBoard.this.scorePopups.showExperience(picked.getPixelX(), picked.getPixelY());
                  JewelBoard.this.scorePopups.showLaser(picked.getPixelX(), picked.getPixelY());
                  MainGame.soundConfig.playSound(17);
               }

            }
         });
         this.foldTimeline.beginSequence();
         this.foldTimeline.push(tween);
         this.foldTimeline.end();
         // The same list object is passed to the next round, so each recursive call sees every
         // cell picked so far.
         this.foldTimeline.setUserData(cellsToRemove);
         this.foldTimeline.start(this.holdTimelines).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
            @Override
            public final void onEvent(int type, BaseTween<?> source) {
               ArrayList<Cell> list = (ArrayList<Cell>)source.getUserData();
               JewelBoard.this.removeCells(list);
            }
         });
      }

   }

   /**
    * Each cell in JEWEL_WAIT_FALL moves to JEWEL_WAIT_FALLING, is marked, and tweens to the centre
    * of its current row and column with a Back.OUT bounce over 0.4 × speedScale seconds. A fallen
    * cell is unmarked and becomes static only if its status is still JEWEL_WAIT_FALLING; any other
    * status is logged and left as it is. After all falls and a short pause the method repeats
    * while any cell is in JEWEL_COMBINE_SUSPEND, and otherwise calls trySwap(null, null). With no
    * falling cells the timeline is just the pause.
    */
   public final void dropCells() {
      Cell[][] cells = this.game.getCells();
      Timeline timeline = Timeline.createSequence();
      timeline.beginParallel();

      for (int col = 0; col < GameStage.cols; ++col) {
         for (int row = 0; row < GameStage.rows; ++row) {
            Cell cell = cells[row][col];
            if (cell.hasStatus(Cell.JewelStatus.JEWEL_WAIT_FALL)) {
               if (cell.isSelected()) {
                  cell.setSelected(false);
               }

               cell.setStatus(Cell.JewelStatus.JEWEL_WAIT_FALLING);
               cell.marked = true;
               // The grid row and column are expected to hold the cell's new slot already, so the
               // tween carries the sprite down to where the grid places it.
               Vector2 center = GameStage.cellCenter(cell.getRow(), cell.getCol());
               timeline.beginSequence();
               timeline.push(Tween.to(cell, 3, 0.4F * speedScale).target(center.x, center.y).ease(aurelienribon.tweenengine.equations.Back.OUT).setCallback(new TweenCallback() {
                  @Override
                  public final void onEvent(int type, BaseTween<?> source) {
                     if (type == TweenCallback.COMPLETE) {
                        Cell fallen = (Cell)((Tween)source).getTarget();
                        fallen.marked = false;
                        fallen.clearCallback();
                        if (fallen.getStatus() != Cell.JewelStatus.JEWEL_WAIT_FALLING) {
                           Gdx.app.log("test", "fall error!  " + fallen.getStatus().toString());
                        } else {
                           fallen.setStatusKeepFrozen(Cell.JewelStatus.JEWEL_STATIC);
                        }
                     }

                  }
               }));
               timeline.end();
            }
         }
      }

      timeline.end();
      timeline.pushPause(0.05F * speedScale);
      timeline.start(this.fallTimelines).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
         @Override
         public final void onEvent(int type, BaseTween<?> source) {
            if (JewelBoard.this.game.hasStatus(Cell.JewelStatus.JEWEL_COMBINE_SUSPEND)) {
               JewelBoard.this.dropCells();
            } else {
               JewelBoard.this.game.trySwap(null, null);
            }
         }
      });
   }

   /**
    * Goes ahead only when both cells are marked swap-pending. The grid is swapped first, so the
    * centres read next are the new slots, and both cells then tween there in 0.2 × speedScale
    * seconds. An unscaled 0.32 second pause follows before handleSwap receives the pair. If only
    * one or neither cell is pending, any pending one is reset to static and nothing moves.
    */
   public final void swapCells(Cell first, Cell second) {
      if (first.isSwapPending() && second.isSwapPending()) {
         BoardLogic.swapCells(this.game.getCells(), second, first);
         Vector2 firstCenter = GameStage.cellCenter(first.getRow(), first.getCol());
         Vector2 secondCenter = GameStage.cellCenter(second.getRow(), second.getCol());
         Cell[] pair = new Cell[]{first, second};
         Timeline.createParallel().push(Tween.to(second, 7, speedScale * 0.2F).target(secondCenter.x, secondCenter.y).ease(aurelienribon.tweenengine.equations.Linear.INOUT)).push(Tween.to(first, 7, speedScale * 0.2F).target(firstCenter.x, firstCenter.y).ease(aurelienribon.tweenengine.equations.Linear.INOUT)).pushPause(0.32F).start(this.swapTimelines).setUserData(pair).setCallback(new TweenCallback() {
            @Override
            public final void onEvent(int type, BaseTween<?> source) {
               Cell[] swapped = (Cell[])source.getUserData();
               if (type == TweenCallback.COMPLETE) {
                  JewelBoard.this.game.handleSwap(swapped[0], swapped[1]);
               }
            }
         });
      } else {
         if (first.isSwapPending()) {
            first.setStatus(Cell.JewelStatus.JEWEL_STATIC);
         }

         if (second.isSwapPending()) {
            second.setStatus(Cell.JewelStatus.JEWEL_STATIC);
         }
      }
   }

   public final void hidePrompt() {
      this.promptShown = false;
   }

   /**
    * position holds the row in index 0 and the column in index 1. The prompt scales from its
    * current size to 1.25, then to 0.85, each step taking 0.25 × speedScale seconds. The pair then
    * repeats three more times.
    */
   public final void showPrompt(int[] position) {
      Vector2 center = GameStage.cellCenter(position[0], position[1]);
      this.shakeTimeline = Timeline.createSequence();
      this.shakeTimeline.push(Tween.to(this.promptSprite, 6, speedScale * 0.25F).target(1.25F).ease(aurelienribon.tweenengine.equations.Linear.INOUT));
      this.shakeTimeline.push(Tween.to(this.promptSprite, 6, speedScale * 0.25F).target(0.85F).ease(aurelienribon.tweenengine.equations.Linear.INOUT));
      this.shakeTimeline.repeat(3, 0.0F).start(this.shakeTimelines);
      // The prompt is 88 by 88 with origin (44, 44), so subtracting half its size centres it on
      // the cell while it scales.
      this.promptSprite.setPosition(center.x - this.promptSprite.getWidth() / 2.0F, center.y - this.promptSprite.getHeight() / 2.0F);
      this.promptShown = true;
   }

   public final boolean isPromptShown() {
      return this.promptShown;
   }

   /**
    * Killing every manager stops all pending animations, and their completion callbacks no longer
    * run, so no refill, drop or trySwap follows.
    */
   public final void stopTimelines() {
      this.holdTimelines.killAll();
      this.fallTimelines.killAll();
      this.shakeTimelines.killAll();
      this.swapTimelines.killAll();
      this.removeTimelines.killAll();
   }

   public final void resetScore() {
      this.score = 0;
      this.scoreFont.setNumber(0);
   }

   /**
    * Targets below 10 show as 0, so a target of 7 displays 0 while 10 displays 10.
    */
   public final void setTarget(int target) {
      if (target < 10) {
         target = 0;
      }

      this.targetFont.setNumber(target);
   }
}
