package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its stages in list order. Every stage but the last renders into its own texture, which
 * later stages read: a stage takes the previous stage's output, or the output of the stage set
 * with setFirstFilter; blend stages also read the output of their second filter. The last stage
 * draws into the framebuffer that was bound when the group was drawn.
 */
public class GPUImageFilterGroupNewBlend extends GPUImageFilterNewBlend {
    /**
     * Texture coordinates that read a stage texture the way it was rendered.
     */
    private static final float[] STAGE_TEXTURE = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    private final List<GPUImageFilterNewBlend> filters;
    private int[] frameBuffers;
    private int[] frameBufferTextures;
    private final FloatBuffer stageTextureBuffer;
    private int groupWidth;
    private int groupHeight;
    private boolean sized;

    public GPUImageFilterGroupNewBlend(List<GPUImageFilterNewBlend> filters) {
        this.filters = filters == null ? new ArrayList<GPUImageFilterNewBlend>() : filters;
        stageTextureBuffer = ByteBuffer.allocateDirect(STAGE_TEXTURE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        stageTextureBuffer.put(STAGE_TEXTURE).position(0);
    }

    public List<GPUImageFilterNewBlend> getFilters() {
        return filters;
    }

    public void addFilter(GPUImageFilterNewBlend filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (GPUImageFilterNewBlend filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onDestroy() {
        destroyFrameBuffers();
        for (GPUImageFilterNewBlend filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    private void destroyFrameBuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        groupWidth = width;
        groupHeight = height;
        sized = true;
        destroyFrameBuffers();
        int count = filters.size();
        for (int i = 0; i < count; i++) {
            filters.get(i).onOutputSizeChanged(width, height);
        }
        if (count == 0) {
            return;
        }
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        GLES20.glGenFramebuffers(count, frameBuffers, 0);
        GLES20.glGenTextures(count, frameBufferTextures, 0);
        for (int i = 0; i < count; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
            filters.get(i).setTextureId(frameBufferTextures[i]);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        int[] bound = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        if (isInitialized() && sized && filters.size() != (frameBuffers == null ? 0 : frameBuffers.length)) {
            for (GPUImageFilterNewBlend filter : filters) {
                if (!filter.isInitialized()) {
                    filter.init();
                }
            }
            onOutputSizeChanged(groupWidth, groupHeight);
        }
        if (!isInitialized() || frameBuffers == null) {
            return;
        }
        int count = filters.size();
        int previousTexture = textureId;
        for (int i = 0; i < count; i++) {
            GPUImageFilterNewBlend filter = filters.get(i);
            boolean last = i == count - 1;
            int input = previousTexture;
            boolean fromSource = i == 0;
            if (filter instanceof GPUImageTwoInputFilter) {
                GPUImageFilterNewBlend first = ((GPUImageTwoInputFilter) filter).getFirstFilter();
                if (first != null) {
                    input = first.getTextureId();
                    fromSource = false;
                }
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? bound[0] : frameBuffers[i]);
            if (!last) {
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
            filter.onDraw(input, cubeBuffer, fromSource ? textureBuffer : stageTextureBuffer);
            previousTexture = frameBufferTextures[i];
        }
    }
}
