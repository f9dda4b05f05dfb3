/*
 * LockThread task whose compute passes every contact from ContactManager to
 * ServiceProvider.synchronizeContacts with ContactLoader$1 as the callback, then returns null.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.contact.ContactManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

public class ContactLoader extends LockThread<Object> {
    @Override
    public final Object compute(Object param) {
        ServiceProvider.synchronizeContacts(ContactManager.getInstance(Methods.getApplication()).getAllContacts(),
                new ContactLoader$1(this), true, 583);
        return null;
    }
}
