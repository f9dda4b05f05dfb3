/*
 * Soft-light blends the second input over the first, weights the result by its alpha times
 * mixturePercent, and keeps the base alpha. The shader is fixed here, and the mixture handling
 * comes from KSYImageMixBlendFilter. The private constructor takes that class's 0.5 default.
 */
package com.meltavex.library.ksyfilter;

import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYImageSoftLightAlphaBlendFilter extends KSYImageMixBlendFilter {
    /**
     * mix moves from base.rgb at weight 0 to the blended color at weight 1, so a mixturePercent of
     * 0 leaves the base unchanged.
     */
    private static String FRAGMENT_SHADER = " precision mediump float;\n"
            + " varying highp vec2 vTextureCoord;\n"
            + "\n"
            + " uniform sampler2D inputImageTexture2;\n"
            + " uniform lowp float mixturePercent;\n"
            + " \n"
            + " void main()\n"
            + " {\n"
            + "     mediump vec4 base = texture2D(sTexture, vTextureCoord);\n"
            + "     mediump vec4 overlay = texture2D(inputImageTexture2, vTextureCoord);\n"
            + "     \n"
            + "     lowp vec4 textureColorTemp1 = base * (overlay.a * (base / base.a) + (2.0 * "
            + "overlay * (1.0 - (base / base.a))));\n"
            + "     lowp vec4 textureColorTemp2 = overlay * (1.0 - base.a) + base * (1.0 - "
            + "overlay.a);\n"
            + "     lowp vec4 textureColorTemp = textureColorTemp1 + textureColorTemp2;\n"
            + "     gl_FragColor = vec4(mix(base.rgb, textureColorTemp.rgb, textureColorTemp.a * "
            + "mixturePercent), base.a);\n"
            + " }";

    private KSYImageSoftLightAlphaBlendFilter(GLRender gLRender) {
        super(gLRender, FRAGMENT_SHADER);
    }

    public KSYImageSoftLightAlphaBlendFilter(GLRender gLRender, float f) {
        super(gLRender, FRAGMENT_SHADER, f);
    }

    /**
     * Final stops further subclasses from overriding this method; the call only delegates to the
     * parent.
     */
    @Override
    public final void setMixturePercent(float percent) {
        super.setMixturePercent(percent);
    }
}
