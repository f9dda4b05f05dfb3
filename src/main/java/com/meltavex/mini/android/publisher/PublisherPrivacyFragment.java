/*
 * Lets the user pick who can see a post, stored in privacyValue as 99 for the public option, 0 for
 * the friends option and -1 for the private option. The starting value comes from the
 * "privacy_value" argument, with 99 as the default. updateOptions then marks the matching option
 * as the only selected one. Tapping an unselected option changes the value and refreshes the
 * marks. The title-bar button hands the value to DoneClickListener, which returns it to the host
 * activity.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

public class PublisherPrivacyFragment extends BaseFragment implements View.OnClickListener {
    private View privateOption;
    private View publicOption;
    private View friendsOption;
    private View rootView;
    /**
     * Package-visible so DoneClickListener can read it. A value other than -1, 0 or 99 leaves the
     * selection marks unchanged.
     */
    int privacyValue = 99;

    private void updateOptions() {
        switch (this.privacyValue) {
            case -1:
                this.publicOption.setSelected(false);
                this.friendsOption.setSelected(false);
                this.privateOption.setSelected(true);
                return;
            case 0:
                this.publicOption.setSelected(false);
                this.friendsOption.setSelected(true);
                this.privateOption.setSelected(false);
                return;
            case 99:
                this.publicOption.setSelected(true);
                this.friendsOption.setSelected(false);
                this.privateOption.setSelected(false);
                return;
            default:
                return;
        }
    }

    /**
     * Builds the confirm button in the title bar and registers its green normal and pressed
     * drawables through addTitleBarNode.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup par) {
        View done = TitleBarUtils.createButton(getHostActivity(), "确定");
        addTitleBarNode(done, R.drawable.title_bar_btn_green_normal, R.drawable.title_bar_btn_green_press);
        done.setOnClickListener(new DoneClickListener(this));
        return done;
    }

    /**
     * Tapping the already selected option returns without redrawing, and any other view id is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_friends_option:
                if (!this.friendsOption.isSelected()) {
                    this.privacyValue = 0;
                    break;
                } else {
                    return;
                }
            case R.id.to_public_option:
                if (!this.publicOption.isSelected()) {
                    this.privacyValue = 99;
                    break;
                } else {
                    return;
                }
            case R.id.to_privacy_option:
                if (!this.privateOption.isSelected()) {
                    this.privacyValue = -1;
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
        updateOptions();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        // When args is null, the default of 99 stays.
        if (this.args != null) {
            this.privacyValue = this.args.getInt("privacy_value", 99);
        }
        // Inflated without a parent, so the layout params of the layout's root are not applied
        // here.
        this.rootView = inflater.inflate(R.layout.publisher_privacy_layout, (ViewGroup) null);
        this.publicOption = this.rootView.findViewById(R.id.to_public_option);
        this.friendsOption = this.rootView.findViewById(R.id.to_friends_option);
        this.privateOption = this.rootView.findViewById(R.id.to_privacy_option);
        this.publicOption.setOnClickListener(this);
        this.friendsOption.setOnClickListener(this);
        this.privateOption.setOnClickListener(this);
        updateOptions();
        return this.rootView;
    }

    @Override
    public final String getTitle() {
        return "对谁可见";
    }
}
