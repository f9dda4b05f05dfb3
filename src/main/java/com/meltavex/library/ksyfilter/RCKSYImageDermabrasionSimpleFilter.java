package com.meltavex.library.ksyfilter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * Skin smoothing: neighbours close in colour to the centre are averaged in, and the parameter
 * bitmap (a tone table, read at the luminance) lifts the skin; strength mixes the original back.
 */
public class RCKSYImageDermabrasionSimpleFilter extends KSYImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp float strength;\n" +
            "uniform highp float texelWidth;\n" +
            "uniform highp float texelHeight;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
            "    lowp vec3 sum = c.rgb;\n" +
            "    lowp float total = 1.0;\n" +
            "    for (int x = -2; x <= 2; x++) {\n" +
            "        for (int y = -2; y <= 2; y++) {\n" +
            "            lowp vec3 s = texture2D(sTexture, vTextureCoord + vec2(float(x) * texelWidth, float(y) * texelHeight) * 2.0).rgb;\n" +
            "            lowp float w = 1.0 - clamp(distance(s, c.rgb) * 4.0, 0.0, 1.0);\n" +
            "            sum += s * w;\n" +
            "            total += w;\n" +
            "        }\n" +
            "    }\n" +
            "    lowp vec3 smooth = sum / total;\n" +
            "    lowp float l = dot(smooth, vec3(0.2125, 0.7154, 0.0721));\n" +
            "    lowp vec3 lifted = smooth + vec3(texture2D(inputImageTexture2, vec2(l, 0.5)).r - l) * 0.5;\n" +
            "    gl_FragColor = vec4(mix(lifted, c.rgb, strength), c.a);\n" +
            "}\n";
    private float strength = 0.1f;
    private int strengthLocation;
    private float texelWidth = 1.0f / 480;
    private int texelWidthLocation;
    private float texelHeight = 1.0f / 640;
    private int texelHeightLocation;

    public RCKSYImageDermabrasionSimpleFilter(GLRender glRender, float strength) {
        super(glRender, FRAGMENT_SHADER);
        this.strength = strength;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        strengthLocation = GLES20.glGetUniformLocation(getProgramId(), "strength");
        setFloat(strengthLocation, strength);
        texelWidthLocation = GLES20.glGetUniformLocation(getProgramId(), "texelWidth");
        setFloat(texelWidthLocation, texelWidth);
        texelHeightLocation = GLES20.glGetUniformLocation(getProgramId(), "texelHeight");
        setFloat(texelHeightLocation, texelHeight);
    }
}
