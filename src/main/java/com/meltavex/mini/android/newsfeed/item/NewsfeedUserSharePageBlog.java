/*
 * Adapts a newsfeed item that shares a blog entry to the common NewsfeedEvent flow. It follows the
 * same pattern as the album variant with these differences: the share model carries the source id,
 * title and description; the clickable title and the left split text open the blog content screen;
 * the item body and bottom bar open the blog comment screen. isSameContent compares only type and
 * source id. The content listener is created once and cached in titleClickListener.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.ShareBlogCommentModel;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;
import com.meltavex.mini.android.shareContent.ShareBlogContentFragment;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;

/**
 * 新鲜事-用户分享分享日志
 */
public class NewsfeedUserSharePageBlog extends NewsfeedEvent
{
	/**
	 * Holds the listener returned by getContentClickListener. It is null until that method first
	 * runs.
	 */
	private View.OnClickListener titleClickListener;
	public NewsfeedUserSharePageBlog(NewsfeedItem newsfeedItem , MiniPublishFragment fragment) {
		super(newsfeedItem , fragment);
	}

	@Override
	public final XiangModel createShareModel() {
		final String sourceName = mItem.getFromName();
		final long sourceId = mItem.getFromId();
		// The model is stamped with the moment of sharing, not with the item's own time.
		final long time = System.currentTimeMillis();
		
		return new XiangShareBolgModel(time, sourceName, sourceId, mItem.getSourceId(), mItem.getTitle(),
				mItem.getDescription(), null);
	}

	@Override
	protected final SpannableStringBuilder createSummary(Context context) {
		return new SpannableStringBuilder(context.getString(R.string.share_blog));
	}

	@Override
	public final void sendShareRequest(Message msg, INetResponse response) {
		// The item's user id fills both of the first two arguments. msg.obj must hold a String (or
		// null), because it is cast for the share text and again for buildSignature.
		ServiceProvider.shareFeed(mItem.getUserId(), mItem.getUserId(),
				mItem.getShareId(), (String) msg.obj, response, Methods.getMiscInfo( VarComponent.getRootActivity(), 0, true, 0), 
						buildSignature((String) msg.obj));
	}

	@Override
	public final void bindClickListeners(final NewsfeedHolder holder)
	{
		// Uses the same arguments as the cached content listener, so the title span and the left
		// text open the same screen. The link argument is "//" plus the host name, a colon and the
		// link builder's text; for host "h" and link "x" that gives "//h:x".
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isBusy) {
					return;
				}
				// 打开原创日志 
				ShareBlogContentFragment.show(VarComponent.getRootActivity(), mItem.getUserId(), mItem.getUserName(),
						mItem.getShareId(), mItem.getTitle(), mItem.getDescription(),
						DateFormat.formatTime(mItem.getTime()), 0,
						"//" + getHostName() + ":" + getLinkBuilder().toString(),
						mItem.getType());
			}
		};
		// Only the left split text opens the blog content directly. The body and bottom bar are
		// wired to comments below.
		holder.leftSplitText.setOnClickListener(listener);
		
		OnClickListener commentlistener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isBusy) {
					return;
				}
				// The comment count is passed twice, once among the like and repost counts and
				// again after the user id, and the model starts with KIND_FIRST.
				ShareBlogCommentModel commentModel = new ShareBlogCommentModel(mItem.getNewsId(), 
						mItem.getUserName(),
						0,
						false,
						getContent(),
						mItem.getLikeCount(), mItem.getCommentCount(), mItem.getRepostCount(),0,
						getSummaryBuilder().toString(),
						mItem.getFromName(),
						mItem.getFromId(), mItem.getTitle(), mItem.getDescription(), 
						mItem.getShareId(), mItem.getUserId(),
						mItem.getCommentCount(), 0, ShareBlogCommentModel.KIND_FIRST,
						mItem.getType());
				
				NewsfeedItem feed = getItem();
				// Like info is read from getItem() and attached after construction. Unlike the
				// album variant, no picture or photo-id data is set.
				commentModel.setLikeInfo(feed.getLikeKey(), feed.isLiked(), 
						feed.getLikeTotal(), feed.getUserId(), 
						feed.getLikeNames(), feed.getLikeAvatars(), feed.getLikeIds());
				ShareBlogCommentFragment.show(VarComponent.getRootActivity(), commentModel);
				
			}
		};
		holder.bottomSplitLayout.setOnClickListener(commentlistener);
		// One listener instance serves both the bottom bar and the whole item view.
		holder.itemView.setOnClickListener(commentlistener);
	}

	@Override
	protected final void bindActionListeners(final NewsfeedHolder holder)
	{
		// The publisher and share handlers do not check isBusy.
		holder.playLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MiniPublisherMode model = new MiniPublisherMode(true, 100, false, true, null, false, -1, -1);
				openPublisher(model, (false));
			}
		});

		holder.tagLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startShare(VarComponent.getRootActivity(), 20, mItem.getShareId(), mItem.getUserId(), "分享日志", "分享");
			}
		});
	}

	@Override
	protected final boolean isSameContent(NewsfeedEvent event) {
		// Type is compared first. Source id is compared only when the types match, so either
		// mismatch alone gives false.
		boolean result = true;
		// the mismatch descriptions are built but not reported
		if (getType() != event.getType()) {
			result = false;
			new StringBuilder(getClass().getSimpleName()).append(" type match fail:")
					.append("real type = ").append(getType()).append(",fake type = ")
					.append(event.getType());
		} else if (mItem.getSourceId() != event.getItem().getSourceId()) {
			result = false;
			new StringBuilder(getClass().getSimpleName())
					.append(" SourceId match fail:").append("real SourceId = ")
					.append(mItem.getSourceId()).append(",fake SourceId = ")
					.append(event.getItem().getSourceId());
		}
		return result;
	}

	@Override
	public final SpannableStringBuilder buildContent() {
		SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
		// The span covers the whole title with no brackets. It uses hostContext and the cached
		// listener from getContentClickListener.
		contentBuilder.append(mItem.getTitle());
		contentBuilder.setSpan(
				new TextViewClickableSpan(hostContext,
						getContentClickListener()),
						0, contentBuilder.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return contentBuilder;
	}

	@Override
	protected final void addDeleteAction() {
		// The delete action is added only when the item is both owned and deletable.
		if (mItem.isOwner() && mItem.isDeletable()) {
			mActionMap.put(ACTION_DELETE, createDeleteAction());
		}
	}

	@Override
	protected final OnClickListener getContentClickListener() {
		// The listener is created on the first call only. Later calls, including each
		// buildContent, reuse it.
		if (titleClickListener == null) {
			titleClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isBusy) {
						return;
					}
					ShareBlogContentFragment.show(VarComponent.getRootActivity(), mItem.getUserId(), mItem.getUserName(),
							mItem.getShareId(), mItem.getTitle(), mItem.getDescription(),
							DateFormat.formatTime(mItem.getTime()), 0,
							"//" + getHostName() + ":" + getLinkBuilder().toString(),
							mItem.getType());
				}
			};
		}
		
		return titleClickListener;

	}
}
