/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The audio mixer: the volume of each input.
 */
package com.ksyun.media.streamer.filter.audio;

import android.util.SparseArray;

public class AudioMixer {
    private final SparseArray<Float> volumes = new SparseArray<Float>();

    public void setInputVolume(int index, float volume) {
        volumes.put(index, volume);
    }

    public float getInputVolume(int index) {
        return volumes.get(index, 1.0f);
    }
}
