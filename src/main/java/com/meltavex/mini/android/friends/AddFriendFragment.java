/*
 * Shows the find-friends screen with a search entry and a find-by-contacts entry. Tapping search
 * stores this screen's hint text, runs the animation that hides the title bar and shows the search
 * list, and sets returnFromSearch. The next onResume then plays the reverse animation once.
 * Tapping contacts opens the friends list if contacts were uploaded before, and the
 * contact-matching screen otherwise. The inflated root layout is both the returned view and
 * containerView2, the container that both animations are given.
 */
package com.meltavex.mini.android.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.friends.contact.ContactMatchFragment;
import com.meltavex.mini.android.friends.contact.GetFriendsFragment;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.friends.search.SearchFriendManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;

@BackTop(method = "returnTopScroll")
public class AddFriendFragment extends BaseFragment {
    /**
     * Container handed to the search animations; onCreateView sets it to the root layout.
     */
    View containerView2;
    private int savedPosition;
    private TextView searchButton;
    private View emptyView;
    private View listView;
    private View clearButton;
    private View contactsButton;
    private View headerView;
    private BaseActivity hostActivity;
    private View footerView;
    private LinearLayout rootLayout;
    boolean returnFromSearch = false;

    /** Opens the add-friend screen; the screen takes no arguments, so showBack changes nothing. */
    public static void show(BaseActivity activity, boolean showBack) {
        activity.startFragment(AddFriendFragment.class, null, null);
    }

    @Override
    public final void attachToContainer(ViewGroup viewGroup) {
        this.containerView2 = viewGroup;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootLayout = (LinearLayout) layoutInflater.inflate(R.layout.after_search_fragment, (ViewGroup) null);
        this.contactsButton = this.rootLayout.findViewById(R.id.find_friend_by_phone);
        this.rootLayout.findViewById(R.id.fake_search_button);
        this.searchButton = (TextView) this.rootLayout.findViewById(R.id.common_friend_btn_search_text);
        this.searchButton.setText(getResources().getString(R.string.mask_layout_search));
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The hint goes to the shared search manager before the list appears, so the
                // search screen shows this screen's hint.
                SearchFriendManager.getInstance().setSearchHintText(getResources().getString(R.string.mask_layout_search));
                SearchFriendAnimationUtil.hideTitleBarAndShowList(getBaseActivity(), AddFriendFragment.this.view, AddFriendFragment.this.containerView2, 11, null);
                AddFriendFragment.this.returnFromSearch = true;
            }
        });
        this.contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The target screen depends only on whether contacts have been uploaded before.
                if (SettingManager.getInstance().hasUploadedContacts()) {
                    GetFriendsFragment.launch(getBaseActivity());
                } else {
                    ContactMatchFragment.open(getBaseActivity());
                }
            }
        });
        // Makes containerView2 the root layout, so the hide and show animations work on the same
        // view group.
        attachToContainer(this.rootLayout);
        return this.rootLayout;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.searchButton != null) {
            // Clears focus and hides the keyboard so it doesn't stay open over the next screen.
            this.searchButton.clearFocus();
            Methods.hideKeyboard(this.searchButton);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.rootLayout != null) {
            this.rootLayout.requestLayout();
        }
        if (this.returnFromSearch) {
            // The flag is cleared before animating, so the title bar is restored once per trip to
            // search.
            this.returnFromSearch = false;
            SearchFriendAnimationUtil.showTitleBarWithCallback(getBaseActivity(), this.view, this.containerView2, null);
        }
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.common_friend_find_friend);
    }

    /**
     * Repeats the listener wiring from onCreateView. rootLayout and contactsButton must already be
     * set, or the lookups and calls here throw.
     */
    private void bindViews() {
        this.searchButton = (TextView) this.rootLayout.findViewById(R.id.common_friend_btn_search_text);
        this.searchButton.setText(getResources().getString(R.string.mask_layout_search));
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SearchFriendManager.getInstance().setSearchHintText(getResources().getString(R.string.mask_layout_search));
                SearchFriendAnimationUtil.hideTitleBarAndShowList(getBaseActivity(), AddFriendFragment.this.view, AddFriendFragment.this.containerView2, 11, null);
                AddFriendFragment.this.returnFromSearch = true;
            }
        });
        this.contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (SettingManager.getInstance().hasUploadedContacts()) {
                    GetFriendsFragment.launch(getBaseActivity());
                } else {
                    ContactMatchFragment.open(getBaseActivity());
                }
            }
        });
    }
}
