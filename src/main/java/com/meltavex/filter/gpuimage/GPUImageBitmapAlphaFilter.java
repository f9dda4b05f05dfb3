package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Lays the bitmap over the image with the given opacity.
 */
public class GPUImageBitmapAlphaFilter extends GPUImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp float opacity;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, overlay.rgb, overlay.a * opacity), base.a);\n" +
            "}\n";
    private float opacity = 1.0f;
    private int opacityLocation;

    public GPUImageBitmapAlphaFilter() {
        super(FRAGMENT_SHADER);
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        setFloat(opacityLocation, opacity);
    }

    @Override
    public void onInit() {
        super.onInit();
        opacityLocation = GLES20.glGetUniformLocation(getProgram(), "opacity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setOpacity(opacity);
    }
}
