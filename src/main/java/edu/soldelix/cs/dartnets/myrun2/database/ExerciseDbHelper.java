/*
 * Opens the app's SQLite database at schema version 1. On first creation it builds a single
 * entries table with an auto-increment _id and one TEXT column for each field of an exercise
 * entry.
 */
package edu.soldelix.cs.dartnets.myrun2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExerciseDbHelper extends SQLiteOpenHelper {

    public ExerciseDbHelper(Context context) {
        super(context, "myrun2.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, Activity TEXT, Date TEXT,"
                + " Time TEXT, Duration TEXT, Distance TEXT, Calorie TEXT, Heartbeat TEXT, Comment TEXT)");
    }

    /**
     * Nothing is done on upgrade, so raising the version would leave the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
