/*
 * Replays today's locally cached entries to a CacheListener on a worker thread. Each JSON entry
 * from LocalCache.readEntries is split into an app id and a content field and passed to
 * onCachedEvent, and then every cache file is deleted. The uploading flag that
 * LocalCache.loadAndDispatch set is cleared at the end, even after a failure.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.CacheListener;
import com.xiaomi.onetrack.util.Logger;

import java.util.List;

import org.json.JSONObject;

public final class CacheDispatchTask implements Runnable {
    public final CacheListener callback;

    public CacheDispatchTask(CacheListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> results = LocalCache.readEntries();
            if (results != null && results.size() > 0) {
                for (JSONObject result : results) {
                    String appId = result.optString(Base64DecryptUtils.decrypt(new byte[]{}, 59));
                    String content = result.optString(Base64DecryptUtils.decrypt(new byte[]{}, 120));
                    this.callback.onCachedEvent(appId, content);
                }
            }

            // Passing true also removes today's file, so the same entries are not replayed twice;
            // an exception during the callbacks skips this and the files stay.
            LocalCache.clearFiles(true);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 252) + e.toString());

        }

        // This sits outside the try block, so a failed read or callback still releases the
        // dispatch gate.
        LocalCache.setUploadingFlag(false);
    }
}
