package com.meltavex.library.ksyfilter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * Brightness and contrast through a table bitmap: each row is a tone curve, and the level
 * (-100..100) picks the row.
 */
public class KSYImageContrastBrightnessVer2Filter extends KSYImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform mediump float level;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
            "    mediump float row = (level + 100.0) / 200.0;\n" +
            "    gl_FragColor = vec4(texture2D(inputImageTexture2, vec2(c.r, row)).r, texture2D(inputImageTexture2, vec2(c.g, row)).g, texture2D(inputImageTexture2, vec2(c.b, row)).b, c.a);\n" +
            "}\n";
    private float level = 0.0f;
    private int levelLocation;

    public KSYImageContrastBrightnessVer2Filter(GLRender glRender, int level) {
        super(glRender, FRAGMENT_SHADER);
        this.level = level;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        levelLocation = GLES20.glGetUniformLocation(getProgramId(), "level");
        setFloat(levelLocation, level);
    }
}
