/*
 * Call counts between ads for each kind of screen change; a lower number means ads come more
 * often.
 */
package com.pribenia.egyptjewels;

/**
 * 广告配量
 *
 */

public final class AdThresholds {
    public static int gameAdInterval = 1;
    public static int helpAdInterval = 1;
    // 设置广告弹出率（数字越小,弹出率越高）
    public static int levelAdInterval = 4;
}
