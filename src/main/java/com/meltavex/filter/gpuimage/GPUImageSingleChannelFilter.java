package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Shows the red channel alone as a grey image.
 */
public class GPUImageSingleChannelFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(vec3(c.r), c.w);\n" +
            "}\n";

    public GPUImageSingleChannelFilter() {
        super(FRAGMENT_SHADER);
    }

}
