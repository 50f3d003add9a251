package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE = "config";
    public static final String COL_KEY = "config_key";
    public static final String COL_TIME = "timestamp";
    public static final String COL_CONFIG = "config";
    public static final String COL_VERSION = "version";
    public static final String COL_DURATION = "duration";

    public DatabaseHelper(Context context) {
        super(context, "onetrack_config.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_KEY + " TEXT PRIMARY KEY, " + COL_TIME + " INTEGER, "
                + COL_CONFIG + " TEXT, " + COL_VERSION + " TEXT, " + COL_DURATION + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
