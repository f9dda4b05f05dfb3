package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Darkens the corners: from vignetteStart (distance from the centre) the image fades to black
 * until vignetteEnd.
 */
public class GPUImageVignetteFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float vignetteStart;\n" +
            "uniform lowp float vignetteEnd;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float d = distance(textureCoordinate, vec2(0.5));\n" +
            "    lowp float percent = smoothstep(vignetteStart, vignetteEnd, d);\n" +
            "    gl_FragColor = vec4(mix(c.rgb, vec3(0.0), percent), c.w);\n" +
            "}\n";
    private float vignetteStart = 0.3f;
    private int vignetteStartLocation;
    private float vignetteEnd = 0.75f;
    private int vignetteEndLocation;

    public GPUImageVignetteFilter() {
        super(FRAGMENT_SHADER);
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
        setFloat(vignetteStartLocation, vignetteStart);
    }

    public void setVignetteEnd(float vignetteEnd) {
        this.vignetteEnd = vignetteEnd;
        setFloat(vignetteEndLocation, vignetteEnd);
    }

    @Override
    public void onInit() {
        super.onInit();
        vignetteStartLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        vignetteEndLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setVignetteStart(vignetteStart);
        setVignetteEnd(vignetteEnd);
    }
}
