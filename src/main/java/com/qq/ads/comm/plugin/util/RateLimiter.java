package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * A token-bucket style limiter that caps how often a value can be accepted.
 */
public final class RateLimiter {
    public final int rate;
    public double tokens;
    public long lastTimeMs = -1;

    public RateLimiter(int rate) {
        this.rate = rate;
        tokens = rate;
    }

    public int getRate() {
        return rate;
    }

    /**
     * Returns true when no token is available, i.e. the call should be limited.
     */
    public boolean tryConsume() {
        boolean b = false;
        long lastTimeMs = this.lastTimeMs;
        long curTimeMs = SystemClock.elapsedRealtime();
        if (lastTimeMs == -1) {
            this.lastTimeMs = curTimeMs;
        } else {
            this.lastTimeMs = curTimeMs;
            double rate = this.rate;
            double tokensInc = (curTimeMs - lastTimeMs) * (rate / 60_000);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[0], 40) + tokens
                    + Base64DecryptUtils.decrypt(new byte[0], 20) + tokensInc);
            tokens += tokensInc;
            if (tokens > this.rate) {
                tokens = this.rate;
            }
        }
        if (tokens < 1) {
            b = true;
        } else {
            tokens--;
        }
        return b;
    }
}
