/*
 * Drives a newsfeed card that shows up to three recommended users, one per row, where each row
 * holds a ring of bar view holders that the view holder cycles to animate a replacement in.
 * initSlots must run before bindViews: it seeds the item's followCount and thresholds and maps
 * each visible row to a friendList position in slotIndexes, with nextIndex pointing at the first
 * friend not yet shown. Follow and ignore taps then either refill a row from nextIndex or pass it
 * to removeSlot. removeSlot slides the row out, and once no rows remain it closes recommendations
 * and deletes the whole card. The item's followCount and followThresholds are state shared by
 * every handler and decide whether a dismissed row gets refilled.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedNewRecommendUserBarViewHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedNewRecommendUserViewHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.model.NewsfeedFriendData;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsfeedNewRecommendUser extends NewsfeedEvent {
    private static final int MAX_DISPLAY_COUNT = 3;
    private static String TAG = "NewsfeedNewRecommendUser";
    /**
     * Number of rows in use, fixed by initSlots as the smallest of the row limit, the friend count
     * and 3; bindViews hides every row from this index up to 3.
     */
    private int visibleCount;
    NewsfeedNewRecommendUserViewHolder viewHolder;

    /**
     * Rows still showing a friend; removeSlot decrements it, and at zero or below it removes the
     * whole card.
     */
    int remainingCount;
    /**
     * Per-row position in friendList, or -1 once removeSlot has cleared the row; its length equals
     * visibleCount.
     */
    int[] slotIndexes;

    /**
     * Next friendList position to pull into a row on refill; it starts at visibleCount because the
     * first visibleCount friends are already on screen.
     */
    int nextIndex;
    /**
     * Java runs this initializer right after the super constructor returns, so getItem() here sees
     * whatever NewsfeedEvent stored during construction.
     */
    ArrayList<NewsfeedFriendData> friendList = getItem().getFriendList();

    public NewsfeedNewRecommendUser(NewsfeedItem newsfeedItem,MiniPublishFragment baseFragment) {
        super(newsfeedItem, baseFragment);
    }

    public final void setViewHolder(NewsfeedNewRecommendUserViewHolder holder) {
        this.viewHolder = holder;
    }

    /**
     * Binds nothing unless initSlots has already created slotIndexes and both the friend list and
     * the holder are set; rows are drawn into the bar the holder currently shows for each row.
     */
    public final void bindViews() {
        if (this.friendList != null && this.viewHolder != null && this.slotIndexes != null) {
            // The title opens the relationship discovery screen with a flag marking the newsfeed
            // as its source, after logging the tap.
            this.viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    OpLog.forKey("Am").withSubKey("Aa").submit();
                    Bundle args = new Bundle();
                    args.putBoolean("is_from_NewsfeedContentFragment", true);
                    TerminalIAcitvity.startFragment(VarComponent.getFallbackActivity(), DiscoverRelationshipFragment.class, args);
                }
            });
            if (this.viewHolder.barHolders != null) {
                int i = 0;
                // Example: visibleCount 2 with slotIndexes {0, -1} shows friend 0 in row 0, hides
                // row 1, and the loop below hides row 2.
                while (i < this.visibleCount) {
                    if (this.slotIndexes[i] >= 0) {
                        this.viewHolder.setRowVisible(i, true);
                        bindFriendView(this.friendList.get(this.slotIndexes[i]), i, this.viewHolder.currentIndices[i]);
                    } else {
                        this.viewHolder.setRowVisible(i, false);
                    }
                    i++;
                }
                // Hides any rows past visibleCount, so the hard-coded 3 must match the number of
                // rows the holder has.
                while (i < 3) {
                    this.viewHolder.setRowVisible(i, false);
                    i++;
                }
            }
        }
    }

    @Override // com.meltavex.mini.android.newsfeed.NewsfeedEvent
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.RECOMMEND_FRIENDS_NEW_UI;
    }

    @Override // com.meltavex.mini.android.newsfeed.NewsfeedEvent
    public final void handleResponse(Message msg, INetResponse response, long id) {
    }

    @Override // com.meltavex.mini.android.newsfeed.NewsfeedEvent
    public final SpannableStringBuilder buildContent() {
        return null;
    }

    /**
     * Runs once per item: a non-negative followCount means setup already happened, and returning
     * early keeps the counts already stored on the item.
     */
    public final void initSlots(int limit, int totalComponents) {
        if (getItem().followCount >= 0) {
            return;
        }
        getItem().followCount = totalComponents;
        if (getItem().followThresholds == null) {
            // Falls back to thresholds of 15 and 40 when the item carries none; getRowLimit and
            // the ignore handlers index into this array directly.
            getItem().followThresholds = new int[]{15, 40};
        }
        if (this.friendList != null) {
            // Example: with 5 friends and followCount 20, the row limit is 3, so 3 rows show; with
            // followCount 50 only 1 row shows.
            this.visibleCount = Math.min(getRowLimit(), Math.min(this.friendList.size(), 3));
            this.remainingCount = this.visibleCount;
            this.slotIndexes = new int[this.visibleCount];
            Arrays.fill(this.slotIndexes, -1);
            this.nextIndex = this.visibleCount;
            for (int i = 0; i < this.visibleCount; i++) {
                this.slotIndexes[i] = i;
            }
        }
    }

    /**
     * Gives 3 rows while followCount is at most the second threshold, otherwise 1; with the
     * defaults, 40 gives 3 and 41 gives 1.
     */
    private int getRowLimit() {
        return getItem().followCount <= getItem().followThresholds[1] ? 3 : 1;
    }

    private void bindFriendView(NewsfeedFriendData data, int rowIndex) {
        bindFriendView(data, rowIndex, this.viewHolder.currentIndices[rowIndex]);
    }

    /**
     * ringIndex chooses which bar in the row's ring is filled, so a refill can fill the incoming
     * bar from getNextIndex before cycleBars shows it; the method returns early when that bar or
     * the data is missing.
     */
    private void bindFriendView(final NewsfeedFriendData data, final int rowIndex, int ringIndex) {
        if (this.viewHolder.barHolders[rowIndex][ringIndex] == null || data == null) {
            return;
        }
        NewsfeedNewRecommendUserBarViewHolder bar = this.viewHolder.barHolders[rowIndex][ringIndex];
        final long userId = data.id;
        final String userName = data.name;
        bar.rootView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Taps are ignored while the holder is animating, and also when the id is 0.
                if (!NewsfeedNewRecommendUser.this.viewHolder.animating && userId != 0) {
                    ProfileFragment2016.startProfileWithName(VarComponent.getFallbackActivity(), userName, userId);
                }
            }
        });
        // The avatar is cleared to transparent before loading so a reused bar does not keep
        // showing the previous user's picture, and both the stub and the failure image stay
        // transparent.
        LoadOptions options = new LoadOptions();
        options.imageOnFail = Methods.getResources2().getColor(R.color.transparent);
        options.stubImage = Methods.getResources2().getColor(R.color.transparent);
        bar.avatarView.setImageResource(R.color.transparent);
        bar.avatarView.loadImage(data.headUrl, options, null);
        RelationUtils.updateRelationView(bar.actionView, data.relationStatus);
        bar.actionView.setOnClickListener(createFollowClickListener(data, rowIndex, bar.actionView));
        bar.descView.setText(data.info);
        bar.infoView.setText(data.mainUrl);
        // Names longer than 3 characters are cut, for example "Alexander" becomes "Ale..."; empty
        // names and names of 3 characters or fewer are shown unchanged.
        if (TextUtils.isEmpty(data.name) || data.name.length() <= 3) {
            bar.nameView.setText(data.name);
        } else {
            bar.nameView.setText(String.format("%s...", data.name.substring(0, 3)));
        }
        if (data.isOnline) {
            bar.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.newsfeed_new_recommand_online_icon, 0);
        } else {
            bar.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.newsfeed_new_recommand_offline_icon, 0);
        }
        // A location equal to this literal shows the anchor badge. Otherwise a signature of POP or
        // POP_STAR, in any letter case, shows the star badge. All other cases hide the badge.
        if ("主播".equals(data.location)) {
            bar.badgeView.setImageResource(R.drawable.newsfeed_new_recommand_anchor_icon);
            bar.badgeView.setVisibility(View.VISIBLE);
        } else if ("POP".equalsIgnoreCase(data.signature) || "POP_STAR".equalsIgnoreCase(data.signature)) {
            bar.badgeView.setImageResource(R.drawable.newsfeed_new_recommand_poststar_icon);
            bar.badgeView.setVisibility(View.VISIBLE);
        } else {
            bar.badgeView.setVisibility(View.GONE);
        }
        // The arrow dismisses the recommendation: the ignore request is sent, and the row is
        // updated at once without waiting for the response.
        bar.arrowView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (!NewsfeedNewRecommendUser.this.viewHolder.animating) {
                    OpLog.forKey("Am").withSubKey("Ab").submit();
                    ServiceProvider.ignoreRecommendFriend(false, String.valueOf(data.id), new INetResponse() {
                        @Override // com.meltavex.mini.net.INetResponse
                        public final void onResponse(INetRequest request, JsonValue response) {
                            // The response only matters on error, where the server's error_msg is
                            // toasted; a successful result has no further effect.
                            if (response instanceof JsonObject) {
                                JsonObject result = (JsonObject) response;
                                if (Methods.noError(request, result)) {
                                    if (result.getNum("result") == 1) {
                                        Boolean.valueOf(true);
                                        return;
                                    }
                                    return;
                                }
                                Methods.showToast(result.getString("error_msg"), false);
                            }
                        }
                    });
                    VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            // Below the first threshold, the row is refilled from nextIndex, or
                            // removed if the list is used up. Between the two thresholds,
                            // inclusive, the row is just removed. Above the second threshold,
                            // recommendations are also closed on the server. Example with the
                            // defaults: followCount 10 refills the row, 20 removes it, and 45
                            // closes and removes it.
                            if (NewsfeedNewRecommendUser.this.getItem().followCount >= NewsfeedNewRecommendUser.this.getItem().followThresholds[0]) {
                                if (NewsfeedNewRecommendUser.this.getItem().followCount <= NewsfeedNewRecommendUser.this.getItem().followThresholds[1] && NewsfeedNewRecommendUser.this.getItem().followCount >= NewsfeedNewRecommendUser.this.getItem().followThresholds[0]) {
                                    NewsfeedNewRecommendUser.this.removeSlot(rowIndex);
                                    return;
                                } else {
                                    ServiceProvider.closeRecommendFriends(null);
                                    NewsfeedNewRecommendUser.this.removeSlot(rowIndex);
                                    return;
                                }
                            } else if (NewsfeedNewRecommendUser.this.nextIndex < NewsfeedNewRecommendUser.this.friendList.size()) {
                                NewsfeedNewRecommendUser.this.slotIndexes[rowIndex] = NewsfeedNewRecommendUser.this.nextIndex;
                                NewsfeedNewRecommendUser.this.nextIndex++;
                                // The next bar in the ring is bound before cycleBars runs, so the
                                // animation reveals a bar that is already filled.
                                NewsfeedNewRecommendUser.this.bindFriendView(NewsfeedNewRecommendUser.this.friendList.get(NewsfeedNewRecommendUser.this.slotIndexes[rowIndex]), rowIndex, NewsfeedNewRecommendUser.this.viewHolder.getNextIndex(rowIndex));
                                NewsfeedNewRecommendUser.this.viewHolder.cycleBars(rowIndex);
                            } else {
                                NewsfeedNewRecommendUser.this.removeSlot(rowIndex);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the ignore paths, following does not check the thresholds: after a successful follow
     * the row is always refilled if friends remain, or removed otherwise.
     */
    private View.OnClickListener createFollowClickListener(final NewsfeedFriendData friend, final int rowIndex, final TextView textView) {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (!NewsfeedNewRecommendUser.this.viewHolder.animating) {
                    // Records which friend the row held at tap time, so the delayed step can tell
                    // whether the row has since changed.
                    final int followedSlot = NewsfeedNewRecommendUser.this.slotIndexes[rowIndex];
                    RelationUtils.requestFollow(VarComponent.getFallbackActivity(), friend.id, false, new IRelationCallback() {
                        @Override // com.meltavex.mini.android.relation.IRelationCallback
                        public final void onRelationResult(boolean status, final RelationStatus relationStatus, JsonObject r) {
                            // Only a successful follow updates state: the friend's stored relation
                            // changes and followCount grows, which later narrows the row limit and
                            // changes how dismissals are handled.
                            if (status) {
                                friend.relationStatus = relationStatus;
                                NewsfeedNewRecommendUser.this.getItem().followCount++;
                                VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                                    @Override // java.lang.Runnable
                                    public void run() {
                                        RelationUtils.updateRelationView(textView, relationStatus);
                                    }
                                });
                                // Waits 1000 ms on the main handler so the updated follow button
                                // is visible before the row changes.
                                VarComponent.getFallbackActivity().getMainHandler().postDelayed(new Runnable() {
                                    @Override // java.lang.Runnable
                                    public void run() {
                                        // The row is left alone if it was already refilled or
                                        // removed since the follow was tapped.
                                        if (followedSlot < 0 || NewsfeedNewRecommendUser.this.slotIndexes[rowIndex] != followedSlot) {
                                            return;
                                        }
                                        // Same refill as the dismissal path: bind the next friend
                                        // into the incoming bar, then cycle; with no friends left,
                                        // the row is removed instead.
                                        if (NewsfeedNewRecommendUser.this.nextIndex < NewsfeedNewRecommendUser.this.friendList.size()) {
                                            NewsfeedNewRecommendUser.this.slotIndexes[rowIndex] = NewsfeedNewRecommendUser.this.nextIndex;
                                            NewsfeedNewRecommendUser.this.nextIndex++;
                                            NewsfeedNewRecommendUser.this.bindFriendView(NewsfeedNewRecommendUser.this.friendList.get(NewsfeedNewRecommendUser.this.slotIndexes[rowIndex]), rowIndex, NewsfeedNewRecommendUser.this.viewHolder.getNextIndex(rowIndex));
                                            NewsfeedNewRecommendUser.this.viewHolder.cycleBars(rowIndex);
                                            return;
                                        }
                                        NewsfeedNewRecommendUser.this.removeSlot(rowIndex);
                                    }
                                }, 1000);
                            }
                        }
                    }, new String[]{"3G_ANDROID_NEWSFEEDRECFRIEND"});
                }
            }
        };
    }

    /**
     * Performs the same logging and navigation as the title click set in bindViews.
     */
    private View.OnClickListener createMoreClickListener() {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                OpLog.forKey("Am").withSubKey("Aa").submit();
                Bundle args = new Bundle();
                args.putBoolean("is_from_NewsfeedContentFragment", true);
                TerminalIAcitvity.startFragment(VarComponent.getFallbackActivity(), DiscoverRelationshipFragment.class, args);
            }
        };
    }

    /**
     * Repeats the dismissal steps of the arrow listener in bindFriendView, with the same threshold
     * decisions, so changes to one may need mirroring in the other.
     */
    private View.OnClickListener createAddFriendListener(final NewsfeedFriendData friend, final int rowIndex) {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (!NewsfeedNewRecommendUser.this.viewHolder.animating) {
                    OpLog.forKey("Am").withSubKey("Ab").submit();
                    ServiceProvider.ignoreRecommendFriend(false, String.valueOf(friend.id), new INetResponse() {
                        @Override // com.meltavex.mini.net.INetResponse
                        public final void onResponse(INetRequest request, JsonValue response) {
                            if (response instanceof JsonObject) {
                                JsonObject result = (JsonObject) response;
                                if (Methods.noError(request, result)) {
                                    if (result.getNum("result") == 1) {
                                        Boolean.valueOf(true);
                                        return;
                                    }
                                    return;
                                }
                                Methods.showToast(result.getString("error_msg"), false);
                            }
                        }
                    });
                    VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            if (NewsfeedNewRecommendUser.this.getItem().followCount >= NewsfeedNewRecommendUser.this.getItem().followThresholds[0]) {
                                if (NewsfeedNewRecommendUser.this.getItem().followCount <= NewsfeedNewRecommendUser.this.getItem().followThresholds[1] && NewsfeedNewRecommendUser.this.getItem().followCount >= NewsfeedNewRecommendUser.this.getItem().followThresholds[0]) {
                                    NewsfeedNewRecommendUser.this.removeSlot(rowIndex);
                                    return;
                                } else {
                                    ServiceProvider.closeRecommendFriends(null);
                                    NewsfeedNewRecommendUser.this.removeSlot(rowIndex);
                                    return;
                                }
                            } else if (NewsfeedNewRecommendUser.this.nextIndex < NewsfeedNewRecommendUser.this.friendList.size()) {
                                NewsfeedNewRecommendUser.this.slotIndexes[rowIndex] = NewsfeedNewRecommendUser.this.nextIndex;
                                NewsfeedNewRecommendUser.this.nextIndex++;
                                NewsfeedNewRecommendUser.this.bindFriendView(NewsfeedNewRecommendUser.this.friendList.get(NewsfeedNewRecommendUser.this.slotIndexes[rowIndex]), rowIndex, NewsfeedNewRecommendUser.this.viewHolder.getNextIndex(rowIndex));
                                NewsfeedNewRecommendUser.this.viewHolder.cycleBars(rowIndex);
                            } else {
                                NewsfeedNewRecommendUser.this.removeSlot(rowIndex);
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Uses the same guard as the root-view listener in bindFriendView: no navigation while
     * animating or for id 0.
     */
    private View.OnClickListener createProfileClickListener(final long userId, final String name) {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (!NewsfeedNewRecommendUser.this.viewHolder.animating && userId != 0) {
                    ProfileFragment2016.startProfileWithName(VarComponent.getFallbackActivity(), name, userId);
                }
            }
        };
    }

    /**
     * Setting the slot to -1 makes bindViews hide the row and makes pending follow callbacks for
     * it return early. Example: with 3 rows, the first two removals only slide their rows out, and
     * the third brings remainingCount to 0 and deletes the card.
     */
    private void removeSlot(final int rowIndex) {
        this.slotIndexes[rowIndex] = -1;
        this.remainingCount--;
        if (this.remainingCount <= 0) {
            ServiceProvider.closeRecommendFriends(null);
            // When the last row goes, recommendations are closed and the Runnable given to
            // slideOutAndAdvance removes this event from the adapter.
            this.viewHolder.slideOutAndAdvance(rowIndex, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    NewsfeedNewRecommendUser.this.getAdapter().removeEvent(NewsfeedNewRecommendUser.this);
                    // Broadcasts this event's id under the delete-feed action so other components
                    // can also drop the card.
                    Intent intent = new Intent("com.meltavex.mini.android.DELETE_FEED_ACTION");
                    intent.putExtra("DELETE_FEED_ID", NewsfeedNewRecommendUser.this.getId());
                    VarComponent.getFallbackActivity().sendBroadcast(intent);
                }
            });
            return;
        }
        this.viewHolder.slideOut(rowIndex);
    }
}
