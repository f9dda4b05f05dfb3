/*
 * Shows a blog that was shared to the user and lets them act on it. loadBlog requests the blog
 * info, and BlogInfoUpdateTask then fills the source owner, ids, visibility and counts into this
 * fragment. The title menu, repost button and mini publisher read those fields. Favourite and
 * repost both pass the same guards (visible -100, sourceAvailable, visible 99) into sendShare.
 * sendShare either posts a message to ShareForwardHandler or opens the forward publisher with that
 * handler. Comment and share counts live here; the response tasks raise them and reapply the mini
 * publisher.
 */
package com.meltavex.mini.android.shareContent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.LinkedHashMap;

/**
 * 分享的日志正文
 */
@BackTop(method = "returnTop")
public class ShareBlogContentFragment extends BlogContentFragment {
	/**
	 * 当前选择的分享菜单项文字
	 */
	protected String targetName;
	/**
	 * ownerId, blogId, ownerName and blogContent describe the original blog behind the share. They
	 * are filled by the blog-info update, and 0 or empty means not yet known.
	 */
	long ownerId;
	long blogId;
	String ownerName;
	String blogContent;
	/**
	 * id and userId belong to this share itself and are passed to shareResource when re-sharing.
	 */
	long id;
	long userId;

	/**
	 * Handler used directly for favourites and handed to the forward publisher; its case 0
	 * performs the share.
	 */
	private Handler messageHandler;
	private ImageView titleRightView;
	/** False until a blog-info response says the source blog exists. */
	boolean sourceAvailable;
	/**
	 * Set true once a successful blog-info response has been applied.
	 */
	boolean blogLoaded;
	/**
	 * The most recently built mini publisher. ShareCountTask reads and updates its share count in
	 * place.
	 */
	MiniPublisherMode miniPublisherMode;
	/**
	 * Looked up in loadBlog on its first call; titleView still being null marks that first call.
	 */
	TextView descView;
	TextView titleView;
	/**
	 * One repost listener shared by the title menu and the mini publisher's extra button.
	 */
	private View.OnClickListener repostListener;

	public ShareBlogContentFragment() {
		// 该 Handler 创建后并未保存
		new ShareTextHandler(this);
		// sendShare posts to this handler and passes it to the forward publisher, so it must exist
		// before any share.
		messageHandler = new ShareForwardHandler(this);
		repostListener = new RepostClickListener(this);
	}

	/**
	 * Packs the arguments into a bundle and pushes this fragment on the activity. The privacy
	 * value travels under the key "type".
	 */
	public static void show(BaseActivity activity, long uid, String name,
			long bid, String title, String content, String time, int privacy,
			String shareChain, int feedType) {

		Bundle bundle = new Bundle();
		bundle.putLong("uid", uid);
		bundle.putString("name", name);
		bundle.putLong("bid", bid);
		bundle.putString("title", title);
		bundle.putString("content", content);
		bundle.putString("time", time);
		bundle.putInt("type", privacy);
		bundle.putString("share_chain", shareChain);
		// A feedType of 0 means none was given. It defaults to 2032 when uid is a page id and to
		// 102 otherwise.
		if (feedType == 0) {
			feedType = (Methods.isPageId(uid) ? 2032 : 102);
		}
		bundle.putInt("feedType", feedType);

		activity.pushFragment(ShareBlogContentFragment.class, bundle, null);
	}

	@Override
	public final View createRightView(Context context,
                        final ViewGroup container) {
		// The icon view is created once and reused. The menu map and its click listener are
		// rebuilt on every call.
		if (titleRightView == null) {
			titleRightView = TitleBarUtils.createRightImageView(context);
			titleRightView.setImageResource(2130837570);
		}
		// Insertion order fixes the menu order: view source, view source owner, repost,
		// favourites.
		LinkedHashMap<String, View.OnClickListener> menuItems = new LinkedHashMap<String, View.OnClickListener>();
		menuItems.put(getResources().getString(2131362956),
				new ViewSourceClickListener(this));
		menuItems.put(getResources().getString(2131362957),
				new ViewSourceOwnerClickListener(this));
		menuItems.put(getResources().getString(2131362528),
				repostListener);
		menuItems.put(getResources().getString(2131362527),
				new FavoritesClickListener(this));

		MenuClickListener menuClickListener = new MenuClickListener(this, menuItems);
		titleRightView.setOnClickListener(menuClickListener);

		return titleRightView;
	}

