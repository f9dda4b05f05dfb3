/*
 * Runs on the UI thread after an accepted create-album reply. When the JSON result is 1, it packs
 * the new album's id, the title and a visibility code into an Intent. It returns that Intent as
 * the activity result, shows a toast and finishes the activity. The visibility code comes from
 * comparing the committed type name against the fragment's four type-name strings.
 */
package com.meltavex.mini.android.publisher;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class AlbumCreateFragment$7$1$1 implements Runnable {
    private AlbumCreateFragment$7$1 callback;
    private JsonObject json;

    AlbumCreateFragment$7$1$1(AlbumCreateFragment$7$1 callback, JsonObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // Any other result value does nothing here; the progress dialog is dismissed separately by
        // AlbumCreateFragment$7$1$2.
        if (1 == this.json.getNum("result")) {
            Intent intent = new Intent();
            intent.putExtra("id", this.json.getNum("album_id"));
            intent.putExtra("title", this.callback.title);
            intent.putExtra("type", 0);
            // An empty selection counts as public. The mapping is public or none to 99, friends to
            // 0, password to 4 plus has_password 1, and private to -1. A name matching none of
            // them leaves visible unset. Friends is sent in the request as 1 but returned here as
            // 0.
            if (TextUtils.isEmpty(this.callback.listener.fragment.selectedAlbumTypeName) || this.callback.listener.fragment.selectedAlbumTypeName.equals(this.callback.listener.fragment.publicTypeName)) {
                intent.putExtra("visible", 99);
            } else if (this.callback.listener.fragment.selectedAlbumTypeName.equals(this.callback.listener.fragment.friendsTypeName)) {
                intent.putExtra("visible", 0);
            } else if (this.callback.listener.fragment.selectedAlbumTypeName.equals(this.callback.listener.fragment.passwordTypeName)) {
                intent.putExtra("visible", 4);
                intent.putExtra("has_password", 1);
            } else if (this.callback.listener.fragment.selectedAlbumTypeName.equals(this.callback.listener.fragment.privateTypeName)) {
                intent.putExtra("visible", -1);
            }
            // -1 equals Activity.RESULT_OK, so the caller receives the intent as a success.
            this.callback.listener.fragment.mActivity.setResult(-1, intent);
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755064), true);
            this.callback.listener.fragment.mActivity.finish();
        }
    }
}
