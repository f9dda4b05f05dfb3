/*
 * Plays the red packet animation on an APNG surface and records where the user touches it. show()
 * first makes sure the animation files exist, extracting the bundled zip asset into a local
 * directory when show.ang is missing. It then queues the opening animation, followed by a looping
 * one whose play limit is Integer.MAX_VALUE. Each touch event sets touched according to whether it
 * falls inside a fixed region of the view, and isTouched() reports that result. dismiss() hides
 * the view and stops playback.
 */
package com.meltavex.mini.android.videochat;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.videochat.dysticker.DyStickerUtil;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class RedPacketView extends ApngSurfaceView {

    private static final String ZIP_NAME = "fc_red_packet.zip";
    private static final String FILE_NAME = "fc_red_packet";

    private static final String TAG = "RedPacketView";

    private String resourceDir;
    private String showPath;
    private String loopPath;

    private boolean touched = false;

    private Rect touchArea;

    public RedPacketView(Context context) {
        super(context);
        init();
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void ensureResources() {
        // The paths are built once and only rebuilt if one of them is still empty.
        if(TextUtils.isEmpty(resourceDir) || TextUtils.isEmpty(showPath) || TextUtils.isEmpty(loopPath)) {
            resourceDir = DyStickerUtil.getLocalPath(RedPacketView.FILE_NAME);
            showPath = resourceDir + File.separator + "show.ang";
            loopPath = resourceDir + File.separator + "loop.ang";
        }
        File showFile = new File(showPath);
        // Extraction happens only when show.ang is missing. An IOException is printed and not
        // rethrown, and show() then goes on to queue the paths anyway.
        if (!showFile.exists()) {
            try {
                InputStream stream = RenrenApplication.getContext().getAssets().open(ZIP_NAME);
                DyStickerUtil.unzipStream(stream, resourceDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        // This places the surface above other surfaces in the window, so the animation draws over
        // a video surface.
        setZOrderMediaOverlay(true);
    }

    public final boolean isTouched() {
        return touched;
    }

    public final void dismiss() {
        this.setVisibility(GONE);
        stopPlaying();
        stopPlaying();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touched is reset on every event, so isTouched() reflects only the most recent event.
        touched = false;
        if (touchArea == null) {
            // The region is built from the view size at the first touch and then cached: x from
            // 20% to 80% of the width and y from 40% to 92% of the height. For a 500x1000 view
            // this gives (100, 400, 400, 920).
            touchArea = new Rect((int)(getWidth() * 0.2f), (int)(getHeight() * 0.4f), (int)(getWidth() * 0.8f), (int)(getHeight() * 0.92f));
        }

        if (touchArea.contains((int)event.getX(), (int)event.getY())) {
            touched = true;
        }
        return super.onTouchEvent(event);
    }

    public final void show() {
        ensureResources();
        GiftAnimItem showAnim = new GiftAnimItem();
        showAnim.imagePath = showPath;

        GiftAnimItem animItem = new GiftAnimItem();
        animItem.imagePath = loopPath;
        // The loop is queued after the opening animation and repeats until dismiss() stops it.
        animItem.maxPlays = Integer.MAX_VALUE;
        addItem(showAnim);
        addItem(animItem);
        setVisibility(VISIBLE);
    }

}
