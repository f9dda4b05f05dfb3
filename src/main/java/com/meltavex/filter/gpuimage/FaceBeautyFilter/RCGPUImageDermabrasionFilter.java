/*
 * Smooths skin with an edge-preserving blur applied only where the second input's red channel
 * exceeds 0.5, and returns the original pixel elsewhere. The fragment shader is generated once per
 * type as a square grid of neighbour samples. Each neighbour's weight drops as its colour differs
 * from the centre, and the tolerance comes from the third input, read at the pixel's brightest
 * channel. onInit fetches uniform locations, and onInitialized uploads the texel size from the
 * stored image dimensions along with the blend amount. Each draw rebinds the mask texture, taken
 * from the blend filter when one is set.
 */
package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;
import com.meltavex.filter.gpuimage.GPUImageThreeInputFilter;

import java.util.Locale;

public class RCGPUImageDermabrasionFilter extends GPUImageThreeInputFilter 
{
  private int texelWidthLocation;
  private float texelWidth;

  private int texelHeightLocation;
  private float texelHeight;

  private int valueLocation;
  private float value;
  
  private GPUImageFilterNewBlend blendFilter = null;
  
  private int width;
  private int height;
  
  public RCGPUImageDermabrasionFilter(int type,float sigmaR,int imageWidth,int imageHeight) 
  {
    super(buildShaderSource(type));
    width = imageWidth;
    height = imageHeight;
    // With value 0, the final mix returns the fully smoothed colour inside the mask.
    value = 0.0f;
  }
  
  private RCGPUImageDermabrasionFilter(int type,float sigmaR,int imageWidth,int imageHeight,float beautyValue) 
  {
    super(buildShaderSource(type));
    width = imageWidth;
    height = imageHeight;
    value = beautyValue;
  }

  private static String buildShaderSource(int type) 
  {
    // Any type of 2 or more gives radius 2, and type 1 gives 1. mf spreads the grid so its
    // outermost sample lies type texels away; for example, type 6 gives offsets -6, -3, 0, 3 and 6
    // in a 5 × 5 grid.
    int radius = Math.min(Math.min(Math.max((type + 3) / 2, 2), type), 2); 
    float mf = 1.0f*type/(float) radius;
    // The tolerance is the third input's green divided by 8, then multiplied by 2.5 in each sample
    // step. A neighbour channel differing by at least that much weighs 0, and an equal one weighs
    // 1.
    String source = " varying highp vec2 textureCoordinate;\n" +
    " \n" +
    " uniform sampler2D inputImageTexture;\n" +
    " uniform sampler2D inputImageTexture2;\n" +
    " uniform sampler2D inputImageTexture3;\n" +
    " uniform highp float texelWidthOffset;\n" +
    " uniform highp float texelHeightOffset;\n" +
    " uniform highp float value;\n" +
    "     \n" +
    "     void main()\n" +
    "     {\n" +
    "     mediump vec4 sum = vec4(0.0);\n" +
    "     lowp vec4 nowdata=texture2D(inputImageTexture, textureCoordinate);\n" +
    "     lowp vec4 nowdata2=texture2D(inputImageTexture2, textureCoordinate);\n" +
    "     lowp vec4 datatmp;\n" +
    "     mediump vec4 weight = vec4(1.0);\n" +
    "     mediump vec4 k;\n" +
    "     sum += nowdata;\n" +
    "     mediump float tdm=max(max(nowdata.r,nowdata.g),nowdata.b);\n" +
    "     mediump vec4 paraArray =  texture2D(inputImageTexture3, vec2(tdm, 0.5));\n" +
    "     paraArray = paraArray/8.0;\n";


    // One weighted sample per grid offset; GLSL needs '.' as decimal separator
    for (int x = -radius; x <= radius; x++) 
    {
      for (int y = -radius; y <= radius; y++) 
      {
        source += String.format(Locale.US, "    datatmp = texture2D(inputImageTexture, textureCoordinate-vec2(%.2f*texelWidthOffset,%.2f*texelHeightOffset));\n" +
           "    k = clamp(vec4(1.0) - abs(datatmp-nowdata)/(2.5*paraArray.g),0.0,1.0);\n" +
           "    weight += k;\n" +
           "    sum += k*datatmp;\n", 
           x * mf,y * mf );
      }
    }

    // The (0,0) grid offset samples the centre again with weight 1, so the centre counts twice.
    // mix with value 0.3 keeps 70 % of the smoothed colour and 30 % of the original.
    source += "sum = clamp(sum/(weight+0.000001),0.0,1.0);\n" +
	"     if (nowdata2.r>0.5)\n" +
	"     {\n" +
	"       sum.rgb = mix(sum.rgb,nowdata.rgb,value);\n" +
	";           gl_FragColor=vec4(sum.rgb,1.0);\n" +
	"     }\n" +
	"     else\n" +
	"     {\n" +
	"     gl_FragColor=nowdata;\n" +
	"     }\n" +
	"     }\n";
    
    return source;
  }

  private void updateTexelSize() 
  {
    texelWidth = (1.0f / (float) width);
    texelHeight = (1.0f / (float) height);
    setFloat(texelWidthLocation, texelWidth);
    setFloat(texelHeightLocation, texelHeight);
  }

  public final void setBlendFilter(GPUImageFilterNewBlend blendFilter) 
  {
    this.blendFilter = blendFilter;
  }

  // Binds the second texture (taken from the blend filter if set) to unit 3 and the third texture to unit 4
  @Override
  protected final void onDrawArraysPre() 
  {
    // Read on every draw, so the mask follows the blend filter's latest output texture.
    if (blendFilter != null)
    secondTextureId = blendFilter.getTextureId();
    
    GLES20.glEnableVertexAttribArray(secondTextureCoordinateAttribute);
    GLES20.glActiveTexture(33987);
    GLES20.glBindTexture(3553, secondTextureId);
    GLES20.glUniform1i(secondTextureUniform, 3);
    // Rewinding to position 0 makes the attribute pointer read the coordinates from the first
    // vertex.
    secondTextureCoordinatesBuffer.position(0);
    GLES20.glVertexAttribPointer(secondTextureCoordinateAttribute,2,5126,false,0,
    	secondTextureCoordinatesBuffer);
    GLES20.glEnableVertexAttribArray(thirdTextureCoordinateAttribute);
    GLES20.glActiveTexture(33988);
    GLES20.glBindTexture(3553, thirdTextureId);
    GLES20.glUniform1i(thirdTextureUniform, 4);
    thirdTextureCoordinatesBuffer.position(0);
    GLES20.glVertexAttribPointer(thirdTextureCoordinateAttribute,2,5126,false,0,
    	thirdTextureCoordinatesBuffer);
  }

  @Override
  public final void onInitialized() 
  {
    super.onInitialized();

    // One texel is 1/width in texture space, for example about 0.00139 for a width of 720, so the
    // shader's offsets count in pixels.
    texelWidth = (1.0F / (float) width);
    texelHeight = (1.0F / (float) height);
    setFloat(texelWidthLocation, texelWidth);
    setFloat(texelHeightLocation, texelHeight);
    setFloat(valueLocation, value);
    
  }
  
  @Override
  public final void onInit() 
  {
    super.onInit();
    valueLocation = GLES20.glGetUniformLocation(getProgram(), "value");
    texelWidthLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidthOffset");
    texelHeightLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeightOffset");
  }
}
