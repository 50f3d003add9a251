package com.xiaomi.onetrack.scheduler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.config.NetworkState;
import com.xiaomi.onetrack.core.EventRecord;
import com.xiaomi.onetrack.crypto.AesCipher;
import com.xiaomi.onetrack.crypto.CipherUtils;
import com.xiaomi.onetrack.util.Logger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 事件的 SQLite 存储
 */
public class EventStorage {
    private static final String TABLE = "events";
    private static final int BATCH_SIZE = 50;

    private static volatile EventStorage sInstance;
    private final SQLiteOpenHelper dbHelper;

    private EventStorage(Context context) {
        dbHelper = new SQLiteOpenHelper(context, "onetrack_events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "name TEXT, type INTEGER, data TEXT, timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static EventStorage getInstance() {
        if (sInstance == null) {
            synchronized (EventStorage.class) {
                if (sInstance == null) {
                    sInstance = new EventStorage(AppContext.getContext());
                }
            }
        }
        return sInstance;
    }

    public static SQLiteOpenHelper getDbHelper(EventStorage storage) {
        return storage.dbHelper;
    }

    public static void insertEvent(EventStorage storage, EventRecord record) {
        synchronized (storage.dbHelper) {
            ContentValues values = new ContentValues();
            values.put("name", record.getName());
            values.put("type", record.getType());
            values.put("data", record.getData() != null ? record.getData().toString() : "{}");
            values.put("timestamp", System.currentTimeMillis());
            storage.dbHelper.getWritableDatabase().insert(TABLE, null, values);
        }
        NetworkState.setStorageEmpty(false);
    }

    public long getEventCount() {
        synchronized (dbHelper) {
            return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), TABLE);
        }
    }

    // The oldest events of this priority or a more urgent one
    public UploadTask nextTask(int type) {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                cursor = dbHelper.getReadableDatabase().query(TABLE, null, "type <= ?",
                        new String[]{String.valueOf(type)}, null, null, "_id ASC", String.valueOf(BATCH_SIZE + 1));
                if (cursor.getCount() == 0) {
                    return null;
                }
                UploadTask task = new UploadTask();
                while (cursor.moveToNext() && task.ids.size() < BATCH_SIZE) {
                    JSONObject event = new JSONObject();
                    event.put("event", cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    event.put("time", cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
                    event.put("data", new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("data"))));
                    task.data.put(event);
                    task.ids.add(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                }
                task.hasMore = cursor.getCount() > BATCH_SIZE;
                return task;
            } catch (Exception e) {
                Logger.e("EventStorage", "nextTask failed", e);
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public int deleteRecords(ArrayList<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return 0;
        }
        StringBuilder where = new StringBuilder("_id IN (");
        String[] args = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids.get(i));
        }
        where.append(')');
        synchronized (dbHelper) {
            return dbHelper.getWritableDatabase().delete(TABLE, where.toString(), args);
        }
    }

    public static byte[] encrypt(String content) {
        return AesCipher.encrypt(content.getBytes(StandardCharsets.UTF_8), localKey());
    }

    public static String decrypt(byte[] data) {
        byte[] plain = AesCipher.decrypt(data, localKey());
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] localKey() {
        return CipherUtils.deriveKey(AppContext.getContext().getPackageName());
    }
}
