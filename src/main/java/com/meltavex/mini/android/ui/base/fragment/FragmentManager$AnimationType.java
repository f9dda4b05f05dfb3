/*
 * Kind of transition animation handed to a container view.
 */
package com.meltavex.mini.android.ui.base.fragment;

public enum FragmentManager$AnimationType {
    NOTHING,
    POP,
    PUSH
}
