/*
 * Supplies trailer rows to an AdapterView, one LiveTrailerItem per row, from a private list filled
 * by setItems. getView reuses or inflates a row and keeps its views in a LiveTrailerContentHolder
 * stored as the row's tag. It then attaches fresh click listeners bound to the row's item, sets
 * the follow button's state, and calls bindHolder to fill the date header, images, texts and the
 * view-count or fans block. The listener classes reach back through the package-private activity
 * field to show popups, open screens and run follow results on the UI thread.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class LiveTrailerContentAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Set on every getView call and read later in that same call, so it holds only the item
     * currently being bound.
     */
    private LiveTrailerItem currentItem;
    private List<LiveTrailerItem> items = new ArrayList();
    private LayoutInflater mInflater = null;
    /**
     * Package-private so that the click listener classes in this package can use it as their
     * context and UI thread.
     */
    BaseActivity activity;
    private ViewGroup.LayoutParams layoutParams;
    private LoadOptions imageOptions;
    private float scale;

    public LiveTrailerContentAdapter(Context context) {
        // The context must be a BaseActivity; any other Context fails this cast with a
        // ClassCastException.
        this.activity = (BaseActivity) context;
        this.mInflater = LayoutInflater.from(context);
        this.imageOptions = new LoadOptions();
        this.imageOptions.stubImage = R.drawable.feed_video_image_onload_defauld;
        this.imageOptions.imageOnFail = R.drawable.feed_video_image_onload_defauld;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list go
     * unseen until setItems runs again. A null list throws at addAll after the old rows have
     * already been cleared.
     */
    public final void setItems(List<LiveTrailerItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = null;
        LiveTrailerContentAdapter$LiveTrailerContentHolder holder = null;
        currentItem = (LiveTrailerItem) getItem(position);
        if (convertView == null) {
            holder = new LiveTrailerContentAdapter$LiveTrailerContentHolder(this);
            rootView = mInflater.inflate(R.layout.live_trailer_content_item, null);
            holder.fansContainer = rootView.findViewById(R.id.fans_container);
            holder.countContainer = rootView.findViewById(R.id.count_container);
            holder.dateContainer = rootView.findViewById(R.id.date_container);
            holder.dateDivider = (LinearLayout) rootView.findViewById(R.id.divider_layout);
            holder.dateText = (TextView) rootView.findViewById(R.id.date_text);
            rootView.findViewById(R.id.footer_layout);
            holder.coverImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.cover_image);
            holder.avatarImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.avatar_image);
            holder.titleText = (TextView) rootView.findViewById(R.id.title_text);
            holder.nameText = (TextView) rootView.findViewById(R.id.name_text);
            holder.descText = (TextView) rootView.findViewById(R.id.desc_text);
            holder.fansText = (TextView) rootView.findViewById(R.id.fans_text);
            holder.countText = (TextView) rootView.findViewById(R.id.count_text);
            holder.followButton = (TextView) rootView.findViewById(R.id.follow_btn);
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (LiveTrailerContentAdapter$LiveTrailerContentHolder) rootView.getTag();
        }
        final LiveTrailerItem item = currentItem;
        // New listeners are created on every bind because a recycled row must act on the item it
        // now shows, not the item it was first inflated for.
        holder.coverImage.setOnClickListener(new LiveTrailerContentAdapter$1(this, item));
        holder.avatarImage.setOnClickListener(new LiveTrailerContentAdapter$2(this, item));
        holder.nameText.setOnClickListener(new LiveTrailerContentAdapter$3(this, item));
        // The tag records which item the button currently belongs to, and
        // LiveTrailerContentAdapter$4$1$1 compares against it before changing the button.
        holder.followButton.setTag(item);
        // A relationship of 2 or 3 gets a disabled button with the followed label and no new
        // listener; any other value gets an enabled button with a follow listener for this item.
        if (item.relationship != 2 &&
                item.relationship != 3) {
            //没有关注
            holder.followButton.setEnabled(true);
            holder.followButton.setText("关注");
            holder.followButton.setOnClickListener(new LiveTrailerContentAdapter$4(this, item, holder));
        } else {
            //已经关注了
            holder.followButton.setText("已关注");
            holder.followButton.setEnabled(false);
        }

        bindHolder(holder, currentItem, position);

        return rootView;
    }

    /**
     * There is only one row layout, so every convertView passed in was built by the inflate branch
     * above and carries a holder tag.
     */
    public int getViewTypeCount() {
        return 1;
    }

    private void bindHolder(final LiveTrailerContentAdapter$LiveTrailerContentHolder holder,
                            LiveTrailerItem item, int position) {

        // do date
        boolean flag = false;
        // A date header shows on the first row and on any row whose dateText differs from the row
        // above. For example, with dates A, A, B, rows 0 and 2 show the header and row 1 hides it.
        if (position == 0) {
            flag = true;
        } else if (position > 0 && position < items.size()) {
            String currentDate = items.get(position).dateText;
            String otherDate = items.get(position - 1).dateText;
            if (!currentDate.equals(otherDate)) {
                flag = true;
            }
        }

        if (!TextUtils.isEmpty(item.dateText)) {
            // Dates holding both 月 and 日, other than 今天, get their month and day runs set in bold
            // italic. For 3月15日, index1 is 1 and index2 is 4, so characters 0 to 1 (3) are styled,
            // and after index1 becomes 2, characters 2 to 4 (15) are styled too.
            if (!item.dateText.equals("今天") &&
                    item.dateText.contains("月") &&
                    item.dateText.contains("日")) {
                int index1 = item.dateText.indexOf("月");
                int index2 = item.dateText.indexOf("日");
                if (index1 != -1 && index2 != -1) {
                    SpannableString spannableText = new SpannableString(item.dateText);
                    if (index1 > 0) {
                        spannableText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // The pre-increment skips the 月 character itself, so when 日 follows it
                    // directly, no day span is added.
                    if (++index1 < index2) {
                        spannableText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    holder.dateText.setText(spannableText);
                } else {
                    holder.dateText.setText(item.dateText);
                }
            } else {
                holder.dateText.setText(item.dateText);
            }
        }

        // do image
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // The cover uses the shared options, which show the placeholder drawable while loading
            // and on failure; the avatar uses default options.
            holder.coverImage.loadImage(item.imgUrl, imageOptions, new BaseImageLoadingListener());
        }

        if (!TextUtils.isEmpty(item.headUrl)) {
            holder.avatarImage.loadImage(item.headUrl, new LoadOptions(), new BaseImageLoadingListener());
        }

        if (flag) {
            holder.dateContainer.setVisibility(View.VISIBLE);
            // Only the list's first header shows the divider; later headers hide it.
            if (position > 0) {
                holder.dateDivider.setVisibility(View.GONE);
            } else {
                holder.dateDivider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dateContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.title)) {
            holder.titleText.setText(item.title);
        }

        if (!TextUtils.isEmpty(item.playerName)) {
            holder.nameText.setText(item.playerName);
        }

        if (!TextUtils.isEmpty(item.timeText)) {
            holder.descText.setText(item.timeText);
        }

        // The follow button shows only for rows not on air (no room, or a room whose live state
        // is not 0) whose player is not the current user. The return below skips hiding it.
        if (item.roomId > 0 && item.liveState == 0) {   //如果有房间号
            // An item with a room and a liveState of 0 shows its viewCount, while the others show
            // fans instead.
            holder.countContainer.setVisibility(View.VISIBLE);
            holder.fansContainer.setVisibility(View.GONE);
            holder.countText.setText(String.valueOf(item.viewCount));
        } else {
            holder.countContainer.setVisibility(View.GONE);
            holder.fansContainer.setVisibility(View.VISIBLE);
            holder.fansText.setText(String.valueOf(item.fans));
            if (item.playerId != Variables.user_id) {
                holder.followButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        holder.followButton.setVisibility(View.GONE);
    }
}
