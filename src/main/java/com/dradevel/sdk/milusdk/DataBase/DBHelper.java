/*
 * Creates the SQLite database milusdk.db at version 1, holding one table of saved account names
 * and passwords. The platform runs onCreate once, when the file is first made, and runs onUpgrade
 * only after the version number is raised.
 */
package com.dradevel.sdk.milusdk.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved accounts, t_person(number, username, password), read by MaiySDKManager.queryData.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // The file name and version 1 fix the database that is opened; onUpgrade runs only when
        // this number is raised.
        super(context, "milusdk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite never reuses the number of a deleted row, so every saved
        // account gets a fresh, growing number.
        db.execSQL("create table t_person(number integer primary key autoincrement, username text, password text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
