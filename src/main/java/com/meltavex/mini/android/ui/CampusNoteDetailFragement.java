/*
 * Shows one campus post, either a text topic or a photo post, with a header, a paged list of
 * comment floors and a bottom bar for reply, like and more. launch, or its alias show, packs the
 * post ids into a Bundle and pushes the fragment. createContentView reads them back, builds the
 * views and the comment publisher, and onEnterAnimationEnd then fetches the post and the first
 * page of floors. bindPostData paints the header from postItem, and updateReplyCounts fills the
 * stats row. The static helpers take the fragment as an argument and work on its shared fields:
 * postItem, replyTarget, the floor lists, floorCount and the canLike, canDeleteComment and
 * needLoadFloors flags.
 */
package com.meltavex.mini.android.ui;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.feed.adapter.CommentAdapter;
import com.meltavex.mini.android.feed.data.CampusModuleInfo;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.post.Comment;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.service.PermissionManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.ui.publisher.MiniPublisherMode;
import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

public class CampusNoteDetailFragement extends CampusMiniPublishFragment {

	/**
	 * Static handle to the live fragment. It is set in createContentView and cleared in onDestroy,
	 * so getInstance returns null before the view is built and after the fragment is destroyed.
	 */
	static CampusNoteDetailFragement instance;

	BaseActivity activity;

	/** Same as launch, under the name the notification and share callers use. */
	public static void show(Activity activity, long ugcId, long ownerId, long moduleId, long destFloor,
			boolean isPhoto, String from) {
		launch(activity, ugcId, ownerId, moduleId, destFloor, isPhoto, from);
	}

	public static CampusNoteDetailFragement getInstance() {
		return instance;
	}

	MultiImageManager multiImageManager = new MultiImageManager();

	/**
	 * 浏览参数
	 * */
	long ugcId = 106L;

	/**
	 * These default ids only last until createContentView replaces them from the arguments, which
	 * happens whenever args is non-null.
	 */
	long ownerId = 453158545L;

	private long moduleId = -1L;

	String from = "school";

	/**
	 * Gate for loadFloors. It is cleared just before a floor request goes out, so later calls do
	 * nothing until setNeedLoadFloors sets it back to true.
	 */
	boolean needLoadFloors = true;

	boolean isPhotoPost = false;

	/**
	 * True when the post is handled as anonymous. It is first set from the module check in
	 * createContentView, then overwritten with postItem.isHidden() in bindPostData. It decides
	 * which id getCurrentUserId returns and the 1/0 anonymous flag sent with likes, comments and
	 * deletes.
	 */
	boolean isFlagged = false;

	ScrollOverListView mListView = null;

	View contentView2;

	View headerView;

	ViewGroup loadingLayout;

	TextView emptyTipView;

	/**
	 * 发布器 相关
	 */
	MiniPublisherMode publisherMode = null;
	MiniPublisherDraftDAO draftDao;

	RelativeLayout bottomBar;

	Handler mHandler = new Handler();

	boolean firstLoad = true;

	/**
	 * While true, updateFloorCount forces the start floor to 0. toggleOwnerOnly clears it before
	 * switching modes.
	 */
	boolean showAllFloors = true;

	/**
	 * Blocks a second like request while one is in flight. toggleLike clears it before sending,
	 * and setCanLike sets it back.
	 */
	boolean canLike = true;

	TextView commentEntryView;

	private AutoAttachRecyclingImageView avatarView;

	private TextView authorNameView;

	private TextView timeView;

	private TextView categoryView;

	private TextView titleView;

	private TextView contentTextView;

	private TextView descriptionView;

	private LinearLayout imageContainer;

	// bottom Bar 回复,赞,更多

	private AutoAttachRecyclingImageView likeIconView;

	private AutoAttachRecyclingImageView moreIconView;

	private TextView inputHintView;

	private TextView replyCountView;

	private TextView commentCountView;

	private TextView likeCountView;

	private CampusNoteTerminalImageLayout imageLayout;

	private LinearLayout statsContainer;

	EmptyErrorView emptyErrorView;

	private ScrollOverListView$OnPullDownListener pullDownListener = new CampusNoteDetailFragement$1(this);

	Handler uiHandler = new CampusNoteDetailFragement$2(this);

	private BroadcastReceiver commentPhotoReceiver = new CampusNoteDetailFragement$3(this);

	String pendingReplyText;

	/**
	 * Floors for the full view. The adapter is built over this list, and its size is the next
	 * start floor when owner-only mode is off.
	 */
	List allFloorComments = new ArrayList();

	/**
	 * Floors kept for owner-only mode. Its size is the next start floor while showOwnerOnly is
	 * true.
	 */
	List ownerFloorComments = new ArrayList();

	List hotComments = new ArrayList();

	CommentAdapter commentAdapter;

	boolean showOwnerOnly = false;

	/**
	 * Sets floorCount, the offset for the next loadFloors request, to the size of the list for the
	 * current mode; showAllFloors overrides this with 0. Example: in owner-only mode with 20 owner
	 * floors the result is 20, but it becomes 0 if showAllFloors is still true.
	 */
	final void updateFloorCount() {
		if (showOwnerOnly) {
			floorCount = ownerFloorComments.size();
		} else {
			floorCount = allFloorComments.size();
		}
		if (showAllFloors) {
			floorCount = 0L;
		}
	}

	/**
	 * Start floor for the next page request. It is narrowed to int when passed to getCommentList.
	 */
	long floorCount;

	boolean hasMore = true;

	// 每一页大小
	private int pageSize = 20;

	private int destFloor;

	/**
	 * Requests one page of pageSize floors that starts at floorCount. In owner-only mode it passes
	 * ownerId as the filter, otherwise -1, and the reply goes to the callback created here.
	 */
	final void loadFloors() {
		if (needLoadFloors) {
			CampusNoteDetailFragement$4 callback = new CampusNoteDetailFragement$4(this);
			String key = "startFloor" + floorCount;
			// The flag is cleared before the request is sent, not in the callback. A second call
			// made while this request is pending, for example from a pull-down or a mode toggle,
			// returns without sending a duplicate.
			needLoadFloors = false;
			// 33 为话题评论, 34 为图贴评论; 只看楼主时传入楼主 id
			CampusServiceProvider.getCommentList("1.0", false, ownerId, ugcId, (int) floorCount,
					isPhotoPost ? 34 : 33, pageSize, showOwnerOnly ? ownerId : -1L, 1, true, callback);
		}
	}

