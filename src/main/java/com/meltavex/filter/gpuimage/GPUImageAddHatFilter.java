/*
 * Lays a second image over a rectangular area of the first on the GPU. Inside the rectangle, the
 * second input is stretched to fill it and blended over the first; everywhere else the first input
 * passes through. Each setter stores its value in a field and sends it to the matching uniform.
 * onInit looks up the uniform locations, and onInitialized re-sends every stored value, which
 * needs those locations to be looked up first.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * The blend treats the second input as premultiplied color drawn over the first: each channel is
 * background + base * base.a * (1 - background.a). For example, background red 0.2 with alpha 0.25
 * over an opaque base with red 1.0 gives red 0.95 and alpha 1.0.
 */
public class GPUImageAddHatFilter extends GPUImageTwoInputFilter {

    /**
     * hatRect holds x, y, width and height in texture coordinates, and the bounds test is strict.
     * Inside, po is the position within the rectangle scaled to 0..1. For hatRect (0.2, 0.1, 0.4,
     * 0.3) and coordinate (0.3, 0.16), po is (0.25, 0.2), which is sampled at (0.8, 0.75) for
     * rotation 90 with flip 1 and at (0.8, 0.25) with flip 0. isOpen equal to 0 forces the base
     * color.
     */
    private static String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"+
          "varying highp vec2 textureCoordinate2;\n"+

          "     uniform sampler2D inputImageTexture;\n"+
          "     uniform sampler2D inputImageTexture2;\n"+
          "     uniform highp vec4 hatRect;\n"+
          "     uniform int rotation;\n"+
          "     uniform int isFlipVertical;\n"+
          "     uniform int isOpen;\n"+

          "     void main()\n" +
          "     {\n"+
          "      highp float midX=hatRect.r;\n"+
          "      highp float midY=hatRect.g;\n"+
          "      highp float midW=hatRect.b;\n"+
          "      highp float midH=hatRect.a;\n"+
          "     lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"+
          "     if (textureCoordinate.x>midX&&textureCoordinate.x<midX+midW&&textureCoordinate.y>midY&&textureCoordinate.y<midY+midH)\n"+
          "     {\n"+
          "     highp vec2 po=max(vec2((textureCoordinate.x-midX)/midW,(textureCoordinate.y-midY)/midH),0.0);\n"+
          "     lowp vec4 background;\n"+
          "     if(rotation == 90&&isFlipVertical==1)"+
          "           background = texture2D(inputImageTexture2, vec2(1.0-po.y,1.0-po.x));\n"+
          "     if(rotation == 0)"+
          "           background = texture2D(inputImageTexture2, po);\n"+
          "     if(rotation == 90&&isFlipVertical==0)"+
          "            background = texture2D(inputImageTexture2, vec2(1.0-po.y,po.x));\n"+
          "     if(rotation == 270&&isFlipVertical==1)"+
          "            background = texture2D(inputImageTexture2, vec2(po.y,po.x));\n"+
          "     \n"+
          "     lowp vec4 outputColor;\n"+
          "     \n"+
          "     outputColor.r = background.r + base.r * base.a * (1.0 - background.a);\n"+
          "\n"+
          "     outputColor.g = background.g + base.g * base.a * (1.0 - background.a);\n"+
          "     \n"+
          "     outputColor.b = background.b + base.b * base.a * (1.0 - background.a);\n"+
          "     \n"+
          "     outputColor.a = background.a + base.a * (1.0 - background.a);\n"+
          "     gl_FragColor = outputColor;\n"+
          "     }\n"+
          "     else\n"+
          "     {\n"+
          "        gl_FragColor = base;\n"+
          "     }\n"+
          "      if(isOpen==0)"+
          "           gl_FragColor = base;"+

          "     }\n";

    private int hatRectLocation;
    private int rotationLocation;
    private int isFlipVerticalLocation;
    private int isOpenLocation;

    private float[] hatRect = {0.0f, 0.0f,0.0f, 0.0f};
    private int rotation = 0;
    private int isFlipVertical = 1;
    private int isOpen = 1;

    public GPUImageAddHatFilter() {
        super(FRAGMENT_SHADER);
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
        setInteger(rotationLocation,this.rotation);
    }

    public final void setIsFlipVertical(int isFlipVertical) {
        this.isFlipVertical = isFlipVertical;
        setInteger(isFlipVerticalLocation,this.isFlipVertical);
    }

    public final void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
        setInteger(isOpenLocation,this.isOpen);
    }


    /**
     * Expects four floats. The array is kept by reference, and onInitialized sends the same array
     * again.
     */
    public final void setHatRect(float[] hatRect) {
        this.hatRect = hatRect;
        setFloatVec4(hatRectLocation,this.hatRect);
    }


    @Override
    public final void onInitialized() {
        super.onInitialized();
        setHatRect(hatRect);
        setRotation(rotation);
        setIsFlipVertical(isFlipVertical);
        setIsOpen(isOpen);
    }

    /**
     * Each lookup reads getProgram(), so the parent's onInit must have built the program first.
     */
    @Override
    public final void onInit() {
        super.onInit();
        hatRectLocation = GLES20.glGetUniformLocation(getProgram(), "hatRect");
        rotationLocation = GLES20.glGetUniformLocation(getProgram(), "rotation");
        isFlipVerticalLocation = GLES20.glGetUniformLocation(getProgram(), "isFlipVertical");
        isOpenLocation = GLES20.glGetUniformLocation(getProgram(), "isOpen");
    }


}
