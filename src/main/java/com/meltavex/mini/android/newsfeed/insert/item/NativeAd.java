/*
 * Turns the first NativeAdData of a feed item into a bound ad card and its click handlers. The
 * constructor reads the item's ad list, keeps element 0 in adData and builds five click listeners.
 * bindHolder later fills a BrandAdHolder's views from adData and attaches those listeners to them.
 * Every listener reads adData when clicked rather than capturing it, so replacing adData changes
 * what later clicks report and open. Each click first reports an action through
 * NewsfeedInsertUtil.reportFeedAction; only the photo and the action button then go on to open an
 * app, start an APK download or show a page.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.NativeAdData;
import com.meltavex.mini.android.newsfeed.monitor.utils.DeviceInfoUtils;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.SimpleAppWebViewFragment;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;

/**
 * Feed event whose template is INSERT_NATIVE_AD. It builds no text content and ignores network
 * responses, so all of its work is in the listeners and bindHolder.
 */
public class NativeAd extends NewsfeedEvent {
    /**
     * Raw ad list taken from the feed item; only element 0 is read from it.
     */
    private ArrayList<NativeAdData> adDataList;
    /**
     * Ad that is shown and reported by this event. It stays null when the item's list is null or
     * empty, and in that case bindHolder does nothing.
     */
    NativeAdData adData;
    /**
     * All five listeners stay null when there is no ad data. Otherwise bindHolder attaches each
     * one to a single holder view.
     */
    private View.OnClickListener coverClickListener = null;
    private View.OnClickListener iconClickListener = null;
    private View.OnClickListener titleClickListener = null;
    private View.OnClickListener imageClickListener = null;
    private View.OnClickListener actionClickListener = null;

