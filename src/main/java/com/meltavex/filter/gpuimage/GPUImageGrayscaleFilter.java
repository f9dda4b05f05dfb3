package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Replaces the colour by its luminance.
 */
public class GPUImageGrayscaleFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(vec3(dot(c.rgb, W)), c.w);\n" +
            "}\n";

    public GPUImageGrayscaleFilter() {
        super(FRAGMENT_SHADER);
    }

}
