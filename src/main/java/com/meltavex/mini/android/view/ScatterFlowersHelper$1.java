/*
 * Empty class with a no-argument constructor; it has no fields or behavior.
 */
package com.meltavex.mini.android.view;

class ScatterFlowersHelper$1 {
    ScatterFlowersHelper$1() {
    }
}
