/*
 * Shows one photo from a PicsDataHolder at a given position, draws the tags it already has on top,
 * and lets the user pin new comment tags and send them in one request. onCreate reads the extras,
 * measures the screen and starts the image load. When the load completes, applyPhotoDrawable sizes
 * the photo and its container, then waits for a layout pass with real image bounds before it
 * enables tag mode and loads the existing tags. A tap records its position, and showTagMarker
 * places a marker there and opens the editor. Publishing text turns the marker into a pending tag
 * view. The submit arrow sends every pending tag with its photo-relative location, updates the
 * shared caches and broadcasts, and the back paths ask for confirmation while pending tags exist.
 * verifyFriendship runs last and forces the user out when the server reports that viewer and owner
 * are not friends.
 */
package com.meltavex.mini.android.photo.tag;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.photo.PhotoTagView;
import com.meltavex.mini.android.photo.PhotoTagView$TagLocation;
import com.meltavex.mini.android.photo.RenrenPhotoImageView;
import com.meltavex.mini.android.photo.RenrenPhotoUtil;
import com.meltavex.mini.android.photo.model.PicsDataHolder;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.RoteProgressBar;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * Acts as its own ITitleBar: the left slot returns the submit arrow, the center slot the back
 * button and the right slot a title text view, so the title bar's layout decides where these
 * appear on screen.
 */
public class CommentTagActivity extends BaseActivity implements ITitleBar{

	/**
	 * A tag added in this session and not yet sent. addTagView fills content and tagView; the
	 * coordinates that get submitted are read back from tagView.getLocation() at send time, so
	 * moving the view before submit changes what is sent.
	 */
	private class FakeCommentTag {
		public String content;
		public float relativeX;
		public float relativeY;
		/**
		 * The on-screen view for this tag; removing it from photoContainer and removing the holder
		 * from pendingTags must happen together, as confirmDeleteTag does.
		 */
		public PhotoTagView tagView;
	}

	/**
	 * Both actions are sent through the application context after a successful submit, so
	 * receivers in other screens can refresh tag lists and comment counts.
	 */
	private static String COMMENT_TAG_CHANGED_ACTION = "comment_tag_changed";
	private static String COMMENT_COUNT_CHANGED_ACTION = "comment_count_changed";

	/**
	 * Tags in the order the user published them. The touch listener refuses a new marker once it
	 * holds 5, and any non-empty state makes the back button and back key ask before leaving. Tags
	 * loaded from the server are never added here, so they neither count toward the limit nor can
	 * be deleted.
	 */
	ArrayList<FakeCommentTag> pendingTags = new ArrayList<FakeCommentTag>();
	
	/**
	 * Each dialog field holds at most one live dialog. Callers dismiss the old one before building
	 * or showing again, so repeated triggers never stack dialogs.
	 */
	RenrenConceptDialog deleteTagDialog;
	RenrenConceptDialog commentDialog;
	RenrenConceptDialog hintDialog;
	RenrenConceptDialog maxTagsDialog;
	
	private ImageView backButton;
	private ImageView submitButton;
	private TextView titleTextView;
	
	private String TAG;
	
	/**
	 * Static screen metrics filled by initScreenMetrics and shared by every instance; screenHeight
	 * is the display height minus the status bar.
	 */
	protected static float screenHeight;
	static float screenWidth;
	private static float statusBarHeight;
	
	PicsDataHolder dataHolder;
	
	/**
	 * Index into the holder's parallel lists (photoIds, headUrls, largeWidths, largeHeights,
	 * commentCounts). It is -1 when the intent carries no position.
	 */
	int mPosition;
	AutoAttachRecyclingImageView photoImageView;
	FrameLayout photoContainer;
	View loadingView;
	RoteProgressBar progressBar;
	View errorView;
	TagPublisherView tagPublisher;
	
	/**
	 * Coordinates of the last ACTION_UP on the photo, relative to photoImageView. They are stored
	 * even while tag mode is off, and showTagMarker and addTagView both read them later.
	 */
	float touchX;
	float touchY;
	/**
	 * Screen-absolute Y of the last tap; the keyboard listener compares it with screenHeight to
	 * decide how far to scroll the photo up.
	 */
	float touchRawY;
	
	/**
	 * Created lazily by the first showTagMarker call and reused afterwards; it stays null until
	 * the first accepted tap, which is why every user checks it first.
	 */
	ImageView markerImage;
	/**
	 * tagLabel and tagLabelView are inflated in applyPhotoDrawable, so they are null until the
	 * photo finishes loading.
	 */
	TextView tagLabel;
	View tagLabelView;
	
	/**
	 * Status bar height plus the top bar dimension, in pixels. It is subtracted from screenHeight
	 * to get the area the photo can use below the bar.
	 */
	int contentOffset;
	
	/**
	 * Size chosen for the photo in applyPhotoDrawable; the container and the no-tag label reuse
	 * its width and height.
	 */
	FrameLayout.LayoutParams photoLayoutParams;
	/**
	 * Root layout that reports keyboard open, close and height changes; quit and onKeyDown ask it
	 * whether the keyboard is visible.
	 */
	PhotoTagLayout tagLayout;
	
	/** 图片加载时先显示的缓存图片 */
	Bitmap backgroundBitmap;
	/**
	 * 第一次进入该界面显示背景图片
	 */
	boolean firstLoad = true;

	/** tag 模式是否激活 */
	boolean tagModeEnabled = false;
	
	private RenrenConceptDialog cancelPublishDialog;
	
	private int reservedOffset;
	
	/**
	 * Launches this screen for the photo at position. The holder goes in as a parcelable extra,
	 * matching the getParcelableExtra read in onCreate.
	 */
	public static void start(BaseActivity activity, PicsDataHolder dataHolder,
			int position) {
		Intent intent = new Intent(activity, CommentTagActivity.class);
		intent.putExtra("dataHolder", dataHolder);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}
	
