/*
 * Static defaults for the contact-assist import switches, with birthday import on and website,
 * school, hometown and defaultImportQq off; the private constructor does nothing with its
 * argument.
 */
package com.meltavex.mini.android.contact;

class ContactOperations$ContactAssistConfig$DefaultValues {
    private static boolean defaultImportBirthday;
    private static boolean defaultImportHometown;
    private static boolean defaultImportQq;
    private static boolean defaultImportSchool;
    private static boolean defaultImportWebsite;
    private ContactOperations$ContactAssistConfig config;

    static {
        defaultImportWebsite = false;
        defaultImportBirthday = true;
        defaultImportSchool = false;
        defaultImportHometown = false;
        defaultImportQq = false;
    }

    private ContactOperations$ContactAssistConfig$DefaultValues(ContactOperations$ContactAssistConfig assistConfig) {
    }
}
