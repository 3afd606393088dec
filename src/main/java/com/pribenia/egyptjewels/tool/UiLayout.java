/*
 * Reads the widget layout file in load, draws the widgets on each update through its camera, and,
 * as an input processor, turns touches into widget events. A touch down records the widget under
 * the finger and marks it pressed. The touch up clears that mark and reports to the listener only
 * when the finger lifts over the same widget, so sliding off cancels the press. activate makes
 * this layout the app's input processor. load must run before update and dispose, because it
 * creates the batch.
 */
package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * Widgets read from a layout file, one per line: "NAME GROUP SPRITE X Y [CHECKED_SPRITE]" in the
 * camera's 480x800 space, (X, Y) the bottom-left corner. A widget pressed and released is passed
 * to the listener.
 */
public final class UiLayout extends InputAdapter {
    private final String path;
    private final Camera camera;
    private final AssetAtlas assets;
    private final Array<UiWidget> widgets = new Array<>();
    private final Vector3 touch = new Vector3();
    private SpriteBatch batch;
    private UiEventListener listener;
    private UiWidget pressed;

    public UiLayout(String path, Camera camera, AssetAtlas assets) {
        this.path = path;
        this.camera = camera;
        this.assets = assets;
    }

    public void load() {
        batch = new SpriteBatch();
        for (String line : Gdx.files.internal(path).readString().split("\n")) {
            String[] f = line.trim().split("\\s+");
            // Lines with fewer than five fields, such as blank ones, are skipped. A sixth field
            // names a checked sprite from the same group, and any further fields are ignored.
            if (f.length < 5) {
                continue;
            }
            widgets.add(new UiWidget(f[0], assets.getSprite(f[1], f[2]), f.length > 5 ? assets.getSprite(f[1], f[5]) : null,
                    Float.parseFloat(f[3]), Float.parseFloat(f[4])));
        }
    }

    public void setListener(UiEventListener listener) {
        this.listener = listener;
    }

    public void activate() {
        Gdx.input.setInputProcessor(this);
    }

    public UiWidget findWidget(String name) {
        for (UiWidget widget : widgets) {
            if (widget.getName().equals(name)) {
                return widget;
            }
        }
        return null;
    }

    /** Draws the widgets. */
    public void update(float delta) {
        // Updating the camera before taking its combined matrix applies any move made since the
        // last frame.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (UiWidget widget : widgets) {
            widget.draw(batch);
        }
        batch.end();
    }

    public void dispose() {
        batch.dispose();
    }

    private UiWidget widgetAt(int screenX, int screenY) {
        // unproject turns the top-left-origin screen pixel into the camera's space, where the
        // widgets' bounds lie.
        camera.unproject(touch.set(screenX, screenY, 0.0f));
        // When widgets overlap, the first one in file order that contains the point is chosen.
        for (UiWidget widget : widgets) {
            if (widget.contains(touch.x, touch.y)) {
                return widget;
            }
        }
        return null;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        pressed = widgetAt(screenX, screenY);
        if (pressed != null) {
            pressed.setPressed(true);
        }
        // The touch is consumed only when it lands on a widget, so other touches pass on to later
        // processors.
        return pressed != null;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        UiWidget released = pressed;
        pressed = null;
        if (released == null) {
            return false;
        }
        released.setPressed(false);
        // The widget is found again at the release point. Lifting over a different widget, or over
        // none, sends no event.
        if (released == widgetAt(screenX, screenY) && listener != null) {
            listener.onWidgetEvent(released);
        }
        return true;
    }
}
