/*
 * Loads, page by page, the friend list the server returns for the device's contacts, and shows it
 * in a scrolling list with a hint row, a footer and an error view. createContentView reads every
 * contact and builds the list, the adapter and the error view. onAnimationStart sends the first
 * request, and each onLoadMore asks for the next page of COUNT items. Responses are applied on the
 * UI thread: a flagged reload clears the list, then parsed items are appended, the hint row and
 * footer are updated, or an error or empty state is shown. clear, run from onDestroy, drops the
 * list, adapter, list view, contacts and request key.
 */
package com.meltavex.mini.android.friends.contact;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.contact.Contact;
import com.meltavex.mini.android.contact.ContactManager;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.loginfree.LoginFreeFactory;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

@BackTop(method = "returnTopScroll")
public class InviteContactToFriendsFragment extends MiniPublishFragment implements ScrollOverListView$OnPullDownListener {
    private static int idleState = 1;
    private static int loadingState = 2;
    /**
     * Page size sent with every request; the response handler also uses it to decide whether
     * another page is left.
     */
    private static int COUNT = 50;
    private Activity activity;
    GetFriendsAdapter adapter;
    ImageView hintImage;
    TextView hintText;
    private ContactManager mContactManager;
    private Contact[] mContacts;
    EmptyErrorView mEmptyErrorView;
    FrameLayout mRootLayout;
    Resources mResources;
    ScrollOverListView mScrollOverListView;
    /**
     * Set to true in onViewCreated when the network is up, and set to false by onLoadMore; when
     * true, the next successful response empties the list before adding its page.
     */
    boolean needsReload;
    /**
     * Starts at 1 for the first request and is raised by one before each onLoadMore request.
     */
    private int currentPage = 1;
    /**
     * False until the first request is sent, then stays true; it picks which of the two request
     * calls in loadFriendList runs.
     */
    private boolean isLoading = false;
    /**
     * The stored phone number, or an empty string when none is set; clear() sets it to null.
     */
    private String requestKey = Variables.phoneNumber == null ? "" : Variables.phoneNumber;
    /**
     * The adapter is handed this same list object each time, so changes here appear after the next
     * setItems call.
     */
    protected ArrayList<Object> friendList = new ArrayList<>();

