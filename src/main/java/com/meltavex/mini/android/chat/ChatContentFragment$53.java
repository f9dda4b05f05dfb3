package com.meltavex.mini.android.chat;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbsgroup.activities.ActivityDataWapper;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import android.content.Context;

/**
 * Handles the group-activity list: counts activities not seen before and shows a notice with the
 * count.
 */
class ChatContentFragment$53 implements INetResponse {
    final ChatContentFragment fragment;

    ChatContentFragment$53(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject, false)) {
                SharedPreferences sharedPreferences = this.fragment.getBaseActivity().getSharedPreferences(ChatContentFragment.NEWEST_ACTIVITIES_KEY, Context.MODE_PRIVATE);
                // Seen ids are stored as one ';'-separated string, e.g. "101;205" gives "101" and
                // "205".
                String string = sharedPreferences.getString("activityids", "");
                ArrayList<String> activityIds = new ArrayList<>();
                // Tracks the highest unseen activity id, starting at 0.
                long j = 0;
                for (String id : TextUtils.split(string, ";")) {
                    activityIds.add(id);
                }
                // The id stored after the last animation, or 0 if none was stored.
                long j2 = sharedPreferences.getLong("newestactivityid", 0);
                JsonArray activityList = jsonObject.getJsonArray("group_activity_id_list");
                if (activityList != null) {
                    int i = 0;
                    // Collect activities not seen before, grouped by group id
                    for (int i2 = 0; i2 < activityList.size(); i2++) {
                        JsonObject activityObject = (JsonObject) activityList.get(i2);
                        ActivityDataWapper activityDataWapper = new ActivityDataWapper();
                        activityDataWapper.activityId = activityObject.getNum("activity_id");
                        activityDataWapper.groupId = activityObject.getNum("group_id");
                        // Ids are compared as decimal strings, the same form as the stored list.
                        if (!activityIds.contains(Long.toString(activityDataWapper.activityId))) {
                            // The cache is static, so it is shared by all fragment instances; this
                            // loop only adds to it.
                            if (ChatContentFragment.groupMessageCache.get(activityDataWapper.groupId) == null) {
                                ChatContentFragment.groupMessageCache.put(activityDataWapper.groupId, new ArrayList<>());
                            }
                            ChatContentFragment.groupMessageCache.get(activityDataWapper.groupId).add(activityDataWapper);
                            i++;
                            if (activityDataWapper.activityId > j) {
                                j = activityDataWapper.activityId;
                            }
                        }
                    }
                    // Overwritten on every response; 0 when every activity was seen.
                    this.fragment.unreadCount = i;
                    StringBuilder stringBuilder = new StringBuilder("newsize ");
                    stringBuilder.append(this.fragment.unreadCount);
                    // Nothing is shown when there are no unseen activities.
                    if (i > 0) {
                        // Animates only when j > j2: stored 500 and new max 520 animate; a rerun
                        // with max 520 does not.
                        this.fragment.activity.runOnUiThread(new ChatContentFragment$53$1(this, j > j2, sharedPreferences, j, i));
                        // The notice title is formatted with the unseen count i.
                        ChatContentFragment$NoticeLayoutMode.INSTANCE.init(this.fragment.rootLayout).title(R.string.activity_commentchannel_push_notice, Integer.valueOf(i)).titleOnClickListener(new ChatContentFragment$53$3(this)).setOnClose(new ChatContentFragment$53$2(this)).isLeftIconShow(false).show(this.fragment.rootLayout);
                    }
                }
            }
        }
    }
}
