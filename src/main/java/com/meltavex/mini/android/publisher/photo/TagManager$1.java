/*
 * Loads the friend table on the database thread and turns each row into a normal tag item with
 * pinyin filled in. It then adds the current user and, for the friend key, rebuilds allTags as a
 * separator followed by all friends before notifying the listener. When the table yields nothing,
 * it either shows what is already gathered or, unless localOnly is set, asks the network for the
 * friend list, whose success callback reruns this request with localOnly true.
 */
package com.meltavex.mini.android.publisher.photo;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

/**
 * Runs as a DBEvent request posted by TagManager.getFriendsFromDB, and its fields are captured
 * from that call.
 */
class TagManager$1 extends NoArgDBRequest
{

    private TagManager tagManager;
    private int tagKey;
    private boolean localOnly;

	TagManager$1(TagManager manager, int key, boolean onlyLocal)
    {
        tagManager = manager;
        tagKey = key;
        localOnly = onlyLocal;
    }

    @Override
    public final void dbOperation()
    {
		// Rows come back ordered by name index and then user name, so allFriends keeps that order;
		// only a null array leads to the fallbacks below.
		JsonArray allFriends = tagManager.mFriendDAO.getFriends(RenrenApplication.getContext(), "nameindex, username ASC", false);
		if (allFriends != null) {
            int i = allFriends.size();

            for (int index = 0; index < i; ++index) {
                JsonObject friendObject = (JsonObject)allFriends.get(index);
                UploadPhotoTagItem uploadPhotoTagItem = new UploadPhotoTagItem();
                uploadPhotoTagItem.name = friendObject.getString("user_name");
                uploadPhotoTagItem.uid = String.valueOf(friendObject.getNum("user_id"));
                uploadPhotoTagItem.url = friendObject.getString("head_url");
                uploadPhotoTagItem.type = TagManager.TAG_TYPE_NORMAL;

                if (!TextUtils.isEmpty(uploadPhotoTagItem.name)) {
                    PinyinUtils.fillPinyin(uploadPhotoTagItem, null, null);
                }

                tagManager.allFriends.add(uploadPhotoTagItem);
            }
            // The current user can be tagged as well
            UploadPhotoTagItem alltag = new UploadPhotoTagItem();
            alltag.name = Variables.user_name;
            alltag.uid = String.valueOf(Variables.user_id);
            alltag.url = Variables.head_url;
            alltag.type = TagManager.TAG_TYPE_NORMAL;

            if (!TextUtils.isEmpty(alltag.name)) {
                PinyinUtils.fillPinyin(alltag, null, null);
            }
            tagManager.allFriends.add(alltag);
            // Hot-tag loads (key 1) only extend allFriends and leave allTags untouched.
            if (tagKey == 0) {
                UploadPhotoTagItem firendTag = new UploadPhotoTagItem();
                firendTag.name = RenrenApplication.getContext().getString(2131757350);
                firendTag.type = 1;
                tagManager.allTags.add(firendTag);
                tagManager.allTags.addAll(tagManager.allFriends);
            }
            tagManager.loadDBDone = true;

            tagManager.showTags(tagManager.allTags);
        } else if (localOnly) {
        	tagManager.loadDBDone = true;

            tagManager.showTags(tagManager.allTags);
		} else {
			tagManager.getFriendsFromNet(tagKey);
		}
    }
}
