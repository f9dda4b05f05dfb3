/*
 * Lets a component hand data to a receiver and get a Bundle back.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.os.Bundle;

public interface IIntercomponentCommunicationReceiver {
	Bundle receiveCommunication(Object component, Object data);
}
