/*
 * Feeds a ListView with campus message rows using three vectors: allItems is the full item list,
 * displayedItems holds the rows on screen, and newItems holds items queued by prependItem.
 * updateItems replaces allItems and refits displayedItems. loadMore appends the next page of up to
 * pageSize items. prependItem only queues an item, and the item reaches the screen on the next
 * notifyDataSetChanged, which moves queued items to the front of displayedItems. removeItem and
 * clearItemFlag match items by id in displayedItems and allItems. Changes report emptiness and
 * paging through the listener, and getView turns each item's type code into a text line in a
 * picture-style or talk-style layout.
 */
package com.meltavex.mini.android.feed.adapter;

import com.meltavex.mini.android.R;
import android.graphics.drawable.Drawable;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingBitmapDrawable;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.message.CamNewsItem;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.utils.DateFormat;

import java.util.Vector;

public class CamMessageAdapter extends BaseAdapter {
    // Loads the message strings once when the class is initialized; the values are not kept.
    static {
        RenrenApplication.getContext().getResources().getString(2131099750);
        RenrenApplication.getContext().getResources().getString(2131099751);
        RenrenApplication.getContext().getResources().getString(2131100000);
        RenrenApplication.getContext().getResources().getString(2131100001);
        RenrenApplication.getContext().getResources().getString(2131100002);
        RenrenApplication.getContext().getResources().getString(2131100005);
        RenrenApplication.getContext().getResources().getString(2131100006);
        RenrenApplication.getContext().getResources().getString(2131100011);
        RenrenApplication.getContext().getResources().getString(2131100021);
    }

    /**
     * Rows in display order. getCount, getItem and getView read this vector by position, and each
     * method that changes it first locks on it.
     */
    private Vector displayedItems = new Vector();
    /**
     * The full item list. updateItems and loadMore take pages from it by position, so its order
     * decides which items a page holds.
     */
    private Vector allItems = new Vector();
    /**
     * Items queued by prependItem. They stay off screen until notifyDataSetChanged moves them to
     * the front of displayedItems and empties this vector.
     */
    private Vector newItems = new Vector();
    /**
     * Number of items one loadMore call adds, and the size of the first fill in updateItems.
     */
    private int pageSize = 20;
    /**
     * Must be set through setShowCountListener before updateItems, removeItem, loadMore or
     * notifyDataSetChanged runs, because those methods call it directly.
     */
    private CamMessageAdapter$AddShowCountListener showCountListener;
    /**
     * Used to inflate row layouts and to parse links and emotions in message text.
     */
    private Context mContext;

    public CamMessageAdapter(Context c) {
        this.mContext = c;
    }

    /**
     * Returns 1 (talk layout) for codes 1062, 1063, 300501, 1065, 1066 and 1072, and 0 (picture
     * layout) for every other code, including unknown ones. The result must stay 0 or 1, because
     * getViewTypeCount reports two types and ListView recycles views per type. getView builds no
     * text for 1072 or for unlisted codes, so those rows keep an empty content line.
     */
    public static int resolveViewType(CamNewsItem newsItem) {
        int type;
        int type2 = newsItem.type;
        if (type2 == 1062 || type2 == 1063 || type2 == 300501 || type2 == 1065 || type2 == 1066 || type2 == 1072) {
            type = 1;
        } else if (type2 == 1067 || type2 == 1068 || type2 == 1069 || type2 == 1070 || type2 == 1071 || type2 == 1073) {
            return 0;
        } else {
            if (type2 != 300502) {
                return 0;
            }
            type = 0;
        }
        return type;
    }

    /**
     * Reads from the displayed rows rather than allItems, so index matches a ListView position. An
     * index outside displayedItems throws from Vector.get.
     */
    public final CamNewsItem getNewsItem(int index) {
        synchronized (this.displayedItems) {
            if (this.displayedItems != null) {
                return (CamNewsItem) this.displayedItems.get(index);
            }
            return null;
        }
    }

    public final void setShowCountListener(CamMessageAdapter$AddShowCountListener showCountListener) {
        this.showCountListener = showCountListener;
    }

