/*
 * Shows one topic's page: a header with avatar, title, description and a blurred cover strip above
 * a paged list of feed events loaded from the network. onViewCreated reads the arguments, binds
 * the views, wires the buttons and registers broadcast receivers, in that order, since each step
 * uses fields set by the step before. Pull-to-refresh, load-more and the list's animation callback
 * all go through loadData, which batches a topic-info request with the first feed page until the
 * header has loaded, and afterwards requests feed pages only. The two INetResponse fields parse
 * replies into topicInfo and feedEvents, then update the adapter, footer and empty view on the UI
 * thread. Receivers edit or remove entries of feedEvents in place when feeds change elsewhere,
 * onScroll switches the cover background and asks for more pages, and onDestroy recycles the
 * blurred bitmap and unregisters the receivers.
 */
package com.meltavex.mini.android.topic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.FeedShareDialog;
import com.meltavex.mini.android.chat.FeedShareDialogDataModel;
import com.meltavex.mini.android.discover.HotListFragment;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedAdapter;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedFactory;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater$onTagUpdateListener;
import com.meltavex.mini.android.profile.CoverViewV2;
import com.meltavex.mini.android.profile.ProfileListView;
import com.meltavex.mini.android.profile.ProfileListView$OnPullDownListener;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.parser.AeroGlassUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as the list's scroll listener (cover background and load-more), as a photo-tag listener
 * that patches tags into loaded feeds, and as the pull-down listener that drives refresh and
 * paging.
 */
