package com.meltavex.mobile.android.network.talk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.orm.ActiveAndroid;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactStorageTest {

    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        TalkManager.INSTANCE.setContext(app);
        ActiveAndroid.initialize(app, false);
    }

    @After
    public void closeDatabase() {
        ActiveAndroid.dispose();
    }

    private static Contact contact(String userId, String name) {
        Contact contact = new Contact();
        contact.userId = userId;
        contact.userName = name;
        contact.headUrl = "http://head/" + userId;
        return contact;
    }

    @Test
    public void contactsAreSavedQueriedUpdatedAndDeleted() {
        contact("42", "Ann").save();
        contact("43", "Bob's").save();

        Contact bob = new Select().from(Contact.class).where("userid = ?", "43").executeSingle();
        assertEquals("Bob's", bob.userName);
        assertEquals(Integer.valueOf(0), bob.unreadCount);

        new Update(Contact.class).set("unread_count = ?", 3).where("userid = ?", "43").execute();
        Contact updated = new Select().from(Contact.class).where("userid = ?", "43").executeSingle();
        assertEquals(Integer.valueOf(3), updated.unreadCount);
        assertEquals(2, new Select().from(Contact.class).execute().size());

        new Delete().from(Contact.class).where("userid = ?", "42").execute();
        assertNull(new Select().from(Contact.class).where("userid = ?", "42").executeSingle());
        assertEquals(1, new Select().from(Contact.class).execute().size());
    }
}
