/*
 * Defines the SQLite database "PN.db", which holds push messages and push endpoints; table and
 * column names live in the nested Message and Endpoint classes. SQLiteOpenHelper calls onCreate
 * when the file is first created and onUpgrade when DATABASE_VERSION is above the stored version.
 * PushMessageStore opens the database through this helper and uses the same constants as column
 * keys.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PushDatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "PN.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public PushDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(Message.TABLE_CREATE);
		db.execSQL(Endpoint.TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No migration is done: an upgrade drops both tables and recreates them through onCreate,
		// so every stored message and endpoint is lost.
		db.execSQL("DROP TABLE IF EXISTS " + Message.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + Endpoint.TABLE_NAME);
		onCreate(db);
		
	}
	
	public static class Message {
		public static final String TABLE_NAME = "Message";
		public static final String ID = "_id";
		public static final String ALARM_ID = "pn_alarm_id";
		public static final String CREATION_TIME = "creation_time";
		public static final String SCHEDULE_TIME = "schedule_time";
		public static final String MESSAGE_GROUP = "message_group";
		public static final String TYPE = "type";
		public static final String MESSAGE_CONTENT = "message_content";
		
		/**
		 * Every column but _id is NOT NULL text, so an insert lacking any of them fails;
		 * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
		 */
		public static final String TABLE_CREATE = "create table " + TABLE_NAME
			      	+ "(" + ID + " integer primary key autoincrement, " 
					+ ALARM_ID + " text not null, "
					+ CREATION_TIME	+ " text not null, "
					+ SCHEDULE_TIME + " text not null, "
					+ MESSAGE_GROUP + " text not null, "
					+ TYPE + " text not null, "
					+ MESSAGE_CONTENT +" text not null);";
	}
	
	public static class Endpoint {
		public static final String TABLE_NAME = "Endpoint";
		public static final String ID = "_id";
		public static final String TRANSPORT = "transport";
		public static final String REG_ID = "registration_id";
		
		/**
		 * This _id has no AUTOINCREMENT, so a replace with an existing _id overwrites that row
		 * instead of adding one.
		 */
		public static final String TABLE_CREATE = "create table " + TABLE_NAME
			      	+ "(" + ID + " integer primary key, " 
					+ TRANSPORT + " text not null, "
					+ REG_ID + " text not null);";
	}
}
