/*
 * Lays a second image over a turned rectangle of the first on the GPU. hatRect, widened by a tenth
 * of its size on each side, is rotated by theta around nostPts. Fragments inside it are rotated
 * back to find their place in the second image, and that color is blended over the first as
 * premultiplied color; other fragments keep the first image. Setters store a field and send its
 * uniform, onInit looks up the locations, and onInitialized re-sends every stored value.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Inside the region the blend matches GPUImageAddHatFilter: each color channel is background +
 * base * base.a * (1 - background.a), and alpha is background.a + base.a * (1 - background.a).
 */
public class GPUImageAddMaskFilter extends GPUImageTwoInputFilter {

    /**
     * getLine is zero on the line through two points and changes sign across it, so f1*f2 < 0 puts
     * the fragment between the left and right edges and f3*f4 < 0 puts it between the top and
     * bottom edges. The corners start from hatRect grown by 10% per side: for (0.2, 0.1, 0.4, 0.3)
     * they span x 0.16 to 0.64 and y 0.07 to 0.43 before getCoord2 turns them. Inside, po runs
     * from about -0.1 to 1.1, and max lifts only the negative part to 0. An all-zero hatRect or
     * isOpen 0 gives the base color.
     */
    private static String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"+
          "varying highp vec2 textureCoordinate2;\n"+

          "     uniform sampler2D inputImageTexture;\n"+
          "     uniform sampler2D inputImageTexture2;\n"+
          "     uniform highp vec4 hatRect;\n"+
          "     uniform int rotation;\n"+
          "     uniform int isFlipVertical;\n"+
          "     uniform int isOpen;\n"+
          "     uniform highp float theta;\n"+
          "     uniform highp float texelWidthOffset;\n"+
          "     uniform highp float texelHeightOffset;\n"+
          "     uniform highp vec2 nostPts;\n"+
          "     highp float getLine(highp vec2 pt1,highp vec2 pt2)\n"+
          "     {\n"+
          "         return (textureCoordinate.x - pt1.x)/(pt2.x-pt1.x) - (textureCoordinate.y- pt1.y)/(pt2.y-pt1.y);\n"+
          "     }\n"+
          "     highp vec2 getCoord2(highp vec2 cord)\n"+
          "     {\n"+
          "     highp vec2 rotCoord;\n"+
          "     highp vec2 fPts=(cord-nostPts);\n"+
          "     fPts.x = fPts.x*texelWidthOffset;\n"+
          "     fPts.y = fPts.y*texelHeightOffset;\n"+
          "     rotCoord.x = cos(-theta)*(fPts.x)-sin(-theta)*(fPts.y);\n"+
          "     rotCoord.y = sin(-theta)*(fPts.x)+cos(-theta)*(fPts.y);\n"+
          "     fPts.x = rotCoord.x/(texelWidthOffset);\n"+
          "     fPts.y = rotCoord.y/(texelHeightOffset);\n"+
          "     return (fPts+nostPts);\n"+
          "}\n"+
          "     highp vec2 getCoord3(highp vec2 cord)\n"+
          "     {\n"+
          "     highp vec2 rotCoord;\n"+
          "     highp vec2 fPts=(cord-nostPts);\n"+
          "     fPts.x = fPts.x*texelWidthOffset;\n"+
          "     fPts.y = fPts.y*texelHeightOffset;\n"+
          "     rotCoord.x = cos(theta)*(fPts.x)-sin(theta)*(fPts.y);\n"+
          "     rotCoord.y = sin(theta)*(fPts.x)+cos(theta)*(fPts.y);\n"+
          "     fPts.x = rotCoord.x/(texelWidthOffset);\n"+
          "     fPts.y = rotCoord.y/(texelHeightOffset);\n"+
          "     return (fPts+nostPts);\n"+
          "}\n"+
          "     void main()\n" +
          "     {\n"+
          "      highp float midX=hatRect.r;\n"+
          "      highp float midY=hatRect.g;\n"+
          "      highp float midW=hatRect.b;\n"+
          "      highp float midH=hatRect.a;\n"+
          "      highp vec2 rectPt1 = getCoord2(vec2(midX-0.1*midW,midY-0.1*midH));\n"+
          "      highp vec2 rectPt2 = getCoord2(vec2(midX-0.1*midW,midY-0.1*midH+midH*1.2));\n"+
          "      highp vec2 rectPt3 = getCoord2(vec2(midX-0.1*midW+midW*1.2,midY-0.1*midH));\n"+
          "      highp vec2 rectPt4 = getCoord2(vec2(midX-0.1*midW+midW*1.2,midY-0.1*midH+midH*1.2));\n"+
          "      lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"+
          "      highp float f1 = getLine(rectPt1,rectPt2);\n"+
          "      highp float f2 = getLine(rectPt3,rectPt4);\n"+
          "      highp float f3 = getLine(rectPt1,rectPt3);\n"+
          "      highp float f4 = getLine(rectPt2,rectPt4);\n"+
          "     if (f1*f2<0.0&&f3*f4<0.0)\n"+
          "     {\n"+
          "     highp vec2 po = getCoord3(textureCoordinate);\n"+
          "     po=max(vec2((po.x-midX)/midW,(po.y-midY)/midH),0.0);\n"+
          "     lowp vec4 background;\n"+
          "     if(rotation == 90&&isFlipVertical==1)"+
          "           background = texture2D(inputImageTexture2, vec2(1.0-po.y,1.0-po.x));\n"+
          "     if(rotation == 0)"+
          "           background = texture2D(inputImageTexture2, po);\n"+
          "     if(rotation == 90&&isFlipVertical==0)"+
          "           background = texture2D(inputImageTexture2, vec2(1.0-po.y,po.x));\n"+
          "     if(rotation == 270&&isFlipVertical==1)"+
          "           background = texture2D(inputImageTexture2, vec2(po.y,po.x));\n"+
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
          "       if(hatRect==vec4(0.0))\n"+
          "           gl_FragColor = base;\n"+
          "     }\n"+
          "     else\n"+
          "     {\n"+
          "        gl_FragColor = base;\n"+
          "     }\n"+
          "      if(isOpen==0)"+
          "        gl_FragColor = base;"+
          "     }\n";

