/*
 * Handles a newsfeed entry for a status update, including forwarded statuses that carry an
 * original author and content. createShareModel takes the author and text from the original when
 * one is present. The same model is turned into JSON both for forwarding in sendEditedStatus and
 * for the input publisher opened from the tag area. Card taps open a status comment page filled
 * from the item and its page info, and the body shows the original content when present and the
 * title otherwise.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.comment.StatusCommentModel;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPublishStatusModel;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.StatusCommentFragment;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedPageStatusUpdate extends NewsfeedEvent {
   public NewsfeedPageStatusUpdate(NewsfeedItem newsfeedItem, MiniPublishFragment newsFeedPublishFragment) {
      super(newsfeedItem, newsFeedPublishFragment);
   }

   @Override
   public final XiangModel createShareModel() {
      String pq;
      long rForwardId;
      String rForwardName;
      long time;
      // A forwarded status keeps the original author and content
      if (mItem.getOriginActorName() == null || mItem.getOriginActorId() == 0L) {
         rForwardName = mItem.getActorName();
         rForwardId = mItem.getActorId();
         // For a status that is not forwarded, the title holds the status text.
         pq = mItem.getTitle();
      } else {
         rForwardName = mItem.getOriginActorName();
         rForwardId = mItem.getOriginActorId();
         pq = mItem.getOriginContent();
      }

      time = System.currentTimeMillis();
      // getAttachment() comes from NewsfeedEvent, and the fourth constructor argument is passed as
      // null.
      return new XiangPublishStatusModel(time, rForwardName, rForwardId, null, pq, getAttachment());
   }

   @Override
   public final void sendShareRequest(Message message, INetResponse iNetResponse) {
      Object obj = message.obj;
      // Sends the source id first and 0 as the third id. message.obj is cast to String, so the
      // caller must put the share text there.
      ServiceProvider.shareStatus(this.mItem.getSourceId(), this.mItem.getActorId(), 0L, (String) obj, iNetResponse, false, Methods.buildRequestOptions(VarComponent.getCurrentActivity(), 0, true, 0), buildShareExtras((String) obj));
   }

   @Override
   public final void bindClickListeners(NewsfeedHolder newsfeedHolder) {
      View.OnClickListener onClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!isLocked()) {
               if (mItem.isRecommended()) {
                  StatisticsManager.logRecommendClick();
               }
               // Passes both the current fields and the origin fields (content, status id, actor
               // and from ids), so the comment page can show a forwarded original beside the
               // sharer's text; FLAG_TEXT is passed as the model flag.
               StatusCommentModel statusCommentModel = new StatusCommentModel(mItem.getId(), mItem.getActorName(), 0, false, getHeadUrl(), mItem.getLikeData(),
                       mItem.getCommentCount(), mItem.getTime(), 0, mItem.getTitle(), mItem.getOriginActorName(),
                       mItem.getOriginContent(), mItem.getPlaceName(), mItem.getPlaceId(), mItem.getOriginStatusId(), mItem.getActorId(), mItem.getOriginActorId(),
                       mItem.getSourceId(), mItem.getAttachedImageUrl(), mItem.getAttachedImageWidth(), mItem.getAttachedImageHeight(), 0, StatusCommentModel.FLAG_TEXT, mItem.getType(), mItem.getOriginFromId(), mItem.getOriginFromName());

               NewsfeedItem newsfeedItem = getItem();
               // Page info comes from getItem(), and the actor id fills the fourth argument, as on
               // the video card.
               statusCommentModel.setPageInfo(newsfeedItem.getPageId(), newsfeedItem.getPageType(), newsfeedItem.getPageName(), newsfeedItem.getActorId(), newsfeedItem.getPageHeadUrl(),
                       newsfeedItem.getPageUrl(), newsfeedItem.getPageExtra());
               StatusCommentFragment.launch(VarComponent.getCurrentActivity(), statusCommentModel);
            }
         }
      };
      newsfeedHolder.bottomSplitLayout.setOnClickListener(onClickListener);
      newsfeedHolder.itemView.setOnClickListener(onClickListener);
   }

   @Override
   public final void bindHolderView(NewsfeedHolder newsfeedHolder, Context context) {
      super.bindHolderView(newsfeedHolder, context);
      // The highlight applies only when origin content exists, which matches buildContent showing
      // that content instead of the title.
      if (!TextUtils.isEmpty(this.mItem.getOriginContent())) {
         newsfeedHolder.summaryText.setTextColor(this.highlightColor);
      }
   }

   @Override
   public final void sendEditedStatus(Message message) {
      // The flag is true only when arg1 is exactly 1; any other value, including the default 0,
      // leaves it false.
      boolean z = message.arg1 == 1;
      String obj = (String) message.obj;
      // A fresh share model is built on each call, so the forwarded JSON is stamped with the send
      // time.
      ServiceProvider.forwardStatus(this.createShareModel().toJson().toString(), obj, this.mItem.getSourceId(), this.mItem.getActorId(), z, false, null, false, this.forwardResponse, buildForwardExtras(0));
   }

   @Override
   protected final void bindActionListeners(NewsfeedHolder newsfeedHolder) {
      newsfeedHolder.tagLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Passes the forward text, mode 1 and the share model as JSON, with hostFragment as
            // the last argument.
            InputPublisherActivity.launch(VarComponent.getCurrentActivity(), mItem.getSourceId(), mItem.getActorId(), mItem.getActorName(), getForwardText().toString(), 1, createShareModel().toJson().toString(), hostFragment);
         }
      });
      newsfeedHolder.playLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            MiniPublisherMode miniPublisherMode = new MiniPublisherMode(true, 100, false, true, null, false, -1, -1);
            showMiniPublisher(miniPublisherMode, false);
         }
      });
   }

   @Override
   public final SpannableStringBuilder buildContent() {
      // Empty or null origin content means the status is not a forward, so the title is parsed
      // instead.
      if (TextUtils.isEmpty(this.mItem.getOriginContent())) {
         return LinkAndEmotionParserUtil.getInstance().parse(VarComponent.getAppContext(), this.mItem.getTitle());
      }
      return LinkAndEmotionParserUtil.getInstance().parse(VarComponent.getAppContext(), this.mItem.getOriginContent());
   }

   @Override
   protected final void addDeleteAction() {
      if (this.mItem.isOwner() && this.mItem.isDeletable()) {
         mActionMap.put(ACTION_DELETE, this.createDeleteAction());
      }
   }

   @Override
   protected final boolean isCommentable() {
      return true;
   }
}
