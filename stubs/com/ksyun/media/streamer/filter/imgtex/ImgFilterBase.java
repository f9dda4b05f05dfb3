/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The base of the video filters.
 */
package com.ksyun.media.streamer.filter.imgtex;

public abstract class ImgFilterBase {
}
