package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Lifts (positive) or lowers (negative) the highlights only, weighted by luminance above mid grey.
 */
public class GPUImageHighlightFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float highlight;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float l = dot(c.rgb, W);\n" +
            "    lowp float weight = smoothstep(0.5, 1.0, l);\n" +
            "    gl_FragColor = vec4(clamp(c.rgb + vec3(highlight * weight * 0.5), 0.0, 1.0), c.w);\n" +
            "}\n";
    private float highlight = 0.0f;
    private int highlightLocation;

    public GPUImageHighlightFilter(float highlight) {
        super(FRAGMENT_SHADER);
        this.highlight = highlight;
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
        setFloat(highlightLocation, highlight);
    }

    @Override
    public void onInit() {
        super.onInit();
        highlightLocation = GLES20.glGetUniformLocation(getProgram(), "highlight");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setHighlight(highlight);
    }
}
