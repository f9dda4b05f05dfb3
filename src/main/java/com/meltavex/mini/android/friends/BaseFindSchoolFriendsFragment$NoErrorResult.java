/*
 * Outcome kinds that parseResult pairs with a server reply.
 */
package com.meltavex.mini.android.friends;

public enum BaseFindSchoolFriendsFragment$NoErrorResult {
    NOERROR, NETWORKERROR, NULLVALUE, NOTJSONOBJECT, OTHERERROR;
}
