package com.ralviria.recordlib.service.core;

import com.ralviria.recordlib.service.util.CameraProxy;

/**
 * The recorder as the preview view sees it: its settings and the camera it records from (null
 * until a camera is open).
 */
public class RecordClient {
    private final RecordConfig config;
    private CameraProxy cameraProxy;

    public RecordClient(RecordConfig config) {
        this.config = config == null ? new RecordConfig() : config;
    }

    public RecordConfig getConfig() {
        return config;
    }

    public CameraProxy getCameraProxy() {
        return cameraProxy;
    }

    public void setCameraProxy(CameraProxy cameraProxy) {
        this.cameraProxy = cameraProxy;
    }
}
