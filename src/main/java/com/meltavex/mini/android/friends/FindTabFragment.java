/*
 * Find tab page with two entry rows, each opening a web page when tapped. onCreateView inflates
 * the layout, applies the themed background and sends both rows' clicks to onClick, which picks
 * the page by view id. The title bar gets a hidden left icon and a right icon that pops this
 * fragment, and getTitle reads the title from a string resource.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.R;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.SchoolGrilsAndBoysWebViewFragment;

public class FindTabFragment extends BaseFragment implements View.OnClickListener,
        ITitleBar {
    /**
     * Entry row whose tap opens the first web page; set in onCreateView.
     */
    private RelativeLayout beautyEntry;

    /**
     * Entry row whose tap opens the points page with the device id; set in onCreateView.
     */
    private RelativeLayout pointsEntry;
    /**
     * Arguments captured in onCreate from the fragment's args.
     */
    private Bundle arguments;

    @Override
    public final String getTitle() {
        return getBaseActivity().getString(2131362357);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView imageView = TitleBarUtils.createDrawableIconView(
                context, 2130837556);
        // INVISIBLE, unlike GONE, hides the icon but keeps its space in the bar.
        imageView.setVisibility(View.INVISIBLE);
        return imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        ImageView imageView = TitleBarUtils.createDrawableIconView(context, 2130837556);
        imageView.setOnClickListener(new FindTabFragment$1(this));
        return imageView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // First entry: opens the web view with its title bar shown and a from tag in the
            // bundle.
            case 2131230963:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://beauty.social.example/wall");
                bundle.putBoolean("isShowTitleBar", true);
                bundle.putString("from", "renrenqiang");
                SchoolGrilsAndBoysWebViewFragment.start(getBaseActivity(), bundle);
                return;

            case 2131230966:
                // The points URL carries the device id and os=8 as query parameters; getDeviceId
                // needs the READ_PHONE_STATE permission.
                TelephonyManager telephonymanager = (TelephonyManager) getBaseActivity()
                        .getSystemService("phone");
                StringBuilder stringbuilder = new StringBuilder("设备id");
                stringbuilder.append(telephonymanager.getDeviceId());
                String url = ("http://appbox.social.example/points?deviceId="
                        + telephonymanager.getDeviceId() + "&os=8");
                // When Methods.checkApiLevel(14) returns false, the session key is added as the
                // sid parameter; otherwise the URL goes without it.
                if (!Methods.checkApiLevel(14)) {
                    url = url + "&sid=" + Variables.sessionKey;
                }

                BaseWebViewFragment.show(getBaseActivity(), null, url);
                return;

            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // args is copied here before the view is built, so onCreateView can read it.
        arguments = args;
        getBaseActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        if (arguments != null) {
            arguments.getString("from");
        }

        ViewGroup itemView = (ViewGroup) inflater.inflate(
                R.layout.find_tab_fragment, null, false);

        // ThemeManager applies the theme's colour to the root through its setBackgroundColor
        // method, passing an int.
        ThemeManager.getInstance().applyNode(itemView, "setBackgroundColor",
                2131165270, Integer.TYPE);
        beautyEntry = (RelativeLayout) itemView
                .findViewById(2131230963);
        beautyEntry.setOnClickListener(this);

        pointsEntry = (RelativeLayout) itemView
                .findViewById(2131230966);
        pointsEntry.setOnClickListener(this);

        return itemView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
