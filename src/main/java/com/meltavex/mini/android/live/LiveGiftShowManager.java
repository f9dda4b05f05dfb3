/*
 * Queues live-room gift events and feeds them into three on-screen display slots, while also
 * passing a comment for each gift to the comment manager. Gifts arrive one at a time through
 * addGift or in batches that parseGiftList builds from server responses, and both append to
 * giftQueue under this object's lock. A Timer fires every 500 ms: on the timer thread
 * processGiftQueue folds queued gifts that match an animation already showing into that animation,
 * then on the UI thread the head of the queue is offered to slots 1, 2 and 3 in turn and the slots
 * are updated. setCommentManager must be called before any gift is added or parsed, because those
 * paths call the comment manager without a null check, and release stops the timer.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.view.LiveGiftShowAnimManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveGiftShowManager
{

    /**
     * Built in the constructor from the three view holders; it holds each slot's current gift,
     * which getGiftShowData reads back.
     */
    LiveGiftShowAnimManager animManager;

    BaseActivity activity;

    LiveCommentManager commentManager;

    /**
     * Pending gifts, oldest first. addGift and parseGiftList write it, and the timer thread and
     * the UI thread read it, so every access synchronizes on this manager.
     */
    List<LiveGiftShowData> giftQueue = new LinkedList();

    private Timer timer = new Timer();

    /**
     * Runs on the Timer's own background thread, so only the merge step runs here and the slot
     * work is posted to the UI thread.
     */
    private TimerTask timerTask = new TimerTask()
    {
        @Override
        public void run()
        {
            // Merging first consumes queued gifts that continue an animation already on screen, so
            // they are not offered a new slot below.
            LiveGiftShowManager.this.processGiftQueue();
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The lock is held on the UI thread so the queue cannot change between get(0)
                    // and remove.
                    synchronized (LiveGiftShowManager.this)
                    {
                    // The head is offered to slot 1, and only if the slot accepts is it removed,
                    // so the next head goes to slot 2. If a slot refuses, the same head is offered
                    // to the next slot. Example: queue [A, B] with slot 1 busy sends A to slot 2
                    // and, if slot 2 accepts, B to slot 3. At most three gifts leave the queue per
                    // tick.
                    if (giftQueue.size() > 0)
                    {
                        final LiveGiftShowData liveGiftShowData = (LiveGiftShowData) giftQueue.get(0);
                        if (animManager.showInSlot(liveGiftShowData, 1))
                        {
                            giftQueue.remove(liveGiftShowData);
                        }
                    }
                    if (giftQueue.size() > 0)
                    {
                        final LiveGiftShowData liveGiftShowData = (LiveGiftShowData) giftQueue.get(0);
                        if (animManager.showInSlot(liveGiftShowData, 2))
                        {
                            giftQueue.remove(liveGiftShowData);
                        }
                    }
                    if (giftQueue.size() > 0)
                    {
                        final LiveGiftShowData liveGiftShowData = (LiveGiftShowData) giftQueue.get(0);
                        if (animManager.showInSlot(liveGiftShowData, 3))
                        {
                            giftQueue.remove(liveGiftShowData);
                        }
                    }
                    }
                    // Called outside the lock and on every tick, even when the queue is empty.
                    animManager.updateSlots();
                }
            });
        }
    };

    /**
     * Kept so the animation manager can be rebuilt from the same views.
     */
    private LiveGiftShowViewHolder firstGiftViewHolder;

    private LiveGiftShowViewHolder secondGiftViewHolder;

    private LiveGiftShowViewHolder thirdGiftViewHolder;

    private LiveRoomInfo roomInfo;
    /**
     * Cursor for incremental fetches: requestNewGifts asks for records starting at maxGiftRecordId
     * + 1, so gifts already fetched are not requested again.
     */
    private long maxGiftRecordId = 0;

    public LiveGiftShowManager(LiveGiftShowViewHolder firstHolder, LiveGiftShowViewHolder secondHolder, LiveGiftShowViewHolder thirdHolder, BaseActivity baseActivity, LiveRoomInfo liveRoomInfo)
    {
        this.firstGiftViewHolder = firstHolder;
        this.secondGiftViewHolder = secondHolder;
        this.thirdGiftViewHolder = thirdHolder;
        this.activity = baseActivity;
        this.roomInfo = liveRoomInfo;
        this.animManager = new LiveGiftShowAnimManager(this.activity, this.firstGiftViewHolder, this.secondGiftViewHolder, this.thirdGiftViewHolder, this.roomInfo);
        // The first tick comes 100 ms after construction and ticks repeat every 500 ms; the timer
        // thread keeps running until release cancels it.
        this.timer.schedule(this.timerTask, 100L, 500L);
    }

    /**
     * Visits each entry that was queued on entry exactly once. k counts visits and j is the read
     * index. When an entry is removed, j stays put, because the next entry has shifted into that
     * index. Example: for [A, B, C] where A is merged and removed, B is read next at index 0.
     */
    private synchronized void processGiftQueue()
    {
        if (this.giftQueue != null)
        {
            int i = this.giftQueue.size();
            int j = 0;
            int k = 0;
            while (k < i)
            {
                LiveGiftShowData liveGiftShowData = (LiveGiftShowData) this.giftQueue.get(j);
                // Entries for which isShowing with 0 is false are left in the queue for the UI
                // step.
                if (this.animManager.isShowing(liveGiftShowData, 0))
                {
                    // level comes from the combo field of parsed gifts. A level 1 gift that a
                    // specific slot already shows only refreshes that slot and stays queued, while
                    // every other match is merged through appendCombo and dropped.
                    if (liveGiftShowData.level == 1)
                    {
                        if (this.animManager.isShowing(liveGiftShowData, 1))
                        {
                            this.animManager.refreshSlot(1);
                            j++;
                        }
                        else if (this.animManager.isShowing(liveGiftShowData, 2))
                        {
                            this.animManager.refreshSlot(2);
                            j++;
                        }
                        else if (this.animManager.isShowing(liveGiftShowData, 3))
                        {
                            this.animManager.refreshSlot(3);
                            j++;
                        }
                        else
                        {
                            this.animManager.appendCombo(liveGiftShowData);
                            this.giftQueue.remove(liveGiftShowData);
                        }
                    }
                    else
                    {
                        this.animManager.appendCombo(liveGiftShowData);
                        this.giftQueue.remove(liveGiftShowData);
                    }
                }
                else
                {
                    j++;
                }
                k++;
            }
        }
    }

    /**
     * 解析礼物列表
     *
     * @param jsonObject 礼物列表JSON
     * @param type       请求类型
     * @param skipList   是否忽略礼物列表
     */
    final void parseGiftList(JsonObject jsonObject, int type, boolean skipList)
    {
        // The default of 0 and the positive check mean a missing or zero value leaves the previous
        // cursor in place.
        long maxGiftRecoreId_ = jsonObject.getNum("maxGiftRecoreId", 0L);
        if (maxGiftRecoreId_ > 0)
        {
            this.maxGiftRecordId = maxGiftRecoreId_;
        }

        // With skipList set, or with no giftList array, only the cursor is updated and nothing is
        // queued or commented.
        JsonArray giftList = jsonObject.getJsonArray("giftList");
        if (!skipList && giftList != null)
        {
            int giftSize = giftList.size();

            List<LiveGiftShowData> gifts = new ArrayList();
            List<LiveCommentData> comments = new ArrayList();

            // 类型为0或2时倒序遍历，并排除当前用户送出的礼物
            if ((type == 0) || (type == 2))
            {
                // Walks the array from its end. Example: [g0, g1, g2] is queued as g2, g1, g0.
                for (int i = giftSize - 1; i >= 0; i--)
                {
                    JsonObject giftJson = (JsonObject) giftList.get(i);
                    LiveGiftShowData giftData = new LiveGiftShowData();
                    giftJson.getNum("giftTotalCount", 0L);
                    giftData.giftUrl = giftJson.getString("giftPicUrl");
                    giftData.user_name = giftJson.getString("formUserName");
                    giftData.message = giftJson.getString("giftActUrl");
                    giftData.userId = giftJson.getNum("fromUserId", 0L);

                    // Fields are filled from keys whose names differ: sendTime takes giftId,
                    // message takes giftActUrl, count takes showSecond and status takes giftPrice.
                    giftData.sendTime = giftJson.getNum("giftId", 0L);
                    // Concatenating with an empty string turns a missing name into the text "null"
                    // rather than a null reference.
                    giftData.text = ("" + giftJson.getString("giftName"));
                    giftData.headUrl = giftJson.getString("fromUserImgUrl");
                    // The long from the JSON is narrowed to int by the cast.
                    giftData.level = ((int) giftJson.getNum("combo", 0L));

                    giftData.count = ((int) giftJson.getNum("showSecond", 0L));

                    String giftPrice = giftJson.getString("giftPrice");
                    if (giftPrice != null)
                    {
                        // A non-numeric or empty price throws NumberFormatException out of
                        // parseGiftList before addComments runs, so neither the gifts nor the
                        // comments of that batch are delivered.
                        giftData.status = Integer.valueOf(giftPrice);
                    }

                    LiveCommentData commentData = new LiveCommentData(giftData);
                    // The comment is built for every gift but is kept only together with the gift,
                    // so the user's own gifts produce neither.
                    if (giftData.userId != Variables.user_id)
                    {
                        gifts.add(giftData);
                        comments.add(commentData);
                    }
                }
                // Comments are handed over before the gifts reach the queue.
                this.commentManager.addComments(comments);
            }
            else
            {
                // 正序遍历
                for (int i = 0; i < giftSize; i++)
                {
                    // In this order the user's own gifts are not filtered out.
                    JsonObject giftJson = (JsonObject) giftList.get(i);
                    LiveGiftShowData giftData = new LiveGiftShowData();
                    giftJson.getNum("giftTotalCount", 0L);
                    giftData.giftUrl = giftJson.getString("giftPicUrl");
                    giftData.user_name = giftJson.getString("formUserName");
                    giftData.message = giftJson.getString("giftActUrl");
                    giftData.userId = giftJson.getNum("fromUserId", 0L);

                    giftData.sendTime = giftJson.getNum("giftId", 0L);
                    giftData.text = ("" + giftJson.getString("giftName"));
                    giftData.headUrl = giftJson.getString("fromUserImgUrl");
                    giftData.level = ((int) giftJson.getNum("combo", 0L));

                    giftData.count = ((int) giftJson.getNum("showSecond", 0L));

                    String giftPrice = giftJson.getString("giftPrice");
                    if (giftPrice != null)
                    {
                        giftData.status = Integer.valueOf(giftPrice);
                    }

                    LiveCommentData commentData = new LiveCommentData(giftData);
                    gifts.add(giftData);
                    comments.add(commentData);
                }
                commentManager.addComments(comments);
            }

            if (gifts.size() > 0)
            {
                synchronized (this)
                {
                    // Appended under the same lock the timer and UI steps use.
                    this.giftQueue.addAll(gifts);
                }
            }
        }
    }

    private void processGiftJson(JsonObject jsonObject, int type)
    {
        parseGiftList(jsonObject, type, false);
    }

    private void init()
    {
        this.animManager = new LiveGiftShowAnimManager(this.activity, this.firstGiftViewHolder, this.secondGiftViewHolder, this.thirdGiftViewHolder, this.roomInfo);
        this.timer.schedule(this.timerTask, 100L, 500L);
    }

    /**
     * Both fields are nulled, so a second release call does nothing. The queue is not cleared, and
     * a tick already posted to the UI thread may still run.
     */
    public final void release()
    {
        if (this.timerTask != null)
        {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (this.timer != null)
        {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * A single gift is queued and commented as is, with no own-gift filter.
     */
    public final synchronized void addGift(LiveGiftShowData data)
    {
        this.giftQueue.add(data);
        LiveCommentData commentData = new LiveCommentData(data);
        this.commentManager.addComment(commentData);
    }

    /**
     * The server response is parsed with type 1, so the gifts keep server order and the user's own
     * gifts are included.
     */
    public final void requestGiftsByRange(long start, long end)
    {
        this.animManager.setRequestType(2);
        ServiceProvider.getLiveGiftListByRange(false, new INetResponse()
        {
            @Override
            public void response(INetRequest iNetRequest, JsonValue jsonValue)
            {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject))
                {
                    parseGiftList(jsonObject, 1, false);
                }
            }
        }, roomInfo.playerId, 50, 0, "livevideo_" + this.roomInfo.id, start, end);
    }

    public final LiveGiftShowData getGiftShowData(int position)
    {
        // Position 1 maps to the first slot and 2 to the second; any other value, including 0,
        // returns the third slot's gift.
        return position == 1 ? this.animManager.firstGiftData : position == 2 ? this.animManager.secondGiftData : this.animManager.thirdGiftData;
    }

    public final void setCommentManager(LiveCommentManager commentManager)
    {
        this.commentManager = commentManager;
    }

    public final void requestNewGifts(final int mode, final boolean skipList)
    {
        // mode is passed straight to parseGiftList as its type, so 0 or 2 reverses the list and
        // drops the user's own gifts, while any other value keeps server order.
        this.animManager.setRequestType(1);
        ServiceProvider.getLiveGiftList(false, new INetResponse()
        {
            @Override
            public void response(INetRequest iNetRequest, JsonValue jsonValue)
            {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject))
                {
                    parseGiftList(jsonObject, mode, skipList);
                }
            }
        }, roomInfo.playerId, 50, "livevideo_" + this.roomInfo.id, maxGiftRecordId + 1);
    }
}
