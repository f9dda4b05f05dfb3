/*
 * Skin-smoothing filter that averages each pixel over 9 samples on a 3x3 grid, centre included,
 * spaced 12 texels apart. Each sample is weighted by how close its colour is to the centre pixel,
 * so edges stay sharper while flat areas blur. A tolerance read from the second texture at the
 * pixel's brightest channel scales that weighting, and value blends the result back toward the
 * original. onInitialized sends the texel size derived from width and height, along with value, to
 * the shader.
 */
package com.meltavex.mini.android.live.recorder.ksyfilter;

import android.opengl.GLES20;

import java.util.Locale;

public class RCKSYImageDermabrasionSimpleFilter extends KSYImageTwoInputFilter
{
	private int texelWidthLocation;
	private int texelHeightLocation;
	private int valueLocation;

	private float texelWidth;

	private float texelHeight;
	private int width;
	private int height;
	private float value;
	
	private RCKSYImageDermabrasionSimpleFilter(int filterindex, float percent, int width, int height)
	{
		super(RCKSYImageDermabrasionSimpleFilter.buildFragmentSource(filterindex));
		this.width = width;
		this.height = height;
		this.value=0.5f;
	}
	
	public RCKSYImageDermabrasionSimpleFilter(int filterindex, float percent, int width, int height,float value)
	{
		super(RCKSYImageDermabrasionSimpleFilter.buildFragmentSource(4));
		this.width = width;
		this.height = height;
		this.value=value;
	}

	private void updateTexelOffsets()
	{
		// The reciprocal sizes turn the shader's 12-texel offsets into texture coordinates; width
		// 720 gives about 0.00139, so 12 texels ≈ 0.0167.
		texelWidth = 1.0f / (width);
		texelHeight = 1.0f / (height);
		setFloat(texelWidthLocation, texelWidth);
		setFloat(texelHeightLocation, texelHeight);
	}

	private static String buildFragmentSource(final int numberofGenerations)
	{
		int choices = Math.min(Math.max(numberofGenerations / 4, 1), numberofGenerations);
		choices = Math.min(choices, 2);

		StringBuilder result = new StringBuilder();
		// The lookup texture is sampled at (max of r, g, b; 0.5) and divided by 8. Its green
		// channel then sets the colour tolerance.
		result.append(" #extension GL_OES_EGL_image_external : require\n"
				+ "varying highp vec2 vTextureCoord;\n" + " \n" + " uniform samplerExternalOES sTexture;\n"
				+ " uniform sampler2D inputImageTexture2;\n" + " uniform highp float value;\n"
				+ " uniform highp float texelWidthOffset;\n" + " uniform highp float texelHeightOffset;\n" + "     \n"
				+ "     void main()\n" 
				+ "     {\n" 
				+ "     mediump vec4 sum = vec4(0.0);\n" 
				+"     lowp vec4 nowdata=texture2D(sTexture, vTextureCoord);\n"
				+"     lowp vec4 datatmp;\n"
				+"     mediump vec4 weight = vec4(1.0);\n"
				+"     mediump vec4 k;\n"
				+"     sum += nowdata;\n"
				+"     mediump float tdm=max(max(nowdata.r,nowdata.g),nowdata.b);\n"
				+"     mediump vec4 paraArray =  texture2D(inputImageTexture2, vec2(tdm, 0.5));\n"
				+"     paraArray = paraArray/8.0;\n"
			);

		// 3x3 neighbourhood of samples, 12 texels apart
		for (int currentBlurCoordinateIndex = -1; currentBlurCoordinateIndex <= 1; currentBlurCoordinateIndex++)
		{
			for (int currentBlurCoordinateIndex2 = -1; currentBlurCoordinateIndex2 <= 1; currentBlurCoordinateIndex2++)
			{
			// Locale.US keeps a dot as the decimal separator, as in -12.00, which GLSL needs. For
			// the per-channel weight k, a difference of 0.1 with paraArray.g at 0.08 gives 1 -
			// 0.1/0.2 = 0.5.
			result .append(String.format(Locale.US, "    datatmp = texture2D(sTexture, vTextureCoord-vec2(%.2f*texelWidthOffset,%.2f*texelHeightOffset));\n"
				+"    k = clamp(vec4(1.0) - abs(datatmp-nowdata)/(2.5*paraArray.g),0.0,1.0);\n"
				+ "    weight += k;\n" 
				+ "    sum += k*datatmp;\n",
				(float) (currentBlurCoordinateIndex  * 12.0),(float) (currentBlurCoordinateIndex2  * 12.0)));
			}
		}		

		// The tiny epsilon guards the division. mix then keeps a value share of the original
		// pixel, so 0.3 gives 70% smoothed and 30% original.
		result.append("sum = clamp(sum/(weight+0.000001),0.0,1.0);\n" 
		     +"       sum.rgb = mix(sum.rgb,nowdata.rgb,value);\n;"  
				+ "           gl_FragColor=vec4(sum.rgb,1.0);\n" + "     }\n");

		return result.toString();
	}


	@Override
	public void onInitialized()
	{
		super.onInitialized();

		valueLocation = GLES20.glGetUniformLocation(getProgramId(), "value");
		texelWidthLocation = GLES20.glGetUniformLocation(getProgramId(), "texelWidthOffset");
		texelHeightLocation = GLES20.glGetUniformLocation(getProgramId(), "texelHeightOffset");
		texelWidth = 1f / (width);
		texelHeight = 1f / (height);
		setFloat(texelWidthLocation, texelWidth);
		setFloat(texelHeightLocation, texelHeight);
		setFloat(valueLocation,this.value);
	}
}
