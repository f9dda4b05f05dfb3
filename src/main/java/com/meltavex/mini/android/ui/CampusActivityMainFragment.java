/*
 * Shows the campus activity web page inside the inherited web view fragment, with the tab strip
 * hidden. A back button steps back through web history before leaving the fragment. A "more"
 * button opens a three-item menu to share the page, copy its URL or open it in a browser. The
 * button is shown only while setRightViewStatus sees "share=true" in the loaded URL. That same
 * call fills currentUrl and the share fields that the menu reads when an item is clicked. initUrl
 * chooses the start page from the "url" argument, or else a list page carrying the session id.
 */
package com.meltavex.mini.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseTabsLayout;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

import java.net.URLDecoder;
import java.util.LinkedHashMap;

/**
 * 校园活动
 */

public class CampusActivityMainFragment extends InnerWebViewFragment {

    /**
     * Created once in createLeftTitleView and returned again on later calls.
     */
    private View backButton;
    ImageView moreButton;
    /**
     * These share fields are set only by setRightViewStatus when a URL carries "share=true", and
     * are never cleared, so a later URL without a given parameter keeps the earlier value.
     */
    String shareTitle = null;
    String shareDescription = null;
    String shareImageUrl = null;
    String currentUrl = null;
    
    @Override
    public String getTitle() {
        return "校园活动";
    }

