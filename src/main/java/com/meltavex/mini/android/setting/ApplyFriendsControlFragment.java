/*
 * Settings screen with two options backed by a value that is read and written through
 * ServiceProvider. Once the enter animation ends, the fragment fetches the current value, and the
 * $3 callbacks store it in requestMode. Tapping an option sets requestMode first and then sends
 * it, and the $1 callbacks redraw the icons after a successful reply. requestMode is the state
 * shared with those callbacks, and updateOptionIcons maps it to a check icon on one option.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

public class ApplyFriendsControlFragment extends BaseFragment implements View.OnClickListener {
    private View backButton;
    private TextView anyoneOption;
    private TextView friendsOption;
    private Drawable checkedIcon;
    private View titleBar;
    private TextView titleText;
    // 99 selects the first option, 3 the second
    int requestMode = 0;

    private void sendSettingRequest() {
        ApplyFriendsControlFragment$1 listener = new ApplyFriendsControlFragment$1(this);
        ServiceProvider.setFriendRequestConfig(1, requestMode, listener);
    }

    /**
     * Any other value, such as the initial 0, touches neither drawable, so both stay as they were.
     */
    final void updateOptionIcons() {
        switch (requestMode) {
            case 3:
                anyoneOption.setCompoundDrawables(null, null, null, null);
                friendsOption.setCompoundDrawables(null, null, checkedIcon, null);
                break;
            case 99:
                anyoneOption.setCompoundDrawables(null, null, checkedIcon, null);
                friendsOption.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * The current value is fetched only after the enter animation ends, so the icons reflect it
     * only once that reply arrives.
     */
    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        ServiceProvider.getFriendRequestConfig(1, new ApplyFriendsControlFragment$3(this));
    }

    /**
     * Builds the title bar once and caches it in titleBar; later calls return the same view
     * without wiring the back button again.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        if (titleBar == null) {
            titleBar = TitleBarUtils.createTitleBar();
            backButton = titleBar.findViewById(2131231511);
            backButton.setOnClickListener(new ApplyFriendsControlFragment$2(this));
            titleText = (TextView) titleBar.findViewById(2131231039);
            titleText.setText(getHostActivity().getResources().getString(2131362944));
        }
        return titleBar;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        return null;
    }

    /**
     * requestMode must change before sendSettingRequest, which reads it; the icons update only in
     * the reply's callback.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131232246:
                requestMode = 99;
                sendSettingRequest();
                break;
            case 2131232247:
                requestMode = 3;
                sendSettingRequest();
                break;
            default:
                break;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.apply_friends_control_fragment, null, false);
        anyoneOption = (TextView) root.findViewById(2131232246);
        friendsOption = (TextView) root.findViewById(2131232247);
        anyoneOption.setOnClickListener(this);
        friendsOption.setOnClickListener(this);
        checkedIcon = getHostActivity().getResources().getDrawable(2130838405);
        // setCompoundDrawables draws with the drawable's bounds, so they must be set here or the
        // check icon would have zero size.
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
        updateOptionIcons();
        return root;
    }
}
