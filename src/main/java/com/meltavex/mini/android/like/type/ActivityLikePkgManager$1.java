package com.meltavex.mini.android.like.type;

import android.graphics.Bitmap;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 活动赞列表请求的回调，下载每个活动赞的大图并缓存
 */
final class ActivityLikePkgManager$1 extends INetResponseWrapper {
    @Override
    public final void onSuccessResponse(final INetRequest request,
            final JsonObject response) {
        List<ActivityLikePkg> list = LikeParser.parseActivityPkgs(response);
        // A new LinkedHashMap keeps the server's order for getActivePkg. It is published only
        // after the loop fills it, so readers never see a partial map.
        LinkedHashMap<ActivityLikePkg, Bitmap> bitmaps = new LinkedHashMap<ActivityLikePkg, Bitmap>();
        for (ActivityLikePkg pkg : list) {
            SharedPrefHelper.getBoolean("like_activity_show_tip_" + pkg.id, false);
            // Each bitmap download runs inline in this loop, one package at a time.
            Bitmap bitmap = NewsfeedUtils.downloadBitmap(pkg.imageUrl);
            bitmaps.put(pkg, bitmap);
        }
        ActivityLikePkgManager.pkgBitmaps = bitmaps;
    }
}
