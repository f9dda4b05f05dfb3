/*
 * Selectively desaturates a GPU filter's red, green and blue channels, each only for pixels whose
 * hue falls in that channel's band. The constructor stores three strengths. onInit looks up the
 * shader uniforms, and onInitialized then pushes the stored strengths into them through the
 * private setters. The setters use the uniform locations, so they need onInit to have run first.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

public class GPUImageRGBSaturationFilter extends  GPUImageFilterNewBlend{
	/**
	 * Per pixel, the shader computes the hue in degrees, with grey pixels taken as hue 0. It
	 * averages the channels (all three weightings are equal) and mixes one channel toward that
	 * average, by its strength, only inside its band: red 315–45, green 75–165, blue 195–285. Hues
	 * between the bands, and alpha, pass through unchanged. Example: (0.8, 0.2, 0.2) has hue 0 and
	 * an average of about 0.4, so a red strength of 0.5 gives r = 0.6 while g and b stay at 0.2.
	 */
	private static String fragmentShader = "varying highp vec2 textureCoordinate;\n"+
										   "uniform sampler2D inputImageTexture;\n"+
										   "uniform lowp float redSaturation;\n"+
										   "uniform lowp float greenSaturation;\n"+
										   "uniform lowp float blueSaturation;\n"+
										   "const mediump vec3 luminanceWeightingR = vec3(0.3333, 0.3333, 0.3333);\n"+
										   "const mediump vec3 luminanceWeightingG = vec3(0.3333, 0.3333, 0.3333);\n"+
										   "const mediump vec3 luminanceWeightingB = vec3(0.3333, 0.3333, 0.3333);\n"+
										   "void main()\n"+
										   "{\n"+
										   "   mediump vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"+
										    "   lowp float luminanceR = dot(textureColor.rgb, luminanceWeightingR);\n"+
										    "   lowp float luminanceG = dot(textureColor.rgb, luminanceWeightingG);\n"+
										    "   lowp float luminanceB = dot(textureColor.rgb, luminanceWeightingB);\n"+
										    "   mediump float maxValue =max(textureColor.r, max(textureColor.g, textureColor.b));\n"+
										    "   mediump float minValue =min(textureColor.r, min(textureColor.g, textureColor.b));\n"+
										    "   mediump float hue = 0.0;\n"+
										    "   if(maxValue == minValue)\n"+
										    "   {\n"+
										    "       hue = 0.0;\n"+
										    "   }\n"+
										    "   else if(maxValue == textureColor.r&&textureColor.g>=textureColor.b)\n"+
										    "   {\n"+
										    "       hue = 60.0*(textureColor.g-textureColor.b)/(maxValue-minValue);\n"+
										    "   }\n"+
										    "   else if(maxValue == textureColor.r&&textureColor.g<textureColor.b)\n"+
										    "   {\n"+
										    "       hue = 60.0*(textureColor.g-textureColor.b)/(maxValue-minValue)+360.0;\n"+
										    "   }\n"+
										    "   else if(maxValue == textureColor.g)\n"+
										    "   {\n"+
										    "       hue = 60.0*(textureColor.b-textureColor.r)/(maxValue-minValue)+120.0;\n"+
										    "   }\n"+
										    "   else if(maxValue == textureColor.b)\n"+
										    "   {\n"+
										    "       hue = 60.0*(textureColor.r-textureColor.g)/(maxValue-minValue)+240.0;\n"+
										    "   }\n"+
										    "   lowp float r=textureColor.r;\n"+
										    "   lowp float g =textureColor.g;\n"+
										    "   lowp float b = textureColor.b;\n"+
										    "   if((hue>=315.0&&hue<=360.0)||(hue>=0.0&&hue<=45.0))\n"+
									        "   {\n"+
									        "   \t\tr = mix(luminanceR, textureColor.r, redSaturation);\n"+
									        "   }\n"+
	
									        "   if((hue>=75.0&&hue<=165.0))\n"+
									        "   {\n"+
									        "   \t\tg=mix(luminanceG, textureColor.g, greenSaturation);\n"+
									        "   }\n"+
	
									        "   if((hue>=195.0&&hue<=285.0))\n"+
									        "   {\n"+
									        "   \t\tb=mix(luminanceB, textureColor.b, blueSaturation);\n"+
									        "   }\n"+
	
									        "   gl_FragColor = vec4(r, g, b, textureColor.w);\n"+
									        "}\n";
	/**
	 * These hold uniform handles from glGetUniformLocation and are only valid after onInit; a name
	 * missing from the program yields -1.
	 */
	private int redSaturationLocation;
	private int greenSaturationLocation;
	private int blueSaturationLocation;
	/**
	 * A strength of 1.0 leaves a channel unchanged, 0.0 replaces it with the pixel's average, and
	 * values above 1 push it further from the average.
	 */
	private float redSaturation = 1.0f;
    private float greenSaturation = 1.0f;
    private float blueSaturation = 1.0f;
	/**
	 * Defaults to 1.0 for every channel, so the output equals the input.
	 */
	public GPUImageRGBSaturationFilter() {
		this(1.0f, 1.0f, 1.0f);
	}
	/**
	 * This only records the strengths, since no program or uniform locations exist yet; they reach
	 * the shader in onInitialized.
	 */
	public GPUImageRGBSaturationFilter(float r, float g, float b){
		super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShader);
		redSaturation = r;
		greenSaturation = g;
		blueSaturation = b;
	}
	/**
	 * This keeps the field and the uniform in step. It writes through redSaturationLocation, so it
	 * depends on onInit having filled that in.
	 */
	private void setRedSaturation(float r) {
        redSaturation = r;
        setFloat(redSaturationLocation, redSaturation);
    }
	private void setGreenSaturation(float g) {
        greenSaturation = g;
        setFloat(greenSaturationLocation, greenSaturation);
    }
	private void setBlueSaturation(float b) {
        blueSaturation = b;
        setFloat(blueSaturationLocation, blueSaturation);
    }
	/**
	 * This replays the values stored by the constructor into the now-located uniforms.
	 */
	@Override
	public final void onInitialized(){
		super.onInitialized();
		setRedSaturation(redSaturation);
		setGreenSaturation(greenSaturation);
		setBlueSaturation(blueSaturation);
	}
	@Override
	public final void onInit(){
		super.onInit();
		// getProgram() is read after super.onInit(), since the lookups need the program that call
		// sets up.
		redSaturationLocation = GLES20.glGetUniformLocation(getProgram(), "redSaturation");
		greenSaturationLocation = GLES20.glGetUniformLocation(getProgram(), "greenSaturation");
		blueSaturationLocation = GLES20.glGetUniformLocation(getProgram(), "blueSaturation");
	}
}
