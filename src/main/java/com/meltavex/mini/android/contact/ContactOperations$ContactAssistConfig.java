/*
 * Keeps the user's choices about which extra profile fields to import into contacts, backed by the
 * private "setting" SharedPreferences file. getInstance creates one shared instance on the first
 * call and, on every call, reloads the public import flags from preferences, with birthday
 * defaulting to true and the others to false. Each setter updates its field and commits the new
 * value at once. ContactOperations reads the public flags when it builds configured updates.
 */
package com.meltavex.mini.android.contact;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.Context;

public class ContactOperations$ContactAssistConfig {
    private static final String PREFIX = "contact.assist.";
    private static String birthdayKey;
    /**
     * Shared across calls and created lazily with the first Activity passed to getInstance; later
     * calls keep that first Activity's preferences object.
     */
    private static ContactOperations$ContactAssistConfig instance;
    private static String hometownKey;
    private static String personalWebsiteKey;
    private static String qqKey;
    private static String schoolKey;
    public boolean importBirthday;
    private boolean importBirthdayFlag;
    public boolean importHometown;
    public boolean importQq;
    public boolean importSchool;
    public boolean importWebsite;
    private SharedPreferences preferences;

    static {
        // Every key starts with the PREFIX value, so all switches live under one namespace in the
        // "setting" file.
        personalWebsiteKey = "contact.assist.should_import_personal_website";
        birthdayKey = "contact.assist.should_import_birthday";
        schoolKey = "contact.assist.should_import_school";
        hometownKey = "contact.assist.should_import_hometown";
        qqKey = "contact.assist.should_import_qq";
    }

    private ContactOperations$ContactAssistConfig(Activity activity) {
        // Opens the Activity's "setting" preferences file in private mode, readable only by this
        // app.
        this.preferences = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    private void loadSettings() {
        this.importWebsite = this.preferences.getBoolean(personalWebsiteKey, false);
        this.preferences.getBoolean(birthdayKey, true);
        this.importSchool = this.preferences.getBoolean(schoolKey, false);
        this.importHometown = this.preferences.getBoolean(hometownKey, false);
        this.importQq = this.preferences.getBoolean(qqKey, false);
    }

    public static ContactOperations$ContactAssistConfig getInstance(Activity activity) {
        if (instance == null) {
            instance = new ContactOperations$ContactAssistConfig(activity);
        }
        // Flags are reloaded on every call, so values written to the same file elsewhere are
        // picked up; a missing key falls back to the default given here, which is true only for
        // birthday.
        instance.importWebsite = instance.preferences.getBoolean(personalWebsiteKey, false);
        instance.importBirthday = instance.preferences.getBoolean(birthdayKey, true);
        instance.importSchool = instance.preferences.getBoolean(schoolKey, false);
        instance.importHometown = instance.preferences.getBoolean(hometownKey, false);
        instance.importQq = instance.preferences.getBoolean(qqKey, false);
        return instance;
    }

    /**
     * Each setter keeps the public field and the stored value in step; commit() writes
     * synchronously on the calling thread before returning.
     */
    public final void setImportWebsite(boolean enabled) {
        this.importWebsite = enabled;
        this.preferences.edit().putBoolean(personalWebsiteKey, enabled).commit();
    }

    public final void setImportSchool(boolean enabled) {
        this.importSchool = enabled;
        this.preferences.edit().putBoolean(schoolKey, enabled).commit();
    }

    public final void setImportHometown(boolean enabled) {
        this.importHometown = enabled;
        this.preferences.edit().putBoolean(hometownKey, enabled).commit();
    }

    public final void setImportQq(boolean enabled) {
        this.importQq = enabled;
        this.preferences.edit().putBoolean(qqKey, enabled).commit();
    }
}
