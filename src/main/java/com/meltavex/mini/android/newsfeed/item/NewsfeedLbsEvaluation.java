/*
 * Feed event for a location evaluation. Comments are posted through ServiceProvider.addLbsComment,
 * using the item's owner id and evaluation id. Taps on the item and its bottom bar are caught by a
 * do-nothing listener, and the play area opens an empty mini publisher. Displayed content is the
 * feed text after link and emoticon parsing.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.net.INetResponse;

/**
 * 新鲜事_位置评价
 * 
 */
public class NewsfeedLbsEvaluation extends  NewsfeedEvent {
    
    
    public NewsfeedLbsEvaluation(NewsfeedItem item,MiniPublishFragment f) {
        super(item,f);
    }

    @Override
    public final void sendComment(Message obj, INetResponse response) {
        // The comment text is taken by casting obj.obj to String, so any other payload throws
        // ClassCastException. obj.arg1 is passed through unchanged.
        ServiceProvider.addLbsComment(mItem.getOwnerId(), mItem.getEvaluationId(), (String)obj.obj, obj.arg1, response, false);
    }
    
    @Override
    public final void bindClickListeners(NewsfeedHolder holder) {
        // A listener that does nothing is installed instead of null. Setting a listener makes an
        // Android view clickable, so taps are consumed here rather than reaching anything else,
        // and any listener from an earlier bind is replaced.
        View.OnClickListener mNullClickListener = new View.OnClickListener() {
            
            public void onClick(View v) {
                // 空事件，不做处理
                
            }
        };
        holder.bottomSplitLayout.setOnClickListener(mNullClickListener);
        holder.itemView.setOnClickListener(mNullClickListener);        
    }
    
    @Override
    protected final void bindActionListeners(NewsfeedHolder holder) {
        holder.playLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 打开迷你发布器
                String prefillContent = null;
                // With prefillContent set to null, the publisher opens without pre-filled text.
                MiniPublisherMode mode = new MiniPublisherMode(true,
                        100, false, true,
                        prefillContent, false,
                        -1,
                        -1);
                showMiniPublisher(mode, false);
            }
        });        
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // The builder starts empty, so a null or empty feed text produces an empty builder, never
        // null.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String newsfeedContent = mItem.getFeedContent();
        if (!TextUtils.isEmpty(newsfeedContent)) {
            // For non-empty text, the parser's result replaces the empty builder rather than being
            // appended to it.
            spannableStringBuilder = LinkAndEmotionParserUtil
                    .getInstance().parseFullText(VarComponent.getContext(),
                            newsfeedContent);
        }
        return spannableStringBuilder;
    }

}
