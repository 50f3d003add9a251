package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {

    @Test
    public void limitsABurstAndRefillsByFractions() {
        RateLimiter limiter = new RateLimiter(60);
        for (int i = 0; i < 60; i++) {
            assertFalse("call " + i, limiter.tryConsume());
        }
        assertTrue(limiter.tryConsume());
        // one token a second, refilled in halves
        SystemClock.sleep(500);
        assertTrue(limiter.tryConsume());
        SystemClock.sleep(500);
        assertFalse(limiter.tryConsume());
        assertTrue(limiter.tryConsume());
    }
}
