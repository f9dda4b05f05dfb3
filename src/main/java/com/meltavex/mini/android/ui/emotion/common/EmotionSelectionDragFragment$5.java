/*
 * Worker thread that runs the initial kind load for the given fragment off the calling thread.
 */
package com.meltavex.mini.android.ui.emotion.common;

class EmotionSelectionDragFragment$5 extends Thread {

	private EmotionSelectionDragFragment fragment;
	
	EmotionSelectionDragFragment$5(EmotionSelectionDragFragment fragment){
		super();
		this.fragment = fragment;
	}
	
    @Override
    public void run() {
        EmotionSelectionDragFragment.initEmotionKinds(fragment);
    }
}
