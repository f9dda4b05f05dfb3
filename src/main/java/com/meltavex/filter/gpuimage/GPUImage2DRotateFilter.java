package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Turns the image by an angle in degrees about its centre, in pixel space so the aspect ratio
 * holds, and zooms in just enough that no empty corner shows.
 */
public class GPUImage2DRotateFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float angle;\n"
            + "uniform highp float aspect;\n"
            + "uniform highp float scale;\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec2 p = (textureCoordinate - vec2(0.5)) * vec2(aspect, 1.0) / scale;\n"
            + "    highp float s = sin(angle);\n"
            + "    highp float c = cos(angle);\n"
            + "    p = vec2(c * p.x - s * p.y, s * p.x + c * p.y) / vec2(aspect, 1.0) + vec2(0.5);\n"
            + "    gl_FragColor = texture2D(inputImageTexture, p);\n"
            + "}";

    private final float angle;
    private final float aspect;
    private final float scale;
    private int angleLocation;
    private int aspectLocation;
    private int scaleLocation;

    public GPUImage2DRotateFilter(float degrees, int width, int height) {
        super(FRAGMENT_SHADER);
        this.angle = (float) Math.toRadians(degrees);
        this.aspect = height > 0 ? width / (float) height : 1.0f;
        double a = Math.abs(angle);
        double w = Math.max(width, 1);
        double h = Math.max(height, 1);
        // Zoom so the turned frame still covers the original rectangle.
        this.scale = (float) Math.max((w * Math.cos(a) + h * Math.sin(a)) / w, (w * Math.sin(a) + h * Math.cos(a)) / h);
    }

    @Override
    public void onInit() {
        super.onInit();
        angleLocation = GLES20.glGetUniformLocation(getProgram(), "angle");
        aspectLocation = GLES20.glGetUniformLocation(getProgram(), "aspect");
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(angleLocation, angle);
        setFloat(aspectLocation, aspect);
        setFloat(scaleLocation, scale);
    }
}
