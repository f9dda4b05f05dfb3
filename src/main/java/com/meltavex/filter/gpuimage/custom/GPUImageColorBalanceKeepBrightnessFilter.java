package com.meltavex.filter.gpuimage.custom;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.GPUImageTwoInputFilter;

/**
 * Colour balance for shadows, midtones and highlights (each a cyan-red, magenta-green and
 * yellow-blue shift of -100..100) that keeps each pixel's luminance. The map bitmap gives, for
 * a luminance along x, the shadow, midtone and highlight weights in its red, green and blue.
 */
public class GPUImageColorBalanceKeepBrightnessFilter extends GPUImageTwoInputFilter {
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform lowp vec3 shadowShift;\n"
            + "uniform lowp vec3 midtoneShift;\n"
            + "uniform lowp vec3 highlightShift;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float l = dot(c.rgb, W);\n"
            + "    lowp vec3 weight = texture2D(inputImageTexture2, vec2(l, 0.5)).rgb;\n"
            + "    lowp vec3 t = clamp(c.rgb + shadowShift * weight.r + midtoneShift * weight.g + highlightShift * weight.b, 0.0, 1.0);\n"
            + "    t += vec3(l - dot(t, W));\n"
            + "    gl_FragColor = vec4(clamp(t, 0.0, 1.0), c.a);\n"
            + "}";

    private final float[] shadowShift;
    private final float[] midtoneShift;
    private final float[] highlightShift;
    private int shadowLocation;
    private int midtoneLocation;
    private int highlightLocation;

    public GPUImageColorBalanceKeepBrightnessFilter(int shadowRed, int shadowGreen, int shadowBlue,
                                                    int midtoneRed, int midtoneGreen, int midtoneBlue,
                                                    int highlightRed, int highlightGreen, int highlightBlue) {
        super(FRAGMENT_SHADER);
        shadowShift = new float[]{shadowRed / 255.0f, shadowGreen / 255.0f, shadowBlue / 255.0f};
        midtoneShift = new float[]{midtoneRed / 255.0f, midtoneGreen / 255.0f, midtoneBlue / 255.0f};
        highlightShift = new float[]{highlightRed / 255.0f, highlightGreen / 255.0f, highlightBlue / 255.0f};
    }

    public void setMapBitmaps(Bitmap weightMap) {
        setBitmap(weightMap);
    }

    /**
     * Three separate weight ramps (shadow, midtone, highlight; grey along x) packed into the red,
     * green and blue of one map, sampled along the middle row. A missing map leaves the map as it
     * was.
     */
    public void setMapBitmaps(Bitmap shadowMap, Bitmap midtoneMap, Bitmap highlightMap) {
        if (shadowMap == null || midtoneMap == null || highlightMap == null) {
            return;
        }
        int width = shadowMap.getWidth();
        Bitmap packed = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            packed.setPixel(x, 0, Color.rgb(Color.red(sample(shadowMap, x, width)),
                    Color.green(sample(midtoneMap, x, width)), Color.blue(sample(highlightMap, x, width))));
        }
        setBitmap(packed);
    }

    private static int sample(Bitmap map, int x, int width) {
        return map.getPixel(x * map.getWidth() / width, map.getHeight() / 2);
    }

    @Override
    public void onInit() {
        super.onInit();
        shadowLocation = GLES20.glGetUniformLocation(getProgram(), "shadowShift");
        midtoneLocation = GLES20.glGetUniformLocation(getProgram(), "midtoneShift");
        highlightLocation = GLES20.glGetUniformLocation(getProgram(), "highlightShift");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloatVec3(shadowLocation, shadowShift);
        setFloatVec3(midtoneLocation, midtoneShift);
        setFloatVec3(highlightLocation, highlightShift);
    }
}
