/*
 * Database task that rebuilds the fragment's grid items. In the background it reads the session's
 * background path and each recommended row, then fills the shared items list with the default
 * entry first and one entry per recommendation. On the UI thread it hands that list to the
 * adapter.
 */
package com.meltavex.mini.android.chat;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mobile.android.network.talk.db.module.ChatBackground;
import com.meltavex.mobile.android.network.talk.db.module.RecommendChatBackground;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

import java.io.File;
import java.util.List;

class ChatBackgroundFragment$5 extends DBInUiRequest<Object, Object> {
    private ChatBackgroundFragment fragment;

    ChatBackgroundFragment$5(ChatBackgroundFragment chatBackgroundFragment, Object obj) {
        super(null);
        this.fragment = chatBackgroundFragment;
    }

    @Override
    public void onDbOperationFinishInUI(Object obj, Object obj2) {
        this.fragment.adapter.setData(this.fragment.items);
    }

    @Override
    public Object dbOperation(Object obj) {
        this.fragment.currentBgPath = ChatBackground.getBackgroundPathForSession(this.fragment.sessionId);
        List backgrounds = new Select().from(RecommendChatBackground.class).execute();
        this.fragment.items.clear();
        // The default entry is checked only when the session has no stored path.
        if (TextUtils.isEmpty(this.fragment.currentBgPath)) {
            this.fragment.items.add(new ChatBackgroundFragment$RecommendBgItem(this.fragment, "", "", true, true, true));
        } else {
            this.fragment.items.add(new ChatBackgroundFragment$RecommendBgItem(this.fragment, "", "", true, false, true));
        }
        for (int i = 0; i < backgrounds.size(); i++) {
            String realImage = ((RecommendChatBackground) backgrounds.get(i)).realImage;
            // This must equal the path RecommendBgItem builds from its bgId, since both hash the
            // user id joined to the real image URL. A file over 1024 bytes there counts as
            // downloaded.
            String savePath = ChatBackgroundFragment.backgroundDir + File.separator + Md5.toMd5(Variables.user_id + realImage) + ".jpg";
            boolean fileExists = ChatBackgroundFragment.fileExists(savePath);
            // An entry is checked when its cache path matches the session's stored path.
            boolean equals = savePath.equals(this.fragment.currentBgPath);
            this.fragment.items.add(new ChatBackgroundFragment$RecommendBgItem(this.fragment, ((RecommendChatBackground) backgrounds.get(i)).thumbImage, realImage, fileExists, equals, false));
        }
        return null;
    }
}
