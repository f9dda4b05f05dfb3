package com.meltavex.mini.android.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;

import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.settingManager.SettingManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Matching phone contacts: with contact sync on, a change in the phone's contacts uploads them. */
public class ContactJobsTest extends StandInApp {

    @Test
    public void aChangeInThePhonesContactsUploadsThemForMatching() throws Exception {
        loginAsSeedUser();
        SettingManager.getInstance().setContactSyncOn(true);
        Application app = RuntimeEnvironment.getApplication();
        // As the app's auto starter calls it (at boot and on network changes).
        ContactObserveService.checkContacts();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(ContactObserveService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ContactObserveService.class, started).create().startCommand(0, 1);

        app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && !api.getCalls().contains("friends.uploadContacts"); i++) {
            Thread.sleep(100);
        }
        assertTrue(api.getCalls().contains("friends.uploadContacts"));
    }
}
