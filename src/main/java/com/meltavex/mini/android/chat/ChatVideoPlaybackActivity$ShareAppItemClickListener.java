/*
 * Launches the external player the user taps in the chooser. Row 0 is the title and is ignored.
 * For row n the listener copies the base VIEW intent and sets an explicit component from
 * resolveInfos.get(n). This works because that list is the same object the adapter filled, with
 * its null header at index 0. After any launch attempt it clears the list, releases the adapter
 * and finishes the activity.
 */
package com.meltavex.mini.android.chat;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class ChatVideoPlaybackActivity$ShareAppItemClickListener implements AdapterView.OnItemClickListener
{
	private ChatVideoPlaybackActivity activity;
	
    private Intent intent;
    private List<ResolveInfo> resolveInfos;
    private ChatVideoPlaybackActivity$ChooseAppAdapter adapter;
    
    public ChatVideoPlaybackActivity$ShareAppItemClickListener(ChatVideoPlaybackActivity act, final Intent intent, final List<ResolveInfo> resolveInfos, final ChatVideoPlaybackActivity$ChooseAppAdapter adapter) {
    	activity = act;
    	this.intent = null;
        this.resolveInfos = null;
        this.adapter = null;
        this.intent = intent;
        this.resolveInfos = resolveInfos;
        this.adapter = adapter;
    }
    
    private void release() {
        this.intent = null;
        this.resolveInfos.clear();
        this.adapter.release();
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        if (n == 0) {
            return;
        }
        // Copying keeps the file URI and MIME type while leaving the shared base intent unchanged.
        final Intent intent = new Intent(this.intent);
        final ActivityInfo activityInfo = this.resolveInfos.get(n).activityInfo;
        final ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
        intent.setComponent(component);
        // A launch failure is only printed; the teardown below still runs and the activity still
        // finishes.
        try {
            this.activity.startActivity(intent);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.intent = null;
        this.resolveInfos.clear();
        this.adapter.release();
        activity.finish();
    }
}
