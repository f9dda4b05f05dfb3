/*
 * Turns a list of NewsItem objects into ListView rows. getView reuses row views through a
 * NewsListAdapter$ViewHolder kept in each view's tag and hides every optional child. It then binds
 * either a pinned type -1000 or -1001 row with a fixed avatar and title, or an ordinary feed row.
 * For a feed row, the type code chooses a NewsListAdapter$N click listener and whether a thumbnail
 * or video icon is shown. Those listeners post a Message carrying a NotificationInfo to mHandler,
 * so the constructor's handler sees every row that is opened.
 */
package com.meltavex.mini.android.news;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RBaseAdapter;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.DateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

public class NewsListAdapter extends RBaseAdapter {
    /**
     * Package-private so the listener classes can post to it. It receives createOpenMessage's what
     * = 2 message from row clicks and the long-press menu message from NewsListAdapter$3$1.
     */
    Handler mHandler;
    private ListView listView;
    /**
     * Row listeners are attached only when this is neither 2 nor 3; the constructor sets it to 0.
     */
    private int displayMode;
    private ListViewScrollListener scrollListener;
    private static final Pattern GET_UID = Pattern.compile("\\(\\d+?\\)");
    private static final Pattern VOICE = Pattern.compile("^\\[[^\\]]*\\]$");
    private HashMap emotionMap = new HashMap();
    /**
     * Kept apart from the base class's mActivity. NewsListAdapter$1, $2 and $3 read this field,
     * while the other listeners use mActivity or VarComponent.getRootActivity().
     */
    BaseActivity activity;

    /**
     * Only the activity and list view are passed to the superclass. A non-null listView gets a
     * ListViewScrollListener bound to this adapter and has its scrolling cache switched off; with
     * a null listView neither happens.
     */
    public NewsListAdapter(ArrayList arrayList, View headClick, View foot,
            BaseActivity activity, ListView listView, int displayMode,
            Handler handler) {
        super(null, null, null, activity, listView);
        this.activity = activity;
        if (listView != null) {
            this.listView = listView;
            this.scrollListener = new ListViewScrollListener(this);
            this.listView.setOnScrollListener(this.scrollListener);
            this.listView.setScrollingCacheEnabled(false);
        }
        this.displayMode = 0;
        mHandler = handler;
    }

