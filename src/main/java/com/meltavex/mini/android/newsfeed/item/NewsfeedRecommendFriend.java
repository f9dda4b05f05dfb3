/*
 * Shows a newsfeed card of recommended friends as a horizontal list, with a footer tile and a
 * header image that both open the discovery screen. The friend list comes from the feed item and
 * is shared by reference with every adapter that bindHolder creates. The follow, ignore and avatar
 * listeners built per row act on that shared list, so removing a friend from it and calling
 * notifyDataSetChanged updates the card. The list's scroll offset is stored in this object so it
 * survives a rebind. When the list is empty at bind time, a broadcast asks for the whole feed
 * entry to be deleted.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;
import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.RecommendFriendsHolder;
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

/**
 * 新鲜事 推荐好友条目 的数据
 */
public class NewsfeedRecommendFriend extends NewsfeedEvent {
    /**
     * Field initializers run after super(item, fragment) returns, so this reads mItem as the
     * superclass constructor left it. Removals by the follow and ignore listeners happen on this
     * same list object.
     */
    ArrayList<NewsfeedFriendData> friends = mItem.getRecommendFriends();
    /**
     * Image options for avatars, filled in by the constructor so both the loading stub and the
     * failure image are the default square user photo.
     */
    LoadOptions options = new LoadOptions();
    /**
     * Index and left pixel offset of the first visible row, saved when scrolling stops and passed
     * to setSelectionFromLeft on the next bind.
     */
    int firstVisiblePosition;
    int firstVisibleLeft;

    public NewsfeedRecommendFriend(NewsfeedItem item, MiniPublishFragment fragment) {
        super(item, fragment);
        options.stubImage = R.drawable.common_icon_userphoto_square_middle;
        options.imageOnFail = R.drawable.common_icon_userphoto_square_middle;
    }

    /**
     * Adapter for the horizontal friend row. It holds the caller's list rather than a copy, so
     * changes made through the owning NewsfeedRecommendFriend show up after notifyDataSetChanged.
     */
    public static class RecommendFriendsAdapter extends BaseAdapter {
        private ArrayList<NewsfeedFriendData> friends = new ArrayList<NewsfeedFriendData>();
        final NewsfeedRecommendFriend friend;

        public RecommendFriendsAdapter(NewsfeedRecommendFriend friend,
                                       ArrayList friends) {
            this.friend = friend;
            // Replaces the empty list from the field initializer with the shared list; an
            // unchecked raw ArrayList is accepted here.
            this.friends = friends;
        }

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id changes when an earlier friend is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecommendFriendItemHolder holder = null;

