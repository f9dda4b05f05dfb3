/*
 * Holds a start and end int pair, with no accessors.
 */
package com.meltavex.mini.android.ui.emotion;

public class Position {
    private int end;
    private int start;
}
