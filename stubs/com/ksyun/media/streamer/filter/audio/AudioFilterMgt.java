/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. Holds the audio filter; it is kept, not run.
 */
package com.ksyun.media.streamer.filter.audio;

public class AudioFilterMgt {
    private AudioFilterBase filter;

    public void setFilter(AudioFilterBase filter) {
        this.filter = filter;
    }

    public AudioFilterBase getFilter() {
        return filter;
    }
}
