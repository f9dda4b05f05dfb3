/*
 * Collects gifts from paged record fetches and live push messages into synchronized main,
 * high-level, comment and barrage lists, then drains them on a timer into three display slots, the
 * barrage view, the comment feed and the animation managers. Each 500 ms tick first runs
 * dispatchQueuedGifts on the timer thread, then posts slot display, slot refresh, barrage lanes,
 * comment push, the next animation item and the gift-pack check to the UI thread in that order.
 * One gift object is often placed in several lists at once, so a field change made for one list is
 * seen by the others. The constructors start the timer; release stops it.
 */
package com.meltavex.mini.android.live.giftShow;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.live.LiveCommentData;
import com.meltavex.mini.android.live.LiveCommentManager;
import com.meltavex.mini.android.live.LiveGiftMallFragment;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.giftPack.GiftPackManager;
import com.meltavex.mini.android.live.giftPack.GiftPackProductInfo;
import com.meltavex.mini.android.live.giftanim.GiftAnim;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.giftanim.GiftToUserAnimManager;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonString;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveGiftShowManager {
    /**
     * Queue selectors used by enqueue and isDuplicate: 1 is the main slot queue, 2 the high-level
     * barrage queue, 3 the comment queue.
     */
    private static int COMMENT_QUEUE_TYPE;
    private static int HIGH_LEVEL_QUEUE_TYPE;
    private static int MAIN_QUEUE_TYPE;
    String TAG;
    LiveGiftShowAnimManager animManager;
    private LiveGiftShowViewHolder bottomHolder;
    BaseActivity activity;
    GiftBarrageView barrageView;
    /**
     * Ordinary barrage entries drained by lane 0 of showBarrageTick, one at a time and only while
     * the barrage view is not already showing a gift.
     */
    List<LiveGiftShowData> barrageQueue;
    private Timer timer;
    private TimerTask tickTask;
    /**
     * Incremented once per tick by showBarrageTick; it drives both the six-tick high-level lane
     * cycle and the gift-pack refresh moment.
     */
    long tickCount;
    private LiveGiftShowViewHolder middleHolder;
    private LiveGiftShowViewHolder topHolder;
    /**
     * Drained by lanes 1 to 3 of showBarrageTick; it receives combo copies of multi-count gifts,
     * high-level and common-level pushes, non-"1" path barrages and event items.
     */
    List<LiveGiftShowData> highLevelQueue;
    /**
     * Highest like-gift record id from the last like page, or 0; loadLikeRecords skips the request
     * when asked for this same id.
     */
    long likeRecordId;
    private GiftDataComparator comparator;
    LiveCommentManager commentManager;
    private GiftToUserAnimManager toUserAnimManager;
    LiveRoomInfo roomInfo;
    /**
     * Highest gift record id seen; loadGiftRecords asks for records from one past it, so
     * successive loads page forward.
     */
    private long maxGiftRecordId;
    /**
     * Stays empty until the first gift list arrives, after which it holds that first page.
     */
    private JsonArray lastGiftList;
    
    /**
     * Gifts waiting for a display slot; entries are removed by id-based hand-off in pollNextGift,
     * showAreaGifts and dispatchQueuedGifts.
     */
    List<LiveGiftShowData> mainQueue;
    /**
     * Gifts to be posted to the comment feed, one per tick, by pushCommentGift.
     */
    List<LiveGiftShowData> commentQueue;
    GiftPackManager giftPackManager;
    /**
     * Lookup table for getGiftDuration; it may be replaced wholesale through setConfigNumList.
     */
    public ArrayList<ConfigNumDataInfo> configNumList;
    
    private Typeface typeface;
    
    
    
    static {
        MAIN_QUEUE_TYPE = 1;
        HIGH_LEVEL_QUEUE_TYPE = 2;
        COMMENT_QUEUE_TYPE = 3;
    }
    
    /**
     * Builds the queues, creates the gift-pack panel manager and, when the gift pack setting is
     * on, fetches the pack state, then starts the tick timer through initAnimManager.
     */
    public LiveGiftShowManager(LiveGiftShowViewHolder topViewHolder, LiveGiftShowViewHolder middleViewHolder, LiveGiftShowViewHolder bottomViewHolder, BaseActivity baseActivity, LiveRoomInfo liveRoomInfo, GiftBarrageView giftBarrageView, TextView giftPackText, FrameLayout giftPackLayout, ApngSurfaceView animView1, ApngSurfaceView animView2) {
        this.TAG = "LiveGiftShowManager";
        this.mainQueue = Collections.synchronizedList(new LinkedList());
        this.highLevelQueue = Collections.synchronizedList(new LinkedList());
        this.commentQueue = Collections.synchronizedList(new LinkedList());
        this.comparator = new GiftDataComparator();
        this.timer = new Timer();
        this.barrageQueue = Collections.synchronizedList(new ArrayList());
        this.likeRecordId = 0;
        this.maxGiftRecordId = 0;
        this.lastGiftList = new JsonArray();
        this.tickCount = 0;
        // One task instance is scheduled once; release cancels it and nulls it, after which no
        // further ticks run.
        this.tickTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, before the UI work is posted, so slot hand-offs made
                // here are visible to showAreaGifts on the same tick.
                dispatchQueuedGifts();
                // View changes must happen on the UI thread, so every remaining step of the tick
                // is posted there.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showAreaGifts();
                        animManager.refreshSlots();
                        showBarrageTick();
                        pushCommentGift();
                        animManager.playNextAnimItem();
                        // Once a pack is reported, the panel is filled and shown a single time;
                        // packShown keeps later ticks from resetting the countdown.
                        if (hasGiftPack) {
                            if (!packShown) {
                                giftPackManager.setCountDown(countDown);
                                giftPackManager.setProductInfo(packProduct);
                                packShown = true;
                                giftPackManager.setPanelVisible(true);
                            }
                        } else if (stayTime > 0 && giftPackManager != null && 
                        tickCount == stayTime * 2) {
                            // With a 500 ms period this fires once, about stayTime seconds after
                            // tickCount was last reset; for stayTime 30 it fires when tickCount
                            // reaches 60.
                            giftPackManager.refreshGiftPack();
                        }
                    }
                });
            }
        };
        this.packShown = false;
        this.configNumList = new ArrayList();
        this.hasGiftPack = false;
        this.stayTime = -1;
        this.countDown = 0;
        this.packProduct = new GiftPackProductInfo();
        this.topHolder = topViewHolder;
        this.middleHolder = middleViewHolder;
        this.bottomHolder = bottomViewHolder;
        this.activity = baseActivity;
        this.roomInfo = liveRoomInfo;
        this.barrageView = giftBarrageView;
        this.giftPackManager = new GiftPackManager(giftPackText, giftPackLayout, this.activity);
        // The pack request is only made here or in resetTick; until it answers, hasGiftPack stays
        // false.
        if (SettingManager.getInstance().isGiftPackEnabled()) {
            this.requestGiftPack();
        }
        this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "arial_bold_italic.ttf");
        this.initAnimManager(animView1, animView2);
        this.initToUserAnim(animView1);
    }
    
    /**
     * Same setup as the other constructor but without a gift-pack manager or pack request, so
     * giftPackManager stays null and hasGiftPack stays false unless resetTick requests a pack.
     */
    public LiveGiftShowManager(LiveGiftShowViewHolder topViewHolder, LiveGiftShowViewHolder middleViewHolder, LiveGiftShowViewHolder bottomViewHolder, BaseActivity baseActivity, LiveRoomInfo liveRoomInfo, GiftBarrageView giftBarrageView, ApngSurfaceView animView1, ApngSurfaceView animView2) {
        this.TAG = "LiveGiftShowManager";
        this.mainQueue = Collections.synchronizedList(new LinkedList());
        this.highLevelQueue = Collections.synchronizedList(new LinkedList());
        this.commentQueue = Collections.synchronizedList(new LinkedList());
        this.comparator = new GiftDataComparator();
        this.timer = new Timer();
        this.barrageQueue = Collections.synchronizedList(new ArrayList());
        this.likeRecordId = 0;
        this.maxGiftRecordId = 0;
        this.lastGiftList = new JsonArray();
        this.tickCount = 0;
        this.tickTask = new TimerTask() {
            @Override
            public void run() {
                dispatchQueuedGifts();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showAreaGifts();
                        animManager.refreshSlots();
                        showBarrageTick();
                        pushCommentGift();
                        animManager.playNextAnimItem();
                        if (hasGiftPack) {
                            if (!packShown) {
                                giftPackManager.setCountDown(countDown);
                                giftPackManager.setProductInfo(packProduct);
                                packShown = true;
                                giftPackManager.setPanelVisible(true);
                            }
                        } else if (stayTime > 0 && giftPackManager != null && 
                        tickCount == stayTime * 2) {
                            giftPackManager.refreshGiftPack();
                        }
                    }
                });
            }
        };
        this.packShown = false;
        this.configNumList = new ArrayList();
        this.hasGiftPack = false;
        this.stayTime = -1;
        this.countDown = 0;
        this.packProduct = new GiftPackProductInfo();
        this.topHolder = topViewHolder;
        this.middleHolder = middleViewHolder;
        this.bottomHolder = bottomViewHolder;
        this.activity = baseActivity;
        this.roomInfo = liveRoomInfo;
        this.barrageView = giftBarrageView;
        this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "arial_bold_italic.ttf");
        this.initAnimManager(animView1, animView2);
        this.initToUserAnim(animView1);
    }
    
    private void initToUserAnim(ApngSurfaceView surfaceView) {
        this.toUserAnimManager = new GiftToUserAnimManager(this.activity, surfaceView);
    }
    
    /**
     * animManager must exist before the timer starts because every tick calls into it.
     */
    private void initAnimManager(ApngSurfaceView surfaceView1, ApngSurfaceView surfaceView2) {
        this.animManager = new LiveGiftShowAnimManager(this.activity, this.topHolder, this.middleHolder, this.bottomHolder, surfaceView1, surfaceView2, this.roomInfo);
        // The first tick comes after 100 ms and then every 500 ms on the Timer's own background
        // thread.
        this.timer.schedule(this.tickTask, 100, 500);
        if (this.typeface == null) {
            this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "arial_bold_italic.ttf");
        }
        // All three slots share the one bold italic typeface loaded from assets.
        this.topHolder.giftNameText.setTypeface(this.typeface);
        this.middleHolder.giftNameText.setTypeface(this.typeface);
        this.bottomHolder.giftNameText.setTypeface(this.typeface);
    }
    
    /**
     * Parses a page of gift records and routes each record into the main, comment and high-level
     * queues. loadType 0 and 2 walk the page from its last entry to its first and skip gifts sent
     * by the current user; any other loadType walks it in page order with no sender filter.
     * Duplicates are detected by gift id in the target queue, and canEnqueue may still reject a
     * gift by its show area. skipGifts still lets the record id and first-page bookkeeping run.
     */
    final void handleGiftList(JsonObject jsonObject, int loadType, boolean skipGifts) {
        jsonObject.toJsonString();
        // The key is read with the spelling the server response uses; a missing or zero value
        // leaves maxGiftRecordId unchanged.
        long recordId = jsonObject.optNum("maxGiftRecoreId", 0);
        if (recordId > 0) {
            this.maxGiftRecordId = recordId;
        }
        JsonArray jsonArray = jsonObject.getJsonArray("giftList");
        // Only the first page is stored; every later page instead triggers a week-star rank
        // request for the room's player.
        if (this.lastGiftList != null && this.lastGiftList.size() == 0) {
            this.lastGiftList = jsonArray;
        }
        else {
            ServiceProvider.getWeekStarRankDetail(this.roomInfo.playerId, false, new INetResponse() {
                @Override
                public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
                }
            });
        }
        if (skipGifts) {
            return;
        }
        if (jsonArray == null) {
            return;
        }
        final int size = jsonArray.size();
        new StringBuilder("size = ").append(size);



        if (loadType == 0 || loadType == 2) {
            // Walking from the end puts the last entry of the page into the queue first.
            for (int i = size - 1; i >= 0; --i) {
                final LiveGiftShowData parse = LiveGiftShowData.parse((JsonObject) jsonArray.get(i), this.roomInfo.playerId);
                // The current user's own gifts are left out of these load types.
                if (parse.fromUserId != Variables.user_id) {
                    parse.extraInfo = this.roomInfo.extraInfo;
                    parse.playerId = this.roomInfo.playerId;
                    parse.extraUrl = this.roomInfo.faceUrl;
                    // The main-queue check also gates the comment copy, so a gift already waiting
                    // for a slot gets no second comment entry.
                    if (!this.isDuplicate(parse, 1)) {
                        this.enqueue(parse, 1);
                        if (needsBroadcast(parse)) {
                            this.enqueue(parse, 3);
                        }
                    }
                    // The high-level copy is the same object already added to the main queue, so
                    // setting type to 4 here also changes that main-queue entry.
                    if (parse.giftCount > 1 && !this.isDuplicate(parse, 2)) {
                        parse.type = 4;
                        this.getGiftDuration(parse.giftCount);
                        this.enqueue(parse, 2);
                    }
                }
            }
            return;
        }
        // Used by requestGiftPage with loadType 1: records keep page order and the sender is not
        // checked.
        for (int i = 0; i < size; ++i) {
            final LiveGiftShowData parse = LiveGiftShowData.parse((JsonObject) jsonArray.get(i), this.roomInfo.playerId);
            parse.extraInfo = this.roomInfo.extraInfo;
            parse.playerId = this.roomInfo.playerId;
            parse.extraUrl = this.roomInfo.faceUrl;
            if (!this.isDuplicate(parse, 1)) {
                this.enqueue(parse, 1);
                if (needsBroadcast(parse)) {
                    this.enqueue(parse, 3);
                }
            }
            if (parse.giftCount > 1 && !this.isDuplicate(parse, 2)) {
                parse.type = 4;
                this.getGiftDuration(parse.giftCount);
                this.enqueue(parse, 2);
            }
        }
    }
    
    

    
    /**
     * Returns the first gift in the list that can be drawn now: one with no auxText1 image URL, or
     * one whose image is already cached. Each gift with an uncached image that comes before it
     * gets a background download started and is passed over. Returns null when the list is empty
     * or every entry is still waiting for its image.
     */
    static LiveGiftShowData findFirstReadyGift(List<LiveGiftShowData> giftList) {
        // Iterating a synchronized list requires holding its lock; otherwise an add from a network
        // callback during the loop could throw.
        synchronized (giftList) {
            for (LiveGiftShowData liveGiftShowData : giftList) {
                if (liveGiftShowData.auxText1 != null) {
                    if (LiveGiftShowManager$BgDownloader.isCached(liveGiftShowData.auxText1)) {
                        return liveGiftShowData;
                    }
                    // Repeated calls on later ticks are cheap because startDownload ignores URLs
                    // already pending, and the gift is picked once the save lands in the cache.
                    LiveGiftShowManager$BgDownloader.startDownload(liveGiftShowData.auxText1);
                } else {
                    return liveGiftShowData;
                }
            }
        }
        return null;
    }
    

    
    /**
     * Peeks at the head of the main queue and hands it to both animation managers. A head whose
     * isSelfSend is false is removed and the next head is tried; the first self-sent gift is
     * returned and left in the queue for a slot. An empty queue, or a null head, gives null.
     */
    final LiveGiftShowData pollNextGift() {
        while (this.mainQueue.size() > 0) {
            LiveGiftShowData liveGiftShowData = this.mainQueue.get(0);
            if (liveGiftShowData == null) {
                return null;
            }
            this.animManager.enqueueReceivedGift(liveGiftShowData);
            this.toUserAnimManager.setGiftShowData(liveGiftShowData);
            // Only self-sent gifts compete for the three on-screen slots; the rest are consumed by
            // the animation managers alone.
            if (liveGiftShowData.isSelfSend) {
                return liveGiftShowData;
            }
            this.mainQueue.remove(liveGiftShowData);
        }
        return null;
    }
    
    /**
     * Offers the current head of the main queue to slots 1, 2 and 3 in turn. A gift that a slot
     * refuses stays at the head, so the next pass offers the same gift to the next slot; a gift
     * refused by slot 1 is tried on slot 2. An accepted gift is copied to the comment queue and
     * removed, letting the next head try the remaining slots.
     */
    private void showAreaGifts() {
        if (this.mainQueue.size() > 0) {
            for (int i = 1; i <= 3; i++) {
                LiveGiftShowData liveGiftShowData = pollNextGift();
                if (liveGiftShowData != null) {
                    Methods.logInfo(this.TAG, "展示区域area:" + liveGiftShowData.showAnimation);
                    // pollNextGift is called again on each pass, so the same gift can be handed to
                    // the animation managers up to three times in one tick.
                    if (this.animManager.tryShowGift(liveGiftShowData, i)) {
                        enqueue(liveGiftShowData, 3);
                        this.mainQueue.remove(liveGiftShowData);
                    }
                }
            }
        }
    }
    
    /**
     * Drives the two barrage lanes once per tick. Lane 0 shows one ready entry from barrageQueue
     * whenever the barrage view is idle. Lanes 1 to 3 show a ready high-level entry only on ticks
     * whose count mod 6 is 0, 1 or 2, using lane (tick mod 6) + 1. Finally it advances tickCount.
     */
    private void showBarrageTick() {
        boolean ready = this.barrageQueue.size() > 0 && !this.barrageView.isGiftShowing();
        if (ready) {
            LiveGiftShowData liveGiftShowData = findFirstReadyGift(this.barrageQueue);
            if (liveGiftShowData == null) {
                // Nothing ready yet; the high-level lane still gets its turn below
            } else if (this.barrageView.getVisibility() != View.GONE) {
                // hasExtra marks a gift already sent to the barrage view; an entry that already
                // has it is left in the queue and not shown again.
                if (!liveGiftShowData.hasExtra) {
                    liveGiftShowData.hasExtra = true;
                    this.barrageView.addGift(liveGiftShowData, 0);
                    this.barrageQueue.remove(liveGiftShowData);
                }
            } else {
                // With the view gone, the picked entry is discarded rather than held for later.
                liveGiftShowData.hasExtra = true;
                this.barrageQueue.remove(liveGiftShowData);
            }
        }
        // High level gifts only get three of every six ticks
        if (this.tickCount % 6 == 0 || this.tickCount % 6 == 1 || this.tickCount % 6 == 2) {
            ready = this.highLevelQueue.size() > 0;
            if (ready) {
                LiveGiftShowData liveGiftShowData = findFirstReadyGift(this.highLevelQueue);
                if (liveGiftShowData == null) {
                    // This exit skips the tickCount increment, so while high-level gifts wait for
                    // images the count stays on the same phase and the gift-pack stayTime moment
                    // is pushed back.
                    return;
                }
                if (this.barrageView.getVisibility() != View.GONE) {
                    if (!liveGiftShowData.hasExtra) {
                        liveGiftShowData.hasExtra = true;
                        // Ticks 0, 1 and 2 of each six-tick cycle map to lanes 1, 2 and 3; for
                        // tickCount 13, 13 mod 6 is 1, so the gift goes to lane 2.
                        this.barrageView.addGift(liveGiftShowData, (int) (this.tickCount % 6) + 1);
                        this.highLevelQueue.remove(liveGiftShowData);
                    }
                } else {
                    liveGiftShowData.hasExtra = true;
                    this.highLevelQueue.remove(liveGiftShowData);
                }
            }
        }
        this.tickCount++;
    }
    
    /**
     * Posts at most one comment per tick, taken from the head of the comment queue.
     */
    private void pushCommentGift() {
        if (this.commentQueue.size() > 0) {
            LiveGiftShowData liveGiftShowData = this.commentQueue.remove(0);
            // The same gift object can be queued for comments more than once, for example by
            // showAreaGifts and dispatchQueuedGifts; isPlaying lets only the first copy through.
            if (!liveGiftShowData.isPlaying) {
                liveGiftShowData.isPlaying = true;
                liveGiftShowData.playerId = this.roomInfo.playerId;
                LiveCommentData liveCommentData = new LiveCommentData();
                liveCommentData.setGiftData(liveGiftShowData);
                // The entry has already been removed, so without a comment manager the gift is
                // lost rather than retried.
                if (this.commentManager == null) {
                    return;
                }
                this.commentManager.enqueueComment(liveCommentData);
            }
        }
    }
    
    
    /**
     * Runs on the timer thread and moves main-queue gifts that animManager reports as matching
     * slot 0 into the animation manager's slot flow and the comment queue. A matching combo gift
     * that also matches slot 1, 2 or 3 has that slot marked dismissed instead and stays in the
     * queue. Gifts that do not match are kept.
     */
    private void dispatchQueuedGifts() {
        if (mainQueue == null) {
            return;
        }
        // The size is read once; index advances only when an entry is kept, because removing an
        // entry shifts the rest down into the same index.
        int size = mainQueue.size();
        int index = 0;
        for (int n = 0; n < size; n++) {
            LiveGiftShowData liveGiftShowData = null;
            try {
                liveGiftShowData = mainQueue.get(index);
            }
            catch (Exception e) {
                e.printStackTrace();
                Methods.logInfo(this.TAG, "java.lang.IndexOutOfBoundsException");
            }
            // A slot-0 match with combo 1 is checked against slots 1, 2 and 3 in that order, and
            // only the first matching slot is marked.
            if (liveGiftShowData != null && this.animManager.matchesSlot(liveGiftShowData, 0)) {
                // A combo gift already shown in a slot stays queued and keeps that slot alive
                if (liveGiftShowData.combo == 1) {
                    if (this.animManager.matchesSlot(liveGiftShowData, 1)) {
                        this.animManager.markSlotDismissed(1);
                        index++;
                        continue;
                    }
                    if (this.animManager.matchesSlot(liveGiftShowData, 2)) {
                        this.animManager.markSlotDismissed(2);
                        index++;
                        continue;
                    }
                    if (this.animManager.matchesSlot(liveGiftShowData, 3)) {
                        this.animManager.markSlotDismissed(3);
                        index++;
                        continue;
                    }
                }
                // The comment copy is added before removal, so the gift is never missing from both
                // queues at once.
                this.enqueue(liveGiftShowData, 3);
                this.animManager.enqueueForSlot(liveGiftShowData);
                this.mainQueue.remove(liveGiftShowData);
            }
            else {
                index++;
            }
        }
    }
    
    /**
     * Fetches the current user's gift-pack state and stores it in the fields read by the tick; a
     * response with an error leaves the previous values.
     */
    private void requestGiftPack() {
        ServiceProvider.getUserGiftPackInfo(new INetResponse() {
            @Override
            public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject)jsonValue;
                if (LiveMethods.noError(netRequest, jsonObject)) {
                    LiveGiftShowManager.this.hasGiftPack = jsonObject.getBool("hasGiftPack");
                    // A missing stayTime gives -1, which turns off the timed refresh in the tick.
                    LiveGiftShowManager.this.stayTime = (int)jsonObject.optNum("stayTime", -1L);
                    final JsonObject userGiftPack = jsonObject.getJsonObject("userGiftPack");
                    if (userGiftPack != null) {
                        LiveGiftShowManager.this.countDown = (int)userGiftPack.optNum("countDown", 0L);
                        final JsonObject productJson = userGiftPack.getJsonObject("giftPackProduct");
                        if (productJson != null) {
                            LiveGiftShowManager.this.packProduct = GiftPackProductInfo.fromJson(productJson);
                        }
                        else if (LiveGiftShowManager.this.giftPackManager.isRunning()) {
                            LiveGiftShowManager.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LiveGiftShowManager.this.giftPackManager.setPanelVisible(false);
                                }
                            });
                        }
                    }
                }
            }
        }, false, Variables.user_id);
    }
    /**
     * Gift-pack state written by the requestGiftPack callback and read on the UI thread by each
     * tick.
     */
    int countDown;
    int stayTime;
    boolean hasGiftPack;
    GiftPackProductInfo packProduct;
    boolean packShown;
    
    /**
     * Reports whether a gift with the same id is already waiting. queueType 1 searches the main
     * queue; any other value searches the high-level queue, so the comment queue is never checked.
     */
    final boolean isDuplicate(LiveGiftShowData liveGiftShowData, int queueType) {
        if (queueType == MAIN_QUEUE_TYPE) {
            if (this.mainQueue.size() > 0) {
                // The size test outside the lock is only a shortcut; the scan itself holds the
                // list lock as synchronized lists require for iteration.
                synchronized (this.mainQueue) {
                    Iterator<LiveGiftShowData> iterator = this.mainQueue.iterator();
                    while (iterator.hasNext()) {
                        if (liveGiftShowData.id == iterator.next().id) {
                            return true;
                        }
                    }
                }
            }
        } else if (this.highLevelQueue.size() > 0) {
            synchronized (this.highLevelQueue) {
                Iterator<LiveGiftShowData> iterator = this.highLevelQueue.iterator();
                while (iterator.hasNext()) {
                    if (liveGiftShowData.id == iterator.next().id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    
    
    /**
     * Adds the gift to the queue chosen by queueType when canEnqueue allows it; a refused gift or
     * an unknown queueType is dropped without notice.
     */
    final void enqueue(LiveGiftShowData giftShowData, int queueType) {
        switch (queueType) {
            case 1: {
                if (canEnqueue(giftShowData, queueType)) {
                    this.mainQueue.add(giftShowData);
                    return;
                }
                break;
            }
            case 2: {
                if (canEnqueue(giftShowData, queueType)) {
                    this.highLevelQueue.add(giftShowData);
                    return;
                }
                break;
            }
            case 3: {
                if (canEnqueue(giftShowData, queueType)) {
                    this.commentQueue.add(giftShowData);
                    return;
                }
                break;
            }
        }
    }
    
    // Whether the gift's show area allows it into the given queue
    private static boolean canEnqueue(final LiveGiftShowData liveGiftShowData, final int queueType) {
        // Show area 7 is accepted everywhere; otherwise main accepts 1, 3 and 5, high-level
        // accepts 4, 5 and 6, and comments accept 2, 3 and 6. For example show area 3 enters the
        // main and comment queues but not high-level, and show area 0 enters none.
        if (liveGiftShowData.showAnimation == 7) {
            return true;
        }
        if (queueType == 1) {
            if (liveGiftShowData.showAnimation == 1 || liveGiftShowData.showAnimation == 5) {
                return true;
            }
            if (liveGiftShowData.showAnimation == 3) {
                return true;
            }
        }
        else if (queueType == 2) {
            if (liveGiftShowData.showAnimation == 4 || liveGiftShowData.showAnimation == 5) {
                return true;
            }
            if (liveGiftShowData.showAnimation == 6) {
                return true;
            }
        }
        else if (queueType == 3) {
            if (liveGiftShowData.showAnimation == 2 || liveGiftShowData.showAnimation == 3) {
                return true;
            }
            if (liveGiftShowData.showAnimation == 6) {
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Returns the duration of the first configNumList entry whose num equals the given gift count,
     * or 0 when there is no list or no match; with entries for 10 and 99, a count of 99 gives the
     * second entry's duration.
     */
    final int getGiftDuration(int i) {
        int duration = 0;
        if (configNumList != null) {
            for (int j = 0; j < configNumList.size(); j++) {
                if (configNumList.get(j).num == i) {
                    duration = configNumList.get(j).duration;
                    break;
                }
            }
        }
        return duration;
    }
    
    private void handleGiftListDefault(JsonObject jsonObject, int loadType) {
        handleGiftList(jsonObject, loadType, false);
    }
    
    /**
     * True when the recipient is not the room's player, which is when handleGiftList also queues a
     * comment for the gift.
     */
    private static boolean needsBroadcast(LiveGiftShowData liveGiftShowData) {
        return liveGiftShowData.toUserId != liveGiftShowData.playerId;
    }
    
    /**
     * Like handleGiftList for loadType 0, but for like-gift records: last entry first, own gifts
     * skipped, and no comment-queue copy.
     */
    private void handleLikeGiftList(JsonObject jsonObject) {
        jsonObject.toJsonString();
        JsonArray jsonArray = jsonObject.getJsonArray("giftList");
        // Set before the empty check, so an empty page still replaces the stored id, with 0 when
        // the key is absent.
        likeRecordId = jsonObject.optNum("maxGiftRecoreId", 0);
        if (jsonArray == null || jsonArray.size() <= 0) {
            return;
        }
        for (int i = jsonArray.size() - 1; i >= 0; i--) {
            LiveGiftShowData liveGiftShowData = LiveGiftShowData.parse((JsonObject) jsonArray.get(i), roomInfo.playerId);
            
            if (liveGiftShowData.fromUserId != Variables.user_id) {
                liveGiftShowData.extraInfo = roomInfo.extraInfo;
                liveGiftShowData.playerId = roomInfo.playerId;
                liveGiftShowData.extraUrl = roomInfo.faceUrl;
                // Unlike handleGiftList, like gifts get no comment-queue entry here.
                if (!isDuplicate(liveGiftShowData, 1)) {
                    enqueue(liveGiftShowData, 1);
                }
                if (liveGiftShowData.giftCount > 1 && !isDuplicate(liveGiftShowData, 2)) {
                    liveGiftShowData.type = 4;
                    getGiftDuration(liveGiftShowData.giftCount);
                    enqueue(liveGiftShowData, 2);
                }
            }
            
        }
    }
    
    public final void setConfigNumList(ArrayList<ConfigNumDataInfo> arrayList) {
        configNumList = arrayList;
    }
    
    public final void playGiftAnimItem(GiftAnimItem giftAnimItem) {
        if (giftAnimItem != null && !TextUtils.isEmpty(giftAnimItem.actUrl)) {
            this.animManager.playGiftAnimItem(giftAnimItem);
        }
    }
    
    /**
     * Asking again with the id already held does nothing; otherwise the request carries
     * likeRecordId + 1, one past the highest like record stored by handleLikeGiftList.
     */
    public final void loadLikeRecords(long recordId) {
        if (likeRecordId != recordId) {
            animManager.setDisplayMode(1);
            ServiceProvider.getGiftRecordById(false, new INetResponse() {
                @Override
                public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
                    final JsonObject jsonObject = (JsonObject)jsonValue;
                    if (LiveMethods.noError(netRequest, jsonObject)) {
                        handleLikeGiftList(jsonObject);
                    }
                }
            }, roomInfo.playerId, 20, "likeprivatevideo_" + roomInfo.id, likeRecordId + 1);
        }
    }
    
    /**
     * Stops the tick for good: neither the task nor the timer is recreated afterwards. It does not
     * clear the queues or the animation views; destroy handles those.
     */
    public final void release() {
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (giftPackManager != null) {
            giftPackManager.stopTimer();
        }
    }
    
    public final boolean isGiftPackShowing() {
        if (giftPackManager != null) {
            return giftPackManager.isRunning();
        }
        return false;
    }
    
    public final GiftAnim getCurrentGiftAnim() {
        if (this.animManager == null) {
            return null;
        }
        return animManager.getGiftAnim();
    }
    
    /**
     * Frees the barrage item pool and stops the current gift animation; it does not stop the
     * timer, so release is also needed to end the ticks.
     */
    public final void destroy() {
        if (barrageView != null && barrageView.itemPool != null) {
            barrageView.itemPool.destroy();
        }
        if (this.animManager != null) {
            this.animManager.stopGiftAnim();
        }
    }
    
    /**
     * Zeroing tickCount restarts the six-tick lane cycle at lane 1 and the stayTime countdown,
     * then the pack state is fetched again.
     */
    public final void resetTick(boolean resetCount) {
        if (resetCount) {
            this.tickCount = 0L;
        }
        this.requestGiftPack();
    }
    
    /**
     * Handles a pushed event message by its numeric type: type 1 builds an item list for the
     * high-level barrage and the comment feed, type 2 shows its content as a toast, and other
     * types do nothing.
     */
    public final void handleLiveEvent(String message) {
        final JsonObject eventJson = (JsonObject) JsonParser.parseString(message);
        if (eventJson == null) {
            return;
        }
        final LiveGiftShowData liveGiftShowData = new LiveGiftShowData();
        switch ((int)eventJson.getNum("type")) {
            case 1: {
                // When the event was sent by the current user, a broadcast asks listeners to
                // refresh the token account.
                if ((int)eventJson.getNum("fromId") == Variables.user_id) {
                    final Intent intent = new Intent(LiveGiftMallFragment.NEW_TASK_STEP4_ACTION);
                    intent.putExtra("type", 1);
                    intent.putExtra("isUpdateTokensAccount", true);
                    this.activity.sendBroadcast(intent);
                }
                final JsonArray infoArray = eventJson.getJsonArray("info");
                if (infoArray == null || infoArray.size() <= 0) {
                    break;
                }
                final int size = infoArray.size();
                liveGiftShowData.christmasItems = new ChristmasItem[size];
                for (int i = 0; i < size; ++i) {
                    final JsonObject jsonObject = (JsonObject)infoArray.get(i);
                    liveGiftShowData.christmasItems[i] = new ChristmasItem();
                    liveGiftShowData.christmasItems[i].content = jsonObject.getString("content");
                    // The event's color text is stored in subTitle of each item.
                    liveGiftShowData.christmasItems[i].subTitle = jsonObject.getString("color");
                }
                liveGiftShowData.type = 5;
                // Added straight to the list without canEnqueue or a duplicate check, since this
                // object has no show area set.
                this.highLevelQueue.add(liveGiftShowData);
                final LiveCommentData liveCommentData = new LiveCommentData();
                liveCommentData.christmasItems = liveGiftShowData.christmasItems;
                liveCommentData.commentType = 12;
                // commentManager is used without a null check here, so setCommentManager must have
                // been called before such events arrive.
                this.commentManager.addComment(liveCommentData);
                break;
            }
            // A blank or missing content shows no toast.
            case 2: {
                final String string = eventJson.getString("content");
                if (!TextUtils.isEmpty(string)) {
                    Methods.showToast(string, true);
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Builds a barrage entry from a pushed message, copying names, text parts and colors, and
     * reading extra animation details from a nested giftRecord string. A path value of exactly "1"
     * sends it to barrageQueue; anything else, including none, sends it to the high-level queue.
     */
    public final void parseBarrageGift(String message) {
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(message);
        LiveGiftShowData liveGiftShowData = new LiveGiftShowData();
        liveGiftShowData.extraInfo = jsonObject.getString("name2");
        liveGiftShowData.user_name = jsonObject.getString("name1");
        liveGiftShowData.auxText2 = jsonObject.getString("headContent");
        liveGiftShowData.auxText3 = jsonObject.getString("middleContent");
        liveGiftShowData.auxText4 = jsonObject.getString("endContent");
        liveGiftShowData.auxText5 = jsonObject.getString("nameColor");
        liveGiftShowData.auxText6 = jsonObject.getString("otherColor");
        liveGiftShowData.jsonExtra = jsonObject.getString("path");
        liveGiftShowData.mulShowSecond = (int) jsonObject.optNum("duration", 0L);
        if (jsonObject.containsKey("other")) {
            JsonObject jsonObject2 = jsonObject.getJsonObject("other");
            if (jsonObject2 != null && jsonObject2.containsKey("giftRecord")) {
                JsonObject jsonObject3 = (JsonObject) JsonParser.parseString(jsonObject2.getString("giftRecord"));
                if (jsonObject3 != null && jsonObject3.containsKey("androidCoverUrl")) {
                    String coverUrl = jsonObject3.getString("androidCoverUrl");
                    if (coverUrl != null && coverUrl.trim().length() > 0) {
                        // A cover URL set here makes findFirstReadyGift hold the entry back until
                        // that image is downloaded and cached.
                        liveGiftShowData.auxText1 = coverUrl;
                    }
                }
            }
        }
        String playerIdText = jsonObject.getString("playerId");
        String fromIdText = jsonObject.getString("fromId");
        String roomIdText = jsonObject.getString("roomId");
        JsonObject jsonObject2 = jsonObject.getJsonObject("other");
        if (jsonObject2 != null) {
            JsonValue jsonValue = jsonObject2.getJsonValue("giftRecord");
            if (jsonValue != null && jsonValue instanceof JsonString) {
                jsonValue = JsonParser.parseString(((JsonString) jsonValue).getValue());
                if (jsonValue != null && jsonValue instanceof JsonObject) {
                    JsonObject jsonObject4 = (JsonObject) jsonValue;
                    liveGiftShowData.giftActUrl = jsonObject4.getString("giftActUrl");
                    liveGiftShowData.actionThreeUrl = jsonObject4.getString("threeActionUrl");
                    liveGiftShowData.hasBackground = true;
                    if (((int) jsonObject4.getNum("hasBackground")) == 0) liveGiftShowData.hasBackground = false;
                    liveGiftShowData.bgUrl = jsonObject4.getString("bgUrl");
                    liveGiftShowData.align = ((int) jsonObject4.getNum("align"));
                    // The server gives a percentage; 50 becomes 0.5.
                    liveGiftShowData.alignRatio = (jsonObject4.getNum("alignRatio") / 100.0f);
                }
            }
        }
        // All three parses share one try, so a bad playerId also leaves fromUserId and timestamp
        // at their defaults.
        try {
            if (!TextUtils.isEmpty(playerIdText)) {
                liveGiftShowData.playerId = Integer.parseInt(playerIdText);
            }
            if (!TextUtils.isEmpty(fromIdText)) {
                liveGiftShowData.fromUserId = Integer.parseInt(fromIdText);
            }
            if (!TextUtils.isEmpty(roomIdText)) {
                liveGiftShowData.timestamp = Integer.parseInt(roomIdText);
            }
        }
        catch (Exception ex) {}
        liveGiftShowData.type = 3;
        List<LiveGiftShowData> list;
        // A null or empty path is treated like any value other than "1".
        if (!TextUtils.isEmpty(liveGiftShowData.jsonExtra) && liveGiftShowData.jsonExtra.equals("1")) {
            list = this.barrageQueue;
        }
        else {
            list = this.highLevelQueue;
        }
        list.add(liveGiftShowData);
    }
    
    /**
     * Queues a room-owner notice on the ordinary barrage lane, using the player for both sender
     * and player and the room id as timestamp; with no cover URL it is ready on the next idle
     * lane-0 tick.
     */
    public final void addNoticeBarrage(String userName) {
        final LiveGiftShowData liveGiftShowData = new LiveGiftShowData();
        liveGiftShowData.playerId = this.roomInfo.playerId;
        liveGiftShowData.fromUserId = this.roomInfo.playerId;
        liveGiftShowData.timestamp = this.roomInfo.id;
        liveGiftShowData.auxText2 = "主播公告:";
        liveGiftShowData.user_name = userName;
        liveGiftShowData.auxText5 = "#ffffff";
        liveGiftShowData.auxText6 = "#ffe400";
        liveGiftShowData.jsonExtra = "1";
        liveGiftShowData.type = 3;
        this.barrageQueue.add(liveGiftShowData);
    }
    
    /**
     * Builds an ordinary gift barrage entry from a pushed message and adds it to barrageQueue
     * unless isFilter is 1.
     */
    public final void parseNormalGift(String message) {
        JsonObject jsonObject = (JsonObject)JsonParser.parseString(message);
        LiveGiftShowData liveGiftShowData = new LiveGiftShowData();
        liveGiftShowData.extraInfo = jsonObject.getString("playerName");
        liveGiftShowData.playerId = jsonObject.getNum("playerId");
        liveGiftShowData.user_name = jsonObject.getString("fromUserName");
        liveGiftShowData.fromUserId = jsonObject.getNum("fromUserId");
        liveGiftShowData.extraUrl = jsonObject.getString("playerHeadUrl");
        liveGiftShowData.giftId = jsonObject.getNum("giftId");
        liveGiftShowData.giftName = jsonObject.getString("giftName");
        liveGiftShowData.giftPicUrl = jsonObject.getString("giftUrl");
        liveGiftShowData.timestamp = jsonObject.getNum("roomId");
        liveGiftShowData.giftCount = (int)jsonObject.getNum("giftCount");
        liveGiftShowData.giftActUrl = jsonObject.getString("giftActUrl");
        liveGiftShowData.hasBackground = true;
        if (((int)jsonObject.getNum("hasBackground")) == 0) liveGiftShowData.hasBackground = false;
        liveGiftShowData.type = 0;
        // A missing isFilter counts as 0, so the entry is shown.
        if ((int)jsonObject.optNum("isFilter", 0) != 1) {
            this.barrageQueue.add(liveGiftShowData);
        }
    }
    
    /**
     * Builds a type 2 high-level entry with the sender's consume level and queues it unless
     * isFilter is 1.
     */
    public final void parseHighLevelGift(String message) {
        new StringBuilder().append(this.TAG).append(" highLevelDatas");
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(message);
        LiveGiftShowData liveGiftShowData = new LiveGiftShowData();
        liveGiftShowData.type = 2;
        // Concatenating with "" turns a missing name into the text "null" rather than a null
        // field.
        liveGiftShowData.extraInfo = "" + jsonObject.getString("playerName");
        liveGiftShowData.user_name = "" + jsonObject.getString("fromUserName");
        liveGiftShowData.fromUserId = jsonObject.getNum("fromUserId");
        liveGiftShowData.timestamp = jsonObject.getNum("roomId");
        liveGiftShowData.parseConsumeLevel(jsonObject);
        if ((int) jsonObject.optNum("isFilter", 0) != 1) {
            this.highLevelQueue.add(liveGiftShowData);
        }
    }
    
    /**
     * Queues a type 1 level entry unless filtered, then posts a comment for it when its room id
     * matches the current room, even when filtered.
     */
    public final void parseCommonLevelGift(String message) {
        new StringBuilder().append(this.TAG).append(" commonLevelDatas");
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(message);
        LiveGiftShowData liveGiftShowData = new LiveGiftShowData();
        liveGiftShowData.type = 1;
        liveGiftShowData.extraInfo = "" + jsonObject.getString("playerName");
        liveGiftShowData.user_name = "" + jsonObject.getString("fromUserName");
        liveGiftShowData.fromUserId = jsonObject.getNum("fromUserId");
        liveGiftShowData.timestamp = jsonObject.getNum("roomId");
        liveGiftShowData.parseConsumeLevel(jsonObject);
        if ((int) jsonObject.optNum("isFilter", 0) != 1) {
            this.highLevelQueue.add(liveGiftShowData);
        }
        // Guard data is parsed after the entry is queued, but it is the same object, so the queued
        // entry also sees it.
        liveGiftShowData.parseGuard(jsonObject);
        if (roomInfo.id == liveGiftShowData.timestamp) {
            commentManager.addComment(LiveCommentData.fromGiftData(liveGiftShowData));
        }
    }
    
    public final void setAnimStatus(long giftId, int status) {
        animManager.putGiftRule(giftId, status);
    }
    
    /**
     * Index 1 and 2 select the first two slots; any other value, including 0, returns slot 3.
     */
    public final LiveGiftShowData getGiftShowData(int index) {
        if (index == 1) {
            return animManager.slot1Data;
        }
        if (index == 2) {
            return animManager.slot2Data;
        }
        return animManager.slot3Data;
    }
    
    public final void setCommentManager(LiveCommentManager commentManager) {
        this.commentManager = commentManager;
    }
    
    /**
     * Plays a dynamic animation only for the current user in the given room, and only when a gift
     * animation exists; the text travels with the item as extraData.
     */
    public final void handleDynamicAnim(String message, long roomId) {
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(message);
        if (jsonObject == null) {
            return;
        }
        long messageRoomId = jsonObject.getNum("roomId");
        long userId = jsonObject.getNum("userId");
        if (roomId == messageRoomId && userId == Variables.user_id) {
            String text = jsonObject.getString("text");
            String dynamicUrl = jsonObject.getString("dynamicUrl");
            GiftAnimItem giftAnimItem = new GiftAnimItem();
            giftAnimItem.sampleSize = 16;
            giftAnimItem.extraData = text;
            giftAnimItem.actUrl = dynamicUrl;
            if (getCurrentGiftAnim() != null) {
                getCurrentGiftAnim().postNormalItem(giftAnimItem);
            }
        }
    }

    
    /**
     * Fetches gifts between the two times in display mode 2 and passes them with loadType 1, so
     * they keep page order and include the user's own gifts.
     */
    public final void requestGiftPage(long fromTime, long toTime) {
        this.animManager.setDisplayMode(2);
        ServiceProvider.getGiftByRelativeTime(false, new INetResponse() {
            @Override
            public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject)jsonValue;
                if (LiveMethods.noError(netRequest, jsonObject)) {
                    LiveGiftShowManager.this.handleGiftListDefault(jsonObject, 1);
                }
            }
        }, this.roomInfo.playerId, 50, 0, "livevideo_" + this.roomInfo.id, fromTime, toTime);
    }
    
    /**
     * Enqueues a locally known gift ahead of others by giving it the largest weight, filling room
     * details, then offering it to all three queues with no duplicate check; canEnqueue still
     * filters by show area.
     */
    public final void enqueueUrgentGift(LiveGiftShowData liveGiftShowData) {
        liveGiftShowData.weight = Integer.MAX_VALUE;
        liveGiftShowData.extraInfo = this.roomInfo.extraInfo;
        liveGiftShowData.playerId = this.roomInfo.playerId;
        liveGiftShowData.extraUrl = this.roomInfo.faceUrl;
        // A gift aimed at someone other than the player, and not at id 0, is marked not self-sent,
        // so pollNextGift hands it to the animation managers without a slot.
        if (liveGiftShowData.toUserId != liveGiftShowData.playerId && liveGiftShowData.toUserId != 0L) {
            liveGiftShowData.isSelfSend = false;
        }
        // A gift with count above 1 also goes to high-level with type 4, and as the same object
        // its main-queue entry becomes type 4 too.
        this.enqueue(liveGiftShowData, MAIN_QUEUE_TYPE);
        if (liveGiftShowData.giftCount > 1) {
            this.getGiftDuration(liveGiftShowData.giftCount);
            liveGiftShowData.type = 4;
            this.enqueue(liveGiftShowData, HIGH_LEVEL_QUEUE_TYPE);
        }
        this.enqueue(liveGiftShowData, COMMENT_QUEUE_TYPE);
    }
    
    /**
     * Wraps the power bar URL in a one-entry "newAndroid" JSON array with count "1" and queues it
     * as an animation item; nothing happens without a URL or when gift animations are off.
     */
    public final void sendNewAndroidAnim(LiveGiftShowData liveGiftShowData) {
        if (!TextUtils.isEmpty(liveGiftShowData.powerBarUrl) && Variables.isGiftAnimEnabled()) {
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("url", liveGiftShowData.powerBarUrl);
            jsonObject.put("count", "1");
            jsonArray.addValue(jsonObject);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.putJsonArray("newAndroid", jsonArray);
            GiftAnimItem giftAnimItem = new GiftAnimItem();
            giftAnimItem.actUrl = jsonObject2.toJsonString();
            giftAnimItem.isCancelled = true;
            this.animManager.addAnimItem(giftAnimItem);
        }
    }
    
    /**
     * Gives the gift to both animation managers, the same hand-off pollNextGift makes for each
     * head it reads.
     */
    public final void finishGift(LiveGiftShowData liveGiftShowData) {
        this.animManager.enqueueReceivedGift(liveGiftShowData);
        this.toUserAnimManager.setGiftShowData(liveGiftShowData);
    }
    
    /**
     * Fetches records from one past maxGiftRecordId in display mode 1; handleGiftList then raises
     * maxGiftRecordId, so the next call continues after this page.
     */
    public final void loadGiftRecords(int loadType, boolean skipGifts) {
        this.animManager.setDisplayMode(1);
        ServiceProvider.getGiftRecordById(false, new INetResponse() {
            @Override
            public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject)jsonValue;
                if (LiveMethods.noError(netRequest, jsonObject)) {
                    LiveGiftShowManager.this.handleGiftList(jsonObject, loadType, skipGifts);
                }
            }
        }, this.roomInfo.playerId, 50, "livevideo_" + this.roomInfo.id, this.maxGiftRecordId + 1L);
    }
}
