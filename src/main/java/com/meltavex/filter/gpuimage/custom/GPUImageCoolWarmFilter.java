package com.meltavex.filter.gpuimage.custom;

import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;

/**
 * Cool-to-warm split toning across the frame: blue at one side, orange at the other. The
 * direction index (0..3, quarter turns) keeps the gradient upright when the camera image is
 * rotated.
 */
public class GPUImageCoolWarmFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform int direction;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp float p = textureCoordinate.y;\n"
            + "    if (direction == 1) { p = 1.0 - textureCoordinate.x; }\n"
            + "    else if (direction == 2) { p = 1.0 - textureCoordinate.y; }\n"
            + "    else if (direction == 3) { p = textureCoordinate.x; }\n"
            + "    lowp vec3 tint = mix(vec3(-0.06, 0.0, 0.08), vec3(0.08, 0.03, -0.06), p);\n"
            + "    gl_FragColor = vec4(clamp(c.rgb + tint, 0.0, 1.0), c.a);\n"
            + "}";

    private final int direction;
    private int directionLocation;

    public GPUImageCoolWarmFilter() {
        this(0);
    }

    public GPUImageCoolWarmFilter(int direction) {
        super(FRAGMENT_SHADER);
        this.direction = direction;
    }

    @Override
    public void onInit() {
        super.onInit();
        directionLocation = GLES20.glGetUniformLocation(getProgram(), "direction");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setInteger(directionLocation, direction);
    }
}
