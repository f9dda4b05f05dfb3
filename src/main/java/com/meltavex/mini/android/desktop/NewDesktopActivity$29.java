/*
 * Background task run at desktop start. It first prepares the emotion resources, then collects the
 * network requests that are due into a list. The list can hold the frequent-friends fetch when
 * AtFreqFriendsTools returns one, the contact upload when it was requested and the stored upload
 * state is not -1, and the tag request once the stored next-request time has passed. One request
 * is enqueued on its own, two or more go out together through ServiceProvider.runBatch, and an
 * empty list sends nothing. The task returns null in every case.
 */
package com.meltavex.mini.android.desktop;

import android.os.AsyncTask;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.contact.ContactManager;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.ui.emotion.common.EmotionsTools;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.http.HttpProviderWrapper;

import java.util.ArrayList;
import java.util.Calendar;

class NewDesktopActivity$29 extends AsyncTask {
    private NewDesktopActivity activity;
    /**
     * Set by the caller; when false, the contact upload is skipped whatever the stored state.
     */
    private boolean shouldUploadContacts;

    NewDesktopActivity$29(NewDesktopActivity newDesktopActivity, boolean shouldUploadContacts) {
        this.activity = newDesktopActivity;
        this.shouldUploadContacts = shouldUploadContacts;
    }

    // Same work as doInBackground
    private Void runStartupTasks() {
        EmotionsTools.initFirstLogin(this.activity.mContext);
        EmotionsTools.checkEmotionUpdate(this.activity.mContext);
        RenrenEmotionTools.init(this.activity.getApplicationContext());
        GifEmotionPool.getInstance().cacheAllGifs();
        ArrayList arrayList = new ArrayList();
        INetRequest fetchAtFriendsIfNeeded = AtFreqFriendsTools.fetchAtFriendsIfNeeded(this.activity.getApplicationContext());
        if (fetchAtFriendsIfNeeded != null) {
            arrayList.add(fetchAtFriendsIfNeeded);
        }
        if (this.shouldUploadContacts && SettingManager.getInstance().getContactUploadState() != -1) {
            arrayList.add(ServiceProvider.uploadContacts(ContactManager.getInstance(RenrenApplication.getContext()).getAllContacts(), null, 0, true));
            StatisticsManager.logSquare("2");
        }
        Calendar instance = Calendar.getInstance();
        // Tags are requested again once a week
        if (SettingManager.getInstance().getNextTagRequestTime().before(instance)) {
            DesktopService.getInstance();
            arrayList.add(DesktopService.requestForTags(Methods.getTagsParam()));
            instance.add(5, 7);
            SettingManager.getInstance().setNextTagRequestTime(instance);
        }
        if (arrayList.size() == 1) {
            HttpProviderWrapper.getInstance().enqueue((INetRequest) arrayList.get(0), 1);
            return null;
        } else if (arrayList.size() <= 0) {
            return null;
        } else {
            INetRequest[] iNetRequestArr = new INetRequest[arrayList.size()];
            arrayList.toArray(iNetRequestArr);
            ServiceProvider.runBatch(iNetRequestArr);
            return null;
        }
    }

    /**
     * Runs off the UI thread, so the emotion setup and GIF caching below do not block the desktop.
     */
    @Override // android.os.AsyncTask
    protected Object doInBackground(Object[] objArr) {
        EmotionsTools.initFirstLogin(this.activity.mContext);
        EmotionsTools.checkEmotionUpdate(this.activity.mContext);
        RenrenEmotionTools.init(this.activity.getApplicationContext());
        GifEmotionPool.getInstance().cacheAllGifs();
        ArrayList arrayList = new ArrayList();
        // A null result means no fetch is due, so nothing is added for it.
        INetRequest fetchAtFriendsIfNeeded = AtFreqFriendsTools.fetchAtFriendsIfNeeded(this.activity.getApplicationContext());
        if (fetchAtFriendsIfNeeded != null) {
            arrayList.add(fetchAtFriendsIfNeeded);
        }
        if (this.shouldUploadContacts && SettingManager.getInstance().getContactUploadState() != -1) {
            // Sends every contact from ContactManager in one request. The square log with code 2
            // is written when the request is built, not when it succeeds.
            arrayList.add(ServiceProvider.uploadContacts(ContactManager.getInstance(RenrenApplication.getContext()).getAllContacts(), null, 0, true));
            StatisticsManager.logSquare("2");
        }
        Calendar instance = Calendar.getInstance();
        // Tags are requested again once a week
        if (SettingManager.getInstance().getNextTagRequestTime().before(instance)) {
            DesktopService.getInstance();
            // The result of getInstance is not kept; requestForTags is called statically.
            arrayList.add(DesktopService.requestForTags(Methods.getTagsParam()));
            // Field 5 of Calendar is DAY_OF_MONTH, so the next time becomes seven days from now.
            // For example, a request made on the 28th schedules the next one for the 5th or so of
            // the following month, because Calendar.add rolls over month ends.
            instance.add(5, 7);
            // The new time is saved as soon as the request is added, not when it succeeds, so this
            // task does not send the tag request again before that time.
            SettingManager.getInstance().setNextTagRequestTime(instance);
        }
        if (arrayList.size() == 1) {
            // A single request skips the batch and is enqueued with 1 as the second argument.
            HttpProviderWrapper.getInstance().enqueue((INetRequest) arrayList.get(0), 1);
            return null;
        } else if (arrayList.size() <= 0) {
            return null;
        } else {
            INetRequest[] iNetRequestArr = new INetRequest[arrayList.size()];
            arrayList.toArray(iNetRequestArr);
            ServiceProvider.runBatch(iNetRequestArr);
            return null;
        }
    }
}
