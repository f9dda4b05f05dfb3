package com.meltavex.filter.gpuimage;

/**
 * A filter of the older photo pipeline (GPUImageOld). It draws like any other filter; the
 * separate type keeps the old looks and their groups apart from the new chains.
 */
public class GPUImageFilterOld extends GPUImageFilterNewBlend {
    public GPUImageFilterOld() {
        super();
    }

    public GPUImageFilterOld(String fragmentShader) {
        super(fragmentShader);
    }

    public GPUImageFilterOld(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
