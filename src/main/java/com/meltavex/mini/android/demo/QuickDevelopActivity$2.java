/*
 * Dispatches clicks from the demo screen's buttons by view id, and each case starts one feature
 * screen or request with the activity as context. The debug button and any id not listed do
 * nothing.
 */
package com.meltavex.mini.android.demo;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.fragment.LiveContainerFragment;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.loginB.register.ui.NoviceTaskAddFriend;
import com.meltavex.mini.android.livetv.TVLiveActivity;
import com.meltavex.mini.android.newuser.model.ISignInModelImpl;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;

class QuickDevelopActivity$2 implements View.OnClickListener
{

    private QuickDevelopActivity activity;

    QuickDevelopActivity$2(QuickDevelopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_tv_live:
                activity.startActivity(new Intent(activity, TVLiveActivity.class));
                break;
            case R.id.btn_sign_in:
                // Sign-in info is fetched asynchronously, and the result reaches
                // QuickDevelopActivity$3, which opens the sign-in screen or shows the error.
                new ISignInModelImpl().requestSignInInfo(false, new QuickDevelopActivity$3(activity));
                break;
            case R.id.btn_phone_login:

            	InputPhoneFragmentLogB.startWithTaskStep(activity, 4, 1);
                break;
            case R.id.btn_add_friend:
            	NoviceTaskAddFriend.launch(activity);
                break;
            case R.id.btn_debug:
                break;
            case R.id.btn_short_video:

            	ShortVideoPlayTerminalFragment.launch(activity, 744318L, 941487967L, 0);
                break;
            // This case has no break, so it falls through into default, which only breaks; it
            // behaves the same as a case with its own break.
            case R.id.btn_live_container:
            	TerminalIAcitvity.startFragment(activity, LiveContainerFragment.class, null);
            default:
                break;
        }
    }
}
