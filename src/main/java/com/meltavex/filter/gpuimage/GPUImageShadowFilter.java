package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Lifts (positive) or deepens (negative) the shadows only, weighted by darkness below mid grey.
 */
public class GPUImageShadowFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float shadow;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float l = dot(c.rgb, W);\n" +
            "    lowp float weight = 1.0 - smoothstep(0.0, 0.5, l);\n" +
            "    gl_FragColor = vec4(clamp(c.rgb + vec3(shadow * weight * 0.5), 0.0, 1.0), c.w);\n" +
            "}\n";
    private float shadow = 0.0f;
    private int shadowLocation;

    public GPUImageShadowFilter(float shadow) {
        super(FRAGMENT_SHADER);
        this.shadow = shadow;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
        setFloat(shadowLocation, shadow);
    }

    @Override
    public void onInit() {
        super.onInit();
        shadowLocation = GLES20.glGetUniformLocation(getProgram(), "shadow");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setShadow(shadow);
    }
}
