/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltavex.mini.android.game.base.addon;

public class AddonLoader {
}