	/**
	 * The reply, like and more bar is shown for every post.
	 */
	@Override
	protected final boolean hasBottomBar() {
		return true;
	}

	/**
	 * The loaded post. It is null at the end of createContentView in every branch. checkPostLoaded
	 * refuses actions while it is null, and several helpers dereference it directly.
	 */
	PostItem postItem;

	@Override
	public final String getTitle() {
		return isPhotoPost ? "图贴" : "话题";
	}

	@Override
	public final View createLeftView(Context context, ViewGroup viewGroup) {
		// The title image is built and wired only on the first call; later calls return the same
		// view.
		if (titleRightImage == null) {
			titleRightImage = TitleBarUtils.createRightImageView(context);
			titleRightImage.setOnClickListener(new CampusNoteDetailFragement$19(this));
			titleRightImage.setImageResource(2130837647);
		}
		return titleRightImage;
	}

	private ImageView titleRightImage;
	/**
	 * Its stub and failure images are chosen in createContentView from isFlagged, before any
	 * avatar load uses it.
	 */
	private LoadOptions imageLoadOptions = new LoadOptions();

	Dialog anonymousDialog;

	/**
	 * Once setPhotoPickerShown sets this, bindPostData no longer resets authority flags or asks
	 * for the admin level.
	 */
	boolean photoPickerShown = false;

	@Override
	protected final View createContentView(LayoutInflater inflater) {

		// Both activity and the static instance are set before any lookups, so listeners and
		// static helpers can reach them.
		activity = getBaseActivity();
		instance = this;
		contentView2 = inflater.inflate(R.layout.campus_note_detail, null);

		mListView = (ScrollOverListView) contentView2.findViewById(2131296505);
		headerView = inflater.inflate(R.layout.campus_note_detail_header, null);
		// The header is added as a list header, so it scrolls together with the comment floors.
		mListView.addHeaderView(headerView);

		emptyErrorView = new EmptyErrorView(getBaseActivity(), (ViewGroup) mListView.getParent(),
				mListView, false);

		loadingLayout = (ViewGroup) contentView2.findViewById(2131296541);
		emptyTipView = (TextView) contentView2.findViewById(2131296542);
		// Two argument shapes are accepted: a whole PostItem under value_transfer_to_post_detail,
		// or the separate values written by launch. The keys "owenerId" and "mouduleId" must stay
		// spelled exactly as in launch; otherwise Bundle.getLong returns 0 for them.
		if (args != null) {
			postItem = (PostItem) args.get("value_transfer_to_post_detail");
			if (postItem == null) {
				ugcId = args.getLong("ugcId");
				ownerId = args.getLong("owenerId");
				moduleId = args.getLong("mouduleId");
				destFloor = (int) args.getLong("destFloor");
				isPhotoPost = args.getBoolean("isPhoto");
				String title = "传递的数据      ugcId:" + ugcId + "  ownerId" + ownerId + "  moduleId:"
						+ moduleId + "  destFloor:" + destFloor + "   isPhoto" + isPhotoPost;

			} else {
				String title = "传递的数据:" + postItem.toString();
				isPhotoPost = CampusMethods.isPhotoModule(postItem.getModuleId());
				isFlagged = CampusMethods.isAnonymousModule(postItem.getModuleId());
				ugcId = postItem.getId();
				ownerId = postItem.getOwnerRealId();
				moduleId = postItem.getModuleId();
				// Only the ids and the photo and anonymous flags are taken from the passed post.
				// postItem is then reset to null, so the bindPostData call below returns before
				// touching any view.
				postItem = null;
			}

			from = args.getString("from");
			// A missing or empty from value falls back to "school".
			from = TextUtils.isEmpty(from) ? "school" : from;

			pageSize = 20;
		} else {
			// Without arguments the fragment shows a toast and pops itself, but the view setup
			// below still runs.
			Methods.showToast("没有数据>_<", true, true);
			getBaseActivity().popFragment();
		}

		getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		avatarView = (AutoAttachRecyclingImageView) headerView.findViewById(2131296522);
		// 默认图片
		avatarView.setImageResource(2130837609);
		authorNameView = (TextView) headerView.findViewById(2131296523);
		headerView.findViewById(2131296524);
		replyButton = (TextView) headerView.findViewById(2131296528);
		timeView = (TextView) headerView.findViewById(2131296525);
		categoryView = (TextView) headerView.findViewById(2131296527);
		titleView = (TextView) headerView.findViewById(2131296532);
		titleView.setMovementMethod(CustomLinkMovementMethod.getInstance());
		contentTextView = (TextView) headerView.findViewById(2131296533);
		contentTextView.setMovementMethod(CustomLinkMovementMethod
				.getInstance());
		descriptionView = (TextView) headerView.findViewById(2131296535);
		descriptionView.setMovementMethod(CustomLinkMovementMethod
				.getInstance());
		headerView.findViewById(2131296534);
		replyCountView = (TextView) headerView.findViewById(2131296538);
		commentCountView = (TextView) headerView.findViewById(2131296540);
		statsContainer = (LinearLayout) headerView.findViewById(2131296536);
		likeCountView = (TextView) headerView.findViewById(2131296539);
		commentEntryView = (TextView) headerView.findViewById(2131296529);
		// 图贴内容
		imageContainer = (LinearLayout) headerView.findViewById(2131296534);
		headerView.findViewById(2131296530);
		headerView.findViewById(2131296531);

		headerView.findViewById(2131296505);

		// 底部工具条,回复,赞,更多
		inputHintView = (TextView) contentView2.findViewById(2131296462);
		likeIconView = (AutoAttachRecyclingImageView) contentView2.findViewById(2131296461);
		moreIconView = (AutoAttachRecyclingImageView) contentView2.findViewById(2131296460);
		bottomBar = (RelativeLayout) contentView2.findViewById(2131296503);

		contentView2.findViewById(2131296691);

		// 响应事件
		avatarView.setOnClickListener(new CampusNoteDetailFragement$5(this));

		commentEntryView.setOnClickListener(new CampusNoteDetailFragement$6(this));
		replyButton.setOnClickListener(new CampusNoteDetailFragement$7(this));

		if (isPhotoPost) {
			inputHintView.setText(activity.getString(2131100981));
		} else {
			inputHintView.setText("输入内容");
		}
		inputHintView.setOnClickListener(new CampusNoteDetailFragement$8(this));
		likeIconView.setOnClickListener(new CampusNoteDetailFragement$9(this));
		moreIconView.setOnClickListener(new CampusNoteDetailFragement$10(this));
		bottomBar.setOnClickListener(new CampusNoteDetailFragement$11(this));

		// setOnClickListener makes a view clickable, so this call has to come after it to turn
		// clicking back off.
		bottomBar.setClickable(false);

		categoryView.setOnClickListener(new CampusNoteDetailFragement$12(this));

		draftDao = new MiniPublisherDraftDAO();

		{
			// Configures the comment publisher. Photo attachment is off for photo posts and on for
			// text posts, and the listeners set after this decide what cancel, send and the photo
			// button do.
			publisherMode = new MiniPublisherMode(true, 100, false, false, null, false, 10,
					2, null);
			publisherMode.setShowTitle(false);
			publisherMode.setShowEmotion(true);
			publisherMode.setContent("");
			publisherMode.setShowLocation(false);
			publisherMode.showRemoveIcon = true;
			publisherMode.setControlListener(new CampusNoteDetailFragement$14(this));
			publisherMode.setShowAt(false);
			if (isPhotoPost) {
				publisherMode.setPhotoEnabled(false);
			} else {
				publisherMode.setPhotoEnabled(true);
			}
			publisherMode.setOnPhotoClickListener(new CampusNoteDetailFragement$15(this));
			publisherMode.setSendEnabled(true);
			publisherMode.setControlListener(new CampusNoteDetailFragement$16(this));
			publisherMode.setOnCancelListener(new CampusNoteDetailFragement$17(this));
			publisherMode.setOnSendListener(new CampusNoteDetailFragement$18(this));
		}

		// 匿名帖使用另一张默认头像
		if (isFlagged) {
			imageLoadOptions.stubImage = 2130837609;

			imageLoadOptions.imageOnFail = 2130837609;

		} else {
			imageLoadOptions.stubImage = 2130838218;

			imageLoadOptions.imageOnFail = 2130838218;

		}
		// postItem is null here in every branch above, so this call returns immediately and the
		// header waits for postItem to be set.
		bindPostData();
		// The adapter shows allFloorComments; owner-only results are counted separately through
		// ownerFloorComments.
		commentAdapter = new CommentAdapter(getBaseActivity(), allFloorComments);
		mListView.setAdapter(commentAdapter);
		mListView.setBottomLoadEnabled(true, 1);
		mListView.setOnScrollListener(new ListViewScrollListener(commentAdapter));
		mListView.setFocusableInTouchMode(false);

		// Pull-down on the list goes to pullDownListener, which was created with this fragment.
		mListView.setOnPullDownListener(pullDownListener);

		return contentView2;
	}

