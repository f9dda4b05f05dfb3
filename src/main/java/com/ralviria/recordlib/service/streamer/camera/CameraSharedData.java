package com.ralviria.recordlib.service.streamer.camera;

/**
 * Camera state shared between the camera thread and the views.
 */
public class CameraSharedData {
    /**
     * Rotation of the camera preview in degrees (0, 90, 180 or 270), set when the preview starts.
     */
    public static volatile int previewDegrees = 90;
}
