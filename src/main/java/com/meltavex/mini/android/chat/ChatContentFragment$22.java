/*
 * Starts the animated preview once its message queue goes idle: an APNG file at path is played
 * once in the image view with the placeholder hidden; any other file hides the image, placeholder
 * and overlay.
 */
package com.meltavex.mini.android.chat;

import android.net.Uri;
import android.os.MessageQueue;
import android.view.View;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.view.apng.ApngDrawable;
import com.meltavex.mini.android.view.apng.assist.FileUtils;

import java.io.File;

class ChatContentFragment$22 implements MessageQueue.IdleHandler {
    final ChatContentFragment fragment;
    private String path;
    final AutoAttachRecyclingImageView imageView;
    private View placeholder;

    ChatContentFragment$22(ChatContentFragment fragment, String apngPath, AutoAttachRecyclingImageView apngPreview, View placeholder) {
        this.fragment = fragment;
        this.path = apngPath;
        this.imageView = apngPreview;
        this.placeholder = placeholder;
    }

    @Override
    public boolean queueIdle() {
        File file = new File(this.path);
        View visiable;
        // visiable collects the one view hidden at the end: the placeholder when playing, the
        // overlay otherwise.
        if (FileUtils.isApngFile(file)) {
            int[] size = FileUtils.getImageSize(this.path);
            ApngDrawable apngDrawable = new ApngDrawable(Uri.fromFile(file), this.path,
                    size);
            // A play count of 1 lets the animation end, which is what triggers the cleanup in
            // ChatContentFragment$22$1.
            apngDrawable.setPlayCount(1);
            apngDrawable.setAnimationListener(new ChatContentFragment$22$1(this, apngDrawable));
            imageView.setImageDrawable(apngDrawable);
            apngDrawable.start();
            this.imageView.setVisibility(View.VISIBLE);
            visiable = this.placeholder;
        } else {
            this.imageView.setVisibility(View.INVISIBLE);
            this.placeholder.setVisibility(View.GONE);
            visiable = fragment.apngOverlay;
        }
        visiable.setVisibility(View.GONE);
        // Returning false removes this handler from the queue after a single run, so the preview
        // starts only once.
        return false;
    }
}
