package com.meltavex.mini.android.live.recorder.kit;

import android.app.Activity;
import android.text.TextUtils;

import com.ksyun.media.rtc.kit.KSYRtcStreamer;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.io.File;

/**
 * The face beauty and prop filter of the anchor console, set as the streamer's extra filter. It
 * keeps the beauty levels, the colour filter index, the output size and mirroring that the
 * renderer reads, and plays one gift prop (an effect file) at a time. The face renderer itself is
 * outside this app: a loaded prop counts as played once PROP_PLAY_MILLIS have passed.
 */
public class ImgFaceunityFilter extends ImgFilterBase {
    /** How long one prop effect plays. */
    public static final long PROP_PLAY_MILLIS = 3000;

    public int faceSlimLevel;
    public double eyeSizeRatio;
    public double whitenRatio;
    public double smoothRatio;
    private float ruddyRatio;
    private int filterIndex;
    private int targetWidth;
    private int targetHeight;
    private boolean mirror;

    private final Activity activity;
    private final GLRender glRender;
    private final KSYRtcStreamer streamer;
    private String propPath;
    private long propStartTime;

    public ImgFaceunityFilter(Activity activity, GLRender glRender, KSYRtcStreamer streamer) {
        this.activity = activity;
        this.glRender = glRender;
        this.streamer = streamer;
    }

    public final void setRuddyRatio(float ratio) {
        ruddyRatio = ratio;
    }

    public final float getRuddyRatio() {
        return ruddyRatio;
    }

    public final void setFilterIndex(int index) {
        filterIndex = index;
    }

    public final int getFilterIndex() {
        return filterIndex;
    }

    public final void setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public final void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /**
     * Loads the prop effect file at path, replacing the one playing; an empty path clears the
     * prop. Fails for a path that names no file.
     */
    public final synchronized PropLoadData loadProp(String path) {
        PropLoadData result = new PropLoadData();
        if (TextUtils.isEmpty(path)) {
            propPath = null;
            result.success = true;
        } else if (new File(path).isFile()) {
            propPath = path;
            propStartTime = System.currentTimeMillis();
            result.success = true;
        }
        return result;
    }

    /** Whether no prop is playing: none was loaded, or the loaded one has played its time. */
    public final synchronized boolean hasPropFinished() {
        return propPath == null || System.currentTimeMillis() - propStartTime >= PROP_PLAY_MILLIS;
    }

    public final synchronized void destroy() {
        propPath = null;
        if (streamer != null && streamer.getImgTexFilterMgt().getExtraFilter() == this) {
            streamer.getImgTexFilterMgt().setExtraFilter(null);
        }
    }
}
