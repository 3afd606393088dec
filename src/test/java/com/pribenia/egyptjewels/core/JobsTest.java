/*
 * Drives the whole app under Robolectric through the Play helper, which launches an activity,
 * renders frames, taps screen points, presses back and presses dialog buttons by label. Each test
 * then checks screens, open dialogs, started intents and board state. start renders until loading
 * hands over to the menu; the level helpers read the GameStage and its JewelBoard, partly through
 * private fields by reflection, and wait for the board to settle before acting. Taps assume a
 * 480x800 screen with y counted from the top, matching the config qualifiers, while GameStage
 * gives cell centres with y from the bottom, so tapCell flips it. JUnit makes a new instance for
 * every test, so each test has its own Play and its own launched activity.
 */
package com.pribenia.egyptjewels.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.android.gms.ads.AdView;
import com.pribenia.commsdk.model.PushModel;
import com.pribenia.commsdk.ui.AdFallbackDialog;
import com.pribenia.commsdk.ui.CommonListActivity;
import com.pribenia.commsdk.ui.ExitDialog;
import com.pribenia.commsdk.ui.LaunchDialog;
import com.pribenia.commsdk.ui.PushListDialog;
import com.pribenia.commsdk.util.StorageConfig;
import com.pribenia.egyptjewels.CopyOfMainActivity;
import com.pribenia.egyptjewels.MainActivity;
import com.pribenia.egyptjewels.MainGame;
import com.pribenia.egyptjewels.Play;
import com.pribenia.egyptjewels.R;
import com.pribenia.egyptjewels.Widget;
import com.pribenia.egyptjewels.screen.BaseScreen;
import com.pribenia.egyptjewels.screen.GameScreen;
import com.pribenia.egyptjewels.screen.HelpScreen;
import com.pribenia.egyptjewels.screen.LoadingScreen;
import com.pribenia.egyptjewels.screen.MenuScreen;
import com.pribenia.egyptjewels.screen.PauseScreen;
import com.pribenia.egyptjewels.screen.ShopScreen;
import com.pribenia.egyptjewels.tool.AudioSettings;
import com.pribenia.egyptjewels.tool.SoundConfig;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** Each job of the game run through the start (Play), as Android and a player would drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class JobsTest {
    /**
     * Gives each test an empty directory, removed afterwards; the push test uses it as the
     * download directory.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Play play = new Play();

    private MainGame start(Class<? extends AndroidApplication> activity) throws Exception {
        play.launch(activity);
        assertTrue(play.game.getScreen() instanceof LoadingScreen);
        // Capped at 600 frames so a stuck loader fails the assertion below instead of hanging the
        // run.
        for (int i = 0; i < 600 && !play.game.isMenuScreenShown(); i++) {
            play.frames(1);
        }
        assertTrue("loading ends on the menu", play.game.isMenuScreenShown());
        return play.game;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException if the name is not declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private GameStage stage() {
        return play.level().getStage();
    }

    private JewelBoard board() throws Exception {
        // The stage keeps its JewelBoard in a private field named flow.
        return (JewelBoard) field(stage(), "flow");
    }

    /** Every jewel in place and input unlocked. */
    private boolean settled() throws Exception {
        // A locked stage counts as unsettled even if every jewel is static, as at level start
        // while the banner plays.
        if ((Boolean) field(stage(), "inputLocked")) {
            return false;
        }
        for (Cell[] row : stage().getCells()) {
            for (Cell cell : row) {
                if (!cell.isStatic()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Renders until the board has stayed settled for half a second (chains pause between drops). */
    private void settle() throws Exception {
        // still counts consecutive settled frames and resets to 0 on any unsettled one, so 30 in a
        // row are needed; after 1800 frames the loop gives up and the assertion reports it.
        for (int i = 0, still = 0; i < 1800 && still < 30; i++) {
            play.frames(1);
            still = settled() ? still + 1 : 0;
        }
        assertTrue("the board settles", settled());
    }

    /** Starts a mode from the menu and waits until its jewels have dropped in and stopped. */
    private void startLevel(float menuY) throws Exception {
        // x = 240 is the middle of the screen; menuY picks the mode button, 210, 290 or 370 as in
        // the mode test.
        play.tap(240, menuY);
        assertTrue(play.game.getScreen() instanceof BaseScreen);
        settle();
    }

    private void tapCell(int row, int col) throws Exception {
        Vector2 center = GameStage.cellCenter(row, col);
        // Worked example: a cell centre at y = 100 from the bottom is tapped at 800 - 100 = 700
        // from the top.
        play.tap(center.x, 800 - center.y);
    }

    private int[][] kinds() {
        Cell[][] cells = stage().getCells();
        int[][] kinds = new int[cells.length][cells[0].length];
        for (int row = 0; row < cells.length; row++) {
            for (int col = 0; col < cells[0].length; col++) {
                kinds[row][col] = cells[row][col].getKind();
            }
        }
        return kinds;
    }

    private static boolean lineAt(int[][] k, int row, int col) {
        // n counts equal kinds along the row and m along the column, each starting at 1 for the
        // cell itself; for a row {1, 1, 1}, checking column 1 gives n = 3, a line.
        int n = 1;
        for (int c = col - 1; c >= 0 && k[row][c] == k[row][col]; c--) n++;
        for (int c = col + 1; c < k[0].length && k[row][c] == k[row][col]; c++) n++;
        int m = 1;
        for (int r = row - 1; r >= 0 && k[r][col] == k[row][col]; r--) m++;
        for (int r = row + 1; r < k.length && k[r][col] == k[row][col]; r++) m++;
        return n >= 3 || m >= 3;
    }

    /**
     * A horizontal neighbour pair {row, col} whose swap makes no line, or {row, col, lineRow,
     * lineCol} for one that makes a line, with a jewel beside the pair that the line takes.
     */
    private int[] swapThatMatches(boolean matches) {
        // kinds() builds a new array, so the trial swaps below never touch the board.
        int[][] k = kinds();
        for (int row = 0; row < k.length; row++) {
            for (int col = 0; col < k[0].length; col++) {
                // Random-magic jewels never line up: give each a kind of its own.
                k[row][col] = stage().getCells()[row][col].getMagic() == Cell.MagicType.MAGIC_RANDOM ? -1 - row * 100 - col : k[row][col];
            }
        }
        for (int row = 0; row < k.length; row++) {
            for (int col = 0; col + 1 < k[0].length; col++) {
                int a = k[row][col];
                // The pair is swapped in place for the test, then swapped back before the kind
                // checks so those see the real pair.
                k[row][col] = k[row][col + 1];
                k[row][col + 1] = a;
                boolean line = lineAt(k, row, col) || lineAt(k, row, col + 1);
                int[] found = {row, col};
                // The six cells around the pair, above, below and past each end; the last of them
                // found in a line is kept as lineRow, lineCol.
                for (int[] q : new int[][] {{row + 1, col}, {row - 1, col}, {row, col - 1}, {row + 1, col + 1}, {row - 1, col + 1}, {row, col + 2}}) {
                    if (q[0] >= 0 && q[0] < k.length && q[1] >= 0 && q[1] < k[0].length && lineAt(k, q[0], q[1])) {
                        found = new int[] {row, col, q[0], q[1]};
                    }
                }
                k[row][col + 1] = k[row][col];
                k[row][col] = a;
                // Only a pair of different kinds changes the board when swapped, and a negative
                // kind is a random-magic jewel, which is never picked.
                if (line == matches && k[row][col] != k[row][col + 1] && k[row][col] >= 0 && k[row][col + 1] >= 0) {
                    return found;
                }
            }
        }
        // No pair of the wanted kind anywhere on the board fails the test.
        throw new AssertionError("no such pair");
    }

    @Test
    public void launchShowsTheGameTheBannerAndTheLaunchDialogThenLoadsToTheMenu() throws Exception {
        start(MainActivity.class);
        AndroidApplication activity = play.activity;
        // The window must carry the FLAG_FULLSCREEN bit.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View gameView = ((AndroidGraphics) activity.getGraphics()).getView();
        // The libGDX view must sit inside the gameviewLay layout, with an AdView as the first
        // child of the ad layout.
        assertSame(activity.findViewById(R.id.gameviewLay), gameView.getParent());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adLay)).getChildAt(0) instanceof AdView);
        assertTrue(Play.openDialog() instanceof LaunchDialog);
        assertTrue(play.game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void theLaunchDialogsQuitFinishesAndKillsTheProcess() throws Exception {
        start(MainActivity.class);
        // Presses the launch dialog's Quit button; the activity must finish and the process be
        // marked killed.
        play.button("Quit");
        assertTrue(play.activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void backAsksToQuitOnTheMenuAndPausesALevel() throws Exception {
        start(MainActivity.class);
        play.button("Play");
        play.back();
        assertTrue(Play.openDialog() instanceof ExitDialog);
        play.button("Cancel");
        assertFalse(play.activity.isFinishing());
        // y = 210 on the menu starts the first mode.
        play.tap(240, 210);
        // Called on the activity directly rather than through play.back, so the assertions can
        // show the screen changes only on the next rendered frame.
        play.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue("the screen is switched on the render thread", play.game.getScreen() instanceof BaseScreen);
        play.frames(1);
        assertTrue(play.game.getScreen() instanceof PauseScreen);
        assertNull(Play.openDialog());
        // y = 605 on the pause screen leaves the level for the menu.
        play.tap(240, 605);
        assertTrue(play.game.getScreen() instanceof MenuScreen);
        play.back();
        play.button("Quit");
        assertTrue(play.activity.isFinishing());
    }

    @Test
    public void everyFourthLevelStartAndBackShowsTheFallbackAdWhenNoInterstitialLoaded() throws Exception {
        start(MainActivity.class);
        play.button("Play");
        // Four level starts, leaving each of the first three through back and the pause screen's
        // 605; no dialog may show until the fourth start.
        for (int i = 1; i <= 4; i++) {
            assertNull(Play.openDialog());
            play.tap(240, 210);
            assertTrue(play.game.getScreen() instanceof BaseScreen);
            if (i < 4) {
                play.back();
                play.tap(240, 605);
            }
        }
        assertTrue(Play.openDialog() instanceof AdFallbackDialog);
        play.back();
        play.back();
        assertTrue("the fourth back in a level shows an ad too", play.game.getScreen() instanceof PauseScreen && Play.openDialog() instanceof AdFallbackDialog);
    }

    @Test
    public void rateOpensTheStoreListing() throws Exception {
        start(MainActivity.class);
        // y = 530 on the menu is the rate button, which starts an ACTION_VIEW intent on the app's
        // store URI.
        play.tap(240, 530);
        Intent intent = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.pribenia.egyptjewels", intent.getDataString());
    }

    @Test
    public void theWidgetOpensTheApp() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Two widgets are made; a click on either icon must start MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, which reuses a running instance instead of stacking a new one.
        int[] ids = shadowOf(manager).createWidgets(Widget.class, R.layout.layout_widget, 2);
        for (int id : ids) {
            shadowOf(manager).getViewFor(id).findViewById(R.id.app_icon).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Test
    public void secondLauncherExitsWithAnAdOrOffersThePushedApps() throws Exception {
        start(CopyOfMainActivity.class);
        // With nothing stored, this launcher shows no launch dialog and a single back finishes it.
        assertTrue(Play.openDialog() == null);
        play.back();
        assertTrue(play.activity.isFinishing());

        // Stores a pushed list of two packages and marks the second as installed before a fresh
        // start.
        Play.pref("commsdk", "push_message", "{\"apps\":[{\"package\":\"a.b.c\",\"url\":\"http://localhost/a.apk\"},{\"package\":\"d.e.f\"}]}");
        Play.pref("commsdk", "installed", "d.e.f");
        start(CopyOfMainActivity.class);
        play.back();
        assertTrue(Play.openDialog() instanceof PushListDialog);
        // Opening the list also starts a service whose class name ends in DownloadService, and the
        // report shows only the package that is not installed.
        assertTrue(shadowOf(play.activity).getNextStartedService().getComponent().getClassName().endsWith("DownloadService"));
        assertTrue("the installed app is left out", play.report().contains("[a.b.c]") && !play.report().contains("d.e.f"));

        // With downloads allowed and a file named after the package already in the download
        // directory, picking the item opens a plain AlertDialog instead of the list.
        StorageConfig.canDownload = true;
        StorageConfig.downloadDir = folder.getRoot().getPath();
        assertTrue(new File(folder.getRoot(), "a.b.c.apk").createNewFile());
        play.item(0);
        assertTrue(Play.openDialog() instanceof AlertDialog && !(Play.openDialog() instanceof PushListDialog));
        play.button("Cancle");

        // Once a package registered under the store's name is installed, picking the item opens
        // that package's store listing.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(play.activity.getPackageManager()).installPackage(store);
        play.item(0);
        assertEquals("market://details?id=a.b.c", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // More starts CommonListActivity with the boolean extra set, and Exit finishes the
        // activity.
        play.button("More");
        Intent more = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(CommonListActivity.class.getName(), more.getComponent().getClassName());
        assertTrue(more.getBooleanExtra("fromRuiEnd", false));
        play.button("Exit");
        assertTrue(play.activity.isFinishing());
    }

    @Test
    public void soundAndMusicTogglesAreStoredAndMusicFollowsAtOnce() throws Exception {
        start(MainActivity.class);
        play.button("Play");
        // The Music object is read from a private field of the shared SoundConfig, so its playing
        // state can be checked.
        Music music = (Music) field(MainGame.soundConfig, "music");
        assertTrue(music.isPlaying());
        // On the menu, (180, 650) toggles sound and (300, 650) toggles music; turning music off
        // stops it at once.
        play.tap(180, 650);
        assertFalse(AudioSettings.getInstance().isSoundOn());
        play.tap(300, 650);
        assertFalse(AudioSettings.getInstance().isMusicOn());
        assertFalse(music.isPlaying());
        // Opens the shop and comes back, and the music must stay off across the screen change.
        play.tap(240, 450);
        play.back();
        assertTrue(play.game.getScreen() instanceof MenuScreen);
        assertFalse(music.isPlaying());
        // Turning both back on must restart the music straight away.
        play.tap(300, 650);
        play.tap(180, 650);
        assertTrue(AudioSettings.getInstance().isSoundOn());
        assertTrue(music.isPlaying());
    }

    @Test
    public void eachModeStartsItsBoardAfterTheBanner() throws Exception {
        start(MainActivity.class);
        play.button("Play");
        float[] ys = {210, 290, 370};
        // Rows and columns of each mode's board, in the same order as the menu ys and the expected
        // speedScale values.
        int[][] sizes = {{8, 7}, {10, 8}, {9, 8}};
        float[] speeds = {3, 1, 3};
        for (int mode = 0; mode < 3; mode++) {
            play.tap(240, ys[mode]);
            assertEquals(sizes[mode][0], stage().getCells().length);
            assertEquals(sizes[mode][1], stage().getCells()[0].length);
            // speedScale is static on JewelBoard, so it holds the value of the mode started last.
            assertEquals(speeds[mode], JewelBoard.speedScale, 0);
            assertTrue("locked while the banner plays", (Boolean) field(stage(), "inputLocked"));
            settle();
            Vector2 center = GameStage.cellCenter(2, 3);
            assertEquals(center.x, stage().getCells()[2][3].getX(), 0.5f);
            assertEquals(center.y, stage().getCells()[2][3].getY(), 0.5f);
            Sprite jewel = (Sprite) field(stage().getCells()[2][3], "normalSprite");
            // The sprite's centre is its x plus half its width, so this checks that the drawing
            // follows the cell.
            assertEquals("the jewel is drawn where its cell is", center.x, jewel.getX() + jewel.getWidth() / 2, 0.5f);
            tapCell(2, 3);
            // Selection proves the tap got through, so input is unlocked once the board settles.
            assertTrue("unlocked", stage().getCells()[2][3].isSelected());
            play.back();
            play.tap(240, 605);
        }
    }

    @Test
    public void swapsClearLinesOrSwapBackAndMagicFires() throws Exception {
        start(MainActivity.class);
        startLevel(210);
        int[] pair = swapThatMatches(false);
        int[][] before = kinds();
        int score = stage().getScore();
        tapCell(pair[0], pair[1]);
        tapCell(pair[0], pair[1] + 1);
        play.frames(90);
        // Only row pair[0] is compared, since a horizontal swap changes no other row.
        assertArrayEquals("swapped back", before[pair[0]], kinds()[pair[0]]);
        assertEquals(score, stage().getScore());

        settle();
        pair = swapThatMatches(true);
        Cell iced = stage().getCells()[pair[2]][pair[3]];
        int kind = iced.getKind();
        // Ice on the neighbour the line takes; the loop then waits up to 120 frames for the ice to
        // go.
        iced.setMagic(Cell.MagicType.MAGIC_ICE);
        tapCell(pair[0], pair[1]);
        tapCell(pair[0], pair[1] + 1);
        for (int i = 0; i < 120 && iced.getMagic() == Cell.MagicType.MAGIC_ICE; i++) {
            play.frames(1);
        }
        assertTrue("the line melts the ice and its jewel stays", iced.isStatic() && iced.getMagic() == Cell.MagicType.MAGIC_NULL && iced.getKind() == kind);
        assertTrue("a line scores", stage().getScore() > score);
        settle();

        score = stage().getScore();
        // Puts random magic at (3, 3) and swaps it with (3, 4); the score threshold follows the
        // assertion message.
        stage().getCells()[3][3].setMagic(Cell.MagicType.MAGIC_RANDOM);
        tapCell(3, 3);
        tapCell(3, 4);
        play.frames(60);
        settle();
        assertTrue("random magic takes eight more jewels", stage().getScore() >= score + 810);
    }

    @Test
    public void aBoardWithNoMoveIsReshuffledAndAnIdleBoardShowsAHint() throws Exception {
        start(MainActivity.class);
        startLevel(210);
        // Hides any hint first, so the later isPromptShown wait sees a new one.
        board().hidePrompt();
        for (Cell[] row : stage().getCells()) {
            for (Cell cell : row) {
                // Random magic on every cell leaves no pair that lines up, the state this test
                // needs.
                cell.setMagic(Cell.MagicType.MAGIC_RANDOM);
            }
        }
        boolean notice = false;
        for (int i = 0; i < 900 && !notice; i++) {
            play.frames(1);
            for (Actor actor : stage().getActors()) {
                // Any Image actor on the stage is taken as the no-move notice; once it shows, the
                // reshuffled board must hold no random magic.
                notice |= actor instanceof Image;
            }
        }
        assertTrue("the no-move notice", notice);
        for (Cell[] row : stage().getCells()) {
            for (Cell cell : row) {
                assertNotEquals(Cell.MagicType.MAGIC_RANDOM, cell.getMagic());
            }
        }
        for (int i = 0; i < 1800 && !board().isPromptShown(); i++) {
            play.frames(1);
        }
        assertTrue(board().isPromptShown());
    }

    @Test
    public void reachingTheTargetStartsTheNextLevelOnAFreshBoard() throws Exception {
        start(MainActivity.class);
        startLevel(210);
        assertEquals(5000, stage().getLevel().getCurrentTarget());
        // Sets the board's score field directly; one frame is enough to reach level 1, reset the
        // score to 0 and raise the target to 5200.
        board().score = 5000;
        play.frames(1);
        assertEquals(1, stage().getLevel().getLevel());
        assertEquals(0, stage().getScore());
        assertEquals(5200, stage().getLevel().getCurrentTarget());
        board().score = 5200;
        play.frames(1);
        assertEquals("a repeated trigger cannot advance twice", 1, stage().getLevel().getLevel());
        // Score back to 0 so the fresh board can settle with no further level change.
        board().score = 0;
        settle();
    }

    @Test
    public void pauseResumesRestartsOrLeavesTheLevel() throws Exception {
        start(MainActivity.class);
        startLevel(210);
        BaseScreen level = play.level();
        int[][] before = kinds();
        board().score = 40;
        play.back();
        // Back pauses, and y = 305 on the pause screen resumes the same level with the same kinds
        // and score.
        play.tap(240, 305);
        assertSame(level, play.game.getScreen());
        assertArrayEquals(before, kinds());
        assertEquals(40, stage().getScore());
        play.back();
        // y = 455 restarts the same screen: score 0, and jewels still moving because the board
        // drops in again.
        play.tap(240, 455);
        assertSame(level, play.game.getScreen());
        assertEquals(0, stage().getScore());
        assertFalse(settled());
        play.back();
        play.tap(240, 605);
        assertTrue(play.game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void playOpensTheShopAndBackReturns() throws Exception {
        start(MainActivity.class);
        play.button("Play");
        // y = 450 on the menu opens the shop; the following tap at 210 would start a mode on the
        // menu, but the shop keeps the touch.
        play.tap(240, 450);
        assertTrue(play.game.getScreen() instanceof ShopScreen);
        play.tap(240, 210);
        assertTrue("the menu under it takes no touches", play.game.getScreen() instanceof ShopScreen);
        play.back();
        assertTrue(play.game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void helpAndGameScreensShowAndCountTowardAds() throws Exception {
        start(MainActivity.class);
        play.button("Play");
        play.tap(240, 210);
        BaseScreen level = play.level();
        // Helper and game screens are shown by direct calls; two frames later the screen has
        // changed and the fallback ad shows, so these screens count toward ads too.
        play.game.showHelpScreen(level);
        play.frames(2);
        assertTrue(play.game.getScreen() instanceof HelpScreen);
        assertTrue(Play.openDialog() instanceof AdFallbackDialog);
        Play.openDialog().dismiss();
        play.back();
        assertTrue(play.game.getScreen() instanceof MenuScreen);
        play.game.showGameScreen(level, 40, 100, 400, 600);
        play.frames(2);
        assertTrue(play.game.getScreen() instanceof GameScreen);
        assertTrue(Play.openDialog() instanceof AdFallbackDialog);
        // The first back leaves no dialog open; the second returns to the menu.
        play.back();
        assertTrue(Play.openDialog() == null);
        play.back();
        assertTrue(play.game.getScreen() instanceof MenuScreen);
    }
}
