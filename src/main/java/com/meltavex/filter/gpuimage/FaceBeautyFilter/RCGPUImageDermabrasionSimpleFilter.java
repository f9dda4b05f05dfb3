/*
 * Applies the same edge-preserving skin blur as the masked version to every pixel, with no mask,
 * and blends the result with the original by value. The shader uses a fixed 3 × 3 grid spaced 12
 * texels apart. The tolerance is read from the second input at the pixel's brightest channel.
 * onInit fetches the uniform locations that onInitialized fills with the texel size and the blend
 * amount.
 */
package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;
import com.meltavex.filter.gpuimage.GPUImageTwoInputFilter;

import java.util.Locale;

public class RCGPUImageDermabrasionSimpleFilter extends GPUImageTwoInputFilter 
{
  private int texelWidthLocation;
  private float texelWidth;
  
  private int texelHeightLocation;
  private float texelHeight;
  
  private int valueLocation;
  private float value;
  
  private int width;
  private int height;
  
  private GPUImageFilterNewBlend blendFilter;        
  
  public RCGPUImageDermabrasionSimpleFilter(int type,float sigmaR,int imageWidth,int imageHeight) 
  {
    // This constructor always builds the shader with 4 and blends at 0.5, an even mix of smoothed
    // and original colour.
    super(buildShaderSource(4));
    width = imageWidth;
    height = imageHeight;
    value = 0.5f;
  }

  public RCGPUImageDermabrasionSimpleFilter(int type,float sigmaR,int imageWidth,int imageHeight,float beautyValue) 
  {
    super(buildShaderSource(type));
    width = imageWidth;
    height = imageHeight;
    value  = beautyValue;
  }

  private static String buildShaderSource(int type) 
  {
    int radius = Math.min(Math.min(Math.max(type / 4, 1), type), 2);
    // Example: a green of 0.8 in the lookup gives 0.1 after dividing by 8, so a neighbour channel
    // 0.1 away from the centre gets weight 1 - 0.1 / 0.25 = 0.6.
    String source = " varying highp vec2 textureCoordinate;\n" +
    " \n" +
    " uniform sampler2D inputImageTexture;\n" +
    " uniform sampler2D inputImageTexture2;\n" +
    " uniform highp float value;\n" +
    " uniform highp float texelWidthOffset;\n" +
    " uniform highp float texelHeightOffset;\n" +
    "     \n" +
    "     void main()\n" +
    "     {\n" +
    "     mediump vec4 sum = vec4(0.0);\n" +
    "     lowp vec4 nowdata=texture2D(inputImageTexture, textureCoordinate);\n" +
    "     lowp vec4 datatmp;\n" +
    "     mediump vec4 weight = vec4(1.0);\n" +
    "     mediump vec4 k;\n" +
    "     sum += nowdata;\n" +
    "     mediump float tdm=max(max(nowdata.r,nowdata.g),nowdata.b);\n" +
    "     mediump vec4 paraArray =  texture2D(inputImageTexture2, vec2(tdm, 0.5));\n" +
    "     paraArray = paraArray/8.0;\n";
    
    // Fixed 3x3 sample grid with a spacing of 12 texels; GLSL needs '.' as decimal separator
    for (int x = -1; x <= 1; x++) 
    {
      for (int y = -1; y <= 1; y++) 
      {
          source += String.format(Locale.US, "    datatmp = texture2D(inputImageTexture, textureCoordinate-vec2(%.2f*texelWidthOffset,%.2f*texelHeightOffset));\n" +
            "    k = clamp(vec4(1.0) - abs(datatmp-nowdata)/(2.5*paraArray.g),0.0,1.0);\n" +
            "    weight += k;\n" +
            "    sum += k*datatmp;\n", 
            x * 12.0f, y * 12.0f);
      }
    }
    
    // weight starts at 1 and the centre's own sample adds another 1, so the divisor is at least 2.
    // value 1 returns the original colour and value 0 the fully smoothed one.
    source += "sum = clamp(sum/(weight+0.000001),0.0,1.0);\n" +
    "       sum.rgb = mix(sum.rgb,nowdata.rgb,value);\n" +
    ";           gl_FragColor=vec4(sum.rgb,1.0);\n" +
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

  @Override
  public final void onInitialized() 
  {
    super.onInitialized();
    // At a width of 1080 the outermost horizontal offset is 12 / 1080, about 0.011 in texture
    // space.
    texelWidth = (1.0f / (float) width);
    texelHeight = (1.0f / (float) height);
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
