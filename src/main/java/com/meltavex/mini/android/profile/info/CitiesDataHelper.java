/*
 * Gives region lists from a SQLite database that ships zipped in the app assets. The first
 * construction extracts cities_db.zip into the app's databases directory unless city.db already
 * exists there, and then opens city.db. getProvinces and getCountries each walk a top-level table
 * and run a second query per row for its child rows. They return named groups that each hold their
 * children. getInstance creates one shared instance lazily, and the database field stays null when
 * preparation fails.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CitiesDataHelper {

	private static CitiesDataHelper instance;

	/**
	 * 数据库路径
	 */
	private String databaseDir;

	private String databasePath;
	private SQLiteDatabase database;

	/**
	 * The first caller's context fixes the database location for as long as the static instance
	 * lives; contexts passed later are ignored.
	 */
	public static CitiesDataHelper getInstance(Context context) {
		if(instance == null) instance = new CitiesDataHelper(context);
		return instance;
	}

	private CitiesDataHelper(Context context) {
		// The path is built by hand from the package name, giving databases/city.db under the
		// app's data directory.
		this.databaseDir = "/data/data/" + context.getPackageName()
                + File.separator + "databases";
		this.databasePath = databaseDir + File.separator + "city.db";
		try {
			// The query methods need a non-null database, so they work only after this preparation
			// has succeeded.
			if(prepareDatabase(context)) {
				database = SQLiteDatabase.openOrCreateDatabase(databasePath,null);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void openDatabase(Context context) {
		try {
			if(prepareDatabase(context)) {
				database = SQLiteDatabase.openOrCreateDatabase(databasePath,null);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when the asset cannot be opened or extracted. An existing city.db is never replaced,
	 * so a changed asset takes effect only after that file is removed.
	 */
	private boolean prepareDatabase(Context context) throws IOException {
		InputStream inputStream = null;
		try {
			AssetManager assetManager = context.getAssets();
			// The asset is opened even when city.db already exists, so a missing asset makes this
			// return false and leaves the database unopened.
			inputStream = assetManager.open("cities_db.zip");
			//判断本地是否存在，不存在则释放asset里面的文件到本地
			File dbFile = new File(databasePath);
			if(!dbFile.exists()) {
				// A partly written file is removed so that extraction is tried again next time.
				try {
					unzip(inputStream,databaseDir);
				} catch (IOException e) {
					dbFile.delete();
					throw e;
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// close can itself throw, and that exception replaces the return value and reaches the
			// constructor's catch.
			if (inputStream != null)
				inputStream.close();
		}
		return false;
	}

	/**
	 * Copies every entry of the zip stream under dstPath, creating dstPath first. Files are
	 * written through a 1 KB buffer and directory entries become folders. Any I/O failure is
	 * printed and rethrown, and closing the zip stream also closes the stream passed in.
	 */
	private static void unzip(InputStream srcFile, String dstPath) throws IOException {
		ZipInputStream inZip = null;
		FileOutputStream out = null;
		File tempDir = null;
		try {
			inZip = new ZipInputStream(srcFile);
			ZipEntry zipEntry = inZip.getNextEntry();

			while(zipEntry!=null){
				tempDir = new File(dstPath);
				tempDir.mkdir();
				if(!zipEntry.isDirectory()){

					// Entry names are joined to dstPath unchanged, so a file inside a subfolder
					// needs that folder's directory entry to come earlier in the zip.
					tempDir = new File(dstPath + File.separator + zipEntry.getName());
					tempDir.createNewFile();
					out = new FileOutputStream(tempDir);
					byte[] buffer = new byte[1024];
					int length = 0;
					while((length = inZip.read(buffer))>0){
						out.write(buffer, 0, length);
						out.flush();
					}
					// Each file is closed after its own entry; the close in finally matters only
					// when a write fails partway.
					out.close();
				}else{
					String name = zipEntry.getName();
					// Directory entry names end in a separator, which is dropped; for example
					// "data/" becomes "data".
					name = name.substring(0,name.length()-1);
					tempDir = new File(dstPath + File.separator + name);
					tempDir.mkdir();
				}
				zipEntry = inZip.getNextEntry();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}finally{
			if(inZip != null){
				inZip.close();
			}
			if(out != null){
				out.close();
			}
		}
	}

	/**
	 * Returns one group per provinces row, in the order the query returns them. A null child
	 * cursor ends the walk and returns the groups gathered so far.
	 */
	public final List<CitiesDataHelper$FirstClass> getProvinces() {
		List<CitiesDataHelper$FirstClass> classList = new ArrayList<CitiesDataHelper$FirstClass>();
		//读取省份数据
		Cursor cursor = database.rawQuery("select * from provinces", null);
		if(cursor == null) {
			return classList;
		}
		while(cursor.moveToNext()) {
			int nameIndex = cursor.getColumnIndex("name");
			int idIndex = cursor.getColumnIndex("_id");
			// The lookup key is _id minus one: a province whose _id is 1 loads the citys rows with
			// province_id 0.
			int id = cursor.getInt(idIndex) -1;
			String name = cursor.getString(nameIndex);
			//读取省份里面的城市
			String sql = "select * from citys where province_id = " + id;
			CitiesDataHelper$FirstClass firstClass = new CitiesDataHelper$FirstClass(this);
			firstClass.name = name;
			List<CitiesDataHelper$SecondClass> list2 = new ArrayList<CitiesDataHelper$SecondClass>();
			Cursor cu = database.rawQuery(sql, null);
			if(cu == null) {
				return classList;
			}
			while(cu.moveToNext()) {
				int nameIndex2 = cu.getColumnIndex("name");
				// city_num becomes the child id, which CitiesDialog passes to its listener as the
				// code.
				int cityNumIndex = cu.getColumnIndex("city_num");
				String name2 = cu.getString(nameIndex2);
				int cityNum = cu.getInt(cityNumIndex);
				CitiesDataHelper$SecondClass secondClass2 = new CitiesDataHelper$SecondClass(this);
				secondClass2.name = name2;
				secondClass2.id = cityNum;
				list2.add(secondClass2);
			}
			if(cu != null) cu.close();
			firstClass.cities = list2;
			classList.add(firstClass);
		}
		if(cursor != null) cursor.close();
		return classList;
	}

	/**
	 * Does the same walk as getProvinces, but over the country table and its places children,
	 * which are also matched on province_id with the same minus-one offset.
	 */
	public final List<CitiesDataHelper$FirstClass> getCountries() {
		List<CitiesDataHelper$FirstClass> classList = new ArrayList<CitiesDataHelper$FirstClass>();
		Cursor cursor = database.rawQuery("select * from country", null);
		if(cursor == null) {
			return classList;
		}
		while(cursor.moveToNext()) {
			int nameIndex = cursor.getColumnIndex("name");
			int idIndex = cursor.getColumnIndex("_id");
			int id = cursor.getInt(idIndex) -1;
			String name = cursor.getString(nameIndex);
			String sql = "select * from places where province_id = " + id;
			CitiesDataHelper$FirstClass firstClass = new CitiesDataHelper$FirstClass(this);
			firstClass.name = name;
			List<CitiesDataHelper$SecondClass> list2 = new ArrayList<CitiesDataHelper$SecondClass>();
			Cursor cu = database.rawQuery(sql, null);
			if(cu == null) {
				return classList;
			}
			while(cu.moveToNext()) {
				int nameIndex2 = cu.getColumnIndex("name");
				int cityNumIndex = cu.getColumnIndex("city_num");
				String name2 = cu.getString(nameIndex2);
				int cityNum = cu.getInt(cityNumIndex);
				CitiesDataHelper$SecondClass secondClass2 = new CitiesDataHelper$SecondClass(this);
				secondClass2.name = name2;
				secondClass2.id = cityNum;
				list2.add(secondClass2);
			}
			if(cu != null) cu.close();
			firstClass.cities = list2;
			classList.add(firstClass);
		}
		if(cursor != null) cursor.close();
		return classList;
	}
}
