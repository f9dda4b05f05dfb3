/*
 * Builds a GPU filter that turns each pixel pure white or pure black, by working out a hue angle
 * and the largest colour channel in the fragment shader and testing them against a brightness
 * limit and a hue window. The constructor only stores the image size. onInitLocations looks up the
 * uniform handles, and onInitialized then uploads the texel sizes and the brightness limit through
 * those handles. The limit comes from the static field that RCStillImageFilter.analyzeFaceColor
 * sets, so that analysis must run before this filter initialises for its result to count.
 */
package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;

/**
 * Produces a black-and-white skin mask. Hue is in degrees, 0 up to 360, and the +360 branch keeps
 * red hues with b above g positive. The brightness cut-off is passed to the shader as a uniform,
 * read from RCStillImageFilter.colorValueLimit each time the filter is initialised.
 */
public class RCGPUImageSelectFaceColorFilter extends GPUImageFilterNewBlend {
	/**
	 * Kept only to derive texel sizes as 1/size in floating point, so a zero size gives Infinity
	 * rather than an exception.
	 */
	private int imageWidth, imageHeight;
    private float texelWidth;
    private int texelWidthOffsetLocation;
    private float texelHeight;
    private int texelHeightOffsetLocation;
    /**
     * Uniform handles filled in by onInitLocations and read by onInitialized, so the lookup has to
     * happen first.
     */
    private int colorValueLimitLocation;

     /**
      * Passes each vertex position through unchanged and hands the texture coordinate to the
      * fragment shader.
      */
     private static String vertexShaderSource =
     " attribute vec4 position;\n" +
     "     attribute vec4 inputTextureCoordinate;\n" +
     "     \n" +
     "     varying vec2 textureCoord;\n" +
     "     \n" +
     "     void main()\n" +
     "     {\n" +
     "     gl_Position = position;\n" +
     "     textureCoord = inputTextureCoordinate.xy;" +
     "}";
    
     // Marks pixels that are bright enough and have a skin-like hue as white, all others as black
     private static String fragmentShaderSource=
     " uniform sampler2D inputImageTexture;\n" +
     "     uniform highp float texelWidthOffset;\n" +
     "     uniform highp float texelHeightOffset;\n" +
     "     uniform highp float colorValueLimit;\n" +
     "     \n" +
     "     varying highp vec2 textureCoord;\n" +
     "     \n" +
     "     void main()\n" +
     "     {\n" +
     "     lowp vec4 nowdata=texture2D(inputImageTexture, textureCoord);" +
     "     mediump float r = nowdata.r;\n" +
     "     mediump float g = nowdata.g;\n" +
     "     mediump float b = nowdata.b;\n" +
     
     "     mediump float maxValue = max(r, max(g, b));\n" +
     "     mediump float minValue = min(r, min(g, b));\n" +
     "     mediump float hue = 0.0;\n" +
     "     if (maxValue == minValue)\n" +
     "     {\n" +
     "     hue = 0.0;\n" +
     "     }\n" +
     "     else if (maxValue == r && g >= b)\n" +
     "     {\n" +
     "     hue = 60.0 * (g - b) / (maxValue - minValue);\n" +
     "     }\n" +
     "     else if (maxValue == r && g < b)\n" +
     "     {\n" +
     "     hue = 60.0 * (g - b) / (maxValue - minValue) + 360.0;\n" +
     "     }\n" +
     "     else if (maxValue == g)\n" +
     "     {\n" +
     "     hue = 60.0 * (b - r) / (maxValue - minValue) + 120.0;\n" +
     "     }\n" +
     "     else if (maxValue == b)\n" +
     "     {\n" +
     "     hue = 60.0 * (r - g) / (maxValue - minValue) + 240.0;\n" +
     "     }\n" +
     "     if (maxValue>colorValueLimit&&(hue<75.0||hue>285.0))\n" +
     "     {\n" +
     "     gl_FragColor=vec4(1.0,1.0,1.0,1.0);\n" +  
     "     }\n" +
     
     "     else\n" +
     "     {\n" +
     "     gl_FragColor=vec4(0.0,0.0,0.0,1.0);\n" +
     "     }\n" +
     
     "     }\n";

    /**
     * Stores the size only; the texel sizes are computed and uploaded later, once the GL program
     * exists in onInitialized.
     */
    public RCGPUImageSelectFaceColorFilter (int width,int heigth) {
        super(vertexShaderSource, fragmentShaderSource);
        this.imageWidth = width;
        this.imageHeight = heigth;
    }
    
   @SuppressWarnings("unused")
   private void updateTexelOffsets() {
        texelWidth = 1f/imageWidth;
        texelHeight = 1f/imageHeight;
        
        setFloat(texelWidthOffsetLocation, texelWidth);
        setFloat(texelHeightOffsetLocation, texelHeight);
    }
    
     @Override
     public final void onInitialized() {
         super.onInitialized();
         texelWidth = 1f/imageWidth;
         texelHeight = 1f/imageHeight;
         // These uniforms are recomputed from the stored size each time the filter is initialised.
         setFloat(texelWidthOffsetLocation, texelWidth);
         setFloat(texelHeightOffsetLocation, texelHeight);        
         // The shader compares the int cut-off, on a 0 to 255 scale, against channels in 0 to 1,
         // hence the division. With a limit of 110 the uniform is about 0.431. A pixel of
         // (200,150,120) scaled by 255 has red as its largest channel and g >= b, so hue =
         // 60*(150-120)/(200-120) = 22.5. That is below 75, and 200/255 ≈ 0.784 exceeds 0.431, so
         // the pixel turns white.
         setFloat(colorValueLimitLocation, (float) (RCStillImageFilter.colorValueLimit/255.0));
     }
    
     @Override
     public final void onInitLocations()
     {
         super.onInitLocations();
         texelWidthOffsetLocation=GLES20.glGetUniformLocation(getProgram(), "texelWidthOffset");
         texelHeightOffsetLocation=GLES20.glGetUniformLocation(getProgram(), "texelHeightOffset");
         // Each name must match a uniform declared in fragmentShaderSource.
         colorValueLimitLocation=GLES20.glGetUniformLocation(getProgram(), "colorValueLimit");
     }
}
