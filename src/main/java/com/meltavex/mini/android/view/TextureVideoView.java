/*
 * Plays video onto a TextureView and scales it to fill the view, cropping whatever overflows.
 * Three flags gate playback: dataSourceSet comes from setDataSource, prepared from the async
 * prepared callback, and surfaceReady from the texture callbacks. play records the request and
 * starts only when all three hold; the prepared callback and the surface callback retry it. state
 * tracks play, pause, stop, end and release, so player calls are not repeated and a finished video
 * restarts from 0.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "com.meltavex.mini.android.view.TextureVideoView";
    private MediaPlayer mediaPlayer;
    private Surface surface;
    TextureVideoView$MediaPlayerListener mediaPlayerListener;
    TextureVideoView$State state;
    private boolean dataSourceSet;
    /**
     * Set by play even when playback cannot start yet, and cleared by initPlayer.
     */
    boolean playRequested;
    boolean prepared;
    boolean surfaceReady;
    /**
     * Updated by the size callback, which calls requestLayout so that onMeasure recomputes the
     * transform.
     */
    float videoHeight;
    float videoWidth;

    public TextureVideoView(Context context) {
        super(context);
        initView();
    }

    public TextureVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public TextureVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    static void log(String str) {
    }

    /**
     * Centre-crop scale, where the larger of the view-to-video ratios wins. A 1080×1080 view and a
     * 1920×1080 video give f 0.5625, f2 1 and max 1. X then scales by about 1.78 and y by 1, so
     * the frame regains its aspect ratio and its sides are cropped.
     */
    private void updateTextureTransform() {
        float measuredWidth = (float) getMeasuredWidth();
        float measuredHeight = (float) getMeasuredHeight();
        float f = measuredWidth / this.videoWidth;
        float f2 = measuredHeight / this.videoHeight;
        Matrix matrix = new Matrix();
        float max = Math.max(f, f2);
        matrix.setScale(max / f, max / f2, measuredWidth / 2.0f, measuredHeight / 2.0f);
        setTransform(matrix);
    }

    private void initView() {
        initPlayer();
        setSurfaceTextureListener(this);
    }

    /**
     * Only a player that is playing or not yet started moves to PAUSE, and the player is paused
     * only if it is playing at that moment.
     */
    private void pause() {
        if (this.state == TextureVideoView$State.RELEASE || this.state == TextureVideoView$State.PAUSE || this.state == TextureVideoView$State.STOP || this.state == TextureVideoView$State.END) {
            return;
        }
        this.state = TextureVideoView$State.PAUSE;
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    public void setLooping(boolean z) {
        this.mediaPlayer.setLooping(z);
    }

    /**
     * Registers the size and completion callbacks, starts async preparation, and then sets the
     * prepared callback. Caught exceptions are dropped, which leaves prepared false so a pending
     * play keeps waiting.
     */
    private void prepare() {
        try {
            this.mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
                    TextureVideoView.this.videoWidth = (float) i;
                    TextureVideoView.this.videoHeight = (float) i2;
                    TextureVideoView.this.requestLayout();
                }
            });
            this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public final void onCompletion(MediaPlayer mediaPlayer) {
                    // END makes the next play rewind to 0 before starting.
                    TextureVideoView.this.state = TextureVideoView$State.END;
                    TextureVideoView.log("Video has ended.");
                    if (TextureVideoView.this.mediaPlayerListener != null) {
                        TextureVideoView$MediaPlayerListener listener = TextureVideoView.this.mediaPlayerListener;
                    }
                }
            });
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public final void onPrepared(MediaPlayer mediaPlayer) {
                    // Starts a pending play if the surface already exists; otherwise the surface
                    // callback or a later play starts it.
                    TextureVideoView.this.prepared = true;
                    if (TextureVideoView.this.playRequested && TextureVideoView.this.surfaceReady) {
                        TextureVideoView.log("Player is prepared and play() was called.");
                        TextureVideoView.this.play();
                    }
                    if (TextureVideoView.this.mediaPlayerListener != null) {
                        TextureVideoView$MediaPlayerListener listener = TextureVideoView.this.mediaPlayerListener;
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            e.getMessage();
        } catch (SecurityException e2) {
            e2.getMessage();
        } catch (IllegalStateException e3) {
            e3.toString();
        }
    }

    private void seekTo(int i) {
        this.mediaPlayer.seekTo(i);
    }

    /**
     * Rewinds only when the player is playing. A later play rewinds from STOP in any case.
     */
    private void stop() {
        if (this.state == TextureVideoView$State.RELEASE || this.state == TextureVideoView$State.STOP || this.state == TextureVideoView$State.END) {
            return;
        }
        this.state = TextureVideoView$State.STOP;
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.mediaPlayer.seekTo(0);
        }
    }

    /**
     * The same centre-crop transform as updateTextureTransform, recomputed for each new view size
     * or video size.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float measuredWidth = (float) getMeasuredWidth();
        float measuredHeight = (float) getMeasuredHeight();
        float f = measuredWidth / this.videoWidth;
        float f2 = measuredHeight / this.videoHeight;
        Matrix matrix = new Matrix();
        float max = Math.max(f, f2);
        matrix.setScale(max / f, max / f2, measuredWidth / 2.0f, measuredHeight / 2.0f);
        setTransform(matrix);
    }

    /**
     * Wraps the texture for the player and starts a play that was waiting only for the surface.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surface = new Surface(surfaceTexture);
        this.mediaPlayer.setSurface(this.surface);
        this.surfaceReady = true;
        if (this.dataSourceSet && this.playRequested && this.prepared) {
            play();
        }
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The same transition as pause.
        if (!(this.state == TextureVideoView$State.RELEASE || this.state == TextureVideoView$State.PAUSE || this.state == TextureVideoView$State.STOP || this.state == TextureVideoView$State.END)) {
            this.state = TextureVideoView$State.PAUSE;
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        }
        // A released player is left alone; any other player drops the surface before the surface
        // is released below.
        if (this.state != TextureVideoView$State.RELEASE) {
            this.mediaPlayer.setSurface(null);
        }
        this.surfaceReady = false;
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Each failed check returns. Only a missing source leaves playRequested unset.
     */
    public final void play() {
        if (!this.dataSourceSet) {
            return;
        }
        this.playRequested = true;
        if (!this.prepared) {
            return;
        }
        if (!this.surfaceReady) {
            return;
        }
        if (this.state == TextureVideoView$State.RELEASE) {
            return;
        }
        if (this.state == TextureVideoView$State.PLAY) {
            return;
        }
        // UNINITIALIZED and PAUSE start from the current position, while END and STOP first seek
        // to 0.
        if (this.state == TextureVideoView$State.PAUSE || !(this.state == TextureVideoView$State.END || this.state == TextureVideoView$State.STOP)) {
            this.state = TextureVideoView$State.PLAY;
        } else {
            this.state = TextureVideoView$State.PLAY;
            this.mediaPlayer.seekTo(0);
        }
        this.mediaPlayer.start();
    }

    public final void release() {
        this.state = TextureVideoView$State.RELEASE;
        // A later setDataSource creates a fresh player through initPlayer.
        this.mediaPlayer.release();
    }

    /**
     * Resets the player, prepared and playRequested. surfaceReady is kept. On IOException,
     * dataSourceSet is cleared.
     */
    public void setDataSource(Context context, Uri uri) {
        initPlayer();
        try {
            this.mediaPlayer.setDataSource(context, uri);
            this.dataSourceSet = true;
            prepare();
        } catch (IOException e) {
            this.dataSourceSet = false;
            e.getMessage();
        }
    }

    /**
     * The player reads only the asset's byte range, given by its start offset and length.
     */
    public void setDataSource(AssetFileDescriptor assetFileDescriptor) {
        initPlayer();
        try {
            long startOffset = assetFileDescriptor.getStartOffset();
            long length = assetFileDescriptor.getLength();
            this.mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), startOffset, length);
            this.dataSourceSet = true;
            prepare();
        } catch (IOException e) {
            this.dataSourceSet = false;
            e.getMessage();
        }
    }

    public void setDataSource(String str) {
        initPlayer();
        try {
            // The string goes to the player as a path or URL.
            this.mediaPlayer.setDataSource(str);
            this.dataSourceSet = true;
            prepare();
        } catch (IOException e) {
            this.dataSourceSet = false;
            e.getMessage();
        }
    }

    public void setListener(TextureVideoView$MediaPlayerListener textureVideoView$MediaPlayerListener) {
        this.mediaPlayerListener = textureVideoView$MediaPlayerListener;
    }

    private int getDuration() {
        return this.mediaPlayer.getDuration();
    }

    /**
     * The player is created once, or again after release, and reset otherwise. surfaceReady and
     * dataSourceSet are not cleared here.
     */
    private void initPlayer() {
        if (this.mediaPlayer == null || this.state == TextureVideoView$State.RELEASE) {
            this.mediaPlayer = new MediaPlayer();
            // A surface that already exists is handed to the new player, because the availability
            // callback does not fire again for it.
            if (this.surface != null) {
                this.mediaPlayer.setSurface(this.surface);
            }
        } else {
            // reset returns the same player to its idle state, ready for a new data source.
            this.mediaPlayer.reset();
        }
        this.prepared = false;
        this.playRequested = false;
        this.state = TextureVideoView$State.UNINITIALIZED;
    }
}
