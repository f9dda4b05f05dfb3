/*
 * Handles the reply to one contact-photo download and writes the received image into the device
 * contacts. The constructor captures the contact, the raw contact and contact ids to match, the
 * photo URL and an optional progress notification. onResponse reads image bytes from the JSON
 * reply, finds the matching undeleted raw contact, and applies one batch that replaces its photo
 * data row and points the aggregate contact's photo_id at the new row. When enabled is true, the
 * notification is told whether this request URL succeeded or failed.
 */
package com.meltavex.mini.android.contact;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * Built once per photo request by ContactOperations.downloadContactPhotos and downloadPhoto, which
 * pass their own ContactOperations so the helpers and context of that instance are used here.
 */
class ContactOperations$1 implements INetResponse {
    private Contact contact;
    /**
     * Matched against the raw contact's contact_id column; both callers pass Contact.serialNumber.
     */
    private long requestedContactId;
    /**
     * When false, notification is never touched, so it may be null.
     */
    private boolean enabled;
    private PhotoDownLoadNotification notification;
    private ContactOperations operations;
    private String photoUrl;
    /**
     * Matched against the raw contact's _id column; both callers pass Contact.lastUpdate, which
     * the configured-update path sets to the raw contact id it found.
     */
    private long requestedRawContactId;

    ContactOperations$1(ContactOperations contactOperations, Contact contact, long rawContactId, long contactId, String photoUrl, boolean enabled, PhotoDownLoadNotification photoDownLoadNotification) {
        this.operations = contactOperations;
        this.contact = contact;
        this.requestedRawContactId = rawContactId;
        this.requestedContactId = contactId;
        this.photoUrl = photoUrl;
        this.enabled = enabled;
        this.notification = photoDownLoadNotification;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        // A reply that is not a JSON object, fails Methods.noError, or has no img bytes skips to
        // the failure report at the end.
        if (value instanceof JsonObject) {
            JsonObject object = (JsonObject) value;
            if (Methods.noError(request, object)) {
                byte[] bytes = object.getBytes("img");
                if (bytes != null) {
                    ContentResolver contentResolver = operations.context.getContentResolver();
                    Cursor cursor = null;
                    try {
                        String[] projection = { "_id", "contact_id" };
                        // The raw contact must carry the contact's uid as sourceid and match
                        // either id, e.g. uid 42, raw id 7, contact id 3 gives the arguments "42",
                        // "7", "3", and a row with _id 7 or contact_id 3 qualifies.
                        String[] selectionArgs = { String.valueOf(contact.uid), String.valueOf(requestedRawContactId),
                                String.valueOf(requestedContactId) };
                        cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, projection,
                                "sourceid =? AND deleted = 0 AND (_id =? OR contact_id =?) ", selectionArgs, null);
                        long rawContactId = -1L;
                        long contactId = -1L;
                        // Only the first matching row is used; with no match both ids stay -1 and
                        // no batch is built.
                        if (cursor != null && cursor.moveToFirst()) {
                            rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                            contactId = cursor.getLong(cursor.getColumnIndexOrThrow("contact_id"));
                        }
                        if (rawContactId >= 0L && contactId >= 0L) {
                            ArrayList<ContentProviderOperation> list = new ArrayList<>();
                            // findPhotoId gives -1 when the contact has no photo_id, in which case
                            // the update below selects _id -1.
                            long photoId = operations.findPhotoId(contactId);
                            // position of the photo insert below, referenced by the photo_id update
                            int photoInsertIndex;
                            // When the current photo row lacks the tag written below, an update
                            // that stores the bytes in that row is queued first, pushing the later
                            // operations back by one position.
                            if (!operations.hasSyncedPhoto(photoId)) {
                                list.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                        .withValue("data15", bytes).withValue("data_sync2", photoUrl)
                                        .withValue("data_sync3", "renren_photo")
                                        .withSelection("_id =?", new String[] { String.valueOf(photoId) }).build());
                                // The batch is update(0), delete(1), insert(2), so the back
                                // reference points at index 2.
                                photoInsertIndex = 2;
                            } else {
                                // The batch is delete(0), insert(1), so the back reference points
                                // at index 1.
                                photoInsertIndex = 1;
                            }
                            // Every existing photo row of this raw contact is removed before the
                            // insert, so after the batch it holds only the row added here.
                            list.add(ContentProviderOperation.newDelete(ContactOperations.sameUri(operations,
                                    ContactsContract.Data.CONTENT_URI))
                                    .withSelection("raw_contact_id =? AND mimetype =?",
                                            new String[] { String.valueOf(rawContactId), "vnd.android.cursor.item/photo" })
                                    .build());
                            // data_sync2 keeps the source URL and data_sync3 the tag that
                            // hasSyncedPhoto and shouldSyncPhoto query, which lets later checks
                            // see this photo as already synced.
                            list.add(ContentProviderOperation.newInsert(ContactOperations.sameUri(operations,
                                    ContactsContract.Data.CONTENT_URI))
                                    .withValue("raw_contact_id", Long.valueOf(rawContactId))
                                    .withValue("data15", bytes).withValue("data_sync2", photoUrl)
                                    .withValue("data_sync3", "renren_photo")
                                    .withValue("mimetype", "vnd.android.cursor.item/photo")
                                    .build());
                            // The back reference copies the id from the insert's result into the
                            // contact's photo_id, so the contact shows the new row.
                            list.add(ContentProviderOperation.newUpdate(ContactOperations.sameUri(operations,
                                    ContactsContract.Contacts.CONTENT_URI))
                                    .withValueBackReference("photo_id", photoInsertIndex)
                                    .withSelection("_id =?", new String[] { String.valueOf(contactId) })
                                    .build());
                            // The batch runs in one applyBatch call on the contacts authority; a
                            // failure throws and is reported as failed below.
                            contentResolver.applyBatch("com.android.contacts", list);
                        }
                        // Success is reported whenever no exception occurred, including when no
                        // raw contact matched and nothing was written.
                        if (enabled) {
                            notification.markContactSucceeded(request.getUrl());
                        }
                        // Returning here keeps the failure report after the try from also running;
                        // the finally block still closes the cursor.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }
        // Reached for any rejected reply or after a caught exception.
        if (enabled) {
            notification.markContactFailed(request.getUrl());
        }
    }
}
