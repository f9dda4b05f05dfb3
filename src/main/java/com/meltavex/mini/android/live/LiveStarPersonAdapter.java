/*
 * Shows a list of people as rows, each with an avatar, a live icon, text fields, a follow button
 * and up to two room cards that open a video screen. setItems fills the adapter's own list, and
 * getView binds each row and records which view now shows which position. A relation listener,
 * registered in the constructor, watches status changes. When a listed person's status moves to
 * anything but NO_WATCH, that row shrinks away and its item is removed; a move to NO_WATCH only
 * redraws the list. The listener finds the row through the views recorded by getView, so the two
 * share that map and the item list.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.model.LiveStarPerson;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each row view carries a LiveStarItemHolder as its tag. getView casts every recycled view's tag
 * to that type, so all rows must come from this adapter.
 */
public class LiveStarPersonAdapter extends BaseAdapter {
    private static final String TAG = "LiveStarPersonAdapter";
    /**
     * The adapter owns this list: setItems copies into it, and the relation listener and the
     * collapse animation remove from it.
     */
    List<LiveStarPerson> mItems = new ArrayList();
    private LayoutInflater mInflater = null;
    BaseActivity baseActivity;
    Activity context;
    /**
     * Maps a list position to the row view getView last returned for it. Each view appears under
     * at most one key, so the listener can tell whether a position is on screen.
     */
    HashMap<Integer, View> positionViews = new HashMap();
    private LiveStarPerson currentPerson;
    private LoadOptions avatarOptions;
    private LoadOptions roomImageOptions;
    private RelationSynchManager$IRelationChangedListener relationListener;
    private LayoutParams layoutParams;

