/*
 * Deletes stored events older than midnight at the start of the day seven days ago, then tells
 * NetworkState whether the event store is now empty. All of the work runs while holding the
 * storage's database helper as a lock, so it does not interleave with other code that synchronizes
 * on the same helper. A query first checks whether any rows match the cutoff, and the delete runs
 * only when that count is nonzero. Failures are logged as warnings. The cursor is closed in every
 * case, but the database handle is left open.
 */
package com.xiaomi.onetrack.scheduler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.NetworkState;
import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

/**
 * 清理数据库中7天前的数据，并通知当前存储是否为空
 */
public class ExpiredRecordCleanTask implements Runnable {
    public final EventStorage storage;

    public ExpiredRecordCleanTask(EventStorage storage) {
        this.storage = storage;
    }

    @Override
    public void run() {
        synchronized (EventStorage.getDbHelper(this.storage)) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = EventStorage.getDbHelper(this.storage).getWritableDatabase();
                // 需要删除超过7天的数据
                Calendar dateCal = Calendar.getInstance();
                dateCal.setTimeInMillis(System.currentTimeMillis());
                // Subtracting 7 from DAY_OF_YEAR relies on the lenient Calendar to roll back
                // across a year boundary; for example, day 3 becomes day -4, which normalizes to
                // late December of the previous year.
                dateCal.set(Calendar.DAY_OF_YEAR,
                        (dateCal.get(Calendar.DAY_OF_YEAR) - 7));
                dateCal.set(Calendar.HOUR_OF_DAY, 0);
                dateCal.set(Calendar.MINUTE, 0);
                dateCal.set(Calendar.SECOND, 0);
                // Example: at 15:30 on the 10th, the cutoff is 00:00:00 on the 3rd in local time.
                // MILLISECOND is not reset, so up to 999 ms of the current time remain in the
                // value.
                long startTime = dateCal.getTimeInMillis();
                String where = Base64DecryptUtils.decrypt(new byte[]{}, 109);
                // The same where clause and argument serve both the count query and the delete, so
                // both use the same cutoff.
                String[] whereArgs = new String[]{Long.toString(startTime)};
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 132), new String[]{},
                        where, whereArgs, null, null,
                        HexDecryptUtils.decrypt(new byte[]{}, 145));
                if (cursor.getCount() != 0) {
                    int deletedCount = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 198),
                            where,
                            whereArgs);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{125, 11, 110, 0, 116, 57, 88, 54, 87, 48, 85, 39}, 56),
                            Base64DecryptUtils.decrypt(new byte[]{}, 141) + deletedCount);
                }
                // The count comes from EventStorage.getInstance() rather than the storage field,
                // so the empty flag reflects the shared store.
                long currentNum = EventStorage.getInstance().getEventCount();
                NetworkState.setStorageEmpty(currentNum == 0);
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 161) + currentNum);
            } catch (Exception e) {
                Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 255) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
