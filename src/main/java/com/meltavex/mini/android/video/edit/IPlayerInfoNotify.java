/*
 * Six notifications without arguments or results, named after player lifecycle stages.
 */
package com.meltavex.mini.android.video.edit;

public interface IPlayerInfoNotify {

    public void onResume();

	public void onReset();
	
	public void onDestroy();
	
	public void onStart();

	public void onPause();

	public void onStop();
}
