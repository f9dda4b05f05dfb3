/*
 * Default usability check for a locally loaded account. A null result or a serviceType of 0 counts
 * as unusable, which sends the fetch to the network.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;

final class DataAdapter$DefaultLegalCheckers$1 implements
        DataAdapter$ILegalChecker<PublicAccount> {
    @Override
    public boolean isLegal(PublicAccount publicAccount) {
        return publicAccount == null || publicAccount.serviceType == 0 ?
                false : true;
    }
}
