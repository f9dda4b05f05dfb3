/*
 * Builds and runs batches of Contacts provider operations that copy a remote profile held in
 * Contact into the device address book, and starts photo downloads for contacts. Static factories
 * create an instance and fill its private operations list: createInsertOperations for a new raw
 * contact whose rows reach it by back reference, and createFullUpdate and createConfiguredUpdate
 * for an existing raw contact found by contact id, where each data insert is skipped when
 * findDataId finds an identical row. execute then applies the list in one applyBatch call and
 * keeps the results for getResults. Photo replies are handled by ContactOperations$1, which calls
 * findPhotoId and hasSyncedPhoto on the same instance.
 */
package com.meltavex.mini.android.contact;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ContactOperations {
    private static int INVALID_ID = -1;
    private int result;
    /**
     * Operations in the order they will be applied; back-reference indexes used by the insert path
     * are absolute positions in this list.
     */
    private ArrayList<ContentProviderOperation> operations = new ArrayList<>();
    Context context;
    /**
     * Position of the raw contact insert within operations: 1 when an assert query precedes it,
     * otherwise 0; every data insert of the insert path uses it as its raw_contact_id back
     * reference.
     */
    int backRefIndex;
    /**
     * Set only by a successful execute and null until then.
     */
    ContentProviderResult[] results;

    /**
     * Private, so instances come only from the static factories here, each starting with an empty
     * operations list.
     */
    private ContactOperations(Context cxt) {
        context = cxt;
    }

    /**
     * Reports whether the Data row with this id is a photo that this class wrote; returns false
     * when the query gives no cursor, finds no row, or throws while reading.
     */
    final boolean hasSyncedPhoto(long photoId) {
        ContentResolver contentResolver = context.getContentResolver();
        String[] whereArgs = new String[] { String.valueOf(photoId) };
        // Only rows with a source URL in data_sync2 and the literal photo tag in data_sync3 count,
        // the same two values ContactOperations$1 writes with each photo.
        Cursor cursor = contentResolver.query(Data.CONTENT_URI, null,
                "_id = ? AND data_sync2 is not null  AND data_sync3 = 'renren_photo'", whereArgs,
                null);
        if (cursor == null) {
            return false;
        }
        try {
            // Any matching row means true; no column is read since the selection already does the
            // filtering.
            return cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the aggregate contact's photo_id, or -1 when the contact is missing, has no photo,
     * the query gives no cursor, or reading fails.
     */
    final long findPhotoId(long contactId) {
        long photoId = -1;
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[] { "photo_id" };
        String[] whereArgs = new String[] { String.valueOf(contactId) };
        // A contact with a null photo_id produces no row and keeps the -1 default.
        Cursor cursor = contentResolver.query(Contacts.CONTENT_URI, projection,
                "_id =? AND photo_id is not null", whereArgs, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    photoId = cursor.getLong(cursor.getColumnIndexOrThrow("photo_id"));
                }
            } catch (Exception e) {
                // a failed read leaves the photo id unknown
            } finally {
                cursor.close();
            }
        }
        return photoId;
    }

    /**
     * Sends one photo GET per contact with a non-empty URL and returns how many contacts were
     * handed to the notification. With showProgress false the filtered list stays empty, so the
     * result is 0 and each callback is built with a null notification.
     */
    public static int downloadContactPhotos(Context context, ArrayList<Contact> contacts, boolean useMainUrl, boolean showProgress) {
        ContactOperations contactOperations = new ContactOperations(context);
        ArrayList<Contact> filteredList = new ArrayList<>();
        PhotoDownLoadNotification notification = null;
        HashMap<String, Integer> downloadingNames = null;
        // The pending-names map is keyed by photo URL and lets the loop skip contacts whose
        // download is already tracked.
        if (showProgress) {
            notification = PhotoDownLoadNotification.getInstance(context);
            downloadingNames = notification.getPendingNames();
        }
        for (Contact contact : contacts) {
            if (downloadingNames != null) {
                // skip contacts whose photo is already being downloaded
                if (downloadingNames.containsKey(useMainUrl ? contact.mainUrl : contact.headUrl)) {
                    continue;
                }
                // Only contacts not yet pending are collected, e.g. three contacts with one URL
                // already pending gives a result of 2 and two requests.
                filteredList.add(contact);
            }
            PhotoDownLoadNotification contactNotification = null;
            if (showProgress) {
                contactNotification = PhotoDownLoadNotification.getInstance(contactOperations.context);
            }
            // The URL choice is the same one used when the notification receives the contacts
            // below, so the pending keys line up.
            String contactUrl = getPhotoUrl(contact, useMainUrl);
            if (!TextUtils.isEmpty(contactUrl)) {
                // The callback gets lastUpdate as the raw contact id and serialNumber as the
                // contact id; a raw contact matching either one is enough for it to store the
                // photo.
                ServiceProvider.sendGetRequest(contactUrl, new ContactOperations$1(contactOperations, contact, contact.lastUpdate, contact.serialNumber, contactUrl, showProgress, contactNotification));
            }
        }
        if (showProgress) {
            // The notification receives the collected contacts only after every request has been
            // sent.
            notification.addContacts(filteredList, useMainUrl);
        }
        return filteredList.size();
    }

    /**
     * Returns uri unchanged; the photo callback passes its provider URIs through it.
     */
    static Uri sameUri(ContactOperations operations, Uri uri) {
        return uri;
    }

    /**
     * Collects the ids of all undeleted raw contacts, then issues one direct delete on the Data
     * table per id with the photo and website selection, reporting start, per-id progress and
     * finish to the listener.
     */
    public static ContactOperations clearRenrenPhotos(Context context, ContactManager$ContactDeleInfoProgressListener progressListener) {
        int count = 0;
        ContactOperations contactOperations = new ContactOperations(context);
        Context appContext = contactOperations.context;
        ContentResolver cr = appContext.getContentResolver();
        String[] projection = new String[] { "_id" };
        // Ids are copied into a list before any delete runs, and the same list size is reported as
        // the total.
        Cursor cursor = cr.query(RawContacts.CONTENT_URI, projection, "deleted=0", null, null);
        ArrayList<Long> rawContactIds = new ArrayList<>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow("_id");
                do {
                    rawContactIds.add(Long.valueOf(cursor.getLong(idIndex)));
                } while (cursor.moveToNext());
            }
            int totalCount = rawContactIds.size();
            // With no raw contacts the loop is skipped and onDeleteFinished follows right after
            // onDeleteStart(0).
            progressListener.onDeleteStart(totalCount);
            Iterator it = rawContactIds.iterator();
            while (it.hasNext()) {
                Long rawContactId = (Long) it.next();
                count++;
                String selection = "raw_contact_id =? AND mimetype in (?, ?) AND data1 LIKE ? OR data_sync2 LIKE ? OR data_sync3 = ?";
                String[] selectionArgs = new String[] { String.valueOf(rawContactId), "vnd.android.cursor.item/photo", "vnd.android.cursor.item/website", "%renren%", "%head%", "renren_photo" };
                // Each delete is its own provider call outside any batch, so deletes already made
                // stay applied if a later one throws.
                cr.delete(Data.CONTENT_URI, selection, selectionArgs);
                // Progress is count out of total, e.g. onDeleteProgress(10, 3) after the third id
                // of ten.
                progressListener.onDeleteProgress(totalCount, count);
            }
            progressListener.onDeleteFinished();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The returned instance has nothing queued; the deletes were applied directly.
        return contactOperations;
    }

    /**
     * Queues operations for a new raw contact with name, phone, email and website rows; nothing is
     * queued when contact is null or userName is empty, and execute then applies an empty batch.
     */
    public static ContactOperations createInsertOperations(Contact contact, Context context) {
        ContactOperations contactOperations = new ContactOperations(context);
        if (contact != null && !TextUtils.isEmpty(contact.userName)) {
            // the raw contact insert follows the assert operation when one is added
            int backRef;
            // serialNumber -1 means there is no existing contact id to guard against.
            if (contact.serialNumber != -1) {
                backRef = 1;
            } else {
                backRef = 0;
            }
            contactOperations.backRefIndex = backRef;
            if (contactOperations.backRefIndex != 0) {
                // withExpectedCount(0) makes applyBatch throw when an undeleted raw contact with
                // this sourceid already belongs to that contact, so execute returns false instead
                // of adding a second copy.
                contactOperations.operations.add(ContentProviderOperation.newAssertQuery(RawContacts.CONTENT_URI).withSelection("sourceid =? AND deleted = 0 AND contact_id =? ", new String[] { String.valueOf(contact.uid), String.valueOf(contact.serialNumber) }).withExpectedCount(0).build());
            }
            // account_name and account_type are null, so the raw contact is not tied to any
            // account.
            contactOperations.operations.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue("sourceid", Long.valueOf(contact.uid)).withValue("account_name", null).withValue("account_type", null).build());
            // The name row takes userName in data1, and displayName in data2 and remark in data3
            // only when those are non-empty.
            Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", contactOperations.backRefIndex).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", contact.userName);
            if (!TextUtils.isEmpty(contact.remark)) {
                builder.withValue("data3", contact.remark);
            }
            if (!TextUtils.isEmpty(contact.displayName)) {
                builder.withValue("data2", contact.displayName);
            }
            contactOperations.operations.add(builder.build());
            // Unlike the update paths, phones and emails are iterated without a null check, so
            // both lists must be non-null here.
            Iterator it = contact.phones.iterator();
            while (it.hasNext()) {
                Contact$Phone phone = (Contact$Phone) it.next();
                String number = phone.number;
                String label = phone.label;
                int type = phone.type;
                if (!TextUtils.isEmpty(number)) {
                    Builder builder2 = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", contactOperations.backRefIndex).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", number).withValue("data2", Integer.valueOf(type));
                    // Type 0 is the custom type, the only case where the label is stored in data3.
                    if (phone.type == 0 && label != null) {
                        builder2.withValue("data3", label);
                    }
                    contactOperations.operations.add(builder2.build());
                }
            }
            Iterator it2 = contact.emails.iterator();
            while (it2.hasNext()) {
                Contact$EMail email = (Contact$EMail) it2.next();
                String address = email.address;
                String label1 = email.label;
                int type1 = email.type;
                if (!TextUtils.isEmpty(address)) {
                    builder = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", contactOperations.backRefIndex).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", address).withValue("data2", Integer.valueOf(type1));
                    if (email.type == 0 && label1 != null) {
                        builder.withValue("data3", label1);
                    }
                    contactOperations.operations.add(builder.build());
                }
            }
            if (!TextUtils.isEmpty(contact.profileUrl)) {
                // data2 3 is the profile website type, used by every website insert in this class.
                contactOperations.operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", contactOperations.backRefIndex).withValue("mimetype", "vnd.android.cursor.item/website").withValue("data1", contact.profileUrl).withValue("data2", Integer.valueOf(3)).build());
            }
        }
        return contactOperations;
    }

    /**
     * Looks up the first undeleted raw contact of the contact whose id is serialNumber, records
     * its id (or -1) in contact.lastUpdate, and queues inserts only for the fields that configData
     * enables. Each insert is skipped when findDataId already finds a row with the same value.
     */
    public static ContactOperations createConfiguredUpdate(Contact contact, Context context, ContactOperations$ContactAssistConfig configData) {
        ContactOperations contactOperations = new ContactOperations(context);
        if (contact != null) {
            Context appContext = contactOperations.context;
            ContentResolver cr = appContext.getContentResolver();
            String[] projection = new String[] { "_id" };
            String[] selectionArgs = new String[] { String.valueOf(contact.serialNumber) };
            // When the contact has several raw contacts only the first row returned is used.
            Cursor cursor = cr.query(RawContacts.CONTENT_URI, projection, "contact_id =? AND deleted = 0", selectionArgs, null);
            long rawContactId = -1;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            // Recorded even when no raw contact was found, and a later photo request built from
            // this contact passes this value as its raw contact id.
            contact.lastUpdate = rawContactId;
            if (rawContactId != -1 && contact != null) {
                // The fields are handled independently; with every flag false nothing is queued
                // even though a raw contact was found.
                if (configData.importWebsite) {
                    contactOperations.addWebsite(contact, rawContactId);
                }
                if (configData.importSchool) {
                    String data = contact.college;
                    // findDataId returns an empty or null string when no identical organization
                    // row exists, and only then is the insert queued.
                    if (!TextUtils.isEmpty(data) && TextUtils.isEmpty(contactOperations.findDataId(contact.serialNumber, rawContactId, "vnd.android.cursor.item/organization", "data1", data))) {
                        // data2 1 is the work organization type.
                        contactOperations.operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/organization").withValue("data1", data).withValue("data2", Integer.valueOf(1)).build());
                    }
                }
                if (configData.importHometown) {
                    String data2 = contact.homeTown;
                    if (!TextUtils.isEmpty(data2) && TextUtils.isEmpty(contactOperations.findDataId(contact.serialNumber, rawContactId, "vnd.android.cursor.item/note", "data1", data2))) {
                        // homeTown is stored as a note row rather than a dedicated field.
                        contactOperations.operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/note").withValue("data1", data2).build());
                    }
                }
                // The importQq flag gates every im entry, whatever its type string.
                if (configData.importQq && contact != null && contact.ims != null && contact.ims.size() > 0) {
                    Iterator it = contact.ims.iterator();
                    while (it.hasNext()) {
                        long contactId = contact.serialNumber;
                        Contact$IM im = (Contact$IM) it.next();
                        if (im != null) {
                            String data3 = im.info;
                            if (!TextUtils.isEmpty(data3)) {
                                String type = im.type;
                                // The two recognized type strings, compared ignoring case, map to
                                // protocols 4 and 1, and anything else to -1, the custom protocol;
                                // im.type must be non-null.
                                int protocol = type.equalsIgnoreCase("QQ") ? 4 : type.equalsIgnoreCase("MSN") ? 1 : -1;
                                if (TextUtils.isEmpty(contactOperations.findDataId(contactId, rawContactId, "vnd.android.cursor.item/im", "data1", data3))) {
                                    Builder op = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/im").withValue("data1", data3).withValue("data5", Integer.valueOf(protocol));
                                    contactOperations.operations.add(op.build());
                                }
                            }
                        }
                    }
                }
            }
        }
        return contactOperations;
    }

    /**
     * Returns, as a string, the _id of the first Data row for this contact, raw contact and
     * mimetype whose columnName equals columnValue; gives "" when nothing matches or there is no
     * cursor, and null when the row has no _id column. columnName is placed into the SQL text
     * while the other values are bound as arguments, and callers treat "" and null alike through
     * TextUtils.isEmpty.
     */
    private String findDataId(long serialNumber, long rawContactId, String mimeType, String columnName, String columnValue) {
        String id = "";
        Cursor cursor = context.getContentResolver().query(Data.CONTENT_URI, null, "contact_id = ? AND raw_contact_id= ? AND mimetype = ? AND " + columnName + " =? ", new String[] { String.valueOf(serialNumber), String.valueOf(rawContactId), mimeType, columnValue }, null);
        if (cursor != null) {
            try {
                // An empty cursor leaves the "" default, which callers read as not found.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex("_id");
                    if (index != -1) {
                        id = cursor.getString(index);
                    } else {
                        id = null;
                    }
                }
            } catch (Exception e) {
                // a failed read returns the id found so far
            } finally {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return id;
    }

    /**
     * Queues an email insert for an existing raw contact unless the same address is already stored
     * there; the label is kept only for the custom type 0.
     */
    private void addEmail(Contact$EMail email, long rawContactId, long serialNumber) {
        if (email != null) {
            String data = email.address;
            if (!TextUtils.isEmpty(data)) {
                String label = email.label;
                int type = email.type;
                if (TextUtils.isEmpty(findDataId(serialNumber, rawContactId, "vnd.android.cursor.item/email_v2", "data1", data))) {
                    Builder op = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", data).withValue("data2", Integer.valueOf(type));
                    if (type == 0 && label != null) {
                        op.withValue("data3", label);
                    }
                    operations.add(op.build());
                }
            }
        }
    }

    /**
     * Queues an im insert unless the same info text already exists; the protocol mapping matches
     * getImProtocol.
     */
    private void addIm(Contact$IM im, long rawContactId, long serialNumber) {
        if (im != null) {
            String data1 = im.info;
            if (!TextUtils.isEmpty(data1)) {
                String type = im.type;
                int pro = type.equalsIgnoreCase("QQ") ? 4 : type.equalsIgnoreCase("MSN") ? 1 : -1;
                if (TextUtils.isEmpty(findDataId(serialNumber, rawContactId, "vnd.android.cursor.item/im", "data1", data1))) {
                    Builder op = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/im").withValue("data1", data1).withValue("data5", Integer.valueOf(pro));
                    operations.add(op.build());
                }
            }
        }
    }

    /**
     * Queues a phone insert unless the same number is already stored; unlike the insert path,
     * data3 gets the label for every type, null included.
     */
    private void addPhone(Contact$Phone phone, long rawContactId, long serialNumber) {
        if (phone != null) {
            String data = phone.number;
            if (!TextUtils.isEmpty(data)) {
                String label = phone.label;
                int type = phone.type;
                if (TextUtils.isEmpty(findDataId(serialNumber, rawContactId, "vnd.android.cursor.item/phone_v2", "data1", data))) {
                    operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", data).withValue("data2", Integer.valueOf(type)).withValue("data3", label).build());
                }
            }
        }
    }

    /**
     * Queues an update that sets sourceid to the contact's uid on the selected raw contact row.
     */
    private void updateRawContact(Contact contact, long rawContactId) {
        operations.add(ContentProviderOperation.newUpdate(RawContacts.CONTENT_URI).withSelection("_id = ? ", new String[] { String.valueOf(rawContactId) }).withSelection("contact_id = ? ", new String[] { String.valueOf(contact.serialNumber) }).withValue("sourceid", Long.valueOf(contact.uid)).build());
    }

    /**
     * Instance form of the per-contact request in downloadContactPhotos, without the pending-name
     * check; the callback receives this instance.
     */
    private void downloadPhoto(Contact contact, boolean useMainUrl, boolean showProgress) {
        PhotoDownLoadNotification photoDownLoadTask = null;
        if (showProgress) {
            photoDownLoadTask = PhotoDownLoadNotification.getInstance(context);
        }
        String photoUrl = getPhotoUrl(contact, useMainUrl);
        if (!TextUtils.isEmpty(photoUrl)) {
            ServiceProvider.sendGetRequest(photoUrl, new ContactOperations$1(this, contact, contact.lastUpdate, contact.serialNumber, photoUrl, showProgress, photoDownLoadTask));
        }
    }

    /**
     * Finds the first undeleted raw contact for serialNumber and, if one exists, queues a sourceid
     * update followed by inserts of phone, website and email values not already stored. Unlike
     * createConfiguredUpdate it leaves contact.lastUpdate unchanged.
     */
    public static ContactOperations createFullUpdate(Contact contact, Context context) {
        ContactOperations contactOperations = new ContactOperations(context);
        if (contact != null) {
            Context appContext = contactOperations.context;
            ContentResolver cr = appContext.getContentResolver();
            String[] projection = new String[] { "_id" };
            String[] selectionArgs = new String[] { String.valueOf(contact.serialNumber) };
            Cursor cursor = cr.query(RawContacts.CONTENT_URI, projection, "contact_id = ? AND deleted = 0", selectionArgs, null);
            long rawContactId = -1;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            // With no raw contact nothing is queued, and execute applies an empty batch.
            if (rawContactId != -1) {
                // The sourceid update comes first in the batch, ahead of every data insert.
                contactOperations.operations.add(ContentProviderOperation.newUpdate(RawContacts.CONTENT_URI).withSelection("_id = ? ", new String[] { String.valueOf(rawContactId) }).withSelection("contact_id = ? ", new String[] { String.valueOf(contact.serialNumber) }).withValue("sourceid", Long.valueOf(contact.uid)).build());
                if (contact != null && contact.phones != null && contact.phones.size() > 0) {
                    Iterator it = contact.phones.iterator();
                    while (it.hasNext()) {
                        long contactId = contact.serialNumber;
                        Contact$Phone phone = (Contact$Phone) it.next();
                        if (phone != null) {
                            String data = phone.number;
                            if (!TextUtils.isEmpty(data)) {
                                String label = phone.label;
                                int type = phone.type;
                                // The duplicate check compares only the number text, so a number
                                // already stored with another type is not added again.
                                if (TextUtils.isEmpty(contactOperations.findDataId(contactId, rawContactId, "vnd.android.cursor.item/phone_v2", "data1", data))) {
                                    contactOperations.operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", data).withValue("data2", Integer.valueOf(type)).withValue("data3", label).build());
                                }
                            }
                        }
                    }
                }
                // addWebsite does its own duplicate check against profileUrl and queues nothing
                // when profileUrl is empty.
                contactOperations.addWebsite(contact, rawContactId);
                if (contact != null && contact.emails != null && contact.emails.size() > 0) {
                    Iterator it2 = contact.emails.iterator();
                    while (it2.hasNext()) {
                        long contactId = contact.serialNumber;
                        Contact$EMail email = (Contact$EMail) it2.next();
                        if (email != null) {
                            String data2 = email.address;
                            if (!TextUtils.isEmpty(data2)) {
                                String label2 = email.label;
                                int type = email.type;
                                if (TextUtils.isEmpty(contactOperations.findDataId(contactId, rawContactId, "vnd.android.cursor.item/email_v2", "data1", data2))) {
                                    Builder op = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", data2).withValue("data2", Integer.valueOf(type));
                                    if (email.type == 0 && label2 != null) {
                                        op.withValue("data3", label2);
                                    }
                                    contactOperations.operations.add(op.build());
                                }
                            }
                        }
                    }
                }
            }
        }
        return contactOperations;
    }

    /**
     * Returns the column's string value, or null when the cursor has no column with that name.
     */
    private static String getCursorString(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex != -1) {
            return cursor.getString(columnIndex);
        }
        return null;
    }

    /**
     * Queues phone inserts for an existing raw contact with the same duplicate check and data3
     * handling as createFullUpdate.
     */
    private void addPhones(Contact contact, long rawContactId) {
        if (contact != null && contact.phones != null && contact.phones.size() > 0) {
            Iterator it = contact.phones.iterator();
            while (it.hasNext()) {
                long contactId = contact.serialNumber;
                Contact$Phone phone = (Contact$Phone) it.next();
                if (phone != null) {
                    String data = phone.number;
                    if (!TextUtils.isEmpty(data)) {
                        String label = phone.label;
                        int type = phone.type;
                        if (TextUtils.isEmpty(findDataId(contactId, rawContactId, "vnd.android.cursor.item/phone_v2", "data1", data))) {
                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", data).withValue("data2", Integer.valueOf(type)).withValue("data3", label).build());
                        }
                    }
                }
            }
        }
    }

    /**
     * Instance form of createConfiguredUpdate: finds the raw contact, records its id in
     * contact.lastUpdate, and queues the fields that configData enables onto this instance's
     * operations.
     */
    private void addConfiguredFields(Contact contact, ContactOperations$ContactAssistConfig configData) {
        if (contact == null) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[] { "_id" };
        String[] selectionArgs = new String[] { String.valueOf(contact.serialNumber) };
        Cursor cursor = contentResolver.query(RawContacts.CONTENT_URI, projection, "contact_id =? AND deleted = 0", selectionArgs, null);
        long rawContactId = -1;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Written even when the lookup failed and the id is -1.
        contact.lastUpdate = rawContactId;
        if (rawContactId != -1 && contact != null) {
            if (configData.importWebsite) {
                addWebsite(contact, rawContactId);
            }
            if (configData.importSchool) {
                String data = contact.college;
                if (!TextUtils.isEmpty(data) && TextUtils.isEmpty(findDataId(contact.serialNumber, rawContactId, "vnd.android.cursor.item/organization", "data1", data))) {
                    operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/organization").withValue("data1", data).withValue("data2", Integer.valueOf(1)).build());
                }
            }
            if (configData.importHometown) {
                String data2 = contact.homeTown;
                if (!TextUtils.isEmpty(data2) && TextUtils.isEmpty(findDataId(contact.serialNumber, rawContactId, "vnd.android.cursor.item/note", "data1", data2))) {
                    operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/note").withValue("data1", data2).build());
                }
            }
            if (configData.importQq && contact != null && contact.ims != null && contact.ims.size() > 0) {
                Iterator it = contact.ims.iterator();
                while (it.hasNext()) {
                    long contactId = contact.serialNumber;
                    Contact$IM im = (Contact$IM) it.next();
                    if (im != null) {
                        String data3 = im.info;
                        if (!TextUtils.isEmpty(data3)) {
                            String type = im.type;
                            int pro = type.equalsIgnoreCase("QQ") ? 4 : type.equalsIgnoreCase("MSN") ? 1 : -1;
                            if (TextUtils.isEmpty(findDataId(contactId, rawContactId, "vnd.android.cursor.item/im", "data1", data3))) {
                                Builder op = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/im").withValue("data1", data3).withValue("data5", Integer.valueOf(pro));
                                operations.add(op.build());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Instance form of the static photo-clearing pass, with the same selection, per-id deletes and
     * listener calls.
     */
    private void clearPhotos(ContactManager$ContactDeleInfoProgressListener progressListener) {
        int count = 0;
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[] { "_id" };
        Cursor cursor = contentResolver.query(RawContacts.CONTENT_URI, projection, "deleted=0", null, null);
        ArrayList<Long> rawContactIds = new ArrayList<>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow("_id");
                do {
                    rawContactIds.add(Long.valueOf(cursor.getLong(idIndex)));
                } while (cursor.moveToNext());
            }
            int totalCount = rawContactIds.size();
            progressListener.onDeleteStart(totalCount);
            Iterator it = rawContactIds.iterator();
            while (it.hasNext()) {
                Long rawContactId = (Long) it.next();
                count++;
                String selection = "raw_contact_id =? AND mimetype in (?, ?) AND data1 LIKE ? OR data_sync2 LIKE ? OR data_sync3 = ?";
                String[] selectionArgs = new String[] { String.valueOf(rawContactId), "vnd.android.cursor.item/photo", "vnd.android.cursor.item/website", "%renren%", "%head%", "renren_photo" };
                contentResolver.delete(Data.CONTENT_URI, selection, selectionArgs);
                progressListener.onDeleteProgress(totalCount, count);
            }
            progressListener.onDeleteFinished();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns uri unchanged.
     */
    private static Uri ensureUri(Uri uri) {
        return uri;
    }

    /**
     * With useMainUrl, high-density screens get mainUrl and others headUrl; without it headUrl is
     * always used, e.g. useMainUrl true on a low-density screen still yields headUrl.
     */
    private static String getPhotoUrl(Contact contact, boolean useMainUrl) {
        if (useMainUrl) {
            return !Variables.isHighDensityScreen ? contact.headUrl : contact.mainUrl;
        } else {
            return contact.headUrl;
        }
    }

    /**
     * Queues email inserts for an existing raw contact, skipping empty addresses and addresses
     * already stored; the label is kept only for type 0.
     */
    private void addEmails(Contact contact, long rawContactId) {
        if (contact != null && contact.emails != null && contact.emails.size() > 0) {
            Iterator it = contact.emails.iterator();
            while (it.hasNext()) {
                long contactId = contact.serialNumber;
                Contact$EMail email = (Contact$EMail) it.next();
                if (email != null) {
                    String data1 = email.address;
                    if (!TextUtils.isEmpty(data1)) {
                        String label = email.label;
                        int type = email.type;
                        if (TextUtils.isEmpty(findDataId(contactId, rawContactId, "vnd.android.cursor.item/email_v2", "data1", data1))) {
                            Builder op = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", data1).withValue("data2", Integer.valueOf(type));
                            if (type == 0 && label != null) {
                                op.withValue("data3", label);
                            }
                            operations.add(op.build());
                        }
                    }
                }
            }
        }
    }

    /**
     * Instance form of createInsertOperations; the back-reference indexes are absolute positions,
     * so operations must be empty when it is called.
     */
    private void addInsertOperations(Contact contact) {
        if (contact != null && !TextUtils.isEmpty(contact.userName)) {
            // the raw contact insert follows the assert operation when one is added
            int backRef;
            if (contact.serialNumber != -1) {
                backRef = 1;
            } else {
                backRef = 0;
            }
            // The index is fixed before any operation is added, matching where the raw contact
            // insert will land.
            backRefIndex = backRef;
            if (backRefIndex != 0) {
                operations.add(ContentProviderOperation.newAssertQuery(RawContacts.CONTENT_URI).withSelection("sourceid =? AND deleted = 0 AND contact_id =? ", new String[] { String.valueOf(contact.uid), String.valueOf(contact.serialNumber) }).withExpectedCount(0).build());
            }
            operations.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue("sourceid", Long.valueOf(contact.uid)).withValue("account_name", null).withValue("account_type", null).build());
            Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", backRefIndex).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", contact.userName);
            if (!TextUtils.isEmpty(contact.remark)) {
                builder.withValue("data3", contact.remark);
            }
            if (!TextUtils.isEmpty(contact.displayName)) {
                builder.withValue("data2", contact.displayName);
            }
            operations.add(builder.build());
            Iterator it = contact.phones.iterator();
            while (it.hasNext()) {
                Contact$Phone phone = (Contact$Phone) it.next();
                String number = phone.number;
                String label = phone.label;
                int type = phone.type;
                if (!TextUtils.isEmpty(number)) {
                    Builder op = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", backRefIndex).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", number).withValue("data2", Integer.valueOf(type));
                    if (phone.type == 0 && label != null) {
                        op.withValue("data3", label);
                    }
                    operations.add(op.build());
                }
            }
            Iterator it2 = contact.emails.iterator();
            while (it2.hasNext()) {
                Contact$EMail email = (Contact$EMail) it2.next();
                String address = email.address;
                String label1 = email.label;
                int type1 = email.type;
                if (!TextUtils.isEmpty(address)) {
                    Builder op2 = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", backRefIndex).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", address).withValue("data2", Integer.valueOf(type1));
                    if (email.type == 0 && label1 != null) {
                        op2.withValue("data3", label1);
                    }
                    operations.add(op2.build());
                }
            }
            if (!TextUtils.isEmpty(contact.profileUrl)) {
                operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", backRefIndex).withValue("mimetype", "vnd.android.cursor.item/website").withValue("data1", contact.profileUrl).withValue("data2", Integer.valueOf(3)).build());
            }
        }
    }

    /**
     * Queues an organization row from college unless it is empty or already stored; contact must
     * be non-null.
     */
    private void addOrganization(Contact contact, long rawContactId) {
        String data = contact.college;
        if (!TextUtils.isEmpty(data) && TextUtils.isEmpty(findDataId(contact.serialNumber, rawContactId, "vnd.android.cursor.item/organization", "data1", data))) {
            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/organization").withValue("data1", data).withValue("data2", Integer.valueOf(1)).build());
        }
    }

    /**
     * Instance form of createFullUpdate, queuing the sourceid update and any missing phone,
     * website and email rows onto this instance.
     */
    private void addUpdateOperations(Contact contact) {
        if (contact != null) {
            Context appContext = context;
            ContentResolver cr = appContext.getContentResolver();
            String[] projection = new String[] { "_id" };
            String[] selectionArgs = new String[] { String.valueOf(contact.serialNumber) };
            Cursor cursor = cr.query(RawContacts.CONTENT_URI, projection, "contact_id = ? AND deleted = 0", selectionArgs, null);
            long rawContactId = -1;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            if (rawContactId != -1) {
                operations.add(ContentProviderOperation.newUpdate(RawContacts.CONTENT_URI).withSelection("_id = ? ", new String[] { String.valueOf(rawContactId) }).withSelection("contact_id = ? ", new String[] { String.valueOf(contact.serialNumber) }).withValue("sourceid", Long.valueOf(contact.uid)).build());
                if (contact != null && contact.phones != null && contact.phones.size() > 0) {
                    Iterator it = contact.phones.iterator();
                    while (it.hasNext()) {
                        long contactId = contact.serialNumber;
                        Contact$Phone phone = (Contact$Phone) it.next();
                        if (phone != null) {
                            String data = phone.number;
                            if (!TextUtils.isEmpty(data)) {
                                String label = phone.label;
                                int type = phone.type;
                                if (TextUtils.isEmpty(findDataId(contactId, rawContactId, "vnd.android.cursor.item/phone_v2", "data1", data))) {
                                    operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", data).withValue("data2", Integer.valueOf(type)).withValue("data3", label).build());
                                }
                            }
                        }
                    }
                }
                addWebsite(contact, rawContactId);
                if (contact != null && contact.emails != null && contact.emails.size() > 0) {
                    Iterator it2 = contact.emails.iterator();
                    while (it2.hasNext()) {
                        long contactId = contact.serialNumber;
                        Contact$EMail email = (Contact$EMail) it2.next();
                        if (email != null) {
                            String data2 = email.address;
                            if (!TextUtils.isEmpty(data2)) {
                                String label2 = email.label;
                                int type = email.type;
                                if (TextUtils.isEmpty(findDataId(contactId, rawContactId, "vnd.android.cursor.item/email_v2", "data1", data2))) {
                                    Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", data2).withValue("data2", Integer.valueOf(type));
                                    if (email.type == 0 && label2 != null) {
                                        builder.withValue("data3", label2);
                                    }
                                    operations.add(builder.build());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues im inserts for each non-empty info text not already stored, mapping the type to a
     * protocol as getImProtocol does.
     */
    private void addIms(Contact contact, long rawContactId) {
        if (contact != null && contact.ims != null && contact.ims.size() > 0) {
            Iterator it = contact.ims.iterator();
            while (it.hasNext()) {
                long contactId = contact.serialNumber;
                Contact$IM im = (Contact$IM) it.next();
                if (im != null) {
                    String data = im.info;
                    if (!TextUtils.isEmpty(data)) {
                        String type = im.type;
                        int pro = type.equalsIgnoreCase("QQ") ? 4 : type.equalsIgnoreCase("MSN") ? 1 : -1;
                        if (TextUtils.isEmpty(findDataId(contactId, rawContactId, "vnd.android.cursor.item/im", "data1", data))) {
                            Builder op = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/im").withValue("data1", data).withValue("data5", Integer.valueOf(pro));
                            operations.add(op.build());
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a type string, ignoring case, to protocol 4 or 1 for the two recognized names and -1
     * otherwise; a null argument throws NullPointerException.
     */
    private static int getImProtocol(String protocolString) {
        if (protocolString.equalsIgnoreCase("QQ")) {
            return 4;
        }
        if (protocolString.equalsIgnoreCase("MSN")) {
            return 1;
        }
        return -1;
    }

    /**
     * Queues homeTown as a note row unless it is empty or already stored; contact must be
     * non-null.
     */
    private void addNote(Contact contact, long rawContactId) {
        String data = contact.homeTown;
        if (!TextUtils.isEmpty(data) && TextUtils.isEmpty(findDataId(contact.serialNumber, rawContactId, "vnd.android.cursor.item/note", "data1", data))) {
            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/note").withValue("data1", data).build());
        }
    }

    /**
     * Queues profileUrl as a profile website row unless it is empty or already stored for this raw
     * contact.
     */
    private void addWebsite(Contact contact, long rawContactId) {
        String data = contact.profileUrl;
        if (!TextUtils.isEmpty(data) && TextUtils.isEmpty(findDataId(contact.serialNumber, rawContactId, "vnd.android.cursor.item/website", "data1", data))) {
            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue("raw_contact_id", Long.valueOf(rawContactId)).withValue("mimetype", "vnd.android.cursor.item/website").withValue("data1", data).withValue("data2", Integer.valueOf(3)).build());
        }
    }

    /**
     * Null before a successful execute; otherwise applyBatch's array with one result per queued
     * operation, in list order.
     */
    public final ContentProviderResult[] getResults() {
        return results;
    }

    /**
     * Returns false when contact is null or has no head, main or large URL; otherwise true unless
     * the contact's current photo row carries the sync tag and already holds bytes from the same
     * URL for the matched raw contact. Any exception returns true so the photo is fetched again.
     */
    public final boolean shouldSyncPhoto(Contact contact, boolean useMainUrl) {
        if (contact != null) {
            if (contact.headUrl == null && contact.mainUrl == null && contact.largeUrl == null) {
                return false;
            }
            String photoUrl = getPhotoUrl(contact, useMainUrl);
            long lastUpdate = contact.lastUpdate;
            long serialNumber = contact.serialNumber;
            ContentResolver contentResolver = context.getContentResolver();
            Cursor rawContactsCursor = null;
            Cursor dataCursor = null;
            try {
                long rawContactId;
                long contactId;
                boolean shouldSync = true;
                String[] projection = new String[] { "_id", "contact_id" };
                // The raw contact is matched the same way as in ContactOperations$1, e.g. uid 42,
                // lastUpdate 7, serialNumber 3 accepts a row with sourceid 42 and either _id 7 or
                // contact_id 3.
                String[] selectionArgs = new String[] { String.valueOf(contact.uid), String.valueOf(lastUpdate), String.valueOf(serialNumber) };
                rawContactsCursor = contentResolver.query(RawContacts.CONTENT_URI, projection, "sourceid = ? AND deleted = 0 AND (_id =? OR contact_id =?) ", selectionArgs, null);
                if (rawContactsCursor == null || !rawContactsCursor.moveToFirst()) {
                    rawContactId = -1;
                    contactId = -1;
                } else {
                    contactId = rawContactsCursor.getLong(rawContactsCursor.getColumnIndexOrThrow("contact_id"));
                    rawContactId = rawContactsCursor.getLong(rawContactsCursor.getColumnIndexOrThrow("_id"));
                }
                // Ids of 0 or below skip the photo checks and leave the result true.
                if (contactId > 0 && rawContactId > 0) {
                    long photoId = findPhotoId(contactId);
                    if (photoId != -1) {
                        if (hasSyncedPhoto(photoId)) {
                            projection = new String[] { "_id" };
                            // The row must be the contact's photo, carry the same URL in
                            // data_sync2, have the photo mimetype, belong to the matched raw
                            // contact and hold bytes in data15.
                            selectionArgs = new String[] { String.valueOf(photoId), photoUrl, "vnd.android.cursor.item/photo", String.valueOf(rawContactId) };
                            dataCursor = contentResolver.query(Data.CONTENT_URI, projection, "_id =? AND data_sync2 =? AND mimetype =? AND raw_contact_id =? AND data15 is not null", selectionArgs, null);
                            // the same photo is already stored for this raw contact
                            if (dataCursor != null && dataCursor.moveToFirst()) {
                                shouldSync = false;
                            }
                        }
                    }
                }
                return shouldSync;
            } catch (Exception e) {
                e.printStackTrace();
                // A failure counts as needing a sync, so the photo is downloaded rather than
                // skipped.
                return true;
            } finally {
                if (rawContactsCursor != null) {
                    rawContactsCursor.close();
                }
                if (dataCursor != null) {
                    dataCursor.close();
                }
            }
        }
        // A null contact never needs a sync.
        return false;
    }

    /**
     * Applies every queued operation in one applyBatch call on the contacts authority and stores
     * the results. Returns false without touching the provider when context is null, and on any
     * exception, including a failed assert from the insert path, in which case results keeps its
     * previous value.
     */
    public final boolean execute() {
        if (context == null) {
            return false;
        }
        try {
            // results is assigned only when applyBatch returns normally.
            results = context.getContentResolver().applyBatch("com.android.contacts", operations);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
