/*
 * Caches references to the sub-views of one inflated news feed item, so binding code can use
 * fields instead of repeated lookups. The constructor finds every view, then builds two lists of
 * split sections, the second being the last eight entries of the first. It then registers
 * sections, layouts and touchIcon with the shared skin manager, and attaches child views to their
 * split containers. createHolder inflates the layout and runs the constructor. It then posts a
 * task that widens the tap area of touchIcon once the view can report real bounds.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.FlipImageLayout;
import com.meltavex.mini.android.view.SplitLinearLayout;
import com.meltavex.mini.android.view.SplitRelativeLayout;
import com.meltavex.mini.android.view.SplitTextView;

import java.util.ArrayList;

public class NewsfeedHolder {

    /**
     * Shared singleton, fetched before any lookup; the constructor registers split sections, the
     * detail, content and footer layouts, and touchIcon with it.
     */
    private NewsFeedSkinManager skinManager;

    /**
     * 整个feed的父布局
     */
    public View itemView;

    /**
     * 头像
     */
    public AutoAttachRecyclingImageView headImage;

    /**
     * 时间
     */
    public TextView timeText;

    /**
     * 人名
     */
    public TextView userName;

    /**
     * Main post text (R.id.item_text1), registered as the only split child of photoLayout.
     */
    public TextView contentText;

    /**
     * 摘要
     */
    public TextView summaryText;

    /**
     * 表情
     */
    public CoolEmotionLayout emotionLayout;

    /**
     * 源自
     */
    public TextView sourceText;

    /**
     * 转发时候的布局
     */
    public LinearLayout repostLayout;

    /**
     * 被转发的图片
     */
    public AutoAttachRecyclingImageView repostImage;

    /**
     * 被转发的用户名
     */
    public TextView repostName;

    /**
     * 被转发的文本内容
     */
    public TextView repostContent;

    /**
     * 被转发的时间
     */

    public TextView repostTime;

    /**
     * Looked up inside repostLayout rather than itemView, so it must be a descendant of the repost
     * block.
     */
    public ImageView repostIcon;

    /**
     * Also resolved through repostLayout, like the other repost views above.
     */
    public LinearLayout repostFooter;

    /**
     * Split section whose only split child is contentText; it is in splitLayoutList but not in
     * splitLayoutSubset.
     */
    public SplitLinearLayout photoLayout;

    /**
     * 三角形
     */
    public ImageView arrowIcon;

    /**
     * 放图片的容器
     */
    public SplitLinearLayout imageGridLayout;

    /**
     * 分隔
     */
    public View imageGridDivider;

    /**
     * 分隔
     */
    public View photoDivider;

    /**
     * 分隔
     */
    public View footerDivider;

    /**
     * Split section for R.id.item_hint_layout, with flipImageLayout and footerDivider as its split
     * children.
     */
    public SplitLinearLayout actionLayout;

    /**
     * 翻转的ImageView
     */
    public FlipImageLayout flipImageLayout;

    /**
     * 分享的布局
     */
    public LinearLayout shareLayout;

    /**
     * 分享的图片
     */
    public AutoAttachRecyclingImageView shareImage;

    /**
     * 分享的标题
     */
    public TextView shareTitle;

    /**
     * 分享的描述
     */
    public TextView shareDesc;

    /**
     * 分享的按钮
     */
    public Button shareButton;

    /**
     * 底部文本
     */
    public SplitTextView leftSplitText;

    /**
     * 底部文本
     */
    public SplitTextView rightSplitText;

    public TextView likeText;

    /**
     * 评论
     */
    public TextView commentText;

    /**
     * 名字
     */
    public TextView nameText;

    /**
     * 具体布局
     */

    public SplitLinearLayout detailLayout;

    public LinearLayout detailFooter;

    public TextView detailCount;

    public LinearLayout voteLayout;

    public ImageView voteIcon;

    public LinearLayout playLayout;

    public TextView playText;

    public LinearLayout tagLayout;

    /**
     * 标签
     */
    public TextView tagText;

    /**
     * 底部的布局
     */
    public SplitLinearLayout bottomSplitLayout;

    /**
     * 底部布局1
     */
    public LinearLayout bottomLayoutA;

    /**
     * 底部布局2
     */
    public LinearLayout bottomLayoutB;

    /**
     * 底部文本1
     */
    public TextView bottomText;

    /**
     * 底部文本2
     */
    public TextView bottomTextB;

    /**
     * 底部信息
     */
    public LinearLayout moreLayoutA;
    /**
     * Looked up by a numeric resource id rather than an R.id constant, as are moreLayoutC,
     * moreLayoutD and several fields below.
     */
    public LinearLayout moreLayoutB;
    public LinearLayout moreLayoutC;
    public LinearLayout moreLayoutD;

    /**
     * 底部文本
     */
    public TextView moreTextA;

    public TextView moreTextB;

    /**
     * 底部的小表情
     */
    public CoolEmotionLayout emotionLayoutA;
    public CoolEmotionLayout emotionLayoutB;

    /**
     * 底部的分隔线1
     */
    public View dividerA;

    /**
     * 底部的分隔线2
     */
    public View dividerB;

    /**
     * 额外的文字
     */
    public TextView extraTextA;

    /**
     * 第二个额外的文字
     */
    public TextView extraTextB;

    /**
     * 额外的表情
     */
    public CoolEmotionLayout emotionLayoutC;
    public CoolEmotionLayout emotionLayoutD;

    /**
     * 额外的分隔线
     */
    public View dividerC;

    public View dividerD;

    /**
     * Listed in both split lists, registered with the skin manager and also attached as a split
     * child of mediaLayout.
     */
    public SplitTextView splitTextView;

    public ImageView iconA;

    public TextView iconText;

    public ImageView iconB;

    public ImageView iconC;

    /**
     * 扩大了点击区域的图标
     */
    public ImageView touchIcon;

    public View dividerE;

    public View dividerF;

    /**
     * 头布局
     */
    public SplitLinearLayout headerLayout;
    /**
     * Resolved inside headerLayout, so the constructor needs headerLayout to be found first.
     */
    public ImageView headerIcon;
    /**
     * Header section that receives headImage, userName, userLayout, timeText, nameText and
     * touchIcon as split children.
     */
    private SplitRelativeLayout headerRelative;

    /**
     * 内容布局
     */
    public SplitLinearLayout contentSplitLayout;
    public FlipImageLayout contentFlipLayout;

    /**
     * Split section with attachImage and attachText as split children; attachLabel is not attached
     * to it.
     */
    public SplitLinearLayout attachLayout;
    public TextView attachText;
    public AutoAttachRecyclingImageView attachImage;
    public TextView attachLabel;
    /**
     * Split section holding sourceText and iconC as split children.
     */
    private SplitLinearLayout sourceLayout;

    /**
     * Found by a numeric id; its split children are summaryText, emotionLayout, repostLayout,
     * splitTextView, iconA and iconB.
     */
    public SplitLinearLayout mediaLayout;

    public TextView mediaText;

    public LinearLayout userLayout;

    /**
     * Split section for R.id.id_objectlink_tag_layout; it is in both split lists but is not
     * registered with the skin manager.
     */
    public SplitLinearLayout footerLayout;

    public LinearLayout footerPanel;

    public TextView footerText;

    public LinearLayout extraPanel;
    /**
     * 额外的布局
     */

    public SplitLinearLayout extraLayout;

    /**
     * 装包括feed的splitlinerlayout
     */
    public ArrayList splitLayoutList = new ArrayList();

    /**
     * splitLayoutList 的子集
     */
    public ArrayList splitLayoutSubset = new ArrayList();

    /**
     * 具体的装配器
     */
    private NewsFeedAssembler assembler;

    /**
     * findViewById returns null for an id the layout lacks. The constructor calls methods on
     * repostLayout, headerLayout, headerRelative, sourceLayout, photoLayout, mediaLayout,
     * attachLayout, imageGridLayout and actionLayout, so the given view must contain all of them
     * or a NullPointerException follows. The touch-area widening is not done here, only in
     * createHolder.
     */
    public NewsfeedHolder(View view) {
        skinManager = NewsFeedSkinManager.getInstance();
        itemView = view;
        headImage = (AutoAttachRecyclingImageView) itemView
                .findViewById(R.id.item_headimage);
        timeText = (TextView) itemView.findViewById(R.id.item_timetext);
        userName = (TextView) itemView.findViewById(R.id.item_username);
        contentText = (TextView) itemView.findViewById(R.id.item_text1);
        summaryText = (TextView) itemView.findViewById(R.id.item_text_feature);
        emotionLayout = (CoolEmotionLayout) itemView.findViewById(R.id.emotion_layout);
        sourceText = (TextView) itemView.findViewById(R.id.item_source_text);
        repostLayout = (LinearLayout) itemView.findViewById(R.id.repost_layout);
        // Searching repostLayout keeps the lookup inside the repost block even if the same id also
        // appears elsewhere in the item.
        repostImage = (AutoAttachRecyclingImageView) repostLayout
                .findViewById(R.id.item_repost_image);
        repostName = (TextView) repostLayout.findViewById(R.id.item_repost_username);
        repostContent = (TextView) repostLayout.findViewById(R.id.item_repost_content);
        repostTime = (TextView) repostLayout.findViewById(R.id.item_repost_time);
        repostIcon = (ImageView) repostLayout.findViewById(R.id.item_repost_icon);
        repostFooter = (LinearLayout) repostLayout.findViewById(R.id.repost_footer);
        photoLayout = (SplitLinearLayout) itemView.findViewById(R.id.item_photo_layout);
        arrowIcon = (ImageView) itemView.findViewById(R.id.item_contentarrow);
        imageGridLayout = (SplitLinearLayout) itemView.findViewById(R.id.image_grid_layout);
        imageGridDivider = itemView.findViewById(R.id.top_divider_line);
        photoDivider = itemView.findViewById(R.id.photo_divider_line);
        footerDivider = itemView.findViewById(R.id.footer_divider_line);
        actionLayout = (SplitLinearLayout) itemView.findViewById(R.id.item_hint_layout);
        flipImageLayout = (FlipImageLayout) itemView.findViewById(R.id.item_nexticon);
        shareLayout = (LinearLayout) itemView.findViewById(R.id.share_layout);
        shareImage = (AutoAttachRecyclingImageView) itemView.findViewById(R.id.share_image);
        shareTitle = (TextView) itemView.findViewById(R.id.share_title_text);
        shareDesc = (TextView) itemView.findViewById(R.id.share_desc_text);
        itemView.findViewById(R.id.right_layout);
        shareButton = (Button) itemView.findViewById(R.id.share_button);
        leftSplitText = (SplitTextView) itemView.findViewById(R.id.item_mainfooter_left_text);
        rightSplitText = (SplitTextView) itemView.findViewById(R.id.item_mainfooter_right_text);
        likeText = (TextView) itemView.findViewById(R.id.item_like_text);
        commentText = (TextView) itemView.findViewById(R.id.item_comment_text);
        nameText = (TextView) itemView.findViewById(R.id.item_name_text);
        detailLayout = (SplitLinearLayout) itemView.findViewById(R.id.detail_layout);
        detailFooter = (LinearLayout) itemView.findViewById(R.id.detail_footer);
        detailCount = (TextView) itemView.findViewById(R.id.detail_count);
        voteLayout = (LinearLayout) itemView.findViewById(R.id.vote_layout);
        voteIcon = (ImageView) itemView.findViewById(R.id.item_vote_icon);
        playLayout = (LinearLayout) itemView.findViewById(R.id.play_text_layout);
        itemView.findViewById(R.id.play_icon);
        playText = (TextView) itemView.findViewById(R.id.play_text);
        tagLayout = (LinearLayout) itemView.findViewById(R.id.tag_text_layout);
        itemView.findViewById(R.id.tag_icon);
        tagText = (TextView) itemView.findViewById(R.id.tag_text);
        bottomSplitLayout = (SplitLinearLayout) itemView.findViewById(R.id.feed_footer_layout);
        bottomLayoutA = (LinearLayout) itemView.findViewById(R.id.footer_item_layout);
        bottomLayoutB = (LinearLayout) itemView.findViewById(R.id.feed_footer_layout_left);
        bottomText = (TextView) itemView.findViewById(R.id.item_footer_text_left);
        bottomTextB = (TextView) itemView.findViewById(R.id.footer_text_left);
        // Each cast must match the view type stored at that id, or a ClassCastException is thrown
        // here.
        moreLayoutA = (LinearLayout) itemView.findViewById(2131231179);
        moreLayoutB = (LinearLayout) itemView.findViewById(2131231185);
        moreLayoutC = (LinearLayout) itemView.findViewById(2131231191);
        moreLayoutD = (LinearLayout) itemView.findViewById(2131231197);
        moreTextA = (TextView) itemView.findViewById(2131231180);
        moreTextB = (TextView) itemView.findViewById(2131231186);
        emotionLayoutA = (CoolEmotionLayout) itemView.findViewById(2131231182);
        emotionLayoutB = (CoolEmotionLayout) itemView.findViewById(2131231188);
        dividerA = itemView.findViewById(2131231181);
        dividerB = itemView.findViewById(2131231187);
        extraTextA = (TextView) itemView.findViewById(R.id.extra_item_footer_text_thumb);
        extraTextB = (TextView) itemView.findViewById(2131231198);
        emotionLayoutC = (CoolEmotionLayout) itemView.findViewById(R.id.extra_item_footer_text);
        emotionLayoutD = (CoolEmotionLayout) itemView.findViewById(2131231200);
        dividerC = itemView.findViewById(R.id.extra_item_footer_divider_line);
        dividerD = itemView.findViewById(2131231199);
        splitTextView = (SplitTextView) itemView.findViewById(R.id.item_address);
        iconA = (ImageView) itemView.findViewById(R.id.item_gift_icon);
        iconText = (TextView) itemView.findViewById(R.id.item_bottom_detail_nightmode_text);
        iconB = (ImageView) itemView.findViewById(R.id.item_bottom_detail_nightmode_image);
        iconC = (ImageView) itemView.findViewById(R.id.item_address_image);
        touchIcon = (ImageView) itemView.findViewById(R.id.item_delete_type);
        dividerE = itemView.findViewById(R.id.play_divide_line);
        dividerF = itemView.findViewById(R.id.tag_divide_line);
        headerLayout = (SplitLinearLayout) itemView.findViewById(R.id.feedheader_layout);
        headerIcon = (ImageView) headerLayout.findViewById(R.id.header_vipicon);
        headerRelative = (SplitRelativeLayout) itemView.findViewById(R.id.item_header_layout);
        contentSplitLayout = (SplitLinearLayout) itemView
                .findViewById(R.id.feed_content_text_layout);
        contentFlipLayout = (FlipImageLayout) itemView.findViewById(R.id.item_nexticon3);
        attachLayout = (SplitLinearLayout) itemView.findViewById(R.id.attach_layout);
        attachText = (TextView) itemView.findViewById(R.id.vote_text);
        attachImage = (AutoAttachRecyclingImageView) itemView.findViewById(R.id.attach_image);
        attachLabel = (TextView) itemView.findViewById(R.id.tags_text);
        sourceLayout = (SplitLinearLayout) itemView.findViewById(R.id.source_layout);
        mediaLayout = (SplitLinearLayout) itemView
                .findViewById(2131231039);
        mediaText = (TextView) itemView.findViewById(R.id.item_media_text);
        userLayout = (LinearLayout) itemView.findViewById(R.id.item_user_layout);
        footerLayout = (SplitLinearLayout) itemView
                .findViewById(R.id.id_objectlink_tag_layout);
        itemView.findViewById(R.id.id_objectlink_tag_icon);
        footerPanel = (LinearLayout) itemView.findViewById(R.id.feed_types_layout);
        footerText = (TextView) itemView.findViewById(R.id.item_feed_type_text);
        extraPanel = (LinearLayout) itemView.findViewById(R.id.extra_footer);
        extraLayout = (SplitLinearLayout) itemView
                .findViewById(R.id.id_xiaonei_insert);

        itemView.findViewById(R.id.id_xiaonei_insert_icon);

        // The assembler gets this holder only after every view field above has been assigned.
        assembler = new NewsFeedAssembler(this);
        // Twelve entries of three view types (SplitLinearLayout, SplitRelativeLayout,
        // SplitTextView) in a raw list. headerLayout and footerLayout are included here but are
        // not registered with the skin manager below.
        splitLayoutList.add(headerLayout);
        splitLayoutList.add(headerRelative);
        splitLayoutList.add(sourceLayout);
        splitLayoutList.add(photoLayout);
        splitLayoutList.add(mediaLayout);
        splitLayoutList.add(imageGridLayout);
        splitLayoutList.add(actionLayout);
        splitLayoutList.add(rightSplitText);
        splitLayoutList.add(leftSplitText);
        splitLayoutList.add(splitTextView);
        splitLayoutList.add(attachLayout);
        splitLayoutList.add(footerLayout);

        // The same eight objects as the last eight entries of splitLayoutList, in the same order.
        // It leaves out headerLayout, headerRelative, sourceLayout and photoLayout.
        splitLayoutSubset.add(mediaLayout);
        splitLayoutSubset.add(imageGridLayout);
        splitLayoutSubset.add(actionLayout);
        splitLayoutSubset.add(rightSplitText);
        splitLayoutSubset.add(leftSplitText);
        splitLayoutSubset.add(splitTextView);
        splitLayoutSubset.add(attachLayout);
        splitLayoutSubset.add(footerLayout);

        // Thirteen views are registered here. detailLayout, contentSplitLayout and
        // bottomSplitLayout appear in neither split list, and they are passed again below to their
        // own registration methods.
        skinManager.registerView(headerRelative);
        skinManager.registerView(sourceLayout);
        skinManager.registerView(photoLayout);
        skinManager.registerView(mediaLayout);
        skinManager.registerView(imageGridLayout);
        skinManager.registerView(actionLayout);
        skinManager.registerView(rightSplitText);
        skinManager.registerView(leftSplitText);
        skinManager.registerView(splitTextView);
        skinManager.registerView(attachLayout);
        skinManager.registerView(detailLayout);
        skinManager.registerView(contentSplitLayout);
        skinManager.registerView(bottomSplitLayout);

        // Beyond the generic registration above, these three layouts and touchIcon also go to
        // their dedicated skin manager slots.
        skinManager.registerFooterLayout(bottomSplitLayout);
        skinManager.registerDetailLayout(detailLayout);
        skinManager.registerContentLayout(contentSplitLayout);
        skinManager.registerIcon(touchIcon);

        // Children go to each container through its getSplitFunctions helper; the order of calls
        // matches the on-screen order listed here for the header.
        headerRelative.getSplitFunctions().addSplitChild(headImage);
        headerRelative.getSplitFunctions().addSplitChild(userName);
        headerRelative.getSplitFunctions().addSplitChild(userLayout);
        headerRelative.getSplitFunctions().addSplitChild(timeText);
        headerRelative.getSplitFunctions().addSplitChild(nameText);
        headerRelative.getSplitFunctions().addSplitChild(touchIcon);

        sourceLayout.getSplitFunctions().addSplitChild(sourceText);
        sourceLayout.getSplitFunctions().addSplitChild(iconC);
        photoLayout.getSplitFunctions().addSplitChild(contentText);
        mediaLayout.getSplitFunctions().addSplitChild(summaryText);
        mediaLayout.getSplitFunctions().addSplitChild(emotionLayout);
        mediaLayout.getSplitFunctions().addSplitChild(repostLayout);
        mediaLayout.getSplitFunctions().addSplitChild(splitTextView);
        mediaLayout.getSplitFunctions().addSplitChild(iconA);
        mediaLayout.getSplitFunctions().addSplitChild(iconB);
        attachLayout.getSplitFunctions().addSplitChild(attachImage);
        attachLayout.getSplitFunctions().addSplitChild(attachText);
        imageGridLayout.getSplitFunctions().addSplitChild(imageGridDivider);
        actionLayout.getSplitFunctions().addSplitChild(flipImageLayout);
        actionLayout.getSplitFunctions().addSplitChild(footerDivider);
    }

    /**
     * Inflates news_feed_layout with no parent and builds the holder. It then posts the touch-area
     * widening, so only holders made here get the enlarged touchIcon area.
     */
    public static NewsfeedHolder createHolder(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.news_feed_layout, null);
        NewsfeedHolder holder = new NewsfeedHolder(view);
        holder.attachTouchDelegate();
        return holder;
    }

    /**
     * Returns the single assembler created in the constructor; every call gives the same instance.
     */
    public final NewsFeedAssembler getAssembler() {
        return assembler;
    }

    /**
     * touchIcon must already have a ViewGroup parent when this is called. The work is posted to
     * that parent, so the hit rect is read on a later pass of the message queue instead of at call
     * time. At call time a freshly inflated view may not be laid out yet and would report an empty
     * rect.
     */
    public final void attachTouchDelegate() {
        final ViewGroup parent = (ViewGroup) touchIcon.getParent();
        parent.post(new Runnable() {

            @Override
            public void run() {
                // 扩大图标的点击区域：向下、向左各 10dp，向右到屏幕边缘
                Rect bounds = new Rect();
                // The hit rect is in the parent's coordinates, which is the space a TouchDelegate
                // set on that parent expects.
                touchIcon.getHitRect(bounds);
                // The top is moved to the parent's top edge, so the area grows upward as well.
                // Example at density 2.0 with hit rect (300, 20, 340, 60): the result is left 280,
                // top 0, bottom 80, right screenWidthForPortrait.
                bounds.top = 0;
                bounds.bottom = (int) (bounds.bottom + 10 * Variables.density);
                bounds.left = (int) (bounds.left - 10 * Variables.density);
                // The right edge uses the portrait screen width whatever the current orientation
                // is.
                bounds.right = Variables.screenWidthForPortrait;
                TouchDelegate delegate = new TouchDelegate(bounds, touchIcon);
                // A view holds one TouchDelegate, so calling this again replaces the delegate set
                // before.
                parent.setTouchDelegate(delegate);
            }
        });
    }
}