    /**
     * Queues an item at the front of newItems and allItems without refreshing the view. A null
     * item is ignored. An item already displayed, queued or in allItems is not queued, and an item
     * already in allItems is not added there again.
     */
    public final void prependItem(CamNewsItem item) {
        Vector itemBackup = new Vector();
        if (!(this.newItems == null || item == null)) {
            synchronized (this.newItems) {
                if (this.displayedItems.contains(item) || this.newItems.contains(item) || (this.allItems != null && this.allItems.contains(item))) {
                    return;
                }
                // Copying the queue aside, clearing it and re-adding the copy after item puts item
                // at index 0. For example, queue [b, c] with item a becomes [a, b, c].
                itemBackup.addAll(this.newItems);
                this.newItems.clear();
                this.newItems.add(item);
                this.newItems.addAll(itemBackup);
            }
            itemBackup.clear();
            if (this.allItems != null) {
                synchronized (this.allItems) {
                    if (this.allItems.contains(item)) {
                        return;
                    }
                    // The same copy-and-rebuild step puts item first in allItems, so the index of
                    // each existing item there grows by one.
                    itemBackup.addAll(this.allItems);
                    this.allItems.clear();
                    this.allItems.add(item);
                    this.allItems.addAll(itemBackup);
                }
                itemBackup.clear();
            }
        }
    }

    /**
     * Replaces allItems with the given items in reverse order, fits displayedItems to the new
     * list, and then reports emptiness. It does not call notifyDataSetChanged, so the caller must
     * refresh the list, and queued newItems stay queued until that refresh.
     */
    public final synchronized void updateItems(Vector items) {
        Vector backup = new Vector();
        // Reverses the input, so [x, y, z] becomes [z, y, x] in allItems.
        for (int i = items.size() - 1; i >= 0; i--) {
            backup.add(items.get(i));
        }
        if (this.allItems != null) {
            synchronized (allItems) {
                allItems.clear();
                allItems.addAll(backup);
            }
            if (this.displayedItems != null) {
                synchronized (this.displayedItems) {
                    int showCount = this.displayedItems.size();
                    // The first fill shows one page. With 45 items, the first 20 are shown and no
                    // paging callback is made. With 12 items, all 12 are shown and
                    // onHasMoreChanged(true) is sent. With 0 items, true is also sent.
                    if (showCount == 0) {
                        if (this.allItems.size() > 0) {
                            if (this.allItems.size() >= pageSize) {
                                this.displayedItems.addAll(this.allItems.subList(0, pageSize));
                            } else {
                                this.displayedItems.addAll(this.allItems);
                                this.showCountListener.onHasMoreChanged(true);
                            }
                        }else{
                            this.showCountListener.onHasMoreChanged(true);
                        }
                    } else {
                        // Later fills keep the current row count where they can. With 30 shown and
                        // 50 known, the first 30 of the new list are shown. With 30 shown and 25
                        // known, all 25 are shown.
                        if (this.allItems.size() > showCount) {
                            this.displayedItems.clear();
                            this.displayedItems.addAll(this.allItems.subList(0, showCount));
                        } else {
                            this.displayedItems.clear();
                            this.displayedItems.addAll(this.allItems);
                        }
                    }
                }
                if (this.displayedItems.size() == 0) {
                    this.showCountListener.onEmptyChanged(true);
                } else {
                    this.showCountListener.onEmptyChanged(false);
                }
            }
        }
    }