    /**
     * With a null or empty ad list the constructor only stores the list, leaving adData and every
     * listener null.
     */
    public NativeAd(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
        this.adDataList = newsfeedItem.getNativeAdList();
        ArrayList<NativeAdData> arrayList = this.adDataList;
        // Both checks are needed because get(0) would throw on an empty list and the size call
        // would fail on null.
        if (arrayList != null && arrayList.size() > 0) {
            this.adData = this.adDataList.get(0);
            // The cover, icon and title listeners only report the click. They differ only in the
            // action code they pass (1, 2 or 3), and all three pass 0 where the image and action
            // listeners pass 1.
            this.coverClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 1, 0, 3);
                }
            };
            this.iconClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 2, 0, 3);
                }
            };
            this.titleClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 3, 0, 3);
                }
            };
            // Photo click: reports with code 4, then picks a route by ad kind. An app ad opens the
            // installed app, downloads an .apk target directly, or opens any other target in the
            // app web view; a non-app ad shows targetUrl as a plain web page.
            this.imageClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 4, 1, 3);
                    if (NativeAd.this.adData.app) {
                        if (NativeAd.this.adData.installed) {
                            // launchUrl is trimmed so that surrounding whitespace in the data does
                            // not reach openApp2.
                            DeviceInfoUtils.openApp2(NativeAd.this.adData.launchUrl.trim());
                            return;
                        }
                        String str = NativeAd.this.adData.targetUrl;
                        // Example: a target ending in game.apk goes to startDownloadNoJudge, while
                        // one ending in landing.html goes to the app web view. endsWith is
                        // case-sensitive, so a name ending in .APK takes the web-view path.
                        if (str.endsWith(".apk")) {
                            NewsfeedInsertUtil.startDownloadNoJudge(NativeAd.this.adData.sourceUrl, str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), String.valueOf(NativeAd.this.mItem.getInsertType()), true);
                            return;
                        } else {
                            SimpleAppWebViewFragment.openAppWebView(VarComponent.getCurrentActivity(), "", str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), NativeAd.this.adData.sourceUrl, String.valueOf(NativeAd.this.mItem.getInsertType()));
                            return;
                        }
                    }
                    // Reached only for non-app ads, because every path in the app branch above
                    // returns.
                    BaseWebViewFragment.showWebPage(VarComponent.getCurrentActivity(), "", NativeAd.this.adData.targetUrl);
                }
            };
            // Action-button click: reports with code 5, then follows the same app route as the
            // photo click. It does not test app itself; bindHolder makes actionLayout visible only
            // for app ads.
            this.actionClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 5, 1, 3);
                    if (NativeAd.this.adData.installed) {
                        DeviceInfoUtils.openApp2(NativeAd.this.adData.launchUrl.trim());
                        return;
                    }
                    String str = NativeAd.this.adData.targetUrl;
                    if (str.endsWith(".apk")) {
                        NewsfeedInsertUtil.startDownloadNoJudge(NativeAd.this.adData.sourceUrl, str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), String.valueOf(NativeAd.this.mItem.getInsertType()), true);
                    } else {
                        SimpleAppWebViewFragment.openAppWebView(VarComponent.getCurrentActivity(), "", str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), NativeAd.this.adData.sourceUrl, String.valueOf(NativeAd.this.mItem.getInsertType()));
                    }
                }
            };
        }
    }

    /**
     * Builds the same five listeners as the constructor, without checking adData. Each listener
     * dereferences adData at click time, so adData has to be set before any of them fires.
     */
    private void initListeners() {
        this.coverClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 1, 0, 3);
            }
        };
        this.iconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 2, 0, 3);
            }
        };
        this.titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 3, 0, 3);
            }
        };
        this.imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 4, 1, 3);
                if (NativeAd.this.adData.app) {
                    if (NativeAd.this.adData.installed) {
                        DeviceInfoUtils.openApp2(NativeAd.this.adData.launchUrl.trim());
                        return;
                    }
                    String str = NativeAd.this.adData.targetUrl;
                    if (str.endsWith(".apk")) {
                        NewsfeedInsertUtil.startDownloadNoJudge(NativeAd.this.adData.sourceUrl, str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), String.valueOf(NativeAd.this.mItem.getInsertType()), true);
                        return;
                    } else {
                        SimpleAppWebViewFragment.openAppWebView(VarComponent.getCurrentActivity(), "", str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), NativeAd.this.adData.sourceUrl, String.valueOf(NativeAd.this.mItem.getInsertType()));
                        return;
                    }
                }
                BaseWebViewFragment.showWebPage(VarComponent.getCurrentActivity(), "", NativeAd.this.adData.targetUrl);
            }
        };
        this.actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 5, 1, 3);
                if (NativeAd.this.adData.installed) {
                    DeviceInfoUtils.openApp2(NativeAd.this.adData.launchUrl.trim());
                    return;
                }
                String str = NativeAd.this.adData.targetUrl;
                if (str.endsWith(".apk")) {
                    NewsfeedInsertUtil.startDownloadNoJudge(NativeAd.this.adData.sourceUrl, str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), String.valueOf(NativeAd.this.mItem.getInsertType()), true);
                } else {
                    SimpleAppWebViewFragment.openAppWebView(VarComponent.getCurrentActivity(), "", str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), NativeAd.this.adData.sourceUrl, String.valueOf(NativeAd.this.mItem.getInsertType()));
                }
            }
        };
    }

    /**
     * Rebinds this event to another item by replacing adDataList. When the new list is non-empty,
     * it takes the first ad and rebuilds all five listeners. For a null or empty list it returns
     * right after replacing adDataList, so the previous adData and listeners stay in place.
     */
    private void setItem(NewsfeedItem newsfeedItem) {
        this.adDataList = newsfeedItem.getNativeAdList();
        ArrayList<NativeAdData> arrayList = this.adDataList;
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        this.adData = this.adDataList.get(0);
        this.coverClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 1, 0, 3);
            }
        };
        this.iconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 2, 0, 3);
            }
        };
        this.titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 3, 0, 3);
            }
        };
        this.imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 4, 1, 3);
                if (NativeAd.this.adData.app) {
                    if (NativeAd.this.adData.installed) {
                        DeviceInfoUtils.openApp2(NativeAd.this.adData.launchUrl.trim());
                        return;
                    }
                    String str = NativeAd.this.adData.targetUrl;
                    if (str.endsWith(".apk")) {
                        NewsfeedInsertUtil.startDownloadNoJudge(NativeAd.this.adData.sourceUrl, str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), String.valueOf(NativeAd.this.mItem.getInsertType()), true);
                        return;
                    } else {
                        SimpleAppWebViewFragment.openAppWebView(VarComponent.getCurrentActivity(), "", str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), NativeAd.this.adData.sourceUrl, String.valueOf(NativeAd.this.mItem.getInsertType()));
                        return;
                    }
                }
                BaseWebViewFragment.showWebPage(VarComponent.getCurrentActivity(), "", NativeAd.this.adData.targetUrl);
            }
        };
        this.actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedInsertUtil.reportFeedAction(String.valueOf(NativeAd.this.mItem.getInsertType()), NativeAd.this.mItem.getInsertPosition(), String.valueOf(NativeAd.this.adData.id), 5, 1, 3);
                if (NativeAd.this.adData.installed) {
                    DeviceInfoUtils.openApp2(NativeAd.this.adData.launchUrl.trim());
                    return;
                }
                String str = NativeAd.this.adData.targetUrl;
                if (str.endsWith(".apk")) {
                    NewsfeedInsertUtil.startDownloadNoJudge(NativeAd.this.adData.sourceUrl, str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), String.valueOf(NativeAd.this.mItem.getInsertType()), true);
                } else {
                    SimpleAppWebViewFragment.openAppWebView(VarComponent.getCurrentActivity(), "", str, NativeAd.this.mItem.getInsertPosition(), -1, String.valueOf(NativeAd.this.adData.id), NativeAd.this.adData.sourceUrl, String.valueOf(NativeAd.this.mItem.getInsertType()));
                }
            }
        };
    }

    /**
     * No text body is built; bindHolder draws all of the ad content.
     */
    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }

    /**
     * Selects the native-ad card template for this event.
     */
    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.INSERT_NATIVE_AD;
    }

    /**
     * Network responses are ignored.
     */
    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long j) {
    }

    /**
     * Fills a reused BrandAdHolder from adData and attaches the five listeners. When adData is
     * null it returns without touching the holder, so the views keep whatever an earlier bind left
     * in them.
     */
    public final void bindHolder(BrandAdHolder brandAdHolder) {
        String string;
        if (this.adData == null) {
            return;
        }
        // The header, name text and footer layout are hidden. This card shows only the cover,
        // title, description, label, photo and an optional action row.
        brandAdHolder.headerLayout.setVisibility(View.GONE);
        LoadOptions loadOptions = new LoadOptions();
        // The cover falls back to the default cover drawable on failure, and no loading listener
        // is needed for it.
        loadOptions.imageOnFail = R.drawable.common_default_cover;
        brandAdHolder.coverImage.loadImage(this.adData.coverUrl, loadOptions, null);
        brandAdHolder.nameText.setVisibility(View.GONE);
        brandAdHolder.footerText.setVisibility(View.VISIBLE);
        brandAdHolder.footerText.setText(this.adData.title);
        brandAdHolder.descriptionText.setText(this.adData.description);
        // Shows a fixed label in gray. Compound drawables are cleared so that icons set on this
        // holder by another bind do not stay next to the label.
        brandAdHolder.countText.setVisibility(View.VISIBLE);
        brandAdHolder.countText.setText("推广");
        brandAdHolder.countText.setTextColor(RenrenApplication.getContext().getResources().getColor(R.color.newsfeed_text_gray));
        brandAdHolder.countText.setCompoundDrawables(null, null, null, null);
        // Keeps the ad's aspect ratio at full screen width (-1 is MATCH_PARENT). Example:
        // imageWidth 600, imageHeight 400 and a width of 1080 give 400 * 1080 / 600 = 720. The
        // result is cast to int.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, (int) ((this.adData.imageHeight * Variables.screenWidthForPortrait) / this.adData.imageWidth));
        brandAdHolder.photoImage.setLayoutParams(layoutParams);
        // The tag holds the URL last loaded into this photo view. If a reused view held a
        // different URL, it is blanked first so the previous ad's picture does not show while the
        // new one loads.
        if (brandAdHolder.photoImage.getTag() != null && (brandAdHolder.photoImage.getTag() instanceof String) && !this.adData.imageUrl.equals(brandAdHolder.photoImage.getTag())) {
            brandAdHolder.photoImage.setImageResource(R.drawable.newsfeed_picture_blank);
        }
        // The tag is updated before loading, so the next bind compares against this URL.
        brandAdHolder.photoImage.setTag(this.adData.imageUrl);
        LoadOptions loadOptions2 = new LoadOptions();
        // animationForAsync enables the crossfade in the listener below. The blank drawable serves
        // as both the placeholder and the failure image.
        loadOptions2.animationForAsync = true;
        loadOptions2.imageOnFail = R.drawable.newsfeed_picture_blank;
        loadOptions2.stubImage = R.drawable.newsfeed_picture_blank;
        brandAdHolder.photoImage.loadImage(this.adData.imageUrl, loadOptions2, new BaseImageLoadingListener() {
            @Override
            public final void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions3, Drawable drawable, boolean z2) {
                Drawable drawable2;
                int i;
                // Skips all work when the view is null or already shows this exact drawable, which
                // avoids a redundant relayout and fade.
                if (recyclingImageView == null || drawable == (drawable2 = recyclingImageView.getDrawable())) {
                    return;
                }
                // scale to the screen width, height capped at the screen width
                int i2 = Variables.screenWidthForPortrait;
                // Replaces the height set from adData with one based on the real drawable.
                // Example: a 500 x 2000 drawable at width 1080 gives 2000 * 1080 / 500 = 4320,
                // which the check below cuts to 1080; a 1000 x 500 drawable gives 540, which is
                // kept.
                int intrinsicHeight = (drawable.getIntrinsicHeight() * i2) / drawable.getIntrinsicWidth();
                ViewGroup.LayoutParams layoutParams2 = recyclingImageView.getLayoutParams();
                layoutParams2.width = -1;
                if (intrinsicHeight > i2) {
                    intrinsicHeight = i2;
                }
                layoutParams2.height = intrinsicHeight;
                recyclingImageView.setLayoutParams(layoutParams2);
                // Fades only when animationForAsync is set and the final flag is false; otherwise
                // the drawable is swapped in at once.
                if (loadOptions3.animationForAsync && !z2) {
                    // A missing start drawable, or any LayerDrawable (which includes an earlier
                    // TransitionDrawable), is replaced with transparent so that transitions do not
                    // nest inside one another.
                    if (drawable2 == null || (drawable2 instanceof LayerDrawable)) {
                        drawable2 = new ColorDrawable(android.graphics.Color.TRANSPARENT);
                    }
                    recyclingImageView.setImageDrawable(new TransitionDrawable(new Drawable[]{drawable2, drawable}));
                    Drawable drawable3 = recyclingImageView.getDrawable();
                    // Reads the drawable back and starts the 100 ms crossfade only if the view
                    // still holds the TransitionDrawable.
                    if (drawable3 instanceof TransitionDrawable) {
                        ((TransitionDrawable) drawable3).startTransition(100);
                        return;
                    }
                    return;
                }
                recyclingImageView.setImageDrawable(drawable);
            }
        });
        // The footer layout stays hidden; the title is shown through footerText instead.
        brandAdHolder.footerLayout.setVisibility(View.GONE);
        // The action row appears only for app ads. Its label depends on installed, matching the
        // two branches actionClickListener takes: open the app, or go down the download and
        // web-view path.
        if (this.adData.app) {
            brandAdHolder.actionLayout.setVisibility(View.VISIBLE);
            if (this.adData.installed) {
                string = "打开";
            } else {
                string = "下载";
            }
            brandAdHolder.actionButton.setText(string);
        } else {
            brandAdHolder.actionLayout.setVisibility(View.GONE);
        }
        // Views are wired to listeners as follows: cover to cover, contentLayout to icon,
        // descriptionText to title, photo to image, and action button to action.
        brandAdHolder.coverImage.setOnClickListener(this.coverClickListener);
        brandAdHolder.contentLayout.setOnClickListener(this.iconClickListener);
        brandAdHolder.descriptionText.setOnClickListener(this.titleClickListener);
        brandAdHolder.photoImage.setOnClickListener(this.imageClickListener);
        brandAdHolder.actionButton.setOnClickListener(this.actionClickListener);
    }
}
