/*
 * Turns an image into a gray edge drawing on the GPU. buildFragmentShader writes a shader that
 * runs a 5-tap difference kernel horizontally and then vertically, adds the absolute responses
 * times amounts, zeroes channels below threshold and inverts the result so strong edges come out
 * dark. onInitialized sends the texel size derived from imageWidth and imageHeight plus threshold
 * and amounts, using the locations fetchUniformLocations stored.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

import java.util.Locale;

public class GPUImageCartoonFilter extends GPUImageFilterNewBlend{
    private int texelWidthLocation;
    private int texelHeightLocation;
    private int amountsLocation;
    private int thresholdLocation;
    private int imageWidth;
    private int imageHeight;
    private float texelWidth;
    private float texelHeight;
    private float threshold = 0.001f;
    private float amounts = 10.0f;

    private GPUImageCartoonFilter(int imageWidth, int imageHeight){
        super(buildFragmentShader());

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // Threshold 0 turns off the zeroing step, since the summed absolute values are never below
        // 0.
        threshold = 0.0f;
        amounts = 10.0f;
    }

    public GPUImageCartoonFilter(int imageWidth, int imageHeight,float threshold,float amounts){
        super(buildFragmentShader());
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.threshold = threshold;
        this.amounts = amounts;
    }

    private void setThreshold(float threshold)
    {
        this.threshold = threshold;
        setFloat(thresholdLocation,this.threshold);
    }

    private void setAmounts(float amounts)
    {
        this.amounts = amounts;
        setFloat(amountsLocation,this.amounts);
    }

    private void updateTexelSize() {
        // One texel in texture coordinates: width 1000 gives 0.001, and a width of 0 gives
        // Infinity.
        texelWidth = 1.0f/imageWidth;
        texelHeight = 1.0f/imageHeight;
        setFloat(texelWidthLocation, texelWidth);
        setFloat(texelHeightLocation, texelHeight);
    }

    // builds a horizontal and a vertical 5-tap edge kernel into the shader
    private static String buildFragmentShader()
    {
        // Offsets run from -2 to 2, one for each of the five templet weights.
        final int halfFilterSize = 2;
        // The offset is printed with two decimals and the weight in full; the sample is taken at
        // textureCoordinate minus the offset, so offset -2 reads two texels to the right.
        final String concatFormat = "    dataX = texture2D(inputImageTexture, textureCoordinate-vec2(%.2f*texelWidthOffset,0.0));\n" +
                "    temp += dataX*(%f);\n";
        final String concatFormatX = "    dataX = texture2D(inputImageTexture, textureCoordinate-vec2(0.0,%.2f*texelHeightOffset));\n" +
                "    temp += dataX*(%f);\n";

        String fragmentShader = " varying highp vec2 textureCoordinate;\n"
                +" \n"
                +" uniform sampler2D inputImageTexture;\n"
                +" uniform mediump float texelWidthOffset;\n"
                +" uniform mediump float texelHeightOffset;\n"
                +" uniform mediump float threshold;\n"
                +" uniform mediump float amounts;\n"
                +" const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
                +"     \n"
                +"     void main()\n"
                +"     {\n"
                +"     mediump vec4 sumX = vec4(0.0);\n"
                +"     mediump vec4 dataX;\n"
                +"     mediump vec4 temp = vec4(0.0);\n"
                +"     mediump float step = 2.0;\n";

        // The weights sum to zero, so a flat region gives temp 0 and stays white after inversion.
        double[] templet = new double[]
                {-1.0,-1.0,0.0,1.0,1.0};
        int k = 0;
        for (int i = -halfFilterSize; i <= halfFilterSize; i++, k++) {
            final double value = templet[k];
            // Locale.US keeps the decimal point a period, which GLSL requires; a locale using
            // commas would break shader compilation.
            String formatOperation = String.format(Locale.US, concatFormat, i * 1.0f, value);
            fragmentShader = fragmentShader + formatOperation;
        }

        // Stores the horizontal response and clears temp before the vertical taps reuse it.
        fragmentShader += "sumX += abs(temp*amounts);\n" +
                "temp = vec4(0.0);\n";
        k = 0;
        for (int i = -halfFilterSize; i <= halfFilterSize; i++, k++) {
            final double value = templet[k];
            String formatOperation = String.format(Locale.US, concatFormatX, i * 1.0f, value);
            fragmentShader = fragmentShader + formatOperation;
        }

        // The sum is scaled by 1/8, clamped and inverted, then the luminance weights, which add up
        // to 1, turn it gray. Example: sumX 4 on every channel gives 1 - 0.5 = 0.5 gray; 8 or more
        // gives black.
        fragmentShader += "sumX += abs(temp*amounts);\n" +
                "if(sumX.r<threshold) sumX.r = 0.0;\n" +
                "if(sumX.g<threshold) sumX.g = 0.0;\n" +
                "if(sumX.b<threshold) sumX.b = 0.0;\n" +
                "    sumX = 1.0-clamp(sumX/8.0,0.0,1.0);\n" +
                "    sumX.rgb = vec3(dot(sumX.rgb, luminanceWeighting));\n" +
                "   gl_FragColor=vec4(sumX.rgb,1.0);}\n";

        return fragmentShader;
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();

        texelWidth = 1.0f / imageWidth;
        texelHeight = 1.0f / imageHeight;
        setFloat(texelWidthLocation, texelWidth);
        setFloat(texelHeightLocation, texelHeight);

        threshold = this.threshold;
        setFloat(thresholdLocation,this.threshold);

        amounts = this.amounts;
        setFloat(amountsLocation,this.amounts);
    }

    @Override
    public final void fetchUniformLocations() {
        super.fetchUniformLocations();

        texelWidthLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidthOffset");
        texelHeightLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeightOffset");
        thresholdLocation = GLES20.glGetUniformLocation(getProgram(), "threshold");
        amountsLocation = GLES20.glGetUniformLocation(getProgram(), "amounts");
    }
}
