package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Gradient map: the luminance picks a colour along the map bitmap (a horizontal strip), mixed in
 * by alpha.
 */
public class GPUImageGradientMapAlphaFilter extends GPUImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp float alpha;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    lowp float l = dot(base.rgb, W);\n" +
            "    lowp vec3 mapped = texture2D(inputImageTexture2, vec2(l, 0.5)).rgb;\n" +
            "    gl_FragColor = vec4(mix(base.rgb, mapped, alpha), base.a);\n" +
            "}\n";
    private float alpha = 1.0f;
    private int alphaLocation;

    public GPUImageGradientMapAlphaFilter() {
        super(FRAGMENT_SHADER);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        setFloat(alphaLocation, alpha);
    }

    @Override
    public void onInit() {
        super.onInit();
        alphaLocation = GLES20.glGetUniformLocation(getProgram(), "alpha");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setAlpha(alpha);
    }
}
