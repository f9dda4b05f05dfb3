/*
 * The caller's callbacks for a fetch: onSuccess carries the model, onFailure carries a message,
 * and onComplete marks the end of the attempt.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mobile.android.network.talk.db.orm.Model;

public interface DataAdapter$IDataAdapterResponse<T extends Model> {
    void onSuccess(T t);

    void onFailure(String arg);

    void onComplete();
}
