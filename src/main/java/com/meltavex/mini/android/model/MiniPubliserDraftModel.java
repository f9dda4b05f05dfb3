/*
 * Declares the "mini_publisher_draft" table, whose rows each hold a text key and draft content,
 * through a lazily created singleton.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class MiniPubliserDraftModel extends BaseModel {

    /**
     * An upper bound of 20 drafts, public so other code can apply it.
     */
    public static final int DRAFT_MAX_COUNT = 20;

    private static MiniPubliserDraftModel instance;

    private MiniPubliserDraftModel(String tblName) {
        tableName = tblName;
    }

    public static MiniPubliserDraftModel getInstance() {
        if (instance == null) {
            instance = new MiniPubliserDraftModel("mini_publisher_draft");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return MiniPubliserDraftModel.class;
    }

    /**
     * @return CREATE TABLE IF NOT EXISTS tblName (_id INTEGER PRIMARY KEY, key
     *         TEXT, draft_content TEXT);
     */
    @Override
    public String getCreateSql() {
        StringBuilder sBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sBuilder.append(tableName).append(" (");
        sBuilder.append(MiniPubliserDraft._ID).append(" INTEGER PRIMARY KEY,");
        // key has no UNIQUE constraint, so saving twice under the same key adds a second row
        // instead of replacing the first.
        sBuilder.append(MiniPubliserDraft.KEY).append(" TEXT,");
        sBuilder.append(MiniPubliserDraft.DRAFT_CONTENT).append(" TEXT");
        sBuilder.append(");");
        return sBuilder.toString();
    }

    public static final class MiniPubliserDraft implements BaseColumns {
        public static final String KEY = "key";
        public static final String DRAFT_CONTENT = "draft_content";
    }
}
