/*
 * Sets up the publisher for a user who is not logged in. attach hides the photo, topic and mention
 * icons, the link and share cards and the action-bar divider, then restyles the left and right
 * action images and the text label into a share row. The left and right images get listeners that
 * start the entry activity with login types 2 and 3, and the main click listener opens login
 * rather than publishing. Two of the listeners and onStart read fragment, so attach must run
 * before any of them.
 */
package com.meltavex.mini.android.publisher;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

import java.util.ArrayList;

public class NoLoginStatusPublisherTheme extends PublisherTheme {

    private static ArrayList cachedItems;
    private long publishId;
    private String content;
    private InputPublisherViews views;
    InputPublisherFragment fragment;


    public NoLoginStatusPublisherTheme(ArrayList list, long publishId, String content) {

    }

    /**
     * Needs no instance state. The intent is built and started from the fallback activity and
     * carries the login type plus flags marking a third-party login from the publisher; the left
     * image passes 2 and the right image 3.
     */
    static void launchWxEntry(int loginType) {
        Intent intent = new Intent(VarComponent.getFallbackActivity(), WXEntryActivity.class);
        intent.putExtra("login_type", loginType);
        intent.putExtra("is_third_login", true);
        intent.putExtra("is_from_publisher", true);
        VarComponent.getFallbackActivity().startActivity(intent);
    }

    /**
     * Records the login click with OpLog and as action 10109, then opens phone input on the
     * fragment's base activity, so fragment must already be set.
     */
    void loginFromPublisher() {
        OpLog.forKey("Zc").subKey("Aa").commit();
        Methods.incrementActionLog("10109");
        LoginUtils.openPhoneInput(fragment.getBaseActivity());
    }

    @Override
    public final void attach(InputPublisherFragment fragment) {
        this.fragment = fragment;
        views = fragment.views;

        views.topicIconView.setVisibility(View.GONE);
        views.photoIconView.setVisibility(View.GONE);
        views.mentionIconView.setVisibility(View.GONE);
        views.linkCardLayout.setVisibility(View.GONE);
        views.shareCardView.setVisibility(View.GONE);
        views.bottomDividerView.setVisibility(View.INVISIBLE);
        // Height becomes wrap_content so the container fits the restyled row; the cast needs a
        // LinearLayout parent.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) views.shareContainerView.getLayoutParams();
        params1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        views.shareContainerView.setLayoutParams(params1);
        views.actionBarDividerView.setVisibility(View.GONE);
        // -2 is WRAP_CONTENT for width and height; margins run left, top, right, bottom in dp, so
        // the left image sits 40dp from the left with 15dp above and 10dp below.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) views.leftActionImageView.getLayoutParams();
        params2.width = -2;
        params2.height = -2;
        params2.setMargins(Methods.dpToPx(40), Methods.dpToPx(15), 0, Methods.dpToPx(10));
        views.leftActionImageView.setLayoutParams(params2);
        views.leftActionImageView.setImageResource(R.drawable.feed_logo_wechat_circle);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) views.rightActionImageView.getLayoutParams();
        params3.width = -2;
        params3.height = -2;
        params3.setMargins(Methods.dpToPx(0), Methods.dpToPx(15), 0, Methods.dpToPx(15));
        views.rightActionImageView.setLayoutParams(params3);
        views.rightActionImageView.setImageResource(R.drawable.feed_logo_wechat_friend);
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) views.actionTextView.getLayoutParams();
        params4.width = -2;
        params4.height = -2;
        params4.setMargins(Methods.dpToPx(20), Methods.dpToPx(15), 0, Methods.dpToPx(15));
        views.actionTextView.setLayoutParams(params4);
        views.actionTextView.setText(fragment.getResources().getString(R.string.share_to_we));


        // A top margin of -10dp pulls the image grid up 10dp into the space above it.
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) views.imageGridLayout.getLayoutParams();
        params5.setMargins(0, Methods.dpToPx(-10), 0, 0);
        views.imageGridLayout.setLayoutParams(params5);
        views.leftActionImageView.setOnClickListener(new NoLoginStatusPublisherTheme$1(this));
        views.rightActionImageView.setOnClickListener(new NoLoginStatusPublisherTheme$2(this));
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new NoLoginStatusPublisherTheme$3(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.refreshPhotoGrid();
    }
}
