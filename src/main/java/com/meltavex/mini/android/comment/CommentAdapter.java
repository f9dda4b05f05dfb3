/*
 * Shows a list of comments in a ListView, inflating one row layout per new view and keeping that
 * row's child views in a ViewHolder stored as the view's tag. The host CommentInterface supplies
 * the activity and list view in the constructor and receives the actions rows trigger: a row tap
 * calls sendComment, and confirming the delete choice in the long-press dialog calls addComment.
 * Data comes in through updateComments or setDataList, which replace the list and ask the ListView
 * to redraw. getView then calls bindViewHolder, which picks per item which icons, text, audio,
 * emotion and pictures are visible. ownerUid is 0 until setOwnerUid is called, and it decides
 * whether the current user counts as the poster in the long-press menu.
 */
package com.meltavex.mini.android.comment;
import com.meltavex.mini.android.img.ImageLoaderUtils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.music.ugc.model.CommentVoiceStatistic;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.AudioComponentView;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.DateFormat;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    Activity mActivity;
    ClipboardManager clipboardManager;
    CommentInterface commentInterface;
    /**
     * Null until updateComments is called; getCount and getItem treat null as an empty list.
     */
    private ArrayList<CommentItem> commentItems;
    private View.OnClickListener clickListener;
    private ListViewScrollListener scrollListener;
    private LayoutInflater mInflater;
    private ListView listView;
    private int unusedFlag;
    /**
     * Compared with Variables.user_id on long-press; when they match, the current user gets the
     * delete option on every comment, not just on their own.
     */
    long ownerUid;
    private LoadOptions imageOptions;
    private LoadOptions cropOptions;
    /**
     * Starts at 10000 as a ceiling that any real row is under. getView lowers it to the smallest
     * nonzero row height it sees, so rows measured at 180 and then 140 leave 140.
     */
    private int minItemHeight = 10000;
    /**
     * sourceType and mSourceId are passed, with the commenter uid and comment id, into the
     * CommentVoiceStatistic attached to each audio view.
     */
    private int sourceType;
    private long mSourceId;

    /**
     * commentInterface must be non-null, because its activity is read to get the inflater before
     * the null check below runs.
     */
    public CommentAdapter(CommentInterface fragment, long sourceId, int sourceType, int commentsId) {
        this.commentInterface = fragment;
        this.mSourceId = sourceId;
        this.sourceType = sourceType;
        mInflater = (LayoutInflater) commentInterface.getActivity().getApplicationContext().getSystemService("layout_inflater");
        if (commentInterface != null) {
            mActivity = commentInterface.getActivity();
            listView = commentInterface.getListView();
            // One listener object, built around this adapter, serves as both the scroll listener
            // and the touch listener of the list view.
            scrollListener = new ListViewScrollListener(this);
            // listview滑动
            listView.setOnScrollListener(scrollListener);
            // listview设置触摸监听
            listView.setOnTouchListener(scrollListener);
            //clipboardManager 用于复制粘贴的管理类
            clipboardManager = ((ClipboardManager) mActivity.getSystemService("clipboard"));
        }
        // Used for head images: the placeholder and the failure image are the same drawable, and
        // the load size is 100 by 100.
        this.imageOptions = new LoadOptions();
        this.imageOptions.stubImage = 2131231207;
        this.imageOptions.imageOnFail = 2131231207;
        this.imageOptions.setSize(100, 100);
        // Used for the in-comment picture, which is cropped from its middle.
        cropOptions = new LoadOptions();
        cropOptions.cropType = ImageLoaderUtils.CropType.CROP_MIDDLE;
    }

    /**
     * Returns the smallest nonzero row height measured so far, or 10000 if getView has not yet
     * seen a laid-out row.
     */
    private int getMinItemHeight() {
        return minItemHeight;
    }

    /**
     * The stored listener is attached to pictureView only when getView inflates a new row, so rows
     * created before this call keep whatever value was set then.
     */
    private void setClickListener(final View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Rows are recycled, so each optional view is set to VISIBLE or GONE in every branch; without
     * that, a view shown for an earlier item would stay visible on the next one. A null holder
     * binds nothing.
     */
    private void bindViewHolder(final ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        final CommentItem item = commentItems.get(position);
        // 点击评论条目：回复该评论
        View.OnClickListener cilck = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does something only when the bind-phone check is on. If a phone is bound and the
                // comment is not the user's own, it starts a reply with a localized prefix
                // followed by the commenter's name, the comment id, their uid and 0. If no phone
                // is bound, it shows the bind dialog instead.
                if (SettingManager.getInstance().needsBindPhoneCheck()) {
                    if (SettingManager.getInstance().hasBoundPhone()) {
                        if(!(item.getUid() == Variables.user_id)){
                            commentInterface.sendComment(RenrenApplication.getContext().getResources().getString(2131756744)+item.getName(),item.getId(), item.getUid(),0);
                        }
                    }else {
                        BindPhoneUtils.showBindPhoneDialog(mActivity);
                    }
                }
            }
        };
        // The same listener is reused below as a clickable span over the body text, so tapping the
        // text acts the same as tapping the row.
        holder.rootLayout.setOnClickListener(cilck);
        // 设置长按事件
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 是否是自己的评论
                boolean  isCommentAuthor = (item.getUid() == Variables.user_id);
                // Being the poster is enough to get the delete menu, even on other users'
                // comments.
                boolean isPoster = ownerUid == Variables.user_id;
                //根据isCommentAuthor来判断是否是自己,根据isPoster来判断是否是楼主
                RenrenConceptDialog$Builder builder = null;
                if (isCommentAuthor || isPoster ) {
                    //当前的登陆用户是这条评论的评论者或者是楼主
                    if (commentInterface instanceof PhotoCommentFragment && item.getPlayCount() == 1) {
                        builder = new RenrenConceptDialog$Builder(mActivity).setMessage("确认删除评论?同时删除评论标签?").
                        setNegativeButton(2131755474, null).setPositiveButton(2131755572, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                commentInterface.addComment(item);
                            }
                        });
                    } else {
                        //登陆用户是评论者或者是楼主，可以复制或者删除评论
                        String[] items = { mActivity.getResources().getString(2131755535), mActivity.getResources().getString(2131755536), mActivity.getResources().getString(2131755534) };
                        builder = new RenrenConceptDialog$Builder(mActivity).setItems(items, new OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                switch (position) {
                                    case 0: //复制该条评论内容
                                        // Copies the text the row displays, not item.getText().
                                        // For an audio comment "Ann: hi" that is only "Ann: ", and
                                        // for a comment ending in an emotion tag the tag has been
                                        // cut off.
                                        clipboardManager.setText(holder.bodyText.getText().toString());
                                        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756429), false);
                                        break;
                                    case 1://删除此评论
                                        RenrenConceptDialog$Builder b1 = new RenrenConceptDialog$Builder(mActivity).setMessage(2131755539).setNegativeButton(2131755474, null).setPositiveButton(2131755572, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                commentInterface.addComment(item);
                                            }
                                        });
                                        b1.create().show();
                                        break;
                                    default:
                                        break;
                                }
                            }

                        }).setNegativeButton(2131755474, null);
                    }
                } else {
                    //当前登陆用户不是这条评论的评论者，或者非动态的发表者只能够复制该条评论
                    String[] items = { mActivity.getResources().getString(2131755535), mActivity.getResources().getString(2131755534)};
                    builder = new RenrenConceptDialog$Builder(mActivity).setItems(items, new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0: //复制该条评论内容
                                    clipboardManager.setText(holder.bodyText.getText().toString());
                                    Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756429), false);
                                    break;
                                default:
                                    break;
                            }
                        }

                    }).setNegativeButton(2131755474, null);
                }
                // Every branch above assigns builder, so it is non-null here.
                builder.create().show();
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
        // 设置小图标
        if (item.getStatus() == 1) {
            holder.quoteImage.setVisibility(View.VISIBLE);
            holder.quoteImage.loadImage(item.getQuote());
            // 设置另外的图标不显示
            holder.levelIcon.setVisibility(View.GONE);
            holder.flagIcon.setVisibility(View.GONE);
        } else if (item.getReplyCount() == 6) {
            holder.quoteImage.setVisibility(View.GONE);
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);
        } else if (item.getOwnerUid() == 1) {
            holder.quoteImage.setVisibility(View.GONE);
            holder.flagIcon.setVisibility(View.GONE);
            holder.levelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.quoteImage.setVisibility(View.GONE);
            holder.flagIcon.setVisibility(View.GONE);
            holder.levelIcon.setVisibility(View.GONE);
        }
        // extraImage and badgeImage are hidden on every row.
        holder.extraImage.setVisibility(View.GONE);
        holder.badgeImage.setVisibility(View.GONE);
        // 设置星级信息
        if (item.userStarLevelInfoMessage != null) {
            holder.starLevelText.setVisibility(View.VISIBLE);
            ProfileIconUtils.getInstance().setConsumeLevelDefault(item.userStarLevelInfoMessage,holder.starLevelText);
        } else {
            holder.starLevelText.setVisibility(View.GONE);
        }

        holder.nameText.setText(item.getName());
        holder.timeText.setText(DateFormat.getFriendlyTime(item.getTime()));
        // 如果有声音链接
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            // 隐藏表情
            holder.emotionView.setVisibility(View.GONE);
            holder.audioView.setVisibility(View.VISIBLE);
            String content = item.getText();
            String substring = "";
            // 生成显示的文字
            int n = content.lastIndexOf("：");
            if (n != -1) {
                substring = content.substring(0, n);
                substring += ": ";
            } else {
                n = content.lastIndexOf(":");
                if (n != -1) {
                    substring = content.substring(0, n);
                    substring += ": ";
                }
            }
            if (!TextUtils.isEmpty(substring)) {
                holder.bodyText.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(RichTextParser.getInstance().parseEmotionText(mActivity, substring));
                holder.bodyText.setText(builder);
                holder.bodyText.setMovementMethod(CustomLinkMovementMethod.getInstance());
            } else {
                // 没有文字
                holder.bodyText.setVisibility(View.GONE);
            }
            // 设置声音对象
            AudioModel audioModel = item.getAudio();
            // The statistic listener ties playback events to this comment's uid and id and to the
            // adapter's source id and type.
            if (audioModel != null) {
                if (holder.audioView != null) {
                    holder.audioView.setAudioData(audioModel);
                    holder.audioView.setVoiceStatusStatiticsListener(new CommentVoiceStatistic(item.getUid(), mSourceId, item.getId(), sourceType));
                }
            }
        } else {
            //没有声音链接
            holder.audioView.setVisibility(View.GONE);
            String content = item.getText();
            // Text from index n on is tested with Methods.isBracketedTag. When it passes, that
            // tail is loaded into emotionView and dropped from content, leaving
            // content.substring(0, n) as the body.
            int n = Methods.findColonValueStart(content);
            boolean isEmotion = Methods.isBracketedTag(content.substring(n));
            if (isEmotion) {
                //带一个表情图片
                holder.emotionView.setVisibility(View.VISIBLE);
                holder.emotionView.load(content.substring(n));
            } else {
                //不带表情图片
                holder.emotionView.setVisibility(View.GONE);
            }
            if (isEmotion) {
                // 去掉表情部分
                content = content.substring(0, n);
            }
            if (!TextUtils.isEmpty(content)) {
                holder.bodyText.setVisibility(View.VISIBLE);
                SpannableStringBuilder stringBuilder = RichTextParser.getInstance().parseEmotionText(mActivity, content);
                // 点击文字与点击条目相同
                TextViewClickableSpan clickableSpan = new TextViewClickableSpan(0, cilck);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span covers the whole text, so any
                // tap on it runs the reply listener.
                stringBuilder.setSpan(clickableSpan, 0, stringBuilder.length(), 33);
                holder.bodyText.setText(stringBuilder);
                holder.bodyText.setMovementMethod(CustomLinkMovementMethod.getInstance());
            } else {
                holder.bodyText.setVisibility(View.GONE);
            }
        }
        // 是否有图片链接
        if (item.getType() == 1) {
            holder.thumbImage.setVisibility(View.VISIBLE);
            Methods.loadImageIntoView(holder.thumbImage, item.getThumbUrl(),-1);
        } else {
            holder.thumbImage.setVisibility(View.GONE);
        }

        // 显示图片
        if (item.getType() == 1) {
            holder.thumbImage.setVisibility(View.VISIBLE);
            holder.thumbImage.loadImage(item.getThumbUrl());
        } else {
            holder.thumbImage.setVisibility(View.GONE);
        }
        // 显示评论小图标
        if (item.getFavoriteCount() == 1) {
            // 显示小图标
            holder.favoriteImage.setVisibility(View.VISIBLE);
            holder.favoriteImage.loadImage(item.getImageUrl());
        } else {
            holder.favoriteImage.setVisibility(View.GONE);
        }


        // flag为0时隐藏 (the flag is the comment's whisper value)
        if (item.getWhisper() == 0) {
            holder.giftText.setVisibility(View.GONE);

        } else {
            holder.giftText.setVisibility(View.VISIBLE);
        }
        // 点击头像
        holder.headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stopVoice();
                UserFragment2.startProfileWithHeadUrl(mActivity, item.getUid(),
                        item.getName(), item.getHeadUrl());
            }
        });
        // 加载头像
        String headUrl = item.getHeadUrl();
        // The head image is loaded with the item body as its second argument and with
        // imageOptions, so it uses the shared placeholder and the 100 by 100 size.
        holder.headImage.loadHeadImage(headUrl,item.getBody(),imageOptions,null);
        // 显示图片
        holder.pictureView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            holder.pictureView.setTag(item.getReadTime());
            // 这个图片加载有回调函数
            holder.pictureView.loadImage(item.getPicUrl(),cropOptions, new BaseImageLoadingListener() {
                @Override
                public void onLoadingComplete(String url ,RecyclingImageView imageView, LoadOptions loadOptions, Drawable animationDrawable, boolean isLoadedFromMemoryCache) {
                    super.onLoadingComplete(url,imageView, loadOptions, animationDrawable,isLoadedFromMemoryCache);
                    holder.pictureView.setVisibility(View.VISIBLE);
                }
            }
            );
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (this.commentItems == null) {
            return 0;
        }
        return this.commentItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a negative or past-the-end position instead of throwing.
        if (commentItems != null && position >= 0 && position < commentItems.size()) {
            return commentItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // Only a new view is inflated and searched for its children. Recycled views take their
        // cached holder from the tag instead.
        if (view == null) {
            holder = new ViewHolder();
            // The inflater is fetched again from the interface's activity if it was not set.
            if (mInflater == null) {
                mInflater = (LayoutInflater) commentInterface.getActivity()
                        .getApplicationContext()
                        .getSystemService("layout_inflater");

            }
            view = (LinearLayout) mInflater.inflate(
                    2131427719, null);
            // 关联xml文件,获取item的子view
            // 评论的大的rootview，用来响应一些点击
            holder.rootLayout = (LinearLayout) view
                    .findViewById(R.id.comment_root_view_layout);
            holder.headImage = (CommonHeadImageView) view
                    .findViewById(R.id.comment_body_header_icon);
            holder.levelIcon = (ImageView) view
                    .findViewById(R.id.comment_body_header_v);
            holder.flagIcon = (ImageView) view
                    .findViewById(R.id.comment_body_header_link_icon);
            holder.quoteImage = (AutoAttachRecyclingImageView) view
                    .findViewById(R.id.comment_body_header_link_v);
            holder.badgeImage = (AutoAttachRecyclingImageView) view
                    .findViewById(R.id.comment_body_header_diamond_icon);
            holder.extraImage = (AutoAttachRecyclingImageView) view
                    .findViewById(R.id.comment_body_header_online);
            holder.nameText = (TextView) view
                    .findViewById(R.id.comment_body_name);
            holder.bodyText = (TextView) view
                    .findViewById(R.id.comment_body_name_comment);
            holder.audioView = (AudioComponentView) view
                    .findViewById(R.id.voice_image);
            holder.emotionView = (CoolEmotionLayout) view
                    .findViewById(R.id.cool_emotion_img);
            holder.timeText = (TextView) view
                    .findViewById(R.id.comment_body_start_time);
            holder.giftText = (TextView) view
                    .findViewById(R.id.comment_body_body_tip_off_text);
            view.findViewById(R.id.comment_body_body_bottom_layout);
            holder.pictureView = (AutoAttachRecyclingImageView) view
                    .findViewById(R.id.comment_body_body_picture_text);
            holder.favoriteImage = (AutoAttachRecyclingImageView) view
                    .findViewById(R.id.comment_body_body_bottom_params_favorite);
            holder.thumbImage = (AutoAttachRecyclingImageView) view
                    .findViewById(R.id.comment_body_body_bottom_params_img);
            // 为图片设置监听事件
            holder.pictureView.setOnClickListener(clickListener);
            holder.starLevelText = (TextView) view.findViewById(R.id.news_list_header_cook_text);
            // The tag lets later getView calls for this recycled view skip findViewById.
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 对ViewHolder进行初始话操作，以便于重用
        bindViewHolder(holder, position);
        // A view that has not been laid out reports height 0 and is ignored, so it does not reset
        // the minimum.
        if (view.getHeight() != 0
                && view.getHeight() < minItemHeight) {
            minItemHeight = view.getHeight();
        }
        return view;
    }

    /**
     * Keeps the given list itself rather than a copy, then has the ListView ask again for its
     * count and rows.
     */
    public final void updateComments(ArrayList<CommentItem> items) {
        this.commentItems = items;
        notifyDataSetChanged();
    }

    /**
     * Same as updateComments.
     */
    public final void setDataList(ArrayList<CommentItem> items) {
        updateComments(items);
    }

    /**
     * Returns the text before the last full-width colon plus ": ", falling back to the last ASCII
     * colon. "Bo：a：b" gives "Bo：a: ", and text with no colon gives "".
     */
    private static String getNamePrefix(String content) {
        String substring = "";
        int n = content.lastIndexOf("：");
        if (n != -1) {
            substring = content.substring(0, n);
            substring += ": ";
        } else {
            n = content.lastIndexOf(":");
            if (n != -1) {
                substring = content.substring(0, n);
                substring += ": ";
            }
        }
        return substring;
    }

    // 停止播放声音
    private static void stopVoice() {
        // Stops the shared player only in the PLAYING, SUSPENDED or LOADING state; any other state
        // is left as it is.
        SoundPlayer$State state = SoundPlayer.getInstance().getState();
        if (state == SoundPlayer$State.PLAYING
                || state == SoundPlayer$State.SUSPENDED
                || state == SoundPlayer$State.LOADING) {
            SoundPlayer.getInstance().stop();
        }
    }

    /**
     * Holds the child views found once when a row is inflated, so binding a recycled row needs no
     * further lookups.
     */
    static class ViewHolder {
        LinearLayout rootLayout;
        private CommentAdapter adapter;
        CommonHeadImageView headImage;
        ImageView levelIcon;
        TextView nameText;
        TextView bodyText;
        TextView timeText;
        TextView giftText;
        View unusedView;
        CoolEmotionLayout emotionView;
        AudioComponentView audioView;
        AutoAttachRecyclingImageView thumbImage;
        ImageView flagIcon;
        AutoAttachRecyclingImageView quoteImage;
        AutoAttachRecyclingImageView extraImage;
        AutoAttachRecyclingImageView pictureView;// 存放评论中的图片
        AutoAttachRecyclingImageView favoriteImage;
        AutoAttachRecyclingImageView badgeImage;
        TextView starLevelText;
    }

    /**
     * 设置楼主的uid
     *
     * @param ownerUid
     */
    public final void setOwnerUid(long ownerUid) {
        // Later long-presses compare this value with the logged-in user to decide whether to offer
        // delete on any comment.
        this.ownerUid = ownerUid;
    }
}
