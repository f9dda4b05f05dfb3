/*
 * Exposes only the profile head column class. It defines no table, because getCreateSql returns
 * null.
 */
package com.meltavex.mini.android.model;

public class BaseProfileHeadModel extends BaseModel {

    @Override
    public String getCreateSql() {
        return null;
    }

    @Override
    public Class<BaseProfileHeadModel$ProfileHead> getColumnClass() {
        return BaseProfileHeadModel$ProfileHead.class;
    }
}
