/*
 * Handles the server's reply to a request for one page of played short videos. On success it
 * stores the server's total count, empties the list and id set when the first page is loading, and
 * appends each entry whose "status" is not 1 and whose id is new. It then asks the fragment to
 * redraw. A page with entries, and any failed request, also posts the footer check, so the footer
 * shows while fewer items than the total are loaded; an empty successful page only redraws.
 */
package com.meltavex.mini.android.profile.shortVideo;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/** 
 * description: ViewedShortVideoFragment请求服务器事件回调接口
 */
class ViewedShortVideoFragment$1 implements INetResponse {

    /**
     * Fragment whose lists, counters and paging flag this callback reads and writes directly.
     */
    private ViewedShortVideoFragment fragment;

    ViewedShortVideoFragment$1(ViewedShortVideoFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray jsonArray;
            jsonArray = jsonObject.getJsonArray("play_short_video_list");
            fragment.totalCount = (int) jsonObject.getNum("total_count");
            // Clearing before appending lets a pull-to-refresh replace the list, while load-more
            // pages (isFirstPage false) add to what is already there.
            if (fragment.isFirstPage) {
                fragment.videoList.clear();
                fragment.videoIdSet.clear();
            }
            if (jsonArray != null && jsonArray.size() != 0) {
                JsonObject[] datas = new JsonObject[jsonArray.size()];
                jsonArray.copyTo(datas);

                for (JsonObject jsonObject1 : datas) {
                    if (jsonObject1 != null) {
                        if ((int) jsonObject1.getNum("status") != 1) {
                            ShortVideoModel model =ShortVideoModel.fromJson(jsonObject1);
                            // videoIdSet keeps overlapping pages from adding a video twice; for
                            // example, an item that moved from page 1 to page 2 between requests
                            // is added only once.
                            if (model != null && !fragment.videoIdSet.contains(model.id)) {
                                fragment.videoIdSet.add(model.id);
                                fragment.videoList.add(model);
                            }
                        }
                    }
                }
                fragment.refreshViews();
                RenrenApplication.getApplicationHandler().post(new ViewedShortVideoFragment$2(fragment));
                return;
            }
            fragment.refreshViews();
        } else {
            fragment.refreshViews();
            RenrenApplication.getApplicationHandler().post(new ViewedShortVideoFragment$2(fragment));
        }
    }
}
