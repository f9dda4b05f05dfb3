/*
 * Holds the one VideoGenerateUtil, built when getInstance first touches this class.
 */
package com.meltavex.mini.android.video;

class VideoGenerateUtil$SingleInstance {
    static VideoGenerateUtil instance = new VideoGenerateUtil();

    private VideoGenerateUtil$SingleInstance() {
    }
}
