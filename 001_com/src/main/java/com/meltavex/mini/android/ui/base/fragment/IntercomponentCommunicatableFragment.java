package com.meltavex.mini.android.ui.base.fragment;

/**
 * Marks a BaseFragment as a communication receiver. It adds no members of its own.
 */
public abstract class IntercomponentCommunicatableFragment extends BaseFragment implements
	IIntercomponentCommunicationReceiver {

}
