/*
 * Feeds a list of live rooms and replays, one card per LiveDataItem. setItems copies the given
 * items and triggers a redraw. getView inflates or reuses a card, keeps its child views in a
 * LiveAggregateHolder on the view tag, and then fills it through bindClickListeners and bindItem.
 * An item's liveState picks live styling when it is 0 and replay styling for any other value, and
 * also decides whether bindItem adds the room to LiveInfoHelper's cache or removes it. sourceType
 * decides whether tapping a cover also writes an OpLog entry.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class LiveAggregateCommonItemAdapter extends BaseAdapter {
    private ViewGroup.LayoutParams itemLayoutParams;
    Activity context;
    private LiveDataItem currentItem;
    private List<LiveDataItem> items = new ArrayList();
    private LayoutInflater mInflater = null;
    private BaseActivity baseActivity;
    private LoadOptions sizedImageOptions;
    private LoadOptions imageOptions;
    /**
     * Height over width for cover loading, which gives a 16:9 frame.
     */
    private float imageRatio = 0.5625f;
    private int screenWidth;
    /**
     * Screen width times imageRatio, truncated to int. For example 1080 px gives 607.5, stored as
     * 607.
     */
    private int imageHeight;
    //    数据来源
    int sourceType = 10000;

    /**
     * The context is cast to both Activity and BaseActivity, so it must be a BaseActivity activity
     * or construction throws ClassCastException. imageOptions, with default_picture as stub and
     * failure image, serves avatars. sizedImageOptions asks for covers decoded at screen width by
     * imageHeight and falls back to default_video_bg.
     */
    public LiveAggregateCommonItemAdapter(Context context) {
        this.context = (Activity) context;
        this.baseActivity = (BaseActivity) context;
        this.mInflater = LayoutInflater.from(context);
        imageOptions = new LoadOptions();
        imageOptions.stubImage =  R.drawable.default_picture;
        imageOptions.imageOnFail = R.drawable.default_picture;
        screenWidth = Variables.screenWidthForPortrait;
        imageHeight = (int)(screenWidth * imageRatio);
        sizedImageOptions = new LoadOptions();
        sizedImageOptions.imageOnFail = R.drawable.default_video_bg;
        sizedImageOptions.setSize(screenWidth,imageHeight);
    }

    /**
     * The choice of icon is left to StarUtil, based on the item's redHostFlag and starIconFlag.
     */
    private static void bindStar(ImageView staricon, LiveDataItem item) {
        StarUtil.applyStatusIcon(staricon, item.redHostFlag, item.starIconFlag);
    }

    private void loadAvatar(RoundedImageView avatar,String url){
        // With an empty url no load starts, and the avatar is reset to the default picture.
        if(TextUtils.isEmpty(url)) {
            avatar.setImageResource(R.drawable.default_picture);
            return;
        }
        // Avatars use imageOptions, so default_picture shows while loading and if the load fails.
        avatar.loadImage(url, imageOptions,null);
    }

    /**
     * Sets new listeners on every bind, replacing those left on a recycled card. Each listener
     * captures the item passed here, so a tap always acts on the item the card currently shows.
     * Tapping the name or the avatar opens that user's profile. Tapping the cover opens the room
     * in LiveVideoActivity.
     */
    private void bindClickListeners(final LiveAggregateHolder holder, final LiveDataItem item) {
        /**昵称点击跳转个人主页*/
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileFragment2016.startProfileWithName(context, item.userName, item.userId);
            }
        });
        /**头像点击跳转个人主页*/
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileFragment2016.startProfileWithName(context, item.userName, item.userId);
            }
        });
        /**封面点击打开直播*/
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only source type 10002 writes the log entry. With the default of 10000 the cover
                // only opens the room.
                if (sourceType == 10002) {
                    OpLog.forKey("Bl").withSubKey("Ka").commit();
                }
                LiveVideoActivity.start(context, item.roomId, item.userId);
            }
        });
    }

    private String formatViewerText(LiveDataItem item) {
        // Fills the hot_live_online_text resource, passing viewerTotalCount as both format
        // arguments.
        String result = String.format(baseActivity.getResources().getString(R.string.hot_live_online_text), item.viewerTotalCount, item.viewerTotalCount);
        return result;
    }

    /**
     * Every view on the card is written here, so a recycled card carries no content from its
     * previous item. The blocks run in a fixed order, and the cache update happens as a side
     * effect of binding.
     */
    private void bindItem(LiveAggregateHolder holder, LiveDataItem item) {
        {//title
            // An empty title is written as "" so the recycled card's old title is cleared.
            if(!TextUtils.isEmpty(item.title)){
                holder.titleText.setText(item.title);
            }else{
                holder.titleText.setText("");
            }
        }
        {//viewer
            String text  = String.valueOf(item.viewerTotalCount);
            if(!TextUtils.isEmpty(text)){
                // endIndex is the length of the bare number, taken before the suffix is appended.
                // It splits the number from the suffix when styling. For example, 1234 viewers on
                // a live room gives "1234人在看". Characters 0 to 4 get 14 dp bold italic, and
                // characters 4 to 7 get 12 dp.
                int endIndex = text.length();
                // liveState 0 means watching now. Any other state is counted as already watched.
                if(item.liveState == 0)
                    text = text + "人在看";
                else
                    text = text + "人看过";
                SpannableString spannable = new SpannableString(text);
                // The true flag makes the size unit dp rather than pixels.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
                spannable.setSpan(sizeSpan,0,endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),0, endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sizeSpan = new AbsoluteSizeSpan(12, true);
                spannable.setSpan(sizeSpan,endIndex,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.viewerText.setText(spannable);
            }
        }

        {//封面图
            // Loads at the screen-width by 9:16-height size from sizedImageOptions. A
            // BaseImageLoadingListener is attached to the load.
            holder.coverImage.loadImage(item.coverImgUrl, sizedImageOptions, new BaseImageLoadingListener());
        }
        {//live rooms are cached, replays are removed from the cache
            if(item.liveState == 0)
                LiveInfoHelper.Instance.addIntoCache(item.roomId, item.userId);
            else
                LiveInfoHelper.Instance.removeExpireCache(item.roomId);
        }
        {//直播状态设置：直播／回放
            // Sets the same live or replay badge as bindStatus: background, icon and label.
            if(item.liveState == 0) {
                holder.statusLayout.setBackgroundResource(R.drawable.live_status_bg);
                holder.statusIcon.setImageResource(R.drawable.living_icon);
                holder.statusText.setText("直播");
            }else{
                holder.statusLayout.setBackgroundResource(R.drawable.playback_status_bg);
                holder.statusIcon.setImageResource(R.drawable.playback_icon);
                holder.statusText.setText("回放");
            }
        }
        {//头像
            loadAvatar(holder.avatar,item.headUrl);
        }
        {//明星状态设置
            bindStar(holder.starIcon, item);
        }
        {//标签
            // When there is no tag, the view is hidden with INVISIBLE, so it keeps its space in
            // the layout. hasNewTag picks a white background with white text; otherwise the tag
            // gets a transparent background with grey text.
            if(!TextUtils.isEmpty(item.tagName)){
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setText(item.tagName);
                if(item.hasNewTag){
                    holder.tagText.setBackgroundResource(R.drawable.item_common_live_tag_white_bg);
                    holder.tagText.setTextColor(Color.parseColor("#FFFFFF"));
                }else {
                    holder.tagText.setBackgroundResource(R.drawable.item_common_live_tag_transparent_bg);
                    holder.tagText.setTextColor(Color.parseColor("#505050"));
                }
            }else{
                holder.tagText.setVisibility(View.INVISIBLE);
            }
        }
        {//昵称
            // nameText is null-checked before use. An empty name is written as "" so a recycled
            // card's old name is cleared.
            if(holder.nameText != null && !TextUtils.isEmpty(item.userName))
                holder.nameText.setText(item.userName);
            else if(holder.nameText != null)
                holder.nameText.setText("");
        }
        {//城市
            // A missing city shows the placeholder "地球" instead of being hidden.
            if(!TextUtils.isEmpty(item.city)) {
                holder.cityText.setVisibility(View.VISIBLE);
                holder.cityText.setText(item.city);
            }else
                holder.cityText.setText("地球");
        }
    }

    /**
     * Sets the status badge from liveState: 0 shows the live background, icon and "直播", and any
     * other value shows the replay set with "回放".
     */
    private static void bindStatus(LiveAggregateHolder holder, LiveDataItem item) {
        if(item.liveState == 0) {
            holder.statusLayout.setBackgroundResource(R.drawable.live_status_bg);
            holder.statusIcon.setImageResource(R.drawable.living_icon);
            holder.statusText.setText("直播");
        }else{
            holder.statusLayout.setBackgroundResource(R.drawable.playback_status_bg);
            holder.statusIcon.setImageResource(R.drawable.playback_icon);
            holder.statusText.setText("回放");
        }
    }

    /**
     * Holds the card's child views, looked up once per inflated card and then stored in the view
     * tag.
     */
    public static class LiveAggregateHolder{
        public AutoAttachRecyclingImageView coverImage;
        public TextView titleText;
        public TextView nameText;
        public TextView cityText;
        public TextView tagText;
        public TextView viewerText;
        private TextView unusedTitle;
        private TextView unusedSubtitle;

        public RoundedImageView avatar;
        public LinearLayout statusLayout;
        public ImageView statusIcon;
        public ImageView starIcon;
        private RelativeLayout coverLayout;
        public TextView statusText;
        private TextView unusedText1;
        private TextView unusedText2;
        private TextView unusedText3;
        private ImageView unusedIcon;
        /**
         * The card's left, top, right and bottom padding as inflated. getView restores it on every
         * row except the first.
         */
        private int[] padding;

        private LiveAggregateCommonItemAdapter adapter;

        public LiveAggregateHolder(LiveAggregateCommonItemAdapter adapter){
            this.adapter = adapter;
        }
    }

    /**
     * Copies the elements into the adapter's own list. Later changes to the caller's list
     * therefore only show after another setItems call.
     */
    public final void setItems(List<LiveDataItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // A single view type means every convertView passed in is a card carrying a
        // LiveAggregateHolder tag.
        return 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 数据来源
     * @param soureceType
     */
    private void  setSourceType(int soureceType){
        this.sourceType = soureceType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveAggregateHolder holder;
        // The item is read into a field first and then copied to a final local before the
        // listeners capture it.
        currentItem = (LiveDataItem) this.getItem(position);
        if (convertView == null) {
            holder = new LiveAggregateHolder(this);
            convertView = mInflater.inflate(R.layout.new_common_live_item, null);
            // The card is inflated without a parent, so list layout params are set here to fill
            // the width and wrap the height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The padding is captured right after inflation, before any setPadding call below.
            // That keeps the layout's original values for later restoring.
            holder.padding = new int[]{convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom()};

            holder.starIcon = (ImageView) convertView.findViewById(R.id.item_star_icon_imageview);

            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.head_pic);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title_textview);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_username_textview);
            holder.tagText = (TextView) convertView.findViewById(R.id.item_tag_textview);
            holder.cityText = (TextView) convertView.findViewById(R.id.item_sub_textview);
            holder.viewerText = (TextView) convertView.findViewById(R.id.item_info_textview);

            // The cover view is made square, screen width on each side.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = Variables.screenWidthForPortrait;
            layoutParams.height = Variables.screenWidthForPortrait ; //宽高比1:1
            holder.coverImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.item_cover);
            holder.coverImage.setLayoutParams(layoutParams);
            holder.statusText = (TextView) convertView.findViewById(R.id.item_last);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.pic);

            holder.statusLayout = (LinearLayout)convertView.findViewById(R.id.temp);
            convertView.setTag(holder);
        } else {
            holder = (LiveAggregateHolder) convertView.getTag();
        }

        // The first row drops all padding. Every other row gets back the padding recorded at
        // inflation, so a recycled first-row card is corrected.
        if(position == 0)
            convertView.setPadding(0,0,0,0);
        else
            convertView.setPadding(holder.padding[0], holder.padding[1], holder.padding[2], holder.padding[3]);

        // Clears the old bitmap so a recycled card does not show the previous cover while the new
        // one loads.
        holder.coverImage.setImageBitmap(null);
        /**事件*/
        final LiveDataItem item = currentItem;
        bindClickListeners(holder, item);

        bindItem(holder, item);

        return convertView;
    }
}
