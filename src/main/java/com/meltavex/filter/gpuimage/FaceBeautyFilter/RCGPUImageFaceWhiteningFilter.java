/*
 * Holds the vertex and fragment shader sources for a GPUImageFilterNewBlend subclass whose
 * fragment stage reads a 256-entry float table.
 */
package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;

public class RCGPUImageFaceWhiteningFilter extends GPUImageFilterNewBlend
{

	/**
	 * Passes position through unchanged and copies the xy of the first texture coordinate into
	 * textureCoord, which the fragment source reads.
	 */
	private static String vertexShaderSource = 
		"attribute vec4 position;\n" +
	     "     attribute vec4 inputTextureCoordinate;\n" +
	     "     attribute vec4 inputTextureCoordinate2;\n" +
	     "     \n" +
	     "     uniform float texelWidthOffset;\n" +
	     "     uniform float texelHeightOffset;\n" +
	     "     varying vec2 textureCoord;\n" +
	     "     \n" +
	     "     void main()\n" +
	     "     {\n" +
	     "     gl_Position = position;\n" +
	     "     textureCoord = inputTextureCoordinate.xy;}\n";
    
	
	/**
	 * Samples the image and the second input at the same point and seeds the weighted sum with the
	 * centre pixel at weight 1. It then turns the brightest channel into an integer from 0 to 255,
	 * the index range of paraArray.
	 */
	private static String fragmentShaderSource = 
	" uniform sampler2D inputImageTexture;\n" +
    "     uniform sampler2D inputImageTexture2;\n" +
    "     uniform highp float texelWidthOffset;\n" +
    "     uniform highp float texelHeightOffset;\n" +
    "     uniform highp float paraArray[256] ;\n" +
    "     \n" +
    "     varying highp vec2 textureCoord;\n" +
    "     \n" +
    "     void main()\n" +
    "     {\n" +
    "     mediump vec4 sum = vec4(0.0);\n" +
    "     lowp vec4 nowdata=texture2D(inputImageTexture, textureCoord);\n" +
    "     lowp vec4 nowdata2=texture2D(inputImageTexture2, textureCoord);\n" +
    "     lowp vec4 datatmp;\n" +
    "     mediump vec4 weight = vec4(1.0);\n" +
    "     mediump vec4 k;\n" +
    "     sum += nowdata;\n" +
    "     (inputImageTexture, textureCoord-vec2(%f*texelWidthOffset,%f*texelHeightOffset));\n" +
    "     int tdm=int(max(max(nowdata.r,nowdata.g),nowdata.b)*255.0);\n" +
    "     ";

}
