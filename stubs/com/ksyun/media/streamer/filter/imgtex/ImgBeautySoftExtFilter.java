/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The skin-smoothing filter; nothing is drawn here.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautySoftExtFilter extends ImgTexFilter {
    public ImgBeautySoftExtFilter(GLRender glRender) {
        super(glRender);
    }
}
