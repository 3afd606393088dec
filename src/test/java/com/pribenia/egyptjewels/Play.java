/*
 * Drives the whole app in one JUnit run under Robolectric. play reads steps from the "play" system
 * property, passes each to run, and prints report after it. launch builds the activity and then
 * calls the GL surface callbacks directly with a proxy GL10. frames backdates the graphics' last
 * frame time before each onDrawFrame, so every frame advances 1/60 s. tap, back, button and item
 * act on the activity or on the open dialog. Each step ends by draining the main looper, so posted
 * work has run before the report. A script that never launches still ends with a MainActivity
 * launch, rendered until its menu shows.
 */
package com.pribenia.egyptjewels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.pribenia.egyptjewels.core.Cell;
import com.pribenia.egyptjewels.core.GameStage;
import com.pribenia.egyptjewels.screen.BaseScreen;
import com.pribenia.egyptjewels.tool.AudioSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: does what Android and the GL driver would do for the game. It launches MainActivity
 * (or CopyOfMainActivity) under Robolectric, runs the renderer's frames at 60 per second and
 * delivers touches and keys through the activity, following the script in -Dplay (steps split by
 * ';'), and prints what the program shows after each step. Run:
 * mvn -q test -Dtest=Play -Dplay="frames 200; button Play; tap 240 510"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Play {
    /** GL10 handed to the renderer callbacks: AndroidGraphics reads version strings from it. */
    static final GL10 GL10_STUB = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, m, args) -> {
                // Only the listed methods get answers, and every other GL10 method returns null,
                // which fits only methods with void or object results.
                switch (m.getName()) {
                    // Every glGetString query receives the same fixed string.
                    case "glGetString": return "OpenGL ES 2.0 stand-in";
                    case "hashCode": return 0;
                    // Identity equality and a constant hash keep the proxy usable wherever it is
                    // compared or hashed.
                    case "equals": return proxy == args[0];
                    default: return null;
                }
            });

    public AndroidApplication activity;
    public MainGame game;
    private AndroidGraphics graphics;

    @Test
    public void play() throws Exception {
        String script = System.getProperty("play", "");
        // Splitting on ";" makes each step a space-separated command such as "tap 240 510".
        for (String step : script.split(";")) {
            step = step.trim();
            // Empty steps and steps starting with "${" are skipped, so an empty script runs no
            // step.
            if (step.isEmpty() || step.startsWith("${")) {
                continue;
            }
            System.out.println("> " + step);
            run(step.split("\\s+"));
            // Steps that run before any launch, such as pref, print a placeholder line, because
            // report reads the activity.
            System.out.println(activity == null ? "not launched yet" : report());
        }
        if (activity == null) {
            System.out.println("> launch");
            launch(MainActivity.class);
            System.out.println(report());
            System.out.println("> frames until the menu shows");
            // At most 600 frames, 10 s at 60 frames per second, are rendered while waiting for the
            // menu.
            for (int i = 0; i < 600 && !game.isMenuScreenShown(); i++) {
                frames(1);
            }
            System.out.println(report());
        }
    }

    void run(String[] w) throws Exception {
        // pref and launch are handled before the automatic launch below. This lets preferences be
        // stored before the app first reads them, and "launch copy" starts CopyOfMainActivity
        // instead.
        if (w[0].equals("pref")) {
            pref(w[1], w[2], w[3]);
            return;
        }
        if (w[0].equals("launch")) {
            launch(w.length > 1 && w[1].equals("copy") ? CopyOfMainActivity.class : MainActivity.class);
            return;
        }
        if (activity == null) {
            // Any other step first launches MainActivity if nothing runs yet.
            launch(MainActivity.class);
        }
        switch (w[0]) {
            case "frames": frames(Integer.parseInt(w[1])); break;
            case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
            case "back": back(); break;
            // The remaining words are joined again with single spaces, so "button Play Again"
            // matches a two-word label.
            case "button": button(String.join(" ", java.util.Arrays.copyOfRange(w, 1, w.length))); break;
            case "item": item(Integer.parseInt(w[1])); break;
            case "widget": System.out.println(widget()); break;
            case "help": game.showHelpScreen(level()); break;
            // The game screen shows the current level inside a window at x 40, y 100, 400 wide and
            // 600 high.
            case "game": game.showGameScreen(level(), 40, 100, 400, 600); break;
            default: throw new IllegalArgumentException("unknown step " + w[0]);
        }
        idle();
    }

    /** Stores a preference before launch, as an earlier run of the app would have. */
    public static void pref(String file, String key, String value) {
        // Values are stored as strings, and commit writes synchronously, so the value is in place
        // before launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /** Creates the activity, then the GL surface: the game's create() runs in onSurfaceChanged. */
    public void launch(Class<? extends AndroidApplication> type) {
        // The silent sound files play as media of 0.5 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup takes the activity through creation and resume to a visible state. The renderer
        // callbacks are then called here in a GL thread's order: surface created, then surface
        // changed with the view's size.
        activity = Robolectric.buildActivity(type).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(GL10_STUB, null);
        graphics.onSurfaceChanged(GL10_STUB, graphics.getView().getWidth(), graphics.getView().getHeight());
        // The game's instance is read only after onSurfaceChanged, where its create has run.
        game = (MainGame) activity.getApplicationListener();
        idle();
    }

    /** Renders n frames of 1/60 s each, as vsync would pace them. */
    public void frames(int n) throws Exception {
        Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        last.setAccessible(true);
        for (int i = 0; i < n; i++) {
            // Real time passes too (2 ms), so the asset loader's background work can finish.
            Thread.sleep(2);
            // Setting lastFrameTime 16,666,667 ns before now makes the next frame's delta about
            // 1/60 s, however long the loop really took.
            last.setLong(graphics, System.nanoTime() - 16_666_667L);
            graphics.onDrawFrame(GL10_STUB);
            idle();
        }
    }

    /** A finger down and up at screen pixel (x, y), top-left origin, on what a frame has shown. */
    public void tap(float x, float y) throws Exception {
        // A frame before the touch puts what is tapped on screen, and the frame after it lets the
        // game handle the queued events.
        frames(1);
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so it reads as a tap, not a
        // drag.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    /** The back key, to the open dialog if there is one, else to the activity; then a frame. */
    public void back() throws Exception {
        Dialog dialog = openDialog();
        // Down and up go to the same target, so a dialog never sees only half of the key press.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                activity.dispatchKeyEvent(key);
            }
        }
        idle();
        frames(1);
    }

    /** Presses the open dialog's button with this text. */
    public void button(String text) {
        Dialog dialog = openDialog();
        if (dialog == null) {
            throw new IllegalStateException("no dialog is open");
        }
        if (dialog instanceof AlertDialog) {
            // Only visible buttons whose text equals the label exactly count; the positive,
            // negative and neutral buttons are checked in that order.
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button b = ((AlertDialog) dialog).getButton(which);
                if (b != null && b.getVisibility() == View.VISIBLE && text.contentEquals(b.getText())) {
                    b.performClick();
                    idle();
                    return;
                }
            }
        }
        // Otherwise, the first TextView found depth-first in the dialog's views with that exact
        // text is clicked.
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) {
            throw new IllegalStateException("no button " + text);
        }
        found.performClick();
        idle();
    }

    /** Picks item n of the open dialog's list. */
    public void item(int n) {
        // The first ListView found depth-first in the dialog gets a click on position n, with n
        // also passed as the row id.
        list(openDialog().getWindow().getDecorView()).performItemClick(null, n, n);
        idle();
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The loop condition ends the search at once for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds the home-screen widget (its provider's onUpdate runs) and clicks it. */
    public String widget() {
        Context app = RuntimeEnvironment.getApplication();
        // createWidget runs the provider's onUpdate for a new id and inflates the given layout for
        // it.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class, R.layout.layout_widget);
        View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        view.findViewById(R.id.app_icon).performClick();
        // The started intent is read from the application, not the activity, because the widget's
        // click is not sent through any activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return "widget " + id + " click starts: " + describe(started);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Dialog openDialog() {
        Dialog open = null;
        // When several dialogs are still showing, the last one in the shown list is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                open = dialog;
            }
        }
        return open;
    }

    public BaseScreen level() {
        // Returns null while the current screen is not a level.
        return game.getScreen() instanceof BaseScreen ? (BaseScreen) game.getScreen() : null;
    }

    static void idle() {
        // Both calls run the main looper's queued messages, so handlers posted during the step are
        // done before the next action.
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String describe(Intent intent) {
        if (intent == null) {
            return "none";
        }
        return intent.getAction() + " " + intent.getData() + " " + intent.getComponent() + " " + intent.getExtras();
    }

    /** What the program shows now. */
    public String report() {
        StringBuilder out = new StringBuilder();
        out.append("activity ").append(activity.getClass().getSimpleName())
                .append(activity.isFinishing() ? " finishing" : "")
                .append(ShadowProcess.wasKilled(android.os.Process.myPid()) ? ", process killed" : "").append('\n');
        out.append("screen ").append(game.getScreen() == null ? "none" : game.getScreen().getClass().getSimpleName()).append('\n');
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("dialog ").append(dialog.getClass().getSimpleName()).append(texts(dialog.getWindow().getDecorView(), new StringBuilder())).append('\n');
            }
        }
        Intent intent;
        // Started activities and services are taken off their queues as they are reported, so each
        // appears in one report only.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            out.append("started activity ").append(describe(intent)).append('\n');
        }
        while ((intent = shadowOf(activity).getNextStartedService()) != null) {
            out.append("started service ").append(describe(intent)).append('\n');
        }
        // The sound and music switches are printed only while the menu is shown.
        if (game.isMenuScreenShown()) {
            out.append("sound ").append(AudioSettings.getInstance().isSoundOn() ? "on" : "off")
                    .append(", music ").append(AudioSettings.getInstance().isMusicOn() ? "on" : "off").append('\n');
        }
        BaseScreen level = level();
        if (level != null) {
            GameStage stage = level.getStage();
            // The level number is printed 1-based, from getLevel() + 1.
            out.append("level ").append(stage.getLevel().getLevel() + 1).append(" score ").append(stage.getScore())
                    .append(" target ").append(stage.getLevel().getCurrentTarget()).append('\n');
            Cell[][] cells = stage.getCells();
            // Rows are printed from the highest index down, so row 0 is the bottom line of the
            // output.
            for (int row = cells.length - 1; row >= 0; row--) {
                for (Cell cell : cells[row]) {
                    // Each cell prints its kind plus one, a magic mark, and "<" when selected;
                    // "3r<" is a selected kind-2 cell with the row magic.
                    out.append(cell.getKind() + 1).append(magic(cell)).append(cell.isSelected() ? '<' : ' ');
                }
                out.append('\n');
            }
        }
        return out.toString();
    }

    private static String magic(Cell cell) {
        switch (cell.getMagic()) {
            case MAGIC_ROW: return "r";
            case MAGIC_COL: return "c";
            case MAGIC_AROUND: return "a";
            case MAGIC_RANDOM: return "*";
            case MAGIC_ICE: return "i";
            // No magic prints nothing for a static cell and "." for any other cell, so the two
            // cases stay distinguishable.
            default: return cell.isStatic() ? "" : ".";
        }
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Only visible TextViews with non-empty text are listed, each in brackets, in depth-first
        // order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
