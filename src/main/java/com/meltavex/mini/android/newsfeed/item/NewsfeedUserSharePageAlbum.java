/*
 * Adapts a newsfeed item that shares a photo album to the common NewsfeedEvent flow. It builds the
 * share model, the fixed summary and a bracketed, clickable title, and it sends the share request.
 * bindClickListeners sends taps on the item body and the bottom bar to the album comment screen,
 * and sends taps on the first image to the album viewer when no usable photo id exists.
 * bindActionListeners wires the publisher and share buttons. The photo, comment and title handlers
 * do nothing while the inherited isBusy flag is set, and the title listener is created once and
 * then reused.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.ShareAlbumCommentModel;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareAlbumModel;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;

/**
 * 新鲜事-用户分享相册
 */
public class NewsfeedUserSharePageAlbum extends NewsfeedEvent
{
	/**
	 * Holds the title listener. It is null until getTitleClickListener first runs, and every later
	 * call returns this same instance.
	 */
	private View.OnClickListener titleClickListener;
	public NewsfeedUserSharePageAlbum(NewsfeedItem newsfeedItem , MiniPublishFragment fragment) {
		super(newsfeedItem , fragment);
	}

	@Override
	public final XiangModel createShareModel() {
		final String sourceName = mItem.getFromName();
		final long sourceId = mItem.getFromId();
		// Stays null when getImageUrls returns null, so the share model is then built with no
		// photo info at all.
		XiangPhotoInfo mXiangPhotoInfo = null;
		String[] photos = getImageUrls();
		if (photos != null) {
			// The cover URL is the first element of getPhotoUrls, or null when that array is null.
			mXiangPhotoInfo = new XiangPhotoInfo(photos, mItem.getPhotoIds(),
					mItem.getTitle(), mItem.getSourceId(),
					mItem.getPhotoUrls() != null ? mItem.getPhotoUrls()[0]
							: null, mItem.getOwnerHead(), mItem.getOwnerUrl());
		}
		// The model is stamped with the moment of sharing, not with the item's own time.
		final long time = System.currentTimeMillis();

		return new XiangShareAlbumModel(time, sourceName, sourceId, mXiangPhotoInfo, null);
	}

	@Override
	protected final SpannableStringBuilder createSummary(Context context) {
		return new SpannableStringBuilder(context.getString(R.string.share_album));
	}

	@Override
	public final void sendShareRequest(Message msg , INetResponse response) {
		// The item's user id fills both of the first two arguments. msg.obj is cast to String
		// twice, once as the share text and once as input to buildSignature, so callers must put a
		// String (or null) there or the cast throws.
		ServiceProvider.shareFeed(mItem.getUserId(), mItem.getUserId(),
				mItem.getShareId(), (String) msg.obj, response,
				Methods.getMiscInfo( VarComponent.getRootActivity(), 0, true, 0), buildSignature((String) msg.obj));
	}

