package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Turns the image a quarter turn: mode 1 clockwise, mode 0 back (counter-clockwise), so that a
 * pair of them wraps stages that work along one axis.
 */
public class GPUImageRotateFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform int mode;\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec2 p = mode == 1 ? vec2(textureCoordinate.y, 1.0 - textureCoordinate.x)\n"
            + "                             : vec2(1.0 - textureCoordinate.y, textureCoordinate.x);\n"
            + "    gl_FragColor = texture2D(inputImageTexture, p);\n"
            + "}";

    private final int mode;
    private int modeLocation;

    public GPUImageRotateFilter(int mode) {
        super(FRAGMENT_SHADER);
        this.mode = mode;
    }

    @Override
    public void onInit() {
        super.onInit();
        modeLocation = GLES20.glGetUniformLocation(getProgram(), "mode");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setInteger(modeLocation, mode);
    }
}
