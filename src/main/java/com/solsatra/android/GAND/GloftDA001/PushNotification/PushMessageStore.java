/*
 * Wraps the PushDatabaseHelper database for writing push messages and endpoints. open must be
 * called before the write methods, because database stays null until then. Every write catches and
 * drops its exceptions, so callers get no sign of failure.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class PushMessageStore
{
	/**
	 * The column order used when reading Message rows back.
	 */
	private String[] messageColumns = {
			PushDatabaseHelper.Message.ID,
			PushDatabaseHelper.Message.ALARM_ID,
			PushDatabaseHelper.Message.CREATION_TIME,
			PushDatabaseHelper.Message.SCHEDULE_TIME,
			PushDatabaseHelper.Message.MESSAGE_GROUP,
			PushDatabaseHelper.Message.TYPE,
			PushDatabaseHelper.Message.MESSAGE_CONTENT };
	
	private String[] endpointColumns = {
			PushDatabaseHelper.Endpoint.ID,
			PushDatabaseHelper.Endpoint.TRANSPORT,
			PushDatabaseHelper.Endpoint.REG_ID	};
	
	private PushDatabaseHelper helper;
	private SQLiteDatabase database;

	public PushMessageStore(Context context) {
		helper = new PushDatabaseHelper(context);
	}

	/**
	 * If opening fails, database stays null and later writes fail inside their own catch blocks.
	 */
	public void open() {
		try {
			database = helper.getWritableDatabase();
		} catch (SQLException sqlex) {

		}
	}

	public void saveEndpoint(ContentValues values) {
		try {
			// replace deletes any row with a conflicting _id before inserting, so an endpoint
			// saved twice with one id stays a single row.
			database.replace(PushDatabaseHelper.Endpoint.TABLE_NAME, null, values);
		} catch (Exception sqlex) {

		}
	}

	public void insertMessage(ContentValues values) {
		try {
			// insert returns -1 on failure, and the query by that id then matches no row.
			long insertId = database.insert(PushDatabaseHelper.Message.TABLE_NAME, null,
					values);
			Cursor cursor = database.query(PushDatabaseHelper.Message.TABLE_NAME,
					messageColumns, PushDatabaseHelper.Message.ID + " = " + insertId, null,
					null, null, null);
			cursor.moveToFirst();
			cursor.close();
		} catch (Exception sqlex) {

		}
	}

	public void deleteMessages(String columnName, String value) {
		try {
			// columnName is joined into the where clause while value is bound through "?", so
			// columnName must be one of the Message column constants; every matching row is
			// deleted.
			database.delete(PushDatabaseHelper.Message.TABLE_NAME,
					columnName + "=?", new String[] { value });
		} catch (Exception exception) {

		}
	}
}