    /**
     * Parses links and emotions into spans with LinkAndEmotionParserUtil and forces the view
     * VISIBLE; getView uses it for the fixed titles of the pinned rows.
     */
    private void setTitleText(TextView textView, String titleText) {
        SpannableStringBuilder builder = LinkAndEmotionParserUtil.getInstance().parseFullText(mActivity, titleText);
        textView.setVisibility(View.VISIBLE);
        textView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows only the first URL of the comma-separated list, e.g. "a.jpg,b.jpg" loads a.jpg. The
     * boolean controls only the multi-photo icon. A null share_img URL string hides the
     * container.
     */
    private static void bindPhotoThumbnails(NewsListAdapter$ViewHolder viewHolder,
            NewsItem item, boolean multiPhoto) {
        ArrayList<String> list = new ArrayList<String>();
        // Returning here leaves photoImage and the multi-photo icon in the GONE state that getView
        // already set for the recycled row.
        if (item.shareImg == null) {
            viewHolder.photoContainer.setVisibility(View.GONE);
            return;
        }
        String[] str = item.shareImg.split(",");
        for (int a = 0; a < str.length; a++) {
            list.add(str[a]);
        }
        viewHolder.photoContainer.setVisibility(View.VISIBLE);
        viewHolder.photoImage.setVisibility(View.VISIBLE);
        LoadOptions loadOpt = new LoadOptions();
        loadOpt.stubImage = 2130837910;
        loadOpt.imageOnFail = 2130837911;
        viewHolder.photoImage
                .loadImage(list.get(0), loadOpt, null);
        if (multiPhoto) {
            viewHolder.multiPhotoIcon.setVisibility(View.VISIBLE);
            return;
        }
        viewHolder.multiPhotoIcon.setVisibility(View.GONE);
    }

    static Message createOpenMessage(NewsListAdapter adapter) {
        // A new Message has no target; mHandler.sendMessage assigns one. Every caller sets obj to
        // a NotificationInfo for the clicked item before sending.
        Message message = new Message();
        message.what = 2;
        return message;
    }

    public final void setListView(ListView listView) {
        // Swaps the reference only; unlike the constructor, it neither installs the scroll
        // listener nor changes the scrolling cache.
        this.listView = listView;
    }

    @Override
    protected final void setEmotionText2(TextView itemView, String itemText) {
        SpannableStringBuilder builder = LinkAndEmotionParserUtil.getInstance().parseFullText(mActivity, itemText);
        itemView.setVisibility(View.VISIBLE);
        itemView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    // Adds the given items in reverse order
    @Override
    public final void addNewItems(Vector newItems) {
        // Each element is inserted at index 0, so [A, B, C] becomes [C, B, A] before insertItems
        // sees it. A null argument skips insertion, but notifyDataSetChanged still runs.
        if (newItems != null) {
            Vector vector = new Vector();
            for (Object item : newItems) {
                vector.add(0, item);
            }
            insertItems(vector);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever rows are inserted and do not follow an item
        // across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsListAdapter$ViewHolder holder = null;
        // Only a freshly inflated row gets findViewById lookups; a recycled row already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_list_item, null);
            holder = new NewsListAdapter$ViewHolder(this, (byte) 0);
            holder.avatarView = (RoundedImageView) convertView
                    .findViewById(R.id.headpic_view);
            holder.newBadge = (TextView) convertView
                    .findViewById(R.id.news_mask_view);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.title_view);

            holder.emotionLayout = (CoolEmotionLayout) convertView
                    .findViewById(R.id.emotion_layout);

            holder.headlineView = (TextView) convertView
                    .findViewById(R.id.headline_view);
            convertView.findViewById(R.id.headline_layout);

            holder.photoContainer = (RelativeLayout) convertView
                    .findViewById(R.id.photo_container);

            holder.photoImage = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.photo_view);

            holder.videoIcon = (ImageView) convertView
                    .findViewById(R.id.video_icon);
            holder.multiPhotoIcon = (ImageView) convertView
                    .findViewById(R.id.multi_photo_icon);
            holder.badgeIcon = (ImageView) convertView
                    .findViewById(R.id.badge_icon);
            convertView.setTag(holder);
        }
        convertView.setClickable(true);

        holder = (NewsListAdapter$ViewHolder) convertView.getTag();
        final NewsItem newsItem = (NewsItem) dataList.get(position);

        // A recycled row may still show the thumbnail, video icon, multi-photo icon, badge or
        // emotion of its previous item. All of them are hidden first, and only the branches below
        // show them again.
        holder.photoContainer.setVisibility(View.GONE);
        holder.photoImage.setVisibility(View.GONE);

        holder.videoIcon.setVisibility(View.GONE);
        holder.multiPhotoIcon.setVisibility(View.GONE);
        holder.badgeIcon.setVisibility(View.GONE);
        holder.emotionLayout.setVisibility(View.GONE);
        // Cleared for the same reason; ordinary rows outside display modes 2 and 3 get a fresh
        // NewsListAdapter$3 below.
        convertView.setOnLongClickListener(null);
        // Pinned row opened through NewsListAdapter$1: it gets a fixed avatar and title, the item
        // title as headline, and the badge icon.
        if (newsItem.getType() == -1000) {
            holder.avatarView.setImageResource(2130837872);
            setTitleText(holder.titleView, "通知");
            holder.avatarView.setClickable(false);
            holder.photoContainer.setVisibility(View.GONE);
            holder.videoIcon.setVisibility(View.GONE);
            setEmotionText2(holder.headlineView, newsItem.getTitle());
            holder.badgeIcon.setVisibility(View.VISIBLE);
            Methods.log("NewsListAdapter",
                    "Variables.notifyCount = " + Variables.notifyCount);

            // In the pinned rows, readState 1 shows the new badge; ordinary rows below always hide
            // it and use readState only for the title color.
            if (newsItem.getReadState() == 1) {
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                holder.newBadge.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new NewsListAdapter$1(this));
        } else if (newsItem.getType() == -1001) {
            holder.avatarView.setImageResource(2130837794);
            setTitleText(holder.titleView, "生日提醒");
            holder.avatarView.setClickable(false);
            holder.photoContainer.setVisibility(View.GONE);
            holder.videoIcon.setVisibility(View.GONE);
            setEmotionText2(holder.headlineView, newsItem.getTitle());

            holder.badgeIcon.setVisibility(View.VISIBLE);

            if (newsItem.getReadState() == 1) {
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                holder.newBadge.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new NewsListAdapter$2(this));

        } else {
            new StringBuilder("NewsItem:  ").append(newsItem);
            // readState 0 picks the content text color and any other value picks gray. Both
            // branches set a color, so a recycled row never keeps its previous item's color.
            if (newsItem.getReadState() == 0) {
                holder.newBadge.setVisibility(View.GONE);
                holder.titleView.setTextColor(mActivity.getResources().getColor(
                        R.color.common_content_text_color));
                convertView.findViewById(R.id.read_flag_forward_icon);
                convertView.findViewById(R.id.read_flag_view);
            } else {
                holder.newBadge.setVisibility(View.GONE);
                holder.titleView.setTextColor(mActivity.getResources().getColor(
                        R.color.common_text_gray));
                convertView.findViewById(R.id.read_flag_forward_icon);
                convertView.findViewById(R.id.read_flag_view);
            }
            // getUserName() and userId must be non-null, and the first comma-separated entry of
            // userId must parse as a long, or binding this row throws. For example, an empty
            // userId splits to one empty entry, which parseLong rejects.
            newsItem.getUserName().split(",");
            String[] usrId = newsItem.userId.split(",");
            if (usrId.length > 0) {
                Long.parseLong(usrId[0]);
            }

            if (displayMode != 2 && displayMode != 3) {
                // Read once into final locals and handed to the listener constructors, so each
                // listener keeps the item's values as they were when the row was bound.
                final int type = newsItem.getType();
                final long ownerId = newsItem.getOwnerId();
                final String title = newsItem.getTitle();
                final long feedId = newsItem.getSourceId();
                final String ownerName = newsItem.getOwnerName();
                // NewsListAdapter$3 opens its menu only while the static NewsItem.menuEnabled is
                // true, and most click listeners below set it to false.
                convertView.setOnLongClickListener(new NewsListAdapter$3(this, newsItem));
                // Each case group chooses one listener class and, for media types, the thumbnail
                // mode. The listener constructors take ownerId and feedId in different orders, and
                // swapped longs still compile, so match each call to its class.
                switch (type) {
                case 15:
                    convertView.setOnClickListener(new NewsListAdapter$7(this, ownerId, ownerName, newsItem));
                    break;
                case 16:
                case 142:
                case 173:
                case 175:
                case 196:
                case 541:
                case 300006:
                case 400701:
                    convertView.setOnClickListener(new NewsListAdapter$4(this, ownerName, ownerId, feedId, newsItem));
                    break;
                case 17:
                case 172:
                case 300003:
                    convertView.setOnClickListener(new NewsListAdapter$5(this, ownerName, title, feedId, ownerId, newsItem));
                    break;
                case 18:
                case 170:
                case 197:
                case 300002:
                    // false keeps the multi-photo icon hidden; the 19, 171, 300001 group passes
                    // true to show it.
                    bindPhotoThumbnails(holder, newsItem, false);
                    convertView.setOnClickListener(new NewsListAdapter$9(this, ownerName, ownerId, feedId, newsItem));
                    break;
                case 19:
                case 171:
                case 300001:
                    bindPhotoThumbnails(holder, newsItem, true);
                    convertView.setOnClickListener(new NewsListAdapter$8(this, ownerName, title, ownerId, feedId, newsItem));
                    break;
                case 26:
                    convertView.setOnClickListener(new NewsListAdapter$11(this, ownerId, ownerName, newsItem));
                    break;
                case 27:
                    convertView.setOnClickListener(new NewsListAdapter$6(this, ownerName, title, feedId, ownerId, newsItem));
                    break;
                case 28:
                    bindPhotoThumbnails(holder, newsItem, false);
                    convertView.setOnClickListener(new NewsListAdapter$10(this, ownerName, ownerId, feedId, newsItem));
                    break;
                case 129:
                case 216:
                    convertView.setOnClickListener(new NewsListAdapter$12(this, ownerName, title, ownerId, feedId, newsItem));
                    break;
                case 501:
                case 502:
                case 537:
                    convertView.setOnClickListener(new NewsListAdapter$18(this, ownerName, ownerId, feedId, newsItem));
                    break;
                case 1031:
                case 1032:
                    // For 1031 and 1032 the thumbnail follows sourceType. "multiPhoto" shows it
                    // with the multi-photo icon, "singlePhoto" shows it without, and any other or
                    // empty value leaves the container hidden from the reset above.
                    String source = newsItem.sourceType;
                    if (!TextUtils.isEmpty(source)) {
                        if (source.equals("multiPhoto")) {
                            bindPhotoThumbnails(holder, newsItem, true);
                        } else if (source.equals("singlePhoto")) {
                            bindPhotoThumbnails(holder, newsItem, false);
                        }
                    }
                    convertView.setOnClickListener(new NewsListAdapter$20(this, newsItem));
                    break;
                case 100001:
                case 100006:
                case 100011:
                case 100016:
                case 400001:
                case 400020:
                    convertView.setOnClickListener(new NewsListAdapter$14(this, ownerName, title, feedId, ownerId, newsItem));
                    break;
                case 100002:
                case 100007:
                case 100012:
                case 100017:
                case 400008:
                case 400136:
                    bindPhotoThumbnails(holder, newsItem, true);
                    convertView.setOnClickListener(new NewsListAdapter$13(this, ownerName, title, ownerId, feedId, newsItem));
                    break;
                case 100003:
                case 100008:
                case 100013:
                case 100018:
                case 400002:
                case 400022:
                    bindPhotoThumbnails(holder, newsItem, false);
                    convertView.setOnClickListener(new NewsListAdapter$16(this, ownerName, ownerId, feedId, newsItem));
                    break;
                case 100004:
                case 100009:
                case 100014:
                case 100019:
                case 400006:
                case 400021:
                    convertView.setOnClickListener(new NewsListAdapter$15(this, ownerName, title, ownerId, feedId, newsItem));
                    break;
                case 100005:
                case 100010:
                case 100015:
                case 100020:
                case 300004:
                case 400010:
                case 400023:
                    bindPhotoThumbnails(holder, newsItem, false);
                    // Video rows use the single-thumbnail layout and then overlay the video icon,
                    // which the reset above hides for every other row.
                    holder.videoIcon.setVisibility(View.VISIBLE);
                    holder.videoIcon.setImageResource(2130838441);
                    convertView.setOnClickListener(new NewsListAdapter$17(this, ownerName, feedId, ownerId, newsItem));
                    break;
                case 100026:
                case 100060:
                    convertView.setOnClickListener(new NewsListAdapter$19(this, newsItem, feedId));
                    break;
                default:
                    // Unlisted types get a null click listener, which also drops any listener left
                    // by the recycled row's previous item; the long-press listener set above still
                    // applies.
                    convertView.setOnClickListener(null);
                    break;
                }
            }

            holder.avatarView.setClickable(false);
            // A null summary, or one whose trimmed text is the word "null", is replaced by a
            // single space; for example, " null " trims to "null" and is shown blank.
            String userName = NewsConstant.getUserNamesSummary(newsItem);
            if(userName==null||(userName!=null&&userName.trim().equals("null"))){
                userName=" ";
            }
            // A null sourceContent becomes "" so the emotion split below always has a string.
            String userVoice = newsItem.sourceContent;
            if (userVoice == null) {
                userVoice = "";
            }
            // eCount splits sourceContent, and the text from eCount on is tested as a cool
            // emotion. If it is one, the layout loads it and the text before eCount is appended to
            // the user name; otherwise the layout stays hidden. For example, if findEmotionStart
            // returns 3 for a six-character string, the last three characters are tested and the
            // first three follow the name. substring needs eCount between 0 and the length.
            int eCount = Methods.findEmotionStart(userVoice);
            String eStr = userVoice.substring(eCount);
            boolean vType = Methods.isCoolEmotion(eStr);
            if (vType) {
                holder.emotionLayout.setVisibility(View.VISIBLE);
                holder.emotionLayout.load(eStr);
            } else {
                holder.emotionLayout.setVisibility(View.GONE);
            }
            if (vType) {
                userName = userName
                        + userVoice.substring(0, eCount);
            }

            // split drops trailing empty strings, so "a.jpg,b.jpg" yields "a.jpg". A value made
            // only of commas, such as ",,", yields no elements and falls back to "". headUrl
            // itself must be non-null.
            String head[] = newsItem.headUrl.split(",");
            String headpic;
            if (head.length > 0) {
                headpic = head[0];
            } else {
                headpic = "";
            }
            // Ordinary rows show the item time in the headline slot, where the pinned rows show
            // the item title.
            setEmotionText2(holder.headlineView,
                            DateFormat.formatTime(newsItem.getTime()));

            setEmotionText2(holder.titleView, userName);
            LoadOptions loadOpt = new LoadOptions();
            loadOpt.stubImage = 2130837910;
            loadOpt.imageOnFail = 2130837911;
            holder.avatarView.loadImage(headpic, loadOpt, null);
        }
        return convertView;
    }
}
