package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Sound and music switches (both on by default) and the game's counters, kept in the libGDX
 * preferences named by setName.
 */
public final class AudioSettings {
    private static AudioSettings instance;
    private Preferences preferences;

    public static AudioSettings getInstance() {
        if (instance == null) {
            instance = new AudioSettings();
        }
        return instance;
    }

    public void setName(String name) {
        preferences = Gdx.app.getPreferences(name);
    }

    /** A stored counter; it starts at 0 the first time. */
    public void addKey(String key) {
        if (!preferences.contains(key)) {
            preferences.putInteger(key, 0);
            preferences.flush();
        }
    }

    public boolean isSoundOn() {
        return preferences.getBoolean("sound", true);
    }

    public void setSoundOn(boolean on) {
        preferences.putBoolean("sound", on);
        preferences.flush();
    }

    public boolean isMusicOn() {
        return preferences.getBoolean("music", true);
    }

    public void setMusicOn(boolean on) {
        preferences.putBoolean("music", on);
        preferences.flush();
    }
}
