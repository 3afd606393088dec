package com.pribenia.egyptjewels.tool;

/**
 * Told when a played banner (StFont) has finished.
 */
public interface ComboInfo {
    void onComplete();
}
