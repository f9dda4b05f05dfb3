/*
 * Turns the image into a sky mask: pixels with a bright enough blue channel become opaque white,
 * and all others become opaque black. The threshold avgbBrightness is kept in a field and pushed
 * to the shader in onInitialized.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * 获取天空区域（白色）、非天空区域（黑色）
 */
public class GPUImageGetSkyFilter extends GPUImageFilterNewBlend {
    private float avgbBrightness;

    private int avgbBrightnessLocation;

    /**
     * A pixel is white only if blue passes both the uniform and the fixed constant, so the larger
     * of the two decides. With the default 0.5, blue 0.48 gives black.
     */
    private static String skyFragmentShader = "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform mediump float avgbBrightness;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     lowp vec4 rgba;\n" +
            "     \n" +
            "     if(textureColor.b>avgbBrightness&&textureColor.b>0.470588)\n" +
            "     {\n" +
            "       rgba = vec4(1.0,1.0,1.0,1.0);\n" +
            "     }\n" +
            "     else\n" +
            "     {\n" +
            "       rgba = vec4(0.0,0.0,0.0,1.0);\n" +
            "     }\n" +
            "     gl_FragColor = rgba;\n" +
            " }";

    /**
     * The default threshold is 0.5.
     */
    public GPUImageGetSkyFilter() {
        this(0.5f);
    }

    public GPUImageGetSkyFilter(float avgbBrightness)
    {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                skyFragmentShader);
        this.avgbBrightness = avgbBrightness;
    }

    /**
     * Only onInitialized calls this, after the location has been looked up; there is no public way
     * to change the threshold later.
     */
    private void setAvgBrightness(float brightness)
    {
        this.avgbBrightness = brightness;
        setFloat(this.avgbBrightnessLocation, this.avgbBrightness);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        this.setAvgBrightness(this.avgbBrightness);
    }

    @Override
    public final void initUniformLocations() {
        super.initUniformLocations();
        avgbBrightnessLocation = GLES20.glGetUniformLocation(getProgram(), "avgbBrightness");
    }

}
