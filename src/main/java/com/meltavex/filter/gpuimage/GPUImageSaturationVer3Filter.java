package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Saturation as an offset: 0.0 keeps the image, -1.0 is grey, positive values strengthen colour
 * while leaving already saturated pixels nearly as they are.
 */
public class GPUImageSaturationVer3Filter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float saturation;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float l = dot(c.rgb, W);\n" +
            "    lowp float mx = max(c.r, max(c.g, c.b));\n" +
            "    lowp float mn = min(c.r, min(c.g, c.b));\n" +
            "    lowp float amount = saturation > 0.0 ? saturation * (1.0 - (mx - mn)) : saturation;\n" +
            "    gl_FragColor = vec4(clamp(mix(vec3(l), c.rgb, 1.0 + amount), 0.0, 1.0), c.w);\n" +
            "}\n";
    private float saturation = 0.0f;
    private int saturationLocation;

    public GPUImageSaturationVer3Filter() {
        super(FRAGMENT_SHADER);
    }

    public GPUImageSaturationVer3Filter(float saturation) {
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
