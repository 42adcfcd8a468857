/*
 * Opens a prebuilt province, city and district database from the app's database directory and
 * reads each level into model lists. The caller first copies the bundled file into DATABASES_DIR
 * with copyFile, then opens it read-only. It then queries provinces, cities by province code and
 * districts by city code, and closes the database. One instance per process holds the directory
 * path.
 */
package com.telralor.emart.framework.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telralor.emart.framework.component.db.model.CityModel;
import com.telralor.emart.framework.component.db.model.DistrictModel;
import com.telralor.emart.framework.component.db.model.ProvinceModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据库：随应用打包的只读库（province、city、district三张表），
 * 先复制到应用的数据库目录再打开。
 */
public class CityDataHelper {

	public static final String DATABASE_NAME = "emart_province.db";
	/**
	 * The folder of the app's database path for DATABASE_NAME, fixed when the single instance is
	 * built.
	 */
	public final String DATABASES_DIR;

	private static CityDataHelper instance;

	private CityDataHelper(Context context) {
		// Uses the application context, so the path does not depend on which screen created the
		// instance.
		DATABASES_DIR = context.getApplicationContext().getDatabasePath(DATABASE_NAME).getParent();
	}

	/**
	 * Synchronized, so concurrent first calls create one instance. Later context arguments are
	 * ignored.
	 */
	public static synchronized CityDataHelper getInstance(Context context) {
		if (instance == null) {
			instance = new CityDataHelper(context);
		}
		return instance;
	}

	/**
	 * 把打包的数据库复制到目录dir下的name；目标已存在时不再复制
	 */
	public void copyFile(InputStream in, String name, String dir) {
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			// Creates any missing parent folders before the target file is opened.
			dirFile.mkdirs();
		}
		File target = new File(dirFile, name);
		try {
			// An existing file is kept as it is, so a changed bundled copy does not replace it
			// until the old file is removed.
			if (target.exists()) {
				return;
			}
			FileOutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int len;
				// Copies in 8 KB chunks until read reports the end of the stream.
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On a read or write failure the partial file is deleted, so the next call copies
			// again instead of keeping a truncated database.
			target.delete();
		} finally {
			try {
				// The input stream is closed on every path, including the early return for an
				// existing file.
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public SQLiteDatabase openDataBase() {
		// The file must already be in DATABASES_DIR, for example after copyFile, or the open
		// fails.
		return SQLiteDatabase.openDatabase(new File(DATABASES_DIR, DATABASE_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public void closeDataBase(SQLiteDatabase db) {
		// The caller owns the database from openDataBase and closes it here after its queries.
		db.close();
	}

	/**
	 * 全部省份
	 */
	public List<ProvinceModel> getProvice(SQLiteDatabase db) {
		List<ProvinceModel> list = new ArrayList<ProvinceModel>();
		// IDs are cast to integers for sorting, so "10" comes after "9" instead of before "2" as
		// plain text would. The cursor is closed in finally even if reading fails.
		Cursor cursor = db.rawQuery("SELECT ID, CODE, NAME FROM province ORDER BY CAST(ID AS INTEGER)", null);
		try {
			while (cursor.moveToNext()) {
				ProvinceModel model = new ProvinceModel();
				model.ID = cursor.getString(0);
				model.CODE = cursor.getString(1);
				model.NAME = cursor.getString(2);
				list.add(model);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * 省份下的地级市
	 */
	public List<CityModel> getCityByParentId(SQLiteDatabase db, String provinceCode) {
		List<CityModel> list = new ArrayList<CityModel>();
		// The code is bound as a parameter. A code with no match gives an empty list, not null.
		Cursor cursor = db.rawQuery("SELECT ID, CODE, NAME FROM city WHERE PROVINCE_CODE = ? ORDER BY CAST(ID AS INTEGER)",
				new String[]{provinceCode});
		try {
			while (cursor.moveToNext()) {
				CityModel model = new CityModel();
				model.ID = cursor.getString(0);
				model.CODE = cursor.getString(1);
				model.NAME = cursor.getString(2);
				list.add(model);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * 地级市下的县区
	 */
	public List<DistrictModel> getDistrictById(SQLiteDatabase db, String cityCode) {
		List<DistrictModel> list = new ArrayList<DistrictModel>();
		// Same shape as the city query, filtered on CITY_CODE; an unknown code gives an empty
		// list.
		Cursor cursor = db.rawQuery("SELECT ID, CODE, NAME FROM district WHERE CITY_CODE = ? ORDER BY CAST(ID AS INTEGER)",
				new String[]{cityCode});
		try {
			while (cursor.moveToNext()) {
				DistrictModel model = new DistrictModel();
				model.ID = cursor.getString(0);
				model.CODE = cursor.getString(1);
				model.NAME = cursor.getString(2);
				list.add(model);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
