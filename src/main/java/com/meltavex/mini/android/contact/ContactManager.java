/*
 * Reads the device contacts provider into Contact objects and writes server data and downloaded
 * photos back into it. All methods share one static Context, set through getInstance. For a sync,
 * startSync starts a SyncThread, which reads contacts through getAllContacts and readContacts;
 * SyncRunnable then uploads them. Import reply handlers call assistContact, savePhoto and
 * getDisplayName. Photos written here carry their source URL in SYNC2 and the marker renren_photo
 * in SYNC3, which hasRenrenPhoto and hasRenrenData look for.
 */
package com.meltavex.mini.android.contact;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.newnet.HttpManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class ContactManager {
    private static ContactManager instance;
    /**
     * Columns read for each contact data row. Several of these constants name the same generic
     * data column; a phone number, an email address and a structured display name share one, for
     * example. A value's meaning therefore depends on the row's MIME type, which readContacts
     * checks first.
     */
    private static final String[] PROJECTION = { Data.RAW_CONTACT_ID, Data.MIMETYPE, StructuredName.FAMILY_NAME, StructuredName.GIVEN_NAME, StructuredName.DISPLAY_NAME,
            Phone.NUMBER, Phone.TYPE, Phone.LABEL, Email.DATA, Email.TYPE, Email.LABEL, Data.CONTACT_ID };
    private int result;
    /**
     * Set by SyncRunnable when a sync upload is sent; notifySyncFinished forwards to it and does
     * nothing while it is null.
     */
    ContactManager$ContactSyncResponse syncResponse;
    private static String LOG_TAG = "CONTACT";
    private static int INVALID_ID = -1;
    /**
     * Shared by every method; getInstance sets it from its first caller and later replaces it only
     * with an Activity.
     */
    static Context context;
    /**
     * Keeps only phone, structured-name and email rows, the three MIME types that readContacts
     * handles.
     */
    private static final String RENREN_CONTACT_SELECTION = Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'" + " OR " + Data.MIMETYPE
            + "='" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'" + " OR " + Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
            + "'";

    private ContactManager() {
    }

    private ContactManager(Context context) {
        ContactManager.context = context;
    }

    /**
     * Returns true when at least one data row matches. SQL binds AND before OR, so the selection
     * reads as: a photo or website row whose URL column is like %renren%, or any row whose SYNC3
     * is renren_photo. Any exception from the query yields false.
     */
    public static boolean hasRenrenData() {
        boolean r = false;
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        String[] projection = { Data._ID };
        String selection = ContactsContract.Data.MIMETYPE + " in (?,?)" + " AND " + ContactsContract.CommonDataKinds.Website.URL + " LIKE ? " + "OR "+ ContactsContract.Data.SYNC3 +" = ?";
        String[] selectionArgs = new String[] { ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, "%renren%", "renren_photo" };
        try {
            cursor = cr.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                r = true;
            }
        } catch (Exception e) {
            r = false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return r;
    }

    /**
     * Reads every PROJECTION row of one aggregated contact. readContacts returns an empty array
     * when nothing matches or when the contact has no name.
     */
    private Contact[] getContactsById(long id) {
        ContentResolver contentResolver = context.getContentResolver();
        String selection = Data.CONTACT_ID + "=?";
        String[] selectionArgs = new String[] { String.valueOf(id) };
        Cursor cursor = contentResolver.query(Data.CONTENT_URI, PROJECTION, selection, selectionArgs, null);
        Contact[] contacts = readContacts(cursor);
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return contacts;
    }

    /**
     * Returns the display name for a contact id. It takes the first non-deleted raw contact of
     * that contact, then reads the first data row that has both that raw id and the contact id;
     * the data view carries the contact's DISPLAY_NAME on its rows. The result is an empty string
     * for id -1, when no row matches, or when a query throws.
     */
    public static String getDisplayName(long id) {
        String result = "";
        if (id == -1) {
            return result;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[] { ContactsContract.RawContacts._ID }, ContactsContract.RawContacts.DELETED + " = 0 AND "
                + ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID + " = ?", new String[] { String.valueOf(id) }, null);
        Cursor dataCurosr = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    long raw_id = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                    String selection = ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID + " = ? AND "
                            + Data.CONTACT_ID + "=?";
                    String[] selectionArgs = new String[] { String.valueOf(raw_id), String.valueOf(id) };
                    dataCurosr = contentResolver.query(Data.CONTENT_URI, null, selection, selectionArgs, null);
                    if (dataCurosr != null && dataCurosr.moveToFirst()) {
                        int i = dataCurosr.getColumnIndexOrThrow(Contacts.DISPLAY_NAME);
                        result = dataCurosr.getString(i);
                        dataCurosr.close();
                        dataCurosr = null;
                    } else {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                        if (dataCurosr != null && !dataCurosr.isClosed()) {
                            dataCurosr.close();
                        }
                        // The finally block still runs after this return; its isClosed checks stop
                        // a cursor from being closed twice.
                        return "";
                    }
                }
            }
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (dataCurosr != null && !dataCurosr.isClosed()) {
                dataCurosr.close();
            }
            return result;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (dataCurosr != null && !dataCurosr.isClosed()) {
                dataCurosr.close();
            }
        }
        return result;
    }

    /**
     * True when the data row with this _ID has a source URL in SYNC2 and the renren_photo marker
     * that savePhoto writes. For id -1, which getPhotoId returns when a contact has no photo, no
     * row matches and the result is false.
     */
    static boolean hasRenrenPhoto(long id) {
        boolean ret = false;
        ContentResolver contentResolver = context.getContentResolver();
        String selection = Data._ID + " = ? AND " + Data.SYNC2 + " is not null " + " AND "+ Data.SYNC3 +" = 'renren_photo'";
        String[] selectionArgs = new String[] { String.valueOf(id) };
        Cursor cursor = contentResolver.query(Data.CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    ret = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return ret;
    }

    /**
     * Returns the PHOTO_ID of the aggregated contact, or -1 when the contact is missing, has no
     * photo, or the read throws.
     */
    static long getPhotoId(long contactId) {
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[] { Contacts.PHOTO_ID };
        String selection = Contacts._ID + " =?" + " AND " + Contacts.PHOTO_ID + " is not null";
        String[] selectionArgs = new String[] { String.valueOf(contactId) };
        long photoId = -1;
        Cursor cursor = contentResolver.query(Contacts.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    photoId = cursor.getLong(cursor.getColumnIndexOrThrow(Contacts.PHOTO_ID));
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return photoId;
    }

    /**
     * Hands photo download for the list to ContactOperations and returns the result of that call.
     * force is passed through, and true is always passed as the last argument.
     */
    public static int saveContacts(ArrayList<Contact> contacts, boolean force, boolean acceptSync) {
        return ContactOperations.downloadContactPhotos(context, contacts, force, true);
    }

    /**
     * Reads the id from the result of the batch step at backRefIndex. ContentUris.parseId takes
     * the last path segment, so a result uri ending in /42 gives 42. Returns -1 when there are no
     * results, too few results, or no uri.
     */
    private static long getInsertedId(ContactOperations ops) {
        long insertedId = -1;
        ContentProviderResult[] results = ops.results;
        if (results != null && results.length > ops.backRefIndex) {
            Uri uri = results[ops.backRefIndex].uri;
            if (uri != null) {
                insertedId = ContentUris.parseId(uri);
            }
        }
        return insertedId;
    }

    /**
     * Builds the photo-clearing batch in ContactOperations and runs it at once on the calling
     * thread.
     */
    public static void deleteContacts(ContactManager$ContactDeleInfoProgressListener listener) {
        ContactOperations.clearRenrenPhotos(context, listener).execute();
    }

    /**
     * Replaces a raw contact's photo with the given bytes in one batch and points the aggregated
     * contact at the new row. contactId is the aggregated contact, rawId is the raw contact that
     * gets the photo row, and url is stored in SYNC2. Errors from applyBatch are printed and
     * dropped, so the caller is never told whether the photo was saved.
     */
    void savePhoto(byte[] photo, long contactId, long rawId, String url) {
        // index of the inserted photo row in the batch, used as back-reference for the contact's photo id
        int newPhotoId = 1;
        ContentResolver contentResolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // For a contact with no photo this is -1, so hasRenrenPhoto returns false and the update
        // below is built with a selection that matches no row.
        long photoId = getPhotoId(contactId);
        boolean hasRenrenPhoto = hasRenrenPhoto(photoId);
        // A current photo row not tagged by this code is overwritten and tagged; this extra step
        // moves the insert one place later in the batch.
        if (!hasRenrenPhoto) {
            ops.add(ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                    .withValue(Photo.PHOTO, photo)
                    .withValue(Data.SYNC2, url)
                    .withValue(Data.SYNC3, "renren_photo")
                    .withSelection(Data._ID + " =?", new String[] { String.valueOf(photoId) }).build());
            // Worked order: without the update, the batch is delete, insert, contact update, so
            // the insert is at index 1. With it, the batch is update, delete, insert, contact
            // update, so the insert is at index 2.
            newPhotoId = 2;
        }
        // Removes every photo row of the raw contact, so after the insert below the new row is the
        // only one.
        ops.add(ContentProviderOperation.newDelete(Data.CONTENT_URI).withSelection(Photo.RAW_CONTACT_ID + " =? AND " + Data.MIMETYPE + " =?", new String[] { String.valueOf(rawId), Photo.CONTENT_ITEM_TYPE }).build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValue(Photo.RAW_CONTACT_ID, rawId)
                .withValue(Photo.PHOTO, photo)
                .withValue(Data.SYNC2, url)
                .withValue(Data.SYNC3, "renren_photo")
                .withValue(Photo.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
                .build());

        // Sets the contact's PHOTO_ID to the id the insert step produced, read by back reference
        // at newPhotoId.
        ops.add(ContentProviderOperation.newUpdate(Contacts.CONTENT_URI)
                .withValueBackReference(Contacts.PHOTO_ID, newPhotoId)
                .withSelection(Contacts._ID + " =?", new String[] { String.valueOf(contactId) }).build());

        try {
            contentResolver.applyBatch(android.provider.ContactsContract.AUTHORITY, ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an update from the contact and the assist configuration, runs it, and returns whether
     * it succeeded. The import reply handlers call this before they read the display name.
     */
    static boolean assistContact(Contact contact, ContactOperations$ContactAssistConfig assistConfig) {
        ContactOperations operations = ContactOperations.createConfiguredUpdate(contact, context, assistConfig);
        boolean success = operations.execute();
        return success;
    }

    /**
     * True when the aggregated contact with the contact's serialNumber has a photo; getPhotoId
     * returns -1 when there is none.
     */
    private boolean hasPhotoId(Contact contact) {
        long photoId = getPhotoId(contact.serialNumber);
        if (photoId != -1) {
            return true;
        }
        return false;
    }

    /**
     * Folds data rows into one Contact per CONTACT_ID, kept in a Hashtable, so the returned order
     * follows the table and not the cursor. Name rows set userName from DISPLAY_NAME, displayName
     * from GIVEN_NAME and remark from FAMILY_NAME. Phone and email rows each append one entry with
     * a text label, and rows of other MIME types are ignored. A null or empty cursor gives an
     * empty array, and the cursor is not closed here.
     */
    private static Contact[] readContacts(Cursor cursor) {
        Contact[] contacts;
        if (cursor != null && cursor.moveToFirst()) {
            int givenNameColumnIndex = cursor.getColumnIndex(StructuredName.GIVEN_NAME);
            int mimeTypeColumnIndex = cursor.getColumnIndex(Data.MIMETYPE);
            int nameColumnIndex = cursor.getColumnIndex(StructuredName.DISPLAY_NAME);
            int remarkColumnIndex = cursor.getColumnIndex(StructuredName.FAMILY_NAME);
            int phoneNumberColumnIndex = cursor.getColumnIndex(Phone.NUMBER);
            int phoneTypeIndex = cursor.getColumnIndex(Phone.TYPE);
            int phoneTypeCustomIndex = cursor.getColumnIndex(Phone.LABEL);
            int emailTypeIndex = cursor.getColumnIndex(Email.TYPE);
            int emailTypeCustomIndex = cursor.getColumnIndex(Email.LABEL);
            int emailDataColumnIndex = cursor.getColumnIndex(Email.DATA);
            int contactIdColumnIndex = cursor.getColumnIndex(Data.CONTACT_ID);
            Hashtable contactTable = new Hashtable();
            String mimeType;
            long contactId;
            String userName;
            String remark;
            String displayName;
            Contact mergingContact;
            String phoneNumber;
            int phoneType;
            String emailAddress;
            int emailType;
            do {
                mimeType = cursor.getString(mimeTypeColumnIndex);
                contactId = cursor.getLong(contactIdColumnIndex);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    userName = cursor.getString(nameColumnIndex);
                    remark = cursor.getString(remarkColumnIndex);
                    displayName = cursor.getString(givenNameColumnIndex);
                    // get autoboxes contactId to a Long, which equals the new Long key used by
                    // put, so later rows of the same contact find the same object.
                    mergingContact = (Contact) contactTable.get(contactId);
                    if (mergingContact == null) {
                        mergingContact = new Contact();
                        contactTable.put(new Long(contactId), mergingContact);
                        mergingContact.serialNumber = contactId;
                    }
                    // A second name row for the same contact overwrites the values from the first.
                    mergingContact.remark = remark;
                    mergingContact.displayName = displayName;
                    mergingContact.userName = userName;
                } else {

                    String label = "";
                    if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        phoneType = cursor.getInt(phoneTypeIndex);
                        phoneNumber = cursor.getString(phoneNumberColumnIndex);
                        Contact _contact = (Contact) contactTable.get(contactId);
                        if (_contact == null) {
                            _contact = new Contact();
                            contactTable.put(new Long(contactId), _contact);
                            _contact.serialNumber = contactId;
                        }
                        // Preset types map to fixed words and TYPE_CUSTOM uses the stored LABEL.
                        // For example, TYPE_MOBILE gives mobile, and an unlisted type such as
                        // TYPE_FAX_WORK gives other.
                        switch (phoneType) {
                        case Phone.TYPE_HOME:
                            label = "home";
                            break;
                        case Phone.TYPE_MOBILE:
                            label = "mobile";
                            break;
                        case Phone.TYPE_WORK:
                            label = "work";
                            break;
                        case Phone.TYPE_CUSTOM:
                            label = cursor.getString(phoneTypeCustomIndex);
                            break;
                        default:
                            label = "other";
                        }
                        _contact.addPhone(phoneNumber, label, phoneType);
                    } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        emailAddress = cursor.getString(emailDataColumnIndex);
                        emailType = cursor.getInt(emailTypeIndex);
                        Contact _contact = (Contact) contactTable.get(contactId);
                        if (_contact == null) {
                            _contact = new Contact();
                            contactTable.put(new Long(contactId), _contact);
                            _contact.serialNumber = contactId;
                        }
                        switch (emailType) {
                        case Email.TYPE_HOME:
                            label = "home";
                            break;
                        case Email.TYPE_WORK:
                            label = "work";
                            break;
                        case Email.TYPE_CUSTOM:
                            label = cursor.getString(emailTypeCustomIndex);
                            break;
                        case Email.TYPE_MOBILE:
                            label = "mobile";
                            break;
                        default:
                            label = "other";
                        }
                        _contact.addEmail(emailAddress, label, emailType);
                    }
                }
            } while (cursor.moveToNext());
            // values() is a live view of the table, so removeAll below drops those entries from
            // the table as well.
            Collection<Contact> tempContacts = contactTable.values();
            Collection<Contact> invalidContacts = new ArrayList<Contact>();
            for (Iterator<Contact> iterator = tempContacts.iterator(); iterator.hasNext();) {
                Contact current = iterator.next();
                // A contact seen only through phone or email rows has no userName and is removed
                // here.
                if (current.userName == null || TextUtils.isEmpty(current.userName)) {
                    invalidContacts.add(current);
                }
            }
            tempContacts.removeAll(invalidContacts);
            contacts = new Contact[tempContacts.size()];
            tempContacts.toArray(contacts);
        } else {
            contacts = new Contact[0];
        }
        return contacts;
    }

    /**
     * Creates the single instance with double-checked locking. Any Activity passed here replaces
     * the shared context, even after the instance exists. A non-Activity context is used only when
     * the instance is first created.
     */
    public static ContactManager getInstance(Context ctx) {
        if (ctx instanceof Activity) {
            context = ctx;
        }
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Reads every phone, name and email row from the provider and folds them with readContacts. A
     * SecurityException, which the provider throws when contacts permission is missing, returns an
     * empty array; other exceptions propagate.
     */
    public final Contact[] getAllContacts() {
        ContentResolver contentResolver = context.getContentResolver();
        Contact[] contacts = null;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(Data.CONTENT_URI, PROJECTION, RENREN_CONTACT_SELECTION, null, null);
            contacts = readContacts(cursor);
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                    cursor = null;
                } catch (Exception e) {
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            contacts = new Contact[0];
            return contacts;
        }
        return contacts;
    }

    /**
     * Forwards the end of a sync to the response stored by the last SyncRunnable. The HTTP
     * provider and debug-mode calls run first, whether or not a response is stored.
     */
    public final void notifySyncFinished() {
        HttpProviderWrapper.getInstance();
        HttpManager.setDebugMode(true);
        if (syncResponse != null) {
            syncResponse.onSyncFinished();
        }
    }

    /**
     * Re-reads the device contact with contact's id and copies the server fields onto it. It
     * writes that contact back and sets checked to whether its photo should sync. Returns
     * contact unchanged when the contact is gone or has no name. contact must be
     * non-null.
     */
    public final Contact mergeContact(Contact contact, boolean force) {
        long serialNumber = contact.serialNumber;
        String[] projection = PROJECTION;
        String selection = Data.CONTACT_ID + "=?";
        String[] selectionArgs = new String[] { String.valueOf(serialNumber) };

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(Data.CONTENT_URI, projection, selection, selectionArgs, null);

        // Querying by one CONTACT_ID yields at most one Contact, which is the device's current
        // view of that contact.
        Contact[] fileContacts = readContacts(cursor);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        Contact find = null;
        if (fileContacts != null) {
            if (fileContacts.length > 0) {
                find = fileContacts[0];
            }
        }
        if (find != null && contact != null) {
            if (contact.serialNumber == find.serialNumber) {
                find.profileUrl = contact.profileUrl;
                find.uid = contact.uid;
                find.headUrl = contact.headUrl;
                find.mainUrl = contact.mainUrl;
                find.largeUrl = contact.largeUrl;
                find.tinyUrl = contact.tinyUrl;
                find.birthday = contact.birthday;
            }

            // Writes the merged fields back to the provider before the photo decision; the result
            // of execute does not change what is returned.
            ContactOperations operations = ContactOperations.createFullUpdate(find, context);
            operations.execute();
            find.userName = find.userName;
            Methods.logDebugMessage(null, "synContact", "joinedContact.fullName---" + find.userName);
            find.checked = operations.shouldSyncPhoto(find, force);
            return find;
        }
        Methods.logDebugMessage(null, "synContact", "Return Old Contact---" + contact.userName + "---" + contact.uid);
        return contact;
    }

    /**
     * Starts one asynchronous GET for the contact and lets a reply handler finish the import. No
     * request is sent when largeUrl is null, or when lastUpdate and serialNumber are both zero or
     * less. For example, lastUpdate 0 with serialNumber 15 still goes ahead.
     */
    public final void importContact(final Contact contact, final ContactManager$ImportingProgressListner importingProgressListner, final ContactOperations$ContactAssistConfig config) {
        String localPath = contact.largeUrl;
        if (localPath == null) {
            return;
        }
        if (!(contact.lastUpdate > 0 || contact.serialNumber > 0)) {
            return;
        }
        // When birthdays are not imported and the contact already has a photo, only mainUrl is
        // fetched and no photo is written. Otherwise the large image is fetched and passed to
        // savePhoto, with serialNumber as the contact id, lastUpdate as the raw contact id, and
        // largeUrl as the stored URL.
        if (!config.importBirthday && hasPhotoId(contact)) {
            ServiceProvider.sendGetRequest(contact.mainUrl, new ContactManager$ImportResponse(this, contact, config, importingProgressListner));
        } else {
            ServiceProvider.sendGetRequest(contact.largeUrl, new ContactManager$ImportPhotoResponse(this, contact, config, localPath, importingProgressListner));
        }
    }

    /**
     * Starts a new SyncThread on each call, and the lock covers only thread creation. Calls that
     * overlap therefore run syncs that overlap, and the last SyncRunnable to run decides which
     * response notifySyncFinished reaches.
     */
    public final synchronized void startSync(ContactManager$ContactSyncResponse contactResponse, ContactManager$ContactSyncProgressListener contactListener, int catgoryId) {
        new ContactManager$SyncThread(this, contactListener, contactResponse, catgoryId).start();
    }

    /**
     * Inserts the contact through ContactOperations. On success, it stores the id of the batch row
     * at backRefIndex in lastUpdate, and savePhoto later uses that value as the raw contact id. On
     * failure, lastUpdate is left as it was.
     */
    public final boolean saveContact(Contact first) {
        ContactOperations operations = ContactOperations.createInsertOperations(first, context);
        boolean success = operations.execute();
        if (success) {
            long insertedId = getInsertedId(operations);
            first.lastUpdate = insertedId;
        }
        return success;
    }
}
