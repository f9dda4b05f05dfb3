package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.contact.ContactManager;
import com.meltavex.mini.android.service.ServiceProvider;

/**
 * Uploads the full contact list on the LockThread worker. getResult always returns null for this
 * loader.
 */
public class ContactLoader extends LockThread {
    @Override // com.meltavex.mini.android.loginfree.register.LockThread
    public final Object runTask(Object obj) {
        // The reply is ignored by ContactLoader$1.
        ServiceProvider.uploadContacts(ContactManager.getInstance(RenrenApplication.getContext()).getAllContacts(), new ContactLoader$1(this), true, 583);
        return null;
    }
}
