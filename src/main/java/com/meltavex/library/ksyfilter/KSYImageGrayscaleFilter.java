package com.meltavex.library.ksyfilter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * Replaces the colour by its luminance.
 */
public class KSYImageGrayscaleFilter extends RRKSYImageFilter {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
            "    gl_FragColor = vec4(vec3(dot(c.rgb, vec3(0.2125, 0.7154, 0.0721))), c.a);\n" +
            "}\n";

    public KSYImageGrayscaleFilter(GLRender glRender) {
        super(glRender, FRAGMENT_SHADER);
    }
}
