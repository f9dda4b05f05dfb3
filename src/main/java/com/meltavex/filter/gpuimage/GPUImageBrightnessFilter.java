package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Adds brightness (-1..1) to every channel.
 */
public class GPUImageBrightnessFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float brightness;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(c.rgb + vec3(brightness), c.w);\n" +
            "}\n";
    private float brightness = 0.0f;
    private int brightnessLocation;

    public GPUImageBrightnessFilter() {
        super(FRAGMENT_SHADER);
    }

    public GPUImageBrightnessFilter(float brightness) {
        super(FRAGMENT_SHADER);
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        setFloat(brightnessLocation, brightness);
    }

    @Override
    public void onInit() {
        super.onInit();
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setBrightness(brightness);
    }
}