	public final boolean isOriginalBlog() {
		return false;
	}

	/**
	 * Title is the sharer's name followed by a resource suffix. loadBlog calls this on first load,
	 * before it looks up the title views.
	 */
	public final void initTitle() {
		setTitle(name
				+ RenrenApplication.getContext().getResources().getString(
						2131362117));
		nameView.setText(name);
	}

	/**
	 * Opens the comment tab for this share, keyed by the sharer's name, the uid and getBlogId.
	 */
	protected final void gotoComment() {
		ShareBlogCommentFragment.shareBlogFromUser(mActivity, name, uid, getBlogId(),
				BaseCommentFragment.TAB_COMMENT);
	}

	/** No blog-info response carries a reply level here, so level 0: commenting stays on. */
	int getReplyLevel() {
		return 0;
	}

	/**
	 * Each call builds a new publisher, replaces miniPublisherMode, and wires in the saved draft
	 * and this class's listeners.
	 */
	protected final MiniPublisherMode createMiniPublisher(int commentCount, int shareCount) {
		int replyLevel = getReplyLevel();
		miniPublisherMode = new MiniPublisherMode(true, 102, false, false, null, false,
				commentCount, shareCount, null);
		if (replyLevel == 1) {
			miniPublisherMode.setCommentEnabled(false);
		} else {
			miniPublisherMode.setCommentEnabled(true);
		}

		MiniPublisherDraftDAO draftDAO = new MiniPublisherDraftDAO();
		// Uses the same uid-plus-blog-id key that SaveDraftListener writes, so a saved draft comes
		// back whenever the publisher is rebuilt.
		String itemId = String.valueOf(uid) + String.valueOf(getBlogId());
		String draft = draftDAO.getDraftByKey(RenrenApplication.getContext(), itemId);
		miniPublisherMode.setDraft(draft);

		miniPublisherMode.setOnCancelReplyListener(new CancelReplyListener(this));
		miniPublisherMode.setSaveModeListener(new SaveDraftListener(this));
		miniPublisherMode.setSendTextListener(new SendTextListener(this));
		miniPublisherMode.setSendCoolEmotionListener(new SendCoolEmotionListener(this));
		miniPublisherMode.setGotoCommentListener(new GotoCommentListener(this));
		miniPublisherMode.setExtraClickListener(repostListener);

		bindLikeUpdater(miniPublisherMode);

		return miniPublisherMode;
	}

	// 获得这篇日志的相关信息
	@Override
	protected final void loadBlog(final long userId, long blogId, final String content,
			String password) {
		// The title and view lookups run once, while titleView is still null.
		if (titleView == null) {
			initTitle();
			descView = (TextView) rootView.findViewById(R.id.blog_share_desc);
			titleView = (TextView) rootView.findViewById(R.id.blog_share_title);
		}
		// A new listener per call captures these arguments, so the password dialog can reload with
		// the same ids and content.
		INetResponse responseBlogInfo=new BlogInfoResponseListener(this,userId,blogId,content);
		// The progress bar is shown only when canShow allows; BlogInfoUpdateTask dismisses it if
		// it is showing.
		if (canShow())
			showProgressBar();

		ServiceProvider.getBlogInfo(blogId, userId, type, 1, 1, 0, 0, password,
				responseBlogInfo, false, true);
	}

