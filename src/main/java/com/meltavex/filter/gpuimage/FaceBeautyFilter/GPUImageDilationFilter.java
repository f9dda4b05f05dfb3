package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import android.opengl.GLES20;
import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;

/**
 * Takes the brightest value in a 3 x 3 neighbourhood; the size is the face area it runs on.
 */
public class GPUImageDilationFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float texelWidthOffset;\n" +
            "uniform highp float texelHeightOffset;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 result = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    for (int x = -1; x <= 1; x++) {\n" +
            "        for (int y = -1; y <= 1; y++) {\n" +
            "            result = max(result, texture2D(inputImageTexture, textureCoordinate + vec2(float(x) * texelWidthOffset, float(y) * texelHeightOffset)));\n" +
            "        }\n" +
            "    }\n" +
            "    gl_FragColor = result;\n" +
            "}\n";
    private float texelWidthOffset = 0.0f;
    private int texelWidthOffsetLocation;
    private float texelHeightOffset = 0.0f;
    private int texelHeightOffsetLocation;

    public GPUImageDilationFilter(int width, int height) {
        super(FRAGMENT_SHADER);
        this.texelWidthOffset = width > 0 ? 1.0f / width : 0.0f;
        this.texelHeightOffset = height > 0 ? 1.0f / height : 0.0f;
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
}
