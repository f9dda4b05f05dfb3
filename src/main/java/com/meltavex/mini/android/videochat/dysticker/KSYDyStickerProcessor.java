/*
 * Runs face detection and dynamic sticker logic on camera preview frames away from the caller's
 * thread. onPreviewFrame wraps each frame in a message for a dedicated HandlerThread, whose
 * handler calls processFrame. processFrame resizes the frame, converts it to RGBA, detects faces,
 * drives the current sticker logic and notifies the face listener. The setters, applyConfig and
 * release take mLock, as processFrame does, so they wait for a frame in progress; applyConfig,
 * setFilters and release also drop queued frames first. Sticker logic only exists after
 * applyConfig gets a non-null config, and release quits the looper.
 */
package com.meltavex.mini.android.videochat.dysticker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.meltavex.filter.gpuimage.util.DyStickerConfig;
import com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder;
import com.meltavex.filter.gpuimage.util.FaceRgUtil;
import com.meltavex.filter.gpuimage.util.FlvDyStickerDecoder;
import com.meltavex.filter.gpuimage.util.YUVConvertor;
import com.meltavex.mini.android.videochat.dysticker.logic.KSYDyStickerLogic;
import com.meltavex.mini.android.videochat.dysticker.logic.KSYDyStickerLogicFactory;

