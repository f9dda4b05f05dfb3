package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Base of the blends that mix two group stages (setFirstFilter / setSecondFilter) or an image with
 * a bitmap; the default shader lays the second input over the first by its alpha.
 */
public class GPUImageTwoInputBlendFilter extends GPUImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, overlay.rgb, overlay.a), base.a);\n" +
            "}\n";

    public GPUImageTwoInputBlendFilter() {
        super(FRAGMENT_SHADER);
    }

    public GPUImageTwoInputBlendFilter(String fragmentShader) {
        super(fragmentShader);
    }

}
