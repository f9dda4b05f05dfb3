/*
 * Pager adapter for a full-screen photo viewer. It keeps parallel lists of stored URLs, widths,
 * heights and ids indexed by page position and builds one page per position in instantiateItem.
 * Each page's image loads either at once (autoLoad or position 0) or when the page becomes primary
 * in setPrimaryItem, with the two neighbours optionally preloaded. Each page load registers a
 * listener in loadingListeners under its sized URL so preloads can forward to it, and maps keyed
 * by the page view let destroyItem undo that bookkeeping. Once a page lays out, its photo tags are
 * fetched into tagViewsByPhoto, which the show, hide, count and delete helpers use.
 */
package com.meltavex.mini.android.photo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters;
import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters$CommentFrom;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.RoteProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class RenrenPhotoAdapter extends RenrenPhotoBasePagerAdapter {
    /**
     * Checked with instanceof before calling back into RenrenPhotoActivity or finishing an
     * Activity.
     */
    Context mContext;
    private List<Integer> photoHeights; // 图片高度的集合
    /**
     * Its size drives getCount; the width, height and id lists are read at the same index and give
     * 0 when null or shorter.
     */
    private List<String> photoUrls;       //图片url的集合
    private List<Integer> photoWidths;// 图片宽度的集合
    private boolean autoLoad = false;
    // 是否自动加载完全那个当前图片 优化数据流量 加载部分图片 只有在切换到某个position 时才去拉去当前图片
    int firstComePosition;
    private List<Long> photoIds;

    /**
     * Keyed by sized URL, so there is one page listener per URL; preload listeners forward to it
     * and page listeners remove themselves when done.
     */
    HashMap<String, BaseImageLoadingListener> loadingListeners = new HashMap<>();
    /**
     * Keyed by position so setPrimaryItem can find a page's views; destroyItem removes entries and
     * reset clears them all.
     */
    private HashMap<Integer, RenrenPhotoAdapter$ViewHolder> viewHolders = new HashMap<>();
    // Sized URL and photo id each live page was created with, keyed by its page view.
    private final HashMap<Object, String> pageUrls = new HashMap<>();
    private final HashMap<Object, Long> pageIds = new HashMap<>();
    /**
     * Values are Vector<PhotoTagView> stored as Object, so every reader casts.
     */
    HashMap<Long, Object> tagViewsByPhoto = new HashMap<>();
    long albumId ; // 相册id 获取 照片关联的标签信息有关
    /**
     * Starts at -1 so the first setPrimaryItem always counts as a new page; destroyItem resets it
     * so returning to a dropped page loads it again.
     */
    private int mLastPosition = -1;
    /**
     * Positions whose page image finished loading; read by isCurrentLoaded.
     */
    Set<Integer> loadedPositions = new HashSet<>();
    /**
     * Set from RenrenPhotoUtil.getImageType in loadPhoto; -1 skips loading.
     */
    private int photoType;  // gif 与 非gif之分

    private static String TAG = "PhotoNewAdapter";
    /**
     * Set by setPrimaryItem; the current-page helpers read it.
     */
    private int mCurrentPosition;

    public RenrenPhotoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null before any page is primary, when the view has no full-screen image, or when its
     * drawable is not a BitmapDrawable, such as a GIF.
     */
    public Bitmap getCurrentBitmap() {
        if (currentView != null) {
            ImageView img = (ImageView) currentView.findViewById(R.id.full_screen_img);
            if (img != null) {
                Drawable tmpDrawable = img.getDrawable();

                if (tmpDrawable != null && tmpDrawable instanceof  BitmapDrawable ) {
                    BitmapDrawable itemDrawable = (BitmapDrawable) tmpDrawable;
                    return itemDrawable.getBitmap();
                }
            }
        }
        return null;
    }

    /**
     * Must only be called after setPrimaryItem has set currentView.
     */
    @Override
    public final RenrenPhotoBaseView getPhotoView() {
        return (RenrenPhotoView) currentView.findViewById(R.id.full_screen_img);
    }

    /**
     * whither chooses the edit: -1 replaces all lists with synchronized copies, 0 prepends and 1
     * appends; any other value leaves them unchanged. Prepending and appending need all four lists
     * already set and non-null arguments. Example: URLs [a, b] with whither 0 and [x] become [x,
     * a, b], so every old page moves up one position.
     */
    public void replacePhotoList(List<String> photoListUrl, List<Integer> photoWidthList, List<Integer> photoHeightList,
                                 int whither,long albumId, List<Long> photoIdset) {
        this.albumId = albumId;
        switch (whither)  {
            // With -1, a null width, height or id list keeps the previous list of that kind.
            case -1:
                photoUrls = Collections.synchronizedList(new ArrayList<String>(
                        photoListUrl));
                if (photoWidthList != null) {
                    photoWidths = Collections.synchronizedList(new ArrayList<Integer>(
                            photoWidthList));
                }
                if (photoHeightList != null) {
                    photoHeights = Collections.synchronizedList(new ArrayList<Integer>(
                            photoHeightList));
                }
                if (photoIdset != null) {
                    photoIds = Collections.synchronizedList(new ArrayList<Long>(
                            photoIdset));
                }
                break;
            case 0:
                photoUrls.addAll(0, photoListUrl);
                photoWidths.addAll(0, photoWidthList);
                photoHeights.addAll(0, photoHeightList);
                photoIds.addAll(0, photoIdset);
                break;
            case 1:
                photoUrls.addAll(photoListUrl);
                photoWidths.addAll(photoWidthList);
                photoHeights.addAll(photoHeightList);
                photoIds.addAll(photoIdset);
                break;
            default:
                break;
        }
        // Since getItemPosition returns POSITION_NONE, this destroys and rebuilds every live page.
        notifyDataSetChanged();
    }
    private static int placeholderResId = 2131234246;

    /**
     * True when a dot appears after the first character: "a.jpg" gives true, while ".jpg" and an
     * empty string give false.
     */
    private static boolean hasExtension(String url) {
        return !TextUtils.isEmpty(url) && url.lastIndexOf(".") > 0;
    }

    /**
     * Maps a position to the URL actually loaded. Out of range gives an empty string, image type 1
     * keeps the stored URL, and an empty stored URL gives an empty string. Anything else is scaled
     * by RenrenPhotoUtil.getScaledImageUrl with that position's width and height, which are 0 when
     * unknown.
     */
    private String getPhotoUrl(int position) {
        if(position >= photoUrls.size()) {
            return "";
        }
        String photoUrl = photoUrls.get(position);  //获取的是大图尺寸 的 图片 url
        int width = getPhotoWidth(position);
        int height = getPhotoHeight(position);
        if (RenrenPhotoUtil.getImageType(photoUrls.get(position)) == 1) {
            return photoUrl;
        } else {
            if (TextUtils.isEmpty(photoUrl)) {
                return "";
            }
            return RenrenPhotoUtil.getScaledImageUrl(photoUrl, width, height);
        }
    }

    private String getCurrentPhotoUrl() {
        return getPhotoUrl(mCurrentPosition);
    }

    /**
     * Shown once, by the page listener, in the entry page's photo view when that page's load
     * starts in portrait.
     */
    String firstPhotoUrl = null;
    // 首张图片开始加载时，是否先显示传入的 firstPhotoUrl
    boolean pendingFirstLoad = true;

  /**
   * Records the entry position, album id and first URL, then replaces every list through
   * replacePhotoList with -1.
   */
  public void setPhotoData(List<String> photoUrl1 , List<String> photoUrls,List<Integer> photoWidths,List<Integer> photoHeights
          , int position, String photoBigUrl,String firstUrl, int firstComeInPosition , long albumId, List<Long> photoIds) {
      this.firstComePosition = firstComeInPosition;
      this.albumId = albumId;
      this.firstPhotoUrl = firstUrl;
      replacePhotoList(photoUrls, photoWidths, photoHeights,-1,albumId,photoIds);
  }

    private void setPhotoData(List<String> photoUrl1, List<String> photoUrls, List<Integer> photoWidths, List<Integer> photoHeights,
                              int whither, String firstUrl, long albumId, List<Long> photoIds) {
        this.firstPhotoUrl = firstUrl;
        replacePhotoList(photoUrls, photoWidths, photoHeights, whither, albumId, photoIds);
    }

    /**
     * Reads the stored URL at mCurrentPosition, so the list must cover that index.
     */
    public int getCurrentPhotoType(){
        return  RenrenPhotoUtil.getImageType(photoUrls.get(mCurrentPosition));
    }

   public boolean isCurrentLoaded() {
       return loadedPositions.contains(mCurrentPosition);
   }

    /**
     * Clears page holders and stored tag views and dismisses an open delete dialog; listeners,
     * loadedPositions and pendingFirstLoad stay as they are.
     */
    public void reset() {
        viewHolders.clear();
        if (deleteDialog!=null&&deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        if (tagViewsByPhoto != null) {
            tagViewsByPhoto.clear();
        }
    }

    private void clearTagViews() {
        if (tagViewsByPhoto != null) {
            tagViewsByPhoto.clear();
        }
    }

    /**
     * Afterwards, preload callbacks find nothing to forward to.
     */
    public void clearListeners() {
        loadingListeners.clear();
    }

    /**
     * Visibility is set only on tags not already VISIBLE; a photo without stored tags is a no-op.
     */
    public void showTags(long photoId) {
        if (tagViewsByPhoto != null && tagViewsByPhoto.size() > 0) {
            Vector<PhotoTagView> tags = (Vector<PhotoTagView>) tagViewsByPhoto.get(photoId);
            if (tags != null && tags.size() > 0) {
                for (PhotoTagView tagView : tags) {
                    if (tagView.getVisibility() != View.VISIBLE) {
                        tagView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Mirror of showTags, setting GONE instead.
     */
    public void hideTags(long photoId) {
        if (tagViewsByPhoto != null && tagViewsByPhoto.size() > 0) {
            Vector<PhotoTagView> tags = (Vector<PhotoTagView>) tagViewsByPhoto.get(photoId);
            if (tags != null && tags.size() > 0) {
                for (PhotoTagView tagView : tags) {
                    if (tagView.getVisibility() != View.GONE) {
                        tagView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Returns the stored tag view count, or 0 when the photo has none.
     */
    public int getTagCount(long photoId) {
        int count = 0;
        if (tagViewsByPhoto != null && tagViewsByPhoto.size() > 0) {
            Vector<PhotoTagView> tags = (Vector<PhotoTagView>) tagViewsByPhoto.get(photoId);
            if (tags != null && tags.size() > 0) {
                return tags.size();
            }
        }

        return count;
    }

    /**
     * Sends a delete request for the tag's comment with the photo as source; RenrenPhotoAdapter$7
     * handles the reply and the view cleanup.
     */
    void deleteTagComment(final PhotoTagView tagView, final CommentTag commentTag, final long ownerId, final long photoId) {
        RenrenPhotoAdapter$7 tagResponse = new RenrenPhotoAdapter$7(this, ownerId, photoId, tagView, commentTag);
        BaseCommentFragment$DeleteCommentParameters parameters = new BaseCommentFragment$DeleteCommentParameters(BaseCommentFragment$DeleteCommentParameters$CommentFrom.PHOTOS);
        parameters.id = commentTag.commentId;
        parameters.uid = commentTag.ownerId;
        parameters.sourceId = photoId;
        ServiceProvider.deleteComment(tagResponse, parameters, false);
    }

    /**
     * Takes effect for pages instantiated and made primary afterwards.
     */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Undoes instantiateItem's bookkeeping. The URL and photo id are looked up by the page view,
     * not by position, because positions shift after a prepend.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        new StringBuilder("destroyItem,position =").append(position);
        if (mLastPosition == position) {
            mLastPosition = -1;
        }
        if (viewHolders.containsKey(position)) {
            viewHolders.remove(position);
        }
        container.removeView((View) object);
        loadedPositions.remove(position);
        // pageUrls.remove returns the URL recorded at creation, so the listener for that page's
        // load is dropped with it.
        loadingListeners.remove(pageUrls.remove(object));
        Long pageId = pageIds.remove(object);
        if (tagViewsByPhoto != null && tagViewsByPhoto.containsKey(pageId)) {
            tagViewsByPhoto.remove(pageId);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        super.finishUpdate(container);
    }

    /**
     * photoUrls must be set by setPhotoData or replacePhotoList before the pager asks.
     */
    @Override
    public int getCount() {
        return photoUrls.size() ;
    }

    /**
     * POSITION_NONE makes every data change recreate all pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Saves the current page's bitmap, keyed by its sized URL; getCurrentBitmap may return null.
     */
    public File getCachedFile(String url) {
        return RecyclingUtils.saveBitmapToFile(getPhotoUrl(mCurrentPosition), url, true, getCurrentBitmap());
    }

    private void putListener(String url, BaseImageLoadingListener listener) {
        loadingListeners.put(url, listener);
    }

    /**
     * Forwards progress to the page listener for the URL, if one is registered.
     */
    void notifyProgress(String url, int loaded, int sum) {
        if (loadingListeners.containsKey(url)) {
            loadingListeners.get(url).onLoadingProgress(loaded, sum);
        }
    }

    /**
     * The page view last passed to setPrimaryItem.
     */
    private View currentView;

    /**
     * Shows the failure message, reports index -1 to RenrenPhotoActivity and reveals the error
     * hint.
     */
    void showLoadError(RenrenPhotoAdapter$ViewHolder holder, FailReason reason) {
        Methods.showToast(FailReason.getErrorMessage(mContext, reason), false);
        if (mContext instanceof RenrenPhotoActivity) {
            ((RenrenPhotoActivity) mContext).updateCurrentIndex(-1);
        }
        holder.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads one page's image. An empty list ends the activity with a toast, a stored URL without
     * an extension shows a toast and resets the index to -1, and a photoType of -1 starts no load.
     * In every case except the empty list, entry page 0 at position 0 also triggers neighbour
     * preloading.
     */
    private void loadPhoto(final int position, final RenrenPhotoAdapter$ViewHolder holder) {
        if (photoUrls == null || photoUrls.size() == 0) {
            Methods.showToast(mContext.getResources().getString(R.string.photo_data_error),false);
            if ((mContext) instanceof Activity) {
                Activity activity = (Activity) mContext;
                activity.finish();
            }
            return;
        }
        // The extension check and GIF test use the stored URL; the load itself uses the sized URL.
        String loadUrl = photoUrls.get(position);
        if(!hasExtension(loadUrl)) {
            Methods.showToast(mContext.getResources().getString(2131755251),false);
            if ((mContext) instanceof RenrenPhotoActivity) {
                RenrenPhotoActivity activity = (RenrenPhotoActivity) mContext;
                activity.updateCurrentIndex(-1);
            }
            if (firstComePosition == 0 && position == 0) {
                new StringBuilder("updateView  当前的图片url出错 firstComeInPosition == 0  position = ").append(position);
                preloadNeighbors(position);
            }
            return;
        }
        photoType = RenrenPhotoUtil.getImageType(photoUrls.get(position));
        if (photoType != -1) {
            String url = getPhotoUrl(position);
            LoadOptions options = new LoadOptions();
            options.imageOnFail = -1;
            options.highQuality();
            // GIFs load as GIFs; every other type asks for WebP.
            if(photoUrls.get(position).endsWith(".gif")) {
                options.isGif = true;
            } else {
                options.setRequestWebp(true);
            }

            // Registered before loadImage so preload callbacks for the same URL can reach it while
            // the load runs.
            BaseImageLoadingListener loadingListener = new RenrenPhotoAdapter$1(this, holder, position, url);
            putListener(url, loadingListener);
            holder.photoView.loadImage(url, options, loadingListener);

            // Each load installs a fresh matrix listener bound to this position for the tag
            // overlay.
            holder.photoView.setOnMatrixChangeListener(new RenrenPhotoAdapter$2(this, position));
        }
        if (firstComePosition == 0 && position == 0) {
            new StringBuilder("updateView firstComeInPosition == 0  position = ").append(position);
            preloadNeighbors(position);
        }
    }

    private void startLoading(int position, RenrenPhotoAdapter$ViewHolder holder) {
        String url = getPhotoUrl(position);
        LoadOptions options = new LoadOptions();
        options.imageOnFail = -1;
        options.highQuality();
        if (!TextUtils.isEmpty(photoUrls.get(position)) && photoUrls.get(position).endsWith(".gif")) {
            options.isGif = true;
        } else {
            options.setRequestWebp(true);
        }
        BaseImageLoadingListener loadingListener = new RenrenPhotoAdapter$1(this, holder, position, url);
        loadingListeners.put(url, loadingListener);
        holder.photoView.loadImage(url, options, loadingListener);
        holder.photoView.setOnMatrixChangeListener(new RenrenPhotoAdapter$2(this, position));
    }

    /**
     * A null URL is ignored.
     */
    void removeListener(String url) {
        if (url != null) {
            loadingListeners.remove(url);
        }
    }


    /**
     * Returns 0 when the list is null or the position is past its end; for example, 3 widths and
     * position 3 give 0.
     */
    final int getPhotoWidth(int position) {
        if (photoWidths != null && position < photoWidths.size()) {
            return photoWidths.get(position);
        }
        return 0;
    }


    final int getPhotoHeight(int position) {
        if (photoHeights != null && position < photoHeights.size()) {
            return photoHeights.get(position);
        }
        return 0;
    }
    /**
     * Returns 0 when ids are missing, empty or too short; 0 then also serves as the
     * tagViewsByPhoto key.
     */
    final long getPhotoId(int position) {
        if (photoIds != null && photoIds.size() > 0) {
            if (position >= photoIds.size()) {
                return 0;
            } else {
                return photoIds.get(position);
            }
        }
        return 0;
    }


    /**
     * 对当前模式中的前后图片进行预加载
     */
    private void preloadNeighbors(int position) {
        // Only runs with autoLoad on. At position 0, preloadPhoto rejects the call for -1, so only
        // position 1 is fetched.
        if (autoLoad) {
            preloadPhoto(position - 1);
            preloadPhoto(position + 1);
        }
    }

    /**
     * Fetches a neighbour's sized image through the loader with no view, skipping out-of-range
     * positions and GIFs.
     */
    private synchronized void preloadPhoto(final int position) {
        new StringBuilder("preloading downloadPhoto position = ").append(position);

        if (position >= photoUrls.size()||position<0) {
            return;
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.highQuality();
        loadOptions.createMemory = false;
        loadOptions.setRequestWebp(true);
        final String preloadUrl = getPhotoUrl(position);
        if (preloadUrl.endsWith(".gif")) {
            return;
        }
        new StringBuilder("preloading downloadPhoto url = ").append(preloadUrl);
        // With a null view nothing is drawn; RenrenPhotoAdapter$3 forwards events to the page
        // listener for the same URL.
        RecyclingImageLoader.loadImage(null, preloadUrl, loadOptions, new RenrenPhotoAdapter$3(this, preloadUrl, position));

    }


    /**
     * Builds a page and records its sized URL and photo id by page view. It loads at once only
     * when autoLoad is on or for position 0, and registers the layout listener that fetches tags.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        new StringBuilder("instantiateItem,position =").append(position);
        new StringBuilder("instantiateItem,position =").append(position);
        // Clears a stale loaded flag left by an earlier page at this position.
        loadedPositions.remove(position);    //初始化position属性

        final RenrenPhotoAdapter$ViewHolder holder = new RenrenPhotoAdapter$ViewHolder();
        final FrameLayout layout = (FrameLayout) View.inflate(mContext, R.layout.photo_new_item, null);
        pageUrls.put(layout, getPhotoUrl(position));
        pageIds.put(layout, getPhotoId(position));
        holder.photoView = (RenrenPhotoView) layout.findViewById(R.id.full_screen_img);  //放图片的控件  photoView
        // Photos whose longer side is 2048 or more, such as 1500 by 3000, clear the loader's
        // memory cache and use a software layer; setLayerType exists from API 11.
        if (Methods.isSdkAtLeast(11) && Math.max(getPhotoHeight(position), getPhotoWidth(position)) >= 2048) {
            RecyclingImageLoader.clearMemoryCache();
            holder.photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Methods.log("position " + position + " LayerType = SOFTWARE ");
        }
        holder.loadingView = layout.findViewById(R.id.loading_container);
        holder.progressBar = (RoteProgressBar) layout.findViewById(R.id.photo_loading_progress);
        holder.errorView = layout.findViewById(R.id.full_screen_img_error_hint);


        // In landscape the portrait screen sizes are swapped, so the minimum size matches the
        // screen either way.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            holder.photoView.setMinimumWidth(Variables.screenWidthForPortrait);
            holder.photoView.setMinimumHeight(Variables.screenHeightForPortrait);
        } else {
            holder.photoView.setMinimumWidth(Variables.screenHeightForPortrait);
            holder.photoView.setMinimumHeight(Variables.screenWidthForPortrait);
        }

        container.addView(layout);   //显示图片
        // Pages created otherwise wait for setPrimaryItem to start their load. The loading view is
        // hidden here, and the page listener shows it again when loading starts.
        if (autoLoad || position == 0) {
            holder.loadingView.setVisibility(View.GONE);
            // 自动开始加载图片
            loadPhoto(position, holder);  //核心代码，加载图片
        }
        // Taps, long presses, double taps and show/hide info events go to the hosting
        // RenrenPhotoActivity.
        if (mContext instanceof RenrenPhotoActivity) {
            holder.photoView.setOnLongClickListener((RenrenPhotoActivity) mContext);
            holder.photoView.setOnViewTapListener((RenrenPhotoActivity) mContext);
            holder.photoView.setIShowOrHideInfoListener((RenrenPhotoActivity) mContext);
            holder.photoView.setOnDoubleTapListener((RenrenPhotoActivity) mContext);
        }


        viewHolders.put(position, holder);// 将holder 放入缓存集合
        // 布局完成后加载标签
        holder.photoView.getViewTreeObserver().addOnGlobalLayoutListener(new RenrenPhotoAdapter$4(this, holder, position, layout));

        return layout;
    }

    /**
     * 为标签添加点击事件
     */
    void bindTagActions(final PhotoTagView tagView, final CommentTag commentTag, final long ownerId, final long photoId) {
        // Both ids must exist in the tag layout; only views inflated from the comment tag layout
        // are passed in.
        View avatar = tagView.findViewById(R.id.tag_user_avatar);
        avatar.setOnClickListener(new RenrenPhotoAdapter$5(this, commentTag));
        View content = tagView.findViewById(R.id.tag_comment_content);
        content.setOnClickListener(new RenrenPhotoAdapter$6(this, commentTag, tagView, ownerId, photoId));
    }
    /**
     * Holds at most one delete dialog; RenrenPhotoAdapter$6 replaces it and reset dismisses it.
     */
    RenrenConceptDialog deleteDialog;

    /**
     * Each page object is its own root layout.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    /**
     * The pager calls this repeatedly, but work happens only when the primary position changes.
     * Example: the first call, with position 0 and mLastPosition -1, loads page 0 when autoLoad is
     * off and preloads its neighbours when autoLoad is on.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        new StringBuilder("setPrimaryItem position = ").append(position);
        new StringBuilder("setPrimaryItem position = ").append(position);
        currentView = (View) object;
        this.mCurrentPosition = position;

        if (mCurrentPosition != mLastPosition) {
            mLastPosition = mCurrentPosition;
            if (!autoLoad) {
                //不是wifi网络需要每次滑动viewpager时加载大图
                new StringBuilder("onPageSelected !isNetworkWIFI ").append(position);
                // A position without a stored holder is skipped.
                RenrenPhotoAdapter$ViewHolder holder = viewHolders.get(position);
                if (holder != null) {
                    new StringBuilder("onPageSelected holder != null ").append(position);
                    loadPhoto(position, holder);
                }
                //第一次进来时，会走到这里。但是lastPosition初始时为-1，mCurrentPosition为0，则第一次会加载成功
            }
            new StringBuilder("preloading onPageSelected position = ").append(position);
            preloadNeighbors(position);
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {

        super.startUpdate(container);
    }
}