import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class KSYDyStickerProcessor {
    private static final String TAG = "KSYDyStickerProcessor";
    
    private static final int MSG_PROCESS_FRAME = 0;
    
    private Context mContext;
    
    private HandlerThread mThread;
    private Handler mHandler;
    
    /**
     * Face detector, initialised in the constructor and released in release; it also holds camera
     * and phone direction settings.
     */
    FaceRgUtil faceUtil;
    
    /**
     * RGBA pixels of the latest frame, reused across frames and replaced only when a larger frame
     * arrives.
     */
    IntBuffer pixelBuffer;
    
    /**
     * Frame size the shared YUVConvertor was last configured for, compared against each new frame.
     */
    int frameWidth;
    int frameHeight;
    
    KSYDyStickerLogic logic;
    
    private DyStickerFrameDecoder decoder;
    
    private List<ImgTexFilter> filters;
    
    private KSYDyStickerProcessor$OrientationEventListener orientationListener;
    
    /**
     * Held by processFrame and by every configuration method, so decoder, logic, filters and
     * orientation state never change while a frame is being processed.
     */
    Object mLock = new Object();
    
    KSYDyStickerProcessor$OnFaceDetectListener faceDetectListener;

    /**
     * Orientation state passed to logic.handleFrame on every frame; phoneDirection is also read
     * without the lock by the orientation listener.
     */
    boolean isFlipVertical = true;
    int cameraRotation = 90;
    int phoneDirection = 0;
    
    /**
     * True while processFrame runs, and onPreviewFrame drops incoming frames while it is set
     * instead of queueing them behind a slow frame.
     */
    AtomicBoolean processing = new AtomicBoolean(false);
    
    public KSYDyStickerProcessor(Context context) {
        mContext = context;
        
        faceUtil = new FaceRgUtil(mContext);
        // Detection must be initialised before any frame can reach processFrame on the handler
        // thread.
        faceUtil.init();    
        
        // The shared converter's flipEnabled serves as a "resize configured" marker. It is cleared
        // here so the first processed frame configures the resize.
        YUVConvertor.getInstance().flipEnabled = false;
        
        // Created here but enabled only when applyConfig receives a config.
        orientationListener = new KSYDyStickerProcessor$OrientationEventListener(this, mContext);
        
        // All frame processing happens on this thread, and release quits its looper.
        mThread = new HandlerThread("StickerProcessor");
        mThread.start();
        mHandler = new Handler(mThread.getLooper()) 
        {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                
                switch (msg.what) {
                case MSG_PROCESS_FRAME:
                    KSYDyStickerProcessor$PreviewFrame frame = (KSYDyStickerProcessor$PreviewFrame)msg.obj;
                    // Messages without a frame are ignored.
                    if (frame != null) {
                        processFrame(frame);
                    }
                    break;
                }
            }
        };
    }
    
    private void clearPendingFrames() {        
        mHandler.removeMessages(MSG_PROCESS_FRAME);
    }
    
    private void processFrame(KSYDyStickerProcessor$PreviewFrame previewFrame) {
        
        synchronized (mLock) {
            processing.set(true);
            long currTime = System.currentTimeMillis();
            // Resize is configured from the first frame's size and again whenever the frame size
            // changes; other frames reuse that setup.
            if (!YUVConvertor.getInstance().flipEnabled || previewFrame.width != frameWidth || previewFrame.height != frameHeight) {
                YUVConvertor.getInstance().configureResize(previewFrame.width, previewFrame.height, previewFrame.width, previewFrame.height);
                YUVConvertor.getInstance().flipEnabled = true;
                frameWidth = previewFrame.width;
                frameHeight = previewFrame.height;
            }
            byte[] resizedFrame = YUVConvertor.getInstance().resizeFrame(previewFrame.data);
            // Allocated from the frame size and grown when a larger frame arrives: a 640x480 frame
            // gives 307200 ints.
            if (pixelBuffer == null || pixelBuffer.capacity() < previewFrame.width * previewFrame.height) {
                pixelBuffer = IntBuffer.allocate(previewFrame.width * previewFrame.height);
            }
            YUVConvertor.getInstance().convertToRgba(resizedFrame, previewFrame.width, previewFrame.height, pixelBuffer.array());
            
            // Detection is re-enabled on every frame before detectFaces runs.
            faceUtil.setDetectEnabled(true);
            faceUtil.detectFaces(pixelBuffer.array(), previewFrame.width, previewFrame.height);
            
            // With no config applied logic is null, so only face detection and the listener run.
            if (logic != null) {
                logic.setPreviewSize(previewFrame.width, previewFrame.height);
                logic.handleFrame(faceUtil.getFaceRects(),
                        faceUtil.getLandmarks(),
                        (int) faceUtil.getFrameIndex(),
                    false,
                    isFlipVertical,
                    cameraRotation,
                    phoneDirection);
            }
            
            if (faceDetectListener != null) {
                // The listener is read into a local, so the callback made is the one checked.
                KSYDyStickerProcessor$OnFaceDetectListener listener = faceDetectListener;
                int faceCount = faceUtil.getFaceCount();
                int[] faceRects = faceUtil.getFaceRects();
                faceUtil.getLandmarks();
                listener.onFaceDetected(faceCount, faceRects);
            }
            processing.set(false);
            new StringBuilder("processFrame cost ").append(System.currentTimeMillis() - currTime).append(" ms");
        }
    }
    
    /**
     * Queued frames are dropped so none runs with the old list, and the list is kept so logic
     * built later by applyConfig receives it too.
     */
    public final void setFilters(List<ImgTexFilter> pFilters) {
        clearPendingFrames();
        
        synchronized (mLock) {
            filters = pFilters;
            if (logic != null) {
                logic.setFilters(pFilters);
            }
        }
    }
    
    public final void setCameraRotation(int pCameraRotation) {
        new StringBuilder("setCameraRotation: rotation = ").append(pCameraRotation);
        synchronized (mLock) {
            cameraRotation = pCameraRotation;

            // Camera direction is recomputed as in setFlipVertical, with rotation 270 and vertical
            // flip forcing direction 1.
            faceUtil.setCameraDirection((!isFlipVertical || cameraRotation == 270) ? 1 : 0);
        }
    }
    
    /**
     * Direction is 0 for a vertically flipped camera and 1 otherwise, but flip with rotation 270
     * forces 1; for example flip true with rotation 90 gives 0.
     */
    public final void setFlipVertical(boolean pIsFlipVertical) {
        new StringBuilder("setIsFlipVertical: isFlipVertical = ").append(pIsFlipVertical);
        synchronized (mLock) {
            isFlipVertical = pIsFlipVertical;

            faceUtil.setCameraDirection((!pIsFlipVertical) ? 1 : 0);
            
            if (isFlipVertical && cameraRotation == 270)
                faceUtil.setCameraDirection(1);
        }
    }
    
    /**
     * Called by the orientation listener when the quadrant changes; the value is stored for
     * handleFrame and also passed to the face detector.
     */
    public final void setPhoneDirection(int pPhoneDirection) {
        new StringBuilder("setPhoneDirection: direction = ").append(pPhoneDirection);
        synchronized (mLock) {
            phoneDirection = pPhoneDirection;
            faceUtil.setPhoneDirection(pPhoneDirection);
        }
    }
    
    /**
     * A null config releases decoder frames, drops the logic and stops orientation updates. A
     * non-null config reuses or creates an FLV decoder, applies the config and builds fresh logic
     * from that decoder. It then hands over any stored filters and starts orientation updates.
     */
    public final void applyConfig(DyStickerConfig config) {
        clearPendingFrames();
        
        synchronized (mLock) {
            if (config == null) {
                if (decoder != null) {
                    decoder.releaseFrames();
                    decoder = null;
                }
                logic = null;
                
                orientationListener.disable();
            } else {
                if (decoder == null) {
                    decoder = new FlvDyStickerDecoder();
                }
                decoder.setConfig(config);
                
                decoder.releaseResources();
                
                logic = KSYDyStickerLogicFactory.createLogic(decoder);
                if (filters != null)
                    logic.setFilters(filters);
                
                orientationListener.enable();
            }
        }
    }
    
    /**
     * Returns null before a config is applied, after applyConfig(null) and after release.
     */
    public final DyStickerFrameDecoder getDecoder() {
        synchronized (mLock) {
            return decoder;
        }
    }
    
    /**
     * Frames are skipped when nothing would use them: there is no face listener and the sticker
     * path is incomplete, meaning no decoder, no filters, an empty filter list or no logic; these
     * fields are read without mLock.
     */
    public final void onPreviewFrame(byte[] data, int width, int height) {
        new StringBuilder(": time = ").append(System.currentTimeMillis());
        if ((faceDetectListener == null) &&
            ((decoder == null) ||
                (filters == null) ||
                (filters.isEmpty()) ||
                (logic == null))) {
            return;
        }
        
        // Drops this frame while the handler thread is still busy with an earlier one.
        if (processing.get()) {
            return;
        }
        // The copy is discarded; the frame keeps the caller's buffer.
        System.arraycopy(data, 0, new byte[data.length], 0, data.length);
        // The frame refers to the caller's array, so bytes written into it before the handler runs
        // are what gets processed.
        KSYDyStickerProcessor$PreviewFrame previewFrame = new KSYDyStickerProcessor$PreviewFrame(
            this, data, width, height);

        // The frame is processed later on the handler thread, not during this call.
        Message.obtain(mHandler, MSG_PROCESS_FRAME, previewFrame).sendToTarget();
    }
    
    /**
     * Drops queued frames, then under the lock frees face detection and decoder frames, clears
     * buffers and logic and stops orientation updates. The listener reference is nulled, so
     * applyConfig must not be called after release.
     */
    public final void release() {
        
        clearPendingFrames();
        
        synchronized (mLock) {
            faceUtil.release();
            if (decoder != null) {
                decoder.releaseFrames();
                decoder = null;
            }
            
            pixelBuffer = null;
            
            filters = null;
            
            logic = null;
            
            orientationListener.disable();
            orientationListener = null;
            
            // Quitting the looper discards any messages still queued, and frames sent afterwards
            // are never handled.
            mHandler.getLooper().quit();
        }
    }
    
    /**
     * Any non-null listener makes onPreviewFrame process frames even when no sticker is
     * configured.
     */
    public final void setOnFaceDetectListener(KSYDyStickerProcessor$OnFaceDetectListener listener) {
        faceDetectListener = listener;
    }
}
