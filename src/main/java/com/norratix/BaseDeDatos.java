package com.norratix;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The players' database: table Players with the name in column 1 and the gender code in column 2.
 */
public class BaseDeDatos extends SQLiteOpenHelper {

	public BaseDeDatos(Context context, String nombre, CursorFactory factory, int version) {
		super(context, nombre, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The id column comes first, so name is column 1 and gender column 2, as the class comment
		// says.
		db.execSQL("CREATE TABLE Players (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, gender INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
