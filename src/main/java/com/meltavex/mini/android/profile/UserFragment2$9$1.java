/*
 * Item handler for the avatar dialog shown on the user's own profile. Position 0 stops sound
 * playback if it is still running, and position 1 logs a statistics event with extra "1" and then
 * opens the avatar decoration web page.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.HeadDecorateWebViewFragment;

class UserFragment2$9$1 implements AdapterView.OnItemClickListener {
    private UserFragment2$9 owner;

    UserFragment2$9$1(UserFragment2$9 owner) {
        this.owner = owner;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Positions other than 0 and 1 do nothing.
        if (i == 0) {
            Methods.stopSoundIfNotFinished();
        } else if (i == 1) {
            StatisticsLog.VIPHEADCLICK.log().setExtra1("1").commit();
            HeadDecorateWebViewFragment.openUrl(this.owner.fragment.getBaseActivity(), "头像美化", "http://i.social.example/clientcenter/head/getAll");
        }
    }
}
