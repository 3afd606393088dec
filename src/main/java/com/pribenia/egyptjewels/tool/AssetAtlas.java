package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the assets a cfg file lists, one path per line: a .png is the sprite "folder/name", a
 * .fnt the font "name". Frames are sprites named with a trailing index (BlastAnimation0, 1, ...).
 */
public class AssetAtlas extends Loadable {
    private final Array<String> paths = new Array<>();

    public AssetAtlas(String path) {
        for (String line : Gdx.files.internal(path).readString().split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            paths.add(line);
            if (line.endsWith(".fnt")) {
                load(line, BitmapFont.class);
            } else {
                load(line, Texture.class);
            }
        }
    }

    private String find(String key, String extension) {
        for (String path : paths) {
            if (path.endsWith("/" + key + extension)) {
                return path;
            }
        }
        throw new GdxRuntimeException("No asset " + key + extension);
    }

    public Sprite getSprite(String group, String name) {
        return new Sprite(get(find(group + "/" + name, ".png"), Texture.class));
    }

    /** Each call gives a font of its own (position, number, colour) over the shared glyphs. */
    public StFont getFont(String name) {
        BitmapFont font = get(find(name, ".fnt"), BitmapFont.class);
        return new StFont(font.getData(), font.getRegions());
    }

    /** The frames name0, name1, ... of any group, in index order. */
    public Array<Sprite> getFrames(String name) {
        return sprites(".*/" + Pattern.quote(name) + "(\\d+)\\.png");
    }

    /** The sprites group/name0, group/name1, ... in index order. */
    public Array<Sprite> getSpriteList(String group, String name) {
        return sprites(".*/" + Pattern.quote(group + "/" + name) + "(\\d+)\\.png");
    }

    private Array<Sprite> sprites(String regex) {
        Pattern pattern = Pattern.compile(regex);
        Array<String> found = new Array<>();
        for (String path : paths) {
            if (pattern.matcher(path).matches()) {
                found.add(path);
            }
        }
        found.sort((a, b) -> Integer.compare(index(pattern, a), index(pattern, b)));
        Array<Sprite> sprites = new Array<>();
        for (String path : found) {
            sprites.add(new Sprite(get(path, Texture.class)));
        }
        return sprites;
    }

    private static int index(Pattern pattern, String path) {
        Matcher matcher = pattern.matcher(path);
        matcher.matches();
        return Integer.parseInt(matcher.group(1));
    }

    /** Smooths every loaded texture, so scaled and rotated sprites do not show blocky edges. */
    @Override
    public void onLoaded() {
        Array<Texture> textures = new Array<>();
        getAll(Texture.class, textures);
        for (Texture texture : textures) {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    public void release() {
        dispose();
    }
}
