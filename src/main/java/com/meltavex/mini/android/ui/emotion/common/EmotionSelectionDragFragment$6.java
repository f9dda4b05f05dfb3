/*
 * Click listener for the drag list that opens the system uninstall prompt for the tapped emotion
 * package, but only when that row is deletable, which is set from the editing flag.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class EmotionSelectionDragFragment$6 implements AdapterView.OnItemClickListener {
    
	private EmotionSelectionDragFragment fragment;
	
	EmotionSelectionDragFragment$6(EmotionSelectionDragFragment fragment){
		this.fragment = fragment;
	}
	
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        EmotionSelectionDragFragment$EmotionKind kind =
                (EmotionSelectionDragFragment$EmotionKind) EmotionSelectionDragFragment.emotionKinds.get(position);
        if (kind.isDeletable()) {
            // A package: URI with the DELETE action asks the platform to uninstall that package.
            Uri uri = Uri.parse("package:" + kind.getPackageName());
            Intent intent = new Intent("android.intent.action.DELETE", uri);
            fragment.getHostActivity().startActivity(intent);
        }
    }
}
