/*
 * Names the two shadow styles that ComplexShadow can build, each tied to an int code.
 */
package com.meltavex.mini.android.view;

public enum ComplexShadow$Type {
  TYPE_NEWSFEED(1), TYPE_AUDIO_WIDGET(2);
  private int value;

  private ComplexShadow$Type(int value) {
    this.value = value;
  }

  /**
   * Maps a code back to its constant by checking each one in turn: 1 gives TYPE_NEWSFEED, 2 gives
   * TYPE_AUDIO_WIDGET, and any other value gives null.
   */
  public static ComplexShadow$Type fromValue(int value) {
    if (TYPE_NEWSFEED.value == value) {
      return TYPE_NEWSFEED;
    } else if (TYPE_AUDIO_WIDGET.value == value) {
      return TYPE_AUDIO_WIDGET;
    }
    return null;
  }
}
