package com.meltavex.filter.gpuimage.custom;

import com.meltavex.filter.gpuimage.GPUImageTwoInputFilter;

import android.opengl.GLES20;

/**
 * Per-channel curves from the map bitmap: rows at one sixth, one half and five sixths hold the
 * red, green and blue curves.
 */
public class GPUImageYMapFilter extends GPUImageTwoInputFilter {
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
            "    gl_FragColor = vec4(texture2D(inputImageTexture2, vec2(base.r, 0.1667)).r,\n" +
            "                        texture2D(inputImageTexture2, vec2(base.g, 0.5)).g,\n" +
            "                        texture2D(inputImageTexture2, vec2(base.b, 0.8333)).b, base.a);\n" +
            "}\n";

    public GPUImageYMapFilter() {
        super(FRAGMENT_SHADER);
    }

}
