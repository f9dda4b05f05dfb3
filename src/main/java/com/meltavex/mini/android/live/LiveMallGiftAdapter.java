/*
 * Backs the gift grid in a live room: it keeps a list of LiveGift items and binds each one to a
 * recycled cell through a view holder, choosing the cell's footer from the gift's type (price,
 * free count, countdown, chest text or a fixed label). The constructor registers six broadcast
 * receivers on the given context to receive countdown, free-count, chest-text and animation
 * updates. Each receiver writes into the matching gift in the list and posts notifyDataSetChanged
 * to the application handler so the grid redraws. All receivers except the animation one
 * unregister themselves when they get a sentinel value. unregisterReceivers releases whichever
 * receivers are still held, so the owner must call it before the context goes away.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.giftanim.allGiftFileController.ApngAnimationUtil;
import com.meltavex.mini.android.live.giftanim.allGiftFileController.AutoRotateImageView;
import com.meltavex.mini.android.live.manager.LiveRoomGetFreeTreasureBoxHelp;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.IconImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.view.Gravity;

public class LiveMallGiftAdapter extends BaseAdapter {
    /**
     * Action for star countdown broadcasts. The intents carry "get_star_count", an int "downTime"
     * and "canGetStar".
     */
    public static String starTimeDownAction = "com.meltavex.android.live.update.star_time_down";
    /**
     * Action for lucky bag broadcasts. The intents carry a long "downTime" and "canBuyLuckyBag".
     */
    public static String luckyBagTimeDownAction = "com.meltavex.android.live.update.lucky_bag_time_down";

    /**
     * Backing list and never null. setGifts replaces its contents, while receivers and update
     * methods change the items inside it in place.
     */
    List<LiveGift> gifts = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Shared load options sized to the grid icon dimension and reused for the main image of every
     * cell.
     */
    private LoadOptions imageOptions;
    Context context;
    /**
     * Square layout params of the icon size, set on each gift image so recycled cells keep the
     * same icon size.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    BroadcastReceiver luckyBagReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "downTime" reads as -1. A missing "canBuyLuckyBag" defaults to true, which
            // keeps the lucky bag countdown hidden in getView.
            if (intent.getAction().equals(LiveMallGiftAdapter.luckyBagTimeDownAction)) {
                long longExtra = intent.getLongExtra("downTime", -1L);
                // The flag is stored before setLuckyBagDownTime posts its redraw, so the redraw
                // sees both the new flag and the new time.
                LiveMallGiftAdapter.this.canBuyLuckyBag = intent.getBooleanExtra("canBuyLuckyBag", true);
                LiveMallGiftAdapter.this.setLuckyBagDownTime(longExtra);
                // a down time of -2 stops further updates
                if (longExtra == -2L && context != null && LiveMallGiftAdapter.this.luckyBagReceiver != null) {
                    // The field is cleared after unregistering so unregisterReceivers skips it.
                    // Unregistering a receiver that is no longer registered throws
                    // IllegalArgumentException.
                    context.unregisterReceiver(LiveMallGiftAdapter.this.luckyBagReceiver);
                    LiveMallGiftAdapter.this.luckyBagReceiver = null;
                }
            }
        }
    };
    BroadcastReceiver starReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LiveMallGiftAdapter.starTimeDownAction)) {
                // A positive "get_star_count" is added to the type-4 gift's free count. Zero or a
                // missing value leaves that count alone.
                int intExtra = intent.getIntExtra("get_star_count", -1);
                int intExtra2 = intent.getIntExtra("downTime", -1);
                LiveMallGiftAdapter.this.canGetStar = intent.getBooleanExtra("canGetStar", false);
                intent.getIntExtra("nextCanGetStarTime", 0);
                // The countdown is written into the type-4 gift's remainingSeconds before any
                // count change, and both changes post their own redraw.
                LiveMallGiftAdapter.this.setStarCountdown(intExtra2);
                if (intExtra > 0) {
                    LiveMallGiftAdapter.this.updateGiftCount(0, 0, intExtra);
                } else if (intExtra2 == -2 && context != null && LiveMallGiftAdapter.this.starReceiver != null) {
                    context.unregisterReceiver(LiveMallGiftAdapter.this.starReceiver);
                    LiveMallGiftAdapter.this.starReceiver = null;
                }
            }
        }
    };
    BroadcastReceiver freeGiftReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "updateData" selects the operation. 1 sets the type-4 free count, 2 unregisters, 3
            // sets a ticket count by gift id, 4 adds stars, 5 sets the type-8 free count. Any
            // other value does nothing.
            if (intent.getAction().equals(LiveMallGiftAdapter.freeGiftCountAction)) {
                if (intent.getIntExtra("updateData", 0) == 1) {
                    int intExtra = intent.getIntExtra("freeGiftCount", 0);
                    LiveMallGiftAdapter.this.updateGiftCount(0, intExtra, 0);
                } else if (intent.getIntExtra("updateData", 0) == 2) {
                    if (context == null || LiveMallGiftAdapter.this.freeGiftReceiver == null) {
                        return;
                    }
                    context.unregisterReceiver(LiveMallGiftAdapter.this.freeGiftReceiver);
                    LiveMallGiftAdapter.this.freeGiftReceiver = null;
                } else if (intent.getIntExtra("updateData", 0) == 3) {
                    int intExtra2 = intent.getIntExtra("giftId", 0);
                    int intExtra3 = intent.getIntExtra("giftTicketNum", 0);
                    // updateGiftCount treats id 0 as the type-4 gift. So if "giftId" is missing,
                    // the type-4 free count is overwritten with the ticket number.
                    LiveMallGiftAdapter.this.updateGiftCount(intExtra2, intExtra3, 0);
                } else if (intent.getIntExtra("updateData", 0) == 4) {
                    int intExtra4 = intent.getIntExtra("getStarCount", 0);
                    // Zero is skipped because updateGiftCount(0, 0, 0) would set the type-4 count
                    // to 0 instead of adding nothing.
                    if (intExtra4 != 0) {
                        LiveMallGiftAdapter.this.updateGiftCount(0, 0, intExtra4);
                    }
                } else if (intent.getIntExtra("updateData", 0) == 5) {
                    int intExtra5 = intent.getIntExtra("freeGiftCount", 0);
                    // An id of -1 routes updateGiftCount into its branch for the type-8 gift.
                    LiveMallGiftAdapter.this.updateGiftCount(-1, intExtra5, 0);
                }
            }
        }
    };
    BroadcastReceiver treasureBoxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LiveRoomGetFreeTreasureBoxHelp.actionDownTime)) {
                int intExtra = intent.getIntExtra("downTime", -1);
                // The sentinel values -1 and -2 are stored as the chest countdown too. getView
                // hides the chest timer for any value that is not positive.
                LiveMallGiftAdapter.this.updateChestCountdown(intExtra);
                if (intExtra == -2 && context != null && LiveMallGiftAdapter.this.treasureBoxReceiver != null) {
                    context.unregisterReceiver(LiveMallGiftAdapter.this.treasureBoxReceiver);
                    LiveMallGiftAdapter.this.treasureBoxReceiver = null;
                }
            }
        }
    };
    BroadcastReceiver bottomTextReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LiveRoomGetFreeTreasureBoxHelp.actionBottomText)) {
                String stringExtra = intent.getStringExtra("bottomText");
                // Null or empty text is ignored by updateChestBottomText, which then posts no
                // redraw.
                LiveMallGiftAdapter.this.updateChestBottomText(stringExtra);
                if (!"destroy".equals(stringExtra) || context == null || LiveMallGiftAdapter.this.bottomTextReceiver == null) {
                    return;
                }
                context.unregisterReceiver(LiveMallGiftAdapter.this.bottomTextReceiver);
                LiveMallGiftAdapter.this.bottomTextReceiver = null;
            }
        }
    };
    private BroadcastReceiver apngReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ApngAnimationUtil.updateAction)) {
                // Each gift's action URL is replaced with its actionThreeUrl through the static
                // setter before the grid is redrawn.
                for (LiveGift liveGift : LiveMallGiftAdapter.this.gifts) {
                    LiveGift.setActionUrl(liveGift, liveGift.actionThreeUrl);
                }
                // The redraw is posted to the application handler, the same as every other update
                // path, instead of running inline.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LiveMallGiftAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    };
    /**
     * Read once when the class loads, from application resources. getDimension returns pixels as a
     * float, which is truncated here.
     */
    private static int giftImageSize = (int) RenrenApplication.getContext().getResources().getDimension(R.dimen.live_gift_grid_view_icon_width);
    private static final String TAG = "LiveMallGiftAdapter";
    public static String freeGiftCountAction = "com.meltavex.android.live.update.free.gift.count";
    private int listSpacing;
    /**
     * Seeded from settings in the constructor, then overwritten by every star broadcast (false if
     * the extra is missing). When true and the free star count is non-zero, the type-4 cell shows
     * the claim button instead of a countdown.
     */
    boolean canGetStar = false;
    /**
     * While true, the lucky bag countdown stays hidden. getView sets it to false the first time it
     * shows that countdown, and only a lucky bag broadcast sets it back to true.
     */
    boolean canBuyLuckyBag = true;

    /**
     * Holds the views of one cell, found once. It is stored as the tag of the cell's root view so
     * recycled cells skip findViewById.
     */
    public class LiveProductViewHolder {
        public TextView actionText;
        public FrameLayout animationContainer;
        public IconImageView badgeIcon;
        public AutoAttachRecyclingImageView giftImage;
        private View itemDivider;
        public RelativeLayout priceLayout;
        public TextView priceText;
        public TextView countdownText = null;
        public TextView freeButton = null;
        public TextView nameText = null;
        public View dividerRight = null;
        public View dividerBottom = null;
        public AutoRotateImageView rotateImage = null;
        public AutoAttachRecyclingImageView tagImage = null;
        public RoundedImageView labelImage = null;
        public TextView labelText = null;
        public LinearLayout labelLayout = null;

        public LiveProductViewHolder() {
        }
    }

    /**
     * The receivers registered here stay bound to this context until they unregister themselves or
     * unregisterReceivers is called.
     */
    public LiveMallGiftAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageOptions = new LoadOptions();
        this.imageOptions.setSize(giftImageSize, giftImageSize);
        this.itemLayoutParams = new LinearLayout.LayoutParams(giftImageSize, giftImageSize);
        context.registerReceiver(this.freeGiftReceiver, new IntentFilter(freeGiftCountAction));
        context.registerReceiver(this.starReceiver, new IntentFilter(starTimeDownAction));
        context.registerReceiver(this.luckyBagReceiver, new IntentFilter(luckyBagTimeDownAction));
        context.registerReceiver(this.treasureBoxReceiver, new IntentFilter(LiveRoomGetFreeTreasureBoxHelp.actionDownTime));
        context.registerReceiver(this.bottomTextReceiver, new IntentFilter(LiveRoomGetFreeTreasureBoxHelp.actionBottomText));
        context.registerReceiver(this.apngReceiver, new IntentFilter(ApngAnimationUtil.updateAction));
        // The initial star flag comes from settings so the first draw is correct before any star
        // broadcast arrives.
        this.canGetStar = SettingManager.getInstance().getCanGetStar();
        SettingManager.getInstance().getStarDownTime();
    }

    /**
     * The right divider is hidden at positions 3, 7, 11 and so on, the last of each group of four.
     * The bottom divider shows for the first 7 positions in landscape (orientation 2) and the
     * first 4 in portrait (orientation 1). For example, position 5 keeps its bottom divider in
     * landscape but not in portrait. In any other orientation the bottom divider keeps its current
     * state.
     */
    private void setDividerVisibility(int i, LiveProductViewHolder liveProductViewHolder) {
        if (i % 4 == 3) {
            liveProductViewHolder.dividerRight.setVisibility(View.INVISIBLE);
        } else {
            liveProductViewHolder.dividerRight.setVisibility(View.VISIBLE);
        }
        if (this.context.getResources().getConfiguration().orientation == 2) {
            if (i < 7) {
                liveProductViewHolder.dividerBottom.setVisibility(View.VISIBLE);
                return;
            } else {
                liveProductViewHolder.dividerBottom.setVisibility(View.INVISIBLE);
                return;
            }
        }
        if (this.context.getResources().getConfiguration().orientation == 1) {
            if (i < 4) {
                liveProductViewHolder.dividerBottom.setVisibility(View.VISIBLE);
            } else {
                liveProductViewHolder.dividerBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The claim button shows when the free star count is non-zero and either the countdown is 0 or
     * canGetStar is true. Otherwise a positive countdown shows as m:ss, and zero or negative
     * values hide both views. In landscape the button is always hidden at the end.
     */
    private void updateGiftCountdown(LiveProductViewHolder liveProductViewHolder, LiveGift liveGift) {
        int freeStarCount = SettingManager.getInstance().getFreeStarCount();
        if ((liveGift.remainingSeconds != 0 && !this.canGetStar) || freeStarCount == 0) {
            if (liveGift.remainingSeconds > 0) {
                liveProductViewHolder.countdownText.setVisibility(View.VISIBLE);
                liveProductViewHolder.freeButton.setVisibility(View.GONE);
                // Example: 125 seconds gives 2 and 5, shown as "2:05". 70 seconds gives "1:10"
                // because a seconds value of 10 or more needs no padding.
                int i = liveGift.remainingSeconds / 60;
                int i2 = liveGift.remainingSeconds % 60;
                // shown as m:ss
                StringBuilder sb = new StringBuilder();
                sb.append(i);
                sb.append(i2 <= 9 ? ":0" : ":");
                sb.append(i2);
                liveProductViewHolder.countdownText.setText(sb.toString());
            } else {
                liveProductViewHolder.freeButton.setVisibility(View.GONE);
                liveProductViewHolder.countdownText.setVisibility(View.GONE);
            }
        } else {
            liveProductViewHolder.freeButton.setVisibility(View.VISIBLE);
            liveProductViewHolder.countdownText.setVisibility(View.GONE);
            // The label is built from the current free star count read from settings, not from the
            // gift.
            liveProductViewHolder.freeButton.setText("免费领".concat(String.valueOf(freeStarCount)).concat("星尘"));
            liveProductViewHolder.freeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the button only broadcasts the refresh action. The new star state
                    // comes back later through the receivers.
                    Intent intent = new Intent(BaseLiveRoomFragment.refreshAction);
                    if (LiveMallGiftAdapter.this.context != null) {
                        LiveMallGiftAdapter.this.context.sendBroadcast(intent);
                    }
                }
            });
        }
        if (LiveVideoUtils.isPortrait(this.context)) {
            return;
        }
        liveProductViewHolder.freeButton.setVisibility(View.GONE);
    }

    /**
     * Only lucky bag gifts are handled. The countdown shows only when luckyBagValue is positive
     * and canBuyLuckyBag is false. Example: 600 seconds is shown as "10:00". Showing it sets
     * canBuyLuckyBag to false for every later bind.
     */
    private void updateLuckyBagCountdown(LiveProductViewHolder liveProductViewHolder, LiveGift liveGift) {
        if (liveGift.giftType != LiveGift.GIFT_TYPE_LUCKY_BAG) {
            return;
        }
        StringBuilder sb = new StringBuilder("执行 viewSetForLuckyBag");
        sb.append(liveGift.luckyBagValue);
        if (liveGift.luckyBagValue <= 0 || this.canBuyLuckyBag || liveGift.luckyBagValue <= 0) {
            liveProductViewHolder.countdownText.setVisibility(View.GONE);
            return;
        }
        this.canBuyLuckyBag = false;
        liveProductViewHolder.countdownText.setVisibility(View.VISIBLE);
        // Long division keeps the full range of the long down time from the broadcast.
        long j = liveGift.luckyBagValue / 60;
        long j2 = liveGift.luckyBagValue % 60;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(j);
        sb2.append(j2 <= 9 ? ":0" : ":");
        sb2.append(j2);
        liveProductViewHolder.countdownText.setText(sb2.toString());
    }

    private static void bindTreasureBoxCountdown(LiveProductViewHolder liveProductViewHolder, LiveGift liveGift) {
        // A positive countdown shows as m:ss. Zero and the sentinels -1 and -2 hide the timer and
        // the claim button.
        if (liveGift.remainingSeconds > 0) {
            liveProductViewHolder.countdownText.setVisibility(View.VISIBLE);
            liveProductViewHolder.freeButton.setVisibility(View.GONE);
            int i = liveGift.remainingSeconds / 60;
            int i2 = liveGift.remainingSeconds % 60;
            StringBuilder sb = new StringBuilder();
            sb.append(i);
            sb.append(i2 <= 9 ? ":0" : ":");
            sb.append(i2);
            liveProductViewHolder.countdownText.setText(sb.toString());
            return;
        }
        liveProductViewHolder.countdownText.setVisibility(View.GONE);
        liveProductViewHolder.freeButton.setVisibility(View.GONE);
    }

    /**
     * A null URL sets the default avatar resource directly. Any other string, empty included, is
     * loaded with that same resource as the placeholder and the failure image.
     */
    private static void loadGiftImage(RoundedImageView roundedImageView, String str) {
        if (str != null) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = R.drawable.vedio_show_default_heard;
            loadOptions.imageOnFail = R.drawable.vedio_show_default_heard;
            roundedImageView.loadImage(str, loadOptions, null);
            return;
        }
        roundedImageView.setImageResource(R.drawable.vedio_show_default_heard);
    }

    /**
     * Empty or null text returns before anything changes and without a redraw. Only the first
     * chest gift in the list gets the text, but the redraw is posted even when no chest gift
     * exists.
     */
    private void updateChestBottomText(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        for (LiveGift liveGift : this.gifts) {
            if (liveGift.giftType == LiveGift.GIFT_TYPE_CHEST) {
                liveGift.chestText = str;
                StringBuilder sb = new StringBuilder("更新礼物列表中宝箱礼物底部文字：");
                sb.append(str);
                break;
            }
        }
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                LiveMallGiftAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * No range check: sentinel values such as -1 and -2 are stored as they arrive. Only the first
     * chest gift is updated, and the redraw is posted in every case.
     */
    private void updateChestCountdown(int i) {
        for (LiveGift liveGift : this.gifts) {
            if (liveGift.giftType == LiveGift.GIFT_TYPE_CHEST) {
                liveGift.remainingSeconds = i;
                StringBuilder sb = new StringBuilder("更新礼物列表宝箱礼物时间倒计时：");
                sb.append(liveGift.remainingSeconds);
                break;
            }
        }
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                LiveMallGiftAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * The first argument picks the target. A positive value is a gift id, whose ticket count
     * becomes the second argument. 0 means the type-4 gift. A negative value means the type-8
     * gift. A redraw is posted only when a gift matched.
     */
    public final void updateGiftCount(int i, int i2, int i3) {
        boolean z;
        if (i <= 0) {
            if (i == 0) {
                Iterator<LiveGift> it3 = this.gifts.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        LiveGift next = it3.next();
                        if (next.type == LiveGift.GIFT_TYPE_4) {
                            // With a positive third argument the free count is increased,
                            // otherwise it is replaced. Example: a count of 3 becomes 5 after (0,
                            // 0, 2) and 7 after (0, 7, 0).
                            if (i3 <= 0) {
                                next.freeGiftCount = i2;
                            } else {
                                next.freeGiftCount += i3;
                            }
                            z = true;
                            break;
                        }
                    } else {
                        z = false;
                        break;
                    }
                }
            } else {
                // The type-8 gift's count is always replaced with the second argument; the third
                // argument is not used here.
                Iterator<LiveGift> it4 = this.gifts.iterator();
                while (true) {
                    if (it4.hasNext()) {
                        LiveGift next2 = it4.next();
                        if (next2.type == LiveGift.GIFT_TYPE_8) {
                            next2.freeGiftCount = i2;
                            z = true;
                            break;
                        }
                    } else {
                        z = false;
                        break;
                    }
                }
            }
            // No matching gift means no redraw, so an update for a gift that is not in the list is
            // dropped.
            if (z) {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        LiveMallGiftAdapter.this.notifyDataSetChanged();
                    }
                });
                return;
            }
            return;
        }
        boolean z2 = false;
        // Ids are compared with ==, and only the first gift with the id is updated.
        Iterator<LiveGift> it5 = this.gifts.iterator();
        while (true) {
            if (!it5.hasNext()) {
                break;
            }
            LiveGift next3 = it5.next();
            if (next3.giftId == i) {
                next3.giftTicketNum = i2;
                z2 = true;
                break;
            }
        }
        if (z2) {
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public final void run() {
                    LiveMallGiftAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * do not reach it. The LiveGift objects are shared, so receiver updates change the caller's
     * objects too. A null list empties the grid. notifyDataSetChanged runs directly here, unlike
     * the receiver paths, which post it.
     */
    public final void setGifts(List<LiveGift> list) {
        this.gifts.clear();
        if (list != null) {
            this.gifts.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Safe to call more than once, because each released receiver is set to null. Receivers that
     * already unregistered themselves are skipped. After this call the grid gets no more live
     * updates.
     */
    public final void unregisterReceivers() {
        if (this.context != null && this.starReceiver != null) {
            this.context.unregisterReceiver(this.starReceiver);
            this.starReceiver = null;
        }
        if (this.context != null && this.freeGiftReceiver != null) {
            this.context.unregisterReceiver(this.freeGiftReceiver);
            this.freeGiftReceiver = null;
        }
        if (this.context != null && this.luckyBagReceiver != null) {
            this.context.unregisterReceiver(this.luckyBagReceiver);
            this.luckyBagReceiver = null;
        }
        if (this.context != null && this.treasureBoxReceiver != null) {
            this.context.unregisterReceiver(this.treasureBoxReceiver);
            this.treasureBoxReceiver = null;
        }
        if (this.context != null && this.bottomTextReceiver != null) {
            this.context.unregisterReceiver(this.bottomTextReceiver);
            this.bottomTextReceiver = null;
        }
        if (this.context == null || this.apngReceiver == null) {
            return;
        }
        this.context.unregisterReceiver(this.apngReceiver);
        this.apngReceiver = null;
    }

    @Override
    public int getCount() {
        return this.gifts.size();
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range position throws IndexOutOfBoundsException. getGiftAt is the variant that
        // returns null past the end.
        return this.gifts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when setGifts changes the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        String string;
        SpannableString spannableString;
        LiveProductViewHolder liveProductViewHolder;
        LiveGift liveGift = (LiveGift) getItem(i);
        if (view == null) {
            liveProductViewHolder = new LiveProductViewHolder();
            // Inflated without a parent, so the layout_ attributes on the root of the cell are not
            // applied.
            view2 = this.inflater.inflate(R.layout.gift_grid_view_item, null);
            liveProductViewHolder.actionText = (TextView) view2.findViewById(R.id.item_action_textview);
            liveProductViewHolder.nameText = (TextView) view2.findViewById(R.id.item_name_textview);
            liveProductViewHolder.giftImage = (AutoAttachRecyclingImageView) view2.findViewById(R.id.item_image_view);
            liveProductViewHolder.badgeIcon = (IconImageView) view2.findViewById(R.id.item_tag_icon);
            liveProductViewHolder.freeButton = (TextView) view2.findViewById(R.id.item_free_btn);
            liveProductViewHolder.countdownText = (TextView) view2.findViewById(R.id.item_timer_text);
            liveProductViewHolder.dividerRight = view2.findViewById(R.id.divider_right);
            liveProductViewHolder.dividerBottom = view2.findViewById(R.id.divider_bottom);
            liveProductViewHolder.priceLayout = (RelativeLayout) view2.findViewById(R.id.item_price_layout);
            liveProductViewHolder.priceText = (TextView) view2.findViewById(R.id.item_price_text);
            liveProductViewHolder.animationContainer = (FrameLayout) view2.findViewById(R.id.item_animation_container);
            liveProductViewHolder.rotateImage = (AutoRotateImageView) view2.findViewById(R.id.item_rotate_image);
            liveProductViewHolder.tagImage = (AutoAttachRecyclingImageView) view2.findViewById(R.id.item_lable_image);
            liveProductViewHolder.labelImage = (RoundedImageView) view2.findViewById(R.id.avatar_label);
            liveProductViewHolder.labelText = (TextView) view2.findViewById(R.id.gift_label_textview);
            liveProductViewHolder.labelLayout = (LinearLayout) view2.findViewById(R.id.gift_label_layout);
            view2.setTag(liveProductViewHolder);
        } else {
            LiveProductViewHolder liveProductViewHolder2 = (LiveProductViewHolder) view.getTag();
            view2 = view;
            liveProductViewHolder = liveProductViewHolder2;
        }
        // A champion name shows the label row with the avatar. A null avatar URL falls back to the
        // default resource, the same as loadGiftImage.
        if (!TextUtils.isEmpty(liveGift.championName)) {
            liveProductViewHolder.labelLayout.setVisibility(View.VISIBLE);
            liveProductViewHolder.labelText.setText(liveGift.championName);
            RoundedImageView roundedImageView = liveProductViewHolder.labelImage;
            String str = liveGift.championHeadUrl;
            if (str != null) {
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.stubImage = R.drawable.vedio_show_default_heard;
                loadOptions.imageOnFail = R.drawable.vedio_show_default_heard;
                roundedImageView.loadImage(str, loadOptions, null);
            } else {
                roundedImageView.setImageResource(R.drawable.vedio_show_default_heard);
            }
        } else {
            liveProductViewHolder.labelLayout.setVisibility(View.GONE);
        }
        // The badge is chosen in order of precedence: an icon URL from the gift, then vip, type 7,
        // type 11, limitType 2, lover, then new. With none of these it is made INVISIBLE, so it
        // keeps its space in the layout.
        if (!TextUtils.isEmpty(liveGift.giftIcon)) {
            liveProductViewHolder.badgeIcon.setVisibility(View.VISIBLE);
            liveProductViewHolder.badgeIcon.loadImage(liveGift.giftIcon);
        } else {
            if (liveGift.vipGift == 1) {
                liveProductViewHolder.badgeIcon.setVisibility(View.VISIBLE);
                liveProductViewHolder.badgeIcon.setImageResource(R.drawable.gift_bag_icon_vip);
            } else if (liveGift.isGiftType7()) {
                liveProductViewHolder.badgeIcon.setVisibility(View.VISIBLE);
                liveProductViewHolder.badgeIcon.setImageResource(R.drawable.gift_bag_icon_nobility);
            } else if (liveGift.isGiftType11()) {
                liveProductViewHolder.badgeIcon.setVisibility(View.VISIBLE);
                liveProductViewHolder.badgeIcon.setImageResource(R.drawable.gift_bag_icon_super_nobility);
            } else if (liveGift.limitType == 2) {
                liveProductViewHolder.badgeIcon.setVisibility(View.VISIBLE);
                liveProductViewHolder.badgeIcon.setImageResource(R.drawable.gift_bag_icon_limit);
            } else if (liveGift.isPlayerLover == 1) {
                liveProductViewHolder.badgeIcon.setVisibility(View.VISIBLE);
                liveProductViewHolder.badgeIcon.setImageResource(R.drawable.gift_bag_icon_lover);
            } else if (liveGift.isNewGift == 1) {
                liveProductViewHolder.badgeIcon.setVisibility(View.VISIBLE);
                liveProductViewHolder.badgeIcon.setImageResource(R.drawable.gift_bag_gift_new);
            } else {
                liveProductViewHolder.badgeIcon.setVisibility(View.INVISIBLE);
            }
        }
        // Types 4 and 8 are tested on the type field. Every later branch tests giftType.
        if (liveGift.type == LiveGift.GIFT_TYPE_4 || liveGift.type == LiveGift.GIFT_TYPE_8) {
            liveProductViewHolder.priceLayout.setVisibility(View.GONE);
            liveProductViewHolder.actionText.setVisibility(View.VISIBLE);
            liveProductViewHolder.countdownText.setVisibility(View.GONE);
            liveProductViewHolder.freeButton.setVisibility(View.GONE);
            if (liveGift.type == LiveGift.GIFT_TYPE_4) {
                // Same decision as updateGiftCountdown, including hiding the claim button in
                // landscape.
                int freeStarCount = SettingManager.getInstance().getFreeStarCount();
                if ((liveGift.remainingSeconds != 0 && !this.canGetStar) || freeStarCount == 0) {
                    if (liveGift.remainingSeconds > 0) {
                        liveProductViewHolder.countdownText.setVisibility(View.VISIBLE);
                        liveProductViewHolder.freeButton.setVisibility(View.GONE);
                        int i2 = liveGift.remainingSeconds / 60;
                        int i3 = liveGift.remainingSeconds % 60;
                        StringBuilder sb = new StringBuilder();
                        sb.append(i2);
                        sb.append(i3 <= 9 ? ":0" : ":");
                        sb.append(i3);
                        liveProductViewHolder.countdownText.setText(sb.toString());
                    } else {
                        liveProductViewHolder.freeButton.setVisibility(View.GONE);
                        liveProductViewHolder.countdownText.setVisibility(View.GONE);
                    }
                } else {
                    liveProductViewHolder.freeButton.setVisibility(View.VISIBLE);
                    liveProductViewHolder.countdownText.setVisibility(View.GONE);
                    liveProductViewHolder.freeButton.setText("免费领".concat(String.valueOf(freeStarCount)).concat("星尘"));
                    liveProductViewHolder.freeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view3) {
                            Intent intent = new Intent(BaseLiveRoomFragment.refreshAction);
                            if (LiveMallGiftAdapter.this.context != null) {
                                LiveMallGiftAdapter.this.context.sendBroadcast(intent);
                            }
                        }
                    });
                }
                if (!LiveVideoUtils.isPortrait(this.context)) {
                    liveProductViewHolder.freeButton.setVisibility(View.GONE);
                }
            }
            // Clears the coin icon a recycled cell may still carry from the price branch.
            liveProductViewHolder.actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveProductViewHolder.actionText.getLayoutParams();
            // -2 is WRAP_CONTENT. It resets the fixed width the price branch may have set on this
            // view.
            layoutParams.width = -2;
            liveProductViewHolder.actionText.setLayoutParams(layoutParams);
            // The free count is formatted with the wan-unit string. The first two characters are
            // bold and the rest regular, and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The formatted string
            // must have at least two characters, or setSpan throws.
            string = this.context.getResources().getString(R.string.live_gift_list_price_wan_unit, Methods.formatCountWanDecimal(liveGift.freeGiftCount));
            spannableString = new SpannableString(string);
            spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.live_room_gift_price_text_bold), 0, 2, 33);
            spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.live_room_gift_price_text), 2, string.length(), 33);
            liveProductViewHolder.actionText.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else if (liveGift.giftType == LiveGift.GIFT_TYPE_CHEST) {
            // Same countdown rule as bindTreasureBoxCountdown.
            if (liveGift.remainingSeconds > 0) {
                liveProductViewHolder.countdownText.setVisibility(View.VISIBLE);
                liveProductViewHolder.freeButton.setVisibility(View.GONE);
                int i4 = liveGift.remainingSeconds / 60;
                int i5 = liveGift.remainingSeconds % 60;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(i4);
                sb2.append(i5 <= 9 ? ":0" : ":");
                sb2.append(i5);
                liveProductViewHolder.countdownText.setText(sb2.toString());
            } else {
                liveProductViewHolder.countdownText.setVisibility(View.GONE);
                liveProductViewHolder.freeButton.setVisibility(View.GONE);
            }
            liveProductViewHolder.priceLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) liveProductViewHolder.actionText.getLayoutParams();
            layoutParams2.width = -2;
            liveProductViewHolder.actionText.setLayoutParams(layoutParams2);
            liveProductViewHolder.actionText.setTextColor(Color.parseColor("#ffd600"));
            liveProductViewHolder.actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // When the chest text is missing or equals the default label, a hide-tip broadcast is
            // sent. This happens on every bind of such a cell, so scrolling can send it more than
            // once.
            if (!TextUtils.isEmpty(liveGift.chestText)) {
                liveProductViewHolder.actionText.setText(liveGift.chestText);
                if ("点击购买".equals(liveGift.chestText)) {
                    Intent intent = new Intent(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
                    if (this.context != null) {
                        this.context.sendBroadcast(intent);
                    }
                }
            } else {
                liveProductViewHolder.actionText.setText("点击购买");
                Intent intent2 = new Intent(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
                if (this.context != null) {
                    this.context.sendBroadcast(intent2);
                }
            }
            liveProductViewHolder.actionText.setVisibility(View.VISIBLE);
        } else if (liveGift.giftType == LiveGift.GIFT_TYPE_8_ALT) {
            liveProductViewHolder.priceLayout.setVisibility(View.GONE);
            liveProductViewHolder.actionText.setVisibility(View.VISIBLE);
            liveProductViewHolder.countdownText.setVisibility(View.GONE);
            liveProductViewHolder.freeButton.setVisibility(View.GONE);
            liveProductViewHolder.actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Only the label and visibility are set here. Width and text color keep whatever the
            // recycled view had.
            liveProductViewHolder.actionText.setText("点击购买");
        } else if (liveGift.giftType == LiveGift.GIFT_TYPE_9) {
            liveProductViewHolder.priceLayout.setVisibility(View.GONE);
            liveProductViewHolder.actionText.setVisibility(View.VISIBLE);
            liveProductViewHolder.countdownText.setVisibility(View.GONE);
            liveProductViewHolder.freeButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) liveProductViewHolder.actionText.getLayoutParams();
            layoutParams3.width = -2;
            liveProductViewHolder.actionText.setLayoutParams(layoutParams3);
            liveProductViewHolder.actionText.setTextColor(Color.parseColor("#ffd600"));
            liveProductViewHolder.actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Fixed label in the same yellow as the chest cell.
            liveProductViewHolder.actionText.setText("发红包");
        } else {
            // A positive ticket count shows the ticket price layout in place of the coin price.
            if (liveGift.giftTicketNum > 0) {
                liveProductViewHolder.priceLayout.setVisibility(View.VISIBLE);
                liveProductViewHolder.actionText.setVisibility(View.GONE);
                liveProductViewHolder.countdownText.setVisibility(View.GONE);
                liveProductViewHolder.freeButton.setVisibility(View.GONE);
                string = this.context.getResources().getString(R.string.live_gift_list_price_wan_unit, Methods.formatCountWanDecimal(liveGift.giftTicketNum));
                spannableString = new SpannableString(string);
                // Same two-part span as the free-count footer, but with the ticket styles.
                spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.live_room_gift_ticket_text_bold), 0, 2, 33);
                spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.live_room_gift_ticket_text), 2, string.length(), 33);
                liveProductViewHolder.priceText.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                liveProductViewHolder.priceLayout.setVisibility(View.GONE);
                liveProductViewHolder.actionText.setVisibility(View.VISIBLE);
                liveProductViewHolder.countdownText.setVisibility(View.GONE);
                liveProductViewHolder.freeButton.setVisibility(View.GONE);
                // The coin icon is placed after the text. The width is computed by hand so the
                // text and icon fit tightly.
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.black_room_icon_gbean);
                liveProductViewHolder.actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) liveProductViewHolder.actionText.getLayoutParams();
                Paint paint = new Paint();
                liveProductViewHolder.countdownText.setVisibility(View.GONE);
                liveProductViewHolder.freeButton.setVisibility(View.GONE);
                paint.setTextSize(liveProductViewHolder.actionText.getTextSize());
                liveProductViewHolder.actionText.setTextColor(this.context.getResources().getColor(R.color.black_room_gift_price_text_color));
                liveProductViewHolder.actionText.setGravity(Gravity.CENTER_VERTICAL);
                // width fits the price text plus the trailing coin icon
                layoutParams4.width = ((int) (paint.measureText("" + liveGift.price) + liveProductViewHolder.actionText.getCompoundDrawablePadding() + this.context.getResources().getDrawable(R.drawable.black_room_icon_gbean).getMinimumWidth())) + 10;
                liveProductViewHolder.actionText.setLayoutParams(layoutParams4);
                liveProductViewHolder.actionText.setText("" + liveGift.price);
                // Same logic as updateLuckyBagCountdown. Showing the timer sets canBuyLuckyBag to
                // false, which keeps later binds showing it until a broadcast sets the flag back
                // to true.
                if (liveGift.giftType == LiveGift.GIFT_TYPE_LUCKY_BAG) {
                    StringBuilder sb3 = new StringBuilder("执行 viewSetForLuckyBag");
                    sb3.append(liveGift.luckyBagValue);
                    if (liveGift.luckyBagValue <= 0 || this.canBuyLuckyBag || liveGift.luckyBagValue <= 0) {
                        liveProductViewHolder.countdownText.setVisibility(View.GONE);
                    } else {
                        this.canBuyLuckyBag = false;
                        liveProductViewHolder.countdownText.setVisibility(View.VISIBLE);
                        long j = liveGift.luckyBagValue / 60;
                        long j2 = liveGift.luckyBagValue % 60;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(j);
                        sb4.append(j2 <= 9 ? ":0" : ":");
                        sb4.append(j2);
                        liveProductViewHolder.countdownText.setText(sb4.toString());
                    }
                }
            }
        }
        liveProductViewHolder.nameText.setText(liveGift.giftName);
        if (this.itemLayoutParams != null) {
            liveProductViewHolder.giftImage.setLayoutParams(this.itemLayoutParams);
        }
        // Every cell uses the shared icon options, so gift images load at the grid icon size.
        liveProductViewHolder.giftImage.loadImage(liveGift.picUrl, this.imageOptions, null);
        // Same divider rules as setDividerVisibility.
        if (i % 4 == 3) {
            liveProductViewHolder.dividerRight.setVisibility(View.INVISIBLE);
        } else {
            liveProductViewHolder.dividerRight.setVisibility(View.VISIBLE);
        }
        if (this.context.getResources().getConfiguration().orientation == 2) {
            if (i < 7) {
                liveProductViewHolder.dividerBottom.setVisibility(View.VISIBLE);
            } else {
                liveProductViewHolder.dividerBottom.setVisibility(View.INVISIBLE);
            }
        } else if (this.context.getResources().getConfiguration().orientation == 1) {
            if (i < 4) {
                liveProductViewHolder.dividerBottom.setVisibility(View.VISIBLE);
            } else {
                liveProductViewHolder.dividerBottom.setVisibility(View.INVISIBLE);
            }
        }
        // The tag records the overlay state: -1 hidden, 1 a spinning launch image, 2 a static end
        // image. The overlay is hidden when actionType is 2 or refresh is 0.
        if (liveGift.actionType == 2 || liveGift.refresh == 0) {
            liveProductViewHolder.rotateImage.setTag(-1);
            liveProductViewHolder.animationContainer.setVisibility(View.GONE);
        } else {
            if (liveGift.actionType == 1) {
                liveProductViewHolder.rotateImage.getTag();
                liveProductViewHolder.rotateImage.setTag(1);
                liveProductViewHolder.rotateImage.setImageResource(R.drawable.live_gift_image_launch);
                liveProductViewHolder.rotateImage.setAutoRunning(true);
            } else {
                liveProductViewHolder.rotateImage.setTag(2);
                liveProductViewHolder.rotateImage.setImageResource(R.drawable.live_gift_image_end);
                liveProductViewHolder.rotateImage.setAutoRunning(false);
            }
            liveProductViewHolder.animationContainer.setVisibility(View.VISIBLE);
        }
        // An empty or null background URL hides the tag image, so a recycled cell does not keep an
        // old tag.
        if (!TextUtils.isEmpty(liveGift.backgroundPicUrl)) {
            liveProductViewHolder.tagImage.setVisibility(View.VISIBLE);
            liveProductViewHolder.tagImage.loadImage(liveGift.backgroundPicUrl);
        } else {
            liveProductViewHolder.tagImage.setVisibility(View.GONE);
        }
        return view2;
    }

    /**
     * Only the first lucky bag gift is updated. The redraw is posted even if the list has no lucky
     * bag gift.
     */
    public final void setLuckyBagDownTime(long j) {
        Iterator<LiveGift> it = this.gifts.iterator();
        while (true) {
            if (it.hasNext()) {
                LiveGift next = it.next();
                if (next.giftType == LiveGift.GIFT_TYPE_LUCKY_BAG) {
                    next.luckyBagValue = j;
                    break;
                }
            } else {
                break;
            }
        }
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public final void run() {
                LiveMallGiftAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only the first type-4 gift is updated, and the redraw is posted whether or not one was
     * found.
     */
    public final void setStarCountdown(int i) {
        Iterator<LiveGift> it = this.gifts.iterator();
        while (true) {
            if (it.hasNext()) {
                LiveGift next = it.next();
                if (next.type == LiveGift.GIFT_TYPE_4) {
                    next.remainingSeconds = i;
                    break;
                }
            } else {
                break;
            }
        }
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public final void run() {
                LiveMallGiftAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public final LiveGift getGiftAt(int i) {
        // Only the upper bound is checked. A negative index reaches List.get and throws.
        if (i < getCount()) {
            return this.gifts.get(i);
        }
        return null;
    }
}