public class TopicCollectionFragment extends MiniPublishFragment implements AbsListView.OnScrollListener,
		PhotoTagUpdater$onTagUpdateListener, ProfileListView$OnPullDownListener {
	/**
	 * Backing list handed to the adapter through setData; the response handler and every receiver
	 * mutate this same instance, and a refresh clears it rather than replacing it.
	 */
	ArrayList<NewsfeedEvent> feedEvents = new ArrayList<NewsfeedEvent>();
	ProfileListView listView;
	AutoAttachRecyclingImageView avatarImage;
	TextView titleText;
	TextView descriptionText;
	LinearLayout descriptionLayout;
	View coverBackground;
	ViewGroup coverContainer;
	private ImageView backButton;
	ViewGroup publishButton;
	private TextView hotListButton;
	private ViewGroup shareButton;
	private TextView footerText;

	/**
	 * Last page that loaded without error; load-more asks for the page after it, and only
	 * topicFeedResponse advances it.
	 */
	int currentPage = 1;
	NewsfeedAdapter adapter;
	EmptyErrorView emptyView;
	ProgressBar progressBar;
	private LayoutInflater mLayoutInflater;
	TextView loadingHint;

	private ViewGroup headerView;

	private int coverWidth;
	private int coverHeight;
	private float coverAlpha;
	/**
	 * Built once from the cover image and reused while it is not recycled; onDestroy recycles it
	 * and sets it to null.
	 */
	Bitmap blurredBitmap;
	Drawable blurredDrawable;
	private int headerHeight;
	CoverViewV2 coverView;
	/**
	 * Sent with sourceType to the topic-info request; both come from the "source" and "stype"
	 * arguments.
	 */
	private String source;

	private int sourceType;

	private int pendingIndex;
	private BroadcastReceiver refreshFeedReceiver = null;

	/**
	 * Running count of feed objects parsed since the last refresh; loadData(true) resets it to 0.
	 */
	int loadedCount = 0;

	private ImageView refreshProgress;

	private BroadcastReceiver deleteFeedReceiver;

	private BroadcastReceiver updateFeedReceiver;

	private BroadcastReceiver deleteProfileShareReceiver;

	private BroadcastReceiver deleteProfileStatusReceiver;

	private int unusedOffset;

	/**
	 * Start at -1 so the first onScroll call never matches a remembered position; onScroll updates
	 * both on every call.
	 */
	private int previousLastVisible = -1;

	private int previousTotalCount = -1;

	private BroadcastReceiver topicFeedReceiver;

	/**
	 * Becomes true only after a topic-info reply without error; until then each refresh batches
	 * the info request with page 1.
	 */
	boolean headerLoaded;

	BaseActivity activity;

	ViewGroup rootView;

	TopicInfo topicInfo;

	/**
	 * The header height is fixed at 175 dp converted to pixels at construction time.
	 */
	public TopicCollectionFragment() {
		this.unusedOffset = 0;
		this.headerLoaded = false;
		this.topicInfo = new TopicInfo();
		this.headerHeight = Methods.dipToPixel(175);
		this.refreshFeedReceiver = null;

	}

	/**
	 * Fills topicInfo from the fragment arguments; "topic_hash_tag" is stored in shareUrl, and
	 * that value is the key sent by every topic-info and feed request. Without arguments the host
	 * activity is finished.
	 */
	private void readArgs() {
		if (args != null) {
			if (this.topicInfo == null) {
				this.topicInfo = new TopicInfo();
			}
			this.topicInfo.mName = args.getString("topic_name");
			this.topicInfo.shareUrl = args.getString("topic_hash_tag");
			this.source = args.getString("source");
			this.sourceType = args.getInt("stype");
		} else {
			this.activity.finish();
		}
	}

	/**
	 * Needs initViews to have run first, since every button used here is looked up there.
	 */
	private void setClickListeners() {
		this.hotListButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HotListFragment.start(activity);
			}
		});
		this.publishButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputPublisherActivity.showTopicPublisher(activity,
						topicInfo.mName);
			}
		});
		this.shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When sharing is switched off in settings, only a toast built from a resource id
				// is shown.
				if (SettingManager.getInstance().isShareDisabled()) {
					Methods.showToast(2131757042, false);
				} else {
					Bundle data = new Bundle();
					String title;
					// Drops the first and last characters, so a name wrapped by topicInfoResponse
					// as "#abc#" becomes "abc"; names shorter than 2 characters are used
					// unchanged.
					if (topicInfo.mName.length() >= 2) {
						title = topicInfo.mName.substring(1, topicInfo.mName
								.length() - 1);
					} else {
						title = topicInfo.mName;
					}
					data.putString("title", title);
					data.putString("description", topicInfo.mDescription);
					data.putString("img_url", topicInfo.linkUrl);
					// The share link combines the numeric topic id with the hash-tag value stored
					// in shareUrl.
					data.putString("share_url", String.valueOf(new StringBuffer()
							.append("http://activity.example/outshare/topic/"
									+ topicInfo.mId).append(
											"?suffix=" + topicInfo.shareUrl)));
					data.putString("type", "chart");
					WXEntryActivity.show(VarComponent.getRootActivity(), data);
				}
			}
		});
		this.backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.goBack();
			}
		});
	}

	/**
	 * Pushes topicInfo into the header on the UI thread: avatar from linkUrl, title, rich-text
	 * description, and a cover image from ownerName whose top slice becomes the blurred background
	 * strip.
	 */
	private void updateHeader() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (topicInfo != null) {
					// An empty linkUrl, which topicInfoResponse stores when the reply has no
					// thumbnail, gets the default topic picture and skips any network load.
					if (TextUtils.isEmpty(topicInfo.linkUrl)) {
						avatarImage.setImageResource(R.drawable.default_topic_picture);
					} else {
						final LoadOptions options = new LoadOptions();
						options.imageOnFail = R.drawable.public_images_morentu;
						options.stubImage = R.drawable.public_images_morentu;
						options.setSize(160, 160);
						avatarImage.loadImage(topicInfo.linkUrl, options,
								new ImageLoadingListener() {
							public void onLoadingStarted(String imageUri,
									RecyclingImageView view, LoadOptions options) {
							}

							public void onLoadingFailed(String imageUri,
									RecyclingImageView view, LoadOptions options,
									FailReason failReason) {
							}

							public void onLoadingComplete(String imageUri,
									RecyclingImageView view, LoadOptions options,
									final Drawable drawable, boolean loadedFromCache) {
								// The image can arrive after the fragment has lost its activity;
								// the drawable is then dropped instead of being posted.
								if (getBaseActivity() != null) {
									getBaseActivity().runOnUiThread(new Runnable() {
										public void run() {
											avatarImage.setImageDrawable(drawable);
											avatarImage.invalidate();
										}
									});
								}
							}

							public boolean onNeedProgress() {
								return false;
							}

							public void onLoadingCancelled(String imageUri,
									RecyclingImageView view, LoadOptions options) {
							}

							public void onLoadingProgress(int current, int total) {
							}
						});
					}
					titleText.setText(topicInfo.mName);
					// An empty description hides the whole description block, which also changes
					// the header height that onScroll measures.
					if (TextUtils.isEmpty(topicInfo.mDescription)) {
						descriptionLayout.setVisibility(View.GONE);
					} else {
						// The description is parsed into spans and given a link movement method so
						// links in it can be tapped.
						SpannableStringBuilder s = RichTextParser.getInstance()
								.parseString(getBaseActivity(), topicInfo.mDescription);
						descriptionText.setText(s, TextView.BufferType.SPANNABLE);
						descriptionText.setMovementMethod(CustomLinkMovementMethod
								.getInstance());
						descriptionText.setVisibility(View.VISIBLE);
						descriptionLayout.setVisibility(View.VISIBLE);
					}
					final LoadOptions coverOptions = new LoadOptions();
					coverOptions.imageOnFail = R.drawable.public_images_morentu;
					coverOptions.stubImage = R.drawable.public_images_morentu;
					coverOptions.setSize(400, 400);
					// ownerName holds the reply's "cover_url", so this loads the cover picture at
					// a 400×400 size hint.
					coverView.loadImage(topicInfo.ownerName, coverOptions,
							new ImageLoadingListener() {
								public void onLoadingStarted(String imageUri,
										RecyclingImageView view,
										LoadOptions options) {
								}

								public void onLoadingFailed(String imageUri,
										RecyclingImageView view, LoadOptions options,
										FailReason failReason) {
								}

								public void onLoadingComplete(String imageUri,
										RecyclingImageView view, LoadOptions options,
										Drawable drawable, boolean loadedFromCache) {
									// A null drawable skips both the cover update and the
									// background update entirely.
									final BitmapDrawable d = (BitmapDrawable) drawable;
									if (d != null) {
										try {
											activity.runOnUiThread(new Runnable() {
												public void run() {
													coverView.setImageDrawable(d);
												}
											});
											Bitmap coverBitmap = d.getBitmap();
											// The strip is built only when no usable blurred
											// bitmap exists, so reloading the cover does not
											// rebuild it.
											if (coverBitmap != null
													&& (blurredBitmap == null || blurredBitmap.isRecycled())) {
												Bitmap blank;
												try {
													// Strip is screen width by 44 dp in ARGB_8888; on
													// OutOfMemoryError it retries once at 110 dp in
													// RGB_565, and if that also fails, or the size is
													// rejected, it returns before the backgrounds are
													// touched.
													blank = Bitmap.createBitmap(
															Variables.screenWidthForPortrait, DisplayUtil.dipToPx(44),
															Bitmap.Config.ARGB_8888);
												} catch (IllegalArgumentException e) {
													e.printStackTrace();
													return;
												} catch (OutOfMemoryError e2) {
													e2.printStackTrace();
													try {
														blank = Bitmap.createBitmap(
																Variables.screenWidthForPortrait, DisplayUtil.dipToPx(110),
																Bitmap.Config.RGB_565);
													} catch (OutOfMemoryError outOfMemoryError) {
														outOfMemoryError.printStackTrace();
														return;
													}
												}
												Canvas canvas = new Canvas(blank);
												Paint paint = new Paint();
												paint.setAntiAlias(true);
												paint.setDither(true);
												int width = coverBitmap.getWidth();
												// Maps the cover's width onto the screen width.
												// Example: screen width 1080 and a 540×800 cover
												// give scale 2.0 and cutHeight 400, so the source
												// rectangle is rows 0 to 400 of the cover, squeezed
												// into the 1080×44 dp strip.
												float scale = ((float) Variables.screenWidthForPortrait) / ((float) width);
												int cutHeight = (int) (((float) coverBitmap.getHeight()) / scale);
												canvas
														.drawBitmap(
																coverBitmap,
																new Rect(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight() <= cutHeight ? coverBitmap.getHeight() : cutHeight),
																new RectF(0.0f, 0.0f, (float) Variables.screenWidthForPortrait, (float) DisplayUtil.dipToPx(44)),
																paint);
												// The blurred copy is kept in blurredBitmap and
												// later wrapped as the cover background drawable.
												blurredBitmap = AeroGlassUtils.blur(blank, 10);
											}
										} catch (OutOfMemoryError aOe) {
											aOe.printStackTrace();
											System.gc();
										} catch (Exception e3) {
											e3.printStackTrace();
										}
										// Runs after success or a caught failure, so the
										// background always reflects whether blurredBitmap is
										// usable.
										activity.runOnUiThread(new Runnable() {
											public void run() {
										if (blurredBitmap == null || blurredBitmap.isRecycled()) {
											coverBackground.setBackgroundColor(getResources().getColor(
													R.color.fragment_bg));
											coverContainer.setBackgroundColor(getResources().getColor(
													R.color.fragment_bg));
										} else {
											blurredDrawable = new BitmapDrawable(blurredBitmap);
											coverBackground.setBackgroundDrawable(blurredDrawable);
											coverContainer.setBackgroundColor(getResources().getColor(
											R.color.topic_info_bg));
										}
											}
										});
									}
								}

								public boolean onNeedProgress() {
									return false;
								}

								public void onLoadingCancelled(String imageUri,
										RecyclingImageView view, LoadOptions options) {
								}

								public void onLoadingProgress(int current, int total) {
								}
							});
				}
			}
		});
	}

	/**
	 * A refresh resets the loaded count and shows the spinner; until headerLoaded is true it sends
	 * the topic info and page 1 of the feed together as one batch, and afterwards only requests
	 * page 1. Load-more skips the spinner and asks for the next page.
	 */
	private void loadData(boolean isRefresh) {
		if (isRefresh) {
			loadedCount = 0;
			showLoading();
			if (!this.headerLoaded) {
				INetRequest[] requests = new INetRequest[2];
				requests[0] = ServiceProvider.getTopicInfo(this.topicInfo.shareUrl,
						this.source, this.sourceType, true,
						this.topicInfoResponse);
				// currentPage is reset before building the batched page-1 request so both refresh
				// paths leave it at 1.
				this.currentPage = 1;
				requests[1] = ServiceProvider.getTopicFeeds(this.topicInfo.shareUrl, 20,
						this.currentPage, Variables.user_id, true,
						this.topicFeedResponse);
				ServiceProvider.batchRun(requests);
				return;
			}
			requestFeedPage(true);
		} else {
			requestFeedPage(false);
		}
	}

	/**
	 * Requests 20 events per page. On load-more with currentPage 3 it asks for page 4; currentPage
	 * itself changes only when the reply arrives without error, so a failed page is retried with
	 * the same number.
	 */
	private void requestFeedPage(boolean refresh) {
		int requestPage;
		if (refresh) {
			this.currentPage = 1;
			requestPage = 1;
		} else {
			requestPage = this.currentPage + 1;
		}
		ServiceProvider.getTopicFeeds(this.topicInfo.shareUrl, 20, requestPage,
				Variables.user_id, false, this.topicFeedResponse);
	}

	/**
	 * All three empty-view helpers post to the UI thread because they are called from network
	 * callbacks and receivers.
	 */
	private void hideEmptyView() {
		runOnUiThread(new Runnable() {
			public void run() {
				emptyView.hide();
			}
		});
	}

	private void showEmptyAndLog() {
		runOnUiThread(new Runnable() {
			public void run() {
				emptyView.showAndLogSize();
			}
		});
	}

	/**
	 * Errors while showing the no-data image and message, including running out of memory while
	 * decoding it, are logged and swallowed.
	 */
	private void showEmptyMessage() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					emptyView.showImageMessageNoClick(R.drawable.error_info_no_data,
							"玩示例易 看新鲜事不易 且行且珍惜");
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		});
	}

	/**
	 * Copies the caller's bundle first, so "topic_name" and "topic_hash_tag" overwrite any same
	 * keys in it; the bundle can also carry "source" and "stype" for readArgs.
	 */
	public static void startTopic(Context context, String name, String hashTag,
			Bundle bundle) {
		Bundle args = new Bundle();
		if (bundle != null) {
			args.putAll(bundle);
		}
		args.putString("topic_name", name);
		args.putString("topic_hash_tag", hashTag);
		TerminalIAcitvity.startFragment(context,
				TopicCollectionFragment.class, args);
	}

	/**
	 * Creates and registers six broadcast receivers and adds this fragment as a photo-tag
	 * listener; unregisterReceiver undoes the six registrations in onDestroy.
	 */
	private void registerReceiver() {
		this.topicFeedReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				MessageHistory feedMessage = (MessageHistory) intent
						.getSerializableExtra("feed_message");
				FeedShareDialogDataModel feedDataModel = new FeedShareDialogDataModel(
						feedMessage);
				// Only the fragment currently on top reacts; it aborts the ordered broadcast so
				// receivers of lower priority do not also show a share dialog.
				if (activity.getCurrentFragment() == TopicCollectionFragment.this) {
					abortBroadcast();
					new StringBuilder("feedDataModel.getContent()")
					.append(feedDataModel.getContent()).append(
					"-mTopicInfo.mName").append(topicInfo.mName);
					FeedShareDialog dialog = new FeedShareDialog(activity);
					String targetType = intent.getStringExtra("target_type");
					// "contacts", "room" and "session" each fill the dialog from their own extra;
					// any other target type returns without showing anything.
					if ("contacts".equals(targetType)) {
						dialog.setContactsData(
								feedMessage,
								(ArrayList) intent
								.getSerializableExtra("contact"));
					} else if ("room".equals(targetType)) {
						dialog.setRoomData(feedMessage,
								(Room) intent.getSerializableExtra("room"));
					} else if ("session".equals(targetType)) {
						dialog.setSessionData(feedMessage, (Session) intent
								.getSerializableExtra("session"));
						dialog.show();
						return;
					} else {
						return;
					}
					dialog.show();
				}
			}
		};
		IntentFilter filter = new IntentFilter(
				"com.meltavex.mini.android.TALK_TOPIC_FEED_ACTION");
		// Priority 1000 places this receiver early in the ordered delivery, which the
		// abortBroadcast call above depends on.
		filter.setPriority(1000);
		activity.registerReceiver(this.topicFeedReceiver, filter);
		PhotoTagUpdater.getInstance().addListener(this);
		// Redraws the list when any refresh broadcast arrives; it touches no data.
		this.refreshFeedReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				adapter.notifyDataSetChanged();
			}
		};
		// Finds the event whose id matches "UPDATE_FEED_ID", appends the current user's new
		// comment to its preview arrays, updates the share and comment counts, and refreshes its
		// content.
		this.updateFeedReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				intent.getLongExtra("PID", -1);
				if (activity != null) {
					String comment = intent
							.getStringExtra("UPDATE_FEED_COMMENT_CONTENT");
					long time = intent.getLongExtra(
							"UPDATE_FEED_TIME", -1);
					long feedId = intent.getLongExtra("UPDATE_FEED_ID",
							-1);
					long commentCount = (long) intent
							.getIntExtra("UPDATE_FEED_COMMENT_COUNT", -1);
					long forwardCount = (long) intent
							.getIntExtra("UPDATE_FEED_SHARE_COUNT", -1);
					// Only the first matching event is updated, because the loop breaks after it.
					if (feedEvents != null && feedEvents.size() > 0) {
						Iterator i$ = feedEvents.iterator();
						while (i$.hasNext()) {
							NewsfeedEvent item = (NewsfeedEvent) i$.next();
							if (item.getId() == feedId) {
								if (comment != null) {
									String[] old_comment_names = item.getItem()
											.getCommentNames();
									long[] old_comment_ids = item.getItem()
											.getCommentIds();
									String[] old_comment_content_nodes = item
											.getItem().getCommentContents();
									long[] old_comment_time = item.getItem()
											.getCommentTimes();
									String[] new_comment_names;
									long[] new_comment_ids;
									String[] new_comment_content_nodes;
									long[] new_comment_time;
									// The names, contents and times arrays must all be non-empty
									// to be extended; if any is missing or empty the preview is
									// replaced by a single entry holding only the new comment. The
									// ids array is not part of this check.
									if (old_comment_names != null
											&& old_comment_names.length > 0
											&& old_comment_content_nodes != null
											&& old_comment_content_nodes.length > 0
											&& old_comment_time != null
											&& old_comment_time.length > 0) {
										// Copies the four old arrays into temporary ones of the
										// same length, indexed by the names array's length.
										int count = 0;
										String[] tmp_comment_names = new String[old_comment_names.length];
										long[] tmp_comment_ids = new long[old_comment_names.length];
										String[] tmp_comment_content_nodes = new String[old_comment_names.length];
										long[] tmp_comment_time = new long[old_comment_names.length];
										for (int j = 0; j < old_comment_names.length; j++) {
											tmp_comment_names[j] = old_comment_names[j];
											tmp_comment_ids[j] = old_comment_ids[j];
											tmp_comment_content_nodes[j] = old_comment_content_nodes[j];
											tmp_comment_time[j] = old_comment_time[j];
										}
										// keep at most 10 comments, dropping the oldest when full
										if (old_comment_names.length < 10) {
											// Example: 3 old comments give count 4; indices 0 to 2
											// are copied unchanged and the new comment goes into
											// index 3.
											count = old_comment_names.length + 1;
											new_comment_names = new String[count];
											new_comment_ids = new long[count];
											new_comment_content_nodes = new String[count];
											new_comment_time = new long[count];
											for (int k = count - 2; k >= 0; k--) {
												new_comment_names[k] = tmp_comment_names[k];
												new_comment_ids[k] = tmp_comment_ids[k];
												new_comment_content_nodes[k] = tmp_comment_content_nodes[k];
												new_comment_time[k] = tmp_comment_time[k];
											}
										} else {
											// Example: 10 old comments keep count 10; entries 1 to
											// 9 move down to 0 to 8, the oldest at index 0 is
											// lost, and the new comment fills index 9.
											count = old_comment_names.length;
											new_comment_names = new String[count];
											new_comment_ids = new long[count];
											new_comment_content_nodes = new String[count];
											new_comment_time = new long[count];
											for (int k = count - 1; k > 0; k--) {
												new_comment_names[k - 1] = tmp_comment_names[k];
												new_comment_ids[k - 1] = tmp_comment_ids[k];
												new_comment_content_nodes[k - 1] = tmp_comment_content_nodes[k];
												new_comment_time[k - 1] = tmp_comment_time[k];
											}
										}
										new_comment_names[count - 1] = Variables.user_name;
										new_comment_ids[count - 1] = Variables.user_id;
										new_comment_content_nodes[count - 1] = comment;
										new_comment_time[count - 1] = time;
									} else {
										new_comment_names = new String[1];
										new_comment_ids = new long[1];
										new_comment_content_nodes = new String[1];
										new_comment_time = new long[1];
										new_comment_names[0] = Variables.user_name;
										new_comment_ids[0] = Variables.user_id;
										new_comment_content_nodes[0] = comment;
										new_comment_time[0] = time;
									}
									item.getItem().setCommentNames(
											new_comment_names);
									item.getItem().setCommentIds(new_comment_ids);
									item.getItem().setCommentContents(
											new_comment_content_nodes);
									item.getItem().setCommentTimes(new_comment_time);
								}
								// -1 is the default for a missing extra, so absent counts leave
								// the stored values alone.
								if (forwardCount != -1) {
									item.getItem().setShareCount((int) forwardCount);
								}
								if (commentCount != -1) {
									item.getItem().setCommentCount(
											(int) commentCount);
								}
								item.refreshContent();
								break;
							}
						}
					}
				} else {
					return;
				}
				// setData is called even when no event matched the id.
				if (adapter != null) {
					adapter.setData(feedEvents);
				}
			}
		};
		// Removes the event whose id matches "DELETE_FEED_ID" and shows the no-data message when
		// the list ends up empty.
		this.deleteFeedReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				long feedId = intent.getLongExtra("DELETE_FEED_ID", -1);
				if (activity != null) {
					if (feedEvents != null && feedEvents.size() > 0) {
						Iterator i$ = feedEvents.iterator();
						while (i$.hasNext()) {
							NewsfeedEvent item = (NewsfeedEvent) i$.next();
							if (item.getId() == feedId) {
								// Removing through the list while iterating is followed at once by
								// break, so the iterator is never advanced after the change and no
								// ConcurrentModificationException arises.
								feedEvents.remove(item);
								item.getId();
								break;
							}
						}
					}
				} else {
					return;
				}
				if (adapter != null) {
					adapter.setData(feedEvents);
				}
				if (feedEvents.size() == 0) {
					showEmptyMessage();
				}
			}
		};
		// Same removal as the delete-feed receiver, keyed by "DELETE_PROFILE_SHARE_ID".
		this.deleteProfileShareReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				long feedId = intent.getLongExtra("DELETE_PROFILE_SHARE_ID",
						-1);
				intent.getLongExtra("PID", -1);
				if (activity != null) {
					if (!(feedEvents == null || feedEvents.size() == 0)) {
						Iterator i$ = feedEvents.iterator();
						while (i$.hasNext()) {
							NewsfeedEvent item = (NewsfeedEvent) i$.next();
							if (item.getId() == feedId) {
								feedEvents.remove(item);
								item.getId();
								break;
							}
						}
					}
				} else {
					return;
				}
				if (adapter != null) {
					adapter.setData(feedEvents);
				}
				if (feedEvents.size() == 0) {
					showEmptyMessage();
				}
			}
		};
		// Same removal again, keyed by "DELETE_PROFILE_STATUS_ID".
		this.deleteProfileStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				long feedId = intent.getLongExtra("DELETE_PROFILE_STATUS_ID",
						-1);
				intent.getLongExtra("PID", -1);
				if (activity != null) {
					if (!(feedEvents == null || feedEvents.size() == 0)) {
						Iterator i$ = feedEvents.iterator();
						while (i$.hasNext()) {
							NewsfeedEvent item = (NewsfeedEvent) i$.next();
							if (item.getId() == feedId) {
								feedEvents.remove(item);
								item.getId();
								break;
							}
						}
					}
				} else {
					return;
				}
				if (adapter != null) {
					adapter.setData(feedEvents);
				}
				if (feedEvents.size() == 0) {
					showEmptyMessage();
				}
			}
		};
		// Three receivers go through Methods.registerAppReceiver and three are registered directly
		// on the activity.
		Methods.registerAppReceiver(activity, this.deleteFeedReceiver, new IntentFilter(
				"com.meltavex.mini.android.DELETE_FEED_ACTION"));
		activity.registerReceiver(this.deleteProfileShareReceiver,
				new IntentFilter("com.meltavex.mini.android.DELETE_PROFILE_SHARE"));
		activity.registerReceiver(this.deleteProfileStatusReceiver,
				new IntentFilter(
				"com.meltavex.mini.android.DELETE_PROFILE_STATUS"));
		Methods.registerAppReceiver(activity, this.refreshFeedReceiver, new IntentFilter(
				"com.meltavex.mini.android.REFRESH_FEED_ACTION"));
		Methods.registerAppReceiver(activity, this.updateFeedReceiver, new IntentFilter(
				"com.meltavex.mini.android.UPDATE_FEED_ACTION"));
	}

	/**
	 * Uses the blurred drawable as the cover background with the topic colour behind the
	 * container, or falls back to the plain fragment colour when no blurred drawable exists.
	 */
	private void applyCoverBackground() {
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				if (blurredDrawable != null) {
					coverBackground.setBackgroundDrawable(blurredDrawable);
					coverContainer.setBackgroundColor(getResources().getColor(
							R.color.topic_info_bg));
				} else {
					coverBackground.setBackgroundDrawable(null);
					coverContainer.setBackgroundColor(getResources().getColor(
							R.color.fragment_bg));
				}
			}
		});
	}

	/**
	 * Resets the cover to the plain fragment background; onScroll uses it whenever the header is
	 * still tall enough on screen.
	 */
	private void clearCoverBackground() {
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				coverBackground.setBackgroundDrawable(null);
				coverContainer.setBackgroundColor(getResources().getColor(
						R.color.fragment_bg));
			}
		});
	}

	/**
	 * Called from onDestroy.
	 */
	private void unregisterReceiver() {
		activity.unregisterReceiver(this.topicFeedReceiver);
		activity.unregisterReceiver(this.deleteFeedReceiver);
		activity.unregisterReceiver(this.deleteProfileShareReceiver);
		activity.unregisterReceiver(this.deleteProfileStatusReceiver);
		activity.unregisterReceiver(this.refreshFeedReceiver);
		activity.unregisterReceiver(this.updateFeedReceiver);
	}

	/**
	 * Requires createContentView to have inflated rootView and headerView; header parts are looked
	 * up in headerView, and the title bar, list and loading views in rootView.
	 */
	private void initViews() {
		setTitleBarShown(false);
		this.listView = (ProfileListView) this.rootView
				.findViewById(R.id.topic_info_list);
		this.listView.setOnPullDownListener(this);
		this.listView.setItemsCanFocus(true);
		this.listView.setFadingEdgeLength(0);
		this.listView.setVerticalFadingEdgeEnabled(false);
		this.listView.setSelector(R.drawable.common_list_item_bg_selector);
		this.listView.setDivider(null);
		this.listView.setRefreshable(true);
		this.listView.setFooterDividersEnabled(false);
		// Views leaving the screen are passed to NewsfeedUtils.recycleView so feed rows give up
		// their resources as they are scrapped.
		this.listView.setRecyclerListener(new AbsListView.RecyclerListener() {
			public void onMovedToScrapHeap(View view) {
				NewsfeedUtils.recycleView(view);
			}
		});
		this.refreshProgress = (ImageView) this.headerView
				.findViewById(R.id.profile_refreshing_progress);
		this.listView.setProgress(this.refreshProgress);
		this.listView.setShowPullRefreshAnimation(false);
		this.coverView = (CoverViewV2) this.headerView
				.findViewById(R.id.topic_info_cover);
		this.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
		this.avatarImage = (AutoAttachRecyclingImageView) this.headerView
				.findViewById(R.id.topic_info_header_avatar);
		this.titleText = (TextView) this.headerView
				.findViewById(R.id.topic_info_header_title);
		this.descriptionText = (TextView) this.headerView
				.findViewById(R.id.topic_info_header_desc);
		this.descriptionLayout = (LinearLayout) this.headerView
				.findViewById(R.id.topic_info_header_desc_layout);
		this.publishButton = (ViewGroup) this.headerView
				.findViewById(R.id.topic_info_header_publish);
		this.shareButton = (ViewGroup) this.headerView
				.findViewById(R.id.topic_info_header_share);
		this.footerText = (TextView) this.headerView
				.findViewById(R.id.topic_info_footer_desc);
		// The header is added before setAdapter, which ListView requires of header views.
		this.listView.addHeaderView(this.headerView);
		this.listView.setProfileHeader(this.headerView);
		this.adapter = new NewsfeedAdapter(this.activity, this.listView, this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(this);
		this.hotListButton = (TextView) this.rootView
				.findViewById(R.id.topic_info_title_hot);
		this.emptyView = new EmptyErrorView(this.activity, this.rootView,
				this.listView);
		this.backButton = (ImageView) this.rootView
				.findViewById(R.id.topic_info_title_back);
		this.coverBackground = this.rootView
				.findViewById(R.id.topic_info_default_background);
		this.coverContainer = (ViewGroup) this.rootView
				.findViewById(R.id.topic_info_cover_container);
		this.loadingHint = (TextView) this.rootView
				.findViewById(R.id.loading_hint);
		this.loadingHint.setVisibility(View.VISIBLE);
		// Returning true consumes every touch on the loading hint so touches do not reach the
		// views beneath it.
		this.loadingHint.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		this.progressBar = (ProgressBar) this.rootView
				.findViewById(R.id.loading_view);
		// The spinner starts hidden; showLoading makes it visible when a refresh starts.
		this.progressBar.setVisibility(View.GONE);
	}

	// responses are never dropped
	private boolean isResponseIgnored() {
		return false;
	}

	/**
	 * Stores the host activity for later callbacks and inflates the root and header layouts
	 * without a parent; the header is attached later in initViews.
	 */
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.mLayoutInflater = inflater;
		this.activity = getBaseActivity();
		this.rootView = (FrameLayout) this.mLayoutInflater.inflate(
				R.layout.topic_index, null);
		this.headerView = (ViewGroup) this.mLayoutInflater.inflate(
				R.layout.topic_info_header, null);
		return this.rootView;
	}

	/**
	 * The order matters: readArgs sets the topic key, initViews finds the views and creates the
	 * adapter, setClickListeners needs the buttons, and the receivers need the adapter and
	 * activity.
	 */
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		readArgs();
		initViews();
		setClickListeners();
		registerReceiver();
	}

	/**
	 * The blurred drawable is detached from the view before its bitmap is recycled, so the view is
	 * never left holding a recycled bitmap.
	 */
	public void onDestroy() {
		this.coverBackground.setBackgroundDrawable(null);
		this.coverContainer.setBackgroundColor(getResources().getColor(
				R.color.fragment_bg));
		if (!(this.blurredBitmap == null || this.blurredBitmap.isRecycled())) {
			this.blurredBitmap.recycle();
			this.blurredBitmap = null;
		}
		this.blurredDrawable = null;
		unregisterReceiver();
		super.onDestroy();
	}

	/**
	 * When Back is released (action 1 is ACTION_UP) while the spinner is visible, only the spinner
	 * is hidden and the event is consumed; otherwise the key goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 1
				&& this.progressBar != null
				&& this.progressBar.getVisibility() == View.VISIBLE) {
			this.progressBar.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean hasLoaded = false;
	/**
	 * Handler on the main looper, used to post the adapter refresh after scrolling stops.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Image caching is enabled only when the list is idle (0); touch scrolling (1) and flinging
	 * (2) turn it off. Once idle again, a posted notifyDataSetChanged rebinds the visible rows.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case 0:
			ImageLoader.cacheEnabled = true;
			this.handler.post(new Runnable() {
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
			return;
		case 1:
			ImageLoader.cacheEnabled = false;
			return;
		case 2:
			ImageLoader.cacheEnabled = false;
			return;
		default:
			return;
		}
	}

	/**
	 * First decides whether to ask for more items, then chooses the cover background from the
	 * header's scroll position.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof ProfileListView) {
			int currentLastVisible;
			ProfileListView profileListView = (ProfileListView) view;
			profileListView.setFirstItemIndex(firstVisibleItem);
			// Example: first 5, visible 6 and total 11 give a last position of 11; if the previous
			// call saw 10, the first branch fires tryLoadMore once, and repeat calls at 11 do not
			// fire it again.
			currentLastVisible = firstVisibleItem + visibleItemCount;
			if (currentLastVisible == totalItemCount && currentLastVisible != this.previousLastVisible) {
				profileListView.tryLoadMore();
			} else if (currentLastVisible + 0 >= totalItemCount
					&& this.previousLastVisible + 0 < this.previousTotalCount) {
				profileListView.tryLoadMore();
			}
			this.previousLastVisible = currentLastVisible;
			this.previousTotalCount = totalItemCount;
			int headerCount = profileListView.getHeaderViewsCount();
			// When the header is the first visible item, its remaining height decides the
			// background: the block under the cover is the footer text height plus 10 dp, the
			// description height, 4 px and 50 dp.
			if (headerCount > 0 && firstVisibleItem == headerCount - 1) {
				if (this.coverView == null) {
					clearCoverBackground();
					return;
				}
				int footerHeight = this.footerText.getMeasuredHeight()
						+ DisplayUtil.dipToPx(10)
						+ this.descriptionText.getMeasuredHeight()
						+ 4
						+ DisplayUtil.dipToPx(50);
				// Example: header bottom 400 px and a 250 px block leave 150 px; at density 3, 44
				// dp is 132 px, so 150 exceeds it and the plain background stays. With bottom 300
				// px only 50 px remain and the blurred strip is applied.
				if (this.headerView.getBottom() - footerHeight > DisplayUtil
						.dipToPx(44)) {
					clearCoverBackground();
					return;
				}
			} else if (headerCount > 1 && firstVisibleItem == 0) {
				clearCoverBackground();
				return;
			}
			// Reached once the header is scrolled far enough or out of view, so the blurred strip
			// sits behind the title area.
			applyCoverBackground();
		}
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	public void onRefresh() {
		loadData(true);
	}

	/**
	 * In this class, onRefresh and onAnimationStart are the only callers that ask loadData for a
	 * refresh.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		loadData(true);
	}

	/**
	 * Tags are merged into the loaded events on the calling thread; only the adapter refresh is
	 * posted to the UI thread.
	 */
	@Override
	public void onTagsAdded(long id, CommentTag... tags) {
		PhotoTagUpdater.attachTagsToItem(feedEvents, id, tags);
		runOnUiThread(new Runnable() {
			public void run() {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onTagRemoved(long id) {
		PhotoTagUpdater.removeTagFromItem(feedEvents, id);
		runOnUiThread(new Runnable() {
			public void run() {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	public void onStart() {
		super.onStart();
	}

	/**
	 * Hides the keyboard 50 ms after resuming, for whatever child holds focus; any exception from
	 * that call is logged and ignored.
	 */
	public void onResume() {
		super.onResume();
		this.rootView.postDelayed(new Runnable() {
			public void run() {
				try {
					Methods.hideKeyboard(rootView.getFocusedChild());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 50);
	}

	public void onStop() {
		super.onStop();
	}

	/**
	 * The loading hint is made invisible while the spinner shows, and hideLoading reverses both.
	 */
	public void showLoading() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressBar != null
						&& progressBar.getVisibility() != View.VISIBLE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				loadingHint.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void hideLoading() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressBar != null
						&& progressBar.getVisibility() != View.GONE) {
					progressBar.setVisibility(View.GONE);
				}
				loadingHint.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Handles the topic-info reply: fills topicInfo, marks the header as loaded and redraws it, or
	 * disables publishing on one specific error code.
	 */
	private INetResponse topicInfoResponse = new INetResponse() {
		@Override
		public final void response(INetRequest request, JsonValue cs) {
			if (isResponseIgnored()) {
				return;
			}
			hideLoading();
			if (cs instanceof JsonObject) {
				JsonObject response = (JsonObject) cs;
				if (Methods.noError(request, response)) {
					if (topicInfo == null) {
						topicInfo = new TopicInfo();
					}
					// A missing id becomes 0, which then appears in the share link.
					topicInfo.mId = response.containsKey("id") ? response
							.getNum("id") : 0;
					// The server title is used only when no name came from the arguments, and it
					// is wrapped as "#title#", the form the share title trimming expects.
					if (TextUtils.isEmpty(topicInfo.mName)
							&& response.containsKey("title")) {
						topicInfo.mName = "#" + response.getString("title")
						+ "#";
					}
					if (response.containsKey("main_title")) {
						response.getString("main_title");
					}
					if (response.containsKey("summary")) {
						response.getString("summary");
					}
					// Missing thumbnail and cover URLs are stored as empty strings; updateHeader
					// shows the default avatar for an empty thumbnail.
					topicInfo.linkUrl = response
							.containsKey("summary_thumb_url") ? response
							.getString("summary_thumb_url") : "";
					topicInfo.ownerName = response
							.containsKey("cover_url") ? response
							.getString("cover_url") : "";
					String description = response
							.containsKey("share_description") ? response
							.getString("share_description") : "";
					// Line breaks become spaces and the ends are trimmed: "a\r\nb " becomes "a
					// b". An empty or missing description leaves the old one in place.
					if (!TextUtils.isEmpty(description)) {
						topicInfo.mDescription = description.replace('\r',
						' ').replace('\n', ' ').trim();
					}
					if (response.containsKey("create_time")) {
						response.getNum("create_time");
					}
					// Set before updateHeader so any later refresh requests feed pages only.
					headerLoaded = true;
					updateHeader();
					return;
				}
				// Only error code 34002 disables the publish button; other errors leave the header
				// as it was.
				if (response.containsKey("error_code")
						&& (int) response.getNum("error_code") == 34002) {
					publishButton.setEnabled(false);
				}
			}
		}
	};

	/**
	 * Handles every feed page reply: parses the events, replaces or extends feedEvents, and
	 * updates the adapter, footer and empty view on the UI thread.
	 */
	private INetResponse topicFeedResponse = new INetResponse() {
		@Override
		public final void response(INetRequest request, JsonValue cs) {
			boolean isLoadMore = false;
			if (isResponseIgnored()) {
				return;
			}
			hideLoading();
			if (cs instanceof JsonObject) {
				int page = 1;
				JsonObject bundle;
				// The page number is read back from the request's data under "requst_page"; a
				// missing request or data counts as page 1, that is, a refresh.
				if (request == null
						|| (bundle = request.getData()) == null) {
					isLoadMore = false;
				} else {
					page = (int) bundle.getNum("requst_page");
					if (page > 1) {
						isLoadMore = true;
					} else {
						isLoadMore = false;
					}
				}
				final boolean isRefresh = !isLoadMore;
				final JsonObject jsonObject = (JsonObject) cs;
				// Recreates the list if it is null so the add and clear calls below always have a
				// target.
				if (feedEvents == null) {
					feedEvents = new ArrayList<NewsfeedEvent>();
				}
				ArrayList<NewsfeedEvent> newsfeeds = new ArrayList<NewsfeedEvent>();
				if (Methods.noError(request, jsonObject)) {
					// Advances currentPage only on a reply without error, so requestFeedPage asks
					// for the page after this one next time.
					currentPage = page;
					JsonArray feedList = jsonObject.getJsonArray("feed_list");
					if (feedList != null && feedList.size() > 0) {
						JsonObject[] feedObjects = new JsonObject[feedList
						                                          .size()];
						feedList.copyTo(feedObjects);
						for (int i = 0; i < feedObjects.length; i++) {
							NewsfeedItem newsfeedItem = NewsfeedFactory
							.parseNewsfeed(feedObjects[i]);
							// Each parsed item is marked as coming from a topic before being
							// wrapped as an event bound to this fragment.
							newsfeedItem.setFromTopic(true);
							NewsfeedEvent feedEvent = NewsfeedEventWrapper
							.getInstance().createEvent(newsfeedItem,
									TopicCollectionFragment.this);
							newsfeeds.add(feedEvent);
						}
						loadedCount += feedObjects.length;
					}
					// Clearing happens after parsing, so on refresh the old events stay in the
					// list until the new page is ready.
					if (isRefresh) {
						feedEvents.clear();
					}
					feedEvents.addAll(newsfeeds);
					// More pages exist only when "has_more" is present and equal to 1; otherwise
					// the footer is hidden and load-more stops.
					final boolean hasMore = jsonObject
							.containsKey("has_more")
							&& jsonObject.getNum("has_more") == 1;
					activity.runOnUiThread(new Runnable() {
						public void run() {
							adapter.setData(feedEvents);
							if (hasMore) {
								listView.setFooterViewBackground(0);
								listView.setShowFooter();
								// Clearing isLoadingMore lets the list start the next load-more
								// request.
								listView.isLoadingMore = false;
							} else {
								listView.setHideFooter();
							}
							hideLoading();
							// A refresh ends the pull-down animation; a load-more resets the
							// footer instead.
							if (isRefresh) {
								listView.finishRefreshLater();
							} else {
								listView.resetFooterState();
							}
							if (TopicCollectionFragment.this.feedEvents != null
									&& TopicCollectionFragment.this.feedEvents
									.size() == 0) {
								showEmptyMessage();
							} else {
								hideEmptyView();
							}
						}
					});
					return;
				} else {
					// On an error reply the current list is kept and the footer shows the failure
					// text; an empty list shows the logged empty view and hides the footer
					// instead.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							hideLoading();
							adapter.setData(feedEvents);
							listView.setFooterErrorText(getBaseActivity().getResources()
									.getString(R.string.Newsfeed_loading_failed));
							listView.resetFooterState();
							if (feedEvents != null && feedEvents.size() == 0) {
								showEmptyAndLog();
								listView.setHideFooter();
								return;
							}
							hideEmptyView();
							listView.setShowFooter();
							listView.isLoadingMore = false;
						}
					});
					return;
				}
			} else {
				// A reply that is not a JSON object is handled the same way as an error reply.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						hideLoading();
						adapter.setData(feedEvents);
						listView.setFooterErrorText(getBaseActivity().getResources().getString(
										R.string.Newsfeed_loading_failed));
						listView.resetFooterState();
						if (feedEvents != null && feedEvents.size() == 0) {
							showEmptyAndLog();
							listView.setHideFooter();
							return;
						}
						hideEmptyView();
						listView.setShowFooter();
						listView.isLoadingMore = false;
					}
				});
				return;
			}
		}
	};
}
