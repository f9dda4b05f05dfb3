/*
 * Passes textures through the ImgTexFilter pipeline with vertically flipped texture coordinates;
 * each instance builds the flipped buffer once and returns it from every getTexCoords call.
 */
package com.meltavex.mini.android.live.recorder.kit;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.ksyun.media.streamer.util.gles.TexTransformUtil;

import java.nio.FloatBuffer;

public class ImgYFlipFilter extends ImgTexFilter {
    private FloatBuffer texCoords = TexTransformUtil.getVFlipTexCoordsBuf();

    public ImgYFlipFilter(GLRender glRender) {
        super(glRender);
    }

    @Override
    protected FloatBuffer getTexCoords() {
        return texCoords;
    }
}
