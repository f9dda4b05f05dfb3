/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. Texture coordinate helpers.
 */
package com.ksyun.media.streamer.util.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TexTransformUtil {
    /**
     * The full-frame texture coordinates of a triangle strip (bottom left, bottom right, top left,
     * top right), flipped top to bottom.
     */
    private static final float[] V_FLIP_TEX_COORDS = {
            0f, 1f,
            1f, 1f,
            0f, 0f,
            1f, 0f,
    };

    private TexTransformUtil() {
    }

    public static FloatBuffer getVFlipTexCoordsBuf() {
        FloatBuffer buffer = ByteBuffer.allocateDirect(V_FLIP_TEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(V_FLIP_TEX_COORDS).position(0);
        return buffer;
    }
}
