/*
 * Receives each import result: a display name and main URL, or two nulls.
 */
package com.meltavex.mini.android.contact;

public abstract interface ContactManager$ImportingProgressListner {

    public abstract void onImported(String userName, String headUrl);

}
