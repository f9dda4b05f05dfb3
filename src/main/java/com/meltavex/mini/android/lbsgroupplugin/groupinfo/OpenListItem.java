package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.app.Activity;
import android.os.Bundle;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatImageViewActivity;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$EnterGroupProfile;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.lbsgroup.neargroup.LbsGroupNearGroupFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * Opens the entries of the group info header. The group's photos are shown in the group image
 * viewer, the square is the list of location groups nearby.
 */
public class OpenListItem {

    /**
     * Shows the group's photos, newest first as the group profile lists them, from the cached
     * group info when it holds any, else from a fresh group profile.
     */
    public static void openLbsGroupPhotoTimeFragment(final Activity activity, final long groupId, String groupName) {
        GroupInfo cached = GroupManager.INSTANCE.getLocalGroupInfo(groupId);
        if (cached != null && !cached.picList.isEmpty()) {
            showPhotos(activity, cached);
            return;
        }
        INetResponse response = new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue jsonValue) {
                if (!(jsonValue instanceof JsonObject) || !Methods.noError(request, (JsonObject) jsonValue)) {
                    return;
                }
                final GroupInfo info = new GroupInfo();
                info.parseGroupInfo((JsonObject) jsonValue);
                info.groupId = groupId;
                GroupManager.INSTANCE.storeGroupInfo(info);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPhotos(activity, info);
                    }
                });
            }
        };
        ServiceProvider.runBatch(ServiceProvider.getGroupProfile(response, groupId, 255000000L, 255000000L,
                StatisticsEnum$EnterGroupProfile.OTHERS_ENTER_WAY.getType(), true));
    }

    private static void showPhotos(Activity activity, GroupInfo info) {
        if (info.picList.isEmpty()) {
            Methods.showToast(R.string.album_no_photo_tips, false);
            return;
        }
        ArrayList<Bundle> infos = new ArrayList<Bundle>();
        for (GroupCovPhotoModel photo : info.picList) {
            Bundle bundle = new Bundle();
            bundle.putString("small_url", photo.tinyUrl);
            bundle.putString("large_url", photo.largeUrl);
            infos.add(bundle);
        }
        ChatImageViewActivity.startFromGroupInfo(activity, infos, 0);
    }

    /**
     * Opens the square of location groups (the nearby-group list, as the "findGroup" link does).
     * The fragment reads its arguments unchecked, so an empty bundle goes along.
     */
    public static void openLbsGroupSquareFragment(Activity activity, long groupId, String groupName) {
        TerminalIAcitvity.startFragment(activity, LbsGroupNearGroupFragment.class, new Bundle());
    }
}
