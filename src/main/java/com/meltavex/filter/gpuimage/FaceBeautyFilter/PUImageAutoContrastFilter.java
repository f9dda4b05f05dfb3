/*
 * Replaces each colour channel by the table entry at index channel × 255, truncated, so 1.0 reads
 * entry 255 and 0.5 reads entry 127. Alpha is set to 1.
 */
package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;

public class PUImageAutoContrastFilter extends GPUImageFilterNewBlend 
{
  private final static String fragmentShaderSource = " precision highp float;\n" +
    " varying highp vec2 textureCoordinate;\n" +
    " uniform sampler2D inputImageTexture;\n" +
    " uniform highp float ga_HistLight[256];\n" +
    " \n" +
    " void main()\n" +
    " {\n" +
    "     highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
    "     \n" +
    "     gl_FragColor = vec4(ga_HistLight[int(textureColor.r*255.0)],ga_HistLight[int(textureColor.g*255.0)],ga_HistLight[int(textureColor.b*255.0)],1.0);\n" +
    " }\n";

  private static int histLightLocation;

  public PUImageAutoContrastFilter() 
  {
    super(fragmentShaderSource);
  }
  
  @Override
  public final void onInitialized() 
  {
    super.onInitialized();
    // The table comes from the static RCStillImageFilter.histogram, shared by all instances, and
    // uses the location fetched in onInit.
    setFloatArray(histLightLocation, 
      RCStillImageFilter.histogram);
  }
  
  @Override
  public final void onInit() 
  {
    super.onInit();
    histLightLocation = GLES20.glGetUniformLocation(getProgram(), "ga_HistLight");
  }
}
