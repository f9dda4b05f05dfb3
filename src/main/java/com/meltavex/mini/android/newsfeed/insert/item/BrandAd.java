/*
 * Turns the first brand-ad entry of a news-feed item into one feed card's click handling and view
 * binding. The constructor reads the item's type and ad list, takes entry zero as adData, and for
 * types 3905, 34400000 or 3909 fills the OnClickListener fields. bindHolder later copies adData
 * into a BrandAdHolder and attaches those fields, so it depends on the constructor having run
 * first. Clicks go through openAdPage, reportAdClick and NewsfeedInsertUtil, which send tracking
 * and then open a web page, a profile, a share flow or a phone-call dialog. updateFromItem
 * rebuilds the same state from another item with initBrandListeners or initStandardListeners,
 * which repeat the constructor's two branches.
 */
package com.meltavex.mini.android.newsfeed.insert.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.DefaultIconUtils;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.BrandAdData;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds on NewsfeedEvent and uses its mItem field and startShare. The constructor leaves every
 * listener null when the ad list is null or empty, or when the type is not 3905, 34400000 or 3909.
 */
public class BrandAd extends NewsfeedEvent {

    /**
     * Labels for the two buttons of the phone-call dialog. They are read from resources once, in
     * the constructor.
     */
    String positiveButtonText;
    String negativeButtonText;
    /**
     * Only element 0 of this list is ever read.
     */
    private ArrayList<BrandAdData> adDataList;
    /**
     * Stays null until a non-empty list is seen. bindHolder and fillShareModel check for null. The
     * click handlers do not check, but they are only created after adData has been set.
     */
    BrandAdData adData;
    /**
     * Selects the listener set, how the photo is sized, the avatar icon, and whether clicks report
     * through reportFeedAction or through a spread URL.
     */
    int itemType;

    /**
     * Holds a color value read from resources, despite its int name.
     */
    private int pendingFlag;
    private int pendingType;
    private String sourceText;

    /**
     * Each listener is assigned per item type, and bindHolder attaches it to one view area. A
     * field that is still null leaves its view with no click listener.
     */
    private View.OnClickListener headerClickListener = null;
    private View.OnClickListener imageClickListener = null;
    private View.OnClickListener titleClickListener = null;
    private View.OnClickListener descriptionClickListener = null;
    private View.OnClickListener actionClickListener = null;
    private View.OnClickListener moreClickListener = null;

    private View.OnClickListener defaultClickListener = null;

