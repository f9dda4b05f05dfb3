/*
 * Scales each pixel's color distance from its HSL lightness by a saturation-dependent factor in a
 * single-input shader. The saturation value is stored at construction, with a default of 1.0, and
 * uploaded once onInitialized has the uniform location.
 */
package com.meltavex.library.ksyfilter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYImageSaturationVer3Filter extends RRKSYImageFilter {
    /**
     * L is the mean of the largest and smallest channel and S is the HSL saturation. Each channel
     * becomes c+(c-L)*sVal, clamped. A zero or negative saturation is used directly, so -1 turns
     * every channel into L. A positive value gives sVal of 1/(1-saturation)-1, or 1/S-1 when
     * saturation+S reaches 1. For saturation 0.5 and S 0.2, sVal is 1.0 and distances from L
     * double.
     */
    private static String FRAGMENT_SHADER = " precision mediump float;\n"
            + " varying highp vec2 vTextureCoord;\n"
            + " \n"
            + " uniform highp float saturation;\n"
            + " \n"
            + " void main()\n"
            + " {\n"
            + "     mediump float S;\n"
            + "     lowp vec4 textureColor = texture2D(sTexture, vTextureCoord);\n"
            + "     lowp float maxVal=max(textureColor.r,max(textureColor.g,textureColor.b));\n"
            + "     lowp float minVal=min(textureColor.r,min(textureColor.g,textureColor.b));\n"
            + "     mediump float delta=maxVal-minVal;\n"
            + "     mediump float adVal=maxVal+minVal;\n"
            + "     mediump float L=adVal/2.0;\n"
            + "     if (L<0.5)\n"
            + "     {\n"
            + "         S=delta/adVal;\n"
            + "     }\n"
            + "     else\n"
            + "     {\n"
            + "         S=delta/(2.0-adVal+0.001);\n"
            + "     }\n"
            + "     mediump float sVal=saturation;\n"
            + "     if (saturation>0.0)\n"
            + "     {\n"
            + "         sVal=saturation+S>=1.0?S:1.0-sVal;\n"
            + "         sVal=1.0/sVal-1.0;\n"
            + "     }\n"
            + "     lowp vec3 texRes=clamp(textureColor.rgb+(textureColor.rgb-L)*sVal,0.0,1.0);\n"
            + "     gl_FragColor=vec4(texRes,textureColor.a);\n"
            + " }\n";
    /**
     * Uniform location for saturation, filled in by onInitialized.
     */
    private int saturationLocation;
    private float saturation;

    private KSYImageSaturationVer3Filter(GLRender gLRender) {
        this(gLRender, 1.0f);
    }

    public KSYImageSaturationVer3Filter(GLRender gLRender, float f) {
        super(gLRender, FRAGMENT_SHADER);
        saturation = f;
    }

    /**
     * Uploads the value at once to the location set by onInitialized.
     */
    private void setSaturation(float f) {
        saturation = f;
        setFloat(saturationLocation, saturation);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        saturationLocation = GLES20.glGetUniformLocation(getProgramId(),
                "saturation");
        saturation = saturation;
        setFloat(saturationLocation, saturation);
    }
}
