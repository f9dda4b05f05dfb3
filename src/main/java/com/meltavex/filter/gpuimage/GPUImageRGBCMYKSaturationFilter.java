/*
 * Scales colour intensity per hue zone on the GPU: each factor pulls selected channels toward the
 * pixel's grey level at 0, keeps them at 1, and pushes them away from grey above 1. The
 * constructor stores six factors, and getUniformLocations looks up one location per factor by name
 * in glProgramId. onInitialized calls super and then routes every stored factor through its
 * setter, which writes both the field and the uniform. The fragment shader derives the hue in
 * degrees and, depending on its zone, rewrites r, g or b either by mixing with the grey level or
 * through a CMY form of the pixel.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

public class GPUImageRGBCMYKSaturationFilter extends GPUImageFilterNewBlend {


    // Saturation
    private float redSaturation = 1.0f;
    /**
     * These factors feed mix in the shader: 1.0 keeps a channel, and 0.0 turns it to the grey
     * level. Red scales r from 315 to 45 degrees, yellow rebuilds b from 15 to 105, green scales g
     * from 75 to 165, cyan rebuilds g from 135 to 225, blue scales b from 195 to 285, and magenta
     * rebuilds r from 255 to 345. Where two ranges act on the same channel, between 135 and 165
     * for g and between 315 and 345 for r, the two results are averaged.
     */
    private float greenSaturation = 1.0f;
    private float blueSaturation = 1.0f;
    private float cyanSaturation = 1.0f;
    private float magentaSaturation = 1.0f;
    private float yellowSaturation= 1.0f;

    /**
     * With every factor at 1.0, each rewrite in the shader returns the source channel, so the
     * output matches the input apart from lowp and mediump rounding.
     */
    public  GPUImageRGBCMYKSaturationFilter() {
        this(1.0f, 1.0f,1.0f,1.0f,1.0f,1.0f);
    }

    // 六个饱和度参数均保存，在 onInitialized 时写入 shader
    public  GPUImageRGBCMYKSaturationFilter(float redSaturation, float greenSaturation, float blueSaturation, float cyanSaturation,
                                        float magentaSaturation, float yellowSaturation) {
        // A pass-through vertex shader; all of the saturation work happens in
        // saturationShaderSource.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", saturationShaderSource);
        this.redSaturation = redSaturation;
        this.greenSaturation = greenSaturation;
        this.blueSaturation = blueSaturation;
        this.cyanSaturation = cyanSaturation;
        this.magentaSaturation = magentaSaturation;
        this.yellowSaturation = yellowSaturation;
    }

    /**
     * The setters store the factor and pass it with its location field to setFloat, and those
     * location fields stay 0 until getUniformLocations runs. Example: pixel (0.8, 0.4, 0.2) has
     * hue 60*0.2/0.6 = 20, which lies in 15..45. With redSaturation 0.5, r becomes 0.467 +
     * 0.5*(0.8 - 0.467) ≈ 0.633, and b is rebuilt from yellowThree.
     */
    private void setRedSaturation(float value) {
        redSaturation = value;
        setFloat(redSaturationLocation, redSaturation);
    }

    private void setGreenSaturation(float value) {
        greenSaturation = value;
        setFloat(greenSaturationLocation, greenSaturation);
    }

    private void setBlueSaturation(float value) {
        blueSaturation = value;
        setFloat(blueSaturationLocation, blueSaturation);
    }
    private void setCyanSaturation(float value) {
        cyanSaturation = value;
        setFloat(cyanSaturationLocation, cyanSaturation);
    }

    private void setYellowSaturation(float value) {
        yellowSaturation = value;
        setFloat(yellowSaturationLocation, yellowSaturation);
    }

    /**
     * Sets all six factors to one value.
     */
    public final void setAllSaturation(float value) {
        // This goes through each per-colour setter, so the fields and the uniforms change
        // together.
        setRedSaturation(value);
        setGreenSaturation(value);
        setBlueSaturation(value);
        setCyanSaturation(value);
        setMagentaSaturation(value);
        setYellowSaturation(value);
    }

    /**
     * The magenta factor drives magentaThree, which the shader uses to rebuild r for hues from 255
     * up to 345.
     */
    public final void setMagentaSaturation(float value) {
        magentaSaturation = value;
        setFloat(magentaSaturationLocation, magentaSaturation);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // This resends the constructor's factors through the setters so the uniforms hold them
        // once the program exists. Each setter assigns the field to itself, which leaves the field
        // unchanged.
        setRedSaturation(redSaturation);
        setGreenSaturation(greenSaturation);
        setBlueSaturation(blueSaturation);
        setCyanSaturation(cyanSaturation);
        setMagentaSaturation(magentaSaturation);
        setYellowSaturation(yellowSaturation);
    }
    // Saturation
    private int redSaturationLocation;
    /**
     * These are filled by getUniformLocations and hold 0 until then.
     */
    private int greenSaturationLocation;
    private int blueSaturationLocation;
    private int cyanSaturationLocation;
    private int magentaSaturationLocation;

    private int yellowSaturationLocation;


    @Override
    public final void getUniformLocations() {
        super.getUniformLocations();
        // Each factor is looked up by the uniform name declared in saturationShaderSource. A name
        // without a matching active uniform yields -1.
        redSaturationLocation = GLES20.glGetUniformLocation(glProgramId, "redSaturation");
        greenSaturationLocation = GLES20.glGetUniformLocation(glProgramId, "greenSaturation");
        blueSaturationLocation = GLES20.glGetUniformLocation(glProgramId, "blueSaturation");
        cyanSaturationLocation = GLES20.glGetUniformLocation(glProgramId, "cyanSaturation");
        magentaSaturationLocation = GLES20.glGetUniformLocation(glProgramId, "magentaSaturation");
        yellowSaturationLocation = GLES20.glGetUniformLocation(glProgramId, "yellowSaturation");
    }
    /**
     * luminance is the plain average of r, g and b, and mix(luminance, c, s) moves a channel
     * toward it. The pixel is also split into magentaOne = 1 - r, cyanOne = 1 - g and yellowOne =
     * 1 - b, with key as their minimum. The Two values divide by 1 - key, which is skipped when
     * key is 1 (pure black) to avoid dividing by zero. Each Three value mixes a Two value with the
     * average of the three. 1 - Three*(1 - key) - key turns it back into a channel, and at factor
     * 1 this equals the source channel: b = 1 - (yellowOne - key) - key = 1 - yellowOne.
     */
    private static String saturationShaderSource =
            "varying highp vec2 textureCoordinate;\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform lowp float redSaturation;\n" +
                    "uniform lowp float greenSaturation;\n" +
                    "uniform lowp float blueSaturation;\n" +
                    "uniform lowp float cyanSaturation;\n" +
                    "uniform lowp float magentaSaturation;\n" +
                    "uniform lowp float yellowSaturation;\n" +
                    "const mediump vec3 luminanceWeighting = vec3(0.3333, 0.3333, 0.3333);\n" +
                    "void main()\n" +
                    "{\n" +
                    "   mediump vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "   lowp float luminance = dot(textureColor.rgb, luminanceWeighting);\n" +
                    "   mediump float maxValue = max(textureColor.r, max(textureColor.g, textureColor.b));\n" +
                    "   mediump float minValue = min(textureColor.r, min(textureColor.g, textureColor.b));\n" +
                    "//conver rgb to cmyk\n" +
                    "mediump float magentaOne = 1.0 - textureColor.r;\n" +
                    "mediump float cyanOne= 1.0 - textureColor.g;\n" +
                    "mediump float yellowOne = 1.0 - textureColor.b;\n" +
                    "mediump float key = min(cyanOne, min(magentaOne, yellowOne));\n" +
                    "mediump float magentaTwo;\n" +
                    "mediump float cyanTwo;\n" +
                    "mediump float yellowTwo;\n" +
                    "if (key == 1.0) {\n" +
                    "   magentaTwo = 0.0;\n" +
                    "   cyanTwo = 0.0;\n" +
                    "  yellowTwo = 0.0;\n" +
                    " } else {\n" +
                    "   magentaTwo = (magentaOne - key) / (1.0 - key);\n" +
                    "    cyanTwo = (cyanOne - key) / (1.0 - key);\n" +
                    "   yellowTwo = (yellowOne - key) / (1.0 - key);\n" +
                    " }\n" +
                    "//saturation\n" +
                    "lowp float luminanceCMYK = dot(vec3(magentaTwo,cyanTwo, yellowTwo), luminanceWeighting);\n" +
                    "mediump float magentaThree = mix(luminanceCMYK, magentaTwo, magentaSaturation);\n" +
                    "mediump float cyanThree = mix(luminanceCMYK, cyanTwo, cyanSaturation);\n" +
                    "mediump float yellowThree = mix(luminanceCMYK, yellowTwo, yellowSaturation);\n" +
                    "   mediump float hue = 0.0;\n" +
                    "   if(maxValue == minValue)\n" +
                    "   {\n" +
                    "       hue = 0.0;\n" +
                    "   }\n" +
                    "   else if(maxValue == textureColor.r&&textureColor.g>=textureColor.b)\n" +
                    "   {\n" +
                    "       hue = 60.0*(textureColor.g-textureColor.b)/(maxValue-minValue);\n" +
                    "   }\n" +
                    "   else if(maxValue == textureColor.r&&textureColor.g<textureColor.b)\n" +
                    "   {\n" +
                    "       hue = 60.0*(textureColor.g-textureColor.b)/(maxValue-minValue)+360.0;\n" +
                    "   }\n" +
                    "   else if(maxValue == textureColor.g)\n" +
                    "   {\n" +
                    "       hue = 60.0*(textureColor.b-textureColor.r)/(maxValue-minValue)+120.0;\n" +
                    "   }\n" +
                    "   else if(maxValue == textureColor.b)\n" +
                    "   {\n" +
                    "       hue = 60.0*(textureColor.r-textureColor.g)/(maxValue-minValue)+240.0;\n" +
                    "   }\n" +
                    "   lowp float r = textureColor.r;\n" +
                    "   lowp float g = textureColor.g;\n" +
                    "   lowp float b = textureColor.b;\n" +
                    "   if((hue>=345.0&&hue<=360.0)||(hue>=0.0&&hue<=15.0))\n" +
                    "   {\n" +
                    "   \t\tr = mix(luminance, textureColor.r, redSaturation);\n" +
                    "   }\n" +
                    "   if((hue>15.0&&hue<=45.0))\n" +
                    "   {\n" +
                    "   \t\tr = mix(luminance, textureColor.r, redSaturation);\n" +
                    "          b = 1.0 - yellowThree * (1.0 - key) - key;\n" +
                    "   }\n" +
                    "   if((hue>45.0&&hue<75.0))\n" +
                    "   {\n" +
                    "          b = 1.0 - yellowThree * (1.0 - key) - key;\n" +
                    "   }\n" +
                    "   if((hue>=75.0&&hue<105.0))\n" +
                    "   {\n" +
                    "   \t\tg=mix(luminance, textureColor.g, greenSaturation);\n" +
                    "          b = 1.0 - yellowThree * (1.0 - key) - key;\n" +
                    "   }\n" +
                    "   if((hue>=105.0&&hue<135.0))\n" +
                    "   {\n" +
                    "   \t\tg=mix(luminance, textureColor.g, greenSaturation);\n" +
                    "   }\n" +
                    "   if((hue>=135.0&&hue<165.0))\n" +
                    "   {\n" +
                    "   \t\tg=(mix(luminance, textureColor.g, greenSaturation)+(1.0 - cyanThree* (1.0 - key) - key))/2.0;\n" +
                    "   }\n" +
                    "   if((hue>=165.0&&hue<195.0))\n" +
                    "   {\n" +
                    "   \t\tg=1.0 - cyanThree* (1.0 - key) - key;\n" +
                    "   }\n" +
                    "   if((hue>=195.0&&hue<225.0))\n" +
                    "   {\n" +
                    "   \t\tb=mix(luminance, textureColor.b, blueSaturation);\n" +
                    "   \t\tg=1.0 - cyanThree* (1.0 - key) - key;\n" +
                    "   }\n" +
                    "   if((hue>=225.0&&hue<255.0))\n" +
                    "   {\n" +
                    "   \t\tb=mix(luminance, textureColor.b, blueSaturation);\n" +
                    "   }\n" +
                    "   if((hue>=255.0&&hue<285.0))\n" +
                    "   {\n" +
                    "   \t\tb=mix(luminance, textureColor.b, blueSaturation);\n" +
                    "\t\t\tr=1.0 - magentaThree * (1.0 - key) - key;\n" +
                    "   }\n" +
                    "   if((hue>=285.0&&hue<315.0))\n" +
                    "   {\n" +
                    "\t\t\tr=1.0 - magentaThree * (1.0 - key) - key;\n" +
                    "   }\n" +
                    "   if((hue>=315.0&&hue<345.0))\n" +
                    "   {\n" +
                    "\t\t\tr=((1.0 - magentaThree * (1.0 - key) - key)+mix(luminance, textureColor.r, redSaturation))/2.0;\n" +
                    "   }\n" +
                    "   gl_FragColor = vec4(r, g, b, textureColor.w);\n" +
                    "}\n";
}
