package com.meltavex.mini.android.ui.base.fragment;

/**
 * Marks a BaseFragment as a communication receiver.
 */
public abstract class IntercomponentCommunicatableFragment extends BaseFragment implements
	IIntercomponentCommunicationReceiver {

	/** A child tab reports its count: the tab index and the count go to receiveCommunication. */
	public final void updateCount(int tab, int count) {
		receiveCommunication(Integer.valueOf(tab), Integer.valueOf(count));
	}
}
