/*
 * Renders a newsfeed card recommending three friends who are currently live. The constructor sizes
 * square tiles from the portrait screen width and prepares image options. bindHolder then fills a
 * RecommendLivingFriendHolder: it sets the title, a right-hand dismiss icon, and per tile the
 * avatar, name, a styled viewer count and a click that opens that friend's live room. A null
 * holder, or fewer recommendations than columns, removes the feed entry instead of showing it.
 * Removal works by broadcasting the delete-feed action with the item's id and pid, which the
 * dismiss icon also does.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.model.NewsfeedRecLivingFriendInfo;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.CompoundDrawablesTextView;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;

public class NewsfeedRecommendLivingFriend extends NewsfeedEvent {
    final int itemWidth;
    private RelativeLayout.LayoutParams itemLayoutParams;
    private LoadOptions imageOptions;
    private ArrayList<NewsfeedRecLivingFriendInfo> recInfoList;

    /**
     * Number of tiles per row. It is used both for tile sizing and as the minimum list size
     * bindHolder accepts.
     */
    private static int columnCount = 3;

    public NewsfeedRecommendLivingFriend(NewsfeedItem item, MiniPublishFragment fragment) {
        super(item, null);

        // Read once at construction, so bindHolder always uses this snapshot of the item's
        // recommendations.
        recInfoList = mItem.getRecLivingFriendList();

        this.imageOptions = new LoadOptions();
        this.imageOptions.animationForAsync = true;
        this.imageOptions.stubImage = 2131234419;
        this.imageOptions.imageOnFail = 2131234419;
        // Subtracts a fixed 9 dp margin (3×3) from the portrait width and splits the rest in three
        // with integer division. For example, 1080 px minus 27 px (9 dp at density 3) gives 1053,
        // and 1053 / 3 = 351 px per tile.
        itemWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(columnCount * columnCount)) / columnCount;
        // Images are requested at the tile's square size, and the same size feeds the shared
        // layout params below.
        this.imageOptions.setSize(itemWidth, itemWidth);
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
    }

    public final void bindHolder(NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder friendHolder) {
        if (friendHolder != null) {

            // With fewer than three recommendations the card cannot fill its tiles, so it asks for
            // its own removal and skips binding.
            if (recInfoList == null || recInfoList.size() < columnCount) {
                Intent intent = new Intent("com.meltavex.mini.android.DELETE_FEED_ACTION");
                intent.putExtra("DELETE_FEED_ID", mItem.getId());
                intent.putExtra("PID", mItem.pid);
                VarComponent.getTopActivity().sendBroadcast(intent);
                return;
            }

            String title = getItem().getRecommendTitle();
            // Uses the server title when present and falls back to the fixed label otherwise.
            friendHolder.titleView.setText(TextUtils.isEmpty(title) ? "正在直播" : title);
            friendHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232924, 0);
            // Only a tap on the right drawable does anything: it broadcasts the same delete action
            // as the guards and then shows a confirmation toast.
            friendHolder.titleView.setDrawableClickListener(new CompoundDrawablesTextView.DrawableClickListener() {
                @Override
                public void onDrawableClick(CompoundDrawablesTextView.DrawableClickListener.DrawablePosition position) {
                    switch (position) {
                        case RIGHT:
                            Intent intent = new Intent("com.meltavex.mini.android.DELETE_FEED_ACTION");
                            intent.putExtra("DELETE_FEED_ID", mItem.getId());
                            intent.putExtra("PID", mItem.pid);
                            VarComponent.getTopActivity().sendBroadcast(intent);

                            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755233), false);
                            break;
                        default:
                            break;
                    }
                }
            });


            // Loops over the holder's tiles, not the list. The guard above ensures the list has at
            // least three entries, so get(i) stays in range while the holder has three tiles.
            int size = friendHolder.itemHolders.size();
            for (int i = 0; i < size; i++) {
                final NewsfeedRecLivingFriendInfo info = recInfoList.get(i);

                NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder$ItemHolder itemHolder = friendHolder.itemHolders.get(i);
                // All tiles share one LayoutParams object, so each image view is forced to the
                // same square size.
                itemHolder.imageView.setLayoutParams(itemLayoutParams);
                itemHolder.imageView.loadImage(info.mainUrl, this.imageOptions, new BaseImageLoadingListener());
                itemHolder.nameView.setText(info.name);

                // The count is turned into text and the suffix is appended. numberSize marks where
                // the digits end, so the spans below style digits and suffix separately.
                String watchCountTemp = String.valueOf(info.viewerCount);
                if (!TextUtils.isEmpty(watchCountTemp)) {
                    int numberSize = watchCountTemp.length();
                    watchCountTemp = watchCountTemp + "人在看";
                    int allSize = watchCountTemp.length();

                    // 人数部分放大、加粗并着色，后缀部分缩小
                    SpannableString replyFeedContent = new SpannableString(watchCountTemp);

                    // Digits: 13 dip, bold italic, coloured through the clickable span. Suffix: 9
                    // dip. For a count of 25, numberSize is 2 and allSize is 5, so spans cover
                    // [0,2) and [2,5).
                    replyFeedContent.setSpan(new AbsoluteSizeSpan(13, true), 0, numberSize,
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    replyFeedContent.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, numberSize,
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The click handler is empty. The span exists only to recolour the digits and
                    // remove the underline that ClickableSpan draws by default.
                    replyFeedContent.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(RenrenApplication.getContext().getResources().getColor(2131100396));
                            ds.setUnderlineText(false);
                        }
                    }, 0, numberSize,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    replyFeedContent.setSpan(new AbsoluteSizeSpan(9, true), numberSize, allSize,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    itemHolder.watchCountView.setText(replyFeedContent);

                }

                // One-based tile position, captured for the click log so the first tile logs "1".
                final int position = i + 1;
                itemHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpLog.forKey("Ap").subKey("Aa").extra(position + "").submit();
                        // Opens the live player with a one-item list built from this friend's room
                        // and user ids. The user id is narrowed from long to int by the cast.
                        ArrayList<LiveDataItem> list = new ArrayList<LiveDataItem>();
                        LiveDataItem item = new LiveDataItem();
                        item.roomId = info.roomId;
                        item.userId = (int)info.userId;
                        list.add(item);
                        LiveVideoActivity.startLiveList(Variables.getCurrentActivity(), 0, false, 1, list);
                    }
                });

            }
        } else {
            // A null holder also triggers removal of this feed entry.
            Intent intent = new Intent("com.meltavex.mini.android.DELETE_FEED_ACTION");
            intent.putExtra("DELETE_FEED_ID", mItem.getId());
            intent.putExtra("PID", mItem.pid);
            VarComponent.getTopActivity().sendBroadcast(intent);
            return;
        }
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.RECOMMEND_LIVING_FRIENDS;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // This card draws everything in bindHolder, so there is no body text to build.
        return null;
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response, final long newReplyId) {

    }
}
