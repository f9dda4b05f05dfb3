package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Scales the distance from mid grey; 1.0 keeps the image.
 */
public class GPUImageContrastFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float contrast;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4((c.rgb - vec3(0.5)) * contrast + vec3(0.5), c.w);\n" +
            "}\n";
    private float contrast = 1.0f;
    private int contrastLocation;

    public GPUImageContrastFilter() {
        super(FRAGMENT_SHADER);
    }

    public GPUImageContrastFilter(float contrast) {
        super(FRAGMENT_SHADER);
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        setFloat(contrastLocation, contrast);
    }

    @Override
    public void onInit() {
        super.onInit();
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setContrast(contrast);
    }
}
