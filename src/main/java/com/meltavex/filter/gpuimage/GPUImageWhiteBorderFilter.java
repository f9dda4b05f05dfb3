package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Paints white bars: horizontalWidth at the left and right edges, verticalWidth at the top and
 * bottom, both as fractions of the frame.
 */
public class GPUImageWhiteBorderFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float horizontalWidth;\n" +
            "uniform lowp float verticalWidth;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    if (textureCoordinate.x < horizontalWidth || textureCoordinate.x > 1.0 - horizontalWidth\n" +
            "        || textureCoordinate.y < verticalWidth || textureCoordinate.y > 1.0 - verticalWidth) {\n" +
            "        gl_FragColor = vec4(1.0);\n" +
            "    } else {\n" +
            "        gl_FragColor = c;\n" +
            "    }\n" +
            "}\n";
    private float horizontalWidth = 0.0f;
    private int horizontalWidthLocation;
    private float verticalWidth = 0.0f;
    private int verticalWidthLocation;

    public GPUImageWhiteBorderFilter(float horizontalWidth, float verticalWidth) {
        super(FRAGMENT_SHADER);
        this.horizontalWidth = horizontalWidth;
        this.verticalWidth = verticalWidth;
    }

    public void setHorizontalWidth(float horizontalWidth) {
        this.horizontalWidth = horizontalWidth;
        setFloat(horizontalWidthLocation, horizontalWidth);
    }

    public void setVerticalWidth(float verticalWidth) {
        this.verticalWidth = verticalWidth;
        setFloat(verticalWidthLocation, verticalWidth);
    }

    @Override
    public void onInit() {
        super.onInit();
        horizontalWidthLocation = GLES20.glGetUniformLocation(getProgram(), "horizontalWidth");
        verticalWidthLocation = GLES20.glGetUniformLocation(getProgram(), "verticalWidth");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setHorizontalWidth(horizontalWidth);
        setVerticalWidth(verticalWidth);
    }
}
