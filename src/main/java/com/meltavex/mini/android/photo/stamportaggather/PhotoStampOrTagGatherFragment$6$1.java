/*
 * UI-thread handler for the ranking response, and a null response does nothing. An error response
 * marks rankEmptyShown and shows the ranking empty view with the footer hidden. A successful one
 * rebuilds rankingItems from photo_rank_list, hands them to rankingAdapter and ends the progress
 * and refresh states. Each entry copies the owner, image URL and image size fields and fills the
 * item's likeData with like key, counts, liked state and owner.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class PhotoStampOrTagGatherFragment$6$1 implements Runnable {
    private PhotoStampOrTagGatherFragment$6 callback;
    private JsonObject response;
    private INetRequest request;

    PhotoStampOrTagGatherFragment$6$1(PhotoStampOrTagGatherFragment$6 photoStampOrTagGatherFragment$6, JsonObject jsonObject, INetRequest iNetRequest) {
        this.callback = photoStampOrTagGatherFragment$6;
        this.response = jsonObject;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        if (this.response != null) {
            if (!Methods.noError(this.request, this.response)) {
                // The flag is set before the host check, so it is recorded even when the screen is
                // finishing.
                this.callback.fragment.rankEmptyShown = true;
                if (this.callback.fragment.getHostActivity() == null || this.callback.fragment.getHostActivity().isFinishing()) {
                    return;
                }
                this.callback.fragment.dismissProgressBar();
                // Only a first-page load ends the pull-to-refresh state and puts the empty-list
                // text on the list.
                if (this.callback.isFirstPage) {
                    this.callback.fragment.rankingListView.refreshComplete();
                    this.callback.fragment.rankingListView.refreshError(this.callback.fragment.getResources().getString(R.string.list_empty));
                }
                this.callback.fragment.rankingEmptyErrorView.showEmpty();
                this.callback.fragment.rankingListView.setHideFooter();
                return;
            }
            // Clearing up front makes each response replace the previous ranking instead of adding
            // to it; without photo_rank_list the adapter is not given the cleared list.
            this.callback.fragment.rankingItems.clear();
            this.response.getNum("count");
            if (this.response.containsKey("photo_rank_list")) {
                JsonArray rankList = this.response.getJsonArray("photo_rank_list");
                // A null or empty array skips the loop, but setData still runs with the cleared
                // list.
                if (rankList != null && rankList.size() > 0) {
                    for (int i = 0; i < rankList.size(); i++) {
                        JsonObject jsonObject = (JsonObject) rankList.get(i);
                        PhotoStampOrTagGatherFragment$RankingItem rankingItem = new PhotoStampOrTagGatherFragment$RankingItem();
                        jsonObject.getNum("rank");
                        rankingItem.ownerId = (int) jsonObject.getNum("owner_id");
                        rankingItem.sharePhotoId = jsonObject.getString("owner_name");
                        rankingItem.userName = jsonObject.getString("owner_name");
                        rankingItem.sourceId = jsonObject.getNum("photo_id");
                        rankingItem.imageUrl = jsonObject.getString("large_url");
                        rankingItem.name = jsonObject.getString("owner_name");
                        rankingItem.headUrl = jsonObject.getString("owner_url");
                        rankingItem.imageWidth = (int) jsonObject.getNum("large_width");
                        rankingItem.imageHeight = (int) jsonObject.getNum("large_height");
                        jsonObject.getNum("share_count");
                        // The like key is "photo_" followed by the sourceId value read from
                        // photo_id.
                        rankingItem.likeData.setLikeKey("photo_" + rankingItem.sourceId);
                        rankingItem.likeData.setLikeCount((int) jsonObject.getNum("like_count"));
                        rankingItem.likeData.setLiked(jsonObject.getBool("liked"));
                        rankingItem.likeData.setOwnerId(rankingItem.ownerId);
                        rankingItem.likeData.setHostLikeType((int) jsonObject.getNum("host_like_type"));
                        rankingItem.likeData.setHostLikeCount((int) jsonObject.getNum("host_like_count"));
                        jsonObject.getNum("like_count");
                        rankingItem.likeCount = (int) jsonObject.getNum("like_count");
                        rankingItem.commentCount = (int) jsonObject.getNum("large_width");
                        jsonObject.getBool("liked");
                        this.callback.fragment.rankingItems.add(rankingItem);
                    }
                }
                this.callback.fragment.rankingAdapter.setData(this.callback.fragment.rankingItems);
            }
            // The host check comes after the adapter update, so the data is set even for a
            // finishing screen; only the progress and refresh views are skipped.
            if (this.callback.fragment.getHostActivity() == null || this.callback.fragment.getHostActivity().isFinishing()) {
                return;
            }
            this.callback.fragment.dismissProgressBar();
            if (this.callback.isFirstPage) {
                this.callback.fragment.rankingListView.refreshComplete();
            }
        }
    }
}
