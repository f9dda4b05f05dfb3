package com.meltavex.library.ksyfilter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * Boosts edges against the four neighbours by sharpness (0 keeps the image).
 */
public class KSYImageSharpenFilter extends RRKSYImageFilter {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform highp float sharpness;\n" +
            "uniform highp float texelWidth;\n" +
            "uniform highp float texelHeight;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
            "    lowp vec3 l = texture2D(sTexture, vTextureCoord - vec2(texelWidth, 0.0)).rgb;\n" +
            "    lowp vec3 r = texture2D(sTexture, vTextureCoord + vec2(texelWidth, 0.0)).rgb;\n" +
            "    lowp vec3 t = texture2D(sTexture, vTextureCoord + vec2(0.0, texelHeight)).rgb;\n" +
            "    lowp vec3 b = texture2D(sTexture, vTextureCoord - vec2(0.0, texelHeight)).rgb;\n" +
            "    gl_FragColor = vec4(c.rgb * (1.0 + 4.0 * sharpness) - (l + r + t + b) * sharpness, c.a);\n" +
            "}\n";
    private float sharpness = 0.0f;
    private int sharpnessLocation;
    private float texelWidth = 1.0f / 480;
    private int texelWidthLocation;
    private float texelHeight = 1.0f / 640;
    private int texelHeightLocation;

    public KSYImageSharpenFilter(GLRender glRender, float sharpness) {
        super(glRender, FRAGMENT_SHADER);
        this.sharpness = sharpness;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        sharpnessLocation = GLES20.glGetUniformLocation(getProgramId(), "sharpness");
        setFloat(sharpnessLocation, sharpness);
        texelWidthLocation = GLES20.glGetUniformLocation(getProgramId(), "texelWidth");
        setFloat(texelWidthLocation, texelWidth);
        texelHeightLocation = GLES20.glGetUniformLocation(getProgramId(), "texelHeight");
        setFloat(texelHeightLocation, texelHeight);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (width > 0 && height > 0) {
            texelWidth = 1.0f / width;
            texelHeight = 1.0f / height;
            setFloat(texelWidthLocation, texelWidth);
            setFloat(texelHeightLocation, texelHeight);
        }
    }
}