    /**
     * Uniform handles, set only in onInit and read by each setter.
     */
    private int hatRectLocation;
    private int rotationLocation;
    private int isFlipVerticalLocation;
    private int isOpenLocation;
    private int thetaLocation;
    private int texelWidthOffsetLocation;
    private int texelHeightOffsetLocation;
    private int nostPtsLocation;
    /**
     * x and y are multiplied by these before the turn and divided by them after, so the rotation
     * happens in these scaled units rather than in raw 0..1 texture coordinates.
     */
    private float texelWidthOffset;
    private float texelHeightOffset;


    private float[] hatRect = {0.0f, 0.0f,0.0f, 0.0f};
    private int rotation = 0;
    private int isFlipVertical = 1;
    private int isOpen = 1;
    private float theta = 0.0f;
    /**
     * Pivot of the rotation in texture coordinates; the default is the image center.
     */
    private float[] nostPts = {0.5f,0.5f};


    public GPUImageAddMaskFilter() {
        super(FRAGMENT_SHADER);
    }

    public final void setTexelWidthOffset(float val) {
        this.texelWidthOffset = val;
        setFloat(this.texelWidthOffsetLocation,this.texelWidthOffset);
    }

    public final void setTexelHeightOffset(float val) {
        this.texelHeightOffset = val;
        setFloat(this.texelHeightOffsetLocation,this.texelHeightOffset);
    }

    /**
     * Angle in radians for the shader's cos and sin. getCoord2 turns points by -theta about
     * nostPts, and getCoord3 turns them by +theta, undoing it. With nostPts (0.5, 0.5), both
     * offsets 1 and theta pi/2, getCoord2 maps (0.6, 0.5) to (0.5, 0.4), and getCoord3 maps (0.5,
     * 0.4) back to (0.6, 0.5).
     */
    public final void setTheta(float val) {
        this.theta = val;
        setFloat(this.thetaLocation,this.theta);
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
     * Expects x, y, width and height. An all-zero rectangle makes the shader return the base color
     * inside the tested region.
     */
    public final void setHatRect(float[] hatRect) {
        this.hatRect = hatRect;
        setFloatVec4(hatRectLocation,this.hatRect);
    }

    /**
     * Expects two floats, the pivot in texture coordinates. The array is kept by reference.
     */
    public final void setNostPts(float[] nostPts) {
        this.nostPts = nostPts;
        setFloatVec2(nostPtsLocation,this.nostPts);
    }

    /**
     * Sends all eight stored values, so defaults and earlier setter calls reach the program. The
     * locations from onInit must already be filled.
     */
    @Override
    public final void onInitialized() {
        super.onInitialized();
        setHatRect(hatRect);
        setRotation(rotation);
        setIsFlipVertical(isFlipVertical);
        setIsOpen(isOpen);
        setTexelHeightOffset(texelHeightOffset);
        setTexelWidthOffset(texelWidthOffset);
        setTheta(theta);
        setNostPts(nostPts);
    }

    @Override
    public final void onInit() {
        super.onInit();
        hatRectLocation = GLES20.glGetUniformLocation(getProgram(), "hatRect");
        rotationLocation = GLES20.glGetUniformLocation(getProgram(), "rotation");
        isFlipVerticalLocation = GLES20.glGetUniformLocation(getProgram(), "isFlipVertical");
        isOpenLocation = GLES20.glGetUniformLocation(getProgram(), "isOpen");
        thetaLocation = GLES20.glGetUniformLocation(getProgram(), "theta");
        texelWidthOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidthOffset");
        texelHeightOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeightOffset");
        nostPtsLocation = GLES20.glGetUniformLocation(getProgram(), "nostPts");
    }


}
