/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The preview mixer, whose output pin frames leave by.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SrcPin;

public class ImgTexMixer {
    private final SrcPin<ImgTexFrame> srcPin = new SrcPin<ImgTexFrame>();

    public SrcPin<ImgTexFrame> getSrcPin() {
        return srcPin;
    }
}
