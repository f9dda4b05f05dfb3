package com.meltavex.library.ksyfilter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * Overlay blend of the bitmap on the frame, mixed in by alpha.
 */
public class KSYImageOverlayBlendFilter extends KSYImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp float alpha;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 base = texture2D(sTexture, vTextureCoord);\n" +
            "    lowp vec4 overlay = texture2D(inputImageTexture2, vTextureCoord);\n" +
            "    lowp vec3 o = mix(2.0 * base.rgb * overlay.rgb, vec3(1.0) - 2.0 * (vec3(1.0) - base.rgb) * (vec3(1.0) - overlay.rgb), step(0.5, base.rgb));\n" +
            "    gl_FragColor = vec4(mix(base.rgb, o, alpha * overlay.a), base.a);\n" +
            "}\n";
    private float alpha = 1.0f;
    private int alphaLocation;

    public KSYImageOverlayBlendFilter(GLRender glRender, float alpha) {
        super(glRender, FRAGMENT_SHADER);
        this.alpha = alpha;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        alphaLocation = GLES20.glGetUniformLocation(getProgramId(), "alpha");
        setFloat(alphaLocation, alpha);
    }
}
