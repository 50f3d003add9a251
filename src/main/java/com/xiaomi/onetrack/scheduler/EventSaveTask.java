/*
 * Saves one EventRecord on a background thread, adds it to the stats recorder, then asks
 * UploadManager to dispatch uploads for the record's type. All three steps share one try block, so
 * a failed insert also skips the stats and the upload trigger. Any exception is only logged and is
 * not passed on to whoever ran the task.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.EventRecord;
import com.xiaomi.onetrack.stats.StatsRecorder;
import com.xiaomi.onetrack.util.Logger;

/**
 * 存储数据Task，存储后触发发送逻辑。
 */
public class EventSaveTask implements Runnable {
    public final EventStorage storage;
    public final EventRecord record;

    public EventSaveTask(EventStorage storage, EventRecord record) {
        this.storage = storage;
        this.record = record;
    }

    @Override
    public void run() {
        try {
            EventStorage.insertEvent(this.storage, record);
            StatsRecorder.getInstance().record(record);

            // 触发发送
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 247),
                    Base64DecryptUtils.decrypt(new byte[]{}, 229) + record.getName() + HexDecryptUtils.decrypt(new byte[]{}, 89)
                            + record.getData().toString());
            // The record's own type is passed on, so the upload is triggered for the kind of event
            // that was just stored.
            int type = record.getType();
            UploadManager.getInstance().dispatch(type, false);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 147), e);
        }
    }
}