	@Override
	public final void onEnterAnimationEnd(Animation animation) {

		// The post and floor requests wait until the enter animation has finished, and they run
		// only when arguments were supplied.
		if (args != null) {
			refreshPostDetail();
			loadFloors();
		}

		super.onEnterAnimationEnd(animation);
	}

	/**
	 * 刷新帖子主体
	 * */
	final void bindPostData() {
		// Collects the top and essence badges and then the title or description text, so the
		// badges come before the text.
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		if (postItem == null) {
			return;
		}
		if (!TextUtils.isEmpty(postItem.getOwnerRealHeadUrl())) {
			avatarView.loadImage(postItem.getOwnerRealHeadUrl(), imageLoadOptions, null);
		}
		if (!TextUtils.isEmpty(postItem.getOwnerRealName())) {
			authorNameView.setText(postItem.getOwnerRealName());
		}
		if (!TextUtils.isEmpty(postItem.getCreateTime() + "")) {
			timeView.setText(CampusMethods.formatTime(postItem.getCreateTime()));
		}

		// The category first shows the post title. It switches to a module name and icon only when
		// moduleInfos has at least four entries and one of the first four ids matches. Otherwise
		// drawable stays null and the call below clears any left icon.
		if (!TextUtils.isEmpty(postItem.getModuleId() + "")) {
			Drawable drawable = null;
			categoryView.setText(postItem.getTitle());
			final int moudule = (int) postItem.getModuleId();
			if (CampusVariables.moduleInfos != null && CampusVariables.moduleInfos.size() >= 4) {
				if (moudule == ((CampusModuleInfo) CampusVariables.moduleInfos.get(0)).moduleId) {
					drawable = activity.getResources().getDrawable(2130837530);
					categoryView
							.setText(((CampusModuleInfo) CampusVariables.moduleInfos.get(0)).moduleName);
				} else if (moudule == ((CampusModuleInfo) CampusVariables.moduleInfos.get(1)).moduleId) {
					drawable = activity.getResources().getDrawable(2130837527);
					categoryView
							.setText(((CampusModuleInfo) CampusVariables.moduleInfos.get(1)).moduleName);
				} else if (moudule == ((CampusModuleInfo) CampusVariables.moduleInfos.get(2)).moduleId) {
					drawable = activity.getResources().getDrawable(2130837529);
					categoryView
							.setText(((CampusModuleInfo) CampusVariables.moduleInfos.get(2)).moduleName);

				} else if (moudule == ((CampusModuleInfo) CampusVariables.moduleInfos.get(3)).moduleId) {
					drawable = activity.getResources().getDrawable(2130837528);
					categoryView
							.setText(((CampusModuleInfo) CampusVariables.moduleInfos.get(3)).moduleName);
				}
			}
			categoryView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}

		// Each badge is placeholder text covered by an image span. Example: a pinned, highlighted
		// post gets "[top]" over 0–5 and "[essence]" (9 chars) over 5–14; a highlighted-only post
		// gets "[essence]" over 0–9.
		if (postItem.isTop()) {
			ImageSpan iimageSpan = new ImageSpan(getBaseActivity(), 2130837526, ImageSpan.ALIGN_BASELINE);
			spannableString.append("[top]");
			spannableString.setSpan(iimageSpan, 0, 5, 1);
		}
		if (postItem.isHighlight()) {
			ImageSpan iimageSpan = new ImageSpan(getBaseActivity(), 2130837522, ImageSpan.ALIGN_BASELINE);
			spannableString.append("[essence]");
			// 如果加精在置顶的下面
			if (postItem.isTop()) {
				spannableString.setSpan(iimageSpan, 5, 14, 1);
			} else {
				spannableString.setSpan(iimageSpan, 0, 9, 1);
			}
		}
		// A non-empty title goes into titleView together with the badges. A photo post without a
		// title shows the badges plus its parsed description. A text post without a title hides
		// titleView, so its badges are not shown.
		if (!TextUtils.isEmpty(postItem.getPostTitle())) {
			spannableString.append(postItem.getPostTitle());
			titleView.setText(spannableString);
			titleView.setVisibility(View.VISIBLE);
			descriptionView.setVisibility(View.GONE);
		} else if (isPhotoPost) {
			spannableString.append(LinkAndEmotionParserUtil.getInstance().parse(
					getBaseActivity(), postItem.getDescription()));
			descriptionView.setText(spannableString, TextView.BufferType.SPANNABLE);
			descriptionView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(postItem.getContent())) {
			contentTextView.setVisibility(View.VISIBLE);
			contentTextView.setText(LinkAndEmotionParserUtil.getInstance().parse(
					getBaseActivity(), postItem.getContent()),
					TextView.BufferType.SPANNABLE);
		} else {
			contentTextView.setVisibility(View.GONE);
		}

		isFlagged = postItem.isHidden();

		// A new image layout is built on each bind, and the container is emptied first so repeated
		// binds don't stack image rows.
		imageLayout = new CampusNoteTerminalImageLayout(getBaseActivity());
		ArrayList picUrlArray = postItem.getPhotos();

		imageContainer.removeAllViews();
		imageLayout.setImageSource(picUrlArray);

		imageLayout.setPicUrl(postItem.getPhotos());
		imageContainer.addView(imageLayout);

		// 根据权限判断可编辑状态
		if (!photoPickerShown) {
			Variables.hasModuleAuthority = false;
			Variables.hasSchoolAuthority = false;
			if (postItem != null) {
				PermissionManager.requestAdminLevel((int) Variables.user_id,
						(int) postItem.getSchoolId(), (int) postItem.getModuleId(), getBaseActivity(),
						new CampusNoteDetailFragement$13(this));
			}
		}

		updateReplyCounts();

		/* 隐藏载入图标 */
		if (loadingLayout != null && loadingLayout.getVisibility() != View.GONE) {
			loadingLayout.setVisibility(View.GONE);
		}

		// A post without like info, or with like status 0, gets the not-liked icon; any other
		// status gets the liked icon.
		if (postItem.getLikeInfo() == null || postItem.getLikeInfo().getLikeStatus() == 0L) {
			likeIconView.setImageResource(2130837578);
		} else {
			likeIconView.setImageResource(2130837577);

		}
		moreIconView.setImageDrawable(getBaseActivity().getResources().getDrawable(2130837604));
		headerView.invalidate();
	}

