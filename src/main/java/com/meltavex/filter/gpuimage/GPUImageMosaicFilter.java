/*
 * Pixelates the image by snapping each texture coordinate down to the start of its block, so every
 * pixel in a block samples the same texel. The block size, width and height are held in fields and
 * sent to the shader in onInitialized.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * 马赛克滤镜
 */
public class GPUImageMosaicFilter extends GPUImageFilterNewBlend{
    private float scale;
    private float width;
    private float height;

    private int scaleLocation;
    private int widthLocation;
    private int heightLocation;

    /**
     * Example with width 800, scale 10 and x 0.137: 0.137*800/10=10.96 floors to 10, and 10*10/800
     * gives 0.125.
     */
    private static String mosaicFragmentShader = "varying highp vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform highp float scale;\n" +
            " uniform highp float width;\n" +
            " uniform highp float height;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     highp vec2 vectmp;\n" +
            "     vectmp.x = floor(textureCoordinate.x*width/scale)*scale/width;" +
            "     vectmp.y = floor(textureCoordinate.y*height/scale)*scale/height;" +
            "     vectmp = clamp(vectmp,0.0,1.0);\n" +
            "     mediump vec4 textureColor = texture2D(inputImageTexture, vectmp);\n" +
            "     gl_FragColor = textureColor;\n" +
            " }";

    /**
     * The public constructor fixes the block at 0.0125 of the width.
     */
    public GPUImageMosaicFilter(float width,float height)
    {
        this(width,height,0.0125f);
    }

    private GPUImageMosaicFilter(float width,float height,float scale) {
        super(mosaicFragmentShader);
        // scale is stored in pixels, for example 0.0125*800 = 10. The shader uses the same pixel
        // count for y, so the blocks come out square.
        this.scale = scale*width;
        this.width = width;
        this.height = height;
    }

    private void setScale(float s)
    {
        this.scale = s;
        setFloat(this.scaleLocation, this.scale);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        this.setScale(this.scale);
        setFloat(this.widthLocation,this.width);
        setFloat(this.heightLocation,this.height);
    }

    @Override
    public final void initUniformLocations() {
        super.initUniformLocations();
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        widthLocation = GLES20.glGetUniformLocation(getProgram(), "width");
        heightLocation = GLES20.glGetUniformLocation(getProgram(), "height");
    }
}
