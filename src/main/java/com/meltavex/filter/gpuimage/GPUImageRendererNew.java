package com.meltavex.filter.gpuimage;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.meltavex.filter.gpuimage.interf.ISetFaceRect;
import com.meltavex.filter.gpuimage.util.FaceRgUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a bitmap or the camera preview through the current filter. Camera frames arrive as NV21,
 * are converted to RGBA, passed to face detection and, while recording, to the video recorder,
 * and are uploaded as the filter's input texture.
 */
public class GPUImageRendererNew implements GLSurfaceView.Renderer, Camera.PreviewCallback {
    static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] TEXTURE_NO_ROTATION = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    private static final float[] TEXTURE_ROTATED_90 = {1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
    private static final float[] TEXTURE_ROTATED_180 = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};
    private static final float[] TEXTURE_ROTATED_270 = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};

    private static GPUImagePreviewCallback videoRecorder;
    private static volatile boolean recording;

    private GPUImageFilterNew filter;
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();
    private int textureId = GPUImageFilterNew.NO_TEXTURE;
    private SurfaceTexture surfaceTexture;
    private int surfaceTextureId = GPUImageFilterNew.NO_TEXTURE;
    private int outputWidth;
    private int outputHeight;
    private int imageWidth;
    private int imageHeight;
    private int rotation;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private boolean paused;
    private boolean filterEnabled = true;
    private int[] rgbaFrame;
    private FaceRgUtil faceRgUtil;
    private ISetFaceRect faceRectListener;

    public GPUImageRendererNew(GPUImageFilterNew filter) {
        this.filter = filter;
        cubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(CUBE).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TEXTURE_NO_ROTATION.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        setRotation(0, false, false);
    }

    public static void setVideoRecorder(GPUImagePreviewCallback recorder) {
        videoRecorder = recorder;
    }

    /**
     * From now on every converted camera frame also goes to the video recorder.
     */
    public static void notifyRecordingStarted() {
        recording = true;
    }

    public static void notifyRecordingStopped() {
        recording = false;
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        filter.init();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(filter.getProgram());
        filter.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        runAll();
        if (paused || textureId == GPUImageFilterNew.NO_TEXTURE) {
            return;
        }
        filter.onDraw(textureId, cubeBuffer, textureBuffer);
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        if (rgbaFrame == null || rgbaFrame.length != size.width * size.height) {
            rgbaFrame = new int[size.width * size.height];
        }
        synchronized (runOnDraw) {
            if (!runOnDraw.isEmpty()) {
                camera.addCallbackBuffer(data);
                return;
            }
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GPUImageNativeLibrary.YUV2RGBA2(data, size.width, size.height, rgbaFrame);
                if (faceRgUtil != null && filterEnabled) {
                    faceRgUtil.detectFaces(rgbaFrame, size.width, size.height);
                    if (faceRectListener != null) {
                        faceRectListener.updateFaceRect();
                    }
                }
                if (recording && videoRecorder != null) {
                    videoRecorder.onPreviewFrame(rgbaFrame, size.width, size.height);
                }
                Bitmap frame = Bitmap.createBitmap(rgbaFrame, size.width, size.height, Bitmap.Config.ARGB_8888);
                textureId = GPUImageFilterNew.loadTexture(frame, textureId, true);
                camera.addCallbackBuffer(data);
                if (imageWidth != size.width) {
                    imageWidth = size.width;
                    imageHeight = size.height;
                }
            }
        });
    }

    /**
     * Starts the preview into this renderer: frames come back through onPreviewFrame.
     */
    public void setUpSurfaceTexture(final Camera camera) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    GLES20.glDeleteTextures(1, new int[]{surfaceTextureId}, 0);
                }
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                surfaceTextureId = textures[0];
                surfaceTexture = new SurfaceTexture(textures[0]);
                try {
                    camera.setPreviewTexture(surfaceTexture);
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    camera.addCallbackBuffer(new byte[size.width * size.height * 3 / 2]);
                    camera.setPreviewCallbackWithBuffer(GPUImageRendererNew.this);
                    camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setFilter(final GPUImageFilterNew newFilter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GPUImageFilterNew oldFilter = filter;
                filter = newFilter;
                if (oldFilter != null && oldFilter != newFilter) {
                    oldFilter.destroy();
                }
                filter.init();
                GLES20.glUseProgram(filter.getProgram());
                filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
        });
    }

    public void setImageBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                textureId = GPUImageFilterNew.loadTexture(bitmap, textureId, false);
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
            }
        });
    }

    public void deleteImage() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = GPUImageFilterNew.NO_TEXTURE;
            }
        });
    }

    /**
     * Texture coordinates for the rotation in degrees (0, 90, 180 or 270) and the flips.
     */
    public void setRotation(int rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        float[] coordinates;
        switch ((rotation % 360 + 360) % 360) {
            case 90:
                coordinates = TEXTURE_ROTATED_90.clone();
                break;
            case 180:
                coordinates = TEXTURE_ROTATED_180.clone();
                break;
            case 270:
                coordinates = TEXTURE_ROTATED_270.clone();
                break;
            default:
                coordinates = TEXTURE_NO_ROTATION.clone();
                break;
        }
        for (int i = 0; i < coordinates.length; i += 2) {
            if (flipHorizontal) {
                coordinates[i] = 1.0f - coordinates[i];
            }
            if (flipVertical) {
                coordinates[i + 1] = 1.0f - coordinates[i + 1];
            }
        }
        textureBuffer.clear();
        textureBuffer.put(coordinates).position(0);
    }

    public int getRotation() {
        return rotation;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public void setFaceRgUtil(FaceRgUtil faceRgUtil) {
        this.faceRgUtil = faceRgUtil;
    }

    public void setFaceRectListener(ISetFaceRect listener) {
        this.faceRectListener = listener;
    }

    public int getFrameWidth() {
        return outputWidth;
    }

    public int getFrameHeight() {
        return outputHeight;
    }

    /**
     * Reads back what the last draw left in the bound framebuffer, top row first.
     */
    public Bitmap readPixels(int width, int height) {
        IntBuffer buffer = IntBuffer.allocate(width * height);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        int[] raw = buffer.array();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = raw[y * width + x];
                // RGBA bytes read as a little-endian int are ABGR: swap red and blue.
                pixels[(height - 1 - y) * width + x] = (c & 0xff00ff00) | ((c & 0xff) << 16) | ((c >> 16) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    void runAll() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.poll().run();
            }
        }
    }

    void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    void drawOnce() {
        onDrawFrame(null);
    }
}
