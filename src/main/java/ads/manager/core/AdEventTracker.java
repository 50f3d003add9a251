/*
 * Counts incoming event names, keeps a 16-slot ring of slot states, and sends named analytics
 * events when certain counts or thresholds are reached. trackEvent and recordEvent share
 * ringBuffer, slotIndex and pendingCount. trackEvent writes 2 into slots and may raise
 * pendingCount, while recordEvent writes 1 and may lower it; six pending triggers reportFailure
 * and a full reset. trackClick keeps a separate window counter and calls reportThrottled past 100
 * calls in one window. Every outgoing event passes through sendEvent, which forwards it to two
 * reporters.
 */
package ads.manager.core;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;

import app.boot.EventReporter;
import app.asset.store.LogUtil;
import ad.manager.SingletonRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdEventTracker extends SingletonRegistry {

    /**
     * Created when the class loads; callers that use getInstance share this one set of counters.
     */
    public static final AdEventTracker INSTANCE = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    // 緩衝區大小
    private static final int BUFFER_SIZE = 16;

    // 事件緩衝區 - 用於收事件資料
    public final int[] ringBuffer = new int[BUFFER_SIZE];

    /**
     * Counts slot writes and is not wrapped when stored. Writes use slotIndex % BUFFER_SIZE and
     * the look-ahead uses (slotIndex + 1) % BUFFER_SIZE. It returns to 0 only after a failure
     * report in trackEvent.
     */
    public int slotIndex;

    // 事件計數器
    public int callCount;        // 调用次数
    /**
     * Raised only when trackEvent receives exactly the fixed target name; reportStatus checks it
     * for 10, 20 and 30.
     */
    public int matchCount;       // 匹配事件次数
    /**
     * Raised by trackEvent when the slot after slotIndex is not 2, and lowered by recordEvent when
     * that slot is 2.
     */
    public int pendingCount;     // 待处理事件计数
    /**
     * Holds up to nine values from az.svBflk(), oldest first.
     */
    public ArrayList<Long> timestamps = new ArrayList<Long>();

    /**
     * Counts allowed trackClick calls since windowStartTime; it is reset when the window expires
     * or after passing 100.
     */
    public int windowCount;
    // 限频控制
    public long windowStartTime;             // 窗口開始時間

    // 主要的事件追蹤方法
    public void trackEvent(final String event) {
        // Counted before any filtering, so every call advances the callCount cases in
        // reportStatus, including calls with names that isAllowed rejects.
        callCount++;
        // 判断是否为匹配事件
        final String targetEvent = HexDecryptUtils.decrypt(new byte[]{}, 216);
        if (event.equals(targetEvent)) {
            matchCount++;
        }

        // With fewer than nine stored, the new reading is just appended, so the comparison first
        // runs on the tenth call. After that, the gap between a fresh reading and the first entry
        // decides between clearing the list and sending an event, or sliding the window by one.
        if (timestamps.size() >= 9) {
            if (timestamps.size() == 9) {
                long currentTime = az.svBflk();
                long firstTime = timestamps.get(0);
                // For example, first entry 1000 and reading 1150 gives 150, which clears the list
                // and sends the event. Reading 1200 gives 200, so entry 1000 is dropped and a new
                // reading is appended.
                if ((currentTime - firstTime) <= 180) {
                    timestamps.clear();
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 63);
                sendSimpleEvent(message);
                } else {
                    timestamps.remove(0);
                    timestamps.add(az.svBflk());
                }
            }
        } else {
            long currentTime = az.svBflk();
            timestamps.add(currentTime);
        }

        // 触发状态报告
        reportStatus();
        // 檢查事件是否允許
        if (isAllowed(event)) {
            // Locks on ringBuffer, the same monitor recordEvent uses, so the slot reads, slot
            // writes and pendingCount updates of the two methods do not interleave.
            synchronized(ringBuffer) {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{ }, 217), HexDecryptUtils.decrypt(new byte[]{}, 52)
                        + slotIndex + HexDecryptUtils.decrypt(new byte[]{}, 6) + pendingCount);

                // 移動到下一個槽位
                int nextIndex = (slotIndex + 1) % BUFFER_SIZE;

                // Only a look-ahead slot that does not already hold 2 adds a pending count. For
                // example, slotIndex 15 checks slot 0 and writes slot 15.
                if (ringBuffer[nextIndex] != 2) {
                    pendingCount++;
                }

                // 標記當前槽位為就緒狀態
                ringBuffer[slotIndex % BUFFER_SIZE] = 2;
                slotIndex++;

                // 检查是否达到阈值，触发异常处理
                LogUtil.debugTagged( Base64DecryptUtils.decrypt(new byte[]{ }, 149), HexDecryptUtils.decrypt(new byte[]{}, 208)
                        + slotIndex + Base64DecryptUtils.decrypt(new byte[]{ }, 34) + pendingCount);
                // Six pending marks send reportFailure, then zero slotIndex, pendingCount and
                // every slot. Copying a new 16-element array clears ringBuffer in place, so the
                // final field keeps the same object that serves as the lock.
                if (pendingCount >= 6) {
                    reportFailure();
                    slotIndex = 0;
                    pendingCount = 0;
                System.arraycopy(new int[16], 0, ringBuffer, 0, 16);
                }
            }
            return;
        }
    }

    // 限頻控制方法
    public void trackClick(String event) {
        // 檢查事件是否允許
        if (isAllowed(event)) {
            // Built from the window values before they are updated below.
            String windowInfo = Base64DecryptUtils.decrypt(new byte[]{ }, 225) 
                + windowCount 
                + HexDecryptUtils.decrypt(new byte[]{}, 68) 
                + windowStartTime;
            String appMessage = Base64DecryptUtils.decrypt(new byte[]{ }, 122);
            LogUtil.debugTagged(appMessage, windowInfo);
            
            long currentTime = az.svBflk();
            long elapsedTime = currentTime - windowStartTime;
            
            // A gap over 60000 or a negative gap starts a new window from a fresh reading. Because
            // windowCount is raised right after, the first call of a new window leaves it at 1.
            if (elapsedTime > 60000L || elapsedTime < 0L) {
                windowStartTime = az.svBflk();
                windowCount = 0;
            }
            
            windowCount++;
            
            // The 101st allowed call in one window resets the window and sends the throttled
            // report. For example, windowCount 100 becomes 101, passes the check and drops to 0.
            if(windowCount > 100) {
                windowStartTime = az.svBflk();
                windowCount = 0;
                reportThrottled();
            }
        }
    }

    public final boolean isAllowed(String event) {
        // Null or empty names are rejected. Otherwise the lowercased name is rejected if it
        // contains any of three fixed substrings, which makes the check case-insensitive as long
        // as those substrings are lowercase.
        if (TextUtils.isEmpty(event)) {
            return false;
        } else {
            String lowerEvent = event.toLowerCase();
            String firstExcluded = HexDecryptUtils.decrypt(new byte[]{}, 117);
            String secondExcluded = Base64DecryptUtils.decrypt(new byte[]{ }, 255);
            String thirdExcluded = Base64DecryptUtils.decrypt(new byte[]{ }, 136);

            return !lowerEvent.contains(firstExcluded) && !lowerEvent.contains(secondExcluded) && !lowerEvent.contains(thirdExcluded);
        }
    }

    // 事件報告方法
    public final void reportFailure() {
        // Called from trackEvent while the ringBuffer lock is held, so the send and the log both
        // run under that lock.
        String event = Base64DecryptUtils.decrypt(new byte[]{ }, 96);
        sendSimpleEvent(event);

        String tag = Base64DecryptUtils.decrypt( new byte[]{ }, 194);
        String message = HexDecryptUtils.decrypt(new byte[]{}, 19);
        LogUtil.debugMessage(tag, message);
    }

    public void reportStatus() {
        // 根據調用次數報告狀態
        switch (callCount) {
            case 20:
                String callEvent20 = Base64DecryptUtils.decrypt(new byte[]{ }, 35);
                sendSimpleEvent(callEvent20);
                break;
            case 30:
                String callEvent30 = HexDecryptUtils.decrypt(new byte[]{}, 99);
                sendSimpleEvent(callEvent30);
                break;
            case 40:
                String callEvent40 = HexDecryptUtils.decrypt(new byte[]{}, 119);
                sendSimpleEvent(callEvent40);
                break;
            case 50:
                String callEvent50 = Base64DecryptUtils.decrypt(new byte[]{ }, 163);
                sendSimpleEvent(callEvent50);
                break;
        }

        // 根據匹配次數報告狀態
        switch (matchCount) {
            case 10:
                String matchEvent10 = Base64DecryptUtils.decrypt(new byte[]{ }, 244);
                sendSimpleEvent(matchEvent10);
                break;
            case 20:
                String matchEvent20 = Base64DecryptUtils.decrypt(new byte[]{ }, 55);
                sendSimpleEvent(matchEvent20);
                break;
            case 30:
                String matchEvent30 = HexDecryptUtils.decrypt(new byte[]{}, 105);
                sendSimpleEvent(matchEvent30);
                break;
        }
    }

    // 輔助方法
    public final void reportThrottled() {
        // Follows the same pattern as reportFailure with its own event, tag and message;
        // trackClick calls it when a window passes 100 calls.
        String event = Base64DecryptUtils.decrypt(new byte[]{ }, 20);
        sendSimpleEvent(event);
        String tag = HexDecryptUtils.decrypt(new byte[]{}, 203);
        String message = HexDecryptUtils.decrypt(new byte[]{}, 75);
        LogUtil.debugMessage(tag, message);
    }



    public void sendEvent(String message, Map<String, String> parameters) {
        // Sends with parameters when they are present, otherwise by name alone. The event is then
        // repeated to the second reporter, and any Exception there is swallowed so it cannot undo
        // the first send.
        if (parameters != null) {
            EventReporter.reportEvent(message, parameters);
        } else {
            EventReporter.reportName(message);
        }
        
        try {
            // A separate Map<String, Object> is built because a Map<String, String> cannot be
            // passed where that type is expected. It stays empty when parameters is null.
            Map<String, Object> tempParameters = new HashMap<String, Object>();
            if (parameters != null) {
                tempParameters.putAll(parameters);
            }
            com.talmetec.EventReporter.trackEventWithMap(message, tempParameters);
        } catch (Exception ex) {
            // 忽略異常
        }
    }
    
    public void reportMap(Map<String, String> parameters) {
        // Sends a fixed event with the caller's parameters, then logs a fixed tag and message.
        String event = HexDecryptUtils.decrypt(new byte[]{}, 71);
        sendEvent(event, parameters);
        String tag = Base64DecryptUtils.decrypt(new byte[]{ }, 123);
        String message = HexDecryptUtils.decrypt(new byte[]{}, 103);
        LogUtil.debugMessage(tag, message);
    }
    
    public void sendSimpleEvent(String message) {
        // Null makes sendEvent use reportName and give the second reporter an empty map.
        sendEvent(message, null);
    }

    // 添加事件記錄方法
    public void recordEvent(final String event) {
        // Repeats trackEvent's slot steps but writes 1 and can only lower pendingCount. It leaves
        // callCount, matchCount and timestamps alone and never sends a report.
        if (isAllowed(event)) {
            synchronized(ringBuffer) {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{ }, 163),
                        Base64DecryptUtils.decrypt(new byte[]{67, 50, 81, 75, 89, 120, 100, 52, 67, 108,
                                107, 120, 88, 105, 107, 74, 75, 81, 108, 113,
                                66, 109, 56, 77, 90, 121, 90, 73, 76, 72,
                                56, 88, 101, 65, 57, 77, 73, 49, 89, 52,
                                84, 68, 56, 102, 73, 103, 73, 61, 10}, 102)
                        + slotIndex + HexDecryptUtils.decrypt(new byte[]{ }, 109) + pendingCount);

                // 移動到下一個槽位
                int nextIndex = (slotIndex + 1) % BUFFER_SIZE;

                // 檢查槽位狀態並更新计数
                int currentState = ringBuffer[nextIndex];
                // Slots persist across wrap-around. For example, a 2 written into slot 3 is seen
                // here when slotIndex reaches 18, since (18 + 1) % 16 is 3.
                if (currentState == 2) {
                   pendingCount--;
                }

                // 標記當前槽位為待處理狀態
                ringBuffer[slotIndex % BUFFER_SIZE] = 1;
                slotIndex++;
            }
        }
    }


}
