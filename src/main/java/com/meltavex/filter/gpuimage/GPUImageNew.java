package com.meltavex.filter.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;

import com.meltavex.filter.gpuimage.interf.ISetFaceRect;
import com.meltavex.filter.gpuimage.util.FaceRgUtil;

/**
 * Applies a filter chain to a bitmap off screen, or to the camera preview on a GLSurfaceView.
 * Off-screen work runs on the calling thread in an EGL pbuffer made by setupRenderer (or for a
 * single call by getBitmapWithFilterApplied / applyFilter).
 */
public class GPUImageNew {
    private final Context context;
    private GPUImageFilterNew filter;
    private GPUImageRendererNew renderer;
    private GLSurfaceView glSurfaceView;
    private Bitmap currentBitmap;
    private int rotation;
    private FaceRgUtil faceRgUtil;
    private Camera camera;

    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private int rendererWidth;
    private int rendererHeight;

    public GPUImageNew(Context context) {
        this.context = context;
        this.filter = new GPUImageFilterNew();
        this.renderer = new GPUImageRendererNew(filter);
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        glSurfaceView.requestRender();
    }

    /**
     * Sends the camera preview through the filter. degrees is the display rotation of the
     * preview; the flips mirror it, e.g. for the front camera.
     */
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        this.camera = camera;
        renderer.setRotation(degrees, flipHorizontal, flipVertical);
        if (faceRgUtil == null) {
            faceRgUtil = new FaceRgUtil(context);
            GPUImageTuningParameter.getInstance().setFaceDetectResult(faceRgUtil);
        }
        renderer.setFaceRgUtil(faceRgUtil);
        renderer.setUpSurfaceTexture(camera);
        requestRender();
    }

    public void detachCamera() {
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            camera = null;
        }
        renderer.deleteImage();
    }

    public FaceRgUtil getFaceRgUtil() {
        return faceRgUtil;
    }

    public void setFaceRectListener(ISetFaceRect listener) {
        renderer.setFaceRectListener(listener);
    }

    public void setFilterEnabled(boolean enabled) {
        renderer.setFilterEnabled(enabled);
    }

    public void pauseRendering(boolean pause) {
        renderer.setPaused(pause);
    }

    public void resumeRendering(boolean resume) {
        renderer.setPaused(!resume);
        requestRender();
    }

    public void pauseRender(boolean pause) {
        pauseRendering(pause);
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
    }

    public void resumeRender(boolean resume) {
        if (glSurfaceView != null) {
            glSurfaceView.onResume();
        }
        resumeRendering(resume);
    }

    /**
     * Ends feeding frames to the video recorder.
     */
    public void finishRecording() {
        GPUImageRendererNew.notifyRecordingStopped();
        if (faceRgUtil != null) {
            faceRgUtil.setRecording(false);
        }
    }

    public void clearImage() {
        currentBitmap = null;
        renderer.deleteImage();
        requestRender();
    }

    public void setFilter(GPUImageFilterNew filter) {
        this.filter = filter;
        renderer.setFilter(filter);
        requestRender();
    }

    public void setRotate(int rotation) {
        this.rotation = rotation;
        renderer.setRotation(rotation, false, false);
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        renderer.setImageBitmap(bitmap);
        requestRender();
    }

    public void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    /**
     * The image given to setImage, drawn through the filter.
     */
    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(currentBitmap);
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return applyFilter(bitmap, bitmap.getWidth(), bitmap.getHeight(), false, false);
    }

    /**
     * Draws the bitmap through the filter into a width x height image with the rotation set by
     * setRotate and the given flips.
     */
    public Bitmap applyFilter(Bitmap bitmap, int width, int height, boolean flipHorizontal, boolean flipVertical) {
        int oldWidth = rendererWidth;
        int oldHeight = rendererHeight;
        boolean ownRenderer = eglContext == EGL14.EGL_NO_CONTEXT;
        boolean resized = !ownRenderer && (width != rendererWidth || height != rendererHeight);
        if (ownRenderer || resized) {
            setupRenderer(width, height, false);
        }
        try {
            renderer.setRotation(rotation, flipHorizontal, flipVertical);
            return draw(bitmap, width, height);
        } finally {
            if (ownRenderer) {
                releaseRenderer();
            } else if (resized) {
                setupRenderer(oldWidth, oldHeight, false);
            }
        }
    }

    /**
     * Makes an off-screen GL context of the given size for renderBitmap. keepFilter false builds a
     * fresh copy of the filter state; true reuses the filter as it stands.
     */
    public void setupRenderer(int width, int height, boolean keepFilter) {
        releaseRenderer();
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        int[] configAttributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, configs, 0, 1, numConfigs, 0);
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
        int[] surfaceAttributes = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0], surfaceAttributes, 0);
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        rendererWidth = width;
        rendererHeight = height;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
        renderer.setRotation(rotation, false, false);
    }

    /**
     * One frame through the filter in the context setupRenderer made.
     */
    public Bitmap renderBitmap(Bitmap bitmap) {
        if (eglContext == EGL14.EGL_NO_CONTEXT || bitmap == null) {
            return null;
        }
        return draw(bitmap, rendererWidth, rendererHeight);
    }

    private Bitmap draw(Bitmap bitmap, int width, int height) {
        renderer.setImageBitmap(bitmap);
        renderer.drawOnce();
        return renderer.readPixels(width, height);
    }

    public void releaseRenderer() {
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        if (filter != null) {
            filter.destroy();
        }
        renderer.deleteImage();
        renderer.runAll();
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        EGL14.eglTerminate(eglDisplay);
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
    }
}
