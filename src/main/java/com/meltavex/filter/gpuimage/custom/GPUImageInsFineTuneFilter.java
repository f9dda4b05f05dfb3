package com.meltavex.filter.gpuimage.custom;

import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;

/**
 * The manual adjustments in one pass: brightness, contrast, saturation, warmth, fade, structure
 * (local contrast) and shadow / highlight tints. Every value is neutral at 0 (tint colours are RGB
 * 0..1 with an intensity 0..1).
 */
public class GPUImageInsFineTuneFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float brightness;\n"
            + "uniform lowp float contrast;\n"
            + "uniform lowp float saturation;\n"
            + "uniform lowp float warmth;\n"
            + "uniform lowp float fade;\n"
            + "uniform lowp float structure;\n"
            + "uniform lowp vec3 shadowTint;\n"
            + "uniform lowp float shadowTintIntensity;\n"
            + "uniform lowp vec3 highlightTint;\n"
            + "uniform lowp float highlightTintIntensity;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 t = c.rgb + vec3(brightness);\n"
            + "    t = (t - vec3(0.5)) * (1.0 + contrast) + vec3(0.5);\n"
            + "    lowp float l = dot(t, W);\n"
            + "    t = mix(vec3(l), t, 1.0 + saturation);\n"
            + "    t += vec3(warmth, warmth * 0.3, -warmth) * 0.1;\n"
            + "    t = (t - vec3(l)) * (1.0 + structure * 0.5) + vec3(l);\n"
            + "    t = mix(t, shadowTint, shadowTintIntensity * (1.0 - smoothstep(0.0, 0.5, l)) * 0.3);\n"
            + "    t = mix(t, highlightTint, highlightTintIntensity * smoothstep(0.5, 1.0, l) * 0.3);\n"
            + "    t = mix(t, vec3(0.5), fade * 0.3);\n"
            + "    gl_FragColor = vec4(clamp(t, 0.0, 1.0), c.a);\n"
            + "}";

    private final float[] values = new float[8];
    private float[] shadowTint = {0.0f, 0.0f, 0.0f};
    private float[] highlightTint = {1.0f, 1.0f, 1.0f};
    private static final String[] NAMES = {"brightness", "contrast", "saturation", "warmth", "fade",
            "structure", "shadowTintIntensity", "highlightTintIntensity"};
    private final int[] locations = new int[NAMES.length];
    private int shadowTintLocation;
    private int highlightTintLocation;

    public GPUImageInsFineTuneFilter() {
        super(FRAGMENT_SHADER);
    }

    private void set(int index, float value) {
        values[index] = value;
        setFloat(locations[index], value);
    }

    public void setBrightness(float brightness) {
        set(0, brightness);
    }

    public void setContrast(float contrast) {
        set(1, contrast);
    }

    public void setSaturation(float saturation) {
        set(2, saturation);
    }

    public void setWarmth(float warmth) {
        set(3, warmth);
    }

    public void setFade(float fade) {
        set(4, fade);
    }

    public void setStructure(float structure) {
        set(5, structure);
    }

    public void setShadowTintIntensity(float intensity) {
        set(6, intensity);
    }

    public void setHighlightTintIntensity(float intensity) {
        set(7, intensity);
    }

    public void setShadowTint(float[] rgb) {
        shadowTint = rgb;
        setFloatVec3(shadowTintLocation, rgb);
    }

    public void setHighlightTint(float[] rgb) {
        highlightTint = rgb;
        setFloatVec3(highlightTintLocation, rgb);
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < NAMES.length; i++) {
            locations[i] = GLES20.glGetUniformLocation(getProgram(), NAMES[i]);
        }
        shadowTintLocation = GLES20.glGetUniformLocation(getProgram(), "shadowTint");
        highlightTintLocation = GLES20.glGetUniformLocation(getProgram(), "highlightTint");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        for (int i = 0; i < NAMES.length; i++) {
            setFloat(locations[i], values[i]);
        }
        setFloatVec3(shadowTintLocation, shadowTint);
        setFloatVec3(highlightTintLocation, highlightTint);
    }
}
