package com.meltavex.mini.android.loginB.contact;

import com.meltavex.mini.android.contact.ContactManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Uploads the device's full contact list on the caller's thread. The value returned is always
 * null.
 */
public class ContactLoader extends LockThread<Object>
{
    private INetResponse responseListener;

    public ContactLoader()
    {
        this.responseListener = null;
    }

    @Override
    public final Object compute(final Object o) {

        // With no listener set, a no-op one is passed, so the sync call always gets a non-null
        // callback.
        final INetResponse listener;
        if (this.responseListener != null) {
            listener = this.responseListener;
        } else {
            listener = new INetResponse() {
                @Override
                public final void onResponse(final INetRequest request, final JsonValue response) {
                }
            };
        }
        
        ServiceProvider.synchronizeContacts(ContactManager.getInstance(Methods.getApplication()).getAllContacts(), listener, true, 583);
        
        return null;
    }
    
    /**
     * compute() reads this once. A listener set later is not used by a run already in progress.
     */
    public final void setResponseListener(final INetResponse responseListener) {
        this.responseListener = responseListener;
    }
}
