/*
 * Base for filters whose fragment shader reads a second texture, inputImageTexture2, alongside the
 * main one. It supplies vertex shaders that also pass a second texture coordinate. It binds the
 * second sampler to texture unit 3 before each draw, and looks up the extra locations after the
 * parent has initialised.
 */
package com.meltavex.mini.android.live.recorder.ksyfilter;

import android.opengl.GLES20;

import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;

import java.nio.ByteBuffer;

public class KSYImageTwoInputFilter extends KSYImageFilter
{

	private int texCoord2Location;
	private int inputTexture2Location;
	private ByteBuffer pixelBuffer = null;
	/**
	 * Default for the one-argument constructor; it applies uMVPMatrix to positions and uTexMatrix
	 * to both coordinate sets.
	 */
	private static final String VERTEX_SHADER_WITH_MATRIX = "uniform mat4 uMVPMatrix;\n" + "uniform mat4 uTexMatrix;\n"
			+ "attribute vec4 aPosition;\n" + "attribute vec4 aTextureCoord;\n" + "attribute vec4 aTextureCoord2;\n"
			+ "varying vec2 vTextureCoord;\n" + "varying vec2 vTextureCoord2;\n" + "void main()\n" + "{\n"
			+ "    gl_Position = uMVPMatrix * aPosition;\n" + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
			+ "    vTextureCoord2 = (uTexMatrix * aTextureCoord2).xy;\n" + "}";
	private static String VERTEX_SHADER = "attribute vec4 aPosition;\n" + "attribute vec4 aTextureCoord;\n"
			+ "attribute vec4 aTextureCoord2;\n" + "varying vec2 vTextureCoord;\n" + "varying vec2 vTextureCoord2;\n"
			+ "void main()\n" + "{\n" + "    gl_Position = aPosition;\n" + "    vTextureCoord = aTextureCoord.xy;\n"
			+ "    vTextureCoord2 = aTextureCoord2.xy;\n" + "}";

	public KSYImageTwoInputFilter(String fragmentShader)
	{
		this(VERTEX_SHADER_WITH_MATRIX, fragmentShader);
	}

	public KSYImageTwoInputFilter(String vertexShader, String fragmentShader)
	{
		super(vertexShader, fragmentShader);
	}

	private void postDrawTask()
	{
		runOnDraw(new Runnable()
		{
			@Override
			public void run()
			{
				
			}
		});
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onDrawArraysPre()
	{
		// Sampler value 3 means the shader reads inputImageTexture2 from whatever texture is bound
		// on unit 3, and unit 3 stays the active unit after this call.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
		GLES20.glUniform1i(inputTexture2Location, 3);
	}

	@Override
	public void onInitialized()
	{
		super.onInitialized();
		texCoord2Location = GLES20.glGetAttribLocation(mGLProgId, "aTextureCoord2");
		inputTexture2Location = GLES20.glGetUniformLocation(mGLProgId, "inputImageTexture2");
	}
}
