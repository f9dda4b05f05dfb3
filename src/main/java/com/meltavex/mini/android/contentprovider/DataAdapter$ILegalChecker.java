/*
 * Decides whether a model loaded from the local database can be returned without asking the
 * network.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mobile.android.network.talk.db.orm.Model;

public interface DataAdapter$ILegalChecker<T extends Model> {
    boolean isLegal(T t);
}
