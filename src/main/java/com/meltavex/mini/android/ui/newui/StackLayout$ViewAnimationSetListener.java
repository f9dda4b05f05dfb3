/*
 * Hook that lets the owner of a StackLayout replace the resolved animation type before the layout
 * uses it.
 */
package com.meltavex.mini.android.ui.newui;

import com.meltavex.mini.android.ui.base.fragment.FragmentManager$AnimationType;

public interface StackLayout$ViewAnimationSetListener {
    FragmentManager$AnimationType adjustAnimationType(FragmentManager$AnimationType animationType);
}
