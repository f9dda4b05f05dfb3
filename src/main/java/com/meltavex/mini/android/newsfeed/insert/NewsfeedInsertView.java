package com.meltavex.mini.android.newsfeed.insert;

import android.util.Pair;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.insert.item.AppreciationAd;
import com.meltavex.mini.android.newsfeed.insert.item.AppreciationHolder;
import com.meltavex.mini.android.newsfeed.insert.item.BrandAd;
import com.meltavex.mini.android.newsfeed.insert.item.BrandAdHolder;
import com.meltavex.mini.android.newsfeed.insert.item.BrandVideo;
import com.meltavex.mini.android.newsfeed.insert.item.BrandVideoHolder;
import com.meltavex.mini.android.newsfeed.insert.item.FlipperAds;
import com.meltavex.mini.android.newsfeed.insert.item.FlipperAdsHolder;
import com.meltavex.mini.android.newsfeed.insert.item.IntegralVideo;
import com.meltavex.mini.android.newsfeed.insert.item.MiniGame;
import com.meltavex.mini.android.newsfeed.insert.item.MiniGameHolder;
import com.meltavex.mini.android.newsfeed.insert.item.NativeAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the rows of the cards inserted into the feed (ads, brand videos, mini games,
 * appreciation cards). A row is reused when the recycled view already carries the holder its
 * card needs; the views handed out are kept, per list position, until the feed is reloaded.
 */
public class NewsfeedInsertView {
    private static NewsfeedInsertView instance;
    private static final Map<Integer, View> insertCache = new HashMap<Integer, View>();

    private NewsfeedInsertView() {
    }

    public static synchronized NewsfeedInsertView getInstance() {
        if (instance == null) {
            instance = new NewsfeedInsertView();
        }
        return instance;
    }

    public static Map<Integer, View> getInsertCache() {
        return insertCache;
    }

    /**
     * first is true when the event is an inserted card: second is then its bound row. For any
     * other event first is false and second is convertView unchanged.
     */
    public final Pair<Boolean, View> getInsertView(NewsfeedEvent event, View convertView, int position) {
        View view;
        if (event instanceof FlipperAds) {
            view = reuse(convertView, FlipperAdsHolder.class, R.layout.newsfeed_insert_flipper_ads);
            if (!(view.getTag() instanceof FlipperAdsHolder)) {
                view.setTag(new FlipperAdsHolder(view));
            }
            ((FlipperAds) event).bindHolder((FlipperAdsHolder) view.getTag());
        } else if (event instanceof BrandAd || event instanceof IntegralVideo || event instanceof NativeAd) {
            view = reuse(convertView, BrandAdHolder.class, R.layout.newsfeed_insert_brand_ad);
            if (!(view.getTag() instanceof BrandAdHolder)) {
                view.setTag(new BrandAdHolder(view));
            }
            BrandAdHolder holder = (BrandAdHolder) view.getTag();
            if (event instanceof BrandAd) {
                ((BrandAd) event).bindHolder(holder);
            } else if (event instanceof IntegralVideo) {
                ((IntegralVideo) event).bindHolder(holder);
            } else {
                ((NativeAd) event).bindHolder(holder);
            }
        } else if (event instanceof BrandVideo) {
            view = reuse(convertView, BrandVideoHolder.class, R.layout.newsfeed_insert_brand_video);
            if (!(view.getTag() instanceof BrandVideoHolder)) {
                view.setTag(new BrandVideoHolder(view));
            }
            ((BrandVideo) event).bindHolder((BrandVideoHolder) view.getTag());
        } else if (event instanceof MiniGame) {
            view = reuse(convertView, MiniGameHolder.class, R.layout.newsfeed_insert_mini_game);
            if (!(view.getTag() instanceof MiniGameHolder)) {
                view.setTag(new MiniGameHolder(view));
            }
            ((MiniGame) event).bindHolder((MiniGameHolder) view.getTag());
        } else if (event instanceof AppreciationAd) {
            view = reuse(convertView, AppreciationHolder.class, R.layout.newsfeed_insert_appreciation);
            if (!(view.getTag() instanceof AppreciationHolder)) {
                view.setTag(new AppreciationHolder(view));
            }
            ((AppreciationAd) event).bindHolder((AppreciationHolder) view.getTag());
        } else {
            return new Pair<Boolean, View>(false, convertView);
        }
        insertCache.values().removeAll(Collections.singleton(view));
        insertCache.put(position, view);
        return new Pair<Boolean, View>(true, view);
    }

    private static View reuse(View convertView, Class<?> holderType, int layoutId) {
        if (convertView != null && holderType.isInstance(convertView.getTag())) {
            return convertView;
        }
        return View.inflate(RenrenApplication.getContext(), layoutId, null);
    }

    /** A scroll cancels the pressed state of every card row handed out. */
    public final void dismiss() {
        for (View view : insertCache.values()) {
            view.setPressed(false);
        }
    }

    /** Frees the images of a card row; keep leaves it in the cache for reuse. */
    public final void recycle(View view, boolean keep) {
        NewsfeedUtils.clearImages(view);
        if (!keep) {
            insertCache.values().remove(view);
        }
    }
}
