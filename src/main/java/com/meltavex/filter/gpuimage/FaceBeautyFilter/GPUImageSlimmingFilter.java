/*
 * Pushes or pulls pixels inside one square around a point, using a displacement curve sampled from
 * the second input texture, and passes every other pixel through. The constructor normalizes the
 * centre, derives a signed strength per axis from the distance to an anchor point, and stores the
 * square size. onInit fetches the uniform locations that onInitialized then fills. In the shader,
 * each axis's strength fades linearly toward the square's edges on the other axis, and a negative
 * strength mirrors the curve's result around the pixel's own position.
 */
package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.GPUImageTwoInputFilter;

public class GPUImageSlimmingFilter extends GPUImageTwoInputFilter {

	private int xLocation;
	private float x;
	
	private int yLocation;
	private float y;
	
	private int pxLocation;
	private float pxScale;
	
	private int pyLocation;
	private float pyScale;
	
	private int wLocation;
	private float w;
	
    private static String fragmentShaderSource = "precision highp float;\n" +
    	    " varying highp vec2 textureCoordinate;\n" +
    	    " varying highp vec2 textureCoordinate2;\n" +
    	    " uniform sampler2D inputImageTexture;\n" +
    	    " uniform sampler2D inputImageTexture2;\n" +
    	    " uniform highp float x;\n" +
    	    " uniform highp float y;\n" +
    	    " uniform highp float px;\n" +
    	    " uniform highp float py;\n" +
    	    " uniform highp float w;\n" +
    	    " \n" +
    	    " void main()\n" +
    	    " {\n" +
    	    "    mediump vec4 textureColor;\n" +
    	    "    highp vec2 xy=vec2(x,y);\n" +
    	    "    xy=clamp((textureCoordinate.xy-xy)/w+0.5,0.0,1.0);\n" +
    	    "     \n" +
    	    "    if (abs(textureCoordinate.x-x)<w/2.0&&\n" +
    	    "    abs(textureCoordinate.y-y)<w/2.0)\n" +
    	    "    {\n" +
    	    "        mediump vec4 mapX=texture2D(inputImageTexture2,vec2(xy.x,abs(px)*(1.0-abs(xy.y-0.5)*2.0)));\n" +
    	    "        mediump vec4 mapY=texture2D(inputImageTexture2,vec2(xy.y,abs(py)*(1.0-abs(xy.x-0.5)*2.0)));\n" +
    	    "        if(px < 0.0)\n" +
    	    "        {\n" +
    	    "           mapX.r=xy.x*2.0-mapX.r;\n" +
    	    "        }\n" +
    	    "        if(py < 0.0)\n" +
    	    "        {\n" +
    	    "           mapY.r=xy.y*2.0-mapY.r;\n" +
    	    "         }\n" +
    	    "        highp vec2 loc=clamp(vec2(mapX.r*w+x-w/2.0,mapY.r*w+y-w/2.0),0.0,1.0);\n" +
    	    "        textureColor = texture2D(inputImageTexture,loc);\n" +
    	    "    }\n" +
    	    "    else\n" +
    	    "    {\n" +
    	    "        textureColor = texture2D(inputImageTexture,textureCoordinate);\n" +
    	    "    }\n" +
    	    "     gl_FragColor = textureColor;\n" +
    	    " }";
	
	public GPUImageSlimmingFilter(int width,int height,float x,float y,float xAnchor,
			float yAnchor,float w) 
	{
		super(fragmentShaderSource);
		
		// Offset relative to the image size, clamped to [0.01, 0.5] and mapped to [0.01, 0.71]; the sign keeps the direction
		float px = x - xAnchor;
        // For width 1000, x 600 and xAnchor 500 the ratio is 0.1, giving (0.1 - 0.01) / 0.49 * 0.7
        // + 0.01, about 0.139. Equal x and xAnchor give 0.01, not 0, and keep the positive sign.
        this.pxScale = (Math.min(Math.max(Math.abs(x-xAnchor)/width, 0.01f),0.5f)-0.01f)/0.49f * 0.7f + 0.01f;
        this.pyScale = (Math.min(Math.max(Math.abs(y-yAnchor)/height, 0.01f),0.5f)-0.01f)/0.49f * 0.7f + 0.01f;
        if(px < 0)
        {
        	pxScale = -pxScale;
        }
        // The sign picks the shader branch: a negative scale reflects the mapped coordinate as xy
        // * 2 - map instead of using it directly.
        if(y-yAnchor < 0)
        {
        	pyScale = -pyScale;
        }
        // w is stored as given, while x and y are divided by the image size. The shader compares w
        // with normalized coordinates, so it has to be a fraction of the image.
        this.w = w;
        this.x = x/(float)width;
        this.y = y/(float)height;
	}
	
	@Override
	public final void onInitialized() 
	{
	    super.onInitialized();
	    setFloat(xLocation, this.x);
	    setFloat(yLocation, this.y);
	    setFloat(pxLocation, this.pxScale);
	    setFloat(pyLocation, this.pyScale);
	    setFloat(wLocation, this.w);
	}
	  
	@Override
	public final void onInit() 
	{
	    super.onInit();
	    xLocation = GLES20.glGetUniformLocation(getProgram(), "x");
	    yLocation = GLES20.glGetUniformLocation(getProgram(), "y");
	    pxLocation = GLES20.glGetUniformLocation(getProgram(), "px");
	    pyLocation = GLES20.glGetUniformLocation(getProgram(), "py");
	    wLocation = GLES20.glGetUniformLocation(getProgram(), "w");
	}
}
