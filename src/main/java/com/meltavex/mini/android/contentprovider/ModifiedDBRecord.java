/*
 * Pairs a database version with the set of models whose tables change at that version.
 * CommonProvider$CommonDatabaseHelper.onUpgrade applies the record when its version falls in the
 * upgrade range.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.android.model.BaseModel;

import java.util.HashSet;

/**
 * 每个升级版本对应的models. 每次数据库更新时候遍历models对每个model干onUpgrade
 */
public class ModifiedDBRecord {
    public ModifiedDBRecord(int version) {
        this.version = version;

    }

    public HashSet<BaseModel> models = new HashSet<BaseModel>();
    public int version;

    /**
     * Returns this so records can be built in one chained expression; a model added twice is kept
     * once.
     */
    public final ModifiedDBRecord addModel(BaseModel model) {
        models.add(model);
        return this;
    }
}