    /**
     * Builds the response handler, then sends one request for currentPage with COUNT items per
     * page.
     */
    private void loadFriendList() {
        INetResponse iNetResponse = new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                InviteContactToFriendsFragment.this.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        // This runs for every response while the list view exists. A reply that
                        // is not a JsonObject only hides the error view and dismisses the progress bar.
                        if (InviteContactToFriendsFragment.this.mScrollOverListView == null) {
                            return;
                        }
                        InviteContactToFriendsFragment.this.mEmptyErrorView.hide();
                        if (jsonValue instanceof JsonObject) {
                            JsonObject jsonObject = (JsonObject) jsonValue;
                            if (Methods.noError(iNetRequest, jsonObject)) {
                                // A reload replaces what is shown instead of adding to it.
                                if (InviteContactToFriendsFragment.this.needsReload) {
                                    InviteContactToFriendsFragment.this.clearFriendList();
                                }
                                InviteContactToFriendsFragment.this.mScrollOverListView.refreshComplete();
                                // The size is read before this page is appended, after any reload
                                // clear. The footer shows only when the server total exceeds that
                                // size plus one page. For example, with count 120: page 1 has 0
                                // held, 120 > 50, so it shows; page 2 has 50 held, 120 > 100, so
                                // it shows; page 3 has 100 held, 120 > 150 is false, so it hides.
                                int size = InviteContactToFriendsFragment.this.friendList == null ? 0 : InviteContactToFriendsFragment.this.friendList.size();
                                InviteContactToFriendsFragment.this.setFooterVisible(jsonObject.getNum("count") > size + InviteContactToFriendsFragment.COUNT);
                                JsonArray friendArray = jsonObject.getJsonArray("friend_list");
                                // The hint row appears only when this page carries items, and its
                                // text is formatted with the server's total count.
                                if (friendArray != null && friendArray.size() > 0) {
                                    InviteContactToFriendsFragment.this.hintText.setVisibility(View.VISIBLE);
                                    InviteContactToFriendsFragment.this.hintImage.setVisibility(View.VISIBLE);
                                    InviteContactToFriendsFragment.this.hintText.setText(InviteContactToFriendsFragment.this.mResources.getString(R.string.contact_friend_count, Long.valueOf(jsonObject.getNum("count"))));
                                    InviteContactToFriendsFragment.this.appendFriends(friendArray);
                                }
                                // A successful reply that leaves the list empty switches to the
                                // empty state: the hint shows the no-friends text, the stub layout
                                // is inflated and set as the empty view, the adapter is detached
                                // and the footer is hidden.
                                if (InviteContactToFriendsFragment.this.friendList != null && InviteContactToFriendsFragment.this.friendList.size() == 0) {
                                    InviteContactToFriendsFragment.this.hintImage.setVisibility(View.GONE);
                                    InviteContactToFriendsFragment.this.hintText.setVisibility(View.VISIBLE);
                                    InviteContactToFriendsFragment.this.hintText.setText(InviteContactToFriendsFragment.this.mResources.getString(R.string.contact_friend_noexist));
                                    ViewStub viewStub = (ViewStub) InviteContactToFriendsFragment.this.mRootLayout.findViewById(R.id.empty_top_layout_to_set);
                                    viewStub.inflate();
                                    InviteContactToFriendsFragment.this.mScrollOverListView.setAdapter(null);
                                    InviteContactToFriendsFragment.this.mScrollOverListView.setEmptyView(viewStub);
                                    InviteContactToFriendsFragment.this.setFooterVisible(false);
                                }
                            } else {
                                // On a general error the error view is shown only when nothing is
                                // listed, so rows already on screen stay visible. Any other error
                                // shows the no-friends hint together with the refresh-style
                                // service error.
                                if (Methods.isGeneralError(jsonObject)) {
                                    if (InviteContactToFriendsFragment.this.friendList != null && InviteContactToFriendsFragment.this.friendList.size() == 0) {
                                        InviteContactToFriendsFragment.this.hintText.setVisibility(View.GONE);
                                        InviteContactToFriendsFragment.this.hintImage.setVisibility(View.GONE);
                                        InviteContactToFriendsFragment.this.mEmptyErrorView.showAndLogSize();
                                    }
                                } else {
                                    InviteContactToFriendsFragment.this.hintText.setVisibility(View.VISIBLE);
                                    InviteContactToFriendsFragment.this.hintText.setText(InviteContactToFriendsFragment.this.mResources.getString(R.string.contact_friend_noexist));
                                    InviteContactToFriendsFragment.this.hintImage.setVisibility(View.GONE);
                                    InviteContactToFriendsFragment.this.mEmptyErrorView.show(R.drawable.common_btn_refresh, R.string.contact_service_err);
                                }
                                // The footer is hidden after any error reply, so no further page
                                // can be asked for from it.
                                InviteContactToFriendsFragment.this.setFooterVisible(false);
                            }
                        }
                        if (InviteContactToFriendsFragment.this.isProgressBarShowing()) {
                            InviteContactToFriendsFragment.this.dismissProgressBar();
                        }
                    }
                });
            }
        };
        // The contacts are sent with the first request only.
        if (this.isLoading) {
            ServiceProvider.getContactFriends(null, this.currentPage, COUNT, 1, this.requestKey, 0, iNetResponse, 10100, 2);
            return;
        }
        // isLoading is set only after this call, so the contact array goes out with the first
        // request whatever that request's outcome.
        ServiceProvider.getContactFriends(this.mContacts, this.currentPage, COUNT, 1, this.requestKey, 0, iNetResponse, 10100, 2);
        this.isLoading = true;
    }

    /**
     * Empties the list in place and passes it back to the adapter so the shown rows go away.
     */
    private void clearFriendList() {
        if (this.friendList != null) {
            this.friendList.clear();
        }
        if (this.friendList != null && this.adapter != null) {
            this.adapter.setItems(this.friendList);
        }
    }

    /**
     * Converts each JSON entry with LoginFreeFactory.fromJson and skips entries for which it
     * returns null, then gives the whole list, old and new items, to the adapter.
     */
    private void appendFriends(JsonArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        // The array is sized exactly to the JSON array so that copyTo fills every slot.
        JsonObject[] jsonObjectArr = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjectArr);
        for (JsonObject jsonObject : jsonObjectArr) {
            if (LoginFreeFactory.fromJson(jsonObject) != null) {
                this.friendList.add(LoginFreeFactory.fromJson(jsonObject));
            }
        }
        this.adapter.setItems(this.friendList);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        View createSelectorTextView = TitleBarUtils.createSelectorTextView(context, this.mResources.getString(R.string.common_cancel));
        createSelectorTextView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                InviteContactToFriendsFragment.this.getBaseActivity().goBack();
                InviteContactToFriendsFragment.this.getBaseActivity().goBack();
            }
        });
        return createSelectorTextView;
    }

    /**
     * Sets up all state the other methods read: mResources, the contacts, the hint views, the list
     * view, the adapter and the error view.
     */
    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.activity = getBaseActivity();
        this.mResources = getResources();
        this.mContactManager = ContactManager.getInstance(this.activity);
        // Contacts are read once here; loadFriendList sends this array with the first request.
        this.mContacts = this.mContactManager.getAllContacts();
        this.mRootLayout = (FrameLayout) layoutInflater.inflate(R.layout.contact_friend_item_layout, viewGroup, false);
        this.hintText = (TextView) this.mRootLayout.findViewById(R.id.technical_support_text_48);
        this.hintImage = (ImageView) this.mRootLayout.findViewById(R.id.technical_support_48);
        this.mScrollOverListView = (ScrollOverListView) this.mRootLayout.findViewById(R.id.contact_friend_list);
        this.mScrollOverListView.setHideHeader();
        // This fragment receives the list's load-more calls through the pull-down listener.
        this.mScrollOverListView.setOnPullDownListener(this);
        this.mScrollOverListView.setVerticalFadingEdgeEnabled(false);
        this.mScrollOverListView.setItemsCanFocus(true);
        this.mScrollOverListView.setFooterDividersEnabled(false);
        this.adapter = new GetFriendsAdapter(this.activity, this);
        this.mScrollOverListView.setAdapter(this.adapter);
        attachToContainer(this.mRootLayout);
        // The error view is built only here, so onViewCreated and the response handler depend on
        // this method having run first.
        this.mEmptyErrorView = new EmptyErrorView(this.activity, this.mRootLayout, this.mScrollOverListView);
        int orientation = this.activity.getResources().getConfiguration().orientation;
        return this.mRootLayout;
    }

    /**
     * The first request starts here, and only if the network is up; otherwise onViewCreated shows
     * the error view when nothing is listed.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        if (Methods.isNetworkAvailable()) {
            loadFriendList();
        }
    }

    /**
     * Posts to the UI thread so that the response handler and the error paths can call it alike.
     */
    protected final void setFooterVisible(final boolean z) {
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (z) {
                    InviteContactToFriendsFragment.this.mScrollOverListView.setShowFooter();
                } else {
                    InviteContactToFriendsFragment.this.mScrollOverListView.setHideFooter();
                }
            }
        });
    }

    /**
     * Releases everything the fragment holds. Because mScrollOverListView ends up null, any
     * response that arrives afterwards returns at the handler's first check without touching the
     * views.
     */
    @Override
    public final void clear() {
        setFooterVisible(false);
        if (this.friendList != null) {
            this.friendList.clear();
        }
        if (this.adapter != null) {
            this.adapter.clear();
        }
        if (this.mScrollOverListView != null) {
            this.mScrollOverListView.setAdapter(null);
            // Clears the tag of each visible row so that the rows no longer hold their view
            // holders.
            for (int i = 0; i < this.mScrollOverListView.getChildCount(); i++) {
                this.mScrollOverListView.getChildAt(i).setTag(null);
            }
            this.mScrollOverListView = null;
        }
        this.mContacts = null;
        this.requestKey = null;
    }

    /**
     * Returns null once clear() has run.
     */
    public final ListView getListView() {
        return this.mScrollOverListView;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rebinds the visible rows with the current items after a configuration change.
        this.adapter.notifyDataSetChanged();
        if (configuration.orientation != 2) {
            int i = configuration.orientation;
        }
    }

    @Override
    public final void onDestroy() {
        clear();
        super.onDestroy();
    }

    /**
     * Requests the next page and keeps the current items, since needsReload is turned off first.
     */
    @Override
    public final void onLoadMore() {
        this.currentPage++;
        this.needsReload = false;
        loadFriendList();
    }

    @Override
    public final void onRefresh() {
    }

    /**
     * With the network up, the first response is flagged to replace the list, and the progress bar
     * is shown on the UI thread if the fragment has one. Offline with nothing listed, the error
     * view is shown at once.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (Methods.isNetworkAvailable()) {
            this.needsReload = true;
            runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (InviteContactToFriendsFragment.this.hasProgressBar()) {
                        InviteContactToFriendsFragment.this.showProgressBar();
                        InviteContactToFriendsFragment.this.mEmptyErrorView.hide();
                    }
                }
            });
        } else if (this.friendList != null && this.friendList.size() == 0) {
            this.mEmptyErrorView.showAndLogSize();
        }
        super.onViewCreated(view, bundle);
    }

    @ProguardKeep
    public void returnTopScroll() {
        if (this.mScrollOverListView != null) {
            this.mScrollOverListView.scrollToTop();
        }
    }

    /**
     * Reads mResources, so it needs createContentView to have run first.
     */
    @Override
    public final String getTitle() {
        return this.mResources.getString(R.string.find_friend_for_renren);
    }
}
