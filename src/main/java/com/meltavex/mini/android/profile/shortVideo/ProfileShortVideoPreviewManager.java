/*
 * Loads one page of a profile's short videos and shows them in a horizontal preview strip. The
 * constructor sends the list request. Its callback appends each accepted video to videoList,
 * stores totalCount and calls postRefresh. postRefresh runs on the application handler: on its
 * first run it inflates the stub views through initViews, then it asks the adapter to redraw. The
 * adapter draws each video as a tile that opens the player, except the last tile, which opens the
 * full list. A touch listener also opens the full list when the user swipes left at the end of the
 * strip.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class ProfileShortVideoPreviewManager {
    private boolean hasLoaded;
    /**
     * Tolerance in pixels (10dp) used by both width checks below.
     */
    int edgePadding;
    ShortVideoPreviewAdapter adapter;
    Context mContext;
    ProfileModel profileModel;
    ArrayList<ShortVideoModel> videoList;
    /**
     * X position recorded by the HListView touch-down callback; the touch-up handler subtracts it
     * from the release X to get the swipe distance.
     */
    float touchDownX;
    /**
     * Stored as a negative value, so a swipe counts only when its distance is at or below it,
     * meaning the finger moved left at least 20dp.
     */
    int swipeThreshold;
    HListView listView;
    private int mScrollState;
    /**
     * Server-reported total from total_count, shown on the last tile; it can exceed
     * videoList.size() because only one page is fetched.
     */
    long totalCount = 0;
    View previewContainer;
    /**
     * The last tile's text view, assigned in getView; the touch handler checks its visibility
     * before opening the full list.
     */
    View mTargetView;
    LayoutInflater mInflater;
    /**
     * Request paging values; both requests send page 1 with size 10, and neither is changed
     * anywhere.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    View rootView;

    /**
     * Maps list positions directly onto the manager's videoList by index and reads totalCount and
     * mInflater from the manager.
     */
    public class ShortVideoPreviewAdapter extends BaseAdapter {
        final ProfileShortVideoPreviewManager manager = ProfileShortVideoPreviewManager.this;

        /**
         * b selects the action: true logs subkey Bb and opens the viewed-video list for the
         * profile uid; false logs Ba and launches the player with this video's id and userId.
         */
        private View.OnClickListener createClickListener(final ShortVideoModel shortVideoModel, final boolean b) {
            final ProfileShortVideoPreviewManager manager = this.manager;
            return new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (b) {
                        OpLog.forKey("Dm").withSubKey("Bb").commit();
                        ViewedShortVideoFragment.start(manager.mContext, manager.profileModel.uid, 2);
                    } else {
                        OpLog.forKey("Dm").withSubKey("Ba").commit();
                        ShortVideoPlayTerminalFragment.launch(manager.mContext, shortVideoModel.id, shortVideoModel.userId, 0);
                    }
                }
            };
        }

        /**
         * All three views share one action, but each gets its own listener instance.
         */
        private void bindButtons(final ViewHolder viewHolder, final boolean b, final ShortVideoModel shortVideoModel) {
            viewHolder.moreText.setOnClickListener(this.createClickListener(shortVideoModel, b));
            viewHolder.playIcon.setOnClickListener(this.createClickListener(shortVideoModel, b));
            viewHolder.coverImage.setOnClickListener(this.createClickListener(shortVideoModel, b));
        }

        /**
         * Resets moreText, overlay and playIcon, because a recycled view may have last been drawn
         * as the show-all tile.
         */
        private void bindItem(final ShortVideoModel shortVideoModel, final ViewHolder viewHolder) {
            this.bindButtons(viewHolder, false, shortVideoModel);
            viewHolder.moreText.setVisibility(View.GONE);
            viewHolder.overlay.setVisibility(View.GONE);
            this.manager.loadThumbnail(viewHolder.coverImage, shortVideoModel.coverUrl, 0);
            // totalTime is divided by 1000 before formatting.
            viewHolder.durationText.setText((CharSequence) Methods.formatDuration(shortVideoModel.totalTime / 1000));
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public int getCount() {
            // Count comes straight from videoList, so the show-all tile is the last real video
            // rather than an extra row.
            if (this.manager.videoList == null) {
                return 0;
            }
            return this.manager.videoList.size();
        }

        /**
         * Returns no item; getView reads models from videoList by position instead.
         */
        @Override
        public Object getItem(final int n) {
            return null;
        }

        @Override
        public long getItemId(final int n) {
            return 0L;
        }

        /**
         * Reuses convertView and its tagged ViewHolder when one is passed; otherwise it inflates a
         * new item layout by its numeric resource id and tags it.
         */
        @Override
        public View getView(final int n, View inflate, final ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if (inflate == null) {
                inflate = this.manager.mInflater.inflate(2131428245, null);
                viewHolder = new ViewHolder(this.manager, inflate);
                inflate.setTag((Object) viewHolder);
            } else {
                viewHolder = (ViewHolder) inflate.getTag();
            }
            // The last item becomes the "show all" tile
            if (n == this.manager.videoList.size() - 1) {
                // The label combines fixed text with totalCount: with 10 videos loaded and a total
                // of 37, it shows 37, not 10.
                viewHolder.moreText.setText((CharSequence) ("\u67e5\u770b\u5168\u90e8\n\u5171" + this.manager.totalCount + "\u4e2a\u89c6\u9891"));
                viewHolder.moreText.setVisibility(View.VISIBLE);
                viewHolder.playIcon.setVisibility(View.GONE);
                viewHolder.durationText.setText((CharSequence) "");
                // The last video's cover is still drawn under the overlay, but its buttons get b =
                // true, so a tap opens the full list instead of playing it.
                this.manager.loadThumbnail(viewHolder.coverImage, this.manager.videoList.get(n).coverUrl, 0);
                this.bindButtons(viewHolder, true, this.manager.videoList.get(n));
                // Set here so the swipe check can confirm that the show-all tile is currently
                // visible.
                this.manager.mTargetView = (View) viewHolder.moreText;
                viewHolder.overlay.setVisibility(View.VISIBLE);
                return inflate;
            }
            this.bindItem(this.manager.videoList.get(n), viewHolder);
            return inflate;
        }
    }

    /**
     * Holds the child views looked up once per inflated item, so getView can rebind recycled views
     * without searching again.
     */
    public class ViewHolder {
        public ImageView playIcon;
        private ProfileShortVideoPreviewManager manager;
        public AutoAttachRecyclingImageView coverImage;
        public TextView durationText;
        public TextView moreText;
        public View overlay;

        public ViewHolder(final ProfileShortVideoPreviewManager manager, final View view) {
            this.playIcon = (ImageView) view.findViewById(R.id.profile_short_video_item_play_icon);
            this.coverImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.short_video_preview_item_cover_image);
            this.durationText = (TextView) view.findViewById(R.id.profile_short_video_item_duration_text);
            this.moreText = (TextView) view.findViewById(R.id.profile_short_video_item_more_text);
            this.overlay = view.findViewById(R.id.show_all_tip_overlay);
        }
    }

    /**
     * videoList is created before the request is sent because the response callback appends to it.
     */
    private ProfileShortVideoPreviewManager(final View rootView, final ProfileModel profileModel, final Context mContext) {
        this.videoList = new ArrayList<ShortVideoModel>();
        this.swipeThreshold = -Methods.dpToPx(20);
        this.edgePadding = Methods.dpToPx(10);
        this.rootView = rootView;
        this.profileModel = profileModel;
        this.mContext = mContext;
        // Fetches the inflater from the context as a system service; getView uses it for every new
        // item.
        this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
        ServiceProvider.getPlayerShortVideoList(this.profileModel.uid, this.pageIndex, this.pageSize, false, (INetResponse)new INetResponse() {
            @Override
            public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject)jsonValue;
                // Parsing happens only when Methods.noError accepts the request and response;
                // otherwise the list is left as it is.
                if (Methods.noError(netRequest, jsonObject)) {
                    final JsonArray videoArray = jsonObject.getJsonArray("play_short_video_list");
                    // totalCount is updated even when the returned array is empty.
                    ProfileShortVideoPreviewManager.this.totalCount = jsonObject.getNum("total_count");
                    if (videoArray != null && videoArray.size() != 0) {
                        final JsonObject[] array = new JsonObject[videoArray.size()];
                        videoArray.copyTo(array);
                        for (final JsonObject jsonObject2 : array) {
                            // Skips null entries and entries whose status is 1; entries that
                            // ShortVideoModel.fromJson turns into null are dropped as well.
                            if (jsonObject2 != null && (int)jsonObject2.getNum("status") != 1) {
                                final ShortVideoModel fromJson = ShortVideoModel.fromJson(jsonObject2);
                                if (fromJson != null) {
                                    ProfileShortVideoPreviewManager.this.videoList.add(fromJson);
                                }
                            }
                        }
                    }
                }
                // Called whether or not the request succeeded, so the container is always updated
                // on the handler thread.
                postRefresh();
            }
        });
    }

    /**
     * Wires the touch-down callback, the scroll listener and the touch listener; it runs once,
     * from initViews.
     */
    private void attachListeners() {
        this.listView.setOnTouchCallListener(new HListView.OnTouchCallListener() {
            @Override
            public final void onTouchDown(final float n) {
                ProfileShortVideoPreviewManager.this.touchDownX = n;
            }
        });
        this.listView.setOnScrollListener(new AbsHListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(final AbsHListView absHListView, final int n) {
            }

            @Override
            public final void onScroll(final AbsHListView absHListView, final int n, final int n2, final int n3) {
                if (n + n2 == n3) {
                    absHListView.getChildAt(absHListView.getChildCount() - 1);
                }
            }
        });
        this.listView.setOnTouchListener((View.OnTouchListener)new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                final int action = motionEvent.getAction();
                // Long presses are cancelled on every touch event in the strip.
                listView.cancelLongPress();
                // Action 1 is MotionEvent.ACTION_UP, so the check runs once, on release.
                if (action == 1) {
                    // Swiping left past the last item opens the full list
                    final float n = motionEvent.getX() - touchDownX;
                    // All of these must hold: the last item is on screen, there are at least two
                    // videos, the swipe moved left by at least 20dp, and the show-all tile is
                    // visible. If the list is as wide as the screen, the last item must also fit
                    // inside it. Example: if dpToPx(20) returns 40, touching down at x=300 and
                    // releasing at x=250 gives -50, which is at or below -40, so the full list
                    // opens.
                    if (ProfileShortVideoPreviewManager.this.listView.getLastVisiblePosition() == ProfileShortVideoPreviewManager.this.videoList.size() - 1 && ProfileShortVideoPreviewManager.this.videoList.size() > 1 && !(n > swipeThreshold) && mTargetView.getVisibility() == View.VISIBLE && (!isListFullWidth() || isLastItemVisible())) {
                        ViewedShortVideoFragment.start(mContext, profileModel.uid, 2);
                    }
                }
                // Returns false so the list still receives the event and scrolls normally.
                return false;
            }
        });
    }

    /**
     * Inflates the ViewStub only if it is still in the layout; after inflation findViewById
     * returns null for it and the step is skipped.
     */
    private void initViews() {
        final ViewStub viewStub = (ViewStub)this.rootView.findViewById(R.id.profile_short_video_preview_list_stub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        this.previewContainer = this.rootView.findViewById(R.id.profile_short_video_preview_list_container);
        this.listView = (HListView)this.rootView.findViewById(R.id.profile_short_video_list_view);
        this.adapter = new ShortVideoPreviewAdapter();
        this.listView.setAdapter(this.adapter);
        this.attachListeners();
    }

    /**
     * Checks whether the right edge of the last child lies within the portrait screen width, since
     * edgePadding appears on both sides. Example: left 600, width 120 and screen 720 give 720 ≤
     * 720, so the result is true. It returns false when the list has no children.
     */
    private boolean isLastItemVisible() {
        final View childAt = this.listView.getChildAt(this.listView.getChildCount() - 1);
        if (childAt == null) {
            return false;
        }
        return childAt.getLeft() + childAt.getWidth() + this.edgePadding <= Variables.screenWidthForPortrait + this.edgePadding;
    }

    /**
     * Treats the list as full width when adding edgePadding reaches the screen width. Example:
     * width 700, padding 20 and screen 720 give 720 ≥ 720, so the result is true.
     */
    private boolean isListFullWidth() {
        return this.listView.getWidth() + this.edgePadding >= Variables.screenWidthForPortrait;
    }

    /**
     * Sends the same request as the constructor, with the same page values, and appends the
     * results to videoList without clearing it first.
     */
    private void loadVideoList() {
        ServiceProvider.getPlayerShortVideoList(this.profileModel.uid, this.pageIndex, this.pageSize, false, (INetResponse)new INetResponse() {
            @Override
            public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject)jsonValue;
                if (Methods.noError(netRequest, jsonObject)) {
                    final JsonArray videoArray = jsonObject.getJsonArray("play_short_video_list");
                    ProfileShortVideoPreviewManager.this.totalCount = jsonObject.getNum("total_count");
                    if (videoArray != null && videoArray.size() != 0) {
                        final JsonObject[] array = new JsonObject[videoArray.size()];
                        videoArray.copyTo(array);
                        for (final JsonObject jsonObject2 : array) {
                            if (jsonObject2 != null && (int)jsonObject2.getNum("status") != 1) {
                                final ShortVideoModel fromJson = ShortVideoModel.fromJson(jsonObject2);
                                if (fromJson != null) {
                                    ProfileShortVideoPreviewManager.this.videoList.add(fromJson);
                                }
                            }
                        }
                    }
                }
                ProfileShortVideoPreviewManager.this.postRefresh();
            }
        });
    }

    /**
     * Posts to the application handler so that view changes run there, whichever thread delivered
     * the network callback.
     */
    private void postRefresh() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                // With no videos and no views yet, it returns without inflating anything; if the
                // views already exist, the container is first set to GONE.
                if (ProfileShortVideoPreviewManager.this.videoList == null || ProfileShortVideoPreviewManager.this.videoList.size() == 0) {
                    if (ProfileShortVideoPreviewManager.this.previewContainer == null) {
                        return;
                    }
                    ProfileShortVideoPreviewManager.this.previewContainer.setVisibility(View.GONE);
                }
                // Lazy setup: the views, adapter and listeners are created on the first refresh
                // that finds no container.
                if (ProfileShortVideoPreviewManager.this.previewContainer == null) {
                    ProfileShortVideoPreviewManager.this.initViews();
                }
                ProfileShortVideoPreviewManager.this.previewContainer.setVisibility(View.VISIBLE);
                ProfileShortVideoPreviewManager.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns early on a null view or an empty URL, or when the view already shows a recycling
     * drawable with this URI, so rebinding a row does not reload its image.
     */
    public final void loadThumbnail(final AutoAttachRecyclingImageView autoAttachRecyclingImageView, final String s, final int n) {
        if (autoAttachRecyclingImageView == null) {
            return;
        }
        if (TextUtils.isEmpty((CharSequence)s)) {
            return;
        }
        final Drawable drawable = autoAttachRecyclingImageView.getDrawable();
        if (drawable != null && drawable instanceof IRecyclingDrawable && s.equals(((IRecyclingDrawable)drawable).getUri())) {
            return;
        }
        // Requests a GIF-capable load without WebP.
        final LoadOptions loadOptions = new LoadOptions();
        loadOptions.setRequestWebp(false);
        loadOptions.isGif = true;
        loadOptions.imageOnFail = 0;
        autoAttachRecyclingImageView.loadImage(s, loadOptions, new BaseImageLoadingListener() {
            final int failImageRes = 0;

            @Override
            public void onLoadingComplete(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final Drawable drawable, final boolean b) {
                // Result handling is posted to the application handler before the view is touched.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable instanceof GifDrawable) {
                            final GifDrawable gifDrawable = (GifDrawable)drawable;
                            // GIFs only animate on Wi-Fi; otherwise the first frame is shown
                            if (!profileModel.gifAutoPlayDisabled && Methods.isWifiConnected(mContext)) {
                                // Rewinds the GIF to its first frame so the animation starts from
                                // the beginning.
                                gifDrawable.seekToFrame(0);
                                recyclingImageView.setImageDrawable(gifDrawable);
                                recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                return;
                            }
                            // Without autoplay, only a still bitmap of frame 0 is shown.
                            recyclingImageView.setImageBitmap(gifDrawable.seekToFrameAndGet(0));
                            return;
                        }
                        // A non-GIF drawable is set as it is.
                        if (drawable != null) {
                            recyclingImageView.setImageDrawable(drawable);
                            return;
                        }
                        if (failImageRes != -1) {
                            recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            recyclingImageView.setImageResource(failImageRes);
                        }
                    }
                });
            }

            @Override
            public void onLoadingFailed(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final FailReason failReason) {
                super.onLoadingFailed(s, recyclingImageView, loadOptions, failReason);
                // The failure fallback is applied to the view passed to loadThumbnail, not the one
                // given to the callback.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (failImageRes != -1) {
                            autoAttachRecyclingImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            autoAttachRecyclingImageView.setImageResource(failImageRes);
                        }
                    }
                });
            }

            @Override
            public void onLoadingStarted(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions) {
                super.onLoadingStarted(s, recyclingImageView, loadOptions);
            }
        });
    }
}
