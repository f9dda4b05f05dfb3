/*
 * Two-input filter around a fragment shader supplied by the caller, adding a mixturePercent
 * uniform with a default of 0.5. The value is only used if the caller's shader declares a uniform
 * named mixturePercent; otherwise the lookup finds no such uniform.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * 双图滤镜效果混合
 */
public class GPUImageMixBlendFilter extends GPUImageTwoInputFilter {

    private int mixturePercentLocation;
    private float mixturePercent;

    public GPUImageMixBlendFilter(String fragmentShader)
    {
        this(fragmentShader,0.5f);
    }

    public GPUImageMixBlendFilter(String fragmentShader,float mixturePercent)
    {
        super(fragmentShader);
        this.mixturePercent = mixturePercent;
    }

    public void setMixturePercent(float mixturePercent)
    {
        this.mixturePercent = mixturePercent;
        this.setFloat(this.mixturePercentLocation, this.mixturePercent);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // Resends the stored value now that the location is known, so a percent given to the
        // constructor takes effect.
        this.setMixturePercent(this.mixturePercent);
    }

    @Override
    public final void initUniformLocations() {
        super.initUniformLocations();
        mixturePercentLocation = GLES20.glGetUniformLocation(glProgramId, "mixturePercent");
    }
}
