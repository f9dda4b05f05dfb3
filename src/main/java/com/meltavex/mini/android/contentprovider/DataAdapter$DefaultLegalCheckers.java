/*
 * Holds the shared default checker that requestPublicAccount uses when the caller passes no
 * checker.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;

public class DataAdapter$DefaultLegalCheckers {
    public static final DataAdapter$ILegalChecker<PublicAccount> publicAccountChecker = new DataAdapter$DefaultLegalCheckers$1();
}
