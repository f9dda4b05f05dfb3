/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The RTMP publisher; it sends nothing.
 */
package com.ksyun.media.streamer.publisher;

public class RtmpPublisher extends Publisher {
}
