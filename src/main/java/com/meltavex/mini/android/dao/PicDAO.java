/*
 * Keeps downloaded pictures as files and records each one as a row (path, size, key) in the
 * picture content provider. `saveImage` writes into the folder held in `sdFilePath` when external
 * storage is mounted, and into the app's internal files directory otherwise. `choosePath` counts
 * stored pictures and, past the limit, switches `sdFilePath` between two external folders, saving
 * the choice in the "picStore" preferences and wiping the folder it leaves. `clearPhotoCache`,
 * `clearPicStore` and `onAppDestory` delete files and rows. Until `choosePath` runs, `sdFilePath`
 * holds the first folder, so it should run before `saveImage`.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.contentprovider.BaseProvider;
import com.meltavex.mini.android.contentprovider.BaseProvider$DatabaseHelper;
import com.meltavex.mini.android.model.PicModel;
import com.meltavex.mini.android.utils.Variables;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class PicDAO implements DAO {
    private static final String SD_PHOTO_PATH1 = Environment.getExternalStorageDirectory() + "/PicStore/";
    private static final String SD_PHOTO_PATH2 = Environment.getExternalStorageDirectory() + "/PicStores/";
    /**
     * The limit is compared with a strict greater-than, so 500 pictures are kept and 501 trigger a
     * clean-up.
     */
    private static final int MAX_PHOTO_NUMBER = 500;
    BaseProvider$DatabaseHelper dbHelper;
    /**
     * The folder in use for new external pictures; only `choosePath` changes it, and `saveImage`
     * and `clearPicStore` read it.
     */
    private String sdFilePath = SD_PHOTO_PATH1;
    private String key = "SD_Photo_Path";

    /**
     * Deletes every file named in a `_data` row, then the `picPath` tree when storage is mounted,
     * then the whole internal files directory, and finally every provider row; returns false if
     * any step throws.
     */
    private boolean clearPhotoCache(String picPath, Context context) {
        Cursor cursor = null;
        // Checks the application context rather than the parameter because the internal files
        // directory below is taken from it.
        if (RenrenApplication.getContext() == null) {
            return false;
        }
        try {
            cursor = context.getContentResolver().query(PicModel.getInstance().getUri(), new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int tmpPos = cursor.getColumnIndexOrThrow("_data");
                do {
                    String filename = cursor.getString(tmpPos);
                    new File(filename).delete();
                } while (cursor.moveToNext());
            }
            if ("mounted".equals(Environment.getExternalStorageState())) {
                deleteDir(new File(picPath));
            }
            // The internal directory is removed whether or not external storage is mounted.
            deleteDir(new File(String.valueOf(RenrenApplication.getContext().getFilesDir().getAbsolutePath()) + "/"));
            context.getContentResolver().delete(PicModel.getInstance().getUri(), null, null);
            if (cursor != null) {
                cursor.close();
            }
            return true;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Recursion empties subfolders first because `File.delete` removes only empty directories; the
     * result is only that of deleting `dir` itself, and for a plain file that is just its own
     * deletion.
     */
    private boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    File file = new File(dir, child);
                    if (file.isDirectory()) {
                        deleteDir(file);
                    } else {
                        file.delete();
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Counts the provider rows first, falling back to counting files on disk only when there are
     * no rows; the count then decides whether to switch folders.
     */
    public void choosePath(Context context) {
        Cursor cursor = RenrenApplication.getContext().getContentResolver().query(PicModel.getInstance().getUri(), null, null, null, null);
        int picnum = cursor.getCount();
        cursor.close();
        // Without external storage only the internal directory matters; at or under the limit
        // execution continues to the folder choice.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            if (picnum == 0) {
                File[] files = new File(String.valueOf(RenrenApplication.getContext().getFilesDir().getAbsolutePath()) + "/").listFiles();
                if (files != null) {
                    picnum = files.length;
                }
            }
            if (picnum > MAX_PHOTO_NUMBER) {
                // The path passed is null, but `clearPhotoCache` uses it only when storage is
                // mounted, which here it is not.
                clearPhotoCache(null, context);
                return;
            }
        }
        SharedPreferences settings = context.getSharedPreferences("picStore", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The saved folder is reloaded on every call, so the choice survives restarts.
        this.sdFilePath = settings.getString(this.key, SD_PHOTO_PATH1);
        if (picnum == 0) {
            File[] files = new File(this.sdFilePath).listFiles();
            if (files != null) {
                picnum = files.length;
            }
        }
        // At the limit or under it, the saved folder stays in use unchanged.
        if (picnum <= MAX_PHOTO_NUMBER) {
            return;
        }
        // Switch to the other SD folder and clear the one that grew too large
        if (!SD_PHOTO_PATH1.equals(settings.getString(this.key, SD_PHOTO_PATH1))) {
            this.sdFilePath = SD_PHOTO_PATH1;
            editor.putString(this.key, SD_PHOTO_PATH1).commit();
            clearPhotoCache(SD_PHOTO_PATH2, context);
            return;
        }
        // Example: 501 rows with the first folder saved, so the first folder is emptied and
        // `sdFilePath` becomes the second.
        this.sdFilePath = SD_PHOTO_PATH2;
        editor.putString(this.key, SD_PHOTO_PATH2).commit();
        clearPhotoCache(SD_PHOTO_PATH1, context);
    }

    /**
     * Removes the current external folder, and for a logged-in user (id above 0) every file named
     * in the provider and all its rows; returns false only if an exception is thrown.
     */
    public boolean clearPicStore(Context context) {
        Cursor cursor = null;
        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                File deleteDir = new File(this.sdFilePath);
                // `listFiles` returns null when the folder is missing; then only the folder delete
                // runs, and its result is ignored.
                File[] deleteFile = deleteDir.listFiles();
                if (deleteFile != null && deleteFile.length > 0) {
                    for (File delete : deleteFile) {
                        delete.delete();
                    }
                }
                deleteDir.delete();
            }
            if (Variables.user_id > 0) {
                cursor = context.getContentResolver().query(PicModel.getInstance().getUri(), new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int tmpPos = cursor.getColumnIndexOrThrow("_data");
                    do {
                        String filename = cursor.getString(tmpPos);
                        new File(filename).delete();
                    } while (cursor.moveToNext());
                }
                context.getContentResolver().delete(PicModel.getInstance().getUri(), null, null);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Marks the app as no longer running and sums the `size` column of all picture rows; past
     * 1048576 bytes, or when the exit-clean preference is on, it clears the store on a new thread.
     */
    public void onAppDestory(Context context, boolean isCleaned) {
        Cursor cursor = null;
        long cacheSize = 0;
        // The flags are cleared before the query so they change even if the query throws.
        Variables.isAppRunning = false;
        Variables.isAppActive = false;
        try {
            cursor = context.getContentResolver().query(PicModel.getInstance().getUri(), new String[]{"size"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("size");
                do {
                    cacheSize += cursor.getLong(columnIndex);
                } while (cursor.moveToNext());
            }
            SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
            // Clear the picture store in the background when the cache exceeds 1 MB or the user asked for it
            if (cacheSize > 1048576 || setting.getBoolean("bt_on_exit_clean_cache", false)) {
                new Thread() {
                    @Override
                    public final void run() {
                        // The clean-up runs off the calling thread and its result is ignored.
                        PicDAO.this.clearPicStore(context);
                    }
                }.start();
            }
            this.dbHelper = null;
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stores `data` as a file named by the key's hash and records the row; true only when all
     * bytes were written.
     */
    public boolean saveImage(byte[] data, String fileName) {
        // `fileName` is hashed before the null checks, so it must not be null; the name is the
        // decimal hash, which can carry a leading minus sign.
        String filename = String.valueOf(fileName.hashCode());
        if (RenrenApplication.getContext() == null || data == null) {
            return false;
        }
        String pictureSavePath = "";
        if (Environment.getExternalStorageState().equals("mounted")) {
            pictureSavePath = String.valueOf(this.sdFilePath) + filename;
            File dir = new File(this.sdFilePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File picfile = new File(pictureSavePath);
            // An empty file is created ahead of the write; a failure here is only logged.
            if (!picfile.exists()) {
                try {
                    picfile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The internal files directory already exists, so no folder is created on this branch.
            pictureSavePath = String.valueOf(RenrenApplication.getContext().getFilesDir().getAbsolutePath()) + "/" + filename;
        }
        ContentValues picValues = new ContentValues();
        picValues.put("url", filename);
        picValues.put("_data", pictureSavePath);
        // `onAppDestory` sums this value to decide whether to clear the store.
        picValues.put("size", Integer.valueOf(data.length));
        // Locking on the application context serialises the insert and write across threads
        // calling `saveImage`.
        synchronized (RenrenApplication.getContext()) {
            Uri item = RenrenApplication.getContext().getContentResolver().insert(PicModel.getInstance().getUri(), picValues);
            OutputStream outStream = null;
            try {
                // Mode "rwt" truncates the file, so a repeated save leaves exactly `data`.
                outStream = RenrenApplication.getContext().getContentResolver().openOutputStream(item, "rwt");
                outStream.write(data);
                outStream.close();
                return true;
            } catch (FileNotFoundException e2) {
                // The row just inserted is deleted so that no row points at a file that was never
                // written.
                RenrenApplication.getContext().getContentResolver().delete(item, null, null);
                return false;
            } catch (IOException e3) {
                // A write failure keeps the row.
                return false;
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e4) {
                    }
                }
            }
        }
    }
}
