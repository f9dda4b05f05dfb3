/*
 * Runs a row of up to three recommended-user cards on a profile page, drawing from a list of
 * models. slotIndexes maps each slot to a model index, nextIndex is the first model not yet shown,
 * and remainingCount counts the slots still open. The skip, follow and profile-open listeners each
 * move a slot to the next model or release it. bindCard fills cards in the view holder, and each
 * slot swaps cards using getNextIndex and switchToNext. A receiver registered in the constructor
 * and removed when the activity is destroyed finishes slots whose card opened a profile.
 */
package com.meltavex.mini.android.profile.sub;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedNewRecommendUserBarViewHolder;
import com.meltavex.mini.android.profile.Profile2015Util;
import com.meltavex.mini.android.profile.ProfileRecommendFriendDataModel;
import com.meltavex.mini.android.profile.ProfileRecommendUserViewHolder;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Arrays;

public class ProfileRecommendFriendViewControl {
    /**
     * Name length limit; bindCard writes the same limit as the literal 8.
     */
    private static final int NAME_MAX_LENGTH = 8;
    /**
     * Intent action that updateReceiver is registered for in the constructor.
     */
    private static String updateUiAction = "update_ui_after_flow_in_profile";
    /**
     * Receives the empty message from ProfileRecommendFriendViewControl$1 once the last slot is
     * released; it is set through setHandler.
     */
    Handler handler;
    ArrayList<ProfileRecommendFriendDataModel> models = new ArrayList<>();
    /**
     * Model index shown in each slot, or -1 once that slot is released.
     */
    int[] slotIndexes;
    /**
     * Index of the next model to show. It starts at slotCount and only grows.
     */
    int nextIndex;
    private Activity mActivity;
    private int slotCount;
    /**
     * Number of open slots. The release that brings it to zero dismisses the row through the
     * handler callback.
     */
    int remainingCount;
    ProfileRecommendUserViewHolder viewHolder;
    /**
     * Slot whose card opened a profile, or -1. updateReceiver consumes it and resets it to -1.
     */
    int pendingSlot = -1;

    private BroadcastReceiver updateReceiver = new ProfileRecommendFriendViewControl$4(this);

