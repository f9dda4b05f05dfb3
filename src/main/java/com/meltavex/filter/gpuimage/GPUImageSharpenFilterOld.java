package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Unsharp edge boost from the four neighbours; sharpness 0 keeps the image.
 */
public class GPUImageSharpenFilterOld extends GPUImageFilterOld {
    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform float imageWidthFactor;\n" +
            "uniform float imageHeightFactor;\n" +
            "uniform float sharpness;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 leftTextureCoordinate;\n" +
            "varying vec2 rightTextureCoordinate;\n" +
            "varying vec2 topTextureCoordinate;\n" +
            "varying vec2 bottomTextureCoordinate;\n" +
            "varying float centerMultiplier;\n" +
            "varying float edgeMultiplier;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    vec2 widthStep = vec2(imageWidthFactor, 0.0);\n" +
            "    vec2 heightStep = vec2(0.0, imageHeightFactor);\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    leftTextureCoordinate = inputTextureCoordinate.xy - widthStep;\n" +
            "    rightTextureCoordinate = inputTextureCoordinate.xy + widthStep;\n" +
            "    topTextureCoordinate = inputTextureCoordinate.xy + heightStep;\n" +
            "    bottomTextureCoordinate = inputTextureCoordinate.xy - heightStep;\n" +
            "    centerMultiplier = 1.0 + 4.0 * sharpness;\n" +
            "    edgeMultiplier = sharpness;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 leftTextureCoordinate;\n" +
            "varying highp vec2 rightTextureCoordinate;\n" +
            "varying highp vec2 topTextureCoordinate;\n" +
            "varying highp vec2 bottomTextureCoordinate;\n" +
            "varying highp float centerMultiplier;\n" +
            "varying highp float edgeMultiplier;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main()\n" +
            "{\n" +
            "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump vec3 left = texture2D(inputImageTexture, leftTextureCoordinate).rgb;\n" +
            "    mediump vec3 right = texture2D(inputImageTexture, rightTextureCoordinate).rgb;\n" +
            "    mediump vec3 top = texture2D(inputImageTexture, topTextureCoordinate).rgb;\n" +
            "    mediump vec3 bottom = texture2D(inputImageTexture, bottomTextureCoordinate).rgb;\n" +
            "    gl_FragColor = vec4(c.rgb * centerMultiplier - (left + right + top + bottom) * edgeMultiplier, c.w);\n" +
            "}\n";
    private float sharpness = 0.0f;
    private int sharpnessLocation;
    private float imageWidthFactor = 0.0f;
    private int imageWidthFactorLocation;
    private float imageHeightFactor = 0.0f;
    private int imageHeightFactorLocation;

    public GPUImageSharpenFilterOld(float sharpness) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
        setFloat(sharpnessLocation, sharpness);
    }

    public void setImageWidthFactor(float imageWidthFactor) {
        this.imageWidthFactor = imageWidthFactor;
        setFloat(imageWidthFactorLocation, imageWidthFactor);
    }

    public void setImageHeightFactor(float imageHeightFactor) {
        this.imageHeightFactor = imageHeightFactor;
        setFloat(imageHeightFactorLocation, imageHeightFactor);
    }

    @Override
    public void onInit() {
        super.onInit();
        sharpnessLocation = GLES20.glGetUniformLocation(getProgram(), "sharpness");
        imageWidthFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageWidthFactor");
        imageHeightFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageHeightFactor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setSharpness(sharpness);
        setImageWidthFactor(imageWidthFactor);
        setImageHeightFactor(imageHeightFactor);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (width > 0 && height > 0) {
            setFloat(imageWidthFactorLocation, 1.0f / width);
            setFloat(imageHeightFactorLocation, 1.0f / height);
        }
    }

}