    public LiveStarPersonAdapter(Context context) {
        // The context must be a BaseActivity, since it is cast both to Activity and to
        // BaseActivity; anything else throws ClassCastException here.
        this.context = (Activity) context;
        this.baseActivity = (BaseActivity) context;
        this.mInflater = LayoutInflater.from(context);
        this.avatarOptions = new LoadOptions();
        this.avatarOptions.stubImage = R.drawable.common_default_head;
        this.avatarOptions.imageOnFail = R.drawable.common_default_head;
        this.roomImageOptions = new LoadOptions();
        // Each room cover is sized to half the portrait width less three 10dp gaps, by 130dp tall.
        // For example, on a 1080 px screen where dpToPx(10) returns 30, the width is (1080 - 90) /
        // 2 = 495.
        this.roomImageOptions.setSize((Variables.screenWidthForPortrait - (Methods.dpToPx(10) * 3)) / 2, Methods.dpToPx(130));
        this.relationListener = new RelationSynchManager$IRelationChangedListener() {
            public final void onRelationChanged(final long targetId, final RelationStatus previous, final RelationStatus next) {
                if (LiveStarPersonAdapter.this.mItems != null && LiveStarPersonAdapter.this.mItems.size() > 0) {
                    // The list work is posted to the application handler, so it runs later on that
                    // handler's thread rather than inside the callback. That is why the loop
                    // checks the size again.
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        public void run() {
                            for (int i = 0; i < LiveStarPersonAdapter.this.mItems.size(); i++) {
                                LiveStarPerson item = LiveStarPersonAdapter.this.mItems.get(i);
                                // An item matches only if it belongs to the target, still holds
                                // the previous status and the new status differs. Stale or no-op
                                // changes are ignored, and only the first match is handled.
                                if (item.playerId == targetId && item.relationStatus == previous && item.relationStatus != next) {
                                    item.relationStatus = next;
                                    // Any status other than NO_WATCH removes the row. NO_WATCH
                                    // keeps the item and only refreshes the bound views.
                                    if (item.relationStatus != RelationStatus.NO_WATCH) {
                                        // This needs a view recorded by getView for position i,
                                        // because collapseItem reads its measured height straight
                                        // away. After the animation the item at i is removed from
                                        // the list. Without an attached view the item is removed
                                        // at once.
                                        View rowView = LiveStarPersonAdapter.this.positionViews.get(Integer.valueOf(i));
                                        if (rowView != null && rowView.getParent() != null && rowView.getWindowToken() != null) {
                                            collapseItem(rowView,i);
                                        } else {
                                            removeItem(item);
                                        }
                                        break;
                                    }
                                    // This is reached only for NO_WATCH. The removal paths call
                                    // notifyDataSetChanged themselves.
                                    notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    });
                }
            }
        };
        RelationSynchManager.getInstance();
        // The listener is registered under a fixed key each time an adapter is built.
        RelationSynchManager.addListener("key_live_star_person_list", this.relationListener);
    }

    /**
     * The given list must not be null. Its elements are copied, so later changes to the caller's
     * list do not reach the adapter.
     */
    public final void setItems(List<LiveStarPerson> list) {
        this.mItems.clear();
        this.mItems.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.mItems.size();
    }

    public Object getItem(int position) {
        return this.mItems.get(position);
    }

    /**
     * The id is the position, so ids shift when an item is removed.
     */
    public long getItemId(int position) {
        return (long) position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        LiveStarItemHolder itemHolder;
        // currentPerson holds the item being bound. It is copied into final locals below so the
        // click listeners keep this row's person even after the field moves on.
        this.currentPerson=(LiveStarPerson) LiveStarPersonAdapter.this.getItem(position);
        // A view whose holder is marked removed has collapsed to zero height, so a fresh row is
        // inflated in its place.
        if (convertView == null || ((LiveStarItemHolder) convertView.getTag()).removed) {
            itemHolder = new LiveStarItemHolder(this);
            convertView = this.mInflater.inflate(R.layout.all_live_star_list_item, null);
            itemHolder.avatar = (RoundedImageView) convertView.findViewById(2131298566);
            itemHolder.liveIcon = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.video_icon);
            itemHolder.bioText = (TextView) convertView.findViewById(R.id.name_text);
            itemHolder.titleText = (TextView) convertView.findViewById(R.id.recent_date);
            itemHolder.subtitleText = (TextView) convertView.findViewById(R.id.fans_num);
            itemHolder.followText = (TextView) convertView.findViewById(R.id.home_follow);
            itemHolder.atText = (TextView) convertView.findViewById(R.id.at_text);
            itemHolder.roomsLayout = convertView.findViewById(R.id.rooms_layout);
            itemHolder.roomHolders[0].container = convertView.findViewById(R.id.room1);
            itemHolder.roomHolders[0].cover = (RoundedImageView) convertView.findViewById(R.id.room1).findViewById(R.id.image);
            itemHolder.roomHolders[0].titleText = (TextView) convertView.findViewById(R.id.room1).findViewById(R.id.title);
            itemHolder.roomHolders[0].timeText = (TextView) convertView.findViewById(R.id.room1).findViewById(R.id.day);
            itemHolder.roomHolders[1].container = convertView.findViewById(R.id.room2);
            itemHolder.roomHolders[1].cover = (RoundedImageView) convertView.findViewById(R.id.room2).findViewById(R.id.image);
            itemHolder.roomHolders[1].titleText = (TextView) convertView.findViewById(R.id.room2).findViewById(R.id.title);
            itemHolder.roomHolders[1].timeText = (TextView) convertView.findViewById(R.id.room2).findViewById(R.id.day);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (LiveStarItemHolder) convertView.getTag();
        }
        // Both covers are cleared first, so a recycled row never shows the previous person's rooms
        // while new images load.
        itemHolder.roomHolders[0].cover.setImageBitmap(null);
        itemHolder.roomHolders[1].cover.setImageBitmap(null);

        final LiveStarPerson item = this.currentPerson;
        // When logged in, opening the profile passes the player id and a flag to select the live
        // tab. Otherwise a login popup the width of the portrait screen is shown at the bottom.
        itemHolder.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SettingManager.getInstance().isLoggedIn()){
                    final Bundle args = new Bundle();
                    args.putBoolean("is_select_live_tab", true);
                    args.putLong("uid", item.playerId);
                    ProfileFragment2016.startProfile(context, args);
                }else {

                    VisitorUnLoginPW mVisitorLoginDialog =new VisitorUnLoginPW(baseActivity,Variables.screenWidthForPortrait, LayoutParams.WRAP_CONTENT,1,0,"other");
                    mVisitorLoginDialog.showAtLocation(v, Gravity.BOTTOM, 0,0);

                }
            }
        });
        // Each cover logs an op event and then starts the video screen with the room id from its
        // own slot and the person's player id.
        itemHolder.roomHolders[0].cover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Bl").withAction("Ha").submit();
                LiveVideoActivity.start(context, item.liveRoomInfos[0].roomId, item.playerId);
            }
        });
        itemHolder.roomHolders[1].cover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Bl").withAction("Ha").submit();
                LiveVideoActivity.start(context, item.liveRoomInfos[1].roomId, item.playerId);
            }
        });

        final LiveStarPerson person=this.currentPerson;
        LiveStarItemHolder holder = itemHolder;

        RoundedImageView recyclingImageView = holder.avatar;
        String str = person.mainUrl;
        if (!TextUtils.isEmpty(str)) {
            recyclingImageView.loadImage(str, this.avatarOptions, null);
        }


        holder.liveIcon.setVisibility(person.isRedHost ? View.VISIBLE : View.GONE);
        holder.titleText.setText(Methods.formatCountWan(person.lastLiveTime));
        holder.subtitleText.setText(Methods.formatCountWan(person.personId));
        // The follow button is INVISIBLE, not GONE, on the user's own row, so the row layout keeps
        // its space.
        holder.followText.setVisibility(person.playerId == Variables.user_id ? View.INVISIBLE : View.VISIBLE);
        if (person.playerId != Variables.user_id) {
            holder.followText.setVisibility(View.VISIBLE);
            holder.followText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SettingManager.getInstance().isLoggedIn()){
                        // The result callback here does nothing.
                        RelationUtils.follow(context, person.playerId, true, new IRelationCallback() {
                            public final void onRelationResult(boolean successful, RelationStatus relationStatus, JsonObject jsonObject) {
                            }
                        }, "3G_ANDROID_LIVEFORENOTICE");
                    }else {
                        VisitorUnLoginPW mVisitorLoginDialog =new VisitorUnLoginPW(baseActivity,Variables.screenWidthForPortrait, LayoutParams.WRAP_CONTENT,1,0,"other");
                        mVisitorLoginDialog.showAtLocation(v, Gravity.BOTTOM, 0,0);

                    }
                }
            });
        } else {
            holder.followText.setVisibility(View.INVISIBLE);
        }

        // The bio width is the portrait width minus 120dp, minus the width of any @ text, minus
        // the follow label's width. For example, 1080 - 360 - 0 - 150 = 570 px when dpToPx(120) is
        // 360 and the label measures 150. Only a positive width sets the ellipsized text.
        if (holder.bioText != null && !TextUtils.isEmpty(person.coverUrl)) {
            int iAteTextLength = 0;
            String str2 = null;
            if (!TextUtils.isEmpty(str2)) {
                iAteTextLength = (int) holder.atText.getPaint().measureText("@" + str2);
            }
            int iFollowTextLength = (int) holder.followText.getPaint().measureText(holder.followText.getText().toString());
            int iBioLength = (Variables.screenWidthForPortrait - Methods.dpToPx(120)) - iAteTextLength;
            int iBioLength2 = iBioLength - iFollowTextLength;
            if (iBioLength2 > 0 && !TextUtils.isEmpty(person.coverUrl)) {
                holder.bioText.setText(TextUtils.ellipsize(person.coverUrl, holder.bioText.getPaint(), (float) iBioLength2, TruncateAt.END));
            }
            holder.atText.setVisibility(View.GONE);
        }
        // Level 0 hides the whole room section. Otherwise liveRoomInfos must hold at least two
        // non-null entries, since both slots are read.
        if (person.level == 0) {
            holder.roomsLayout.setVisibility(View.GONE);
        } else {
            holder.roomsLayout.setVisibility(View.VISIBLE);
            // A slot whose title and cover URL are both empty becomes INVISIBLE, so the other card
            // keeps its place.
            if (TextUtils.isEmpty(person.liveRoomInfos[0].title) && TextUtils.isEmpty(person.liveRoomInfos[0].coverUrl)) {
                holder.roomHolders[0].container.setVisibility(View.INVISIBLE);
            } else {
                holder.roomHolders[0].container.setVisibility(View.VISIBLE);
                holder.roomHolders[0].cover.loadImage(person.liveRoomInfos[0].coverUrl, this.roomImageOptions, null);
                holder.roomHolders[0].titleText.setText(person.liveRoomInfos[0].title);
                holder.roomHolders[0].timeText.setText(TimeUtils.formatDate(person.liveRoomInfos[0].startTime));
            }
            if (TextUtils.isEmpty(person.liveRoomInfos[1].title) && TextUtils.isEmpty(person.liveRoomInfos[1].coverUrl)) {
                holder.roomHolders[1].container.setVisibility(View.INVISIBLE);
            } else {
                holder.roomHolders[1].container.setVisibility(View.VISIBLE);
                holder.roomHolders[1].cover.loadImage(person.liveRoomInfos[1].coverUrl, this.roomImageOptions, null);
                holder.roomHolders[1].titleText.setText(person.liveRoomInfos[1].title);
                holder.roomHolders[1].timeText.setText(TimeUtils.formatDate(person.liveRoomInfos[1].startTime));
            }
        }

        // The view is first removed from any older position key it was stored under, then mapped
        // to this one. For example, a view recycled from position 3 to 12 loses key 3 before it
        // gets key 12, so the listener never collapses the wrong row.
        positionViews.values().remove(convertView);
        positionViews.put(position,convertView);
        return convertView;
    }

    // Shrinks the row to zero height, then drops its item from the list.
    private void collapseItem(final View convertView,final int position) {
        // The measured height comes from the last layout pass. The row must already have been laid
        // out, or this is zero and the collapse has no visible effect.
        final int convertViewHeight = convertView.getMeasuredHeight();
        // The item object is captured rather than the index, so the removal at the end drops this
        // same person even if the list shifted during the 500 ms.
        final LiveStarPerson removedPerson = this.mItems.get(position);

        Animation f = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the holder is marked removed so getView never reuses this
                // zero-height view. The item found at the index when the collapse began is then
                // removed, and the list is refreshed.
                if (interpolatedTime == 1.0f) {
                    ((LiveStarItemHolder) convertView.getTag()).removed = true;
                    convertView.setVisibility(View.GONE);
                    LiveStarPersonAdapter.this.mItems.remove(removedPerson);
                    notifyDataSetChanged();
                } else {
                    LayoutParams layoutParams = convertView.getLayoutParams();
                    // The height falls linearly with time. For example, a 300 px row at
                    // interpolatedTime 0.5 gets 300 - 150 = 150 px.
                    layoutParams.height = convertViewHeight - ((int) (((float) convertViewHeight) * interpolatedTime));
                    convertView.requestLayout();
                }
            }

            // Returning true tells the animation framework that this animation changes the view's
            // bounds.
            public boolean willChangeBounds() {
                return true;
            }
        };
        f.setDuration(500);
        convertView.startAnimation(f);
    }

    /**
     * With one view type, any recycled view may come back for any position, which the tag cast and
     * the removed check in getView rely on.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * An empty URL leaves the image unchanged. Otherwise avatarOptions shows the default head
     * while loading and on failure.
     */
    private void loadAvatar(RoundedImageView imageView, String str) {
        if (!TextUtils.isEmpty(str)) {
            imageView.loadImage(str, this.avatarOptions, null);
        }
    }

    /**
     * Sets the same avatar and room-cover click behaviour that getView sets inline.
     */
    private void bindClickListeners(LiveStarItemHolder holder, final LiveStarPerson person) {
        holder.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SettingManager.getInstance().isLoggedIn()){
                    final Bundle args = new Bundle();
                    args.putBoolean("is_select_live_tab", true);
                    args.putLong("uid", person.playerId);
                    ProfileFragment2016.startProfile(context, args);
                }else {
                    VisitorUnLoginPW mVisitorLoginDialog =new VisitorUnLoginPW(baseActivity,Variables.screenWidthForPortrait, LayoutParams.WRAP_CONTENT,1,0,"other");
                    mVisitorLoginDialog.showAtLocation(v, Gravity.BOTTOM, 0,0);
                }
            }
        });
        holder.roomHolders[0].cover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Bl").withAction("Ha").submit();
                LiveVideoActivity.start(context, person.liveRoomInfos[0].roomId, person.playerId);
            }
        });
        holder.roomHolders[1].cover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Bl").withAction("Ha").submit();
                LiveVideoActivity.start(context, person.liveRoomInfos[1].roomId, person.playerId);
            }
        });
    }


    /**
     * remove(Object) drops the first equal element, or nothing if it is absent. The list is
     * refreshed in both cases.
     */
    private void removeItem(LiveStarPerson person) {
        this.mItems.remove(person);
        notifyDataSetChanged();
    }

    /**
     * Applies the same data binding as getView, but sets no avatar or room click listeners and
     * does not record the view in positionViews.
     */
    private void bindItem(final LiveStarItemHolder holder, final LiveStarPerson person) {
        RoundedImageView recyclingImageView = holder.avatar;
        String str = person.mainUrl;
        if (!TextUtils.isEmpty(str)) {
            recyclingImageView.loadImage(str, this.avatarOptions, null);
        }


        holder.liveIcon.setVisibility(person.isRedHost ? View.VISIBLE : View.GONE);
        holder.titleText.setText(Methods.formatCountWan(person.lastLiveTime));
        holder.subtitleText.setText(Methods.formatCountWan(person.personId));
        holder.followText.setVisibility(person.playerId == Variables.user_id ? View.INVISIBLE : View.VISIBLE);
        if (person.playerId != Variables.user_id) {
            holder.followText.setVisibility(View.VISIBLE);
            holder.followText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SettingManager.getInstance().isLoggedIn()){
                        RelationUtils.follow(context, person.playerId, true, new IRelationCallback() {
                            public final void onRelationResult(boolean successful, RelationStatus relationStatus, JsonObject jsonObject) {
                            }
                        }, "3G_ANDROID_LIVEFORENOTICE");
                    }else {
                        VisitorUnLoginPW mVisitorLoginDialog =new VisitorUnLoginPW(baseActivity,Variables.screenWidthForPortrait, LayoutParams.WRAP_CONTENT,1,0,"other");
                        mVisitorLoginDialog.showAtLocation(v, Gravity.BOTTOM, 0,0);

                    }
                }
            });
        }else {
            holder.followText.setVisibility(View.INVISIBLE);
        }
        if (holder.bioText != null && !TextUtils.isEmpty(person.coverUrl)) {
            int iAteTextLength = 0;
            String str2 = null;
            if (!TextUtils.isEmpty(str2)) {
                iAteTextLength = (int) holder.atText.getPaint().measureText("@" + str2);
            }
            int iFollowTextLength = (int) holder.followText.getPaint().measureText(holder.followText.getText().toString());
            int iBioLength = (Variables.screenWidthForPortrait - Methods.dpToPx(120)) - iAteTextLength;
            int iBioLength2 = iBioLength - iFollowTextLength;
            if (iBioLength2 > 0 && !TextUtils.isEmpty(person.coverUrl)) {
                holder.bioText.setText(TextUtils.ellipsize(person.coverUrl, holder.bioText.getPaint(), (float) iBioLength2, TruncateAt.END));
            }
            holder.atText.setVisibility(View.GONE);
        }
        if (person.level == 0) {
            holder.roomsLayout.setVisibility(View.GONE);
        } else {
            holder.roomsLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(person.liveRoomInfos[0].title) && TextUtils.isEmpty(person.liveRoomInfos[0].coverUrl)) {
                holder.roomHolders[0].container.setVisibility(View.INVISIBLE);
            } else {
                holder.roomHolders[0].container.setVisibility(View.VISIBLE);
                holder.roomHolders[0].cover.loadImage(person.liveRoomInfos[0].coverUrl, this.roomImageOptions, null);
                holder.roomHolders[0].titleText.setText(person.liveRoomInfos[0].title);
                holder.roomHolders[0].timeText.setText(TimeUtils.formatDate(person.liveRoomInfos[0].startTime));
            }
            if (TextUtils.isEmpty(person.liveRoomInfos[1].title) && TextUtils.isEmpty(person.liveRoomInfos[1].coverUrl)) {
                holder.roomHolders[1].container.setVisibility(View.INVISIBLE);
            } else {
                holder.roomHolders[1].container.setVisibility(View.VISIBLE);
                holder.roomHolders[1].cover.loadImage(person.liveRoomInfos[1].coverUrl, this.roomImageOptions, null);
                holder.roomHolders[1].titleText.setText(person.liveRoomInfos[1].title);
                holder.roomHolders[1].timeText.setText(TimeUtils.formatDate(person.liveRoomInfos[1].startTime));
            }
        }
    }

    /**
     * The button is shown with a follow action for other people, and hidden while keeping its
     * space on the user's own row.
     */
    private void updateFollowButton(final LiveStarItemHolder holder, final LiveStarPerson person) {
        if (person.playerId != Variables.user_id) {
            holder.followText.setVisibility(View.VISIBLE);
            holder.followText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SettingManager.getInstance().isLoggedIn()){
                        RelationUtils.follow(context, person.playerId, true, new IRelationCallback() {
                            public final void onRelationResult(boolean successful, RelationStatus relationStatus, JsonObject jsonObject) {
                            }
                        }, "3G_ANDROID_LIVEFORENOTICE");
                    }else {
                        VisitorUnLoginPW mVisitorLoginDialog =new VisitorUnLoginPW(baseActivity,Variables.screenWidthForPortrait, LayoutParams.WRAP_CONTENT,1,0,"other");
                        mVisitorLoginDialog.showAtLocation(v, Gravity.BOTTOM, 0,0);

                    }
                }
            });
            return;
        }
        holder.followText.setVisibility(View.INVISIBLE);
    }

    /**
     * Only sets the follow action and leaves the button's visibility as it is.
     */
    private void setFollowClickListener(final LiveStarItemHolder holder, final LiveStarPerson person) {
        holder.followText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SettingManager.getInstance().isLoggedIn()){
                    RelationUtils.follow(context, person.playerId, true, new IRelationCallback() {
                        public final void onRelationResult(boolean successful, RelationStatus relationStatus, JsonObject jsonObject) {
                        }
                    }, "3G_ANDROID_LIVEFORENOTICE");
                }else {
                    VisitorUnLoginPW mVisitorLoginDialog =new VisitorUnLoginPW(baseActivity,Variables.screenWidthForPortrait, LayoutParams.WRAP_CONTENT,1,0,"other");
                    mVisitorLoginDialog.showAtLocation(v, Gravity.BOTTOM, 0,0);

                }
            }
        });
    }

    /**
     * This is the tag of each row. removed is set once the collapse animation ends and makes
     * getView inflate a new view instead of reusing this one.
     */
    public static class LiveStarItemHolder {
        public RoundedImageView avatar;
        public AutoAttachRecyclingImageView liveIcon;
        public TextView bioText;
        public TextView titleText;
        public TextView subtitleText;
        public TextView followText;
        public TextView atText;
        public View roomsLayout;
        /**
         * Both room holders are created with the item holder, so getView can fill their views at
         * once without null checks.
         */
        public LiveRoomHolder[] roomHolders = {new LiveRoomHolder(this), new LiveRoomHolder(this)};
        public boolean removed;
        private LiveStarPersonAdapter adapter;

        public LiveStarItemHolder(LiveStarPersonAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Holds the views of one room card and a reference back to its row's holder.
         */
        static class LiveRoomHolder {
            public View container;
            public RoundedImageView cover;
            private TextView statusText;
            public TextView titleText;
            public TextView timeText;
            private TextView subtitleText;
            private TextView day;
            private LiveStarItemHolder holder;

            private LiveRoomHolder(LiveStarItemHolder liveStarItemHolder) {
                this.holder = liveStarItemHolder;
            }
        }
    }
}
