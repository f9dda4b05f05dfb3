/*
 * Shows an appreciation card in the news feed and sends each tap to a target chosen by mode. The
 * constructor picks the mode from the item's insert type and then calls onContentReady, which
 * registers the delete action and builds the listener for the more button. bindHolder fills an
 * AppreciationHolder with texts, images and click listeners. Each listener first reports which
 * view was tapped through logInsertClick, then opens a web page, the theme market or a skin
 * detail, depending on mode. buildContent returns null and handleResponse does nothing, so what
 * the card shows comes only from bindHolder.
 */
package com.meltavex.mini.android.newsfeed.insert.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.AppreciationData;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.setting.SkinDetailFragment;
import com.meltavex.mini.android.setting.SkinModel;
import com.meltavex.mini.android.setting.ThemeMarketFragment;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AppreciationAd extends NewsfeedEvent {
    // Mode 0 opens a web page, mode 1 opens the theme market or a skin detail.
    private static final int MODE_THEME = 1;
    private static final int MODE_WEB = 0;
    /**
     * Keeps its default 0, the web mode, when the insert type is neither 1 nor 2.
     */
    int mode;
    /**
     * Built once in onContentReady during construction and shared by every later bind of
     * moreButton.
     */
    private View.OnClickListener moreClickListener;
    AppreciationData data;

    public AppreciationAd(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
        // Insert type 1 selects theme mode, and type 2 selects web mode.
        if (this.mItem.getInsertType() == 1) {
            this.mode = 1;
        } else if (this.mItem.getInsertType() == 2) {
            this.mode = 0;
        }
        // Runs after the super constructor, so mItem is already set when createAdDeleteListener
        // reads it.
        onContentReady();
    }

    /**
     * The first argument names the tapped view: 1 container, 3 main image, 4 action text, 5 close,
     * 6 use button, 7 image layout. The second is 1 for every tap except the image layout, which
     * passes 0. The feed id and position come from the item, and the last argument is always 3.
     */
    private void logInsertClick(int i, int i2) {
        NewsfeedInsertUtil.reportFeedPosition(this.mItem.getInsertFeedId(), this.mItem.getInsertPosition(), i, i2, 3);
    }

    /**
     * The model carries only the id, and the detail screen is launched from the application
     * context rather than from an activity.
     */
    private static void openSkinDetail(int i) {
        SkinModel skinModel = new SkinModel();
        skinModel.id = i;
        SkinDetailFragment.launch(RenrenApplication.getContext(), skinModel);
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }

    public final void bindHolder(AppreciationHolder appreciationHolder) {
        appreciationHolder.titleText.setText(this.mItem.getTitle());
        appreciationHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppreciationAd.this.logInsertClick(1, 1);
                // In theme mode a container tap opens the whole market list, whereas the image,
                // action text and use button open a single skin detail.
                if (AppreciationAd.this.mode == 0) {
                    BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                } else if (AppreciationAd.this.mode == 1) {
                    TerminalIAcitvity.showFragment(VarComponent.getTopActivity(), ThemeMarketFragment.class, null, null);
                }
            }
        });
        // Every bind reuses the one listener built in onContentReady.
        appreciationHolder.moreButton.setOnClickListener(this.moreClickListener);
        appreciationHolder.moreButton.setImageResource(R.drawable.appreciation_more_bg);
        if (appreciationHolder.mainImage.getTag() != null && (appreciationHolder.mainImage.getTag() instanceof String) && !((String) null).equals(appreciationHolder.mainImage.getTag())) {
            appreciationHolder.mainImage.setImageResource(R.drawable.common_photo_failed_icon);
        }
        appreciationHolder.mainImage.setTag(null);
        LoadOptions loadOptions = new LoadOptions();
        // The failed icon serves both as the placeholder while loading and as the image on
        // failure, and async loads are animated.
        loadOptions.animationForAsync = true;
        loadOptions.imageOnFail = R.drawable.common_photo_failed_icon;
        loadOptions.stubImage = R.drawable.common_photo_failed_icon;
        appreciationHolder.mainImage.loadImage((String) null, loadOptions, (ImageLoadingListener) null);
        appreciationHolder.mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppreciationAd.this.logInsertClick(3, 1);
                if (AppreciationAd.this.mode == 0) {
                    BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                } else if (AppreciationAd.this.mode == 1) {
                    AppreciationAd.openSkinDetail(0);
                }
            }
        });
        appreciationHolder.actionText.setText(null);
        appreciationHolder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppreciationAd.this.logInsertClick(4, 1);
                if (AppreciationAd.this.mode == 0) {
                    BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                } else if (AppreciationAd.this.mode == 1) {
                    AppreciationAd.openSkinDetail(0);
                }
            }
        });
        appreciationHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppreciationAd.this.logInsertClick(5, 1);
                // Unlike the other taps, a close tap opens the web page whatever the mode.
                BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
            }
        });
        appreciationHolder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppreciationAd.this.logInsertClick(6, 1);
                if (AppreciationAd.this.mode == 0) {
                    BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                } else if (AppreciationAd.this.mode == 1) {
                    AppreciationAd.openSkinDetail(0);
                }
            }
        });
        // Formats a user count of 0 into the usage text.
        appreciationHolder.userCountText.setText(String.format("等%d人也在使用", 0));
        appreciationHolder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This tap is only reported and does not navigate anywhere.
                AppreciationAd.this.logInsertClick(7, 0);
            }
        });
        for (int i = 0; i < appreciationHolder.thumbnails.size(); i++) {
            appreciationHolder.thumbnails.get(i).loadImage((String) ((ArrayList) null).get(i));
        }
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        // Every appreciation ad renders with the same insert template.
        return NewsfeedTemplate.INSERT_APPRECIATION_TEMPLATE;
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long j) {
    }

    @Override
    protected final void onContentReady() {
        // Keyed by ACTION_DELETE so that the dialog below can look the listener up by that label.
        this.mActionMap.put(ACTION_DELETE, createAdDeleteListener(this.mItem));
        // Held in a final local so the anonymous listener can capture it into its own field.
        final LinkedHashMap<String, View.OnClickListener> actionMap = getActionMap();
        // The "more" button shows a dialog listing the available actions.
        this.moreClickListener = new View.OnClickListener() {
            final LinkedHashMap<String, View.OnClickListener> actions = actionMap;

            @Override
            public final void onClick(View view) {
                // Only the delete label is offered, so the dialog always lists a single entry.
                final String[] strArr = {AppreciationAd.ACTION_DELETE};
                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        // Ignores positions beyond the labels. Position i maps to strArr[i], whose
                        // listener is then fetched from the action map; position 0 runs the delete
                        // listener.
                        if (i < strArr.length) {
                            actions.get(strArr[i]).onClick(view);
                        }
                    }
                };
                // The dialog is built on the publishing fragment's host activity, with one int per
                // item: 0 for the single entry.
                new RenrenConceptDialog$Builder(AppreciationAd.this.mPublishFragment.getHostActivity()).setItems(strArr, onItemClickListener, new int[]{0}).create().show();
            }
        };
    }
}
