/*
 * Handles a newsfeed entry in which a user shares a group. It keeps its own reference to the
 * publish fragment so the comment page opens on that fragment's host activity. Card taps build a
 * group comment model from the item's group fields, and the tag area opens the share editor.
 * buildContent returns null, so no text body is built for this card.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.ShareGroupCommentFragment;
import com.meltavex.mini.android.comment.ShareGroupCommentModel;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedUserShareGroup extends NewsfeedEvent {
   /**
    * Same fragment that is passed to the superclass, kept here for the click handlers.
    */
   MiniPublishFragment publishFragment;

   public NewsfeedUserShareGroup(NewsfeedItem newsfeedItem, MiniPublishFragment newsFeedPublishFragment) {
      super(newsfeedItem, newsFeedPublishFragment);
      this.publishFragment = newsFeedPublishFragment;
   }

   @Override
   public final void sendShareRequest(Message message, INetResponse iNetResponse) {
      Object obj = message.obj;
      // Same call shape as the video share: the actor id twice, the source id, then the text from
      // message.obj cast to String.
      ServiceProvider.shareFeed(this.mItem.getActorId(), this.mItem.getActorId(), this.mItem.getSourceId(), (String) obj, iNetResponse, Methods.buildRequestOptions(VarComponent.getCurrentActivity(), 0, true, 0), buildShareExtras((String) obj));
   }

   @Override
   public final void bindClickListeners(NewsfeedHolder newsfeedHolder) {
      View.OnClickListener onClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ShareGroupCommentModel shareGroupCommentModel;
            // Header and summary text are flattened to plain strings, and the 1 near the end is
            // passed as given. Unlike the video and status cards, there is no isLocked check, so a
            // tap opens the page at any time.
            shareGroupCommentModel = new ShareGroupCommentModel(mItem.getId(), mItem.getActorId(), mItem.getActorName(), 0, false, getHeadUrl(), mItem.getLikeData(),
                    mItem.getCommentCount(), mItem.getTime(), 0, getHeaderText().toString(),
                    getSummaryText().toString(), mItem.getType(), mItem.getGroupId(),
                    mItem.getGroupName(), mItem.getGroupCoverUrl(), mItem.getGroupDescription(), mItem.getGroupMemberCount(),
                    mItem.getGroupShareCount(), 1, mItem.getSourceId());

            // Launches on publishFragment.getHostActivity() rather than the current activity, so
            // publishFragment must be non-null when the card is tapped.
            ShareGroupCommentFragment.launch(publishFragment.getHostActivity(), shareGroupCommentModel);
         }
      };
      newsfeedHolder.bottomSplitLayout.setOnClickListener(onClickListener);
      newsfeedHolder.itemView.setOnClickListener(onClickListener);
   }

   @Override
   public final SpannableStringBuilder buildContent() {
      return null;
   }

   @Override
   protected final void bindActionListeners(NewsfeedHolder newsfeedHolder) {
      newsfeedHolder.repostImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Tapping the repost image only shows a fixed toast.
            Methods.showToast("不支持此类行的个人主页", true);
         }
      });
      newsfeedHolder.repostLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            MiniPublishFragment fragment = publishFragment;
         }
      });
      newsfeedHolder.playLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            MiniPublisherMode miniPublisherMode = new MiniPublisherMode(false, 100, false, true, null, false, -1, -1);
            // Passes false as the mode's first flag and true to showMiniPublisher, the reverse of
            // the video and status cards.
            showMiniPublisher(miniPublisherMode, true);
         }
      });
      newsfeedHolder.tagLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            BaseActivity activity = VarComponent.getCurrentActivity();
            long sourceId = mItem.getSourceId();
            long actorId = mItem.getActorId();
            RenrenApplication.getContext().getResources().getString(2131362026);
            // Opens the share editor with type code 154 and a null URL; the label passed is the
            // newsfeed_forward_failed string resource.
            openShareEditor(activity, 154, sourceId, actorId, null, RenrenApplication.getContext().getResources().getString(R.string.newsfeed_forward_failed));
         }
      });
      newsfeedHolder.detailFooter.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            MiniPublishFragment fragment = publishFragment;
         }
      });
   }

   @Override
   protected final void addDeleteAction() {
      if (this.mItem.isOwner() && this.mItem.isDeletable()) {
         // Delete is added only for an owned item that is marked deletable, the same rule as the
         // other two cards.
         mActionMap.put(ACTION_DELETE, this.createDeleteAction());
      }
   }
}
