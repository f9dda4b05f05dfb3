/*
 * Supplies one model for the local-first fetch. loadFromDb reads the cached copy, and startRequest
 * begins the network call that reports into the given response and returns a progress handle used
 * for cancelling.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.android.service.ServiceProvider$CommunicationProgress;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.orm.Model;

public interface DataAdapter$IAdapterHandler<T extends Model> {
    T loadFromDb();

    ServiceProvider$CommunicationProgress startRequest(final INetResponse response);
}