    @Override
    public final View createRightTitleView(Context context,
            ViewGroup viewGroup) {
        // A LinkedHashMap keeps insertion order, so menu positions 0, 1 and 2 map to share, copy
        // and browser. Each click puts the same three keys again, so the map stays at three
        // entries.
        final LinkedHashMap itemMap = new LinkedHashMap();

        // The button and its listener are built only on the first call, so later calls return the
        // same view, and the listener keeps the itemMap from that first call.
        if (moreButton == null) {
            this.moreButton = TitleBarUtils.createDrawableIconView(context,
                    R.drawable.common_icon_details);
            this.moreButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    View.OnClickListener shareListener = new View.OnClickListener() {
                        public void onClick(View clickedView) {
                            // currentUrl and the share fields are read when the item is clicked,
                            // so the values from the latest setRightViewStatus call are used.
                            InputPublisherActivity.showLinkSharePublisher(getBaseActivity(), true, false, currentUrl, shareTitle,
                                    shareDescription, shareImageUrl, 3, 1, 266883);
                        }
                    };
                    View.OnClickListener copyListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            ClipboardManager cmb = (ClipboardManager) getBaseActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
                            // Copies the full current page URL, query string included.
                            cmb.setText(currentUrl); 
                            Methods.showToast(getBaseActivity().getString(R.string.copy_success), false);
                        }
                    };
                    View.OnClickListener browserListen = new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            Methods.openInBrowser(currentUrl, getBaseActivity());
                        }
                    };
                    itemMap.put(
                            RenrenApplication.getContext().getString(
                                    R.string.RemindSettingsFragment_205),
                            shareListener);
                    itemMap.put(
                            RenrenApplication.getContext().getString(
                                    R.string.RemindSettingsFragment_206),
                            copyListener);
                    itemMap.put(
                            RenrenApplication.getContext().getString(
                                    R.string.RemindSettingsFragment_207),
                            browserListen);

                    // A new array is built on every click, but the dialog below is created only
                    // once, so it keeps the items array and listener from the first click.
                    final String[] items = new String[itemMap.size()];
                    itemMap.keySet().toArray(items);
                    if (CampusActivityMainFragment.this.menuDialog == null) {
                        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                            public void onItemClick(
                                    AdapterView parent,
                                    View itemView,
                                    int position, long id) {
                                // Ignores positions past the end of the item list.
                                if (position >= items.length)
                                    return;
                                ((View.OnClickListener) itemMap
                                        .get(items[position]))
                                        .onClick(itemView);
                            }
                        };
                        CampusActivityMainFragment.this.menuDialog = new RenrenConceptDialog$Builder(
                                getBaseActivity()).setItems(items, itemClickListener).create();
                    }
                    CampusActivityMainFragment.this.menuDialog.show();
                }
            });
        }
        // Starts hidden on every call; setRightViewStatus makes it visible for shareable URLs.
        moreButton.setVisibility(View.INVISIBLE);
        return this.moreButton;

    }

    @Override
    protected final View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = super.createContentView(inflater, container, savedInstanceState);
        RenrenBaseTabsLayout tabsLayout = (RenrenBaseTabsLayout) view
                .findViewById(R.id.tabs_root);
        // Hides the tab layout that the inherited content view contains.
        tabsLayout.setVisibility(View.GONE);
        return view;
    }

    /**
     * Created on the first "more" click and reused for every later click.
     */
    Dialog menuDialog;

    @Override
    public final View createLeftTitleView(Context context,
            ViewGroup viewGroup) {
        if (backButton == null) {
            backButton = TitleBarUtils.createBackButton(context);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 关闭虚拟键盘
                    InputMethodManager imm = (InputMethodManager) CampusActivityMainFragment.this.mActivity
                            .getSystemService(mActivity.INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard before navigating, so it does not stay open over
                    // the previous page or fragment.
                    imm.hideSoftInputFromWindow(
                            webView.getWindowToken(), 0);

                    // Moves back through the web view's history first, and pops the fragment only
                    // when there is no history left.
                    if (webView.canGoBack()) {
                        webView.goBack();

                    } else {
                        getBaseActivity().popFragment();
                    }

                }

            });
        }
        return backButton;
    }

    @Override
    public final void setRightViewStatus(String url) {
        String statusMessage = "CampusActivityMainFragment setRightViewStatus" + url;
        // Updated for every URL, shareable or not, so copy and open-in-browser always use the
        // latest page.
        currentUrl = url;
        // The check matches "share=true" anywhere in the URL. For example,
        // ".../detail?id=5&share=true&title=A%20B" is split at "?" into the query
        // "id=5&share=true&title=A%20B". That query is then split on "&", and "title=A%20B" gives
        // shareTitle "A B".
        if (url.contains("share=true")) {

            String[] urlInformation = url.split("\\?");
            String[] parameters = urlInformation[1].split("&");
            for (String parameter : parameters) {
                // Each prefix is cut off by its length: 6 for "title=" and 4 for "des=" and
                // "img=". URLDecoder also turns "+" into a space.
                if (parameter.startsWith("title=")) {
                    shareTitle = URLDecoder.decode(parameter.substring(
                            6, parameter.length()));
                }
                if (parameter.startsWith("des=")) {
                    shareDescription = URLDecoder.decode(parameter.substring(
                            4, parameter.length()));
                }
                if (parameter.startsWith("img=")) {
                    shareImageUrl = URLDecoder.decode(parameter.substring(
                            4, parameter.length()));
                }

            }
            String shareMessage = "Title = " + shareTitle + "activityDes = "
                    + shareDescription + "activityImg = "
                    + shareImageUrl;

            // The visibility change is posted to the UI thread, so it is applied there whichever
            // thread calls this method.
            this.getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleBarRightVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                }
            });
        } else {
            this.getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides both the right title area and the button, so the menu cannot be opened
                    // for pages that are not shareable.
                    setTitleBarRightVisibility(View.GONE);
                    moreButton.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUrl() {
        // The default list URL appends the current session id, and is replaced only when args
        // holds a non-empty "url".
        super.url = "http://public.campus-site.example/campus/activity/list?sid=" + Variables.sid;
        if (args!=null) {
            // TextUtils.isEmpty treats both null and "" as empty, so a missing key falls back to
            // the default URL.
            if (!TextUtils.isEmpty(args.getString("url"))) {
                super.url = args.getString("url");
            } else {
                super.url = "http://public.campus-site.example/campus/activity/list?sid=" + Variables.sid;
            }
        }else{
            super.url = "http://public.campus-site.example/campus/activity/list?sid=" + Variables.sid;
        }
    }
    
}
