package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Screen blend: brightens the first input by the second.
 */
public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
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
            "    gl_FragColor = vec4(vec3(1.0) - (vec3(1.0) - overlay.rgb) * (vec3(1.0) - base.rgb), base.a);\n" +
            "}\n";

    public GPUImageScreenBlendFilter() {
        super(FRAGMENT_SHADER);
    }

}
