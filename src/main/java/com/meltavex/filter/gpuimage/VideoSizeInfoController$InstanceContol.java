/*
 * Builds the shared controller once, when the JVM first initializes this holder class.
 */
package com.meltavex.filter.gpuimage;

class VideoSizeInfoController$InstanceContol {
    static VideoSizeInfoController instance;

    static {
        instance = new VideoSizeInfoController((byte) 0);
    }

    private VideoSizeInfoController$InstanceContol() {
    }
}
