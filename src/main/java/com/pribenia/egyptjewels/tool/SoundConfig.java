/*
 * Reads a cfg file of "INDEX PATH" and "music PATH" lines and queues each file on this
 * AssetManager. onLoaded then maps each index to its loaded sound and sets the music to loop. A
 * play call does nothing for an unknown index, before onLoaded, or while AudioSettings has that
 * switch off.
 */
package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;

/**
 * The sounds and music a cfg file lists: lines "INDEX PATH" for sounds and "music PATH". Sound and
 * music play only while AudioSettings has them on.
 */
public final class SoundConfig extends Loadable {
    private final IntMap<String> soundPaths = new IntMap<>();
    private final IntMap<Sound> sounds = new IntMap<>();
    private String musicPath;
    private Music music;

    public SoundConfig(String path) {
        for (String line : Gdx.files.internal(path).readString().split("\n")) {
            String[] fields = line.trim().split("\\s+");
            // A blank line splits into a single field and a comment line starts with "#", so both
            // are skipped. Any field after the second is ignored.
            if (fields.length < 2 || fields[0].startsWith("#")) {
                continue;
            }
            if (fields[0].equals("music")) {
                musicPath = fields[1];
                load(musicPath, Music.class);
            } else {
                // A first field that is not a number throws here. A repeated index keeps the last
                // path, although every listed file is still queued.
                soundPaths.put(Integer.parseInt(fields[0]), fields[1]);
                load(fields[1], Sound.class);
            }
        }
    }

    @Override
    public void onLoaded() {
        for (IntMap.Entry<String> entry : soundPaths) {
            sounds.put(entry.key, get(entry.value, Sound.class));
        }
        if (musicPath != null) {
            music = get(musicPath, Music.class);
            // Looping is set once, when the music is loaded, so playMusic only needs to start it.
            music.setLooping(true);
        }
    }

    public void playSound(int index) {
        Sound sound = sounds.get(index);
        if (sound != null && AudioSettings.getInstance().isSoundOn()) {
            sound.play();
        }
    }

    public void playMusic() {
        if (music != null && AudioSettings.getInstance().isMusicOn()) {
            music.play();
        }
    }

    public void stopMusic() {
        if (music != null) {
            music.stop();
        }
    }

    public void release() {
        dispose();
    }
}
