package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Soft-light blend of the second input on the first, mixed in by alpha.
 */
public class GPUImageSoftLightAlphaBlendFilter extends GPUImageTwoInputFilter {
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
            "    lowp vec3 s = 2.0 * base.rgb * overlay.rgb + base.rgb * base.rgb * (vec3(1.0) - 2.0 * overlay.rgb);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, s, alpha * overlay.a), base.a);\n" +
            "}\n";
    private float alpha = 1.0f;
    private int alphaLocation;

    public GPUImageSoftLightAlphaBlendFilter() {
        super(FRAGMENT_SHADER);
    }

    public GPUImageSoftLightAlphaBlendFilter(float alpha) {
        super(FRAGMENT_SHADER);
        this.alpha = alpha;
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

    public void setOpacity(float opacity) {
        setAlpha(opacity);
    }

}
