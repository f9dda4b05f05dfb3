package com.meltavex.filter.gpuimage;

/**
 * A filter that can stand as a stage of GPUImageFilterGroupNewBlend. The group renders each stage
 * into its own texture, so later blend stages can read this stage's output through getTextureId.
 */
public class GPUImageFilterNewBlend extends GPUImageFilterNew {
    private int textureId = NO_TEXTURE;

    public GPUImageFilterNewBlend() {
        super();
    }

    public GPUImageFilterNewBlend(String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    public GPUImageFilterNewBlend(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * The texture this stage last rendered into; NO_TEXTURE until a group has drawn it.
     */
    public int getTextureId() {
        return textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }
}
