/*
 * Backs a ViewPager that pages through local photo files. Each page is a full-screen zoomable
 * photo view with a progress indicator and read-only name tags laid over the image.
 * instantiateItem builds each page and starts a file load. The load's listener is kept in
 * loadingListeners under the photo's wrapped file URI. The same call prefetches the two
 * neighbouring photos, and the prefetch callbacks look up that map to forward progress and
 * completion to the page waiting on the same URI. Tag views for each position live in tagViews and
 * are moved on every zoom or pan. updatePhotos swaps in a new list, a preview bitmap and the
 * current position.
 */
package com.meltavex.mini.android.publisher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageLoader$Response;
import com.meltavex.mini.android.img.ImageLoader$UiResponse;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.photo.PhotoTagView;
import com.meltavex.mini.android.photo.PhotoTagView$TagLocation;
import com.meltavex.mini.android.photo.PhotoViewAttacher;
import com.meltavex.mini.android.photo.RenrenPhotoBasePagerAdapter;
import com.meltavex.mini.android.photo.RenrenPhotoBaseView;
import com.meltavex.mini.android.photo.RenrenPhotoView;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class InputPublisherImageViewAdapter extends RenrenPhotoBasePagerAdapter {
    private static String TAG;
    /**
     * Cast from the constructor's context, so the adapter must be created with an Activity. Used
     * for resources, inflation and closing the screen when no photos remain.
     */
    Activity activity;
    /**
     * Preview drawn on the current page while its file is still loading. Set only by updatePhotos.
     */
    Bitmap bitmap;
    /**
     * The only page index whose first load start may show the preview bitmap.
     */
    int currentPosition;
    /**
     * Page load listeners keyed by the FILE-scheme URI of their photo, so prefetch callbacks for
     * the same URI can reach the page waiting on it. A later put for the same URI replaces the
     * earlier listener. Entries are removed when a load ends, when the page is destroyed, or by
     * clearLoadingListeners.
     */
    HashMap<String, BaseImageLoadingListener> loadingListeners;
    private ArrayList<PhotoInfoModel> photoList;
    /**
     * Starts true and is cleared by the first load start on currentPosition, so the preview is
     * applied once. updatePhotos does not set it back to true.
     */
    boolean shouldApplyBitmap;
    /**
     * Maps a page position to the Vector of PhotoTagView drawn over that page. It is keyed by
     * position, not by photo.
     */
    HashMap<Integer, Object> tagViews;
    private static int placeholderId = R.drawable.image_failed;
    private View currentView;
    private ImageLoader$Response imageResponse;

    static {
        InputPublisherImageViewAdapter.TAG = "InputPublisherImageViewAdapter";
    }

    /**
     * The context is cast to Activity here, so any other kind of Context fails at construction.
     */
    public InputPublisherImageViewAdapter(final Context context) {
        this.photoList = new ArrayList<PhotoInfoModel>();
        this.loadingListeners = new HashMap<String, BaseImageLoadingListener>();
        new ImageLoader$UiResponse() {
            @Override
            public final void onUiReady() {
            }

            @Override
            public void failed() {
            }
        };
        this.tagViews = new HashMap<Integer, Object>();
        this.shouldApplyBitmap = true;
        this.activity = (Activity) context;
    }

    /**
     * Loads one page's photo from its file path into the page's view, then prefetches both
     * neighbours. With a null or empty list nothing loads: a not-found toast appears and the
     * screen closes, through finishWithResult when the host is InputPublisherImageViewActivity,
     * otherwise through a plain finish. Otherwise position must be a valid index.
     */
    private void loadPageImage(final int position, final ViewHolder viewHolder) {
        if (this.photoList == null || this.photoList.size() == 0) {
            Methods.showToast(this.activity.getResources().getString(R.string.photo_show_notfound_err), false);
            if (this.activity instanceof InputPublisherImageViewActivity) {
                ((InputPublisherImageViewActivity) this.activity).finishWithResult(-1);
                return;
            }
            this.activity.finish();
            return;
        }
        else {
            // This key must match the URI that prefetchImage builds for the same photo. If it did
            // not, forwarded progress and completion would never reach this page's listener.
            final String wrap = RecyclingUtils$Scheme.FILE.wrap(this.photoList.get(position).filePath);
            final LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = R.drawable.common_default_icon;
            loadOptions.isProcessTransfer = true;
            // Each ending callback hides the spinner and drops its own map entry, so the map holds
            // only loads still in flight.
            final BaseImageLoadingListener baseImageLoadingListener = new BaseImageLoadingListener() {

                @Override
                public void onLoadingComplete(final String s, final RecyclingImageView imageView, final LoadOptions loadOptions, final Drawable drawable, final boolean b) {
                    super.onLoadingComplete(s, imageView, loadOptions, drawable, b);
                    viewHolder.progressView.setVisibility(View.GONE);
                    InputPublisherImageViewAdapter.this.removeLoadingListener(wrap);
                }

                @Override
                public void onLoadingFailed(final String s, final RecyclingImageView imageView, final LoadOptions loadOptions, final FailReason failReason) {
                    super.onLoadingFailed(s, imageView, loadOptions, failReason);
                    // A failure shows the FailReason message and keeps the photo view visible, so
                    // it can show the failure image set in loadOptions.
                    InputPublisherImageViewAdapter.this.showLoadFailure(viewHolder.photoView, failReason);
                    viewHolder.progressView.setVisibility(View.GONE);
                    InputPublisherImageViewAdapter.this.removeLoadingListener(wrap);
                }

                @Override
                public void onLoadingProgress(final int n, final int n2) {
                    // Progress from a prefetch of the same URI also arrives here through
                    // notifyLoadingProgress.
                    super.onLoadingProgress(n, n2);
                }

                @Override
                public void onLoadingStarted(final String s, final RecyclingImageView imageView, final LoadOptions loadOptions) {
                    super.onLoadingStarted(s, imageView, loadOptions);
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                    // Example: after updatePhotos(list, bmp, 2), page 2's first load start hides
                    // the spinner and shows bmp at once, while pages 1 and 3 keep their spinners.
                    // The flag is cleared even when bmp is null, so later starts never apply a
                    // preview.
                    if (InputPublisherImageViewAdapter.this.shouldApplyBitmap && InputPublisherImageViewAdapter.this.currentPosition == position) {
                        if (InputPublisherImageViewAdapter.this.bitmap != null) {
                            viewHolder.progressView.setVisibility(View.GONE);
                            viewHolder.photoView.setImageDrawable((Drawable) new BitmapDrawable(InputPublisherImageViewAdapter.this.activity.getResources(), InputPublisherImageViewAdapter.this.bitmap));
                        }
                        InputPublisherImageViewAdapter.this.shouldApplyBitmap = false;
                    }
                }

                @Override
                public boolean onNeedProgress() {
                    return true;
                }
            };
            // Registered before the load and the prefetches start, so prefetch callbacks for this
            // URI find the entry.
            this.loadingListeners.put(wrap, baseImageLoadingListener);
            viewHolder.photoView.loadImage(wrap, loadOptions, baseImageLoadingListener);
            // prefetchImage ignores out-of-range indexes, so the first and last pages need no
            // bounds check here.
            this.prefetchImage(position - 1);
            this.prefetchImage(position + 1);
        }
    }

    private void loadImage(final int n, final ViewHolder viewHolder) {
        final String wrap = RecyclingUtils$Scheme.FILE.wrap(this.photoList.get(n).filePath);
        final LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = R.drawable.common_default_icon;
        loadOptions.isProcessTransfer = true;
        final BaseImageLoadingListener baseImageLoadingListener = new BaseImageLoadingListener() {

            @Override
            public void onLoadingComplete(final String s, final RecyclingImageView imageView, final LoadOptions loadOptions, final Drawable drawable, final boolean b) {
                super.onLoadingComplete(s, imageView, loadOptions, drawable, b);
                viewHolder.progressView.setVisibility(View.GONE);
                InputPublisherImageViewAdapter.this.removeLoadingListener(wrap);
            }

            @Override
            public void onLoadingFailed(final String s, final RecyclingImageView imageView, final LoadOptions loadOptions, final FailReason failReason) {
                super.onLoadingFailed(s, imageView, loadOptions, failReason);
                InputPublisherImageViewAdapter.this.showLoadFailure(viewHolder.photoView, failReason);
                viewHolder.progressView.setVisibility(View.GONE);
                InputPublisherImageViewAdapter.this.removeLoadingListener(wrap);
            }

            @Override
            public void onLoadingProgress(final int n, final int n2) {
                super.onLoadingProgress(n, n2);
            }

            @Override
            public void onLoadingStarted(final String s, final RecyclingImageView imageView, final LoadOptions loadOptions) {
                super.onLoadingStarted(s, imageView, loadOptions);
                viewHolder.progressView.setVisibility(View.VISIBLE);
                if (InputPublisherImageViewAdapter.this.shouldApplyBitmap && InputPublisherImageViewAdapter.this.currentPosition == n) {
                    if (InputPublisherImageViewAdapter.this.bitmap != null) {
                        viewHolder.progressView.setVisibility(View.GONE);
                        viewHolder.photoView.setImageDrawable((Drawable) new BitmapDrawable(InputPublisherImageViewAdapter.this.activity.getResources(), InputPublisherImageViewAdapter.this.bitmap));
                    }
                    InputPublisherImageViewAdapter.this.shouldApplyBitmap = false;
                }
            }

            @Override
            public boolean onNeedProgress() {
                return true;
            }
        };
        this.loadingListeners.put(wrap, baseImageLoadingListener);
        viewHolder.photoView.loadImage(wrap, loadOptions, baseImageLoadingListener);
    }

    /**
     * Forwards progress for a URI to the page listener registered under it. URIs with no entry are
     * ignored.
     */
    private void notifyLoadingProgress(final String s, final int n, final int n2) {
        if (this.loadingListeners.containsKey(s)) {
            this.loadingListeners.get(s).onLoadingProgress(n, n2);
        }
    }

    private void prefetchNeighbors(final int position) {
        this.prefetchImage(position - 1);
        this.prefetchImage(position + 1);
    }

    /**
     * Decodes the photo at n in high quality with no target view and createMemory turned off.
     * Indexes such as -1 or size() return without work. Its listener passes completion and
     * progress on to any page listener stored under the same URI. That page listener's completion
     * then hides its spinner and removes its own entry. The method is synchronized on the adapter
     * instance.
     */
    private synchronized void prefetchImage(final int n) {
        if (n >= this.photoList.size() || n < 0) {
            return;
        }
        final LoadOptions loadOptions = new LoadOptions();
        loadOptions.highQuality();
        loadOptions.createMemory = false;
        final String wrap = RecyclingUtils$Scheme.FILE.wrap(this.photoList.get(n).filePath);
        RecyclingImageLoader.displayImage(null, wrap, loadOptions, new BaseImageLoadingListener() {
            @Override
            public void onLoadingComplete(final String s, final RecyclingImageView imageView, final LoadOptions loadOptions, final Drawable drawable, final boolean b) {
                super.onLoadingComplete(s, imageView, loadOptions, drawable, b);
                if (InputPublisherImageViewAdapter.this.loadingListeners.containsKey(wrap)) {
                    InputPublisherImageViewAdapter.this.loadingListeners.get(wrap).onLoadingComplete(s, imageView, loadOptions, drawable, b);
                }
            }

            @Override
            public void onLoadingProgress(final int n, final int n2) {
                super.onLoadingProgress(n, n2);
                InputPublisherImageViewAdapter.this.notifyLoadingProgress(wrap, n, n2);
            }

            @Override
            public void onLoadingStarted(final String s, final RecyclingImageView imageView, final LoadOptions loadOptions) {
                super.onLoadingStarted(s, imageView, loadOptions);
            }

            @Override
            public boolean onNeedProgress() {
                return true;
            }
        });
    }

    /**
     * Turns a JSON array of tag objects into AtTag items. Null or empty text gives null. Any
     * exception is printed and whatever has been built so far is returned.
     */
    private static ArrayList<AtTag> parseTagInfo(final String s) {
        Methods.log("tagInfo: " + s);
        if (TextUtils.isEmpty((CharSequence) s)) {
            return null;
        }
        ArrayList<AtTag> list = null;
        try {
            final JsonArray jsonArray = (JsonArray) JsonParser.parseString(s);
            final ArrayList<AtTag> list2 = new ArrayList<AtTag>();
            int n = 0;
            while (true) {
                // list is assigned at the top of every pass, before the element is read. Example:
                // a failure on element 0 returns an empty list, and a failure on element 2 returns
                // the first two tags. Only a failure in parsing or casting the whole array leaves
                // null.
                list = list2;
                if (n >= jsonArray.size()) {
                    break;
                }
                final JsonObject jsonObject = (JsonObject) jsonArray.get(n);
                final AtTag atTag = new AtTag();
                atTag.targetId = jsonObject.getLong("target_id");
                atTag.targetName = jsonObject.getString("target_name");
                // The long values are narrowed to int by cast, so values outside the int range
                // wrap.
                atTag.centerLeftToPhoto = (int) jsonObject.getLong("center_left_to_photo");
                atTag.centerTopToPhoto = (int) jsonObject.getLong("center_top_to_photo");
                atTag.tagDirections = (int) jsonObject.getLong("tagDirections");
                list2.add(atTag);
                ++n;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    private int getMaxDimension(final int index) {
        if (this.photoList != null && this.photoList.size() > index) {
            final PhotoInfoModel photoInfoModel = this.photoList.get(index);
            if (photoInfoModel != null) {
                return Math.max(photoInfoModel.height, photoInfoModel.width);
            }
        }
        return 0;
    }

    private void putLoadingListener(final String s, final BaseImageLoadingListener baseImageLoadingListener) {
        this.loadingListeners.put(s, baseImageLoadingListener);
    }

    /**
     * A null key is ignored instead of being passed to the map.
     */
    private void removeLoadingListener(final String s) {
        if (s != null) {
            this.loadingListeners.remove(s);
        }
    }

    /**
     * Shows the loader's failure message as a toast and keeps the photo view visible.
     */
    private void showLoadFailure(final RenrenPhotoView renrenPhotoView, final FailReason failReason) {
        Methods.showToast(FailReason.getMessage(this.activity, failReason), false);
        renrenPhotoView.setVisibility(View.VISIBLE);
    }

    /**
     * After this, matrix changes find no tag views, so existing tags stop being moved until a page
     * is laid out again.
     */
    public final void clearTagViews() {
        if (this.tagViews != null) {
            this.tagViews.clear();
        }
    }

    /**
     * After this, prefetch callbacks no longer forward to any page, so spinners on pages already
     * loading are hidden only by their own loads.
     */
    public final void clearLoadingListeners() {
        this.loadingListeners.clear();
    }

    /**
     * Removes the page view and drops its listener entry and tag views. If the list has become
     * empty, the screen closes the same way as in loadPageImage, with its own result code.
     */
    @Override
    public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        ((ViewPager) viewGroup).removeView((View) o);
        // Relies on instantiateItem having stored the page's PhotoInfoModel as the view tag. The
        // URI is rebuilt from its file path to find the entry.
        this.loadingListeners.remove(RecyclingUtils$Scheme.FILE.wrap(((PhotoInfoModel) ((View) o).getTag()).filePath));
        if (this.tagViews != null && this.tagViews.containsKey(n)) {
            this.tagViews.remove(n);
        }
        if (this.photoList.size() == 0) {
            if (this.activity instanceof InputPublisherImageViewActivity) {
                ((InputPublisherImageViewActivity) this.activity).finishWithResult(33);
                return;
            }
            this.activity.finish();
        }
    }

    @Override
    public void finishUpdate(final ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
    }

    @Override
    public int getCount() {
        return this.photoList.size();
    }

    /**
     * currentView comes from setPrimaryItem, so this must not be called before the pager has set a
     * primary item.
     */
    @Override
    public final RenrenPhotoBaseView getPhotoView() {
        return (RenrenPhotoView) this.currentView.findViewById(R.id.photoview);
    }

    /**
     * Finds the page's photo in the current list by equals. If the photo is there, the page moves
     * to that index, for example from 3 to 2 after an earlier photo was removed. If it is gone,
     * the method returns -2, PagerAdapter.POSITION_NONE, so notifyDataSetChanged destroys the
     * page.
     */
    @Override
    public int getItemPosition(final Object o) {
        final Object tag = ((View) o).getTag();
        for (int i = 0; i < this.photoList.size(); ++i) {
            if (tag.equals(this.photoList.get(i))) {
                return i;
            }
        }
        return -2;
    }

    /**
     * Inflates a page, picks a layer type from the photo size, starts the load and parses the tag
     * JSON. It then waits for layout to place the tags and keeps them in step with zoom.
     */
    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int n) {
        final ViewHolder viewHolder = new ViewHolder();
        final FrameLayout frameLayout = (FrameLayout) View.inflate((Context) this.activity, R.layout.full_screen_image_view_item, (ViewGroup) null);
        viewHolder.photoView = (RenrenPhotoView) frameLayout.findViewById(R.id.photoview);
        // The layer-type call needs API 11. Example: a 3000×2000 photo gives 3000, which is above
        // 2048, so the view is switched to software.
        if (Methods.isSdkAtLeast(11)) {
            int maxDimension = 0;
            if (this.photoList != null && this.photoList.size() > n) {
                final PhotoInfoModel photoInfoModel = this.photoList.get(n);
                if (photoInfoModel != null) {
                    maxDimension = Math.max(photoInfoModel.height, photoInfoModel.width);
                }
            }
            // Very large images are drawn in software to stay within hardware texture limits
            if (maxDimension > 2048) {
                viewHolder.photoView.setLayerType(1, null);
                Methods.log("position " + n + " LayerType = SOFTWARE ");
            }
        }
        viewHolder.progressView = frameLayout.findViewById(R.id.progress_bar);
        viewHolder.progressView.setVisibility(View.GONE);
        final PhotoInfoModel tag = this.photoList.get(n);
        // destroyItem and getItemPosition both read the photo back from this tag.
        frameLayout.setTag((Object) tag);
        viewGroup.addView((View) frameLayout);
        this.loadPageImage(n, viewHolder);
        final ArrayList<AtTag> info = parseTagInfo(tag.mTagInfo);
        // Runs on each layout until the photo view reports a display rect, then removes itself, so
        // the tags are built once per page. Each AtTag becomes a fixed PhotoTagView placed at its
        // photo-relative centre. The set is stored in tagViews under n and replaces any earlier
        // set.
        viewHolder.photoView.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewHolder.photoView.getDisplayRect() != null) {
                    viewHolder.photoView.getViewTreeObserver().removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
                    if (info != null) {
                        if (InputPublisherImageViewAdapter.this.tagViews != null && InputPublisherImageViewAdapter.this.tagViews.containsKey(n)) {
                            InputPublisherImageViewAdapter.this.tagViews.remove(n);
                        }
                        final Vector<PhotoTagView> vector = new Vector<PhotoTagView>();
                        final Iterator<AtTag> iterator = info.iterator();
                        while (iterator.hasNext()) {
                            final AtTag atTag = iterator.next();
                            final PhotoTagView tagView = PhotoTagView.create(frameLayout, (View) viewHolder.photoView, R.layout.photo_attag);
                            tagView.setCanMove(false);
                            tagView.setTagText(atTag.targetName);
                            tagView.setTagDirection(atTag.tagDirections);
                            ((TextView) tagView.findViewById(R.id.photo_at_tag_text)).setText((CharSequence) atTag.targetName);
                            final PhotoTagView$TagLocation photoTagView$TagLocation = new PhotoTagView$TagLocation(atTag.centerLeftToPhoto, atTag.centerTopToPhoto);
                            tagView.setLocation(photoTagView$TagLocation);
                            tagView.setOriginLocation(photoTagView$TagLocation);
                            vector.add(tagView);
                        }
                        if (InputPublisherImageViewAdapter.this.tagViews != null) {
                            if (InputPublisherImageViewAdapter.this.tagViews.containsKey(n)) {
                                InputPublisherImageViewAdapter.this.tagViews.remove(n);
                            }
                            InputPublisherImageViewAdapter.this.tagViews.put(n, vector);
                        }
                    }
                }
            }
        });
        // On each zoom or pan, every tag stored for position n is relocated from its own location
        // so it stays over the same spot on the photo. n is the position captured when the page
        // was created.
        viewHolder.photoView.setOnMatrixChangeListener((PhotoViewAttacher.OnMatrixChangedListener) new PhotoViewAttacher.OnMatrixChangedListener() {
            @Override
            public final void onMatrixChanged(final RectF rectF) {
                if (InputPublisherImageViewAdapter.this.tagViews != null && InputPublisherImageViewAdapter.this.tagViews.size() > 0) {
                    final Vector<PhotoTagView> vector = (Vector<PhotoTagView>) InputPublisherImageViewAdapter.this.tagViews.get(n);
                    if (vector != null && vector.size() > 0) {
                        final Iterator<PhotoTagView> iterator = vector.iterator();
                        while (iterator.hasNext()) {
                            final PhotoTagView photoTagView = iterator.next();
                            photoTagView.relocate(photoTagView.getLocation());
                        }
                    }
                }
            }
        });
        return frameLayout;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        // instantiateItem returns the page view itself as the key object.
        return view == o;
    }

    @Override
    public void setPrimaryItem(final ViewGroup viewGroup, final int n, final Object o) {
        this.currentView = (View) o;
    }

    @Override
    public void startUpdate(final ViewGroup viewGroup) {
        super.startUpdate(viewGroup);
    }

    /**
     * Stores the caller's list by reference without copying it. notifyDataSetChanged then rebuilds
     * pages through getItemPosition.
     */
    public final void updatePhotos(ArrayList<PhotoInfoModel> list, final Bitmap bitmap, final int n) {
        this.photoList = list;
        this.bitmap = bitmap;
        this.currentPosition = n;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the two views a page's load callbacks update.
     */
    private static class ViewHolder
    {
        public RenrenPhotoView photoView;
        public View progressView;
    }
}
