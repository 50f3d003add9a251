/*
 * Handles an Intent on a worker thread. When the intent's action matches one of two recognized
 * values, the task triggers an upload dispatch through UploadManager and a stats upload through
 * StatsUploader. Any other action is ignored.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.stats.upload.StatsUploader;
import com.xiaomi.onetrack.util.Logger;

/**
 * 处理Intent的Task，处理后触发上传。
 */
public class IntentActionTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final Intent intent;

    public IntentActionTask(EventDispatcher dispatcher, Intent intent) {
        this.dispatcher = dispatcher;
        this.intent = intent;
    }

    @Override
    public void run() {
        final String action = this.intent.getAction();
        if (action.equals(HexDecryptUtils.decrypt(new byte[]{}, 204))
                || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 16));
            boolean isRealtime = action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132));
            // One specific action selects type 0 and every other accepted action selects type 2;
            // dispatch gets false in both cases.
            int type = isRealtime ? 0 : 2;
            UploadManager.getInstance().dispatch(type, false);
            StatsUploader.getInstance().trigger();
        }
    }
}
