/*
 * Brightens or darkens an image on the GPU by scaling each RGB channel by 1 + brightness and
 * keeping alpha, with a pass-through vertex shader. The value is held in a field and written to
 * the brightness uniform in onInitialized or by setBrightness. Example: brightness 0.2 turns a
 * channel of 0.5 into 0.6.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

public class GPUImageAutoBrightnessFilter extends GPUImageFilterNewBlend {

    /**
     * Each channel adds itself times brightness; negative values darken, and -1 gives black.
     */
    private static String fragmentShaderSource =
                  "varying highp vec2 textureCoordinate;"
                + "uniform sampler2D inputImageTexture;"
                + "uniform lowp float brightness;"

                + "void main()"
                + "{"
                + "lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);"

                + "textureColor.r += textureColor.r*brightness;"
                + "textureColor.b += textureColor.b*brightness;"
                + "textureColor.g += textureColor.g*brightness;"

                + "gl_FragColor = vec4(textureColor.rgb, textureColor.w);"
                + "}";

    private int brightnessLocation;
    private float brightness;

    /**
     * Brightness 0 leaves every channel unchanged.
     */
    public GPUImageAutoBrightnessFilter() {
        this(0.0f);
    }

    private GPUImageAutoBrightnessFilter(float brightness) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", fragmentShaderSource);
        this.brightness = 0.0f;
    }

    /**
     * Writes the uniform at once, so brightnessLocation must already be fetched.
     */
    private void setBrightness(float brightness) {
        this.brightness = brightness;
        setFloat(brightnessLocation, this.brightness);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        brightness = this.brightness;
        setFloat(brightnessLocation, this.brightness);
    }

    @Override
    public final void fetchUniformLocations() {
        super.fetchUniformLocations();
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
    }
}
