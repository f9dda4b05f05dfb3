/*
 * Animates the recorder preview between full portrait height and a 16:9 band, covering it during
 * the change with a blurred still of the latest preview frame. shrinkToPreview and
 * expandToFullscreen set the width and the start and end heights, then call animateBlurredFrame.
 * That method pauses frame capture and rendering, turns previewData into a Bitmap and blurs it
 * with a GPUImage Gaussian filter. It then animates the ImageView's height over 1000 ms, after
 * which a 100 ms alpha fade hides the image and the title overlay and frame capture resumes. The
 * frame data, frame size and camera state all come from the shared ShortVideoRecorderManager.
 */
package com.meltavex.mini.android.video.recorder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.filter.gpuimage.GPUImageGaussianBlurFiter;
import com.meltavex.filter.gpuimage.GPUImageNew;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.nio.ByteOrder;

public class SwitchViewSizeAnimationController {
    static final String TAG = SwitchViewSizeAnimationController.class.getSimpleName();
    ImageView imageView;
    View overlayView;
    ShortVideoRecorderManager recorderManager;
    private GLSurfaceView glSurface;
    private ShortVideoRecorderActivity activity;
    private int surfaceHeight;
    private int blurWidth = 0; /*动画模糊图层的宽度*/
    private int startHeight = 0; /*动画开始的高度*/
    private int endHeight = 0; /*动画结束的高度*/

    public SwitchViewSizeAnimationController(ShortVideoRecorderActivity activity, ShortVideoRecorderManager recorderManager, ImageView imageView, GLSurfaceView glSurface) {
        this.activity = activity;
        this.imageView = imageView;
        this.recorderManager = recorderManager;
        overlayView = this.activity.findViewById(R.id.record_title_overlay);
    }

    /**
     * Notified once per animation, just after the animation starts.
     */
    SwitchViewSizeAnimationController$DoActionListener actionListener;

    public final void setActionListener(SwitchViewSizeAnimationController$DoActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Full portrait height down to a 16:9 band; on a 1080-wide screen the end is 1080*9/16 = 607
     * px after integer division.
     */
    public final void shrinkToPreview() {
        blurWidth = Variables.screenWidthForPortrait;
        startHeight = Variables.screenHeightForPortrait;
        endHeight = Variables.screenWidthForPortrait * 9 / 16;
        animateBlurredFrame();
    }

    /**
     * Returns at once when no frame has been captured. Otherwise it stops frame capture and pauses
     * the camera renderer; capture resumes after the resize, or straight away if the bitmap step
     * fails.
     */
    private void animateBlurredFrame() {
        if (recorderManager.previewData == null || recorderManager.previewData.length < 0) return;
        recorderManager.frameCaptureEnabled = false;
        recorderManager.cameraManager.gpuImage.pauseRendering(true);
        GPUImageNew gpuImageNew = new GPUImageNew(activity);
        gpuImageNew.setFilter(new GPUImageGaussianBlurFiter());
        gpuImageNew.setRotate(recorderManager.cameraManager.getCameraDisplayOrientation());
        try {
            // Converts a copy, so previewData itself is not rewritten.
            int[] pixels = new int[recorderManager.previewData.length];
            System.arraycopy(recorderManager.previewData, 0, pixels, 0, pixels.length);
            for (int index = 0; index < pixels.length; ++index) {
                int pixelValue = pixels[index];
                // On little-endian hardware it swaps the lowest and third bytes, turning
                // 0x11223344 into 0x11443322; on big-endian hardware it rotates left by one byte,
                // giving 0x22334411.
                if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                    pixels[index] = (pixelValue & ~0xff00ff) | ((pixelValue << 16) & 0xff0000) | ((pixelValue >> 16) & 0xff);
                } else {
                    pixels[index] = (pixelValue << 8) | ((pixelValue >>> 24) & 0xff);
                }
            }
            // previewData must hold at least frameWidth*frameHeight ints for createBitmap.
            Bitmap frameBitmap = Bitmap.createBitmap(pixels, recorderManager.frameWidth, recorderManager.frameHeight, Bitmap.Config.ARGB_8888);
            // The blurred still is drawn at the start size with the preview's rotation and flips
            // (mirror, and vertical for the front camera) so it lines up with the live preview.
            Bitmap blurredBitmap = gpuImageNew.applyFilter(frameBitmap, blurWidth, startHeight,
                    recorderManager.cameraManager.previewMirror, recorderManager.cameraManager.cameraId == 1);
            imageView.setImageBitmap(blurredBitmap);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            recorderManager.frameCaptureEnabled = true;
            recorderManager.cameraManager.gpuImage.pauseRendering(false);
            activity.canSwitchMode = true;
            Methods.showToast("Android 系统错误，请重试~", true);
            return;
        }

        ((FrameLayout.LayoutParams) imageView.getLayoutParams()).height = Variables.screenHeightForPortrait;
        imageView.requestLayout();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setInterpolator(new LinearInterpolator());
        // The height changes linearly over 1000 ms.
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                params.height = height;
                imageView.setLayoutParams(params);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the resize, it fades the blur out over 100 ms and turns frame capture back
                // on.
                animateBlurValue().start();
                recorderManager.frameCaptureEnabled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // Both layers are reset to opaque and visible because an earlier fade leaves them at low
        // alpha and GONE.
        overlayView.setAlpha(1.0f);
        imageView.setAlpha(1.0f);
        overlayView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        animator.start();
        // Posted to the image view's queue, so the listener runs shortly after the animation
        // starts, not when it ends.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (actionListener != null) {
                    actionListener.onActionDone();
                }
            }
        });

    }

    /**
     * Applies the same pixel conversion as animateBlurredFrame and returns the unblurred frame.
     */
    private Bitmap getBitmap() {
        int[] pixels = new int[recorderManager.previewData.length];
        System.arraycopy(recorderManager.previewData, 0, pixels, 0, pixels.length);
        for (int index = 0; index < pixels.length; ++index) {
            int pixelValue = pixels[index];
            if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                pixels[index] = (pixelValue & ~0xff00ff) | ((pixelValue << 16) & 0xff0000) | ((pixelValue >> 16) & 0xff);
            } else {
                pixels[index] = (pixelValue << 8) | ((pixelValue >>> 24) & 0xff);
            }
        }
        return Bitmap.createBitmap(pixels, recorderManager.frameWidth, recorderManager.frameHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Reverse of shrinkToPreview: grows from the 16:9 band to full portrait height.
     */
    public final void expandToFullscreen() {
        blurWidth = Variables.screenWidthForPortrait;
        startHeight = Variables.screenWidthForPortrait * 9 / 16;
        endHeight = Variables.screenHeightForPortrait;
        animateBlurredFrame();

    }

    /**
     * Fades the blur out without any resize.
     */
    public final void fadeOutBlur() {
        animateBlurValue().start();
    }

    /**
     * Builds, without starting, a 100 ms alpha animation from 1 to 0 on the image and overlay.
     * Both become GONE once alpha reaches 0.1 or below, slightly before the end.
     */
    private ValueAnimator animateBlurValue() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                imageView.setAlpha(value);
                overlayView.setAlpha(value);
                if (value <= 0.1) {
                    imageView.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                }
            }
        });
        return animator;
    }


}
