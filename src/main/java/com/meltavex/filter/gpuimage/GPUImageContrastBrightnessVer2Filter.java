package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Brightness and contrast through a table bitmap: each row is a tone curve, and the level (-100..100)
 * picks the row; strength mixes the result in.
 */
public class GPUImageContrastBrightnessVer2Filter extends GPUImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform highp float level;\n" +
            "uniform lowp float strength;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    highp float row = (level + 100.0) / 200.0;\n" +
            "    lowp vec3 mapped = vec3(texture2D(inputImageTexture2, vec2(base.r, row)).r,\n" +
            "                            texture2D(inputImageTexture2, vec2(base.g, row)).g,\n" +
            "                            texture2D(inputImageTexture2, vec2(base.b, row)).b);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, mapped, strength), base.a);\n" +
            "}\n";
    private float level = 0.0f;
    private int levelLocation;
    private float strength = 1.0f;
    private int strengthLocation;

    public GPUImageContrastBrightnessVer2Filter() {
        super(FRAGMENT_SHADER);
    }

    public void setLevel(float level) {
        this.level = level;
        setFloat(levelLocation, level);
    }

    public void setStrength(float strength) {
        this.strength = strength;
        setFloat(strengthLocation, strength);
    }

    @Override
    public void onInit() {
        super.onInit();
        levelLocation = GLES20.glGetUniformLocation(getProgram(), "level");
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setLevel(level);
        setStrength(strength);
    }

    public void setLevel(int level) {
        setLevel((float) level);
    }

}