            // View-holder pattern: a new row is inflated and its child views are looked up once,
            // then stored in the tag so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new RecommendFriendItemHolder(friend);
                convertView = View.inflate(RenrenApplication.getContext(), R.layout.new_recommend_friend_item, null);
                holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.avatar_image);
                holder.ignoreButton = (ImageButton) convertView.findViewById(R.id.ignore_button);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
                holder.infoText = (TextView) convertView.findViewById(R.id.info_text);
                holder.subInfoText = (TextView) convertView.findViewById(R.id.sub_info_text);
                holder.addButton = (ImageButton) convertView.findViewById(R.id.add_watch_button);
                convertView.setTag(holder);
            } else {
                holder = (RecommendFriendItemHolder) convertView.getTag();
            }
            // Only the first row gets a 10dp left inset. Recycled views must have their padding
            // reset explicitly, or a former first row would keep the inset at another position.
            if (position == 0) {
                convertView.setPadding(Methods.dpToPx(10), 0, 0, 0);
            } else {
                convertView.setPadding(0, 0, 0, 0);
            }
            final NewsfeedFriendData myfriend = friends.get(position);
            // The picture URL wins when non-empty; otherwise the head URL is used, which may
            // itself be empty.
            String avatarUrl = TextUtils.isEmpty(myfriend.pictureUrl) ? myfriend.headUrl : myfriend.pictureUrl;
            holder.avatarImage.loadImage(avatarUrl, friend.options, null);
            // Every listener is rebound on each call because a recycled row may now show a
            // different friend.
            holder.avatarImage.setOnClickListener(friend.createProfileListener2(myfriend.id, myfriend.name));
            holder.ignoreButton.setOnClickListener(friend.createIgnoreListener(myfriend));
            // The name is cut with an ending ellipsis to fit six times the text size; for example
            // a 30px text size gives a 180px limit.
            holder.nameText.setText(TextUtils.ellipsize(myfriend.name,
                    holder.nameText.getPaint(), holder.nameText.getPaint()
                            .getTextSize() * 6, TextUtils.TruncateAt.END));
            if (!TextUtils.isEmpty(myfriend.info)) {
                // Long info is cut to its first 8 characters plus "...", so a 12-character value
                // shows 8 characters and the dots; short values show whole.
                holder.infoText.setText(myfriend.info.length() > 8 ? myfriend.info.substring(0, 8) + "..." : myfriend.info);
            } else {
                holder.infoText.setText("");
            }
            if (!TextUtils.isEmpty(myfriend.mainUrl)) {
                // Same truncation as info but at 10 characters.
                holder.subInfoText.setText(myfriend.mainUrl.length() > 10 ? myfriend.mainUrl.substring(0, 10) + "..." : myfriend.mainUrl);
            } else {
                holder.subInfoText.setText("");
            }

            // Only friends not yet followed get a working follow button; every other status clears
            // the listener so a recycled button cannot act for an earlier friend.
            switch (myfriend.relationStatus) {
                case NO_WATCH:
                    holder.addButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RelationUtils.sendWatchRequest(VarComponent.getFallbackActivity(), myfriend.id,
                                    false, new IRelationCallback() {
                                        @Override
                                        public final void onRelationResult(boolean success,
                                                                           RelationStatus relationStatus, JsonObject headerJson) {
                                            // On success the friend's status is updated and the
                                            // friend is removed from the shared list on the UI
                                            // thread, because the callback thread is not
                                            // guaranteed to be the main thread and adapters must
                                            // change on it.
                                            if (success) {
                                                myfriend.relationStatus = relationStatus;
                                                VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        friend.friends.remove(myfriend);
                                                        if (friend.getAdapter() != null) {
                                                            friend.getAdapter().notifyDataSetChanged();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }, "3G_ANDROID_NEWSFEED");
                            // This log is committed as soon as the request is sent, whatever its
                            // outcome.
                            OpLog.forKey("Zk").setAction("Aa").commit();
                        }
                    });
                    break;
                default:
                    holder.addButton.setOnClickListener(null);
                    break;
            }
            return convertView;
        }
    }

    /**
     * Builds the per-row ignore action. It asks the server to drop this recommendation, and only
     * after a success does it remove the friend from the card.
     */
    private OnClickListener createIgnoreListener(final NewsfeedFriendData friend) {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceProvider.removeRecommendedFriend(false, String.valueOf(friend.id), new INetResponse() {
                    @Override
                    public final void onResponse(INetRequest request,
                                                 JsonValue response) {
                        // Responses that are null or not JSON objects are dropped without any
                        // message.
                        if (response != null && response instanceof JsonObject) {
                            JsonObject jsonObject = (JsonObject) response;

                            if (Methods.noError(request, jsonObject)) {
                                // Only a result of exactly 1 counts as success; any other result
                                // with no error reported does nothing visible.
                                if (jsonObject.getLong("result") == 1) {
                                    // The toast and the list change run on the UI thread because
                                    // this response callback may arrive elsewhere. The toast is
                                    // centred on screen.
                                    VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast mToast = null;
                                            mToast = Toast.makeText(RenrenApplication.getContext(), R.string.send_ignore_recom_friend_success, Toast.LENGTH_SHORT);
                                            mToast.setGravity(Gravity.CENTER, 0, 0);
                                            mToast.show();
                                            Boolean isRefresh = true;
                                            friends.remove(friend);
                                            if (getAdapter() != null) {
                                                getAdapter().notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Reached when Methods.noError rejects the response; the server's
                                // error_msg is shown to the user.
                                Methods.showToast(jsonObject.getString("error_msg"), false);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Shared by the footer tile and the header image: logs the tap, then opens the relationship
     * discovery screen with a flag marking that it was entered from the newsfeed.
     */
    private OnClickListener createDiscoverListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Zk").setAction("Ab").commit();
                Bundle bundle = new Bundle();
                bundle.putBoolean(
                        "is_from_NewsfeedContentFragment",
                        true);
                TerminalIAcitvity.startFragment(VarComponent.getFallbackActivity(),
                        DiscoverRelationshipFragment.class, bundle);
            }
        };
    }

    /**
     * This item makes no network request of its own through this path, so responses are ignored.
     */
    @Override
    public final void handleResponse(Message msg, INetResponse response, long id) {
    }

    /**
     * Binds this item's data to a possibly recycled card holder. It returns early on a null holder
     * or null list.
     */
    public final void bindHolder(RecommendFriendsHolder holder) {
        if (holder == null) return;
        if (friends == null) return;
        // An empty list means every recommendation was followed or ignored, so the app is asked by
        // broadcast to delete this feed entry by id and pid. Binding still continues below.
        if (friends.size() == 0) {
            Intent sendIntent = new Intent("com.meltavex.mini.android.DELETE_FEED_ACTION");
            sendIntent.putExtra("DELETE_FEED_ID", mItem.getId());
            sendIntent.putExtra("PID", mItem.pid);
            VarComponent.getTopActivity().sendBroadcast(sendIntent);
        }
        // The holder may be reused for another item, so the "see more" footer is added only when
        // none exists yet; otherwise each bind would stack another footer.
        if (holder.friendsList.getFooterViewsCount() == 0) {
            LinearLayout linear = new LinearLayout(VarComponent.getFallbackActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, Methods.dpToPx(10),
                    0);
            TextView text = new TextView(VarComponent.getFallbackActivity());
            // A fixed 180dp square tile with a 10dp right margin, centred grey text and a
            // rounded-button background.
            text.setHeight(Methods.dpToPx(180));
            text.setWidth(Methods.dpToPx(180));
            text.setTextSize(16);
            text.setTextColor(RenrenApplication.getContext().getResources().getColor(R.color.common_text_gray_color));
            text.setLineSpacing(Methods.dpToPx(6), 1.0f);
            text.setText("查看更多" + "\n" + "推荐好友");
            text.setGravity(Gravity.CENTER);
            text.setBackgroundDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.feed_shape_recommend_friend_more_button));
            text.setOnClickListener(createDiscoverListener());
            linear.addView(text, params);
            holder.friendsList.addFooterView(linear);
        }
        // A fresh adapter is created on every bind, but it wraps the same shared list.
        RecommendFriendsAdapter adapter = new RecommendFriendsAdapter(this, friends);
        holder.friendsList.setAdapter(adapter);
        holder.friendsList.setCacheColorHint(0);
        holder.friendsList.setVerticalFadingEdgeEnabled(false);
        holder.friendsList.setItemsCanFocus(true);
        holder.friendsList.setHeaderDividersEnabled(false);
        holder.friendsList.setFooterDividersEnabled(false);
        // Row taps are not used; clicks are handled by the buttons and avatar inside each row.
        holder.friendsList.setOnItemClickListener(null);
        // Restores the position saved by the scroll listener; on the first bind both values are 0,
        // so the list starts at its beginning.
        holder.friendsList.setSelectionFromLeft(firstVisiblePosition, firstVisibleLeft);
        holder.friendsList.setOnScrollListener(new AbsHListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(AbsHListView view, int scrollState) {
                // remember the scroll position so it can be restored on the next bind
                if (scrollState == 0) {
                    // The first visible child's left edge is saved together with its index, so the
                    // row can be restored to the same partial offset and not just the same item.
                    firstVisiblePosition = view.getFirstVisiblePosition();
                    View v = view.getChildAt(0);
                    firstVisibleLeft = v.getLeft();
                }
            }

            @Override
            public final void onScroll(AbsHListView view,
                                int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The header image opens the same discovery screen as the footer tile.
        holder.headerImage.setOnClickListener(createDiscoverListener());
    }

    /**
     * Caches one row's views, filled in by getView on inflation and kept in the row's tag. The
     * owning item reference is stored but never read in the code shown.
     */
    public static class RecommendFriendItemHolder {
        private NewsfeedRecommendFriend friend;
        public RecommendFriendItemHolder(NewsfeedRecommendFriend friend) {
            this.friend = friend;
        }
        public RoundedImageView avatarImage;
        public ImageButton ignoreButton;
        public TextView nameText;
        public TextView infoText;
        public TextView subInfoText;
        public ImageButton addButton;
    }

    /**
     * Builds an avatar tap handler that opens the user's profile by name and id.
     */
    protected final OnClickListener createProfileListener2(
            final long userId, final String userName) {
        return new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An id of 0 is treated as no user, so the tap neither logs nor navigates.
                if (userId != 0) {
                    OpLog.forKey("Zk").setAction("Ac").commit();
                    ProfileFragment2016.startProfileWithName(VarComponent.getFallbackActivity(), userName, userId);
                }
            }
        };
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        // Selects the recommended-friends layout; the content is filled by bindHolder and not by
        // buildContent.
        return NewsfeedTemplate.RECOMMEND_FRIENDS;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // This card has no text body, so no spannable content is built.
        return null;
    }
}
