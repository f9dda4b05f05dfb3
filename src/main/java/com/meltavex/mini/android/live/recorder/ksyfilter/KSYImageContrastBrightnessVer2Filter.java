/*
 * GPU filter that remaps each colour channel through a lookup texture, choosing the row by an
 * integer contrast level, and leaves pixels untouched when the level is 0. The level is kept in a
 * field. It is pushed to the shader uniform when set, and again in onInitialized once the uniform
 * location has been looked up.
 */
package com.meltavex.mini.android.live.recorder.ksyfilter;

import android.opengl.GLES20;

public class KSYImageContrastBrightnessVer2Filter extends KSYImageTwoInputFilter
{
	
	
	private int contrastLocation;
	private int contrast;

	/**
	 * The contrast row is (contrast+150)/300, so 25 gives 175/300 ≈ 0.583. Each channel's own
	 * value is the column, and alpha is forced to 1.0.
	 */
	private static String FRAGMENT_SHADER = " #extension GL_OES_EGL_image_external : require\n"
			+ " precision mediump float;\n" + " varying highp vec2 vTextureCoord;\n" + "\n"
			+ " uniform sampler2D sTexture;\n" + " uniform sampler2D inputImageTexture2;\n" + " uniform int contrast;\n"
			+ " \n" + " void main()\n" + " {\n" + "    mediump vec4 textureColor = texture2D(sTexture, vTextureCoord);\n"
			+ "    if(contrast==0)" + "    { gl_FragColor = textureColor;}\n" + "    else\n" + "    {\n"
			+ "       highp float contrastIndex;\n" + "       contrastIndex = float(contrast);\n"
			+ "       contrastIndex = (contrastIndex+150.0)/300.0;\n" + "       highp vec2 maprIdx = vec2(textureColor.r,contrastIndex);\n"
			+ "       highp vec2 mapgIdx = vec2(textureColor.g,contrastIndex);\n"
			+ "       highp vec2 mapbIdx = vec2(textureColor.b,contrastIndex);\n"
			+ "       mediump vec4 textureColor2r = texture2D(inputImageTexture2, maprIdx);\n"
			+ "       mediump vec4 textureColor2g = texture2D(inputImageTexture2, mapgIdx);\n"
			+ "       mediump vec4 textureColor2b = texture2D(inputImageTexture2, mapbIdx);\n"
			+ "       gl_FragColor = vec4(textureColor2r.r,textureColor2g.g,textureColor2b.b,1.0);\n" + "    }\n" + " }";

	public KSYImageContrastBrightnessVer2Filter()
	{
		// Passes a vertex shader with no MVP or texture matrix, so coordinates reach the fragment
		// shader unchanged.
		super("attribute vec4 aPosition;\n" + "attribute vec4 aTextureCoord;\n"
				+ "attribute vec4 aTextureCoord2;\n" + "varying vec2 vTextureCoord;\n" + "varying vec2 vTextureCoord2;\n"
				+ "void main()\n" + "{\n" + "    gl_Position = aPosition;\n" + "    vTextureCoord = aTextureCoord.xy;\n"
				+ "    vTextureCoord2 = aTextureCoord2.xy;\n" + "}", FRAGMENT_SHADER);
		contrast = 0;
	}

	public final void setContrast(int data)
	{
		contrast = data;
		setInteger(contrastLocation, contrast);
	}

	@Override
	public void onInitialized()
	{
		super.onInitialized();

		contrastLocation = GLES20.glGetUniformLocation(getProgramId(), "contrast");
		// Re-sends the stored level now that contrastLocation is known, so a value given before
		// initialisation takes effect, as when the factory sets 25.
		setInteger(contrastLocation, contrast);
	}
}
