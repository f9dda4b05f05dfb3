package com.meltavex.library.ksyfilter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * A face sticker (mask, ears, nose...) drawn over the frame in a box placed on the face, turned
 * with the face.
 */
public class KSYImageAddMaskFilter extends KSYImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform int drawFlag;\n" +
            "uniform highp vec4 transform;\n" +
            "uniform highp vec2 center;\n" +
            "uniform highp float rotation;\n" +
            "uniform highp float slope;\n" +
            "uniform int flip;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 base = texture2D(sTexture, vTextureCoord);\n" +
            "    if (drawFlag == 0 || transform.z <= 0.0 || transform.w <= 0.0) {\n" +
            "        gl_FragColor = base;\n" +
            "        return;\n" +
            "    }\n" +
            "    highp vec2 p = vTextureCoord - center;\n" +
            "    highp float a = radians(rotation);\n" +
            "    p = vec2(cos(a) * p.x - sin(a) * p.y, sin(a) * p.x + cos(a) * p.y);\n" +
            "    p.x += slope * p.y;\n" +
            "    p += center;\n" +
            "    highp vec2 q = (p - (center + transform.xy)) / (2.0 * transform.zw) + vec2(0.5);\n" +
            "    if (flip == 1) { q.x = 1.0 - q.x; }\n" +
            "    if (q.x < 0.0 || q.x > 1.0 || q.y < 0.0 || q.y > 1.0) {\n" +
            "        gl_FragColor = base;\n" +
            "        return;\n" +
            "    }\n" +
            "    lowp vec4 sticker = texture2D(inputImageTexture2, q);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, sticker.rgb, sticker.a), base.a);\n" +
            "}\n";

    private int drawFlagLocation;
    private int transformLocation;
    private int centerLocation;
    private int rotationLocation;
    private int slopeLocation;
    private int flipLocation;
    private int drawFlag = 1;
    private float[] transform = {0.0f, 0.0f, 0.0f, 0.0f};
    private float[] center = {0.5f, 0.5f};
    private float rotation;
    private float slope;
    private int flip;

    public KSYImageAddMaskFilter(GLRender glRender) {
        super(glRender, FRAGMENT_SHADER);
    }

    /**
     * 1 draws the sticker, 0 leaves the frame as it is.
     */
    public void setDrawFlag(int drawFlag) {
        this.drawFlag = drawFlag;
        setInteger(drawFlagLocation, drawFlag);
    }

    /**
     * The sticker box relative to the centre: x, y offset and half width, half height, in texture
     * units.
     */
    public void setTransform(final float[] transform) {
        this.transform = transform;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform4f(transformLocation, transform[0], transform[1], transform[2], transform[3]);
            }
        });
    }

    public void setCenter(final float[] center) {
        this.center = center;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform2f(centerLocation, center[0], center[1]);
            }
        });
    }

    /**
     * Degrees the sticker is turned by, following the face.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
        setFloat(rotationLocation, rotation);
    }

    /**
     * Horizontal shear that follows the tilt of the mouth or chin.
     */
    public void setSlope(float slope) {
        this.slope = slope;
        setFloat(slopeLocation, slope);
    }

    public void setFlip(int flip) {
        this.flip = flip;
        setInteger(flipLocation, flip);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        drawFlagLocation = GLES20.glGetUniformLocation(getProgramId(), "drawFlag");
        transformLocation = GLES20.glGetUniformLocation(getProgramId(), "transform");
        centerLocation = GLES20.glGetUniformLocation(getProgramId(), "center");
        rotationLocation = GLES20.glGetUniformLocation(getProgramId(), "rotation");
        slopeLocation = GLES20.glGetUniformLocation(getProgramId(), "slope");
        flipLocation = GLES20.glGetUniformLocation(getProgramId(), "flip");
        setDrawFlag(drawFlag);
        setTransform(transform);
        setCenter(center);
        setRotation(rotation);
        setSlope(slope);
        setFlip(flip);
    }

    public void setMaskEnabled(int enabled) {
        setDrawFlag(enabled);
    }
}
