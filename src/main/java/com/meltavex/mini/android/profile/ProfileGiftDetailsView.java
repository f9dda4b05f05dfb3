/*
 * Builds the content of a gift details dialog: a header with one gift's animated image, name,
 * price and count, and a paged list of the users who sent it. The constructor inflates the layout,
 * wires the adapter and the scroll and pull-down listeners, binds the header from giftModel and
 * requests the first page. Each response appends the parsed senders to receivedGifts, copies that
 * whole list into displayedGifts for the adapter, and shows or hides the load-more footer.
 * onLoadMore requests the next page starting from the current size. setDialog must be called
 * before the close button is tapped, since its handler dismisses that dialog.
 */
package com.meltavex.mini.android.profile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.android.view.apng.ApngDrawable;
import com.meltavex.mini.android.view.apng.ApngDrawable$AnimationListener;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.view.apng.assist.FileUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class ProfileGiftDetailsView implements ScrollOverListView$OnPullDownListener {
    /**
     * Set by each response; when false the footer stops offering another page.
     */
    boolean hasMoreGifts;
    private Context mContext;
    /**
     * Every parsed sender from all pages so far. It is only appended to, never cleared, and its
     * size becomes the next page offset.
     */
    List<ReceiveGiftModel> receivedGifts = new ArrayList();
    private TextView giftPriceView;
    /**
     * Start index sent with each request; onLoadMore sets it to receivedGifts.size().
     */
    private int pageOffset = 0;
    private TextView giftCountView;
    Dialog dialog;
    private int pendingCount;
    private ImageView closeButton;
    /**
     * Counts downloads successfully moved into the cache in loadGiftImage; once it exceeds
     * autoRetryLimit, a background download of giftModel is also started.
     */
    int retryCount = 0;
    static int autoRetryLimit = 2;
    ScrollOverListView listView;
    LayoutInflater mInflater = null;
    public ProfileGiftDetailsView$GiftDetailViewAdapter adapter;
    public View rootView;
    AutoAttachRecyclingImageView giftImage;
    ReceiveGiftModel giftModel;
    ProgressBar progressBar;
    private TextView giftNameView;
    /**
     * Scratch slot the adapter writes in getView just before binding a row.
     */
    ReceiveGiftModel currentGift = null;
    /**
     * Backing list the adapter reads; loadGifts refills it from receivedGifts after each page.
     */
    List<ReceiveGiftModel> displayedGifts = new ArrayList();
    EmptyErrorView emptyErrorView;

    /**
     * receiveGiftModel must be non-null. Its giftName is the header image URL, giftDesc the shown
     * name, price the price, and giftType the count shown after the × sign, which loadGifts also
     * uses as the upper bound on senders.
     */
    public ProfileGiftDetailsView(Context context, ReceiveGiftModel receiveGiftModel) {
        this.mInflater = LayoutInflater.from(context);
        this.giftModel = receiveGiftModel;
        this.rootView = this.mInflater.inflate(R.layout.profile_gift_details_item, null);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.profile_gift_progress_bar);
        this.giftImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_gift_details_item_icon);
        this.giftNameView = (TextView) this.rootView.findViewById(R.id.gift_name_text);
        this.giftPriceView = (TextView) this.rootView.findViewById(R.id.gift_price_text);
        this.giftCountView = (TextView) this.rootView.findViewById(R.id.gift_count_text);
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.gift_details_lv);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.titlebar_close);
        this.adapter = new ProfileGiftDetailsView$GiftDetailViewAdapter(this);
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listViewScrollListener);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnPullDownListener(this);
        this.listView.setRefreshable(false);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileGiftDetailsView.this.dialog.dismiss();
            }
        });
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = R.drawable.common_default_head;
        loadOptions.stubImage = R.drawable.common_default_head;
        // Starts the asynchronous header image load; loadGiftImage chooses between the gif, cached
        // and download paths.
        loadGiftImage(this.giftImage, this.giftModel.giftName);
        this.giftNameView.setText(this.giftModel.giftDesc);
        this.giftPriceView.setText(this.giftModel.price + "");
        this.giftCountView.setText("× " + this.giftModel.giftType);
        // First page request, at pageOffset 0.
        loadGifts(this.giftModel);
        this.emptyErrorView = new EmptyErrorView(VarComponent.getFallbackActivity(), (ViewGroup) this.rootView, this.listView);
    }

    /**
     * Replaces the empty/error view with a new one over the same root and list.
     */
    private void resetEmptyErrorView() {
        this.emptyErrorView = new EmptyErrorView(VarComponent.getFallbackActivity(), (ViewGroup) this.rootView, this.listView);
    }

    /**
     * Requests one page of 20 senders for receiveGiftModel.giftId starting at pageOffset, then
     * parses and shows it on the UI thread; on error it shows the empty/error view instead.
     */
    private void loadGifts(final ReceiveGiftModel receiveGiftModel) {
        ServiceProvider.getTopLikeUsers(new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                // Parsing and all view updates are posted to the UI thread, because adapter
                // notifications and footer changes touch views.
                VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = (int) jsonObject.getLong("count");
                        // Without a privateGift key the response leaves the list, hasMoreGifts and
                        // the footer unchanged, and stopRefreshing is not called.
                        if (jsonObject.containsKey("privateGift")) {
                            JsonArray jsonArray = jsonObject.getJsonArray("privateGift");
                            // Another page is expected only when this page has entries and count
                            // is at least 20, the requested page size. For example, count 20 with
                            // 20 entries sets true, while count 13 sets false.
                            if (jsonArray == null || jsonArray.size() <= 0 || i < 20) {
                                ProfileGiftDetailsView.this.hasMoreGifts = false;
                            } else {
                                ProfileGiftDetailsView.this.hasMoreGifts = true;
                            }
                            if (jsonArray != null && jsonArray.size() > 0) {
                                for (int index = 0; index < jsonArray.size(); index++) {
                                    JsonObject jsonObject = (JsonObject) jsonArray.get(index);
                                    ReceiveGiftModel receiveGiftModel = new ReceiveGiftModel();
                                    // fromId is stored in giftCount, which the adapter opens as
                                    // the sender's profile. postscript goes to giftRankName and
                                    // recvTime to giftValue.
                                    receiveGiftModel.giftCount = jsonObject.getLong("fromId");
                                    receiveGiftModel.fromUserName = jsonObject.getString("fromUserName");
                                    receiveGiftModel.giftRankName = jsonObject.getString("postscript");
                                    receiveGiftModel.giftValue = jsonObject.getLong("recvTime");
                                    // VIP info is optional; without it the avatar URL and both
                                    // badge flags keep whatever a new model holds.
                                    if (jsonObject.containsKey("fromIdUrlVIPInfo")) {
                                        JsonObject vipInfo = jsonObject.getJsonObject("fromIdUrlVIPInfo");
                                        receiveGiftModel.giftTitle = vipInfo.getString("fromIdUrl");
                                        JsonObject redAndVipInfo = vipInfo.getJsonObject("userRedAndVipInfoResponse");
                                        // red_host_flag 6 and star_icon_flag 1 are the only values
                                        // setBadgeIcon turns into a badge.
                                        receiveGiftModel.giftRankA = (int) redAndVipInfo.getLong("red_host_flag");
                                        receiveGiftModel.giftRankB = (int) redAndVipInfo.getLong("star_icon_flag");
                                    }
                                    // Appended to the running list, so earlier pages stay.
                                    ProfileGiftDetailsView.this.receivedGifts.add(receiveGiftModel);
                                }
                                ProfileGiftDetailsView$GiftDetailViewAdapter giftDetailViewAdapter = ProfileGiftDetailsView.this.adapter;
                                List<ReceiveGiftModel> list = ProfileGiftDetailsView.this.receivedGifts;
                                // Same steps as GiftDetailViewAdapter.setGifts: the whole
                                // accumulated list, not just this page, replaces displayedGifts.
                                if (list != null && list.size() > 0) {
                                    giftDetailViewAdapter.outer.displayedGifts.clear();
                                    giftDetailViewAdapter.notifyDataSetInvalidated();
                                    giftDetailViewAdapter.outer.displayedGifts.addAll(list);
                                    giftDetailViewAdapter.notifyDataSetChanged();
                                }
                            }
                            // Ends the list's loading state whether or not this page had entries.
                            ProfileGiftDetailsView.this.listView.stopRefreshing();
                            // The footer hides when no more pages are expected or the loaded
                            // senders reach giftType. For example, with giftType 45, a full first
                            // page of 20 and hasMoreGifts true, it shows; once 45 are loaded it
                            // hides even if hasMoreGifts is true.
                            if (!ProfileGiftDetailsView.this.hasMoreGifts || ProfileGiftDetailsView.this.receivedGifts.size() >= ProfileGiftDetailsView.this.giftModel.giftType) {
                                ProfileGiftDetailsView.this.listView.setHideFooter();
                            } else {
                                ProfileGiftDetailsView.this.listView.setShowFooter();
                            }
                        }
                    }
                });
            }

            @Override
            public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors only show the empty/error view; receivedGifts and the list are
                        // left as they were.
                        ProfileGiftDetailsView.this.emptyErrorView.showAndLogSize();
                    }
                });
            }
        }, false, (int) Variables.user_id, receiveGiftModel.giftId, 20, this.pageOffset);
    }

    /**
     * Rebinds the header image and texts from giftModel, using the same steps as the constructor.
     */
    private void refreshGiftInfo() {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = R.drawable.common_default_head;
        loadOptions.stubImage = R.drawable.common_default_head;
        loadGiftImage(this.giftImage, this.giftModel.giftName);
        this.giftNameView.setText(this.giftModel.giftDesc);
        this.giftPriceView.setText(this.giftModel.price + "");
        this.giftCountView.setText("× " + this.giftModel.giftType);
    }

    /**
     * Fetches giftModel's image into the APNG cache on a new thread without touching any view. It
     * does nothing for a null model, an empty giftName or a file that is already cached.
     */
    private void downloadApngInBackground(final ReceiveGiftModel receiveGiftModel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (receiveGiftModel == null) {
                    return;
                }
                if (!TextUtils.isEmpty(receiveGiftModel.giftName) && !ApngDownloadUtil.isCached(receiveGiftModel.giftName)) {
                    String logMessage = "downLoadApngFiles: " + receiveGiftModel.giftName;
                    // The download goes to a temp path first and is moved into the cache only in
                    // onSuccess.
                    final String createTempFilePath = ApngDownloadUtil.createTempFilePath(receiveGiftModel.giftName);
                    ApngDownloadUtil.download(receiveGiftModel.giftName, createTempFilePath, new FileHttpResponseHandler() {
                        @Override
                        public final void onSuccess(Object obj) {
                            ApngDownloadUtil.moveToCache(new File(createTempFilePath), receiveGiftModel.giftName);
                        }
                    }, new IRequestHost() {
                        @Override
                        public final boolean isActive() {
                            return true;
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Shows str in the view by one of three paths. A .gif URL goes to loadGifImage. A cached APNG
     * is decoded from disk when this thread's message queue is idle. Anything else is downloaded,
     * cached, then loaded again through this method, which then takes the cached path. A null view
     * or empty str does nothing.
     */
    public final void loadGiftImage(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str) {
        String logMessage = "loadAPngAnim：" + str;
        if (autoAttachRecyclingImageView != null && !TextUtils.isEmpty(str)) {
            // Only the text after the last dot is compared, case-sensitively. a/b.gif gives gif,
            // while .GIF or a query string after the extension takes the APNG path; with no dot,
            // the whole string is compared.
            if (str.substring(str.lastIndexOf(".") + 1).equals("gif")) {
                loadGifImage(autoAttachRecyclingImageView, str);
            } else if (ApngDownloadUtil.isCached(str)) {
                final String fileCachePath = ApngDownloadUtil.getFileCachePath(str);
                // A cached entry with an empty path returns before any visibility changes.
                if (TextUtils.isEmpty(fileCachePath)) {
                    return;
                }
                final AutoAttachRecyclingImageView targetView = autoAttachRecyclingImageView;
                // Visibility is set on giftImage rather than the passed view; every call in this
                // class passes giftImage or a view that came from it.
                this.giftImage.setVisibility(View.INVISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                // Decoding waits until the queue is idle so the progress bar can be drawn first;
                // returning false removes the handler after this single run.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        File file = new File(fileCachePath);
                        // A file that is not an APNG leaves the slot hidden; the progress bar is
                        // removed in both cases.
                        if (FileUtils.isApngFile(file)) {
                            int[] imageSize = FileUtils.getImageSize(fileCachePath);
                            ApngDrawable apngDrawable = new ApngDrawable(Uri.fromFile(file), fileCachePath, imageSize);
                            apngDrawable.setFrameRate(10);
                            apngDrawable.setAnimationListener(new ApngDrawable$AnimationListener() {
                                @Override
                                public final void onAnimationEnd() {
                                }
                            });
                            targetView.setImageDrawable(apngDrawable);
                            apngDrawable.start();
                            ProfileGiftDetailsView.this.giftImage.setVisibility(View.VISIBLE);
                        } else {
                            ProfileGiftDetailsView.this.giftImage.setVisibility(View.INVISIBLE);
                        }
                        ProfileGiftDetailsView.this.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
            } else {
                final AutoAttachRecyclingImageView targetView = autoAttachRecyclingImageView;
                this.giftImage.setVisibility(View.INVISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                // Temp path derived from str; on success the file is moved into the cache under
                // str.
                final String createTempFilePath = ApngDownloadUtil.createTempFilePath(str);
                String downloadLogMessage = "loadAPngAnim downLoadApngFiles: " + str;
                ApngDownloadUtil.download(str, createTempFilePath, new FileHttpResponseHandler() {
                    @Override
                    public final void onSuccess(Object obj) {
                        // Only a successful move into the cache triggers the reload; if
                        // moveToCache returns null, the progress bar stays visible.
                        if (ApngDownloadUtil.moveToCache(new File(createTempFilePath), str) != null) {
                            VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reload runs on the UI thread and, with the file now
                                    // cached, takes the idle-decode path.
                                    ProfileGiftDetailsView.this.loadGiftImage(targetView, str);
                                }
                            });
                            // Incremented on every successful move; with autoRetryLimit 2, the
                            // third success is the first to also start downloadApngInBackground.
                            ProfileGiftDetailsView.this.retryCount++;
                            if (ProfileGiftDetailsView.this.retryCount > ProfileGiftDetailsView.autoRetryLimit) {
                                ProfileGiftDetailsView.this.downloadApngInBackground(ProfileGiftDetailsView.this.giftModel);
                            }
                        }
                    }

                    @Override
                    public final void onFailure(Throwable th, Object obj) {
                        // On failure, the UI thread removes the image slot and progress bar and
                        // shows a failure toast.
                        super.onFailure(th, (File) obj);
                        VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProfileGiftDetailsView.this.giftImage.setVisibility(View.GONE);
                                ProfileGiftDetailsView.this.progressBar.setVisibility(View.GONE);
                                Methods.showToast("加载预览动画失败", false);
                            }
                        });
                    }

                    private void onFailure(Throwable th, File file) {
                        super.onFailure(th, file);
                        VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProfileGiftDetailsView.this.giftImage.setVisibility(View.GONE);
                                ProfileGiftDetailsView.this.progressBar.setVisibility(View.GONE);
                                Methods.showToast("加载预览动画失败", false);
                            }
                        });
                    }

                    @Override
                    public final void onProgress(int i, int i2) {
                        super.onProgress(i, i2);
                    }
                }, new IRequestHost() {
                    @Override
                    public final boolean isActive() {
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Loads a GIF URL through the image loader with WebP off, no cache and a fallback drawable on
     * failure. The result is set on the view only when it is a GifDrawable.
     */
    private void loadGifImage(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str) {
        if (autoAttachRecyclingImageView != null && !TextUtils.isEmpty(str)) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setRequestWebp(false);
            loadOptions.isGif = true;
            loadOptions.imageOnFail = R.drawable.auto_vector;
            loadOptions.resContext = RenrenApplication.getContext();
            loadOptions.noCache = true;
            autoAttachRecyclingImageView.loadImage(str, loadOptions, new BaseImageLoadingListener() {
                @Override
                public void onLoadingComplete(String str, final RecyclingImageView recyclingImageView, LoadOptions loadOptions, final Drawable drawable, boolean z) {
                    VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (drawable instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) drawable;
                                // The GIF plays up to 100 loops.
                                gifDrawable.setLoopCount(100);
                                gifDrawable.addAnimationListener(new AnimationListener() {
                                    @Override
                                    public final void onAnimationCompleted(int loopNumber) {
                                    }
                                });
                                recyclingImageView.setImageDrawable(gifDrawable);
                            }
                        }
                    });
                }

                @Override
                public void onLoadingFailed(String str, final RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                    super.onLoadingFailed(str, recyclingImageView, loadOptions, failReason);
                    VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load hides the view entirely.
                            recyclingImageView.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onLoadingProgress(int i, int i2) {
                    super.onLoadingProgress(i, i2);
                }

                @Override
                public boolean onNeedProgress() {
                    return super.onNeedProgress();
                }
            });
        }
    }

    /**
     * Rebuilds the whole view into a new rootView with the same steps as the constructor, except
     * that emptyErrorView is not recreated, and requests the page at the current pageOffset.
     */
    private void initView() {
        this.rootView = this.mInflater.inflate(R.layout.profile_gift_details_item, null);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.profile_gift_progress_bar);
        this.giftImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_gift_details_item_icon);
        this.giftNameView = (TextView) this.rootView.findViewById(R.id.gift_name_text);
        this.giftPriceView = (TextView) this.rootView.findViewById(R.id.gift_price_text);
        this.giftCountView = (TextView) this.rootView.findViewById(R.id.gift_count_text);
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.gift_details_lv);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.titlebar_close);
        this.adapter = new ProfileGiftDetailsView$GiftDetailViewAdapter(this);
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listViewScrollListener);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnPullDownListener(this);
        this.listView.setRefreshable(false);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileGiftDetailsView.this.dialog.dismiss();
            }
        });
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = R.drawable.common_default_head;
        loadOptions.stubImage = R.drawable.common_default_head;
        loadGiftImage(this.giftImage, this.giftModel.giftName);
        this.giftNameView.setText(this.giftModel.giftDesc);
        this.giftPriceView.setText(this.giftModel.price + "");
        this.giftCountView.setText("× " + this.giftModel.giftType);
        loadGifts(this.giftModel);
    }

    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Pull-down refresh is disabled in the constructor with setRefreshable(false), so there is
     * nothing to do here.
     */
    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // The next page starts after everything loaded so far. For example, after two full pages
        // receivedGifts holds 40 entries, so the request starts at 40.
        this.pageOffset = this.receivedGifts.size();
        loadGifts(this.giftModel);
    }
}
