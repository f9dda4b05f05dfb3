package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Soft-light blend of a bitmap over the first input, only where the mask stage (setMaskFilter)
 * is bright, mixed in by alpha. The size is the frame the mask was made for.
 */
public class GPUImageSoftLightAlphaMaskBlendFilter extends GPUImageThreeInputFilter {
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "varying highp vec2 textureCoordinate3;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform lowp float alpha;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    lowp float mask = texture2D(inputImageTexture3, textureCoordinate).r;\n"
            + "    lowp vec3 s = 2.0 * base.rgb * overlay.rgb + base.rgb * base.rgb * (vec3(1.0) - 2.0 * overlay.rgb);\n"
            + "    gl_FragColor = vec4(mix(base.rgb, s, alpha * mask * overlay.a), base.a);\n"
            + "}";

    private final float alpha;
    private int alphaLocation;
    private GPUImageFilterNewBlend maskFilter;

    public GPUImageSoftLightAlphaMaskBlendFilter(float alpha, int width, int height) {
        super(FRAGMENT_SHADER);
        this.alpha = alpha;
    }

    public void setMaskFilter(GPUImageFilterNewBlend maskFilter) {
        this.maskFilter = maskFilter;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        int ownTextureId = thirdTextureId;
        int maskTextureId = ownTextureId;
        if (maskFilter != null) {
            maskTextureId = maskFilter.getTextureId();
            thirdTextureId = maskTextureId;
        }
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        if (maskFilter != null && thirdTextureId == maskTextureId) {
            thirdTextureId = ownTextureId;
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        alphaLocation = GLES20.glGetUniformLocation(getProgram(), "alpha");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(alphaLocation, alpha);
    }
}
