/*
 * Warps pixels horizontally inside one rectangle of the image and copies all pixels outside it
 * unchanged, with alpha set to 1. The constructor turns a pixel-space box into normalized texture
 * coordinates. onInit looks up the uniform locations in the built program and onInitialized
 * uploads the stored values to them, so onInit has to run first. The shader splits the rectangle
 * into three equal vertical bands and remaps x in the outer two through lookup textures, leaving
 * the middle band and all y values as they are.
 */
package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.GPUImageFourInputFilter;

public class GPUImageFaceLiftFilter extends GPUImageFourInputFilter 
{
  private int x1Location;
  private float x1;
  
  private int y1Location;
  private float y1;
  
  private int wLocation;
  private float w;
  
  private int hLocation;
  private float h;
    
  private int valueLocation;
  private float value;

  /**
   * The left band remaps x through the second texture and the right band through the third. The
   * row of that lookup is the fourth texture's red at the pixel's relative height, multiplied by
   * value, so value 0 reads row 0 at every height.
   */
  private static String fragmentShaderSource = "varying highp vec2 textureCoordinate;\n" +
    " varying highp vec2 textureCoordinate2;\n" +
    " varying highp vec2 textureCoordinate3;\n" +
    " varying highp vec2 textureCoordinate4;\n" +
    " \n" +
    " uniform sampler2D inputImageTexture;\n" +
    " uniform sampler2D inputImageTexture2;\n" +
    " uniform sampler2D inputImageTexture3;\n" +
    " uniform sampler2D inputImageTexture4;\n" +
    " uniform highp float x1;\n" +
    " uniform highp float w;\n" +
    " uniform highp float y1;\n" +
    " uniform highp float h;\n" +
    " uniform highp float value;\n" +
    " \n" +
    " void main()\n" +
    " {\n" +
    "     mediump vec4 textureColor;\n" +
    "     if (textureCoordinate.x>x1&&textureCoordinate.x<x1+w\n" +
    "         &&textureCoordinate.y>y1&&textureCoordinate.y<y1+h)\n" +
    "     {\n" +
    "         highp float tmp;\n" +
    "         highp float tmpx;\n" +
    "         highp float tmpy;\n" +
    "         tmpx= 3.0*(textureCoordinate.x - x1)/w;\n" +
    "         tmpy = (textureCoordinate.y-y1)/h;\n" +
    "         highp vec4 textureColor4 = texture2D(inputImageTexture4, vec2(tmpy,0.5))*value; " +
    "        if(tmpx<1.0)\n" +
    "         {\n" +
    "             tmp = tmpx;\n" +
    "             mediump vec4 textureColor2 = texture2D(inputImageTexture2, vec2(tmp,textureColor4.r));\n" +
    "             tmp = textureColor2.r;\n" +
    "         }\n" +
    "         else if (tmpx<2.0)\n" +
    "         {\n" +
    "             tmp = tmpx;\n" +
    "         }\n" +
    "         else\n" +
    "         {\n" +
    "             tmp = tmpx-2.0;\n" +
    "             mediump vec4 textureColor3 = texture2D(inputImageTexture3, vec2(tmp,textureColor4.r));\n" +
    "             tmp = textureColor3.r+2.0;\n" +
    "         }\n" +
    "\n" +
    "         highp float tmp3 = tmp*w/3.0+x1;\n" +
    "         textureColor = texture2D(inputImageTexture, vec2(tmp3,textureCoordinate.y));\n" +
    "     }\n" +
    "     else\n" +
    "     {\n" +
    "         textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
    "     }\n" +
    "     \n" +
    "     gl_FragColor = vec4(textureColor.rgb,1.0);\n" +
    " }";
	
  public GPUImageFaceLiftFilter(float imageWidth,float imageHeight,float x,
		  float y,float w,float h,float value) 
  {
    super(fragmentShaderSource);
    // The box starts a quarter of w left of x and is 1.5 times as wide. For example, imageWidth
    // 1000, x 400 and w 200 give x1 0.35 and a width of 0.3, so each band is 0.1 wide.
    this.x1 = (x-w/4.0f)/imageWidth;
    this.w = w*1.5f/imageWidth;
    this.y1 = y/imageHeight;
    // Height grows to 4/3 of h downward from y, with no shift of the top edge.
    this.h = 4*h/3.0f/imageHeight;
    this.value = value;
  }
  
  @Override
  public final void onInitialized() 
  {
    super.onInitialized();
    setFloat(x1Location, x1);
    setFloat(y1Location, y1);
    setFloat(wLocation, this.w);
    setFloat(hLocation, this.h);
    setFloat(valueLocation, this.value);
  }
  
  @Override
  public final void onInit() 
  {
    super.onInit();
    x1Location = GLES20.glGetUniformLocation(getProgram(), "x1");
    y1Location = GLES20.glGetUniformLocation(getProgram(), "y1");
    wLocation = GLES20.glGetUniformLocation(getProgram(), "w");
    hLocation = GLES20.glGetUniformLocation(getProgram(), "h");
    valueLocation = GLES20.glGetUniformLocation(getProgram(), "value");
  }
}
