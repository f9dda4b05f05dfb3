/*
 * Declares an empty package-private class with no members.
 */
package com.meltavex.mini.android.live.recorder.facedetect;

class LiveFaceDetectManager$1 {
}
