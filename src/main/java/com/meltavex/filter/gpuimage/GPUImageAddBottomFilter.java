package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Lays a sticker bitmap over the bottom of the frame, turned by the camera rotation (0, 90, 180 or
 * 270) and mirrored when flip is 1.
 */
public class GPUImageAddBottomFilter extends GPUImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform int rotation;\n" +
            "uniform int flip;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    highp vec2 p = textureCoordinate;\n" +
            "    if (rotation == 90) { p = vec2(p.y, 1.0 - p.x); }\n" +
            "    else if (rotation == 180) { p = vec2(1.0 - p.x, 1.0 - p.y); }\n" +
            "    else if (rotation == 270) { p = vec2(1.0 - p.y, p.x); }\n" +
            "    if (flip == 1) { p.x = 1.0 - p.x; }\n" +
            "    lowp vec4 sticker = texture2D(inputImageTexture2, p);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, sticker.rgb, sticker.a), base.a);\n" +
            "}\n";

    private int rotation;
    private int flip;
    private int rotationLocation;
    private int flipLocation;

    public GPUImageAddBottomFilter() {
        super(FRAGMENT_SHADER);
    }


    public void setRotationAngle(int rotation) {
        this.rotation = rotation;
        setInteger(rotationLocation, rotation);
    }

    public void setFlip(int flip) {
        this.flip = flip;
        setInteger(flipLocation, flip);
    }

    @Override
    public void onInit() {
        super.onInit();
        rotationLocation = GLES20.glGetUniformLocation(getProgram(), "rotation");
        flipLocation = GLES20.glGetUniformLocation(getProgram(), "flip");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setRotationAngle(rotation);
        setFlip(flip);
    }
}
