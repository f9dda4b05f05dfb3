/*
 * Applies a vibrance-style colour change: each channel below the pixel's maximum is moved toward
 * that maximum. The step grows with how far the maximum sits above the channel mean, scaled by the
 * vibrance uniform. The Java field saturation holds that uniform's value, starts at 1.0, and is
 * sent in onInitialized. setSaturation changes it afterwards.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * 自然饱和度滤镜
 */
public class GPUImageNaturalSaturationFilter extends GPUImageFilterNewBlend {
    private float saturation = 1.0f;
    private int vibranceLocation;

    /**
     * amt = |max-mean|*2*vibrance/(100/255). Example with (0.8, 0.4, 0.3) and vibrance 0.1: the
     * mean is 0.5 and amt is 0.153. Red stays 0.8, green becomes 0.4+0.4*0.153=0.461, and blue
     * becomes 0.3+0.5*0.153=0.377. A grey pixel gives amt 0, so it is unchanged. Any channel tied
     * with the maximum is not touched. Large products can push channels past the maximum.
     */
    private static String naturalSaturationFragmentShader = "precision highp float;   \n"+
                                                            " varying highp vec2 textureCoordinate;\n" +
                                                            " \n" +
                                                            " uniform sampler2D inputImageTexture;\n" +
                                                            " uniform float vibrance;\n"+
                                                            " \n"+
                                                            " \n"+
                                                            " void main()\n" +
                                                            " {\n" +
                                                            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                                                            "    float big = max(textureColor.r, max(textureColor.g, textureColor.b));\n" +
                                                            "    float avg = (textureColor.r + textureColor.g + textureColor.b) / 3.0;\n" +
                                                            "    float amt = ((abs(big - avg) * 2.0) * vibrance) / (100.0/255.0);\n" +
                                                            "    float diff;\n" +
                                                            "    if(textureColor.r != big) { \n" +
                                                            "       diff = big - textureColor.r; \n" +
                                                            "       textureColor.r += diff * amt; \n" +
                                                            "    } \n" +
                                                            "    if(textureColor.g != big) { \n" +
                                                            "       diff = big - textureColor.g; \n" +
                                                            "       textureColor.g += diff * amt; \n" +
                                                            "    } \n" +
                                                            "    if(textureColor.b != big) { \n" +
                                                            "       diff = big - textureColor.b; \n" +
                                                            "       textureColor.b += diff * amt; \n" +
                                                            "    } \n" +
                                                            "    gl_FragColor = textureColor;\n" +
                                                            "     \n"+
                                                            " }";

    /**
     * The public constructor is the only way to create the filter, so it always starts from the
     * field default of 1.0.
     */
    public GPUImageNaturalSaturationFilter() {
        this(1.0f);
    }

    private GPUImageNaturalSaturationFilter(float sat)
    {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                naturalSaturationFragmentShader);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        this.setSaturation(this.saturation);
    }

    /**
     * The value is kept in the field so that onInitialized can send it again.
     */
    public final void setSaturation(float sat)
    {
        this.saturation = sat;
        setFloat(this.vibranceLocation, this.saturation);
    }

    @Override
    public final void initUniformLocations() {
        super.initUniformLocations();
        // The shader calls this uniform vibrance, while the Java side calls it saturation.
        vibranceLocation = GLES20.glGetUniformLocation(glProgramId, "vibrance");
    }
}
