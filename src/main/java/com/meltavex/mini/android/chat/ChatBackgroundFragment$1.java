/*
 * Click handler for the gallery button. It opens GalleryActivity with PhotoManager options and an
 * upload_from extra of 20, then starts it through the fragment with request code 101, the same
 * value as requestCodePhoto that onActivityResult checks.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.publisher.photo.PhotoManager;

class ChatBackgroundFragment$1 implements View.OnClickListener {
    private ChatBackgroundFragment fragment;

    ChatBackgroundFragment$1(ChatBackgroundFragment chatBackgroundFragment) {
        this.fragment = chatBackgroundFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getBaseActivity(), GalleryActivity.class);
        Bundle buildOptions = PhotoManager.buildOptions(1, 0);
        buildOptions.putInt("upload_from", 20);
        intent.putExtras(buildOptions);
        this.fragment.startActivityForResult(intent, 101);
    }
}