	/**
	 * postItem must be non-null here. In the tests below && binds tighter than ||, so each test
	 * reads: comments > 0, or (like info present and likes > 0), or views > 0.
	 */
	final void updateReplyCounts() {
		statsContainer.setVisibility(View.VISIBLE);
		if (postItem.getCommentCount() > 0
				|| postItem.getLikeInfo() != null
				&& postItem.getLikeInfo().getLikeCount() > 0 || postItem.getViewCount() > 0) {
			// Example: 12 comments gives "回复:(共12条)". The color span covers only "(共12条)", because
			// text inserted at index 0 falls outside an exclusive-exclusive span.
			SpannableStringBuilder replyView = new SpannableStringBuilder("(共"
					+ String.valueOf(postItem.getCommentCount()) + "条)");
			replyView.setSpan(new ForegroundColorSpan(2131361808), 0,
					replyView.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			replyView.insert(0, "回复:");
			replyCountView.setText(replyView);
			replyCountView.setVisibility(View.VISIBLE);
		} else {
			replyCountView.setVisibility(View.GONE);
		}
		// 赞的数量
		if (postItem.getLikeInfo() != null && postItem.getLikeInfo().getLikeCount() > 0) {
			SpannableStringBuilder commentView = new SpannableStringBuilder(
					String.valueOf(postItem.getLikeInfo().getLikeCount()));
			commentView.setSpan(new ForegroundColorSpan(2131361808), 0,
					commentView.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			commentCountView.setText(commentView);
			commentCountView.setVisibility(View.VISIBLE);
		} else {
			commentCountView.setVisibility(View.GONE);
		}
		// 浏览量
		if (postItem.getViewCount() > 0) {
			SpannableStringBuilder viewView = new SpannableStringBuilder(
					String.valueOf(postItem.getViewCount()));
			viewView.setSpan(new ForegroundColorSpan(2131361808), 0,
					viewView.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			likeCountView.setText(viewView);
			likeCountView.setVisibility(View.VISIBLE);
		} else {
			likeCountView.setVisibility(View.GONE);
		}
		// This repeats the test from the reply line, so the container is hidden only when all
		// three counts are zero or missing.
		if (postItem.getCommentCount() > 0
				|| postItem.getLikeInfo() != null
				&& postItem.getLikeInfo().getLikeCount() > 0 || postItem.getViewCount() > 0) {
			statsContainer.setVisibility(View.VISIBLE);
		} else {
			statsContainer.setVisibility(View.GONE);
		}
		headerView.requestLayout();
		headerView.invalidate();
	}

	/**
	 * 检查当前身份是否可用,匿名版块没有匿名身份时弹框提示
	 * */
	final boolean ensureLoggedIn() {
		// The anonymous-identity dialog is built on every call but shown only when
		// getCurrentUserId() is -1. On anonymous posts that means anonymousUserId is -1, and on
		// other posts user_id. Every other id returns true.
		anonymousDialog = new RenrenConceptDialog$Builder(getBaseActivity()).setMessage("")
				.setMessage("您木有匿名的信息,假面吐真言,赶紧去设置一个吧!")
				.setPositiveBinderButton("确定", new CampusNoteDetailFragement$29(this))
				.setSecondaryButton("取消", new CampusNoteDetailFragement$28(this)).create();
		if (getCurrentUserId() == -1) {
			anonymousDialog.show();
			return false;
		}
		return true;
	}

	/**
	 * The labels here are shown by showAdminActionDialog, and the first two must match the strings
	 * onMenuItemSelected compares against. Example: a primary admin on a text post that is neither
	 * pinned nor highlighted gets 置顶到广场, 取消置顶广场, 加精, 置顶到本版块, 删除. With postItem null the list holds
	 * 加精 and 取消置顶到本版块.
	 */
	final List buildActionOptions() {
		List results = new ArrayList();
		if (PermissionManager.isPrimaryAdmin() && !isPhotoPost) {
			results.add("置顶到广场");
			results.add("取消置顶广场");
		}
		if (postItem != null && postItem.isHighlight()) {
			results.add("取消加精");
		} else {
			results.add("加精");
		}

		if (postItem != null && !postItem.isTop()) {
			results.add("置顶到本版块");
		} else {
			results.add("取消置顶到本版块");
		}

		results.add("删除");
		return results;
	}

	RenrenConceptDialog deleteDialog;

	RenrenConceptDialog actionDialog;

	/**
	 * Photo posts use the photo endpoint, which takes no module id; text posts pass moduleId.
	 */
	final void refreshPostDetail() {
		CampusNoteDetailFragement$33 callback = new CampusNoteDetailFragement$33(this);
		if (isPhotoPost) {
			CampusServiceProvider.getPhotoPost("1.0", false, -1L, ownerId, ugcId, callback);
		} else {
			CampusServiceProvider.getPost("1.0", false, ownerId, ugcId, moduleId, callback);
		}
	}

	final boolean checkPostLoaded() {
		if (postItem == null) {
			Methods.showToast("帖子内容还没有获取到,暂时不可以进行此操作哦!", true);
			return false;
		}
		return true;
	}

	/**
	 * 回复按钮
	 * */
	TextView replyButton;

	/**
	 * The option list is built twice, once for its items and once for the array size. Both builds
	 * read the same fields, so the sizes match.
	 */
	static void showAdminActionDialog(CampusNoteDetailFragement fragement) {
		new RenrenConceptDialog$Builder(fragement.getBaseActivity())
				.setItems((String[]) fragement.buildActionOptions().toArray(
						new String[fragement.buildActionOptions().size()]),
						new CampusNoteDetailFragement$20(fragement)).create().show();
	}

	/**
	 * The request goes out only when the post carries like info. Status 0 sends like and any other
	 * status sends unlike. canLike is cleared first, so further taps are ignored until setCanLike
	 * restores it.
	 */
	static void toggleLike(CampusNoteDetailFragement fragement) {
		if (fragement.checkPostLoaded() && fragement.ensureLoggedIn()) {
			if (!fragement.canLike) {
				fragement.canLike = false;
			} else {
				CampusNoteDetailFragement$30 callback = new CampusNoteDetailFragement$30(fragement);
				if (fragement.postItem.getLikeInfo() != null) {
					fragement.canLike = false;
					if (fragement.postItem.getLikeInfo().getLikeStatus() == 0L) {
						CampusServiceProvider.like("1.0", false, fragement.postItem.getLikeInfo().getGid(),
								(int) fragement.postItem.getOwnerRealId(), fragement.isFlagged ? 1 : 0,
								new CampusNoteDetailFragement$31(fragement, callback));
					} else {
						CampusServiceProvider.unlike("1.0", false, fragement.postItem.getLikeInfo().getGid(),
								(int) fragement.postItem.getOwnerRealId(), fragement.isFlagged ? 1 : 0,
								new CampusNoteDetailFragement$32(fragement, callback));
					}
				} else {
					Methods.showToast("不可以赞此帖子哦", true);
				}
			}
		}
	}

	static void openInputPublisher(CampusNoteDetailFragement fragement) {
		if (fragement.checkPostLoaded() && fragement.ensureLoggedIn()) {
			// Opens the full-screen input with empty texts; its result comes back through
			// publishCallbackHandler.
			InputPublisherActivity.showMessagePublisher(fragement.getBaseActivity(), "", "", fragement.publishCallbackHandler, "");
		}
	}

	/**
	 * Sends the publisher's text as a comment or a reply. Empty text is replaced by a single
	 * space, and the publisher content is cleared as soon as it has been read.
	 */
	static void publishComment(CampusNoteDetailFragement fragement) {
		if (fragement.checkPostLoaded() && fragement.ensureLoggedIn()) {
			CampusNoteDetailFragement$40 callback = new CampusNoteDetailFragement$40(fragement);
			long referenceId = 0L;
			int referenceUserId = 0;
			boolean isReply = false;
			String content = fragement.publisherMode.getContent();
			if (TextUtils.isEmpty(content)) {
				content = " ";
			}
			if (fragement.publisherMode != null) {
				fragement.publisherMode.setContent("");
			}
			if (fragement.replyTarget != null) {
				// 去掉"回复某人:"前缀
				if (content.contains("回复" + fragement.replyTarget.getUserName() + ":")) {
					content = content.substring(("回复" + fragement.replyTarget.getUserName() + ":").length()).trim();
				}
				// A reply to one's own comment goes out as a plain comment: the reference ids stay
				// 0 and isReply stays false.
				if (fragement.replyTarget.getUserId() != fragement.getCurrentUserId()) {
					referenceId = fragement.replyTarget.getId();
					referenceUserId = (int) fragement.replyTarget.getUserId();
					isReply = true;
				}
				String log = "refenceId=" + referenceId;
			}
			// The draft key joins two ids as a string. Example: ugcId 106 and reply target user 7
			// give "1067". Without a reply target the key is the post id followed by the current
			// user id.
			if (fragement.replyTarget != null) {
				fragement.draftDao.deleteDraftByKey(fragement.getBaseActivity(),
						"" + fragement.ugcId + fragement.replyTarget.getUserId());
			} else {
				fragement.draftDao.deleteDraftByKey(fragement.getBaseActivity(),
						"" + fragement.postItem.getId() + fragement.getCurrentUserId());
			}
			// Text posts always send type 33 with crossUser 0. On a photo post, crossUser becomes
			// 1 when someone other than the owner comments, or when the owner replies to another
			// user; the owner's plain comment or self-reply stays 0.
			int crossUser = 0;
			int type = 33;
			if (fragement.isPhotoPost) {
				type = 34;
				if (fragement.ownerId == fragement.getCurrentUserId() && fragement.replyTarget != null
						&& fragement.replyTarget.getUserId() != fragement.ownerId) {
					crossUser = 1;
				} else if (fragement.ownerId != fragement.getCurrentUserId()) {
					crossUser = 1;
				}
			}
			// With exactly one attached photo, a thread sends the text and the photo together. Any
			// other count sends a text-only addComment with no photo.
			if (fragement.photoPathList.size() == 1) {
				Methods.log("fbdl", "photoPathList.size(): " + fragement.photoPathList.size());
				Methods.log("fbdl", "type: " + type);
				new CampusNoteDetailFragement$CommentTextAndPhotoThread(fragement, fragement.postItem, type,
						content, referenceUserId, referenceId, isReply, crossUser, fragement.isFlagged).start();
			} else {
				Methods.log("fbdl", "photoPathList.size(): " + fragement.photoPathList.size());
				Methods.log("fbdl", "type: " + type);
				CampusServiceProvider.addComment("1.0", false, (int) fragement.postItem.getOwnerRealId(),
						fragement.postItem.getId(), type, content, referenceUserId, "" + referenceId, crossUser,
						null, isReply, fragement.isFlagged ? 1 : 0, callback);
			}
			// Reply state and the publisher view are reset right after the request is issued,
			// without waiting for its result.
			fragement.replyTarget = null;
			fragement.pendingReplyText = null;
			fragement.publisherView.resetText();
			fragement.publisherView.resetPhotos();
			if (fragement.publisherView != null && fragement.publisherView.getVisibility() == View.VISIBLE) {
				fragement.publisherView.setVisibility(View.GONE);
			}
			// The attached photo's row and the keyboard close as well.
			fragement.publisherView.hidePhotoLayout();
			fragement.publisherView.hideSoftInput();
		}
	}

	static void requestCommentPhoto(CampusNoteDetailFragement fragement) {
		fragement.activity.requestForResult(19, fragement, 15);
	}

	/**
	 * Does nothing while postItem is null. The owner-only toggle is offered only for text posts
	 * and is labelled by the current mode. The dialog is created once and gets a fresh item list
	 * on every call.
	 */
	static void showMoreDialog(CampusNoteDetailFragement fragement) {
		if (fragement.postItem != null) {
			ArrayList items = new ArrayList();
			if (!fragement.isPhotoPost) {
				if (fragement.showOwnerOnly) {
					items.add("看全部");
				} else {
					items.add("只看楼主");
				}
			}
			items.add("进入广场");
			items.add("举报");
			if (fragement.actionDialog == null) {
				fragement.actionDialog = new RenrenConceptDialog$Builder(fragement.getBaseActivity()).create();
			}
			fragement.actionDialog.setItems((String[]) items.toArray(new String[items.size()]),
					new CampusNoteDetailFragement$23(fragement));
			fragement.actionDialog.show();
		}
	}

	/**
	 * top is 1 to pin an unpinned post and 0 to unpin a pinned one. The text endpoint also takes
	 * the module id; the photo endpoint takes its ids narrowed to int.
	 */
	static void toggleTop(CampusNoteDetailFragement fragement) {
		if (fragement.checkPostLoaded()) {
			CampusNoteDetailFragement$37 callback = new CampusNoteDetailFragement$37(fragement);
			int top;
			if (fragement.postItem.isTop()) {
				top = 0;
			} else {
				top = 1;
			}
			if (!fragement.isPhotoPost) {
				CampusServiceProvider.setPostTop("1.0", false, fragement.ownerId, fragement.ugcId,
						(int) fragement.postItem.getModuleId(), Variables.user_id, top,
						new CampusNoteDetailFragement$38(fragement, callback));
			} else {
				CampusServiceProvider.setPhotoTop("1.0", false, (int) fragement.ownerId, (int) fragement.ugcId,
						(int) Variables.user_id, top, new CampusNoteDetailFragement$39(fragement, callback));
			}
		}
	}

	/**
	 * The text endpoint receives the wanted state directly: a highlighted post sends 0 and any
	 * other sends 1.
	 */
	static void toggleHighlight(CampusNoteDetailFragement fragement) {
		if (fragement.checkPostLoaded()) {
			CampusNoteDetailFragement$34 callback = new CampusNoteDetailFragement$34(fragement);
			if (fragement.isPhotoPost) {
				// 请求使用切换后的状态,发出后恢复原状态
				fragement.postItem.setHighlight(!fragement.postItem.isHighlight());
				CampusServiceProvider.setPhotoHighlight("1.0", false, fragement.postItem, (int) Variables.user_id,
						new CampusNoteDetailFragement$35(fragement, callback));
				fragement.postItem.setHighlight(!fragement.postItem.isHighlight());
			} else {
				CampusServiceProvider.setPostHighlight("1.0", false, fragement.postItem.getOwnerRealId(),
						fragement.postItem.getId(), fragement.postItem.getModuleId(),
						fragement.postItem.isHighlight() ? 0 : 1, (int) Variables.user_id,
						new CampusNoteDetailFragement$36(fragement, callback));
			}
		}
	}

	/**
	 * showAllFloors is cleared first, so updateFloorCount uses the size of the new mode's list.
	 * Example: switching to owner-only with 20 owner floors loaded starts at floor 20. The request
	 * is sent only if needLoadFloors is true.
	 */
	static void toggleOwnerOnly(CampusNoteDetailFragement fragement) {
		if (fragement.checkPostLoaded()) {
			fragement.showAllFloors = false;
			if (fragement.showOwnerOnly) {
				fragement.showOwnerOnly = false;
				fragement.updateFloorCount();
				fragement.loadFloors();
			} else {
				fragement.showOwnerOnly = true;
				fragement.updateFloorCount();
				fragement.loadFloors();
			}
		}
	}

	/**
	 * Empties the fragment stack before pushing the homepage fragment, so this detail screen
	 * leaves the stack as well.
	 */
	static void enterSquare(CampusNoteDetailFragement fragement) {
		fragement.getBaseActivity().clearFragmentStack();
		fragement.getBaseActivity().pushFragment(CampusHomepageTransferFragment.class, null, null);
	}

	/**
	 * postItem must be non-null, since it is dereferenced without a check. showDeleteDialog runs
	 * checkPostLoaded before this path.
	 */
	static void requestDeletePost(CampusNoteDetailFragement fragement) {
		CampusNoteDetailFragement$24 callback = new CampusNoteDetailFragement$24(fragement);
		if (fragement.isPhotoPost) {
			CampusServiceProvider.deletePhotoPost("1.0", false, (int) fragement.postItem.getModuleId(),
					(int) fragement.postItem.getOwnerRealId(), fragement.postItem.getId(),
					new CampusNoteDetailFragement$25(fragement, callback));
		} else {
			CampusServiceProvider.deletePost("1.0", false, (int) fragement.postItem.getModuleId(),
					(int) fragement.postItem.getOwnerRealId(), (int) fragement.postItem.getId(),
					new CampusNoteDetailFragement$26(fragement, callback));
		}
	}

	/**
	 * Returns 1 when the network type is 1 or the photo quality setting equals the given id, and 2
	 * in every other case.
	 */
	static int getUploadQuality(CampusNoteDetailFragement fragement, Context context) {
		return Methods.getNetworkType(fragement.activity) != 1
				&& SettingManager.getInstance().getPhotoQualityOption() != 2131296287 ? 2 : 1;
	}

	/**
	 * Clears the fragment's reply target and always returns null.
	 */
	static Comment clearReplyTarget(CampusNoteDetailFragement fragement, Comment comment) {
		fragement.replyTarget = null;
		return null;
	}

	/**
	 * Refetches the post, then asks for floors; the floor request only goes out if needLoadFloors
	 * is set.
	 */
	static void reload(CampusNoteDetailFragement fragement) {
		fragement.refreshPostDetail();
		fragement.loadFloors();
	}

	/**
	 * Same list-size rule as updateFloorCount, but without the showAllFloors reset to 0.
	 */
	static void syncFloorCount(CampusNoteDetailFragement fragement) {
		if (fragement.showOwnerOnly) {
			fragement.floorCount = fragement.ownerFloorComments.size();
		} else {
			fragement.floorCount = fragement.allFloorComments.size();
		}
	}

	static boolean setNeedLoadFloors(CampusNoteDetailFragement fragement, boolean value) {
		fragement.needLoadFloors = true;
		return true;
	}

	static boolean setPhotoPickerShown(CampusNoteDetailFragement fragement, boolean value) {
		fragement.photoPickerShown = true;
		return true;
	}

	static boolean setCanLike(CampusNoteDetailFragement fragement, boolean value) {
		fragement.canLike = true;
		return true;
	}

	static boolean setCanDeleteComment(CampusNoteDetailFragement fragement, boolean value) {
		fragement.canDeleteComment = true;
		return true;
	}

	/**
	 * Handles only the two square options, matched by label; any other label does nothing here.
	 * Example: 置顶到广场 sends setHotPost with the owner, school and post ids.
	 */
	protected final void onMenuItemSelected(CharSequence itemTitle) {
		if (checkPostLoaded()) {
			if ("置顶到广场".equals(itemTitle)) {
				CampusServiceProvider.setHotPost("1.0", false,
						(int) ownerId, (int) postItem.getSchoolId(), postItem.getId(), -1,
						new CampusNoteDetailFragement$21(this));
			} else if ("取消置顶广场".equals(itemTitle)) {
				CampusServiceProvider.deleteHotPost("1.0", false,
						(int) postItem.getSchoolId(), postItem.getId(),
						new CampusNoteDetailFragement$22(this));
			}
		}
	}

	public final MiniPublisherMode getPublisherMode() {
		return publisherMode;
	}

	public final long getOwnerId() {
		return ownerId;
	}

	public final boolean isFlagged() {
		return isFlagged;
	}

	public final boolean isPhotoPost() {
		return isPhotoPost;
	}

	/**
	 * Unlike the comment-delete dialog, this confirmation is rebuilt every time it is shown.
	 */
	public final void showDeleteDialog() {
		if (!checkPostLoaded()) {
			return;
		}
		deleteDialog = new RenrenConceptDialog$Builder(getBaseActivity()).setMessage("确认删除")
				.setSecondaryButton("确定", new CampusNoteDetailFragement$47(this))
				.setNegativeButton("取消", new CampusNoteDetailFragement$46(this)).create();
		deleteDialog.show();
	}

	public final long getUgcId() {
		return ugcId;
	}

	/**
	 * Anonymous posts act as anonymousUserId and others as user_id. The cast keeps only the low 32
	 * bits of the long.
	 */
	public final int getCurrentUserId() {
		return (int) (isFlagged ? CampusVariables.anonymousUserId : Variables.user_id);
	}

	public final void setReplyTarget(Comment replyTarget) {
		this.replyTarget = replyTarget;
	}

	Dialog commentDeleteDialog;

	Comment replyTarget;

	Comment pendingDeleteComment;

	boolean canDeleteComment = true;

	/**
	 * Sends a report rather than a comment: a non-null comment reports that comment, and null
	 * reports the post itself. Empty comment content is replaced by a fixed placeholder, and an
	 * empty post body by a single space.
	 */
	public final void sendComment(Comment comment) {
		if (!checkPostLoaded()) {
			return;
		}
		CampusNoteDetailFragement$27 callback = new CampusNoteDetailFragement$27(this);
		// 举报评论
		if (comment != null) {
			String reportContent = comment.getContent();
			if (!TextUtils.isEmpty(reportContent) && reportContent.length() > 201) {
				reportContent = reportContent.substring(0, 200);
			}
			CampusServiceProvider
					.reportContent(
							"1.0",
							false,
							comment.getId(),
							(int) comment.getUserId(),
							2,
							521,
							TextUtils.isEmpty(comment.getContent()) ? "内容为空" : reportContent,
							Variables.user_name, callback);
		}
		// 举报发帖
		else {
			String tmpDescription = postItem.getContent();
			if (TextUtils.isEmpty(tmpDescription)) {
				tmpDescription = " ";
			} else if (tmpDescription.length() > 201) {
				tmpDescription = tmpDescription.substring(0, 200);
			}
			CampusServiceProvider.reportContent("1.0", false, ugcId,
					(int) ownerId, 1, 511, tmpDescription, Variables.user_name, callback);
		}
	}

	/**
	 * canDeleteComment is cleared after sending, so confirmDeleteComment refuses further deletes
	 * until setCanDeleteComment sets it back.
	 */
	public final void deleteComment(Comment comment) {
		CampusNoteDetailFragement$43 callback = new CampusNoteDetailFragement$43(this);
		CampusServiceProvider.deleteComment("1.0", false, (int) ownerId, ugcId, comment.getId(),
				isPhotoPost ? 34 : 33, isFlagged ? 1 : 0, callback);
		canDeleteComment = false;
	}

	/**
	 * The chosen comment is kept in pendingDeleteComment for the dialog's confirm handler. The
	 * dialog is built on the first call and reused afterwards.
	 */
	public final void confirmDeleteComment(Comment comment) {
		if (!canDeleteComment) {
			Methods.showToast("正在删除,请稍后再操作", true, true);
			return;
		}
		pendingDeleteComment = comment;
		if (commentDeleteDialog == null) {
			commentDeleteDialog = new RenrenConceptDialog$Builder(getBaseActivity()).setMessage("确认删除")
					.setSecondaryButton("确定", new CampusNoteDetailFragement$45(this))
					.setNegativeButton("取消", new CampusNoteDetailFragement$44(this)).create();
		}
		commentDeleteDialog.show();
	}

	/**
	 * postItem must be non-null here. The post id and owner id are narrowed to int, and the source
	 * type depends on whether this is a photo post.
	 */
	public final void sendQuickReply(String message) {
		int sourceType = isPhotoPost ? 156 : 155;
		CampusServiceProvider.publishShare((int) postItem.getId(),
				(int) postItem.getOwnerRealId(), sourceType, "", message,
				new CampusNoteDetailFragement$42(this));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// This is set before the superclass onCreate runs, so it already holds during that call.
		publisherEnabled = false;
		super.onCreate(savedInstanceState);
		activity = getBaseActivity();
		final IntentFilter intentFilter2 = new IntentFilter(
				"com.meltavex.mini.android.ui.campus_detail.add.comment.photo");
		// The receiver registered here is unregistered in onDestroy; the two calls must stay
		// paired.
		activity.registerReceiver(commentPhotoReceiver, intentFilter2);

	}

	@Override
	public final void onDestroy() {
		instance = null;
		if (activity != null && commentPhotoReceiver != null) {
			// unregisterReceiver throws if the receiver isn't registered, so the exception is
			// caught and printed instead of breaking destruction.
			try {
				activity.unregisterReceiver(commentPhotoReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key drops the reply target and the publisher text before the default handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			replyTarget = null;
			if (publisherMode != null) {
				publisherMode.setContent("");

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onPause() {

		super.onPause();
		// Hides the keyboard belonging to the publisher view when the fragment pauses.
		Methods.hideSoftInput(publisherView);

	}

	@Override
	public final void onResume() {

		super.onResume();
	}

	@Override
	public final void onStart() {

		super.onStart();
	}

	@Override
	public final void onStop() {

		super.onStop();
	}

	/**
	 * Writes the values under the keys createContentView reads back. If the activity is not a
	 * BaseActivity, nothing is pushed.
	 */
	public static void launch(Activity activity, long ugcId, long ownerId, long moduleId,
			long destFloor, boolean isPhoto, String from) {
		Bundle bundle = new Bundle();

		bundle.putLong("ugcId", ugcId);
		bundle.putLong("owenerId", ownerId);
		bundle.putLong("mouduleId", moduleId);
		bundle.putLong("destFloor", destFloor);
		bundle.putBoolean("isPhoto", isPhoto);
		bundle.putString("from", from);
		if (activity instanceof BaseActivity) {
			BaseActivity baseActivity = (BaseActivity) activity;
			baseActivity.pushFragment(CampusNoteDetailFragement.class, bundle, null);
		}
	}

	boolean showOwnerOnlyPending;

	/**
	 * Photo paths attached to the next comment; publishComment uses the photo-upload path only
	 * when this list holds exactly one entry.
	 */
	ArrayList photoPathList = new ArrayList();

	ArrayList photoUrlList = new ArrayList();

	/**
	 * Passed to the input screen in openInputPublisher to receive what the user enters.
	 */
	Handler publishCallbackHandler = new CampusNoteDetailFragement$41(this);

}
