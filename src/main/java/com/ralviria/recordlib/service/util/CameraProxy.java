package com.ralviria.recordlib.service.util;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the open camera for touch focus: the focus area is given in the camera's -1000..1000
 * coordinates and used by the next startFocus.
 */
public class CameraProxy {
    private static final int FOCUS_WEIGHT = 1000;
    private final Camera camera;
    private Rect focusArea;
    private boolean focusing;

    public CameraProxy(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }

    public synchronized void setFocusArea(Rect area) {
        this.focusArea = area;
    }

    /**
     * Auto-focuses on the focus area (and meters on it) where the camera supports areas.
     */
    public synchronized void startFocus() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (focusArea != null) {
                List<Camera.Area> areas = new ArrayList<Camera.Area>();
                areas.add(new Camera.Area(focusArea, FOCUS_WEIGHT));
                if (params.getMaxNumFocusAreas() > 0) {
                    params.setFocusAreas(areas);
                }
                if (params.getMaxNumMeteringAreas() > 0) {
                    params.setMeteringAreas(areas);
                }
            }
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(params);
            focusing = true;
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    synchronized (CameraProxy.this) {
                        focusing = false;
                    }
                }
            });
        } catch (RuntimeException e) {
            focusing = false;
        }
    }

    public synchronized void cancelFocus() {
        if (camera == null || !focusing) {
            return;
        }
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            // the camera was released
        }
        focusing = false;
    }
}
