package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * One-pass Gaussian blur over a 5 x 5 grid of samples two texels apart.
 */
public class GPUImageGaussianBlurFiter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float texelWidthOffset;\n" +
            "uniform highp float texelHeightOffset;\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec4 sum = vec4(0.0);\n" +
            "    highp float total = 0.0;\n" +
            "    for (int x = -2; x <= 2; x++) {\n" +
            "        for (int y = -2; y <= 2; y++) {\n" +
            "            highp float w = exp(-float(x * x + y * y) / 4.5);\n" +
            "            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x) * texelWidthOffset, float(y) * texelHeightOffset) * 2.0) * w;\n" +
            "            total += w;\n" +
            "        }\n" +
            "    }\n" +
            "    gl_FragColor = sum / total;\n" +
            "}\n";
    private float texelWidthOffset = 0.0f;
    private int texelWidthOffsetLocation;
    private float texelHeightOffset = 0.0f;
    private int texelHeightOffsetLocation;

    public GPUImageGaussianBlurFiter() {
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
