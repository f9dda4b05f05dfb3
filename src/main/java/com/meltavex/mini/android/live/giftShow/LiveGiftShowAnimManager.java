/*
 * Runs three gift banner slots for a live room, plus a separate queue of full-screen gift
 * animations that are handed to a GiftAnim drawing on two ApngSurfaceView surfaces. A new gift
 * claims a slot through tryShowGift and showGiftInSlot, which record its sender and gift id, start
 * the enter animation and bind the views. Later gifts with the same sender and gift id go through
 * enqueueForSlot into that slot's queue. refreshSlots then either replays the next queued item
 * with showQueuedGift or starts the slot's exit animation. Each slot keeps its own Active,
 * ComboRunning, Dismissed, UserId and GiftId fields: matchesSlot reads them, exitSlotN refuses to
 * run while ComboRunning is set, and the exit animation's end listener resets them. Full-screen
 * items enter animItemQueue through enqueueAnimItems or addAnimItem, and playNextAnimItem sorts
 * the queue and posts its head to GiftAnim; methods that touch views or start animations belong on
 * the main thread, as Android requires.
 */
package com.meltavex.mini.android.live.giftShow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.giftanim.GiftAnim;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.giftanim.GiftAnimItemComparator;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LiveGiftShowAnimManager {

    /**
     * Gift each slot currently shows. showGiftInSlot sets it, and it goes back to null when that
     * slot's exit animation ends.
     */
    public LiveGiftShowData slot1Data = null;
    public LiveGiftShowData slot2Data = null;
    public LiveGiftShowData slot3Data = null;
    /**
     * Set by showGiftInSlot and cleared only by the exit animation's end listener. findFreeSlot
     * and tryShowGift treat a slot as taken while this is true.
     */
    public boolean slot1Active = false;
    public boolean slot2Active = false;
    public boolean slot3Active = false;
    /**
     * Set by showQueuedGift before a queued repeat's count animation starts, and cleared when that
     * animation ends. While set, exitSlotN returns at once and showQueuedGift skips the slot, so
     * one repeat plays at a time.
     */
    public boolean slot1ComboRunning = false;
    public boolean slot2ComboRunning = false;
    public boolean slot3ComboRunning = false;
    /**
     * Set by markSlotDismissed. While set, matchesSlot stops matching the slot, so repeats from
     * the same sender and gift are no longer queued into it. Reset when the exit animation ends.
     */
    public boolean slot1Dismissed = false;
    public boolean slot2Dismissed = false;
    public boolean slot3Dismissed = false;
    /**
     * Avatar animation started after the enter animation, but only for gifts whose price reaches
     * comboThreshold.
     */
    public Animation slot1HighlightAnim;
    public Animation slot2HighlightAnim;
    public Animation slot3HighlightAnim;
    /**
     * Compared with giftPrice after each enter animation. A price of 66 starts the avatar
     * highlight, while 65 clears any animation on the avatar.
     */
    int comboThreshold = 66;
    LiveGiftShowViewHolder slot1Holder;
    LiveGiftShowViewHolder slot2Holder;
    LiveGiftShowViewHolder slot3Holder;
    private Context mContext;
    /**
     * Holds MODE_SINGLE or MODE_MULTIPLE. dispatchToAnim queues gifts the same way in both, and
     * any other value queues nothing.
     */
    private int displayMode = MODE_SINGLE;
    private GiftAnim giftAnim;
    private static int MODE_SINGLE = 1;
    private static int MODE_MULTIPLE = 2;
    /**
     * FIFO queues of repeat gifts, one per slot. enqueueForSlot appends to the tail and
     * showQueuedGift consumes index 0.
     */
    private List<LiveGiftShowData> slot1Queue = new LinkedList();
    private List<LiveGiftShowData> slot2Queue = new LinkedList();
    private List<LiveGiftShowData> slot3Queue = new LinkedList();
    /**
     * Pending full-screen animation items. A gift with giftCount above 1 appears here as the same
     * object repeated, so each removal posts that one object again.
     */
    private List<GiftAnimItem> animItemQueue = new LinkedList();
    private Comparator<GiftAnimItem> itemComparator = new GiftAnimItemComparator();
    /**
     * Sender and gift id of each slot's occupant, or zero after the exit resets them. matchesSlot
     * compares incoming gifts against these pairs.
     */
    long slot1UserId = 0;
    long slot2UserId = 0;
    long slot3UserId = 0;
    long slot1GiftId = 0;
    long slot2GiftId = 0;
    long slot3GiftId = 0;
    private LiveRoomInfo roomInfo;
    /**
     * Rule values per gift id, filled by putGiftRule. canShowGift acts only on the value 1.
     */
    private HashMap<Long, Integer> giftRules = new HashMap();
    /**
     * Each slot has its own Animation instances because an Animation holds a single listener and
     * start offset. If slots shared one, each setAnimationListener or setStartOffset would
     * overwrite another slot's settings.
     */
    private Animation slot1EnterAnim;
    private Animation slot1ExitAnim;
    private Animation slot1ComboAnim;
    private Animation slot2EnterAnim;
    private Animation slot2ExitAnim;
    private Animation slot2ComboAnim;
    private Animation slot3EnterAnim;
    private Animation slot3ExitAnim;
    private Animation slot3ComboAnim;

    /**
     * The context is cast to Activity for GiftAnim, so anything else throws ClassCastException
     * here. The constructor also loads every per-slot animation from the same resources as
     * initAnimations.
     */
    public LiveGiftShowAnimManager(Context context,
            LiveGiftShowViewHolder holder1,
            LiveGiftShowViewHolder holder2,
            LiveGiftShowViewHolder holder3,
            ApngSurfaceView surfaceView1, ApngSurfaceView surfaceView2,
            LiveRoomInfo roomInfo) {
        this.mContext = context;
        // Both surfaces go to one GiftAnim. Every full-screen item posted by this class goes
        // through it.
        this.giftAnim = new GiftAnim(
                (Activity) this.mContext,
                surfaceView1,
                surfaceView2);
        this.slot1Holder = holder1;
        this.slot2Holder = holder2;
        this.slot3Holder = holder3;
        this.roomInfo = roomInfo;
        // Each loadAnimation call returns a separate instance, which lets each slot keep its own
        // listener and offset.
        this.slot1EnterAnim = AnimationUtils.loadAnimation(mContext, R.anim.live_gift_slot_enter);
        this.slot1ExitAnim = AnimationUtils.loadAnimation(mContext, R.anim.live_gift_slot_exit);
        this.slot1ComboAnim = new AnimationSet(true);
        this.slot2EnterAnim = AnimationUtils.loadAnimation(mContext, R.anim.live_gift_slot_enter);
        this.slot2ExitAnim = AnimationUtils.loadAnimation(mContext, R.anim.live_gift_slot_exit);
        this.slot2ComboAnim = new AnimationSet(true);
        this.slot3EnterAnim = AnimationUtils.loadAnimation(mContext, R.anim.live_gift_slot_enter);
        this.slot3ExitAnim = AnimationUtils.loadAnimation(mContext, R.anim.live_gift_slot_exit);
        this.slot3ComboAnim = new AnimationSet(true);
        this.slot1HighlightAnim = AnimationUtils.loadAnimation(
                mContext,
                R.anim.live_gift_slot_highlight);
        this.slot2HighlightAnim = AnimationUtils.loadAnimation(
                mContext,
                R.anim.live_gift_slot_highlight);
        this.slot3HighlightAnim = AnimationUtils.loadAnimation(
                mContext,
                R.anim.live_gift_slot_highlight);
        // These assignments replace the AnimationSet objects created above. The combo animations
        // that actually run are the loaded alpha-scale animations.
        this.slot1ComboAnim = AnimationUtils.loadAnimation(
                mContext,
                R.anim.live_gift_slot_alpha_scale);
        this.slot2ComboAnim = AnimationUtils.loadAnimation(
                mContext,
                R.anim.live_gift_slot_alpha_scale);
        this.slot3ComboAnim = AnimationUtils.loadAnimation(
                mContext,
                R.anim.live_gift_slot_alpha_scale);
        // Fill-after keeps each view at the last frame of its animation. An entered slot stays in
        // place, and an exited slot stays off screen until its end listener hides it. The
        // highlight animations do not get this flag.
        this.slot1EnterAnim.setFillAfter(true);
        this.slot1ExitAnim.setFillAfter(true);
        this.slot1ComboAnim.setFillAfter(true);
        this.slot2EnterAnim.setFillAfter(true);
        this.slot2ExitAnim.setFillAfter(true);
        this.slot2ComboAnim.setFillAfter(true);
        this.slot3EnterAnim.setFillAfter(true);
        this.slot3ExitAnim.setFillAfter(true);
        this.slot3ComboAnim.setFillAfter(true);
    }

    /**
     * True only when the string parses to a JSON object whose "newAndroid" array has a non-empty
     * "url" in its first element. For example, {"newAndroid":[{"url":"a"}]} gives true, while
     * {"newAndroid":[]} or an empty string gives false. Empty input returns before parsing, and
     * the cast assumes the root is a JSON object.
     */
    private static boolean hasNewAndroidUrl(final String json) {
        boolean bool = false;
        if (!TextUtils.isEmpty(json)) {
            final JsonObject root = (JsonObject) JsonParser.parseString(json);
            if (root != null) {
                final JsonArray urls = root.getJsonArray("newAndroid");
                if (urls != null && urls.size() > 0) {
                    final JsonObject first = (JsonObject) urls.get(0);
                    if (first != null
                            && !TextUtils.isEmpty(first.getString("url"))) {
                        bool = true;
                    }
                }
            }
        }
        return bool;
    }

    /**
     * Checks the slots in order and returns the first free one, 1 through 3, or 0 when all are
     * active. For example, slot 1 busy and slot 2 free gives 2.
     */
    private int findFreeSlot() {
        if (!this.slot1Active) {
            return 1;
        }
        if (!this.slot2Active) {
            return 2;
        }
        if (!this.slot3Active) {
            return 3;
        }
        return 0;
    }

    /**
     * Starts the enter animation on the slot layout and chooses what follows when it ends. The
     * listener can be attached after startAnimation because its callbacks run only on later
     * frames.
     */
    private void runSlot1Enter(final View animLayout,
            final View avatarView,
            final View countView,
            final Animation animation,
            final LiveGiftShowData data) {
        animLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Any gift except the local user's first one (combo 1 from Variables.user_id)
                // starts the exit right away. The exit's start offset from showGiftInSlot keeps
                // the banner up for the hold time before it slides out. The local user's first
                // gift instead waits for the dismiss callback that playSlot1Combo installs.
                if (data == null || data.fromUserId != Variables.user_id || data.combo != 1) {
                    exitSlot1(animLayout);
                }
                avatarView.setVisibility(View.VISIBLE);
                // A price at or above comboThreshold pulses the avatar. A lower price clears any
                // animation left on the avatar from an earlier occupant.
                if (data.giftPrice >= comboThreshold) {
                    avatarView.startAnimation(slot1HighlightAnim);
                } else {
                    avatarView.setAnimation(null);
                }
                // The count animation runs even after the exit has been started, so it plays
                // during the exit's hold time.
                playSlot1Combo(countView, data);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Plays slot 1's count animation and, for non-null data, sets up its overlay view. First,
     * slots 2 and 3 are stopped, hidden, sent out and made transparent when the local user owns
     * them, so only this slot keeps the local user's overlay running.
     */
    private void playSlot1Combo(View comboView, final LiveGiftShowData data) {
        new StringBuilder("item.comboGift = ").append(data.combo);
        slot1Holder.animView.isStopped = false;
        if ((slot2Active) && (slot2UserId == Variables.user_id)) {
            slot2Holder.animView.isStopped = true;
            if (slot2Holder.animView.getVisibility() == View.VISIBLE) {
                slot2Holder.animView.setVisibility(View.GONE);
                exitSlot2(slot2Holder.animLayout);
            }
            slot2Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        if ((slot3Active) && (slot3UserId == Variables.user_id)) {
            slot3Holder.animView.isStopped = true;
            if (slot3Holder.animView.getVisibility() == View.VISIBLE) {
                slot3Holder.animView.setVisibility(View.GONE);
                exitSlot3(slot3Holder.animLayout);
            }
            slot3Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        // Width-dependent work is posted to the container so it runs after layout. On a slot that
        // has just been shown, getWidth() would still report 0.
        if (data != null) {
            slot1Holder.containerLayout.setBackgroundResource(0);
            slot1Holder.containerLayout.post(new Runnable() {
                public final void run() {
                    slot1Holder.animView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slot1Holder.animView.getLayoutParams();
                    layoutParams.width = slot1Holder.containerLayout.getWidth();
                    slot1Holder.animView.setWidth(layoutParams.width);
                    // For the local user's first gift, the overlay gets a callback that starts
                    // slot 1's exit and then schedules the gift. Every other gift shows the burst
                    // only when bombUrl is non-empty.
                    if (data.fromUserId == Variables.user_id && data.combo == 1) {
                        slot1Holder.animView.setCallDismiss(new LiveGiftAnimView$GiftManagerCallback() {
                            public final void onDismiss() {
                                exitSlot1(slot1Holder.animLayout);
                            }
                        });
                        slot1Holder.animView.setScheduleAdd(data, slot1Holder);
                        return;
                    }
                    if (!TextUtils.isEmpty(data.bombUrl)) {
                        slot1Holder.animView.showGift(data, slot1Holder);
                    }
                }
            });
        } else {
            // With no data, the overlay is hidden and the container made transparent, matching
            // what exit leaves behind.
            slot1Holder.animView.setVisibility(View.GONE);
            slot1Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        // When this animation ends, its listener clears slot1ComboRunning. That lets exitSlot1
        // work again and lets showQueuedGift take the next repeat.
        comboView.startAnimation(slot1ComboAnim);
        slot1ComboAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                slot1ComboRunning = false;
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Slot 2 version of runSlot1Enter. It applies the same first-gift test, immediate exit and
     * price check, using slot 2's highlight and exitSlot2.
     */
    private void runSlot2Enter(final View animLayout,
            final View avatarView,
            final View countView,
            final Animation animation,
            final LiveGiftShowData data) {
        animLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The local user's first gift skips the immediate exit and waits for the overlay's
                // dismiss callback. Every other gift starts the delayed exit now.
                if (data == null || data.fromUserId != Variables.user_id || data.combo != 1) {
                    exitSlot2(animLayout);
                }
                avatarView.setVisibility(View.VISIBLE);
                if (data.giftPrice >= comboThreshold) {
                    avatarView.startAnimation(slot2HighlightAnim);
                } else {
                    avatarView.setAnimation(null);
                }
                // The count animation follows even when the exit has already started.
                playSlot2Combo(countView, data);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Slot 2 version of playSlot1Combo. It stops the local user's slots 1 and 3 before playing
     * slot 2's overlay and count animation.
     */
    private void playSlot2Combo(View comboView, final LiveGiftShowData data) {
        slot2Holder.animView.isStopped = false;
        if ((slot1Active) && (slot1UserId == Variables.user_id)) {
            slot1Holder.animView.isStopped = true;
            if (slot1Holder.animView.getVisibility() == View.VISIBLE) {
                slot1Holder.animView.setVisibility(View.GONE);
                exitSlot1(slot1Holder.animLayout);
            }
            slot1Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        if ((slot3Active) && (slot3UserId == Variables.user_id)) {
            slot3Holder.animView.isStopped = true;
            if (slot3Holder.animView.getVisibility() == View.VISIBLE) {
                slot3Holder.animView.setVisibility(View.GONE);
                exitSlot3(slot3Holder.animLayout);
            }
            slot3Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        if (data != null) {
            slot2Holder.containerLayout.setBackgroundResource(0);
            // Posted so the container width is read after layout rather than as 0.
            slot2Holder.containerLayout.post(new Runnable() {
                public final void run() {
                    slot2Holder.animView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slot2Holder.animView.getLayoutParams();
                    layoutParams.width = slot2Holder.containerLayout.getWidth();
                    slot2Holder.animView.setWidth(layoutParams.width);
                    if (data.fromUserId == Variables.user_id && data.combo == 1) {
                        slot2Holder.animView.setCallDismiss(new LiveGiftAnimView$GiftManagerCallback() {
                            public final void onDismiss() {
                                exitSlot2(slot2Holder.animLayout);
                            }
                        });
                        slot2Holder.animView.setScheduleAdd(data, slot2Holder);
                        return;
                    }
                    if (!TextUtils.isEmpty(data.bombUrl)) {
                        slot2Holder.animView.showGift(data, slot2Holder);
                    }
                }
            });
        } else {
            slot2Holder.animView.setVisibility(View.GONE);
            slot2Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        // The end listener clears slot2ComboRunning, which unblocks exitSlot2 and the next queued
        // repeat.
        comboView.startAnimation(slot2ComboAnim);
        slot2ComboAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                slot2ComboRunning = false;
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Slot 3 version of runSlot1Enter. The enter view here is the slot layout, the highlight view
     * is the avatar and the combo view is the count text.
     */
    private void runSlot3Enter(final View enterView,
            final View highlightView,
            final View comboView,
            final Animation enterAnim,
            final LiveGiftShowData data) {
        enterView.startAnimation(enterAnim);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Every gift except the local user's combo-1 gift starts the exit now. The exit's
                // start offset delays the slide-out itself.
                if ((data == null)
                        || (data.fromUserId != Variables.user_id)
                        || (data.combo != 1)) {
                    exitSlot3(enterView);
                }
                highlightView.setVisibility(View.VISIBLE);
                if (data.giftPrice >= comboThreshold) {
                    highlightView.startAnimation(slot3HighlightAnim);
                } else {
                    highlightView.setAnimation(null);
                }
                playSlot3Combo(comboView, data);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Slot 3 version of playSlot1Combo. It stops the local user's slots 1 and 2 before playing
     * slot 3's overlay and count animation.
     */
    private void playSlot3Combo(View comboView, final LiveGiftShowData data) {
        slot3Holder.animView.isStopped = false;
        if ((slot1Active) && (slot1UserId == Variables.user_id)) {
            slot1Holder.animView.isStopped = true;
            if (slot1Holder.animView.getVisibility() == View.VISIBLE) {
                slot1Holder.animView.setVisibility(View.GONE);
                exitSlot1(slot1Holder.animLayout);
            }
            slot1Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        if ((slot2Active) && (slot2UserId == Variables.user_id)) {
            slot2Holder.animView.isStopped = true;
            if (slot2Holder.animView.getVisibility() == View.VISIBLE) {
                slot2Holder.animView.setVisibility(View.GONE);
                exitSlot2(slot2Holder.animLayout);
            }
            slot2Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        if (data != null) {
            slot3Holder.containerLayout.setBackgroundResource(0);
            // Posted so slot 3's container has been laid out before its width is copied to the
            // overlay.
            slot3Holder.containerLayout.post(new Runnable() {
                public final void run() {
                    slot3Holder.animView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slot3Holder.animView.getLayoutParams();
                    layoutParams.width = slot3Holder.containerLayout.getWidth();
                    slot3Holder.animView.setWidth(layoutParams.width);
                    if (data.fromUserId == Variables.user_id && data.combo == 1) {
                        slot3Holder.animView.setCallDismiss(new LiveGiftAnimView$GiftManagerCallback() {
                            public final void onDismiss() {
                                exitSlot3(slot3Holder.animLayout);
                            }
                        });
                        slot3Holder.animView.setScheduleAdd(data, slot3Holder);
                        return;
                    }
                    if (!TextUtils.isEmpty(data.bombUrl)) {
                        slot3Holder.animView.showGift(data, slot3Holder);
                    }
                }
            });
        } else {
            slot3Holder.animView.setVisibility(View.GONE);
            slot3Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        // Clearing slot3ComboRunning when this ends lets refreshSlots either replay the next
        // repeat or start the exit.
        comboView.startAnimation(slot3ComboAnim);
        slot3ComboAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                slot3ComboRunning = false;
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Replays the head of a slot's repeat queue. It forwards the item to dispatchToAnim, shows its
     * count, removes it and plays the count animation. The queue must be non-empty, because get(0)
     * throws on an empty LinkedList, which is why refreshSlots checks hasQueued first. A slot
     * number outside 1 to 3 does nothing.
     */
    private void showQueuedGift(final LiveGiftShowViewHolder holder, int slot, boolean fromQueue) {
        // Detaches any animation on the layout, including an exit waiting out its offset. A
        // detached animation never reaches its end listener, so the slot stays active for the
        // repeat.
        holder.animLayout.setAnimation(null);
        LiveGiftShowData item;
        if (slot == 1) {
            // A busy count animation leaves the item queued. A later refreshSlots call picks it
            // up.
            if (slot1ComboRunning) return; // comboRunning guard
            item = slot1Queue.get(0);
            dispatchToAnim(item);
            // Set before the count animation starts, so exitSlot1 is refused until that
            // animation's end listener clears the flag.
            slot1ComboRunning = true;
            holder.giftNameText.setText(item.combo + "");
            // Removes the first element equal to the item just read from the head.
            slot1Queue.remove(item);
            playSlot1Combo(holder.giftNameText, item);
        } else if (slot == 2) {
            // Same guard for slot 2. Each count animation consumes exactly one queued repeat.
            if (slot2ComboRunning) return;
            item = slot2Queue.get(0);
            dispatchToAnim(item);
            slot2ComboRunning = true;
            holder.giftNameText.setText(item.combo + "");
            slot2Queue.remove(item);
            playSlot2Combo(holder.giftNameText, item);
        } else {
            if (slot == 3) {
                if (slot3ComboRunning) return;
                item = slot3Queue.get(0);
                // The item is forwarded for full-screen playback before its count is shown.
                // dispatchToAnim ignores items it has already marked.
                dispatchToAnim(item);
                slot3ComboRunning = true;
                holder.giftNameText.setText(item.combo + "");
                slot3Queue.remove(item);
                playSlot3Combo(holder.giftNameText, item);
            }
        }
    }

    /**
     * Fills a slot's views from the gift. The count goes into giftNameText with a leading icon,
     * the gift name into comboText, and the sender's name and head image into their views. The
     * icon needs bounds because setCompoundDrawables draws a drawable only with the bounds already
     * set on it.
     */
    private void bindGiftView(LiveGiftShowViewHolder holder, LiveGiftShowData data) {
        Drawable giftMsgIcon = this.mContext.getResources().getDrawable(R.drawable.live_room_gift_msg_x);
        if (giftMsgIcon != null) {
            giftMsgIcon.setBounds(0, 0, giftMsgIcon.getMinimumWidth(),
                    giftMsgIcon.getMinimumHeight());
        }
        holder.senderNameText.setText(data.user_name);
        holder.avatarImage.loadImage(data.giftPicUrl);
        // The head image view is optional in a holder. When it exists, it is hidden for an empty
        // fromUserHeadUrl, so a previous sender's head does not stay visible.
        if (holder.toAvatarImage != null) {
            if (!TextUtils.isEmpty(data.fromUserHeadUrl)) {
                holder.toAvatarImage.setVisibility(View.VISIBLE);
                holder.toAvatarImage.loadImage(data.fromUserHeadUrl);
            } else {
                holder.toAvatarImage.setVisibility(View.GONE);
            }
        }
        holder.giftNameText.setCompoundDrawables(giftMsgIcon, null, null, null);
        holder.giftNameText.setText(data.combo + "");
        holder.comboText.setText(data.giftName + " ");
    }

    /**
     * Returns false only when the gift id has a rule of 1, the sender is not the local user and
     * the room's playerId is not the local user. Every other case returns true, including no rules
     * or a different rule value. Example: with rules {5→1}, gift 5 from another user in a room not
     * played by the local user gives false, while the same gift sent by the local user gives true.
     */
    private boolean canShowGift(LiveGiftShowData data) {
        boolean canShow;
        if ((this.giftRules != null) && (this.giftRules.size() > 0) &&
                (this.giftRules.get(data.giftId) != null) && (this.giftRules.get(data.giftId).intValue() == 1) &&
                (data.fromUserId != Variables.user_id) && (this.roomInfo.playerId != Variables.user_id)) {
            canShow = false;
        } else {
            canShow = true;
        }
        return canShow;
    }

    /**
     * Builds one GiftAnimItem and appends it to animItemQueue, giftCount times when giftCount is
     * above 1 and once otherwise, so a count of 0 still queues one. When
     * Variables.isSecondaryAccessAllowed() is true, actionThreeUrl is used if it has a
     * "newAndroid" url, otherwise playUrl. When it is false, only giftActUrl is used. With no
     * usable URL, nothing is queued.
     */
    private void enqueueAnimItems(LiveGiftShowData data) {
        if (data != null) {
            GiftAnimItem item = new GiftAnimItem();
            if (Variables.isSecondaryAccessAllowed()) {
                if (!TextUtils.isEmpty(data.actionThreeUrl) && hasNewAndroidUrl(data.actionThreeUrl)) {
                    item.actUrl = data.actionThreeUrl;
                    item.loopEnabled = data.hasBackground;
                    item.fileType = data.align;
                    item.duration = data.alignRatio;
                    item.weight = data.weight;
                    item.name = data.giftName;
                    item.resourceUrl = data.bgUrl;
                    // Marks actUrl as a JSON list that playNextAnimItem expands into separate APNG
                    // items, instead of posting it as one item.
                    item.isCancelled = true;
                    if (data.giftCount > 1) {
                        // Every iteration adds the same object reference, so a field that
                        // playNextAnimItem changes on one entry changes on all of them.
                        for (int i = 0; i < data.giftCount; i++) {
                            this.animItemQueue.add(item);
                        }
                    } else {
                        this.animItemQueue.add(item);
                    }
                } else if (!TextUtils.isEmpty(data.playUrl)) {
                    item.actUrl = data.playUrl;
                    item.loopEnabled = data.hasBackground;
                    item.fileType = data.align;
                    item.duration = data.alignRatio;
                    item.weight = data.weight;
                    item.name = data.giftName;
                    item.resourceUrl = data.bgUrl;
                    if (data.giftCount > 1) {
                        for (int i = 0; i < data.giftCount; i++) {
                            this.animItemQueue.add(item);
                        }
                    } else {
                        this.animItemQueue.add(item);
                    }
                }
            } else if (!TextUtils.isEmpty(data.giftActUrl)) {
                item.actUrl = data.giftActUrl;
                item.loopEnabled = data.hasBackground;
                item.name = data.giftName;
                if (data.giftCount > 1) {
                    for (int i = 0; i < data.giftCount; i++) {
                        this.animItemQueue.add(item);
                    }
                } else {
                    this.animItemQueue.add(item);
                }
            }
        }
    }

    /**
     * Slot numbers other than 1 and 2 read slot 3's queue.
     */
    private boolean hasQueued(int slot) {
        boolean queueSize;
        if (slot == 1) {
            queueSize = slot1Queue.size() > 0;
        } else if (slot == 2) {
            queueSize = slot2Queue.size() > 0;
        } else {
            queueSize = slot3Queue.size() > 0;
        }
        return queueSize;
    }

    /**
     * Stops, hides, sends out and makes transparent slots 2 and 3 when the local user owns them.
     * This is the same step playSlot1Combo performs inline.
     */
    private void dismissOwnSlots23() {
        if ((slot2Active) && (slot2UserId == Variables.user_id)) {
            slot2Holder.animView.isStopped = true;
            if (slot2Holder.animView.getVisibility() == View.VISIBLE) {
                slot2Holder.animView.setVisibility(View.GONE);
                exitSlot2(slot2Holder.animLayout);
            }
            slot2Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        if ((slot3Active) && (slot3UserId == Variables.user_id)) {
            slot3Holder.animView.isStopped = true;
            if (slot3Holder.animView.getVisibility() == View.VISIBLE) {
                slot3Holder.animView.setVisibility(View.GONE);
                exitSlot3(slot3Holder.animLayout);
            }
            slot3Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
    }

    /**
     * Same step for slots 1 and 3, matching the check inside playSlot2Combo.
     */
    private void dismissOwnSlots13() {
        if ((this.slot1Active) && (this.slot1UserId == Variables.user_id)) {
            this.slot1Holder.animView.isStopped = true;
            if (this.slot1Holder.animView.getVisibility() == View.VISIBLE) {
                this.slot1Holder.animView.setVisibility(View.GONE);
                exitSlot1(this.slot1Holder.animLayout);
            }
            this.slot1Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        if ((this.slot3Active) && (this.slot3UserId == Variables.user_id)) {
            this.slot3Holder.animView.isStopped = true;
            if (this.slot3Holder.animView.getVisibility() == View.VISIBLE) {
                this.slot3Holder.animView.setVisibility(View.GONE);
                exitSlot3(this.slot3Holder.animLayout);
            }
            this.slot3Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
    }

    /**
     * Same step for slots 1 and 2, matching the check inside playSlot3Combo.
     */
    private void dismissOwnSlots12() {
        if ((this.slot1Active) && (this.slot1UserId == Variables.user_id)) {
            this.slot1Holder.animView.isStopped = true;
            if (this.slot1Holder.animView.getVisibility() == View.VISIBLE) {
                this.slot1Holder.animView.setVisibility(View.GONE);
                exitSlot1(this.slot1Holder.animLayout);
            }
            this.slot1Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
        if ((this.slot2Active) && (this.slot2UserId == Variables.user_id)) {
            this.slot2Holder.animView.isStopped = true;
            if (this.slot2Holder.animView.getVisibility() == View.VISIBLE) {
                this.slot2Holder.animView.setVisibility(View.GONE);
                exitSlot2(this.slot2Holder.animLayout);
            }
            this.slot2Holder.containerLayout.setBackgroundResource(R.drawable.transparent);
        }
    }

    /**
     * Returns a badge only for the exact gift counts listed. Any other count, such as 7, returns
     * null. Bounds are set so the badge can go straight to setCompoundDrawables.
     */
    private Drawable comboBadgeDrawable(LiveGiftShowData data) {
        Drawable badge = null;
        if (data.giftCount == 6) {
            badge = this.mContext.getResources().getDrawable(R.drawable.live_gift_combo_badge_6);
        } else if (data.giftCount == 66) {
            badge = this.mContext.getResources().getDrawable(R.drawable.live_gift_combo_badge_66);
        } else if (data.giftCount == 233) {
            badge = this.mContext.getResources().getDrawable(R.drawable.live_gift_combo_badge_233);
        } else if (data.giftCount == 520) {
            badge = this.mContext.getResources().getDrawable(R.drawable.live_gift_combo_badge_520);
        } else if (data.giftCount == 666) {
            badge = this.mContext.getResources().getDrawable(R.drawable.live_gift_combo_badge_666);
        } else if (data.giftCount == 888) {
            badge = this.mContext.getResources().getDrawable(R.drawable.live_gift_combo_badge_888);
        } else if (data.giftCount == 1314) {
            badge = this.mContext.getResources().getDrawable(R.drawable.live_gift_combo_badge_1314);
        }
        if (badge != null) {
            badge.setBounds(0, 0, badge.getMinimumWidth(),
                    badge.getMinimumHeight());
        }
        return badge;
    }

    /**
     * Reloads every slot animation exactly as the constructor does. The fresh instances carry no
     * listeners and the default start offset until showGiftInSlot and the enter and exit methods
     * set them again.
     */
    private void initAnimations() {
        this.slot1EnterAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_enter);
        this.slot1ExitAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_exit);
        this.slot1ComboAnim = new AnimationSet(true);
        this.slot2EnterAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_enter);
        this.slot2ExitAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_exit);
        this.slot2ComboAnim = new AnimationSet(true);
        this.slot3EnterAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_enter);
        this.slot3ExitAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_exit);
        this.slot3ComboAnim = new AnimationSet(true);
        this.slot1HighlightAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_highlight);
        this.slot2HighlightAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_highlight);
        this.slot3HighlightAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_highlight);
        this.slot1ComboAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_alpha_scale);
        this.slot2ComboAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_alpha_scale);
        this.slot3ComboAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.live_gift_slot_alpha_scale);
        this.slot1EnterAnim.setFillAfter(true);
        this.slot1ExitAnim.setFillAfter(true);
        this.slot1ComboAnim.setFillAfter(true);
        this.slot2EnterAnim.setFillAfter(true);
        this.slot2ExitAnim.setFillAfter(true);
        this.slot2ComboAnim.setFillAfter(true);
        this.slot3EnterAnim.setFillAfter(true);
        this.slot3ExitAnim.setFillAfter(true);
        this.slot3ComboAnim.setFillAfter(true);
    }

    /**
     * Claims a slot for a new gift. It marks the slot active, records sender and gift id so
     * matchesSlot routes repeats here, sets the exit delay, starts the enter animation and binds
     * the views. Any slot value other than 1 or 2 fills slot 3.
     */
    private void showGiftInSlot(LiveGiftShowData data, int slot) {
        if (slot == 1) {
            slot1Active = true;
            slot1Data = data;
            slot1UserId = data.fromUserId;
            slot1GiftId = data.giftId;

            // The exit waits showSecond seconds before it starts: a showSecond of 5 gives an
            // offset of 5000 ms.
            if (data.showSecond != 0) {
                slot1ExitAnim.setStartOffset(data.showSecond * 1000); // showSecond is in seconds
            } else {
                slot1ExitAnim.setStartOffset(3000); // default 3 seconds
            }
            runSlot1Enter(slot1Holder.animLayout, slot1Holder.avatarImage, slot1Holder.giftNameText, slot1EnterAnim, data);
            // Shown after the enter animation is attached. This undoes the INVISIBLE left by the
            // previous occupant's exit, so the enter animation is visible from its first frame.
            slot1Holder.animLayout.setVisibility(View.VISIBLE);
            bindGiftView(slot1Holder, data);

        } else if (slot == 2) {
            slot2Active = true;
            slot2Data = data;
            slot2UserId = data.fromUserId;
            slot2GiftId = data.giftId;

            if (data.showSecond != 0) {
                // Same hold rule for slot 2: showSecond times 1000 ms, or 3000 ms when showSecond
                // is 0.
                slot2ExitAnim.setStartOffset(data.showSecond * 1000);
            } else {
                slot2ExitAnim.setStartOffset(3000);
            }
            runSlot2Enter(slot2Holder.animLayout, slot2Holder.avatarImage, slot2Holder.giftNameText, slot2EnterAnim, data);
            slot2Holder.animLayout.setVisibility(View.VISIBLE);
            bindGiftView(slot2Holder, data);

        } else {
            slot3Active = true;
            slot3Data = data;
            slot3UserId = data.fromUserId;
            slot3GiftId = data.giftId;

            if (data.showSecond != 0) {
                // Same hold rule for slot 3.
                slot3ExitAnim.setStartOffset(data.showSecond * 1000);
            } else {
                slot3ExitAnim.setStartOffset(3000);
            }
            runSlot3Enter(slot3Holder.animLayout, slot3Holder.avatarImage, slot3Holder.giftNameText, slot3EnterAnim, data);
            slot3Holder.animLayout.setVisibility(View.VISIBLE);
            bindGiftView(slot3Holder, data);
        }
    }

    /**
     * Forwards a gift to enqueueAnimItems at most once per data object, because isHidden is set
     * before queueing and checked first. Both display modes take the same path. A mode outside
     * them, a gift refused by canShowGift or a context that is not an Activity queues nothing.
     */
    private void dispatchToAnim(LiveGiftShowData data) {
        if (data == null) return;
        if (this.displayMode == MODE_MULTIPLE && canShowGift(data)) {
            if (mContext instanceof Activity) {
                if (!data.isHidden) {
                    data.isHidden = true;
                    enqueueAnimItems(data);
                }
            }
        } else if (this.displayMode == MODE_SINGLE && canShowGift(data)) {
            if (mContext instanceof Activity) {
                if (!data.isHidden) {
                    data.isHidden = true;
                    enqueueAnimItems(data);
                }
            }
        }
    }

    /**
     * Runs only the overlay setup from playSlot1Combo. It does not stop other slots or play the
     * count animation, and it is still posted so the container width is known.
     */
    private void playSlot1Gift(LiveGiftShowData data) {
        slot1Holder.containerLayout.setBackgroundResource(0);
        slot1Holder.containerLayout.post(new Runnable() {
            @Override
            public void run() {
                slot1Holder.animView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slot1Holder.animView.getLayoutParams();
                layoutParams.width = slot1Holder.containerLayout.getWidth();
                slot1Holder.animView.setWidth(layoutParams.width);
                if (data.fromUserId == Variables.user_id && data.combo == 1) {
                    slot1Holder.animView.setCallDismiss(new LiveGiftAnimView$GiftManagerCallback() {
                        @Override
                        public final void onDismiss() {
                            exitSlot1(slot1Holder.animLayout);
                        }
                    });
                    slot1Holder.animView.setScheduleAdd(data, slot1Holder);
                } else if (!TextUtils.isEmpty(data.bombUrl)) {
                    slot1Holder.animView.showGift(data, slot1Holder);
                }
            }
        });
    }

    /**
     * Overlay-only setup for slot 2, with the same first-gift and bombUrl choice.
     */
    private void playSlot2Gift(LiveGiftShowData data) {
        slot2Holder.containerLayout.setBackgroundResource(0);
        slot2Holder.containerLayout.post(new Runnable() {
            @Override
            public void run() {
                slot2Holder.animView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slot2Holder.animView.getLayoutParams();
                layoutParams.width = slot2Holder.containerLayout.getWidth();
                slot2Holder.animView.setWidth(layoutParams.width);
                if (data.fromUserId == Variables.user_id && data.combo == 1) {
                    slot2Holder.animView.setCallDismiss(new LiveGiftAnimView$GiftManagerCallback() {
                        @Override
                        public final void onDismiss() {
                            exitSlot2(slot2Holder.animLayout);
                        }
                    });
                    slot2Holder.animView.setScheduleAdd(data, slot2Holder);
                } else if (!TextUtils.isEmpty(data.bombUrl)) {
                    slot2Holder.animView.showGift(data, slot2Holder);
                }
            }
        });
    }

    /**
     * Overlay-only setup for slot 3, with the same first-gift and bombUrl choice.
     */
    private void playSlot3Gift(LiveGiftShowData data) {
        slot3Holder.containerLayout.setBackgroundResource(0);
        slot3Holder.containerLayout.post(new Runnable() {
            @Override
            public void run() {
                slot3Holder.animView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slot3Holder.animView.getLayoutParams();
                layoutParams.width = slot3Holder.containerLayout.getWidth();
                slot3Holder.animView.setWidth(layoutParams.width);
                if (data.fromUserId == Variables.user_id && data.combo == 1) {
                    slot3Holder.animView.setCallDismiss(new LiveGiftAnimView$GiftManagerCallback() {
                        @Override
                        public final void onDismiss() {
                            exitSlot3(slot3Holder.animLayout);
                        }
                    });
                    slot3Holder.animView.setScheduleAdd(data, slot3Holder);
                } else if (!TextUtils.isEmpty(data.bombUrl)) {
                    slot3Holder.animView.showGift(data, slot3Holder);
                }
            }
        });
    }

    /**
     * Starts slot 1's exit unless a count animation is running. In that case the call is dropped
     * and a later refreshSlots must try again. When the exit ends, every slot 1 field is reset, so
     * findFreeSlot and tryShowGift see a free slot and matchesSlot no longer routes repeats here.
     */
    public final void exitSlot1(View view) {
        if (slot1ComboRunning) return;
        view.startAnimation(slot1ExitAnim);
        slot1ExitAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                // Drops the fill-after end state so the next enter animation starts from the
                // layout position.
                view.clearAnimation();
                slot1Active = false;
                slot1Dismissed = false;
                slot1Data = null;
                slot1GiftId = 0;
                slot1UserId = 0;
                slot1Holder.avatarImage.loadImage("");
                slot1Holder.animView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Slot 2 exit, with the same ComboRunning guard and the same full reset when the animation
     * ends.
     */
    public final void exitSlot2(View view) {
        if (slot2ComboRunning) return;
        view.startAnimation(slot2ExitAnim);
        slot2ExitAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                view.clearAnimation();
                slot2Active = false;
                slot2Dismissed = false;
                slot2Data = null;
                slot2GiftId = 0;
                slot2UserId = 0;
                slot2Holder.avatarImage.loadImage("");
                slot2Holder.animView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Slot 3 exit, with the same ComboRunning guard and the same full reset when the animation
     * ends.
     */
    public final void exitSlot3(View view) {
        if (slot3ComboRunning) return;
        view.startAnimation(slot3ExitAnim);
        slot3ExitAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                view.clearAnimation();
                slot3Active = false;
                slot3Dismissed = false;
                slot3Data = null;
                slot3GiftId = 0;
                slot3UserId = 0;
                slot3Holder.avatarImage.loadImage("");
                slot3Holder.animView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Appends a repeat to the first slot, checked in order 1, 2 then 3, whose sender and gift it
     * matches. Data that matches no slot is not stored anywhere.
     */
    public final void enqueueForSlot(LiveGiftShowData data) {
        if (matchesSlot(data, 1)) {
            slot1Queue.add(data);
        } else if (matchesSlot(data, 2)) {
            slot2Queue.add(data);
        } else if (matchesSlot(data, 3)) {
            slot3Queue.add(data);
        }
    }

    /**
     * True when the data has the same gift id and sender as the slot's occupant and the slot is
     * not dismissed. A slot number outside 1 to 3 checks all three slots, and null data gives
     * false. Example: slot 2 holds gift 7 from user 42; gift 7 from 42 matches slot 2, but gift 8
     * from 42 does not.
     */
    public final boolean matchesSlot(LiveGiftShowData data, int slot) {
        boolean result = false;
        if (data != null) {
            if (slot == 1) {
                result = data.giftId == slot1GiftId && data.fromUserId == slot1UserId && !slot1Dismissed;
            } else if (slot == 2) {
                result = data.giftId == slot2GiftId && data.fromUserId == slot2UserId && !slot2Dismissed;
            } else if (slot == 3) {
                result = data.giftId == slot3GiftId && data.fromUserId == slot3UserId && !slot3Dismissed;
            } else {
                result = (data.giftId == slot1GiftId && data.fromUserId == slot1UserId && !slot1Dismissed)
                        || (data.giftId == slot2GiftId && data.fromUserId == slot2UserId && !slot2Dismissed)
                        || (data.giftId == slot3GiftId && data.fromUserId == slot3UserId && !slot3Dismissed);
            }
        }
        return result;
    }

    /**
     * Each call moves each slot forward by at most one step. A slot with queued repeats plays the
     * next one. A slot with none is sent out once nothing else is happening on it.
     */
    public final void refreshSlots() {
        if (hasQueued(1)) {
            showQueuedGift(slot1Holder, 1, true);
        } else {
            // The exit starts only when the layout has no attached animation, the slot is active
            // and its overlay reports idle. A layout still carrying an animation is left alone, so
            // an exit is never started on top of it.
            if ((slot1Holder.animLayout.getAnimation() == null) && (slot1Active) && (slot1Holder.animView.isIdle())) {
                exitSlot1(slot1Holder.animLayout);
            }
        }
        if (hasQueued(2)) {
            showQueuedGift(slot2Holder, 2, true);
        } else {
            if ((slot2Holder.animLayout.getAnimation() == null) && (slot2Active) && (slot2Holder.animView.isIdle())) {
                exitSlot2(slot2Holder.animLayout);
            }
        }
        if (hasQueued(3)) {
            showQueuedGift(slot3Holder, 3, true);
        } else {
            if ((slot3Holder.animLayout.getAnimation() == null) && (slot3Active) && (slot3Holder.animView.isIdle())) {
                exitSlot3(slot3Holder.animLayout);
            }
        }
    }

    /**
     * Expands an item whose actUrl is a JSON object with a "newAndroid" array into one
     * GiftAnimItem per element. Each new item copies the display fields from the source and takes
     * its own url and count, and the first element is marked high priority. A single element is
     * posted alone, several as a batch. Example: elements with counts "3" and "" give maxPlays 3
     * and 0.
     */
    public final void playGiftAnimItem(GiftAnimItem item) {
        if (item != null && !TextUtils.isEmpty(item.actUrl)) {
            JsonObject jsonObject = (JsonObject) JsonParser.parseString(item.actUrl);
            if (jsonObject != null) {
                JsonArray jsonArray = jsonObject.getJsonArray("newAndroid");
                if (jsonArray != null && jsonArray.size() > 0) {
                    GiftAnimItem[] items = new GiftAnimItem[jsonArray.size()];
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject arrayItem = (JsonObject) jsonArray.get(i);
                        if (arrayItem != null) {
                            String url = arrayItem.getString("url");
                            String countStr = arrayItem.getString("count");
                            // An empty count becomes 0. A non-numeric count throws
                            // NumberFormatException out of this method.
                            int count = TextUtils.isEmpty(countStr) ? 0 : Integer.parseInt(countStr);
                            items[i] = new GiftAnimItem();
                            items[i].sampleSize = 1;
                            items[i].actUrl = url;
                            items[i].maxPlays = count;
                            items[i].loopEnabled = item.loopEnabled;
                            items[i].fileType = item.fileType;
                            items[i].duration = item.duration;
                            items[i].weight = item.weight;
                            items[i].name = item.name;
                            items[i].resourceUrl = item.resourceUrl;
                            items[i].isCancelled = true;
                            if (i == 0) {
                                items[i].isHighPriority = true;
                            }
                        }
                    }
                    if (items.length == 1) {
                        giftAnim.postApngItem(items[0]);
                    } else if (items.length > 1) {
                        giftAnim.postApngBatch(items);
                    }
                }
            }
        }
    }

    /**
     * Sorts the pending queue, removes the head and posts that one item. An empty queue does
     * nothing. With secondary access, an item without isCancelled is posted as one high-priority
     * APNG, while an isCancelled item is expanded from its JSON the same way playGiftAnimItem does
     * it. Without secondary access, the item goes to postNormalItem.
     */
    public final void playNextAnimItem() {
        if (animItemQueue.size() > 0) {
            // Sorting on every call lets items added later move ahead of older ones, in whatever
            // order GiftAnimItemComparator defines.
            Collections.sort(animItemQueue, this.itemComparator);
            GiftAnimItem itemRemove = this.animItemQueue.remove(0);
            if (Variables.isSecondaryAccessAllowed()) {
                if (!itemRemove.isCancelled) {
                    // This flag is set on the shared object, so other queue entries added for the
                    // same gift see it too.
                    itemRemove.isHighPriority = true;
                    giftAnim.postApngItem(itemRemove);
                } else {
                    JsonObject jsonObject = (JsonObject) JsonParser.parseString(itemRemove.actUrl);
                    if (jsonObject != null) {
                        JsonArray jsonArray = jsonObject.getJsonArray("newAndroid");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            GiftAnimItem[] items = new GiftAnimItem[jsonArray.size()];
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject arrayItem = (JsonObject) jsonArray.get(i);
                                if (arrayItem != null) {
                                    String url = arrayItem.getString("url");
                                    String countStr = arrayItem.getString("count");
                                    // As in playGiftAnimItem, an empty count means 0 and a
                                    // non-numeric count throws.
                                    int count = TextUtils.isEmpty(countStr) ? 0 : Integer.parseInt(countStr);
                                    items[i] = new GiftAnimItem();
                                    items[i].sampleSize = 1;
                                    items[i].actUrl = url;
                                    items[i].maxPlays = count;
                                    items[i].loopEnabled = itemRemove.loopEnabled;
                                    items[i].fileType = itemRemove.fileType;
                                    items[i].duration = itemRemove.duration;
                                    items[i].weight = itemRemove.weight;
                                    items[i].name = itemRemove.name;
                                    items[i].resourceUrl = itemRemove.resourceUrl;
                                    items[i].isCancelled = true;
                                    if (i == 0) {
                                        items[i].isHighPriority = true;
                                    }
                                }
                            }
                            if (items.length == 1) {
                                giftAnim.postApngItem(items[0]);
                            } else if (items.length > 1) {
                                giftAnim.postApngBatch(items);
                            }
                        }
                    }
                }
            } else {
                giftAnim.postNormalItem(itemRemove);
            }
        }
    }

    /**
     * Any value other than 1 or 2 marks slot 3. The flag stays set until that slot's exit
     * animation ends.
     */
    public final void markSlotDismissed(int slot) {
        if (slot == 1) slot1Dismissed = true;
        else if (slot == 2) slot2Dismissed = true;
        else slot3Dismissed = true;
    }

    /**
     * MODE_SINGLE is 1 and MODE_MULTIPLE is 2. Any other value makes dispatchToAnim queue nothing.
     */
    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /**
     * A later rule for the same gift id replaces the earlier one.
     */
    public final void putGiftRule(long giftId, int rule) {
        this.giftRules.put(giftId, rule);
    }

    public final GiftAnim getGiftAnim() { return giftAnim; }

    /**
     * Cancels APNG playback in GiftAnim only. animItemQueue and the slot queues keep their
     * contents.
     */
    public final void stopGiftAnim() {
        if (this.giftAnim != null) {
            this.giftAnim.cancelApng();
        }
    }

    /**
     * Appends without the rule or isHidden checks that dispatchToAnim applies. The item waits for
     * playNextAnimItem like any other.
     */
    public final void addAnimItem(GiftAnimItem item) {
        this.animItemQueue.add(item);
    }

    /**
     * Places a gift in the requested slot only when that slot is free and no other slot already
     * shows the same sender and gift. This keeps one pairing from occupying two slots. Returns
     * false otherwise, including for slot numbers outside 1 to 3. Example: slot 1 holds gift 7
     * from user 42 and slot 2 is free; trying gift 7 from 42 in slot 2 returns false, and
     * enqueueForSlot would queue it for slot 1.
     */
    public final boolean tryShowGift(LiveGiftShowData data, int slot) {
        if (slot == 1 && !slot1Active && !matchesSlot(data, 2) && !matchesSlot(data, 3)) {
            showGiftInSlot(data, slot); return true;
        } else if (slot == 2 && !slot2Active && !matchesSlot(data, 1) && !matchesSlot(data, 3)) {
            showGiftInSlot(data, slot); return true;
        } else if (slot == 3 && !slot3Active && !matchesSlot(data, 1) && !matchesSlot(data, 2)) {
            showGiftInSlot(data, slot); return true;
        }
        return false;
    }

    /**
     * Queues a received gift for full-screen playback, skipping the display-mode and rule checks
     * that dispatchToAnim applies. isHidden still keeps it to one queueing per data object.
     * Lucky-bag gifts are marked but never queued.
     */
    public final void enqueueReceivedGift(LiveGiftShowData data) {
        if (mContext instanceof Activity && !data.isHidden) {
            data.isHidden = true;
            if (data.giftType != LiveGift.GIFT_TYPE_LUCKY_BAG) {
                enqueueAnimItems(data);
            }
        }
    }
}
