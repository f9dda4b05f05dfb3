package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Selective colour: pixels of one colour range get cyan, magenta, yellow and black changes
 * (-100..100). Ranges: 1 reds, 2 yellows, 3 greens, 4 cyans, 5 blues, 6 magentas, 7 whites,
 * 8 neutrals, 9 blacks. Method 1 is absolute, any other value relative to the pixel's colour.
 */
public class GPUImageOptionalColorsFilter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform int range;\n"
            + "uniform int method;\n"
            + "uniform lowp vec4 cmyk;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float mx = max(c.r, max(c.g, c.b));\n"
            + "    lowp float mn = min(c.r, min(c.g, c.b));\n"
            + "    lowp float mid = c.r + c.g + c.b - mx - mn;\n"
            + "    lowp float weight = 0.0;\n"
            + "    if (range == 1) { weight = c.r == mx ? mx - mid : 0.0; }\n"
            + "    else if (range == 2) { weight = c.b == mn ? mid - mn : 0.0; }\n"
            + "    else if (range == 3) { weight = c.g == mx ? mx - mid : 0.0; }\n"
            + "    else if (range == 4) { weight = c.r == mn ? mid - mn : 0.0; }\n"
            + "    else if (range == 5) { weight = c.b == mx ? mx - mid : 0.0; }\n"
            + "    else if (range == 6) { weight = c.g == mn ? mid - mn : 0.0; }\n"
            + "    else if (range == 7) { weight = mn > 0.5 ? (mn - 0.5) * 2.0 : 0.0; }\n"
            + "    else if (range == 8) { weight = 1.0 - (abs(mx - 0.5) + abs(mn - 0.5)); }\n"
            + "    else if (range == 9) { weight = mx < 0.5 ? (0.5 - mx) * 2.0 : 0.0; }\n"
            + "    lowp vec3 amount = method == 1 ? vec3(1.0) : vec3(1.0) - c.rgb;\n"
            + "    lowp vec3 shift = -(cmyk.xyz + vec3(cmyk.w)) * amount;\n"
            + "    gl_FragColor = vec4(clamp(c.rgb + shift * weight, 0.0, 1.0), c.a);\n"
            + "}";

    private final int range;
    private final int method;
    private final float[] cmyk;
    private int rangeLocation;
    private int methodLocation;
    private int cmykLocation;

    public GPUImageOptionalColorsFilter(int range, int method, int cyan, int magenta, int yellow, int black) {
        super(FRAGMENT_SHADER);
        this.range = range;
        this.method = method;
        this.cmyk = new float[]{cyan / 100.0f, magenta / 100.0f, yellow / 100.0f, black / 100.0f};
    }

    @Override
    public void onInit() {
        super.onInit();
        rangeLocation = GLES20.glGetUniformLocation(getProgram(), "range");
        methodLocation = GLES20.glGetUniformLocation(getProgram(), "method");
        cmykLocation = GLES20.glGetUniformLocation(getProgram(), "cmyk");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setInteger(rangeLocation, range);
        setInteger(methodLocation, method);
        setFloatVec4(cmykLocation, cmyk);
    }
}
