/*
 * Campus activity list that titles itself for followed activities and builds its request URL from
 * the current session key.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.Variables;

public class CampusMyActivityFragment extends CampusActivityMainFragment {


    @Override
    public final String getTitle() {
        return "我关注的校园活动";
    }
    @Override
    protected final void initUrl() {
        url = String.format("http://public.example/campus/activity/attention?sid=%s", Variables.sessionKey);
    }
}