    /**
     * Deletes each item whose id equals newsItem.id from displayedItems and allItems, reports the
     * new state, and refreshes the list. Items still waiting in newItems are not touched, and the
     * refresh merges them into displayedItems.
     */
    public final void removeItem(CamNewsItem newsItem) {
        if (this.displayedItems != null && this.allItems != null && newsItem != null) {
            int i;
            CamNewsItem itemBefore;
            Vector removeItems = new Vector();
            synchronized (this.displayedItems) {
                // Matches are gathered first and removed after the loop, so deleting does not
                // shift indexes while i walks the vector.
                for (i = 0; i < this.displayedItems.size(); i++) {
                    itemBefore = (CamNewsItem) this.displayedItems.get(i);
                    if (itemBefore.id == newsItem.id) {
                        removeItems.add(itemBefore);
                    }
                }
                this.displayedItems.removeAll(removeItems);
                removeItems.clear();
            }
            synchronized (this.allItems) {
                for (i = 0; i < this.allItems.size(); i++) {
                    itemBefore = (CamNewsItem) this.allItems.get(i);
                    if (itemBefore.id == newsItem.id) {
                        removeItems.add(itemBefore);
                    }
                }
                this.allItems.removeAll(removeItems);
                removeItems.clear();
                // An emptied allItems sends onHasMoreChanged(true), the same value loadMore sends
                // when nothing is left to page in.
                if (this.allItems.size() == 0) {
                    this.showCountListener.onHasMoreChanged(true);
                }
            }
            if (this.displayedItems.size() == 0) {
                this.showCountListener.onEmptyChanged(true);
            } else {
                this.showCountListener.onEmptyChanged(false);
            }
            // notifyDataSetChanged runs after both vectors are updated. It sends its own empty and
            // paging callbacks after the ones above.
            notifyDataSetChanged();
        }
    }

    /**
     * Sets latest to 0 on every item with newsItem.id in both lists, so a separate object with the
     * same id is changed too. getView draws such rows with the translucent mask and without the
     * #282828 spans. This method does not refresh the list, so rows change only on their next
     * getView.
     */
    public final void clearItemFlag(CamNewsItem newsItem) {
        if (this.displayedItems != null && this.allItems != null && newsItem != null) {
            int i;
            CamNewsItem itemBefore;
            synchronized (this.displayedItems) {
                for (i = 0; i < this.displayedItems.size(); i++) {
                    itemBefore = (CamNewsItem) this.displayedItems.get(i);
                    if (itemBefore.id == newsItem.id) {
                        itemBefore.latest = 0;
                    }
                }
            }
            synchronized (this.allItems) {
                for (i = 0; i < this.allItems.size(); i++) {
                    itemBefore = (CamNewsItem) this.allItems.get(i);
                    if (itemBefore.id == newsItem.id) {
                        itemBefore.latest = 0;
                    }
                }
            }
        }
    }

    /**
     * Appends the next page from allItems after the rows already shown, then refreshes. With 50
     * known and 20 shown, 30 remain, which is more than 20, so items 20 to 39 are added and false
     * is sent. With 40 shown, 10 remain, so items 40 to 49 are added and true is sent. When every
     * item is already shown, nothing happens and no callback is made.
     */
    public final void loadMore() {
        // Sizes are read before locking. The lock order, newItems then displayedItems, matches
        // notifyDataSetChanged, which is called inside both locks and can take them again because
        // Java monitors are reentrant.
        int allSize = this.allItems.size();
        int showSize = this.displayedItems.size();
        synchronized (this.newItems) {
        synchronized (this.displayedItems) {
            if (allSize > showSize) {
                if (allSize - showSize > pageSize) {
                    this.displayedItems.addAll(this.allItems.subList(showSize, pageSize + showSize));
                    this.showCountListener.onHasMoreChanged(false);
                    notifyDataSetChanged();
                } else {
                    // Show the last, partial page.
                    this.displayedItems.addAll(this.allItems.subList(showSize, allSize));
                    this.showCountListener.onHasMoreChanged(true);
                    notifyDataSetChanged();
                }
            }
        }
        }
    }

    @Override
    public int getCount() {
        return this.displayedItems.size();
    }

    @Override
    public Object getItem(int index) {
        return this.displayedItems.get(index);
    }

    @Override
    public long getItemId(int index) {
        return ((CamNewsItem) this.displayedItems.get(index)).sourceId;
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType((CamNewsItem) this.displayedItems.get(position));
    }

