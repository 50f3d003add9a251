package com.xiaomi.onetrack.config;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class LoadTask implements Callable<ConfigEntry> {
    private final ConfigManager manager;
    private final String topic;

    public LoadTask(ConfigManager manager, String topic) {
        this.manager = manager;
        this.topic = topic;
    }

    @Override
    public ConfigEntry call() throws Exception {
        Cursor cursor = ConfigManager.getDbHelper(manager).getReadableDatabase().query(DatabaseHelper.TABLE, null,
                DatabaseHelper.COL_KEY + " = ?", new String[]{topic}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ConfigEntry entry = new ConfigEntry();
            entry.key = topic;
            entry.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseHelper.COL_TIME));
            String config = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COL_CONFIG));
            entry.config = config != null ? new JSONObject(config) : null;
            entry.version = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COL_VERSION));
            entry.duration = cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseHelper.COL_DURATION));
            return entry;
        } finally {
            cursor.close();
        }
    }
}
