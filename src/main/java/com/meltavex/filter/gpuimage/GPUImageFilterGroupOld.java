package com.meltavex.filter.gpuimage;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs old-pipeline filters one after another, each on the previous one's output.
 */
public class GPUImageFilterGroupOld extends GPUImageFilterOld {
    private final GPUImageFilterGroupNewBlend chain;

    public GPUImageFilterGroupOld(List<GPUImageFilterOld> filters) {
        List<GPUImageFilterNewBlend> stages = new ArrayList<GPUImageFilterNewBlend>();
        if (filters != null) {
            stages.addAll(filters);
        }
        chain = new GPUImageFilterGroupNewBlend(stages);
    }

    @Override
    public void onInit() {
        super.onInit();
        chain.init();
    }

    @Override
    public void onDestroy() {
        chain.destroy();
        super.onDestroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        chain.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        chain.onDraw(textureId, cubeBuffer, textureBuffer);
    }
}