	/**
	 * Skips the check when the viewer owns the photo. Otherwise it asks the server about the
	 * viewer and owner pair. It reacts only when the first entry of friend_info_list reports
	 * are_friends as 0; on a server error, or any other value, the user stays on the screen.
	 */
	private void verifyFriendship() {
		if (Variables.user_id == this.dataHolder.ownerId) {
			// 本人
			return;
		}
		ServiceProvider.checkFriendship(new INetResponse() {
			@Override
			public final void onResponse(INetRequest req, JsonValue response) {
				JsonObject json = (JsonObject) response;
				if (!Methods.noError(req, json)) {
					return;
				}
				// 获知是否是好友
				JsonArray list = json.getJsonArray("friend_info_list");
				JsonObject object = (JsonObject) list.get(0);
				long areFriends = object.getNum("are_friends");
				if (areFriends == 0) {
					// The network callback is not assumed to run on the main thread, so the dialog
					// is posted with runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showDialog();
						}
					});
				}
			}
		}, Variables.user_id, this.dataHolder.ownerId);
	}

	/**
	 * Sends every pending tag in one request and then finishes at once, without waiting for the
	 * reply. The reply callback still runs later; its toasts and broadcasts go through the
	 * resources and the application context. With nothing pending, it only shows a hint dialog.
	 */
	private void submitComments() {
		if (pendingTags != null && pendingTags.size() > 0) {
			// tags refers to the same list as pendingTags, not a copy; its size at reply time is
			// the count put into the comment-count broadcast.
			final ArrayList<FakeCommentTag> tags = pendingTags;
			// entries becomes the request body: one object per tag with the tag view's horizontal
			// and vertical location and the comment text.
			JsonArray entries = new JsonArray();
			final long photoId = dataHolder.photoIds.get(mPosition).longValue();
			// The same tags as CommentTag objects, built here so the success path can push them
			// into PhotoTagUpdater without reloading.
			final ArrayList<CommentTag> commentTags = new ArrayList<CommentTag>();
			for (FakeCommentTag fakeCommentTag : tags) {
				JsonObject object = new JsonObject();
				object.put("center_left_to_photo",
						fakeCommentTag.tagView.getLocation().horizontal);
				object.put("center_top_to_photo",
						fakeCommentTag.tagView.getLocation().vertical);
				object.put("comment", fakeCommentTag.content);
				entries.addValue(object);
				CommentTag tag = new CommentTag();
				tag.userId = Variables.user_id;
				tag.ownerId = dataHolder.ownerId;
				String headUrl = Variables.head_url;
				tag.content = fakeCommentTag.content;
				tag.leftToPhoto = fakeCommentTag.tagView.getLocation().horizontal;
				tag.topToPhoto = fakeCommentTag.tagView.getLocation().vertical;
				commentTags.add(tag);
			}
			// Reply handling runs on the UI thread and checks in a fixed order: the two codes -99
			// and -97 show a fixed toast; a non-empty error_msg is shown as given; then
			// Methods.noError gets a chance to reject. Only result 1 counts as success, and any
			// other result shows a generic failure toast.
			final INetResponse responseListener = new INetResponse() {
				@Override
				public final void onResponse(final INetRequest req, final JsonValue response) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (response != null
									&& response instanceof JsonObject) {
								JsonObject jsonObject = (JsonObject) response;
								final int errorCode = (int) jsonObject
										.getNum("error_code");
								if (errorCode == -99 || errorCode == -97) {
									Methods.showToast(
											getResources()
													.getString(
															R.string.photo_tag_publish_error_null_response),
											false);
									return;
								}
								String tips = jsonObject.getString("error_msg");
								if (!TextUtils.isEmpty(tips)) {
									Methods.showToast(tips, false);
									return;
								}
								if (!Methods.noError(req, jsonObject)) {
									return;
								}
								int result = (int) jsonObject.getNum("result");
								if (result == 1) {
									// 成功
									if (dataHolder.commentCounts != null) {
										// The count broadcast goes out only when the holder
										// carries a commentCounts list; it tells receivers the
										// photo's position and how many tags were just added.
										if (dataHolder.commentCounts.size() >= 0) {
											// 更新详情/cnt
											Intent intent = new Intent(
													COMMENT_COUNT_CHANGED_ACTION);
											intent.putExtra("position",
													mPosition);
											intent.putExtra(
													"comment_count_to_add",
													tags.size());
											RenrenApplication.getContext()
													.sendBroadcast(intent);
										}
									}
									// remove ui cache.
									GetTagListHelper.getInstance()
											.removeCachedTagList(
													dataHolder.ownerId,
													dataHolder.photoIds.get(
															mPosition)
															.longValue());
									// update ui cache.
									PhotoTagUpdater.getInstance()
											.notifyTagsAdded(
													photoId,
													commentTags
															.toArray(new CommentTag[0]));
									// Just before this, the cached tag list for this owner and
									// photo is dropped so the next loadTags call fetches fresh
									// data, and PhotoTagUpdater receives the new tags built above.
									Intent intent = new Intent(
											COMMENT_TAG_CHANGED_ACTION);
									RenrenApplication.getContext()
											.sendBroadcast(intent);
									Methods.showToast(
											getResources()
													.getString(
															R.string.photo_add_tag_succeed),
											true);
									// Clears and closes the editor and hides the soft keyboard
									// after a successful send.
									tagPublisher.resetEditor();
									tagPublisher.hideEditor();
									tagPublisher.hideSoftInput2();
								} else {
									Methods.showToast(
											getResources()
													.getString(
															R.string.photo_tag_3d_grid_error_result),
											true);
								}
							}
						}
					});
				}
			};
			// The owner id, the photo id at mPosition and the JSON array string make up the whole
			// request.
			ServiceProvider.addCommentTags(dataHolder.ownerId, photoId, entries.toJsonString(),
					responseListener);
			finish();
		} else {
			// Empty-submit path: a single-button hint dialog whose button adds no action of its
			// own.
			if (commentDialog != null) {
				commentDialog.dismiss();
			}
			commentDialog = new RenrenConceptDialog$Builder(this)
					.setMessage("请输入评论并发布")
					.setPositiveButton("确定",
							new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).create();
			commentDialog.show();
		}
	}

	/**
	 * Built once on first use and reused. Yes leads to quit, which closes the keyboard first if it
	 * is open; No adds no action of its own.
	 */
	final void showCancelPublishDialog() {
		if (cancelPublishDialog != null && cancelPublishDialog.isShowing()) {
			cancelPublishDialog.dismiss();
		}
		if (cancelPublishDialog == null) {
			cancelPublishDialog = new RenrenConceptDialog$Builder(this)
					.setMessage("是否取消发布")
					.setPositiveButton("是", new OnClickListener() {
						@Override
						public void onClick(View v) {
							quit();
						}
					}).setNegativeButton("否", new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).create();
		}
		cancelPublishDialog.show();
	}
	
	/**
	 * Clamps the marker's top-left margins so the whole marker stays inside the drawn image. The
	 * limits are the image bounds shifted by the container padding, minus the marker's measured
	 * size on the right and bottom. Example: bounds left 40 and right 400, padding 0, marker width
	 * 30 give leftMargin in [40, 370], so a tap at 390 becomes 370. The marker must be measured
	 * before this call, and no clamping happens when the bounds are null.
	 */
	private void clampToPhoto(final FrameLayout.LayoutParams params) {
		RectF area = PhotoTagView.getImageBounds(photoImageView);
		if (area != null) {
			float minX = area.left - photoContainer.getPaddingLeft();
			float maxX = area.right - markerImage.getMeasuredWidth()
					- photoContainer.getPaddingLeft();
			float minY = area.top - photoContainer.getPaddingTop();
			float maxY = area.bottom - markerImage.getMeasuredHeight()
					- photoContainer.getPaddingTop();

			// clamp
			if (params.leftMargin < minX) {
				params.leftMargin = (int) minX;
			} else if (params.leftMargin > maxX) {
				params.leftMargin = (int) maxX;
			}
			if (params.topMargin < minY) {
				params.topMargin = (int) minY;
			} else if (params.topMargin > maxY) {
				params.topMargin = (int) maxY;
			}
		}
	}

	/**
	 * Shows the loader's failure message as a toast and reveals the error overlay; the loading
	 * overlay is hidden by the caller.
	 */
	private void showLoadError(FailReason failReason) {
		Methods.showToast(FailReason.getFailMessage(this, failReason), false);
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 确认后删除tag view
	 * 
	 */
	private void confirmDeleteTag(final FakeCommentTag tag) {
		// Yes removes the tag's view from the photo and its entry from pendingTags, which also
		// frees a slot under the 5-tag limit.
		if (deleteTagDialog != null) {
			deleteTagDialog.dismiss();
		}
		deleteTagDialog = new RenrenConceptDialog$Builder(this)
				.setMessage("确认删除？")
				.setPositiveButton("是", new OnClickListener() {
					@Override
					public void onClick(View v) {
						photoContainer.removeView(tag.tagView);
						pendingTags.remove(tag);
					}
				}).setNegativeButton("否", new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).create();
		deleteTagDialog.show();
	}

	/**
	 * Hides the "no tag" label on the first accepted tap; before the photo loads the label is
	 * null, and the call then does nothing.
	 */
	private void hideTagLabel() {
		if (tagLabel != null && tagLabel.getVisibility() == View.VISIBLE) {
			tagLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the static screen size, applies it to RenrenPhotoImageView and computes contentOffset.
	 * Example: heightPixels 1920 and a status bar of 75 give screenHeight 1845; a top bar of 144
	 * then gives contentOffset 219. Any exception is swallowed, leaving earlier values in place,
	 * which for a first run are 0.
	 */
	private void initScreenMetrics() {
		try {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			statusBarHeight = Methods.getStatusBarHeight();
			screenHeight = dm.heightPixels - statusBarHeight;
			Resources resources = RenrenApplication.getContext()
					.getResources();

			float dimension = resources.getDimension(R.dimen.photo_tag_comment_top_bar_height);
			contentOffset = (int) (statusBarHeight + dimension);
			RenrenPhotoImageView.setWHParams(screenWidth, screenHeight);
			StringBuilder sb = new StringBuilder();
			sb.append(screenWidth).append(",").append(screenHeight);
		} catch (Exception e) {
		}
	}

	/**
	 * Starts a high-quality image load for the current URL. The listener toggles the loading and
	 * progress views, shows the cached application bitmap as a placeholder on the first start
	 * only, and on completion hands the drawable to applyPhotoDrawable.
	 */
	private void loadPhoto() {
		String photoUrl = getPhotoUrl();
		LoadOptions loadOptions = new LoadOptions();
		loadOptions.imageOnFail = -1;
		loadOptions.highQuality();
		loadOptions.setRequestWebp(true);

		loadingView.setVisibility(View.VISIBLE);
		BaseImageLoadingListener delegate = new BaseImageLoadingListener() {
			@Override
			public void onLoadingCancelled(String imageUri,
					RecyclingImageView view, LoadOptions options) {
			}

			@Override
			public void onLoadingComplete(String imageUri,
					RecyclingImageView view, LoadOptions options,
					Drawable loadedDrawable, boolean forceLoad) {
				super.onLoadingComplete(imageUri, view, options,
						loadedDrawable, forceLoad);
				if (view != null && loadedDrawable != null) {
					view.setImageDrawable(loadedDrawable);
					view.invalidate();
				}
				applyPhotoDrawable(loadedDrawable);
				loadingView.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingFailed(String imageUri,
					RecyclingImageView view, LoadOptions options,
					FailReason reason) {
				super.onLoadingFailed(imageUri, view, options, reason);
				showLoadError(reason);
				loadingView.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingProgress(int current, int total) {
				super.onLoadingProgress(current, total);
				progressBar.setProgress(current);
				Methods.logInfo(
						"CommentTagActivity",
						"onLoadingProgress()  setProgress(" + current + ")");

			}

			@Override
			public void onLoadingStarted(String imageUri,
					RecyclingImageView view, LoadOptions options) {
				progressBar.setVisibility(View.VISIBLE);
				// firstLoad makes the placeholder appear only on the first load start of this
				// activity; later loads keep whatever is already shown.
				if (firstLoad) {
					if (backgroundBitmap != null) {
						photoImageView.setImageDrawable(new BitmapDrawable(
								getResources(), backgroundBitmap));
					}
					firstLoad = false;
				}
			}

			public boolean onNeedProgress() {
				return true;
			}
		};
		photoImageView.loadImage(photoUrl, loadOptions, delegate);
	}

	/**
	 * 显示TagPublisherView
	 * 
	 */
	private void showPublisher() {
		tagPublisher.showEditor();
	}

	private void showCommentHintDialog() {
		if (commentDialog != null) {
			commentDialog.dismiss();
		}
		commentDialog = new RenrenConceptDialog$Builder(this)
				.setMessage("请输入评论并发布")
				.setPositiveButton("确定",
						new OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).create();
		commentDialog.show();
	}

	/**
	 * Returns an empty string when the position is -1, the holder or its headUrls is missing, or
	 * the position is past the end. A missing or short width or height list passes 0 for that
	 * dimension to getScaledImageUrl.
	 */
	private String getPhotoUrl() {
		String photoUrl;
		if (mPosition == -1 || dataHolder == null
				|| dataHolder.headUrls == null
				|| dataHolder.headUrls == null || mPosition >= dataHolder.headUrls.size()) {
			photoUrl = "";
		} else {
			photoUrl = RenrenPhotoUtil.getScaledImageUrl(
					dataHolder.headUrls.get(mPosition),
					(dataHolder.largeWidths == null || mPosition >= dataHolder.largeWidths
							.size()) ? 0 : dataHolder.largeWidths.get(mPosition),
					(dataHolder.largeHeights == null || mPosition >= dataHolder.largeHeights
							.size()) ? 0 : dataHolder.largeHeights.get(mPosition));
		}
		return photoUrl;
	}

	/**
	 * Asks GetTagListHelper for this photo's existing tags, keyed by owner and photo id, and draws
	 * them 300 ms later on the main looper. Comment tags show their content and at tags show
	 * targetName; both are created non-movable and placed at their stored photo-relative location.
	 */
	private void loadTagList() {
		final long attachId = dataHolder.photoIds.get(mPosition).longValue();
		final long ownerId = dataHolder.ownerId;
		GetTagListHelper.getInstance().loadTags(ownerId, attachId,
				new GetTagListHelper$TagLoadListener() {
					public final void onTagsLoaded(final long ownerId,
							final long attachId,
							final ArrayList<AtTag> atTagList,
							final ArrayList<CommentTag> tagList) {
						new Handler(Looper.getMainLooper()).postDelayed(
								new Runnable() {
									@Override
									public void run() {
										if (tagList != null) {
											for (CommentTag tag : tagList) {
												PhotoTagView view = PhotoTagView
														.create(photoContainer,
																photoImageView,
																R.layout.photo_tag_comment_layout);
												TextView tv = (TextView) view
														.findViewById(R.id.tag_txt);
												tv.setText(tag.content);
												view.setCanMove(false);
												PhotoTagView$TagLocation location = new PhotoTagView$TagLocation(
														tag.leftToPhoto,
														tag.topToPhoto);
												view.setLocation(location);
											}
										}
										if (atTagList != null) {
											for (AtTag tag : atTagList) {
												PhotoTagView view = PhotoTagView
														.create(photoContainer,
																photoImageView,
																R.layout.photo_tag_at_layout);
												TextView tv = (TextView) view
														.findViewById(R.id.tag_txt);
												tv.setText(tag.targetName);
												view.setCanMove(false);
												PhotoTagView$TagLocation location = new PhotoTagView$TagLocation(
														tag.centerLeftToPhoto,
														tag.centerTopToPhoto);
												view.setLocation(location);
											}
										}
										// Removing and re-adding the no-tag label makes it the
										// last child of the FrameLayout, so it draws above the tag
										// views just added; removeView does nothing when the label
										// is not yet a child.
										photoContainer.removeView(tagLabelView);
										photoContainer.addView(tagLabelView);
									}
								}, 300);
					}
				});
	}

	/**
	 * Sends the given tags with the same body and the same reply handling as submitComments, but
	 * leaves the activity open, so the success path's editor reset is visible to the user.
	 */
	private void submitTags(final ArrayList<FakeCommentTag> tags) {
		JsonArray entries = new JsonArray();
		final long photoId = dataHolder.photoIds.get(mPosition).longValue();

		final ArrayList<CommentTag> commentTags = new ArrayList<CommentTag>();
		for (FakeCommentTag fakeCommentTag : tags) {
			JsonObject object = new JsonObject();
			object.put("center_left_to_photo",
					fakeCommentTag.tagView.getLocation().horizontal);
			object.put("center_top_to_photo",
					fakeCommentTag.tagView.getLocation().vertical);
			object.put("comment", fakeCommentTag.content);
			entries.addValue(object);
			CommentTag tag = new CommentTag();
			tag.userId = Variables.user_id;
			tag.ownerId = dataHolder.ownerId;
			String headUrl = Variables.head_url;
			tag.content = fakeCommentTag.content;
			tag.leftToPhoto = fakeCommentTag.tagView.getLocation().horizontal;
			tag.topToPhoto = fakeCommentTag.tagView.getLocation().vertical;
			commentTags.add(tag);
		}

		final INetResponse responseListener = new INetResponse() {
			@Override
			public final void onResponse(final INetRequest req, final JsonValue response) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (response != null && response instanceof JsonObject) {
							JsonObject jsonObject = (JsonObject) response;
							final int errorCode = (int) jsonObject
									.getNum("error_code");
							if (errorCode == -99 || errorCode == -97) {
								Methods.showToast(
										getResources()
												.getString(
														R.string.photo_tag_publish_error_null_response),
										false);
								return;
							}
							String tips = jsonObject.getString("error_msg");
							if (!TextUtils.isEmpty(tips)) {
								Methods.showToast(tips, false);
								return;
							}
							if (!Methods.noError(req, jsonObject)) {
								return;
							}
							int result = (int) jsonObject.getNum("result");
							if (result == 1) {
								// 成功
								if (dataHolder.commentCounts != null) {
									if (dataHolder.commentCounts.size() >= 0) {
										// 更新详情/cnt
										Intent intent = new Intent(
												COMMENT_COUNT_CHANGED_ACTION);
										intent.putExtra("position", mPosition);
										intent.putExtra("comment_count_to_add",
												tags.size());
										RenrenApplication.getContext()
												.sendBroadcast(intent);
									}
								}
								// remove ui cache.
								GetTagListHelper.getInstance()
										.removeCachedTagList(
												dataHolder.ownerId,
												dataHolder.photoIds.get(mPosition)
														.longValue());
								// update ui cache.
								PhotoTagUpdater.getInstance()
										.notifyTagsAdded(
												photoId,
												commentTags
														.toArray(new CommentTag[0]));
								Intent intent = new Intent(
										COMMENT_TAG_CHANGED_ACTION);
								RenrenApplication.getContext().sendBroadcast(
										intent);
								Methods.showToast(getResources().getString(
										R.string.photo_add_tag_succeed), true);
								tagPublisher.resetEditor();
								tagPublisher.hideEditor();
								tagPublisher.hideSoftInput2();
							} else {
								Methods.showToast(
										getResources()
												.getString(
														R.string.photo_tag_3d_grid_error_result),
										true);
							}
						}
					}
				});
			}
		};
		ServiceProvider.addCommentTags(dataHolder.ownerId, photoId, entries.toJsonString(),
				responseListener);
	}

	/**
	 * Created once and reused; the message is set as the only list item, and tapping it adds no
	 * action of its own.
	 */
	private void showMaxTagsDialog() {
		if (maxTagsDialog != null && maxTagsDialog.isShowing()) {
			maxTagsDialog.dismiss();
		}
		if (maxTagsDialog == null) {
			maxTagsDialog = new RenrenConceptDialog$Builder(this).create();
		}
		String[] model = { "最多标记5个标签,点击标签可删除" };
		maxTagsDialog.setItems(model,
				new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

					}
				});
		maxTagsDialog.show();
	}

	/**
	 * Sizes the photo, its container and the no-tag label from the loaded bitmap, then waits for
	 * layout before tagging starts. The drawable is cast to BitmapDrawable, and a null bitmap
	 * stops here with only a log line, leaving tag mode off.
	 */
	private void applyPhotoDrawable(Drawable drawable) {
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

		if (bitmap == null) {
			Methods.logInfo("CommentTagActivity", "bitmap 为空");
			return;
		}

		// Small images, narrower than a third of the screen width and shorter than a third of its
		// height, are shown at twice their size. Example: 200x150 on a 1080x1845 screen becomes
		// 400x300.
		if (bitmap.getHeight() < screenHeight / 3
				&& bitmap.getWidth() < screenWidth / 3) {
			photoLayoutParams = new FrameLayout.LayoutParams(
					bitmap.getWidth() * 2, bitmap.getHeight() * 2);
		} else {
			// Any other image fills the portrait screen width and keeps its aspect ratio using
			// integer math. Example: 2000x1500 with width 1080 gives a height of 1080*1500/2000 =
			// 810.
			photoLayoutParams = new FrameLayout.LayoutParams(
					Variables.screenWidthForPortrait,
					Variables.screenWidthForPortrait * bitmap.getHeight()
							/ bitmap.getWidth());
		}
		photoLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		photoImageView.setLayoutParams(photoLayoutParams);
		LinearLayout.LayoutParams liParams = new LinearLayout.LayoutParams(
				photoLayoutParams.width, photoLayoutParams.height);
		liParams.gravity = Gravity.CENTER_HORIZONTAL;
		// The container gets the same size as the photo, so tag views placed inside it line up
		// with the image.
		photoContainer.setLayoutParams(liParams);
		tagLabelView = ((LayoutInflater) getSystemService("layout_inflater"))
				.inflate(R.layout.photo_tag_photo_notag_layout, null);
		tagLabel = ((TextView) tagLabelView.findViewById(R.id.notag_text));
		tagLabelView.setLayoutParams(photoLayoutParams);
		// For an image taller than the usable area, the label is limited to that height. tagLabel
		// has not been laid out yet, so getHeight() is 0 here and the top margin is half the
		// usable height.
		if (bitmap.getHeight() > screenHeight - contentOffset) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					photoLayoutParams.width,
					(int) (screenHeight - contentOffset));
			tagLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			layoutParams.topMargin = (int) ((screenHeight - contentOffset - tagLabel
					.getHeight()) / 2.0F);
			tagLabel.setLayoutParams(layoutParams);
		}
		// Image bounds are only valid after layout. The listener returns early until
		// getImageBounds gives non-zero right and bottom edges, then removes itself so tag mode is
		// enabled and tags are loaded exactly once.
		photoImageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						Methods.logInfo("CommentTagActivity", "onGlobalLayout");
						RectF bounds = PhotoTagView
								.getImageBounds(photoImageView);
						if ((bounds == null)
								|| (bounds.right == 0.0F)
								|| (bounds.bottom == 0.0F))
							return;
						photoImageView.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);

						tagModeEnabled = true;
						loadTagList();
					}
				});
	}

	/**
	 * Registers this activity as the title bar's listener so the bar asks it for the three views
	 * and sets the screen title.
	 */
	private final void initTitle() {
		((TitleBar) findViewById(R.id.layout_title)).setTitleBarListener(this);
		setTitle("标记标签");
	}

	/**
	 * Finds the views, measures the screen and starts the photo load with the same steps as the
	 * block inside onCreate, then wires the publisher, the touch handling, the keyboard listener
	 * and the title bar.
	 */
	private void initView() {
		photoImageView = ((AutoAttachRecyclingImageView) findViewById(R.id.photo));
		loadingView = findViewById(R.id.loading);
		progressBar = ((RoteProgressBar) findViewById(R.id.progress));
		photoContainer = ((FrameLayout) findViewById(R.id.photo_container));
		errorView = findViewById(R.id.error);
		// Must run before the overlay params are built, because they read screenHeight and
		// contentOffset.
		initScreenMetrics();
		// Loading and error overlays span the screen width and the usable height, with a top
		// margin of half that height.
		FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(
				(int) screenWidth, (int) (screenHeight - contentOffset));
		overlayParams.gravity = Gravity.CENTER_HORIZONTAL;
		overlayParams.topMargin = ((int) ((screenHeight - contentOffset) / 2.0F));
		loadingView.setLayoutParams(overlayParams);
		errorView.setLayoutParams(overlayParams);
		String photoUrl = getPhotoUrl();
		LoadOptions loadOptions = new LoadOptions();
		loadOptions.imageOnFail = -1;
		loadOptions.highQuality();
		loadOptions.setRequestWebp(true);

		loadingView.setVisibility(View.VISIBLE);
		BaseImageLoadingListener delegate = new BaseImageLoadingListener() {
			@Override
			public void onLoadingCancelled(String imageUri,
					RecyclingImageView view, LoadOptions options) {
			}

			@Override
			public void onLoadingComplete(String imageUri,
					RecyclingImageView view, LoadOptions options,
					Drawable loadedDrawable, boolean forceLoad) {
				super.onLoadingComplete(imageUri, view, options,
						loadedDrawable, forceLoad);
				if (view != null && loadedDrawable != null) {
					view.setImageDrawable(loadedDrawable);
					view.invalidate();
				}
				applyPhotoDrawable(loadedDrawable);
				loadingView.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingFailed(String imageUri,
					RecyclingImageView view, LoadOptions options,
					FailReason reason) {
				super.onLoadingFailed(imageUri, view, options, reason);
				showLoadError(reason);
				loadingView.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingProgress(int current, int total) {
				super.onLoadingProgress(current, total);
				progressBar.setProgress(current);
				Methods.logInfo(
						"CommentTagActivity",
						"onLoadingProgress()  setProgress(" + current + ")");

			}

			@Override
			public void onLoadingStarted(String imageUri,
					RecyclingImageView view, LoadOptions options) {
				progressBar.setVisibility(View.VISIBLE);
				if (firstLoad) {
					if (backgroundBitmap != null) {
						photoImageView.setImageDrawable(new BitmapDrawable(
								getResources(), backgroundBitmap));
					}
					firstLoad = false;
				}
			}

			public boolean onNeedProgress() {
				return true;
			}
		};
		photoImageView.loadImage(photoUrl, loadOptions, delegate);
		tagPublisher = ((TagPublisherView) findViewById(R.id.tag_publisher));
		tagPublisher
				.setPublisherListener(new TagPublisherView.TagPublisherListener() {
					public final void onPublish(String content) {
						addTagView(content);
					}
				});
		// Consumes every touch on the photo but acts only on ACTION_UP. While tag mode is off it
		// just records the coordinates; once 5 tags are pending it shows the limit dialog instead
		// of a marker.
		photoImageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				int action = motionEvent.getAction();
				if (action == MotionEvent.ACTION_UP) {
					touchX = motionEvent.getX();
					touchY = motionEvent.getY();
					touchRawY = motionEvent.getRawY();
					if (!tagModeEnabled)
						return true;
					if (pendingTags != null && pendingTags.size() >= 5) {
						showMaxTagsDialog();
						return true;
					}
					showTagMarker();
					hideTagLabel();
				}
				return true;
			}
		});
		tagLayout = ((PhotoTagLayout) findViewById(R.id.root_layout));
		// Scrolls the photo container so the tapped spot stays above the keyboard and the
		// publisher. Closing the keyboard hides the publisher and the marker and scrolls the
		// container back to the top.
		tagLayout
				.setOnSoftInputOpenListener(new PhotoTagLayout$OnSoftInputOpenListener() {
					@Override
					public final void onKeyboardHeightChanged(int offset) {
						Methods.logInfo("ScrollTEST", "scroll>>>>>>> offset = "
								+ offset);
						if ((offset > 0)) {
							photoContainer.scrollBy(0, offset);
						}
					}

					public final void onKeyboardClosed() {
						Methods.logInfo("ScrollTEST", "isClosed");
						tagPublisher.setSoftInputStatus(false);
						tagPublisher.setVisibility(View.GONE);
						photoContainer.scrollTo(0, 0);
						if (markerImage != null
								&& markerImage.getVisibility() == View.VISIBLE) {
							markerImage.setVisibility(View.GONE);
						}
					}

					public final void onKeyboardOpened(
							final int keyboardHeight) {
						tagPublisher.setSoftInputStatus(true);
						// Posting to tagLayout lets the publisher become visible and measured
						// before its content height is read.
						tagLayout.post(new Runnable() {
							@Override
							public void run() {
								tagPublisher.setVisibility(View.VISIBLE);
								Methods.logInfo(
										"ScrollTEST",
										"isOpen  mCurRawY = "
												+ touchRawY
												+ " keyboardHeight = "
												+ keyboardHeight
												+ " publisherHeight = "
												+ tagPublisher.getContentHeight());
								// No scroll is needed when the space below the tap is already
								// larger than the keyboard plus the publisher.
								if ((screenHeight - touchRawY) > keyboardHeight
										+ tagPublisher.getContentHeight()) {
									Methods.logInfo("ScrollTEST", screenHeight
											- touchRawY + " > "
											+ (keyboardHeight
													+ tagPublisher.getContentHeight()));
									return;
								}
								int x = Methods.dpToPx(10);
								// Scrolls by the overlap plus 10 dp. Example: screenHeight 1845
								// and touchRawY 1500 leave 345 below the tap; keyboard 800 plus
								// publisher 150 is 950, so the scroll is 605 plus 10 dp.
								int scrollY = (int) (keyboardHeight
										+ tagPublisher.getContentHeight() - (screenHeight - touchRawY))
										+ x;
								Methods.logInfo("ScrollTEST", "scrollY = "
										+ scrollY);
								if ((scrollY > 0)) {
									photoContainer.scrollBy(0, scrollY);
								}
							}
						});
					}
				});
		((TitleBar) findViewById(R.id.layout_title)).setTitleBarListener(this);
		setTitle("标记标签");
		// The application's cached bitmap becomes the placeholder drawn in onLoadingStarted while
		// the full photo loads.
		backgroundBitmap = ((RenrenApplication) getApplication()).getBitmap();
	}

	/**
	 * Turns published text into a tag view at the last tap position and hides the marker. The view
	 * is added to pendingTags, and tapping it later asks whether to delete it.
	 */
	private void addTagView(String content) {
		final PhotoTagView view = PhotoTagView.create(
				photoContainer, photoImageView, R.layout.photo_tag_comment_layout);
		TextView tagText = (TextView) view.findViewById(R.id.tag_txt);
		tagText.setText(content);
		view.setPosition(touchX, touchY);
		if (markerImage != null) {
			markerImage.setVisibility(View.GONE);
		}
		// The holder is created before the click listener so the listener can capture it; tagView
		// is set right after, before any click can happen.
		final FakeCommentTag tag = new FakeCommentTag();
		tag.content = content;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDeleteTag(tag);
			}
		});
		tag.tagView = view;
		pendingTags.add(tag);
	}

	/**
	 * Reads the same two extras as onCreate, leaving the fields as they are when the intent is
	 * null and using -1 for a missing position.
	 */
	private void readIntentExtras(Intent intent) {
		if (intent == null) {
			return;
		}
		dataHolder = intent.getParcelableExtra("dataHolder");
		mPosition = intent.getIntExtra("position", -1);
	}

	/**
	 * With the keyboard open, it first hides the editor and the marker and resets the scroll, then
	 * finishes 300 ms later on the main looper. Without the keyboard, or without a publisher, it
	 * finishes at once.
	 */
	private void quit() {
		if (tagLayout != null && tagLayout.isKeyboardVisible()) {
			if (tagPublisher != null) {
				tagPublisher.hideEditor();
				tagPublisher.setSoftInputStatus(false);
				tagPublisher.setVisibility(View.GONE);
				if (photoContainer != null) {
					photoContainer.scrollTo(0, 0);
				}
				if (markerImage != null
						&& markerImage.getVisibility() == View.VISIBLE) {
					markerImage.setVisibility(View.GONE);
				}
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 300L);
				return;
			}
		}
		finish();
	}

	/**
	 * 仅好友可添加评论dialog
	 * 
	 */
	private void showDialog() {
		// Built once and reused. The positive button, the negative button and a cancel all call
		// quit, and touching outside does not dismiss it, so each way out of this dialog leaves
		// the screen.
		if (hintDialog != null && hintDialog.isShowing()) {
			hintDialog.dismiss();
		}
		if (hintDialog == null) {
			hintDialog = new RenrenConceptDialog$Builder(this)
					.setMessage("仅好友可添加评论标签")
					.setPositiveButton("确定",
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									quit();
								}
							}).setCanceledOnTouchOutside(false)
					.setNegativeButton("取消",
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									quit();
								}
							}).setCanceledOnTouchOutside(false)
					.setOnCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							quit();
						}
					}).create();
		}
		hintDialog.show();
	}

	/**
	 * The left slot is the submit arrow, with its drawable chosen by the theme's night mode;
	 * tapping it runs submitComments.
	 */
	@Override
	public final View createLeftView(Context context, ViewGroup parent) {
		boolean isNight = ThemeManager.getInstance().isNightMode();
		submitButton = TitleBarUtils.createImageButton(context,
				isNight ? R.drawable.common_icon_right_arrow_night
						: R.drawable.common_icon_right_arrow);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitComments();
			}
		});
		return submitButton;
	}

	@Override
	public final void bindLeftView(ViewGroup parent) {

	}

	/**
	 * 在触摸位置显示或隐藏标记，并同步显示或隐藏编辑框
	 */
	public final void showTagMarker() {
		// Converts the tap point into margins inside the container by subtracting the image's
		// offset and the container padding.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.leftMargin = (int) touchX - photoImageView
				.getLeft() - photoContainer.getPaddingLeft();
		params.topMargin = (int) touchY - photoImageView
				.getTop() - photoContainer.getPaddingTop();

		final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// The first call creates the marker, measures it unconstrained so clampToPhoto knows its
		// size, and adds it with the editor shown. Each later call toggles the marker and the
		// editor together and still moves the marker to the new tap, so a second tap hides the
		// marker even at a new spot.
		if (markerImage == null) {
			markerImage = new ImageView(this);
			markerImage.setImageResource(R.drawable.photo_feed_tag_hint);
			markerImage.measure(widthSpec, heightSpec);
			clampToPhoto(params);
			photoContainer.addView(markerImage, params);
			tagPublisher.showEditor();
		} else {
			if (markerImage != null) {
				if (markerImage.getVisibility() == View.GONE) {
					markerImage.setVisibility(View.VISIBLE);
					tagPublisher.showEditor();
				} else {
					markerImage.setVisibility(View.GONE);
					tagPublisher.hideEditor();
				}
				clampToPhoto(params);
				markerImage.setLayoutParams(params);
			}
		}
	}

	/**
	 * The center slot is the back button: with pending tags it asks for confirmation, otherwise it
	 * calls quit straight away.
	 */
	@Override
	public final View createCenterView(Context context, ViewGroup parent) {
		backButton = TitleBarUtils.createBackButton(context);
		boolean isNight = ThemeManager.getInstance().isNightMode();
		backButton
				.setImageResource(isNight ? R.drawable.bg_back_black_night
						: R.drawable.bg_back_black);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (pendingTags != null && pendingTags.size() > 0) {
					showCancelPublishDialog();
				} else {
					quit();
				}
			}
		});
		return backButton;
	}

	@Override
	public final void bindCenterView(ViewGroup parent) {

	}

	/**
	 * The right slot is a plain title text view with the fixed screen title.
	 */
	@Override
	public final View createRightView(Context context, ViewGroup parent) {
		titleTextView = TitleBarUtils.createTitleView(context);
		titleTextView.setText("标记标签");
		return titleTextView;
	}

	/**
	 * Sets the layout, reads the holder and position, then repeats the view setup and photo load
	 * inline. verifyFriendship comes last, after every view and listener it may need is in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_tag_main_layout);
		Intent intent = getIntent();
		if (intent != null) {
			dataHolder = intent.getParcelableExtra("dataHolder");
			mPosition = intent.getIntExtra("position", -1);
		}
		{
			photoImageView = ((AutoAttachRecyclingImageView) findViewById(R.id.photo));
			loadingView = findViewById(R.id.loading);
			progressBar = ((RoteProgressBar) findViewById(R.id.progress));
			photoContainer = ((FrameLayout) findViewById(R.id.photo_container));
			errorView = findViewById(R.id.error);
			initScreenMetrics();
			FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(
					(int) screenWidth, (int) (screenHeight - contentOffset));
			overlayParams.gravity = Gravity.CENTER_HORIZONTAL;
			overlayParams.topMargin = ((int) ((screenHeight - contentOffset) / 2.0F));
			loadingView.setLayoutParams(overlayParams);
			errorView.setLayoutParams(overlayParams);
			String photoUrl = getPhotoUrl();
			LoadOptions loadOptions = new LoadOptions();
			loadOptions.imageOnFail = -1;
			loadOptions.highQuality();
			loadOptions.setRequestWebp(true);

			loadingView.setVisibility(View.VISIBLE);
			BaseImageLoadingListener delegate = new BaseImageLoadingListener() {
				@Override
				public void onLoadingCancelled(String imageUri,
						RecyclingImageView view, LoadOptions options) {
				}

				@Override
				public void onLoadingComplete(String imageUri,
						RecyclingImageView view, LoadOptions options,
						Drawable loadedDrawable, boolean forceLoad) {
					super.onLoadingComplete(imageUri, view, options,
							loadedDrawable, forceLoad);
					if (view != null && loadedDrawable != null) {
						view.setImageDrawable(loadedDrawable);
						view.invalidate();
					}
					applyPhotoDrawable(loadedDrawable);
					loadingView.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingFailed(String imageUri,
						RecyclingImageView view, LoadOptions options,
						FailReason reason) {
					super.onLoadingFailed(imageUri, view, options, reason);
					showLoadError(reason);
					loadingView.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingProgress(int current, int total) {
					super.onLoadingProgress(current, total);
					progressBar.setProgress(current);
					Methods.logInfo(
							"CommentTagActivity",
							"onLoadingProgress()  setProgress(" + current
									+ ")");

				}

				@Override
				public void onLoadingStarted(String imageUri,
						RecyclingImageView view, LoadOptions options) {
					progressBar.setVisibility(View.VISIBLE);
					if (firstLoad) {
						if (backgroundBitmap != null) {
							photoImageView
									.setImageDrawable(new BitmapDrawable(
											getResources(), backgroundBitmap));
						}
						firstLoad = false;
					}
				}

				public boolean onNeedProgress() {
					return true;
				}
			};
			photoImageView.loadImage(photoUrl, loadOptions, delegate);
			tagPublisher = ((TagPublisherView) findViewById(R.id.tag_publisher));
			tagPublisher
					.setPublisherListener(new TagPublisherView.TagPublisherListener() {

						@Override
						public final void onPublish(String content) {
							addTagView(content);

						}
					});
			photoImageView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					int action = motionEvent.getAction();
					if (action == MotionEvent.ACTION_UP) {
						touchX = motionEvent.getX();
						touchY = motionEvent.getY();
						touchRawY = motionEvent.getRawY();
						if (!tagModeEnabled)
							return true;
						if (pendingTags != null && pendingTags.size() >= 5) {
							showMaxTagsDialog();
							return true;
						}
						showTagMarker();
						hideTagLabel();
					}
					return true;
				}
			});
			tagLayout = ((PhotoTagLayout) findViewById(R.id.root_layout));
			tagLayout
					.setOnSoftInputOpenListener(new PhotoTagLayout$OnSoftInputOpenListener() {
						/**
						 * 输入法弹出后滚动主页面，使底部内容可见
						 * 
						 * @param offset
						 *            需要滚动的距离
						 */
						@Override
						public final void onKeyboardHeightChanged(int offset) {
							Methods.logInfo("ScrollTEST", "scroll>>>>>>> offset = "
									+ offset);
							if ((offset > 0)) {
								photoContainer.scrollBy(0, offset);
							}
						}
						@Override
						public final void onKeyboardClosed() {
							Methods.logInfo("ScrollTEST", "isClosed");
							tagPublisher.setSoftInputStatus(false);
							tagPublisher.setVisibility(View.GONE);
							photoContainer.scrollTo(0, 0);
							if (markerImage != null
									&& markerImage.getVisibility() == View.VISIBLE) {
								markerImage.setVisibility(View.GONE);
							}
						}

						@Override
						public final void onKeyboardOpened(
								final int keyboardHeight) {
							tagPublisher.setSoftInputStatus(true);
							tagLayout.post(new Runnable() {
								@Override
								public void run() {
									tagPublisher.setVisibility(View.VISIBLE);
									Methods.logInfo(
											"ScrollTEST",
											"isOpen  mCurRawY = "
													+ touchRawY
													+ " keyboardHeight = "
													+ keyboardHeight
													+ " publisherHeight = "
													+ tagPublisher.getContentHeight());
									if ((screenHeight - touchRawY) > keyboardHeight
											+ tagPublisher.getContentHeight()) {
										Methods.logInfo("ScrollTEST", screenHeight
												- touchRawY + " > "
												+ (keyboardHeight
														+ tagPublisher.getContentHeight()));
										return;
									}
									int x = Methods.dpToPx(10);
									int scrollY = (int) (keyboardHeight
											+ tagPublisher.getContentHeight() - (screenHeight - touchRawY))
											+ x;
									Methods.logInfo("ScrollTEST", "scrollY = "
											+ scrollY);
									if ((scrollY > 0)) {
										photoContainer.scrollBy(0, scrollY);
									}
								}
							});
						}
					});
			((TitleBar) findViewById(R.id.layout_title)).setTitleBarListener(this);
			setTitle("标记标签");
			backgroundBitmap = ((RenrenApplication) getApplication()).getBitmap();
		}
		verifyFriendship();
	}

	/**
	 * Removes every child of the photo container, dropping the marker, the tag views and the
	 * no-tag label.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.photoContainer != null) {
			this.photoContainer.removeAllViews();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// tagLayout is dereferenced without a null check; it is set during onCreate.
		Methods.logInfo("CommentTagActivity",
				"onKeyDown()  mRootLayout.isSoftInoputOpen() = "
						+ tagLayout.isKeyboardVisible());
		// The back key asks for confirmation only when tags are pending and the keyboard is
		// closed; otherwise the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && pendingTags != null && pendingTags.size() > 0
				&& !tagLayout.isKeyboardVisible()) {
			showCancelPublishDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
