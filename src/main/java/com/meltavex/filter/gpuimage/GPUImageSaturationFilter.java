package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Mixes between the luminance and the colour; 1.0 keeps the image, 0.0 is grey.
 */
public class GPUImageSaturationFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float saturation;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float l = dot(c.rgb, W);\n" +
            "    gl_FragColor = vec4(mix(vec3(l), c.rgb, saturation), c.w);\n" +
            "}\n";
    private float saturation = 1.0f;
    private int saturationLocation;

    public GPUImageSaturationFilter() {
        super(FRAGMENT_SHADER);
    }

    public GPUImageSaturationFilter(float saturation) {
        super(FRAGMENT_SHADER);
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        setFloat(saturationLocation, saturation);
    }

    @Override
    public void onInit() {
        super.onInit();
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setSaturation(saturation);
    }
}
