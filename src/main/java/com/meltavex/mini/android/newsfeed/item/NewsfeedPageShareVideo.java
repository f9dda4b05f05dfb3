/*
 * Handles a newsfeed entry for a shared video: it builds the model used when the entry is
 * re-shared, the title and body text, and the click handlers for the card. createShareModel
 * credits the original author when one is known and the feed actor otherwise, then packages the
 * title, video URLs and thumbnails. Taps on the card body open a comment page built from the
 * item's fields. Taps on the image choose, by video type, between a web-view player and that same
 * comment page. The image listener is created once and cached, and the default click listener
 * reuses that same instance.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareVideoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVideoInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mini.android.video.VideoShareCommentModel;
import com.meltavex.mini.android.webview.VideoWebViewActivity;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedPageShareVideo extends NewsfeedEvent {
   /**
    * Built lazily by getImageClickListener and reused on every later call, so one instance serves
    * both image taps and default clicks.
    */
   private View.OnClickListener imageClickListener;
   /**
    * Holds the image listener once getDefaultClickListener has first been called.
    */
   private View.OnClickListener defaultOperationListener;

   public NewsfeedPageShareVideo(NewsfeedItem newsfeedItem, MiniPublishFragment newsFeedPublishFragment) {
      super(newsfeedItem, newsFeedPublishFragment);
   }

   @Override
   public final XiangModel createShareModel() {
      long rForwardId;
      String rForwardName;
      // Without an original author the share is attributed to the feed's actor
      if (this.mItem.getOriginActorName() == null || this.mItem.getOriginActorId() == 0) {
         rForwardName = this.mItem.getActorName();
         rForwardId = this.mItem.getActorId();
      } else {
         rForwardName = this.mItem.getOriginActorName();
         rForwardId = this.mItem.getOriginActorId();
      }
      // A null array leaves the photo info null, so the share model then carries no thumbnails.
      String[] thumbnailUrls = getThumbnailUrls();
      XiangPhotoInfo xiangPhotoInfo = null;
      if (thumbnailUrls != null) {
         xiangPhotoInfo = new XiangPhotoInfo(thumbnailUrls);
      }
      // The timestamp is read when the model is built, so each call gives a model stamped with the
      // current time; the fourth constructor argument is passed as null.
      return new XiangShareVideoModel(System.currentTimeMillis(), rForwardName, rForwardId, null, this.mItem.getTitle(), new XiangVideoInfo(this.mItem.getVideoUrl(), this.mItem.getVideoPageUrl(), this.mItem.getVideoType()), xiangPhotoInfo);
   }

   @Override
   protected final SpannableStringBuilder buildTitleText(Context context) {
      return new SpannableStringBuilder(context.getString(R.string.newsfeed_shared_video));
   }

   @Override
   public final void sendShareRequest(Message message, INetResponse iNetResponse) {
      Object obj = message.obj;
      // The actor id fills both of the first two arguments. message.obj is cast to String and used
      // both as the share text and to build the extras, so the caller must put a String there.
      ServiceProvider.shareFeed(this.mItem.getActorId(), this.mItem.getActorId(), this.mItem.getSourceId(), (String) obj, iNetResponse, Methods.buildRequestOptions(VarComponent.getCurrentActivity(), 0, true, 0), buildShareExtras((String) obj));
   }

   @Override
   public final void bindClickListeners(NewsfeedHolder newsfeedHolder) {
      // Only image slot 0 gets a listener here.
      newsfeedHolder.flipImageLayout.setImageViewOnClickListener(0, getImageClickListener());
      View.OnClickListener onClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // While the event is locked, taps do nothing.
            if (!isLocked()) {
               if (mItem.isRecommended()) {
                  StatisticsManager.logRecommendClick();
               }
               // Reads getImageUrls()[0], so the item needs at least one image URL. The later
               // count argument is the play count minus one, e.g. 5 plays gives 4.
               VideoShareCommentModel videoShareCommentModel = new VideoShareCommentModel(mItem.getId(), mItem.getActorName(), 0, false, getHeadUrl(), mItem.getLikeData(), mItem.getCommentCount(), mItem.getTime(),
                       0, getForwardText().toString(), mItem.getOriginActorName(), mItem.getVideoType(), mItem.getVideoPageUrl(), mItem.getVideoUrl(), mItem.getTitle(),
                       mItem.getImageUrls()[0], mItem.getPlayCount(), mItem.getSourceId(), mItem.getActorId(), mItem.getOriginActorId(), mItem.getPlayCount() - 1,
                       false, mItem.getType());
               NewsfeedItem newsfeedItem = getItem();
               // Page fields come from getItem(), and the actor id fills the fourth page-info
               // argument.
               videoShareCommentModel.setPageInfo(newsfeedItem.getPageId(), newsfeedItem.getPageType(), newsfeedItem.getPageName(), newsfeedItem.getActorId(), newsfeedItem.getPageHeadUrl(), newsfeedItem.getPageUrl(), newsfeedItem.getPageExtra());
               videoShareCommentModel.setTagId(newsfeedItem.getTagId());
               videoShareCommentModel.setTagName(newsfeedItem.getTagName());
               videoShareCommentModel.setStatisticsTag(newsfeedItem.getStatisticsTag());
               VideoShareCommentFragment.launch(VarComponent.getCurrentActivity(), videoShareCommentModel);
            }
         }
      };
      // The same listener serves the bottom bar and the whole card, so both open the same comment
      // page.
      newsfeedHolder.bottomSplitLayout.setOnClickListener(onClickListener);
      newsfeedHolder.itemView.setOnClickListener(onClickListener);
   }

   @Override
   public final void bindHolderView(NewsfeedHolder newsfeedHolder, Context context) {
      super.bindHolderView(newsfeedHolder, context);
      // Set after super.bindHolderView, so this colour replaces whatever colour the base binding
      // gave the summary.
      newsfeedHolder.summaryText.setTextColor(highlightColor);
   }

   @Override
   protected final void bindActionListeners(NewsfeedHolder newsfeedHolder) {
      newsfeedHolder.tagLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            BaseActivity activity = VarComponent.getCurrentActivity();
            long sourceId = mItem.getSourceId();
            long actorId = mItem.getActorId();
            String videoUrl = mItem.getVideoUrl();
            RenrenApplication.getContext().getResources().getString(2131362038);
            // Opens the share editor with type code 23, the source and actor ids, the video URL
            // and a fixed label.
            openShareEditor(activity, 23, sourceId, actorId, videoUrl, "分享");
         }
      });
      newsfeedHolder.playLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            MiniPublisherMode miniPublisherMode = new MiniPublisherMode(true, 100, false, true, null, false, -1, -1);
            // Passes false here, while the share-group card passes true and flips the mode's first
            // flag.
            showMiniPublisher(miniPublisherMode, false);
         }
      });
   }

   @Override
   public final SpannableStringBuilder buildContent() {
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
      // The title is appended and then turned back into a String, so only its plain text reaches
      // the link and emotion parser.
      spannableStringBuilder.append(this.mItem.getTitle());
      return LinkAndEmotionParserUtil.getInstance().parse(VarComponent.getAppContext(), spannableStringBuilder.toString());
   }

   @Override
   protected final boolean isShareable() {
      return true;
   }

   @Override
   protected final View.OnClickListener getImageClickListener() {
      // Only the first call allocates the listener; later calls return the cached one.
      if (this.imageClickListener == null) {
         this.imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Video types other than 0 and 1 match neither branch, so such a tap has no effect.
               if (!isLocked()) {
                  // Type 0 plays in a web view, type 1 opens the comment page
                  if (mItem.getVideoType() == 0) {
                     // Uses the first image URL as the cover, so at least one image URL must
                     // exist.
                     VideoWebViewActivity.open(VarComponent.getCurrentActivity(), "返回", mItem.getTitle(), mItem.getVideoPageUrl(), mItem.getImageUrls()[0], mItem.getVideoUrl(), false);
                  } else if (mItem.getVideoType() == 1) {
                     VideoShareCommentModel videoShareCommentModel = new VideoShareCommentModel(mItem.getId(), mItem.getActorName(), 0, false, getHeadUrl(), mItem.getLikeData(), mItem.getCommentCount(), mItem.getTime(),
                             0, getForwardText().toString(), mItem.getOriginActorName(), mItem.getVideoType(), mItem.getVideoPageUrl(), mItem.getVideoUrl(), mItem.getTitle(),
                             mItem.getImageUrls()[0], mItem.getPlayCount(), mItem.getSourceId(), mItem.getActorId(), mItem.getOriginActorId(), mItem.getPlayCount() - 1,
                             false, mItem.getType());
                     NewsfeedItem newsfeedItem = getItem();
                     videoShareCommentModel.setPageInfo(newsfeedItem.getPageId(), newsfeedItem.getPageType(), newsfeedItem.getPageName(), newsfeedItem.getActorId(), newsfeedItem.getPageHeadUrl(), newsfeedItem.getPageUrl(), newsfeedItem.getPageExtra());
                     videoShareCommentModel.setTagId(newsfeedItem.getTagId());
                     videoShareCommentModel.setTagName(newsfeedItem.getTagName());
                     videoShareCommentModel.setStatisticsTag(newsfeedItem.getStatisticsTag());
                     VideoShareCommentFragment.launch(VarComponent.getCurrentActivity(), videoShareCommentModel);
                  }
               }
            }
         };
      }
      return this.imageClickListener;
   }

   @Override
   protected final void addDeleteAction() {
      // Delete is added only when the viewer owns the item and it is marked deletable; otherwise
      // this method adds no ACTION_DELETE entry.
      if (this.mItem.isOwner() && this.mItem.isDeletable()) {
         mActionMap.put(ACTION_DELETE, createDeleteAction());
      }
   }

   @Override
   protected final View.OnClickListener getDefaultClickListener() {
      if (this.defaultOperationListener == null) {
         // The default click behaves exactly like an image tap, because it is the same listener
         // instance.
         this.defaultOperationListener = getImageClickListener();
      }
      return this.defaultOperationListener;
   }

   @Override
   protected final boolean isCommentable() {
      return true;
   }

   @Override
   protected final boolean isForwardable() {
      return true;
   }
}
