/*
 * Handles the result of the sign-in info request started from the demo screen. On success it opens
 * the new-user sign-in activity with the returned info, and on failure it shows the raw error JSON
 * in a toast.
 */
package com.meltavex.mini.android.demo;

import com.meltavex.mini.android.newuser.bean.SignInInfo;
import com.meltavex.mini.android.newuser.listener.OnGetSignInInfoListener;
import com.meltavex.mini.android.newuser.view.NewUserSignInActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class QuickDevelopActivity$3 implements OnGetSignInInfoListener
{

    private QuickDevelopActivity activity;

    QuickDevelopActivity$3(QuickDevelopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSignInInfo(SignInInfo signinInfo)
    {
        NewUserSignInActivity.start(activity, signinInfo);
    }

    @Override
    public final void onSignInInfoError(JsonObject result)
    {
        Methods.showToast(result.toJsonString(), true);
    }
}
