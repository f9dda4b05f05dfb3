/*
 * Two-input filter for a caller-supplied fragment shader that reads a float uniform named
 * mixturePercent, which is 0.5 unless given. The value is kept in a field and pushed to the shader
 * once onInitialized has looked up the uniform location.
 */
package com.meltavex.library.ksyfilter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYImageMixBlendFilter extends KSYImageTwoInputFilter {
    private int mixturePercentLocation;
    private float mixturePercent;

    public KSYImageMixBlendFilter(GLRender gLRender, String str) {
        this(gLRender, str, 0.5f);
    }

    public KSYImageMixBlendFilter(GLRender gLRender, String str, float f) {
        super(gLRender, str);
        mixturePercent = f;
    }

    public void setMixturePercent(float percent) {
        mixturePercent = percent;
        setFloat(mixturePercentLocation, mixturePercent);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        mixturePercentLocation = GLES20.glGetUniformLocation(getProgramId(),
                "mixturePercent");
        // Sends the constructor's value again now that the uniform location is known.
        setMixturePercent(mixturePercent);
    }
}