    /**
     * Must equal the number of values resolveViewType returns (0 and 1). ListView then keeps one
     * recycle pool per layout, so the tag casts in getView match the layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Builds the row text from the item's type code, then binds it to a recycled or newly inflated
     * row whose layout comes from getItemViewType. The displayedItems lock is held throughout, so
     * no other method can change the vector between the lookup and the binding.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        synchronized (this.displayedItems) {
            CamNewsItem newsItem = (CamNewsItem) this.displayedItems.get(position);
            int type = getItemViewType(position);
            String camMessageTypeString = newsItem.type + "";
            int id = newsItem.type;
            // An empty title falls back to a fixed label. A title longer than 8 characters keeps
            // its first 8 characters plus "...", so a 10-character title becomes 11 characters.
            String title = TextUtils.isEmpty(newsItem.title) ? "话题" : newsItem.title + "";
            if (title.length() > 8) {
                title = title.substring(0, 8) + "...";
            }
            SpannableStringBuilder content = new SpannableStringBuilder("");
            String news_source = "";
            // newsSource must not be null, because it is dereferenced here for every item.
            if (!TextUtils.isEmpty(newsItem.newsSource.getCommentContent())) {
                news_source = newsItem.newsSource.getCommentContent();
            }
            String html = "";
            String structure = "";
            String prefix = "";
            if (id == 1062) {
                html = "<font color='#282828'>" + newsItem.userName + "在 \"</font>";
                html = html + "<font color='#787878'>" + title + "</font>";
                html = html + "<font color='#282828'>\" 中回复了你:" + content + "</font>";
                // A 1062 item with no comment text shows the [贴图] placeholder as its body.
                if (news_source.equals("")) {
                    news_source = "[贴图]";
                }
                prefix = newsItem.userName + "在 \"";
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, news_source);
                // The prefix, title and reply phrase are inserted in front of the parsed body. For
                // userName "Ann" and title "Hi", prefix "Ann在 \"" has length 6, the title spans 6
                // to 8, and the phrase starts at 8. When latest is non-zero, the two #282828 spans
                // cover 0 to 6 and 8 to the end, so the title is left outside them.
                content.insert(0, prefix);
                content.insert(prefix.length(), title);
                content.insert(prefix.length() + title.length(), "\" 中回复了你:");
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, prefix.length(), 34);
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), prefix.length() + title.length(), content.length(), 34);
                }
            } else if (id == 1063) {
                html = "<font color='#282828'>" + newsItem.userName + "在 \"</font>";
                html = html + "  <font color='#787878'>" + title + "</font>";
                html = html + "<font color='#282828'>\" 中评论了你的评论:" + content + "</font>";
                prefix = newsItem.userName + "在 \"";
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, newsItem.newsSource.getCommentContent());
                // An empty parsed body is replaced by the [贴图] placeholder before the prefix and
                // title are added.
                if (content.toString().equals("")) {
                    content.clear();
                    content.insert(0, "[贴图]");
                }
                content.insert(0, prefix);
                content.insert(prefix.length(), title);
                content.insert(prefix.length() + title.length(), "\" 中回复了你的评论:");
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, prefix.length(), 34);
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), prefix.length() + title.length(), content.length(), 34);
                }
            } else if (id == 300501 || id == 300502) {
                // The like message is set only when the item has no title. With a title, prefix
                // stays empty and the row shows only the parsed comment content.
                if (TextUtils.isEmpty(newsItem.title)) {
                    if (id == 300501) {
                        html = "<font color='#282828'>" + newsItem.userName + "赞了你的话题</font>";
                        prefix = newsItem.userName + "赞了你的话题";
                    }
                    if (id == 300502) {
                        html = "<font color='#282828'>" + newsItem.userName + "赞了你的图贴</font>";
                        prefix = newsItem.userName + "赞了你的图贴";
                    }
                }
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, newsItem.newsSource.getCommentContent());
                content.insert(0, prefix);
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, content.length(), 34);
                }
            } else if (id == 1065) {
                html = "<font color='#282828'>\"</font>";
                html = html + "<font color='#787878'>" + title + "</font>";
                html = html + "<font color='#282828'>\" 被管理员置顶</font> ";
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, newsItem.newsSource.getCommentContent());
                // This text has no user name: it is the quoted title, then a fixed phrase, then
                // the parsed comment content after them.
                content.insert(0, "\"");
                content.insert("\"".length(), title);
                content.insert("\"".length() + title.length(), "\" 被管理员置顶");
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, content.length(), 34);
                }
            } else if (id == 1066) {
                html = "<font color='#282828'>\"</font>";
                html = html + "<font color='#787878'>" + title + "</font>";
                html = html + "<font color='#282828'>\" 被加精了</font> ";
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, newsItem.newsSource.getCommentContent());
                // Same structure as 1065 with a longer leading phrase. Offsets are taken from that
                // phrase's length, so the title still lands right after it if the phrase changes.
                content.insert(0, " 好消息，你的话题\"");
                content.insert(" 好消息，你的话题\"".length(), title);
                content.insert(" 好消息，你的话题\"".length() + title.length(), "\" 被加精了");
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, content.length(), 34);
                }
            } else if (id == 1067) {
                html = "<font color='#282828'>" + newsItem.userName + " 在贴图中回复了你:" + structure + "</font> ";
                prefix = newsItem.userName;
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, newsItem.newsSource.getCommentContent());
                // The text is the user name, a fixed phrase, then the parsed comment content. 1068
                // and 1069 below build the same text as each other, with a different phrase from
                // 1067.
                content.insert(0, prefix);
                content.insert(prefix.length(), " 在贴图中回复了你:");
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, content.length(), 34);
                }
            } else if (id == 1068) {
                html = "<font color='#282828'>" + newsItem.userName + " 在贴图中回复了你的评论:" + structure + "</font> ";
                prefix = newsItem.userName;
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, newsItem.newsSource.getCommentContent());
                content.insert(0, prefix);
                content.insert(prefix.length(), " 在贴图中回复了你的评论：");
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, content.length(), 34);
                }
            } else if (id == 1069) {
                html = "<font color='#282828'>" + newsItem.userName + " 在贴图中回复了你的评论:" + structure + "</font> ";
                prefix = newsItem.userName;
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, newsItem.newsSource.getCommentContent());
                content.insert(0, prefix);
                content.insert(prefix.length(), " 在贴图中回复了你的评论：");
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, content.length(), 34);
                }
            } else if (id == 1070) {
                prefix = newsItem.userName;
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, newsItem.newsSource.getCommentContent());
                // The parsed content is cleared, so the row shows only the user name and a fixed
                // phrase. 1071 does the same with its own phrase.
                content.clear();
                content.insert(0, prefix);
                content.insert(prefix.length(), " 好消息，你的贴图被置顶了");
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, content.length(), 34);
                }
            } else if (id == 1071) {
                prefix = newsItem.userName;
                content = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mContext, newsItem.newsSource.getCommentContent());
                content.clear();
                content.insert(0, prefix);
                content.insert(prefix.length(), " 好消息，你的贴图被加精了");
                if (newsItem.latest != 0) {
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, content.length(), 34);
                }
            }
            CamMessageAdapter$HolderPic holderPic = null;
            CamMessageAdapter$HolderTalk holderTalk;
            // When convertView is null, the layout for the type is inflated and its views are
            // cached in a holder stored as the tag. Otherwise the holder is read back from the
            // tag, and it matches the type because ListView recycles views per type.
            if (convertView == null) {
                switch (type) {
                    case 0:
                        convertView = View.inflate(this.mContext, R.layout.campus_message_pic_item, null);
                        holderPic = new CamMessageAdapter$HolderPic();
                        holderPic.contentText = (TextView) convertView.findViewById(2131296549);
                        holderPic.timeText = (TextView) convertView.findViewById(2131296551);
                        holderPic.avatarView = (AutoAttachRecyclingImageView) convertView.findViewById(2131296548);
                        holderPic.picView = (AutoAttachRecyclingImageView) convertView.findViewById(2131296550);
                        holderPic.unreadMask = convertView.findViewById(2131296552);
                        convertView.setTag(holderPic);
                        holderTalk = null;
                        break;
                    case 1:
                        convertView = View.inflate(this.mContext, R.layout.campus_message_talk_item, null);
                        holderTalk = new CamMessageAdapter$HolderTalk(this);
                        holderTalk.contentText = (TextView) convertView.findViewById(2131296549);
                        holderTalk.timeText = (TextView) convertView.findViewById(2131296551);
                        holderTalk.avatarView = (AutoAttachRecyclingImageView) convertView.findViewById(2131296548);
                        holderTalk.unreadMask = convertView.findViewById(2131296596);
                        convertView.setTag(holderTalk);
                        break;
                    default:
                        holderTalk = null;
                        break;
                }
            } else {
                switch (type) {
                    case 0:
                        holderPic = (CamMessageAdapter$HolderPic) convertView.getTag();
                        holderTalk = null;
                        break;
                    case 1:
                        holderTalk = (CamMessageAdapter$HolderTalk) convertView.getTag();
                        break;
                    default:
                        holderTalk = null;
                        break;
                }
            }
            switch (type) {
                case 0:
                    // The placeholder image is set before each load so a recycled row does not
                    // keep the previous item's picture while loading. A failed load puts the
                    // placeholder back.
                    holderPic.avatarView.setImageResource(2130837803);
                    holderPic.avatarView.loadImage(newsItem.headUrl, null, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String url, RecyclingImageView imageView, LoadOptions loadOptions) {
                        }

                        @Override
                        public void onLoadingFailed(String url, RecyclingImageView imageView, LoadOptions loadOptions, FailReason failReason) {
                            imageView.setImageResource(2130837803);
                        }

                        @Override
                        public void onLoadingComplete(String url, RecyclingImageView imageView, LoadOptions loadOptions, Drawable loadedDrawable, boolean needAnimation) {
                            imageView.setImageDrawable(loadedDrawable);
                        }

                        @Override
                        public boolean onNeedProgress() {
                            return false;
                        }

                        @Override
                        public void onLoadingProgress(int current, int total) {
                        }

                        @Override
                        public void onLoadingCancelled(String url, RecyclingImageView imageView, LoadOptions loadOptions) {
                        }
                    });
                    holderPic.contentText.setText(content, TextView.BufferType.SPANNABLE);
                    // The mask is reset to invisible first, because a recycled row may still show
                    // it from its earlier item. Rows with latest 0 get it back as a white overlay
                    // with alpha 99 of 255.
                    holderPic.unreadMask.setVisibility(View.INVISIBLE);
                    if (newsItem.latest == 0) {
                        holderPic.unreadMask.setVisibility(View.VISIBLE);
                        holderPic.unreadMask.setBackgroundColor(Color.argb(99, 255, 255, 255));
                    }
                    holderPic.timeText.setText(DateFormat.formatTime(newsItem.time));
                    // Without a thumbnail URL, the picture view is taken out of the layout (GONE)
                    // and no load starts.
                    if (TextUtils.isEmpty(newsItem.newsSource.getThumbUrl())) {
                        holderPic.picView.setVisibility(View.GONE);
                        break;
                    }
                    holderPic.picView.setVisibility(View.VISIBLE);
                    holderPic.picView.setImageResource(2130837803);
                    holderPic.picView.loadImage(newsItem.newsSource.getThumbUrl(), null, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String url, RecyclingImageView imageView, LoadOptions loadOptions) {
                        }

                        @Override
                        public void onLoadingFailed(String url, RecyclingImageView imageView, LoadOptions loadOptions, FailReason failReason) {
                            imageView.setImageResource(2130837803);
                        }

                        @Override
                        public void onLoadingComplete(String url, RecyclingImageView imageView, LoadOptions loadOptions, Drawable loadedDrawable, boolean needAnimation) {
                            imageView.setImageDrawable(loadedDrawable);
                        }

                        @Override
                        public boolean onNeedProgress() {
                            return false;
                        }

                        @Override
                        public void onLoadingProgress(int current, int total) {
                        }

                        @Override
                        public void onLoadingCancelled(String url, RecyclingImageView imageView, LoadOptions loadOptions) {
                        }
                    });
                    break;
                case 1:
                    holderTalk.avatarView.setImageResource(2130837803);
                    holderTalk.avatarView.loadImage(newsItem.headUrl, null, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String url, RecyclingImageView imageView, LoadOptions loadOptions) {
                        }

                        @Override
                        public void onLoadingFailed(String url, RecyclingImageView imageView, LoadOptions loadOptions, FailReason failReason) {
                            imageView.setImageResource(2130837803);
                        }

                        @Override
                        public void onLoadingComplete(String url, RecyclingImageView imageView, LoadOptions loadOptions, Drawable loadedDrawable, boolean needAnimation) {
                            imageView.setImageDrawable(loadedDrawable);
                        }

                        @Override
                        public boolean onNeedProgress() {
                            return false;
                        }

                        @Override
                        public void onLoadingProgress(int current, int total) {
                        }

                        @Override
                        public void onLoadingCancelled(String url, RecyclingImageView imageView, LoadOptions loadOptions) {
                        }
                    });
                    holderTalk.contentText.setText(content, TextView.BufferType.SPANNABLE);
                    holderTalk.unreadMask.setVisibility(View.INVISIBLE);
                    if (newsItem.latest == 0) {
                        // setText copies the text into its own spannable. The #787878 span added
                        // here therefore shows only because the text is set again afterwards.
                        content.setSpan(new ForegroundColorSpan(Color.parseColor("#787878")), 0, content.length(), 33);
                        holderTalk.contentText.setText(content, TextView.BufferType.SPANNABLE);
                        holderTalk.unreadMask.setVisibility(View.VISIBLE);
                        holderTalk.unreadMask.setBackgroundColor(Color.argb(99, 255, 255, 255));
                    }
                    holderTalk.timeText.setText(DateFormat.formatTime(newsItem.time));
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Merges queued newItems in front of displayedItems before telling the list to redraw. As a
     * result, every refresh, including those from removeItem and loadMore, also brings prepended
     * items on screen.
     */
    @Override
    public void notifyDataSetChanged() {
        synchronized (this.newItems) {
            synchronized (this.displayedItems) {
                Vector oldBackup = new Vector();
                if (this.displayedItems.contains(this.newItems)) {
                    return;
                }
                // For example, shown [c, d] and queued [a, b] give [a, b, c, d], and the queue is
                // emptied.
                oldBackup.addAll(this.displayedItems);
                int oldSize = oldBackup.size();
                this.displayedItems.clear();
                this.displayedItems.addAll(this.newItems);
                this.displayedItems.addAll(oldBackup);
                this.newItems.clear();
                // The list is cut to one page only when it was empty before the merge, using
                // newItems as scratch space. If 25 items are queued into an empty list, the first
                // 20 are shown and the other 5 leave the queue. Those 5 remain in allItems, where
                // prependItem also put them.
                if (this.displayedItems.size() > 20 && oldSize == 0) {
                    this.newItems.addAll(this.displayedItems.subList(0, pageSize));
                    this.displayedItems.clear();
                    this.displayedItems.addAll(this.newItems);
                    this.newItems.clear();
                }
                if (this.displayedItems.size() == 0) {
                    this.showCountListener.onEmptyChanged(true);
                } else {
                    this.showCountListener.onEmptyChanged(false);
                    // Reports false while any item remains hidden, otherwise true. With 50
                    // known items, 20 or 35 shown gives false and 50 shown gives true.
                    if (this.allItems.size() - this.displayedItems.size() > 0) {
                        this.showCountListener.onHasMoreChanged(false);
                    } else {
                        this.showCountListener.onHasMoreChanged(true);
                    }
                }
            }
            // The base notification runs while newItems is still locked and after both vectors are
            // final, so observers read the merged list.
            super.notifyDataSetChanged();
        }
    }
}
