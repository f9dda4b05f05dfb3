package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Screen blend weighted by the second input's alpha, so transparent parts leave the image.
 */
public class GPUImageScreenBlendVer2Filter extends GPUImageTwoInputFilter {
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
            "    lowp vec3 screen = vec3(1.0) - (vec3(1.0) - overlay.rgb) * (vec3(1.0) - base.rgb);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, screen, overlay.a), base.a);\n" +
            "}\n";

    public GPUImageScreenBlendVer2Filter() {
        super(FRAGMENT_SHADER);
    }

}
