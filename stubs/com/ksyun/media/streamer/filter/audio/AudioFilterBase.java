/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The base of the audio filters.
 */
package com.ksyun.media.streamer.filter.audio;

public abstract class AudioFilterBase {
}
