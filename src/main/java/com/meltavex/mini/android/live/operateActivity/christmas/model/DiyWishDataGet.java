/*
 * Fetches DIY wishes for the current room, queues them and sends accept or reject decisions to the
 * server. fetchWishes sends a paged room request through DiyDataProvider. The reply reaches
 * onWishListResponse, which parses each item, queues only DiyWish objects in a DiyWishDataHelper
 * and notifies the presenter; the presenter then takes them one at a time with pollWish.
 * acceptWish and rejectWish send handleWish and, for the result codes handled below, ask the
 * presenter to refresh its dialog. setRoomInfo has to be called before fetching or handling
 * wishes.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.model;

import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.operateActivity.christmas.ServiceProvider.DiyDataProvider;
import com.meltavex.mini.android.live.operateActivity.christmas.bis.DiyWishDataHelper;
import com.meltavex.mini.android.live.operateActivity.christmas.presenter.DiyWishPresenter;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class DiyWishDataGet implements DiyWishDataInterface {
    private LiveRoomInfo liveRoomInfo;
    DiyWishPresenter presenter;
    private DiyWishDataHelper wishHelper;
    /**
     * Paging cursor sent as the id of the next room request; it holds the id of the last DiyWish
     * queued and starts at 0.
     */
    private int lastIndex = 0;

    public DiyWishDataGet() {
        this.wishHelper = new DiyWishDataHelper();
    }

    public final void setPresenter(DiyWishPresenter diyWishPresenter) {
        this.presenter = diyWishPresenter;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onWishListResponse(JsonObject jn) {
        // A missing reply or a result of 0 or below drops the whole response without notifying the
        // presenter.
        if (jn == null || (int) jn.getNum("result") <= 0) {
            return;
        }
        JsonArray jy = jn.getJsonArray("wishInfoList");
        if (jy == null) {
            return;
        }
        for (int i = 0; i < jy.size(); ++i) {
            JsonObject item = (JsonObject) jy.get(i);
            ChristmasWishModel wishModel = ChristmasWishModel.parse(item);
            if (!(wishModel instanceof DiyWish)) {
                continue;
            }
            wishHelper.addWish((DiyWish) wishModel);
            // Items are taken in response order, so the cursor ends on the last DIY item. For
            // example, ids 12, 15 and 20 leave lastIndex at 20 for the next request. Non-DIY items
            // are not queued and do not move the cursor.
            lastIndex = wishModel.id;
        }
        // The presenter is notified even when no DIY item was queued; showWish then finds the
        // queue empty and does nothing.
        if (this.presenter != null) {
            this.presenter.onWishListLoaded();
        }
    }

    public final void fetchWishes() {
        INetResponseWrapperForLive iNetResponseWrapperForLive = new INetResponseWrapperForLive() {

            @Override
            public final void onFailure(INetRequest iNetRequest, JsonValue jsonValue) {
                super.onFailure(iNetRequest, jsonValue);
            }

            @Override
            public final void onSuccess(JsonObject object) {
                onWishListResponse(object);
            }
        };
        // Without room info no request is sent and no callback ever fires.
        if (this.liveRoomInfo == null) {
            return;
        }
        new StringBuilder().append(this.liveRoomInfo.playerId).append(" ").append(this.liveRoomInfo.id).append(" ").append(this.lastIndex);
        DiyDataProvider.getWishListByRoom(this.liveRoomInfo.playerId, this.liveRoomInfo.id, this.lastIndex, iNetResponseWrapperForLive);
    }

    public final DiyWish pollWish() {
        return wishHelper.pollWish();
    }

    public final void setRoomInfo(LiveRoomInfo liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    public final void acceptWish(final DiyWish diyWish) {
        INetResponseWrapper iNetResponseWrapper = new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jn) {
                if (jn == null) {
                    return;
                }
                int n = (int) jn.getNum("result");
                // Result 1 and the listed error codes go on to the refresh below, the error codes
                // after a toast; any other code returns without refreshing.
                switch (n) {
                    case 1:
                        break;
                    case -1:
                    case -2:
                    case -3:
                    case -5:
                        Methods.showToast("服务出错", true);
                        break;
                    case -4:
                        Methods.showToast("愿望发起者人人果不足", true);
                        break;
                    default:
                        return;
                }
                if (presenter != null) {
                    presenter.refreshWishDialog();
                }
            }
        };
        if (diyWish != null) {
            DiyDataProvider.handleWish(diyWish.id, this.liveRoomInfo.playerId, this.liveRoomInfo.id, 1, iNetResponseWrapper);
        }
    }

    public final void rejectWish(final DiyWish diyWish) {
        INetResponseWrapper iNetResponseWrapper = new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jn) {
                // Unlike acceptWish, a rejection refreshes the dialog only on result 1.
                if (jn == null || (int) jn.getNum("result") != 1 || presenter == null) {
                    return;
                }
                presenter.refreshWishDialog();
            }
        };
        if (diyWish != null) {
            DiyDataProvider.handleWish(diyWish.id, this.liveRoomInfo.playerId, this.liveRoomInfo.id, 2, iNetResponseWrapper);
        }
    }
}
