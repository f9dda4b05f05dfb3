package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Colour look-up through a 512 x 512 table bitmap of 8 x 8 tiles (blue picks the tile, red and
 * green the cell).
 */
public class GPUImageColorSpaceFilter extends GPUImageTwoInputFilter {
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
            "    highp float blueColor = base.b * 63.0;\n" +
            "    highp vec2 quad1;\n" +
            "    quad1.y = floor(floor(blueColor) / 8.0);\n" +
            "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n" +
            "    highp vec2 quad2;\n" +
            "    quad2.y = floor(ceil(blueColor) / 8.0);\n" +
            "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n" +
            "    highp vec2 p1 = (quad1 * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * base.rg);\n" +
            "    highp vec2 p2 = (quad2 * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * base.rg);\n" +
            "    lowp vec4 c1 = texture2D(inputImageTexture2, p1);\n" +
            "    lowp vec4 c2 = texture2D(inputImageTexture2, p2);\n" +
            "    gl_FragColor = vec4(mix(c1, c2, fract(blueColor)).rgb, base.a);\n" +
            "}\n";

    public GPUImageColorSpaceFilter() {
        super(FRAGMENT_SHADER);
    }

}