	@Override
	public void onClickMenuFavorites() {

		// visible -100 makes the action do nothing at all.
		if (visible == -100) {
			return;
		}

		// Until a successful blog-info response sets sourceAvailable, only a toast appears.
		if (!sourceAvailable) {
			Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362671), false);
			return;
		}

		// 0 is rewritten to 99 in place, so later taps skip this step and go straight to sharing.
		if (visible == 0) {
			visible = 99;
		}

		// Any value other than 99, for example 1, only shows a toast. 99 goes on to sendShare with
		// this menu's label.
		if (visible != 99) {
			Methods.showToast(RenrenApplication.getContext().getResources().getString(
					2131361820), true);
		} else {
			sendShare(RenrenApplication.getContext().getResources().getString(
					2131363033));
		}
	}

	/** Refreshes the like state in place from the response's "like" object, as the base page does. */
	void updateFromJson(JsonObject json) {
		LikeDataImpl parsedLike = LikeJsonParser.parseLikeData(json.getJsonObject("like"), uid);
		// A null parse leaves likeData as it was. Otherwise target, liked flag, count and user
		// list are copied into the existing likeData.
		if (parsedLike != null) {
			likeData.setTargetId(parsedLike.getTargetId());
			likeData.setLiked2(parsedLike.isLiked());
			likeData.setLikeCount(parsedLike.getLikeCount());
			likeData.setUserList(parsedLike.getUserList());
		}
	}

	/**
	 * Comment posts carry the source built by buildCommentSource for the given text.
	 */
	JsonObject getCommentParams(String content) {
		return buildCommentSource(content);
	}

	/** A share from this page carries the blog-end source, whichever menu item started it. */
	JsonObject getShareParams(int method) {
		return buildBlogEndSource();
	}

	@ProguardKeep
	public void onClickMenuViewSource() {
		// visible -100 makes this a no-op.
		if (visible != -100) {
			// All four of owner id, owner name, blog id and body must be set. The blog-info update
			// sets these, with the name and body coming from blog_info.
			if (ownerId != 0 && ownerName != null && !ownerName.equals("") && blogId != 0 && blogContent != null && !blogContent.equals("")) {
				Bundle bundle = new Bundle();
				bundle.putLong("uid", ownerId);
				bundle.putString("name", ownerName);
				bundle.putLong("bid", blogId);
				bundle.putString("title", title);
				bundle.putString("content", blogContent);
				bundle.putString("time", createTime);
				// A feedType of 0 falls back to 2012 for page owners and to 601 otherwise. This
				// mirrors show, but is keyed on ownerId.
				int sourceFeedType = feedType;
				if (sourceFeedType == 0) {
					sourceFeedType = (Methods.isPageId(ownerId) ? 2012 : 601);
				}
				bundle.putInt("feedType", sourceFeedType);
				bundle.putString("description", content);
				// The pushed page is the base BlogContentFragment with isViewSource set, and this
				// share's content goes under "description".
				bundle.putBoolean("isViewSource", true);
				((BaseActivity) mActivity)
						.pushFragment(BlogContentFragment.class, bundle, null);
			} else {
				Methods.showToast(RenrenApplication.getContext().getResources().getString(
						2131362671), true);
			}
		}
	}

	@ProguardKeep
	public void onClickMenuViewSourceOwner() {

		if (visible != -100) {
			// Needs only ownerId and ownerName, fewer checks than view source.
			if (ownerId != 0 && ownerName != null && !ownerName.equals("")) {
				UserGroupsFragmentMini.start((BaseActivity) mActivity, ownerId,
						ownerName, null);
			} else {
				Methods.showToast(RenrenApplication.getContext().getResources().getString(
						2131362671), true);
			}
		}
	}

	/**
	 * Same guards as favourites. It differs only in the toast for a visibility other than 99 and
	 * in the label passed to sendShare.
	 */
	public final void onClickMenuRepost() {

		if (visible == -100) {
			return;
		}

		if (!sourceAvailable) {
			Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362671), false);
			return;
		}

		if (visible == 0) {
			visible = 99;
		}

		if (visible != 99) {
			Methods.showToast(RenrenApplication.getContext().getResources().getString(2131361816), true);
		} else {
			sendShare(RenrenApplication.getContext().getResources().getString(
					2131363034));
		}
	}

	private void sendShare(String menu) {
		// ownerId 0 means the source is still unknown, so nothing is shared.
		if (ownerId == 0) {
			Methods.showToast(
					RenrenApplication.getContext().getResources().getString(2131362118),
					true);
			return;
		}
		// targetName is stored for the handlers, which compare it to pick the share method and use
		// it to prefix the success toast.
		targetName = menu;
		// type is 0 when the label equals the repost resource and 1 otherwise; it only selects the
		// publisher's title string.
		int type = 1;
		if (targetName.equals(RenrenApplication.getContext().getResources().getString(2131363034))) {
			type = 0;
		}
		// A label equal to the literal "收藏" shares at once through the handler with empty text.
		// Any other label opens the forward publisher, which reports back through messageHandler.
		if (targetName.equals("收藏")) {
			android.os.Message msg = messageHandler.obtainMessage();
			// what 0 is the only message ShareForwardHandler acts on.
			msg.what = 0;
			msg.obj = "";
			messageHandler.sendMessage(msg);
		} else {
			InputPublisherActivity
					.showForwardPublisher((BaseActivity) mActivity, getBlogId(), uid, name,
							content, 1, null, messageHandler,
							getResources().getString(
									(type == 0 ? 2131362775
											: 2131362774)));
		}
	}
}
