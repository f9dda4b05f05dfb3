/*
 * Listener type with no declared methods.
 */
package com.meltavex.mini.utils;

public interface Rotate3dAnimation$OnRotatedListener {
}
