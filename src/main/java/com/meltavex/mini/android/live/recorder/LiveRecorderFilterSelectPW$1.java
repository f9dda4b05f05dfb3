/*
 * Declares only a package-private no-argument constructor and holds no state.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderFilterSelectPW$1 {
    LiveRecorderFilterSelectPW$1() {
    }
}