	@Override
	public final void bindClickListeners(final NewsfeedHolder holder)
	{

		// The viewer listener goes on image 0 only when the photo ids are null, empty, or start
		// with 0. For example, ids {0, 55} take this branch and {55} do not. In the other cases
		// image 0 gets no listener from this method.
		if (getPhotoIds() == null || getPhotoIds().length <= 0 || getPhotoIds()[0] == 0) {
			holder.flipImageLayout.setImageViewOnClickListener(0, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isBusy) {
						return;
					}
					PhotosNew.show(VarComponent.getRootActivity(), mItem.getFromId(),
							mItem.getFromName(), mItem.getSourceId(),
							0, mItem.getTitle(), null,
							null, null, null, null,
							null, null, 0, null, 0, 0, -100);
				}
			});
		}

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isBusy) {
					return;
				}
				// A new comment model is built on every tap, so it reflects the item's counts and
				// texts at the moment of the click.
				ShareAlbumCommentModel commentModel =
						new ShareAlbumCommentModel(mItem.getNewsId(), mItem.getUserName(),
								0, false, getContent(), mItem.getLikeCount(),
								mItem.getCommentCount(), mItem.getRepostCount(), 0, getSummaryBuilder().toString(),
								getContentBuilder().toString(), mItem.getTitle(),
								getImageUrls(), mItem.getPhotoUrls(), 0, mItem.getUserId(), mItem.getShareId(),
								mItem.getFromId(), mItem.getSourceId(), 0, false, mItem.getType(),
								mItem.getOwnerHead(), mItem.getOwnerUrl(), mItem.getSourceExtra());
				NewsfeedItem feed = getItem();

				// Like info, picture index, picture count and share title are read from getItem(),
				// while the other fields come from mItem.
				commentModel.setLikeInfo(feed.getLikeKey(), feed.isLiked(),
						feed.getLikeTotal(), feed.getUserId(), feed.getLikeNames(),
						feed.getLikeAvatars(), feed.getLikeIds());
				commentModel.setPictureIndex(feed.getPictureIndex());
				commentModel.setPictureCount(feed.getPictureCount());
				commentModel.setShareTitle(feed.getShareTitle());
				commentModel.setPhotoIds(mItem.getPhotoIds());
				ShareAlbumCommentFragment.show(VarComponent.getRootActivity(), commentModel);
			}
		};
		// One listener instance serves both the bottom bar and the whole item view, so both open
		// the same comment screen.
		holder.bottomSplitLayout.setOnClickListener(listener);
		holder.itemView.setOnClickListener(listener);
	}

	@Override
	protected final void bindActionListeners(final NewsfeedHolder holder)
	{
		// Unlike the tap handlers above, the publisher and share handlers do not check isBusy.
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
				startShare(VarComponent.getRootActivity(), 136, mItem.getShareId(), mItem.getUserId(), "分享相册", "分享");
			}
		});
	}

	@Override
	protected final boolean isSameContent(NewsfeedEvent event) {
		// Checks run in the order type, source id, from id, and the first mismatch ends the chain.
		// For example, equal type and source id with different from ids gives false.
		boolean result = true;
		// the mismatch descriptions are built but not reported
		if (getType() != event.getType()) {
			result = false;
			new StringBuilder(getClass().getSimpleName()).append(" type match fail:")
					.append("real type = ").append(getType()).append(",fake type = ")
					.append(event.getType());
		} else if (mItem.getSourceId() != event.getItem().getSourceId() ) {
			result = false;
			new StringBuilder(getClass().getSimpleName())
					.append(" SourceId match fail:").append("real SourceId = ")
					.append(mItem.getSourceId()).append(",fake SourceId = ")
					.append(event.getItem().getSourceId());
		} else if (mItem.getFromId() != event.getItem().getFromId()) {
			result = false;
			new StringBuilder(getClass().getSimpleName())
					.append(" FromId match fail:").append("real FromId() = ")
					.append(mItem.getFromId()).append(",fake FromId() = ")
					.append(event.getItem().getFromId());
		}
		return result;
	}

	@Override
	public final SpannableStringBuilder buildContent() {
		SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
		// start is always 0 because the builder is still empty, so the span covers both brackets
		// as well as the title. A null title becomes the literal text "null" between the brackets.
		int start = contentBuilder.length();
		contentBuilder.append("【"+mItem.getTitle()+"】");
		int end = contentBuilder.length();
		// The span uses the inherited context field, and its listener comes from
		// getTitleClickListener, so every build shares one cached listener.
		contentBuilder.setSpan(
				new TextViewClickableSpan(context,
						getTitleClickListener()),
				start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return contentBuilder;
	}

	@Override
	protected final boolean supportsRepost() {
		return true;
	}

	@Override
	protected final OnClickListener getTitleClickListener() {
		if (titleClickListener == null) {
			titleClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isBusy) {
						return;
					}
					PhotosNew.show(VarComponent.getRootActivity(), mItem.getFromId(),
							mItem.getFromName(), mItem.getSourceId(),
							0, mItem.getTitle(), null,
							null, null, null, null,
							null, null, 0, null, 0, 0, -100);
				}
			};

		}
		return titleClickListener;
	}

	@Override
	protected final void addDeleteAction() {
		// The delete action is added only when the item is both owned and deletable. Otherwise the
		// action map is left as it was.
		if (mItem.isOwner() && mItem.isDeletable()) {
			mActionMap.put(ACTION_DELETE, createDeleteAction());
		}
	}
}
