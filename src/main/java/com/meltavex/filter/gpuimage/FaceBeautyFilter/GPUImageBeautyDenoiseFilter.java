package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import android.opengl.GLES20;
import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;

/**
 * Edge-preserving smoothing for skin: neighbours that differ little from the centre are averaged in,
 * strong edges are kept.
 */
public class GPUImageBeautyDenoiseFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float texelWidthOffset;\n" +
            "uniform highp float texelHeightOffset;\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec4 center = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    highp vec3 sum = center.rgb;\n" +
            "    highp float total = 1.0;\n" +
            "    for (int x = -2; x <= 2; x++) {\n" +
            "        for (int y = -2; y <= 2; y++) {\n" +
            "            highp vec3 c = texture2D(inputImageTexture, textureCoordinate + vec2(float(x) * texelWidthOffset, float(y) * texelHeightOffset) * 2.0).rgb;\n" +
            "            highp float w = 1.0 - clamp(distance(c, center.rgb) * 4.0, 0.0, 1.0);\n" +
            "            sum += c * w;\n" +
            "            total += w;\n" +
            "        }\n" +
            "    }\n" +
            "    gl_FragColor = vec4(sum / total, center.a);\n" +
            "}\n";
    private float texelWidthOffset = 0.0f;
    private int texelWidthOffsetLocation;
    private float texelHeightOffset = 0.0f;
    private int texelHeightOffsetLocation;

    public GPUImageBeautyDenoiseFilter() {
        super(FRAGMENT_SHADER);
    }

    public void setTexelWidthOffset(float texelWidthOffset) {
        this.texelWidthOffset = texelWidthOffset;
        setFloat(texelWidthOffsetLocation, texelWidthOffset);
    }

    public void setTexelHeightOffset(float texelHeightOffset) {
        this.texelHeightOffset = texelHeightOffset;
        setFloat(texelHeightOffsetLocation, texelHeightOffset);
    }

    @Override
    public void onInit() {
        super.onInit();
        texelWidthOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidthOffset");
        texelHeightOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeightOffset");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setTexelWidthOffset(texelWidthOffset);
        setTexelHeightOffset(texelHeightOffset);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (width > 0 && height > 0) {
            setTexelWidthOffset(1.0f / width);
            setTexelHeightOffset(1.0f / height);
        }
    }

}
