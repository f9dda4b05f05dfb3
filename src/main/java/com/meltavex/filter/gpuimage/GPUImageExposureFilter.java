package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Exposure in stops: each unit doubles the light.
 */
public class GPUImageExposureFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float exposure;\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(c.rgb * pow(2.0, exposure), c.w);\n" +
            "}\n";
    private float exposure = 0.0f;
    private int exposureLocation;

    public GPUImageExposureFilter(float exposure) {
        super(FRAGMENT_SHADER);
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        setFloat(exposureLocation, exposure);
    }

    @Override
    public void onInit() {
        super.onInit();
        exposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setExposure(exposure);
    }
}
