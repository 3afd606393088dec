package com.pribenia.egyptjewels.tool;

public interface UiEventListener {
    /** A widget was pressed and released. */
    void onWidgetEvent(UiWidget widget);
}
