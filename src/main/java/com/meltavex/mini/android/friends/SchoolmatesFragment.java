/*
 * Shows a paged, pull-to-refresh list of schoolmates, filtered by one of three types picked in a
 * full-screen popup opened from the right title button. onEnterAnimationEnd, onRefresh and onMore
 * all reach requestSchoolmates. Its callback turns the JSON reply into FriendItem objects in the
 * shared schoolmates list, then posts the list, footer and empty-view updates through mHandler.
 * The left title view opens a drop-down menu whose entries push other friend-finding fragments
 * through onClick. Every popup created here is recorded so onStop can dismiss it.
 */
package com.meltavex.mini.android.friends;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.contact.ContactMatchFragment;
import com.meltavex.mini.android.friends.contact.GetFriendsFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SchoolmatesFragment extends BaseFragment implements View.OnClickListener, ScrollOverListView$OnPullDownListener{
    private Context mContext;
    private View titleBarView;
    TextView titleTextView;
    private ImageView titleBackButton;
    private ImageView titleDropdownButton;
    View contentGroup;
    Handler mHandler;
    PopupWindow moreMenu;
    PopupWindow typePopup;
    ScrollOverListView listView;
    CommonFriendsListAdapter adapter;
    private ImageView rightTitleButton;
    EmptyErrorView emptyView;
    private LayoutInflater mInflater;
    /**
     * Holds FriendItem objects across pages. A refresh response clears it and a load-more response
     * appends to it. Clearing happens when the reply arrives, not when the request is sent, so the
     * old rows stay until new data comes in.
     */
    ArrayList schoolmates = new ArrayList();
    /**
     * Selected filter type, 0 to 2. It is the key into tabViews, the type sent to
     * ServiceProvider.getSchoolmates, and the value each request captures so that replies for an
     * older type are dropped.
     */
    int schoolmateType = 0;
    /**
     * Page number for the next request. It is post-incremented each time a request is sent and
     * reset to 0 only by refreshData(true). Example: the first load sends 0 and the first onMore
     * sends 1; a pull-down then sends 0 again.
     */
    private int pageIndex = 0;
    private  int pageSize = 20;
    /**
     * Maps each type key 0, 1 and 2 to its tab view inside typePopup, so the selected state can
     * move between tabs.
     */
    HashMap tabViews = new HashMap();

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The hosting activity serves as context for the adapter; the Handler is bound to the
        // looper of the thread that runs onCreate.
        this.mContext = getBaseActivity();
        mHandler = new Handler();
    }

    @Override
    public final void attachToContainer(ViewGroup container) {
        super.attachToContainer(container);
        // contentGroup becomes the anchor for typePopup.showAtLocation; onCreateView passes the
        // inflated root here.
        contentGroup = container;
    }

    // Popups this page opened; they are closed when the page stops, so none outlives it.
    private final ArrayList<PopupWindow> openedPopups = new ArrayList<PopupWindow>();

    /**
     * Each popup is created once behind a null check, so it is added to openedPopups once.
     */
    private void registerPopupWindow(PopupWindow popup) {
        openedPopups.add(popup);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Popups stay in the list after being dismissed, so the same instances can be shown again
        // when the page returns.
        for (PopupWindow popup : openedPopups) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.mInflater = inflater;
        // The layout is inflated without a parent; the fragment attaches the root itself through
        // attachToContainer below.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.schoolmates_fragment, null, false);
        listView = (ScrollOverListView) viewGroup.findViewById(R.id.schoolmates_listview);
        listView.setOnPullDownListener(this);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setItemsCanFocus(true);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        // EmptyErrorView is tied to the root and the list; the response callbacks later switch it
        // between the empty, network-error and hidden states.
        this.emptyView = new EmptyErrorView(getBaseActivity(), viewGroup, this.listView);
        // typePopup and its tab listeners are built only once per fragment instance, even if the
        // view is created again.
        if (typePopup == null) {
            LinearLayout tabGroup = (LinearLayout) mInflater.inflate(R.layout.saxype_layout, null);
            RelativeLayout relativeUsers = (RelativeLayout) tabGroup.findViewById(R.id.re7);
            View lineRight7 = tabGroup.findViewById(R.id.line_right7);
            // The re7, re8 and re9 entries and their divider lines are hidden, and line11 is
            // shown, which leaves tab0 to tab2 as the visible choices.
            relativeUsers.setVisibility(View.GONE);
            lineRight7.setVisibility(View.GONE);
            RelativeLayout relativeUser8 = (RelativeLayout) tabGroup.findViewById(R.id.re8);
            View lineRight8 = tabGroup.findViewById(R.id.line_right8);
            relativeUser8.setVisibility(View.GONE);
            lineRight8.setVisibility(View.GONE);
            RelativeLayout relativeUser9 = (RelativeLayout) tabGroup.findViewById(R.id.re9);
            relativeUser9.setVisibility(View.GONE);
            tabGroup.findViewById(R.id.line11).setVisibility(View.VISIBLE);
            final int screenWidth = Variables.screenWidthForPortrait;
            // Width and height of -1 equal MATCH_PARENT, so the popup covers the whole window. The
            // half-transparent black background dims the page behind the tabs.
            typePopup = new PopupWindow(tabGroup, -1, -1);
            registerPopupWindow(typePopup);
            // A background drawable is set as well, which older Android versions need before
            // touches outside a popup will dismiss it.
            typePopup.setFocusable(true);
            typePopup.setOutsideTouchable(true);
            typePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_50_transparent)));
            typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                }
            });
            // Touches that no tab consumes land on tabGroup and close the popup. Returning true
            // keeps them from reaching the page underneath.
            tabGroup.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    typePopup.dismiss();
                    return true;
                }
            });
            tabViews.put(0, tabGroup.findViewById(R.id.tab0));
            tabViews.put(1,tabGroup.findViewById(R.id.tab1));
            tabViews.put(2,tabGroup.findViewById(R.id.tab2));
            // Marks the tab for the current type as selected when the popup is first built.
            if (tabViews.get(schoolmateType) != null ){
                ((View)tabViews.get(schoolmateType)).setSelected(true);
            }
            Iterator iter = tabViews.keySet().iterator();
            while (iter.hasNext()) {
                // tabType is a fresh final local on each loop pass, so every listener keeps its
                // own key.
                final int tabType = (Integer) iter.next();
                ((View)tabViews.get(tabType)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Example: tapping tab 1 while the type is 0 deselects tab0, sets the type
                        // to 1 and the hometown title, asks the list to start a refresh, and then
                        // selects tab1. Tapping the tab that is already selected still starts a
                        // refresh.
                        typePopup.dismiss();
                        if (tabViews.get(schoolmateType) != null ){
                            ((View)tabViews.get(schoolmateType)).setSelected(false);
                        }
                        if (tabType == 0) {
                            schoolmateType = 0;
                            setTitle(getResources().getString(R.string.lbs_may_know));
                            listView.startRefresh();
                        } else if (tabType == 1) {
                            schoolmateType = 1;
                            setTitle(getResources().getString(R.string.lbs_may_hometown));
                            listView.startRefresh();
                        } else if (tabType == 2) {
                            schoolmateType = 2;
                            setTitle(getResources().getString(R.string.lbs_may_grade));
                            listView.startRefresh();
                        }
                        if (tabViews.get(schoolmateType) != null ){
                            ((View)tabViews.get(schoolmateType)).setSelected(true);
                        }
                    }
                });
            }

        }

        // Registers the fragment's own root as contentGroup, which typePopup later fills.
        attachToContainer(viewGroup);

        return viewGroup;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here and shared with the scroll listener. The response callbacks
        // push the whole schoolmates list into it.
        this.adapter = new CommonFriendsListAdapter(mContext,this);
        ListViewScrollListener scrollListener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setAdapter(adapter);
    }

    @Override
    public final View createLeftView(final Context context, ViewGroup viewGroup) {
        // The title bar is built once and cached, so repeat calls return the same view with its
        // listeners.
        if (this.titleBarView == null) {
            this.titleBarView = TitleBarUtils.createTitleBar();
            this.titleBackButton = (ImageView) this.titleBarView.findViewById(R.id.title_back_button);
            this.titleBackButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getBaseActivity().popFragment();
                }
            });
            this.titleTextView = (TextView) this.titleBarView.findViewById(R.id.title_text);
            // The first title is the same-college string; the tab listeners replace it through
            // setTitle.
            this.titleTextView.setText(R.string.lbs_same_college);
            this.titleDropdownButton = (ImageView) this.titleBarView.findViewById(R.id.title_more_button);
            this.titleDropdownButton.setVisibility(View.VISIBLE);
            this.titleDropdownButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // moreMenu is built on its first tap and reused afterwards. Its three entries
                    // all route to this fragment's onClick, and the schoolmates entry is tinted
                    // blue to mark the current page.
                    if (moreMenu == null) {
                        LayoutInflater layoutInflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout menuView = (LinearLayout) layoutInflater.inflate(
                                R.layout.title_right_menu_add_friend_layout, null);
                        moreMenu = new PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        registerPopupWindow(moreMenu);
                        moreMenu.setFocusable(true);
                        moreMenu.setOutsideTouchable(true);
                        moreMenu.setBackgroundDrawable(new ColorDrawable());
                        menuView.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                moreMenu.dismiss();
                                return true;
                            }
                        });
                        TextView addPossible = (TextView) menuView.findViewById(R.id.group_add);
                        addPossible.setText("可能认识的人");
                        addPossible.setVisibility(View.VISIBLE);
                        addPossible.setOnClickListener(SchoolmatesFragment.this);
                        TextView contactsAdd = (TextView) menuView.findViewById(R.id.contacts_add);
                        contactsAdd.setText("通讯录");
                        contactsAdd.setVisibility(View.VISIBLE);
                        contactsAdd.setOnClickListener(SchoolmatesFragment.this);
                        TextView schoolsmatesAdd = (TextView) menuView.findViewById(R.id.schoolmates_add);
                        schoolsmatesAdd.setText("校友");
                        schoolsmatesAdd.setVisibility(View.VISIBLE);
                        schoolsmatesAdd.setTextColor(getResources().getColor(R.color.news_feed_blue));
                        schoolsmatesAdd.setOnClickListener(SchoolmatesFragment.this);
                    }
                    // The menu is shifted 5dp left and up by four fifths of the title's measured
                    // height. Example: with a 50px title it moves up 40px, so it overlaps the
                    // lower part of the title.
                    moreMenu.showAsDropDown(titleTextView, -Methods.dipToPx(5), -titleTextView.getMeasuredHeight() * 4 / 5);
                }
            });
        }
        return this.titleBarView;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        return null;
    }

    /**
     * Unlike the left view, a new button is made on each call. Its tap shows typePopup over
     * contentGroup, so onCreateView must already have built the popup.
     */
    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        rightTitleButton = TitleBarUtils.createRightImageView(context);
        rightTitleButton.setImageResource(R.drawable.find_contacts_head_button_filter_normal);
        rightTitleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int rightX = v.getRight();
                int leftX = v.getLeft();
                if (!typePopup.isShowing()) {
                    typePopup.showAtLocation(contentGroup,
                            Gravity.FILL, 0,
                            0);
                }
            }
        });
        return rightTitleButton;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.lbs_same_college);
    }

    @Override
    public void onClick(View view) {
        // prepareFragmentSwitch is called before the target is chosen and pushed. The contacts
        // entry opens GetFriendsFragment once contacts have been matched and ContactMatchFragment
        // otherwise. The schoolmates entry pushes another instance of this class. moreMenu is
        // dismissed after the push.
        if (view != null) {
            getBaseActivity().prepareFragmentSwitch();
            Class<?> fragment = null;
            switch (view.getId()) {
                case R.id.group_add:
                    fragment = AddFriendFragment.class;
                    break;
                case R.id.contacts_add:
                    if (SettingManager.getInstance().isContactsMatched()) {
                        fragment = GetFriendsFragment.class;
                    } else {
                        fragment = ContactMatchFragment.class;
                    }
                    break;
                case R.id.schoolmates_add:
                    fragment = SchoolmatesFragment.class;
                    break;
                default:
                    break;
            }
            getBaseActivity().pushFragment(fragment, null, null);
            moreMenu.dismiss();
        }
    }

    @Override
    public final void onRefresh() {
        // Pull-down path: pageIndex resets to 0 and the reply replaces the list.
        refreshData(true);
    }

    @Override
    public final void onMore() {
        // Load-more path skips refreshData, so there is no progress bar and pageIndex carries on
        // from the last request.
        requestSchoolmates(false);
    }

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        // First load after the enter animation. pageIndex is not reset here; it is only 0 if no
        // request has been sent yet.
        refreshData(false);
    }


    /**
     * A refresh resets the page. Any other call shows the progress bar when the page has one, and
     * the callback later dismisses it.
     */
    private void refreshData(final boolean isRefresh) {
        if (isRefresh) {
            this.pageIndex = 0;
        } else {
            if (hasProgressBar()) {
                showProgressBar();
            }
        }
        requestSchoolmates(isRefresh);
    }

    private void requestSchoolmates(final boolean isRefresh) {
        // The type is captured at send time so the callback can compare it with the type selected
        // when the reply arrives.
        final int requestType = schoolmateType;
        INetResponse iNetResponse = new INetResponse() {
            @Override
            public void response(INetRequest iNetRequest, JsonValue jsonValue) {
                // A response for a tab that is no longer selected is dropped.
                if (requestType != schoolmateType) {
                    return;
                }
                // Only a JsonObject reply is handled; any other value leads to no UI update.
                if (jsonValue instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject) jsonValue;
                    // Methods.noError decides which branch runs. The success branch reads has_more
                    // and the schoolmates array; the other branch only settles the list state.
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        final boolean hasMore = jsonObject.getBool("has_more");
                        JsonArray schoolmateJsonArray = jsonObject.getJsonArray("schoolmates");
                        // The list is cleared only for a refresh, so a load-more reply appends
                        // after the rows already present.
                        if (isRefresh) {
                            schoolmates.clear();
                        }
                        if (schoolmateJsonArray != null) {
                            // The array is copied into JsonObject[] of its own size, so every
                            // element is treated as an object with the fields read below.
                            JsonObject[] schoolmatesObject = new JsonObject[schoolmateJsonArray.size()];
                            schoolmateJsonArray.copyInto(schoolmatesObject);
                            for (JsonObject schoolmateObject : schoolmatesObject) {
                                FriendItem friendItem = new FriendItem();
                                // Numeric fields come back from getNum and are narrowed to int for
                                // uid and common_friends_count.
                                int uid = (int) schoolmateObject.getNum("uid");
                                friendItem.uid = uid;
                                friendItem.name = schoolmateObject.getString("name");
                                friendItem.headUrl = schoolmateObject.getString("head_url");
                                friendItem.friendCount = (int) schoolmateObject.getNum("common_friends_count");
                                friendItem.network = schoolmateObject.getString("place_info");
                                friendItem.isFriend = schoolmateObject.getBool("is_friend");
                                friendItem.classification = schoolmateObject.getString("type");
                                schoolmates.add(friendItem);
                            }
                        }
                        // Parsing runs in the callback, and all view changes are posted through
                        // mHandler.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (hasProgressBar() && isProgressBarShowing()) {
                                    dismissProgressBar();
                                }
                                // refreshComplete is called only for a refresh, while
                                // loadMoreComplete is called after every successful reply.
                                if (isRefresh) {
                                    listView.refreshComplete();
                                }
                                // The adapter receives the whole accumulated list, not just the
                                // new page.
                                adapter.setItems(schoolmates);
                                if (hasMore) {
                                    listView.setShowFooter();
                                } else {
                                    listView.setHideFooter();
                                }
                                listView.loadMoreComplete();
                                // An empty list after a successful reply shows the empty-state
                                // icon and text, not a network error.
                                if (schoolmates.size() > 0) {
                                    emptyView.hide();
                                } else {
                                    emptyView.showEmpty(R.drawable.common_ico_empty, R.string.lbs_may_know_empty);
                                }
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (hasProgressBar() && isProgressBarShowing()) {
                                    dismissProgressBar();
                                }
                                if (isRefresh) {
                                    listView.refreshComplete();
                                }
                                // After an error the footer is hidden. Rows already loaded stay
                                // visible, and only an empty list shows the network-error view.
                                listView.setHideFooter();
                                if (schoolmates.size() > 0) {
                                    emptyView.hide();
                                } else {
                                    emptyView.showNetError();
                                }
                            }
                        });
                    }
                }
            }
        };
        // pageIndex++ sends the current value and advances it when the request goes out, whatever
        // the result. Example: sending page 2 leaves pageIndex at 3.
        ServiceProvider.getSchoolmates(schoolmateType, pageIndex++, pageSize, iNetResponse, false);
    }

    @Override
    public final void clear() {
    }

}
