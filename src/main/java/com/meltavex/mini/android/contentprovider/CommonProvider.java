/*
 * Content provider that routes insert, query, update, delete and type requests to a model chosen
 * by URI. uriMatcher turns the URI into a code, and modelsByCode maps that code to a BaseModel,
 * which does the work with the shared database helper and the context. Each model is registered
 * under two codes: one for its bare table path and one for the table path followed by a numeric
 * id. The static fields also hold the database name, version and per-version upgrade records read
 * by CommonProvider$CommonDatabaseHelper.
 */
package com.meltavex.mini.android.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.meltavex.mini.android.model.AccountModel;
import com.meltavex.mini.android.model.BaseModel;
import com.meltavex.mini.android.model.EmonticonsModel;
import com.meltavex.mini.android.model.FakeAccountModel;
import com.meltavex.mini.android.model.LikeTypeModel;
import com.meltavex.mini.android.utils.Methods;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class CommonProvider extends ContentProvider {
    /**
     * Databases whose stored version is below this number are migrated in full by onUpgrade
     * instead of through the per-version records.
     */
    static int legacyVersionLimit = 6;
    /**
     * Records with a version above this number are never applied. Raising it without adding a
     * record migrates no model, unless the old database is below legacyVersionLimit.
     */
    static int dbVersion = 23;
    static String dbFileName = "account.db";
    /**
     * Match codes come in pairs per model: the list code matches the table path and the item code
     * matches the table path plus an id. The codes must differ from one another because they are
     * also the keys of modelsByCode.
     */
    private static int accountListCode = 5, accountItemCode = 6,
            emoticonsListCode = 7, emoticonsItemCode = 8,
            likeTypeListCode = 9, likeTypeItemCode = 10;

    // 此变量保存着每个数据库更新版本号所对应的models.
    static ModifiedDBRecord[] modifiedRecords = {
            new ModifiedDBRecord(11).addModel(AccountModel.getInstance())
                    .addModel(EmonticonsModel.getInstance()),
            new ModifiedDBRecord(12).addModel(AccountModel.getInstance()),
            new ModifiedDBRecord(13).addModel(AccountModel.getInstance()).addModel(
                    FakeAccountModel.getInstance()),
            new ModifiedDBRecord(14).addModel(EmonticonsModel.getInstance()),
            new ModifiedDBRecord(15).addModel(LikeTypeModel.getInstance()),
            new ModifiedDBRecord(16).addModel(LikeTypeModel.getInstance()),
            new ModifiedDBRecord(17).addModel(LikeTypeModel.getInstance()),
            new ModifiedDBRecord(18).addModel(LikeTypeModel.getInstance()),
            new ModifiedDBRecord(22).addModel(AccountModel.getInstance()),
            new ModifiedDBRecord(23).addModel(AccountModel.getInstance())};

    // UriCode与model对应的Map.
    static Map<Integer, BaseModel> modelsByCode = new HashMap<Integer, BaseModel>();

    /**
     * NO_MATCH is the code match returns for any URI not added in the static block below.
     */
    private static UriMatcher uriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    /**
     * Built in onCreate and handed to every model call, so all models share one helper and one
     * database file.
     */
    private CommonProvider$CommonDatabaseHelper dbHelper;

    // MATCH_CODE 与Model的对应关系.
    static {
        // Each model is put under both of its codes, and then its two patterns are added. The "#"
        // wildcard matches a numeric segment, so tableName/42 yields the item code. tableName is
        // read from the singleton when the class initializes.
        modelsByCode.put(accountListCode, AccountModel.getInstance());
        modelsByCode.put(accountItemCode, AccountModel.getInstance());
        uriMatcher.addURI("com.meltavex.mobile.common",
                AccountModel.getInstance().tableName, accountListCode);
        uriMatcher.addURI("com.meltavex.mobile.common",
                AccountModel.getInstance().tableName + "/#", accountItemCode);

        modelsByCode.put(emoticonsListCode, EmonticonsModel.getInstance());
        modelsByCode.put(emoticonsItemCode, EmonticonsModel.getInstance());
        uriMatcher.addURI("com.meltavex.mobile.common",
                EmonticonsModel.getInstance().tableName, emoticonsListCode);
        uriMatcher.addURI("com.meltavex.mobile.common",
                EmonticonsModel.getInstance().tableName + "/#",
                emoticonsItemCode);

        modelsByCode.put(likeTypeListCode, LikeTypeModel.getInstance());
        modelsByCode.put(likeTypeItemCode, LikeTypeModel.getInstance());
        uriMatcher.addURI("com.meltavex.mobile.common",
                LikeTypeModel.getInstance().tableName, likeTypeListCode);
        uriMatcher.addURI("com.meltavex.mobile.common",
                LikeTypeModel.getInstance().tableName + "/#", likeTypeItemCode);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // 根据传入的uri, 得到Match Code, 从而确定负责他的model.
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        // The chosen model runs the delete against the shared helper and returns the affected row
        // count.
        return model.delete(uri, selection, selectionArgs, dbHelper,
                getContext());
    }

    @Override
    public String getType(Uri uri) {
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        // The MIME type is decided by the model, which can tell list and item URIs apart.
        return model.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // 根据传入的uri, 得到Match Code, 从而确定负责他的model.
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        return model.insert(uri, values, dbHelper, getContext());
    }

    @Override
    public boolean onCreate() {
        Methods.logInfo(this, "on create accountProvider");
        // Only the helper is built here; SQLiteOpenHelper opens or creates the file when a model
        // first asks for a database.
        dbHelper = new CommonProvider$CommonDatabaseHelper(getContext());
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        int type = uriMatcher.match(uri);

        // Files can be opened only for a single emoticon row such as the emoticons table path
        // followed by 7. List URIs and other tables get IllegalArgumentException.
        if (type != emoticonsItemCode) {
            throw new IllegalArgumentException(
                    "openFile not supported for directories");
        }
        try {
            // openFileHelper looks up the row's _data column through this provider's query, so
            // EmonticonsModel supplies the file path.
            ParcelFileDescriptor file = openFileHelper(uri, mode);
            return file;
        } catch (FileNotFoundException e) {
            Methods.logInfo(this, "File not found");
            // The failure is logged and rethrown as a fresh FileNotFoundException without the
            // original message.
            throw new FileNotFoundException();
        }

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // 根据传入的uri, 得到Match Code, 从而确定负责他的model.
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        // The model runs the query and returns its cursor unchanged.
        return model.query(uri, projection, selection, selectionArgs,
                sortOrder, dbHelper, getContext());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // 根据传入的uri, 得到Match Code, 从而确定负责他的model.
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        // The model applies the update and returns its row count.
        return model.update(uri, values, selection, selectionArgs, dbHelper,
                getContext());
    }

}
