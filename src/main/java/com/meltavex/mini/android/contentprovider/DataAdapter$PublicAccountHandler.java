/*
 * Ties the local-first fetch to one public account id. loadFromDb looks up the PublicAccount row
 * whose account_id equals the id. startRequest asks ServiceProvider for the same account with the
 * network callback and returns its progress handle.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.ServiceProvider$CommunicationProgress;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.db.orm.Model;

class DataAdapter$PublicAccountHandler implements
        DataAdapter$IAdapterHandler<PublicAccount> {
    /**
     * The same id serves as the SQL argument and as the request argument, so the local and network
     * sources describe one account.
     */
    private String mPublicAccount;

    public DataAdapter$PublicAccountHandler(String publicAccount) {
        mPublicAccount = publicAccount;
    }

    private PublicAccount loadAccount() {
        return Model.load(PublicAccount.class, "account_id=?",
                mPublicAccount);
    }

    @Override
    public final PublicAccount loadFromDb() {
        // The id is passed as the argument for the ? placeholder rather than joined into the
        // selection text.
        return Model.load(PublicAccount.class, "account_id=?",
                mPublicAccount);
    }

    @Override
    public final ServiceProvider$CommunicationProgress startRequest(
            final INetResponse response) {
        return ServiceProvider.getAccountByIdWithProgress(
                mPublicAccount, response);
    }
}