    /**
     * Copies the caller's list, so a null list leaves models empty. Registers updateReceiver
     * immediately; unregisterUpdateReceiver undoes it when the activity is destroyed.
     */
    private ProfileRecommendFriendViewControl(ArrayList<ProfileRecommendFriendDataModel> arrayList, Activity activity) {
        if (arrayList != null) {
            this.models.clear();
            this.models.addAll(arrayList);
        }
        this.mActivity = activity;
        this.mActivity.registerReceiver(this.updateReceiver, new IntentFilter(updateUiAction));
        // Watches every activity of the application but acts only on this control's activity. On
        // that activity's destruction it unregisters the receiver and then itself, so neither
        // outlives the activity.
        this.mActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {
                if (a == mActivity) {
                    unregisterUpdateReceiver();
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    private View.OnClickListener createFollowClickListener(ProfileRecommendFriendDataModel model, int slot, TextView view) {
        return new ProfileRecommendFriendViewControl$5(this, model, view, slot);
    }

    private void bindCurrentCard(ProfileRecommendFriendDataModel model, int slot) {
        bindCard(model, slot, this.viewHolder.currentIndexes[slot]);
    }

    private void setViewHolder(ProfileRecommendUserViewHolder profileRecommendUserViewHolder) {
        this.viewHolder = profileRecommendUserViewHolder;
    }

    // Accessors used by the listener classes of this control.
    static void releaseSlotOf(ProfileRecommendFriendViewControl control, int slot) {
        control.slotIndexes[slot] = -1;
        control.remainingCount--;
        // Only the release that brings remainingCount to zero or below uses dismissRow with the
        // handler runnable; every other release closes its row quietly. With three slots, the
        // first two releases use dismissRowQuietly and the third sends the message.
        if (control.remainingCount <= 0) {
            control.viewHolder.dismissRow(slot, new ProfileRecommendFriendViewControl$1(control));
            return;
        }
        control.viewHolder.dismissRowQuietly(slot);
    }

    static void bindCardOf(ProfileRecommendFriendViewControl control, ProfileRecommendFriendDataModel model, int slot,
            int cardIndex) {
        control.bindCard(model, slot, cardIndex);
    }

    // Sets up at most three slots, each showing the model at the same index.
    private void initSlots() {
        if (this.models != null) {
            // Both caps are 3, so slotCount is min(size, 3). Five models give three slots and
            // nextIndex 3; two models give two slots and nextIndex 2.
            this.slotCount = Math.min(3, Math.min(this.models.size(), 3));
            this.remainingCount = this.slotCount;
            this.nextIndex = this.slotCount;
            this.slotIndexes = new int[this.slotCount];
            Arrays.fill(this.slotIndexes, -1);
            for (int i = 0; i < this.slotCount; i++) {
                this.slotIndexes[i] = i;
            }
        }
    }

    /**
     * Returns the same cap of 3 that initSlots and bindAllSlots write as literals.
     */
    private static int getMaxSlotCount() {
        return 3;
    }

    private void bindAllSlots() {
        // Does nothing until models, the view holder, slotIndexes and the card array all exist, so
        // initSlots and setViewHolder must run first.
        if (this.models != null && this.viewHolder != null && this.slotIndexes != null && this.viewHolder.itemHolders != null) {
            int i = 0;
            while (i < this.slotCount) {
                // Released slots (-1) are hidden. Live slots bind their model into the card
                // currently on screen.
                if (this.slotIndexes[i] >= 0) {
                    this.viewHolder.setRowVisible(i, true);
                    bindCard(this.models.get(this.slotIndexes[i]), i, this.viewHolder.currentIndexes[i]);
                } else {
                    this.viewHolder.setRowVisible(i, false);
                }
                i++;
            }
            // Rows from slotCount up to three are hidden as well; with two models, row 2 is hidden
            // here.
            for (int i2 = i; i2 < 3; i2++) {
                this.viewHolder.setRowVisible(i2, false);
            }
        }
    }

    private void releaseSlot(int slot) {
        this.slotIndexes[slot] = -1;
        this.remainingCount--;
        if (this.remainingCount <= 0) {
            this.viewHolder.dismissRow(slot, new ProfileRecommendFriendViewControl$1(this));
            return;
        }
        this.viewHolder.dismissRowQuietly(slot);
    }

    private View.OnClickListener createSkipClickListener(int slot) {
        return new ProfileRecommendFriendViewControl$2(this, slot);
    }

    private View.OnClickListener createProfileClickListener(long userId, String userName, int slot) {
        return new ProfileRecommendFriendViewControl$3(this, userId, userName, slot);
    }

    /**
     * Fills card itemHolders[slot][cardIndex] for the slot from the model. Skips when either the card or the
     * model is null. Every listener set here carries the slot.
     */
    private void bindCard(ProfileRecommendFriendDataModel model, int slot, int cardIndex) {
        NewsfeedNewRecommendUserBarViewHolder card = this.viewHolder.itemHolders[slot][cardIndex];
        if (card != null && model != null) {
            // The body listener records this slot as pendingSlot when it opens the profile.
            card.rootView.setOnClickListener(new ProfileRecommendFriendViewControl$3(this, model.userId, model.userName, slot));
            LoadOptions loadOptions = new LoadOptions();
            // The same color resource serves as placeholder and failure image. The avatar is reset
            // first so the card does not keep the previous model's picture while the new one
            // loads.
            loadOptions.stubImage = Methods.getResources2().getColor(2131099791);
            loadOptions.imageOnFail = Methods.getResources2().getColor(2131099791);
            card.avatarView.setImageResource(2131099791);
            card.avatarView.loadImage(model.userHeadUrl, loadOptions, null);
            RelationUtils.bindRelationStatus(card.actionView, model.relationStatus);
            card.actionView.setOnClickListener(new ProfileRecommendFriendViewControl$5(this, model, card.actionView, slot));
            card.descView.setText(model.authDescription);
            // The follower count goes through Profile2015Util.formatCount, and a fixed suffix is
            // appended.
            card.infoView.setText(Profile2015Util.formatCount(model.subCount) + "位粉丝");
            // Names longer than 8 characters are cut to their first 8 characters plus "...", so a
            // 10-character name shows 8 characters and the dots. Null, empty and short names are
            // set unchanged.
            if (TextUtils.isEmpty(model.userName) || model.userName.length() <= 8) {
                card.nameView.setText(model.userName);
            } else {
                card.nameView.setText(String.format("%s...", model.userName.substring(0, 8)));
            }
            // redHost takes precedence over starIcon. With neither flag set, the badge is hidden.
            if (model.redHost) {
                card.badgeView.setImageResource(2131231276);
                card.badgeView.setVisibility(View.VISIBLE);
            } else if (!model.starIcon) {
                card.badgeView.setVisibility(View.GONE);
            } else {
                card.badgeView.setImageResource(2131231261);
                card.badgeView.setVisibility(View.VISIBLE);
            }
            if (model.male) {
                card.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232946, 0);
            } else {
                card.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232945, 0);
            }
        }
    }

    private void unregisterUpdateReceiver() {
        // Sets updateReceiver to null after unregistering, so a second call does nothing.
        if (this.mActivity != null && this.updateReceiver != null) {
            this.mActivity.unregisterReceiver(this.updateReceiver);
            this.updateReceiver = null;
        }
    }

    private void setHandler(Handler handler2) {
        this.handler = handler2;
    }
}