    public BrandAd(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
        // Strings and the color are loaded before any item data, so they are set even when the ad
        // list turns out to be empty.
        positiveButtonText = RenrenApplication.getContext().getResources().getString(R.string.notification_contact_dialog_ok);
        negativeButtonText = RenrenApplication.getContext().getResources().getString(R.string.notification_dialog_cancle);
        sourceText = RenrenApplication.getContext().getResources().getString(R.string.newsfeed_event_from);
        pendingFlag = RenrenApplication.getContext().getResources().getColor(R.color.pending_text);
        adDataList = newsfeedItem.getBrandAdList();

        itemType = newsfeedItem.getType();
        // With no ad entries, no listener is built and adData stays null, so bindHolder returns
        // early.
        if (adDataList != null && adDataList.size() > 0) {
            adData = adDataList.get(0);
            // Types 3905 and 34400000 share this listener set. Inside the handlers, 34400000
            // reports through reportFeedAction, while 3905 goes through
            // ServiceProvider.buildSpreadUrl.
            if (itemType == 3905 || itemType == 34400000) {
                headerClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A header click only reports: ad id, position "0" and codes 0, 0, 3. It
                        // opens nothing.
                        NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), "0", 0, 0, 3);
                    }
                };
                actionClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An action click opens the ad page with third code 3.
                        openAdPage(1, 1, 3);
                    }
                };
                // The description area reuses the same listener instance, so a description click
                // and an action click report the same way.
                descriptionClickListener = actionClickListener;
                imageClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When clickCount is 1, the card stands for a user. adData.startTime is
                        // passed as the profile's user id and title as the name. After the profile
                        // opens, only tracking follows.
                        if (adData.clickCount == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("uid", adData.startTime);
                            bundle.putString("name", adData.title);
                            UserFragment2.startProfileWithName(RenrenApplication.getContext(), adData.startTime, adData.title);
                            // The profile has already opened by this point, so an empty spread URL
                            // only skips the tracking.
                            if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
                                return;
                            }
                            // Example: for 34400000, an image click reports startTime as a string
                            // with codes 1, 1, 3. For 3905 it builds a spread URL with codes 1, 1,
                            // 1 and an empty extra, and sends it as a statistics hit.
                            if (itemType == 34400000) {
                                NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 1, 1, 3);
                                return;
                            }
                            String spreadUrl = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), mItem.getAdId(), 1, 1, 1, "");
                            NewsfeedInsertUtil.sendStatisticsUrl(spreadUrl);
                            return;
                        }
                        // Outside the profile case, a missing spread URL means the click does
                        // nothing at all. Not even the page opens.
                        if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
                            return;
                        }
                        if (itemType == 34400000) {
                            NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 1, 1, 3);
                            // Type 34400000 opens adData.advertiser directly after reporting. Type
                            // 3905 instead wraps advertiser inside the spread URL, so loading the
                            // page carries the tracking.
                            BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", adData.advertiser);
                            return;
                        }

                        String url = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), mItem.getAdId(), 1, 1, 1, adData.advertiser);
                        BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", url);
                    }
                };
                titleClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the image handler with a different position code. Example: for
                        // 34400000 a title click reports (2, 1, 3), where an image click reports
                        // (1, 1, 3). For 3905 the spread URL's third code is 2 instead of 1.
                        if (adData.clickCount == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("uid", adData.startTime);
                            bundle.putString("name", adData.title);
                            UserFragment2.startProfileWithName(RenrenApplication.getContext(), adData.startTime, adData.title);
                            if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
                                return;
                            }
                            if (itemType == 34400000) {
                                NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 2, 1, 3);
                                return;
                            }
                            String spreadUrl = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), mItem.getAdId(), 1, 1, 2, "");
                            NewsfeedInsertUtil.sendStatisticsUrl(spreadUrl);
                            return;
                        }
                        if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
                            return;
                        }
                        if (itemType == 34400000) {
                            NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 2, 1, 3);
                            BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", adData.advertiser);
                            return;
                        }

                        String url = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), mItem.getAdId(), 1, 1, 2, adData.advertiser);
                        BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", url);
                    }
                };
                moreClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only 34400000 reports the share tap, as action 6 with 0. Both types then
                        // start a share of type 21 with the feed id, the actor id, and
                        // adData.adTag as the shared link.
                        if (itemType == 34400000) {
                            NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 6, 0, 3);
                        }
                        startShare(VarComponent.getTopActivity(), 21, mItem.getFeedId(), mItem.getActorId(), adData.adTag, "分享链接", "分享");
                    }
                };

            } else if (itemType == 3909) {
                // For type 3909, every area opens the ad page with its own third code: header 1,
                // image 2, title 3, description 4, action 5.
                headerClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdPage(1, 1, 1);
                    }
                };
                imageClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdPage(1, 1, 2);
                    }
                };

                titleClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdPage(1, 1, 3);
                    }
                };
                descriptionClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdPage(1, 1, 4);
                    }
                };
                actionClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdPage(1, 1, 5);
                    }
                };
                moreClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 6 is reported when the dialog opens and code 7 only when the user
                        // confirms, so the two counts separate views from calls.
                        reportAdClick(1, 1, 6);
                        final String actionUrl = adData.actionUrl;
                        // The dialog shows actionUrl as its message text. dialPhone later strips
                        // that same text down to digits. The negative button adds no action of its
                        // own.
                        new RenrenConceptDialog$Builder(VarComponent.getTopActivity()).setMessage(actionUrl)
                                .setPositiveButton(
                                        positiveButtonText,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                reportAdClick(1, 1, 7);
                                                dialPhone(actionUrl);
                                            }
                                        })
                                .setNegativeButton(negativeButtonText, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).create().show();
                    }
                };
            }

        }
    }


    @Override
    public final SpannableStringBuilder buildContent() {
        // No spannable content is produced. The card's text is set in bindHolder.
        return null;
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response, long adapterPosition) {
    }

    public final void bindHolder(BrandAdHolder holder) {
        if (adData == null) {
            return;
        }
        // timeText shows the feed item's title, not an ad field.
        holder.timeText.setText(mItem.getTitle());
        LoadOptions adLogoOption = new LoadOptions();
        adLogoOption.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
        adLogoOption.imageOnFail = R.drawable.ad_default_photo;
        // The cover image URL comes from adData.subtitle. A default icon is shown while loading
        // and ad_default_photo if loading fails.
        holder.coverImage.loadImage(adData.subtitle, adLogoOption, null);
        // With clickCount 1, the name shown is the same title that the click handlers pass to the
        // profile. Otherwise the text of adData.imageUrl is shown.
        if (adData.clickCount == 1) {
            holder.nameText.setText(adData.title);
        } else {
            holder.nameText.setText(adData.imageUrl);
        }
        // buttonText is also what fillShareModel uses as the share summary.
        holder.descriptionText.setText(adData.buttonText);

        // Recycled views may still show another ad's photo. If the stored String tag differs from
        // this linkUrl, the view is reset to the black placeholder so the old bitmap does not
        // linger. The same URL keeps the current bitmap.
        if (holder.photoImage.getTag() != null && holder.photoImage.getTag() instanceof String) {
            String oldTag = (String) holder.photoImage.getTag();
            if (!adData.linkUrl.equals(oldTag)) {
                holder.photoImage.setImageResource(R.drawable.common_black_photo_bg);
            }
        }

        // The tag is set only after the comparison, so the next bind compares against this ad.
        holder.photoImage.setTag(adData.linkUrl);
        LoadOptions photoLoadOptions = new LoadOptions();
        // For 34400000, the view is sized here: 150 dp wide in image mode 2, otherwise the
        // portrait screen width. The height keeps the image's aspect ratio.
        if (itemType == 34400000) {
            int width;
            if (ImageController.getInstance().getImageModeSetting() == 2) {
                width = Methods.dpToPx(150);
            } else {
                width = Variables.screenWidthForPortrait;
            }

            // Example: imageWidth 600, imageHeight 400 and width 1080 give 400 * 1080 / 600 = 720.
            int height = (int) (adData.imageHeight * width / adData.imageWidth);


            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,
                    height);

            // Only image mode 2 adds a 10 dp left margin, matching the narrower 150 dp width.
            if (ImageController.getInstance().getImageModeSetting() == 2) {
                lp.setMargins(DisplayUtil.dipToPx(10.0f), 0, 0, 0);
            }

            holder.photoImage.setLayoutParams(lp);

            photoLoadOptions.setSize(width, height);
        } else {
            // Other types request the image at its own stated size and leave the view's layout
            // params unchanged.
            photoLoadOptions.setSize((int) adData.imageWidth, (int) adData.imageHeight);
        }
        photoLoadOptions.animationForAsync = true;
        // Both the stub and the failure image are the same black background that the recycle reset
        // uses.
        photoLoadOptions.imageOnFail = R.drawable.common_black_photo_bg;
        photoLoadOptions.stubImage = R.drawable.common_black_photo_bg;
        holder.photoImage.loadImage(adData.linkUrl, photoLoadOptions, null);

        // Only 3909 sets the footer's more icon. The other types keep whatever the layout or a
        // previous bind left there.
        if (itemType == 3905 || itemType == 34400000) {
            holder.avatarImage.setImageResource(R.drawable.home_publish_ad_dmp_icon);
        } else if (itemType == 3909) {
            holder.avatarImage.setImageResource(R.drawable.newsfeed_insert_miao_icon);
            holder.footerIcon.setImageResource(R.drawable.common_icon_more);
        }
        // The content layout and the name text share the title listener, so both report the title
        // position.
        holder.contentLayout.setOnClickListener(titleClickListener);
        holder.coverImage.setOnClickListener(imageClickListener);
        holder.nameText.setOnClickListener(titleClickListener);
        holder.descriptionText.setOnClickListener(descriptionClickListener);
        holder.mediaLayout.setOnClickListener(actionClickListener);
        holder.footerIcon.setOnClickListener(moreClickListener);
        // The header listener is set for all three handled types.
        if (itemType == 3905 || itemType == 3909 || itemType == 34400000) {
            holder.headerLayout.setOnClickListener(headerClickListener);
        }
    }


    /**
     * Returns at once when the item has no spread URL, so no page opens. type1 and type2 reach the
     * server only for 3905 and 3909. For 34400000, only type3 is reported, as the action code.
     */
    private void openAdPage(int type1, int type2, int type3) {
        if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
            return;
        }
        String mid = "";
        // The id placed in the spread URL is adData.videoUrl for 3909 and the ad id for 3905 and
        // 34400000. For any other type it stays empty.
        if (itemType == 3909) {
            mid = adData.videoUrl;
        } else if (itemType == 3905 || itemType == 34400000) {
            mid = mItem.getAdId();
        }

        // For 34400000, the report comes first, then adTag opens directly if it is present. An
        // empty adTag therefore still sends the report but opens nothing.
        if (itemType == 34400000) {
            NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), type3, 1, 3);
            if (!TextUtils.isEmpty(adData.adTag)) {
                // Links on the known hosts open in the inner web view, all others in the base one
                if (isHostOf(adData.adTag, "social.example") || isHostOf(adData.adTag, "shortlink.example")
                        || isHostOf(adData.adTag, "games.example")) {
                    InnerWebViewFragment.show(VarComponent.getTopActivity(), adData.adTag);
                } else {
                    BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", adData.adTag);
                }
            }
        } else {
            // For the other types, adTag rides inside the spread URL, and that URL is what the web
            // view loads.
            String url = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), mid, type1, type2, type3, adData.adTag);
            BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", url);
        }
    }

    /**
     * Matches the URL's host, lowercased with Locale.US, against the domain or any subdomain of
     * it. Example: "m.games.example" matches "games.example", but "xgames.example" does not,
     * because a dot must come before the domain. Strings without a host, such as a bare path,
     * return false.
     */
    private static boolean isHostOf(String url, String domain) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Sends tracking only, without opening a page. Like openAdPage for 3909, it uses
     * adData.videoUrl as the id and an empty extra. It does nothing when the spread URL is empty.
     */
    private void reportAdClick(int type1, int type2, int type3) {
        if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
            return;
        }
        String url = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), adData.videoUrl, type1, type2, type3, "");
        NewsfeedInsertUtil.sendStatisticsUrl(url);
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        // Selects the brand-ad insert layout for this event.
        return NewsfeedTemplate.INSERT_BRAND_AD;
    }


    /**
     * Shares the feed photo (linkUrl) and buttonText as the summary. The imagePaths list is
     * replaced by a new one-entry list. When adData is null, the model is left unchanged.
     */
    @Override
    public final void fillShareModel(ShareModel shareModel) {
        if (adData != null) {
            shareModel.imagePaths = new ArrayList<String>();
            shareModel.imagePaths.add(adData.linkUrl);
            shareModel.summary = adData.buttonText;
        }
    }

    /**
     * Keeps only ASCII digits 0 to 9. Example: "+1 (555) 010-0199" becomes "15550100199", so a
     * leading plus sign is lost. ACTION_CALL places the call without a dialer confirmation, so the
     * dialog is the user's only confirmation step. The call is started from the fallback activity,
     * not the top one.
     */
    private void dialPhone(String phone) {
        int len = phone.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; ++i) {
            char c = phone.charAt(i);
            if ('0' <= c && '9' >= c) {
                sb.append(c);
            }
        }
        String ph = sb.toString();
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + ph));
        VarComponent.getFallbackActivity().
                startActivity(intent);
    }


    /**
     * Builds the same listeners as the constructor's 3909 branch, with position codes 1 to 5 and
     * the dial dialog on the more icon.
     */
    private void initStandardListeners() {
        headerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdPage(1, 1, 1);
            }
        };
        imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdPage(1, 1, 2);
            }
        };

        titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdPage(1, 1, 3);
            }
        };
        descriptionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdPage(1, 1, 4);
            }
        };
        actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdPage(1, 1, 5);
            }
        };
        moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportAdClick(1, 1, 6);
                final String actionUrl = adData.actionUrl;
                new RenrenConceptDialog$Builder(VarComponent.getTopActivity()).setMessage(actionUrl)
                        .setPositiveButton(
                                positiveButtonText,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        reportAdClick(1, 1, 7);
                                        dialPhone(actionUrl);
                                    }
                                })
                        .setNegativeButton(negativeButtonText, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).create().show();
            }
        };
    }

    /**
     * Builds the same listeners as the constructor's branch for 3905 and 34400000. That includes
     * description sharing the action listener and the profile path when clickCount is 1.
     */
    private void initBrandListeners() {
        headerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), "0", 0, 0, 3);
            }
        };
        actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdPage(1, 1, 3);
            }
        };
        descriptionClickListener = actionClickListener;
        imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adData.clickCount == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", adData.startTime);
                    bundle.putString("name", adData.title);
                    UserFragment2.startProfileWithName(RenrenApplication.getContext(), adData.startTime, adData.title);
                    if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
                        return;
                    }
                    if (itemType == 34400000) {
                        NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 1, 1, 3);
                        return;
                    }
                    String spreadUrl = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), mItem.getAdId(), 1, 1, 1, "");
                    NewsfeedInsertUtil.sendStatisticsUrl(spreadUrl);
                    return;
                }
                if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
                    return;
                }
                if (itemType == 34400000) {
                    NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 1, 1, 3);
                    BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", adData.advertiser);
                    return;
                }

                String url = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), mItem.getAdId(), 1, 1, 1, adData.advertiser);
                BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", url);
            }
        };
        titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adData.clickCount == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", adData.startTime);
                    bundle.putString("name", adData.title);
                    UserFragment2.startProfileWithName(RenrenApplication.getContext(), adData.startTime, adData.title);
                    if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
                        return;
                    }
                    if (itemType == 34400000) {
                        NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 2, 1, 3);
                        return;
                    }
                    String spreadUrl = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), mItem.getAdId(), 1, 1, 2, "");
                    NewsfeedInsertUtil.sendStatisticsUrl(spreadUrl);
                    return;
                }
                if (TextUtils.isEmpty(mItem.getSpreadUrl())) {
                    return;
                }
                if (itemType == 34400000) {
                    NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 2, 1, 3);
                    BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", adData.advertiser);
                    return;
                }

                String url = ServiceProvider.buildSpreadUrl(mItem.getSpreadUrl(), mItem.getAdSource(), mItem.getAdId(), 1, 1, 2, adData.advertiser);
                BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", url);
            }
        };
        moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemType == 34400000) {
                    NewsfeedInsertUtil.reportFeedAction(mItem.getSpreadUrl(), mItem.getAdId(), String.valueOf(adData.startTime), 6, 0, 3);
                }
                startShare(VarComponent.getTopActivity(), 21, mItem.getFeedId(), mItem.getActorId(), adData.adTag, "分享链接", "分享");
            }
        };
    }

    /**
     * Applies the same digit filter as dialPhone but returns the result. An input with no digits
     * gives an empty string, and a null input throws NullPointerException at length().
     */
    private static String extractDigits(String phone) {
        int len = phone.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; ++i) {
            char c = phone.charAt(i);
            if ('0' <= c && '9' >= c) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reassigns the list and the type. When the new list is null or empty, or the type is none of
     * the three, adData and the listener fields keep their earlier values. The button labels and
     * the color are not reloaded here.
     */
    private void updateFromItem(NewsfeedItem newsfeedItem) {
        adDataList = newsfeedItem.getBrandAdList();
        itemType = newsfeedItem.getType();
        if (adDataList != null && adDataList.size() > 0) {
            adData = adDataList.get(0);
            if (itemType == 3905 || itemType == 34400000) {
                initBrandListeners();
            } else if (itemType == 3909) {
                initStandardListeners();
            }
        }
    }
}
