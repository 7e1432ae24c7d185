package com.norratix;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The dares database, shipped in assets as "dares" and copied into the app's database folder.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "dares";

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	/** Copies the shipped database when the app's folder does not hold it yet. */
	public void createDataBase(Context context) throws IOException {
		File destino = context.getDatabasePath(DB_NAME);
		// An existing file is never overwritten, even when the shipped asset differs from it.
		if (destino.exists()) return;
		// The database folder may not exist before any database has been opened, and
		// FileOutputStream needs it.
		destino.getParentFile().mkdirs();
		InputStream entrada = context.getAssets().open(DB_NAME);
		OutputStream salida = new FileOutputStream(destino);
		try {
			byte[] buffer = new byte[1024];
			int leido;
			// read gives -1 at the end of the asset; only the bytes read are written, so the last
			// short chunk is copied exactly.
			while ((leido = entrada.read(buffer)) > 0) {
				salida.write(buffer, 0, leido);
			}
		} finally {
			salida.close();
			entrada.close();
		}
	}

	/** Opens the copy through the helper, so getReadableDatabase hands on this same connection. */
	public void openDataBase() {
		getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
