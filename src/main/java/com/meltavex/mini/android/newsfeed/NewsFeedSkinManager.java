/*
 * Holds the news feed's theme colors and drawables in a lazily created singleton and pushes theme
 * changes to the views registered with it. reloadSkin fills the public color fields from the
 * application and theme resources, maps drawable keys to resource ids and clears the drawable
 * cache. refreshSkin reruns it, then walks the scroll-over and divided view lists to reload
 * animations and reapply colors. Views are kept as WeakReferences tied to one ReferenceQueue per
 * list, and each call that adds to a list first drops entries whose views were collected.
 * getDrawable serves drawables from a weakly held cache and reloads them by id once they are
 * collected.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.R;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.view.DiscoverOnlineScrollLinearLayout;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedItemLayout;
import com.meltavex.mini.android.ui.base.resources.RRResources;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.view.ScrollOverExpandableListView;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NewsFeedSkinManager {
   
	private static NewsFeedSkinManager instance;

    /**
     * Theme background for feed rows. registerView and registerContentLayout apply it, and
     * refreshSkin reapplies it to divided views that are not NewsfeedItemLayout.
     */
    public int backgroundColor;

    public int highlightColor;

    /**
     * Pushed to NewsfeedItemLayout rows through setDividerColor when refreshSkin runs.
     */
    public int dividerColor;

    /**
     * The start, middle, end and comment colors come from the application resources; the header
     * and bottom colors come from the theme resources. All of them are overwritten on every
     * reloadSkin.
     */
    public int shadowColorStart;
    public int shadowColorMiddle;
    public int shadowColorEnd;
    public int commentBackgroundColor;
    public int headerBackgroundColor;
    public int bottomBackgroundColor;

    /**
     * Each view list is paired with the ReferenceQueue given to its WeakReferences, so collected
     * views appear in the queue and are pruned on the next registration.
     */
    private List<WeakReference<View>> scrollableViews = new ArrayList();

    private ReferenceQueue<View> scrollableViewQueue = new ReferenceQueue<View>();

    private List<WeakReference<View>> reservedViews;

    private ReferenceQueue<View> reservedViewQueue;

    private List<WeakReference<View>> pendingViews;

    private ReferenceQueue<View> pendingViewQueue;

    private List<WeakReference<View>> extraViews;

    private ReferenceQueue<View> extraViewQueue;

    private List<WeakReference<View>> spareViews;

    private ReferenceQueue<View> spareViewQueue;

    /**
     * Walked by refreshSkin so that scrolling views reload their animations after a theme change.
     */
    private List<WeakReference<View>> scrollOverViews = new ArrayList();

    private ReferenceQueue<View> scrollOverViewQueue = new ReferenceQueue<View>();

    /**
     * Walked by refreshSkin to reapply either the divider color or the background color.
     */
    private List<WeakReference<View>> dividedViews = new ArrayList();

    private ReferenceQueue<View> dividedViewQueue = new ReferenceQueue<View>();

    /**
     * Maps a key to a weakly held drawable. An entry whose drawable was collected is reloaded by
     * getDrawable through drawableIdMap.
     */
    private HashMap<String, WeakReference<Drawable>> drawableCache = new HashMap();

    private HashMap<String, Integer> drawableIdMap = new HashMap();

    /**
     * These keys index both drawableIdMap and drawableCache.
     */
    private static String pullDownAnimKey = "key_drawable_pull_down_anim";

    private static String autoFlingAnimKey = "key_drawable_auto_fling_anim";

    private static String onceAnimKey = "key_drawable_once_anim";

    private static String repeatAnimKey = "key_drawable_repeat_animation";

    private static String fadeOutAnimKey = "key_drawable_fade_out_animation";

    private static String moreMenuKey = "key_drawable_more_menu";

    private NewsFeedSkinManager() {
        new ArrayList<WeakReference<View>>();
        new ReferenceQueue<View>();
        new ArrayList<WeakReference<View>>();
        new ReferenceQueue<View>();
        new ArrayList<WeakReference<View>>();
        new ReferenceQueue<View>();
        new ArrayList<WeakReference<View>>();
        new ReferenceQueue<View>();
        // Loading the skin here means the colors and the drawable id map are filled before
        // getInstance hands out the instance.
        reloadSkin();
    }

    // Drops references whose views have been collected
    private static <T> void removeCleared(List<? extends Reference<T>> references, ReferenceQueue<T> queue) {
        // poll returns each enqueued reference once and returns null when the queue is empty,
        // which ends the loop. remove matches by identity because Reference keeps Object's equals,
        // so only that exact entry is dropped.
        Reference<? extends T> reference;
        do {
            reference = queue.poll();
            if (reference != null) {
                references.remove(reference);
            } else {
                return;
            }
        } while (true);
    }

    /**
     * Creates the single instance on the first call. Construction reads the application context
     * and ThemeManager, so both must be usable by then. The method lock and the inner block use
     * the same class monitor.
     */
    public static synchronized NewsFeedSkinManager getInstance() {
        NewsFeedSkinManager result;
        synchronized (NewsFeedSkinManager.class) {
            if (instance == null) {
                instance = new NewsFeedSkinManager();
            }
            result = instance;
        }
        return result;
    }

    private void reloadSkin() {
        // Emptied first so that no drawable loaded under the previous theme survives a reload.
        drawableCache.clear();
        Resources resources = RenrenApplication.getContext().getResources();
        shadowColorStart = resources.getColor(2131100374);
        commentBackgroundColor = resources.getColor(2131100110);
        shadowColorMiddle = resources.getColor(2131100371);
        shadowColorEnd = resources.getColor(2131100369);
        // The colors below come from the current theme rather than from the application resources
        // used above.
        RRResources themeResources = ThemeManager.getInstance().getResources();
        headerBackgroundColor = themeResources.getColor(2131100377);
        backgroundColor = themeResources.getColor(2131100091);
        dividerColor = themeResources.getColor(2131100094);
        bottomBackgroundColor = themeResources.getColor(2131100372);
        highlightColor = themeResources.getColor(2131100376);
        // Each reload puts the same keys again and replaces their ids, so the map never holds more
        // than six entries.
        drawableIdMap.put(pullDownAnimKey, R.drawable.newsfeed_pull_down_anim);
        drawableIdMap.put(autoFlingAnimKey, R.drawable.newsfeed_auto_fling_anim);
        drawableIdMap.put(onceAnimKey, R.drawable.newsfeed_once_anim);
        drawableIdMap.put(repeatAnimKey, R.drawable.newsfeed_repeat_anim);
        drawableIdMap.put(fadeOutAnimKey, R.drawable.newsfeed_fade_out_anim);
        drawableIdMap.put(moreMenuKey, 2131231498);
        // The more-menu drawable is loaded eagerly; the animation drawables load only on their
        // first getDrawable call. The weak reference lets this drawable be collected, after which
        // getDrawable loads it again.
        drawableCache.put(moreMenuKey, new WeakReference(themeResources.getDrawable2(2131231498)));
    }

    public final void registerScrollableView(View view) {
        // Registering the same view twice adds two entries, because nothing checks for duplicates.
        removeCleared(scrollableViews, scrollableViewQueue);
        scrollableViews.add(new WeakReference(view, scrollableViewQueue));
    }

    public final void registerScrollOverView(View view) {
        removeCleared(scrollOverViews, scrollOverViewQueue);
        scrollOverViews.add(new WeakReference(view, scrollOverViewQueue));
    }

    public final void registerDividedView(View view) {
        removeCleared(dividedViews, dividedViewQueue);
        dividedViews.add(new WeakReference(view, dividedViewQueue));
    }

    /** A feed row part whose background follows the theme. */
    public final void registerView(View view) {
        view.setBackgroundColor(backgroundColor);
        registerDividedView(view);
    }

    /**
     * The footer, detail and content layouts are colored once and not kept in any list, so
     * refreshSkin does not recolor them.
     */
    public final void registerFooterLayout(View view) {
        view.setBackgroundColor(bottomBackgroundColor);
    }

    public final void registerDetailLayout(View view) {
        view.setBackgroundColor(commentBackgroundColor);
    }

    public final void registerContentLayout(View view) {
        view.setBackgroundColor(backgroundColor);
    }

    /** The row's more-menu icon, drawn with the theme's more-menu drawable. */
    public final void registerIcon(ImageView icon) {
        // Null when the key has no id or loading ran out of memory; in that case the icon keeps
        // its current image.
        Drawable drawable = getDrawable(moreMenuKey);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        }
    }

    public final void refreshSkin() {
        // Runs first so that the loops below apply the newly loaded colors and animations.
        reloadSkin();
        Iterator it = scrollOverViews.iterator();
        while (it.hasNext()) {
            // Entries whose view was collected are skipped here but stay in the list until the
            // next registerScrollOverView prunes them.
            View view = (View) ((WeakReference) it.next()).get();
            if ((view != null) ) {
                // The three checks are independent, so a view matching more than one class reloads
                // once per match.
                if (view instanceof ScrollOverExpandableListView) {
                    ((ScrollOverExpandableListView) view).reloadAnimations();
                }
                if (view instanceof ScrollOverListView) {
                    ((ScrollOverListView) view).reloadAnimations();
                }
                if (view instanceof DiscoverOnlineScrollLinearLayout) {
                    ((DiscoverOnlineScrollLinearLayout) view).reloadAnimations();
                }
            }
        }
        for (WeakReference weakReference : dividedViews) {
            View view = (View) weakReference.get();
            // Item layouts get only the new divider color, and other divided views get the new
            // background color. Collected entries yield null and are skipped.
            if (view instanceof NewsfeedItemLayout) {
                ((NewsfeedItemLayout) view).setDividerColor(dividerColor);
            } else if (view != null) {
                view.setBackgroundColor(backgroundColor);
            }
        }
    }

    public final Drawable getDrawable(String key) {
        Drawable drawable = null;
        WeakReference<Drawable> weakReference = drawableCache.get(key);
        // A cache hit needs both a cached reference and a live drawable; otherwise the id map is
        // consulted.
        if ((weakReference == null) || (weakReference.get() == null)) {
            if (drawableIdMap.containsKey(key)) {
                try {
                    drawable = ThemeManager.getInstance().getResources().getDrawable2(drawableIdMap.get(key).intValue());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                drawableCache.put(key, new WeakReference(drawable));
            }
        } else {
            drawable = weakReference.get();
        }
        return drawable;
    }
}
