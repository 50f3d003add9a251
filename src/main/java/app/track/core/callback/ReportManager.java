/*
 * Decides when a configured activation has been earned from app events, then reports it over the
 * network and notifies callbacks. reportEvent walks every Activation from ConfigLoader and hands
 * each ConfigItem to processConfig, whose step handlers record a satisfied item with addAction or
 * addValue. isAllSent then compares the item's maps, and handleActivation reports the activation
 * and clears its per-item state. Usage seconds, counters and first-seen timestamps persist in
 * PrefsStore, so progress survives restarts. loadCounters must run before tickDurations can count
 * anything, and a 5-second timer keeps re-entering reportEvent with null params so duration-based
 * items are re-evaluated.
 */
package app.track.core.callback;

import android.text.TextUtils;

import app.http.client.Net;
import app.http.client.Response;
import app.task3.TaskExecutor;
import app.asset.store.LogUtil;
import app.asset.store.PayloadEncoder;
import app.asset.store.PrefsStore;
import app.analytics2.AnalyticsPlugin;
import app.track.core.logic.model.Activation;
import app.track.core.logic.model.Activation.ConfigItem;
import app.sdk.umeng.UmengTracker;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {
    /**
     * Lazily created by getInstance and shared by every caller, including the timer thread started
     * in startReportTimer.
     */
    public static ReportManager instance;
    /**
     * Used here only as a result sink in handleActivation. It receives the activation id, or one
     * fixed string when handleActivation is called with z true.
     */
    public StringCallback httpClient;
    /**
     * Notified by handleActivation when z is true, or when a reported activation's id equals one
     * fixed value; it may stay null, and both call sites check for that.
     */
    public SimpleCallback listener;

    /**
     * Set before the timer is created so that startReportTimer schedules at most one repeating
     * task, however many events arrive.
     */
    public boolean timerStarted = false;
    public Timer reportTimer;

    /**
     * Accumulated seconds across launches, persisted on every tick; loadCounters restores it and
     * tickDurations grows it.
     */
    public long totalSeconds = 0L;

    /**
     * Grows only while isToday holds, so it stops increasing once the stored date no longer
     * matches the current date.
     */
    public long todaySeconds = 0L;
    /**
     * Never persisted: it starts at zero in each process and measures only the current run, for
     * duration type 3 in processStepOne.
     */
    public long sessionSeconds = 0L;
    /**
     * Grows only inside the 24-hour window checked by isWithinOneDay; loadCounters resets it to
     * zero once that window has passed.
     */
    public long dailySeconds = 0L;
    /**
     * Epoch seconds of the last tick. Zero means loadCounters has not run, and tickDurations then
     * adds nothing, so no time is counted before loading.
     */
    public long lastTickSeconds = 0L;

    /**
     * Creates the instance on first use; every later call returns the same object, so all counters
     * and the timer are shared.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    /**
     * Static bridge used by the Runnable in requestReport to build a fresh URL on each attempt.
     */
    public static String urlFor(ReportManager manager, String id) {
        return manager.buildReportUrl(id);
    }

    public void setListener(SimpleCallback listener) {this.listener = listener;}

    /**
     * Must run before durations are counted. It seeds a stored date if none exists, loads the
     * three persisted second counters and sets lastTickSeconds to now.
     */
    public void loadCounters() {
        String todayStored = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 216), "");
        // The date is written only when the stored string is empty, so later launches keep the
        // first value instead of overwriting it.
        if (TextUtils.isEmpty(todayStored)) {
            String today = getTodayString();
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 176), today);
        }
        long now = System.currentTimeMillis() / 1000L;
        // Starting the tick clock at load time means the first tickDurations call counts only time
        // since this load, not the gap since the previous process ended.
        lastTickSeconds = now;
        totalSeconds = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 213), 0L);
        todaySeconds = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 240), 0L);
        dailySeconds = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 221), 0L);
        // A persisted daily value from outside the 24-hour window is discarded both in memory and
        // in storage, so dailySeconds never carries over past that window.
        if (!isWithinOneDay()) {
            dailySeconds = 0L;
            PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 5), 0L);
        }

        // Debug-only summary of the loaded values; nothing reads this string.
        String f = Base64DecryptUtils.decrypt(new byte[]{}, 93) + now + Base64DecryptUtils.decrypt(new byte[]{}, 61) + totalSeconds + Base64DecryptUtils.decrypt(new byte[]{}, 239) + todaySeconds + Base64DecryptUtils.decrypt(new byte[]{}, 170) + dailySeconds;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 255), f);
    }

    /**
     * Reads a stored millisecond timestamp and passes only when now is strictly later than it and
     * at most 86,400,000 ms (24 h) after it. A missing value (0) makes diff roughly the current
     * epoch time, which fails. A timestamp in the future gives a negative diff, which also fails.
     * Example: stored 1,000,000 and now 4,600,000 gives diff 3,600,000, which passes.
     */
    public final boolean isWithinOneDay() {
        long firstInstallMs = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 122), 0L);
        long diff = System.currentTimeMillis() - firstInstallMs;
        return (diff > 0L && diff <= 86400000L);
    }

    // ---------- 本地存储 ----------
    public final void saveInt(String key, int value) {
        // Overwrites the stored int outright; handleActivation uses it to reset per-item counters
        // to zero, and checkStepByType uses it to set -1.
        PrefsStore.putInt(key, value);
    }

    /**
     * The checks short-circuit left to right, and that order matters. checkIntervalCount
     * increments a persisted counter and passesSampling may write a first timestamp, so a source
     * mismatch leaves both untouched. A failed interval check skips sampling. params must be
     * non-null because checkSourceMatch reads it.
     */
    public final boolean passesAllChecks(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        return checkSourceMatch(config, actualEvent, params) && checkIntervalCount(config, actualEvent, params) && passesSampling(config, params);
    }

    /**
     * Leaves out checkSourceMatch, so params is never read. That lets handleTypeFive use it with
     * the null params sent by the timer.
     */
    public final boolean passesTimeAndSampling(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        return checkIntervalCount(config, actualEvent, params) && passesSampling(config, params);
    }

    /**
     * Only trigger types 5 and 6 get a timestamp, and those are the types passesSampling gates on
     * isRecent. The first call stores now and later calls keep it, so the 24-hour window is
     * measured from the first evaluation.
     */
    public final void setFirstTimestamp(String key, int firstInstallType) {
        if (5 != firstInstallType && 6 != firstInstallType) return;
        if (PrefsStore.getLong(key, 0L) == 0L) {
            long now = System.currentTimeMillis();
            PrefsStore.putLong(key, now);
        }
    }

    public final void recordInstallTime(String actualEvent, HashMap<String, String> params) {
        // Acts only on one event name and only with non-null params, so timer calls, which pass
        // null, are ignored here.
        if (!actualEvent.equals(Base64DecryptUtils.decrypt(new byte[]{}, 196)) || params == null) return;
        String firstInstallTimeStr = params.get(HexDecryptUtils.decrypt(new byte[]{}, 27));
        if (TextUtils.isEmpty(firstInstallTimeStr)) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 139));
            return;
        }
        // Integer.parseInt throws NumberFormatException for a non-numeric value, and that
        // exception propagates out of reportEvent.
        int installTime = Integer.parseInt(firstInstallTimeStr);
        // The parsed value is added to a stored running total rather than replacing it. Example: a
        // stored 30 plus an incoming 15 becomes 45.
        long firstInstallTimeStored = addToLong(HexDecryptUtils.decrypt(new byte[]{}, 117), installTime, 0);
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 89) + firstInstallTimeStored);
    }

    /**
     * Reads, adds and writes back, returning the new total. The long default makes the first call
     * return the value itself, for example 0 + 15 = 15.
     */
    public final long addToLong(String key, int value, int defaultValue) {
        long newValue = PrefsStore.getLong(key, defaultValue) + value;
        PrefsStore.putLong(key, newValue);
        return newValue;
    }

    /**
     * Same read-add-write as addToLong but for int. It returns the new total, which
     * handleActionStep and checkStepByType compare against thresholds.
     */
    public final int addToInt(String key, int value, int defaultValue) {
        int newValue = PrefsStore.getInt(key, defaultValue) + value;
        PrefsStore.putInt(key, newValue);
        return newValue;
    }

    public void reportEvent(String actualEvent, HashMap<String, String> params) {
        // Every event is dropped until ConfigLoader reports loaded, so nothing is counted or
        // started before configuration arrives.
        if (!ConfigLoader.getInstance().loaded) return;
        // Some event names, matched exactly or by substring, are excluded before any state
        // changes.
        if (actualEvent.equals(Base64DecryptUtils.decrypt(new byte[]{}, 171)) || actualEvent.equals(Base64DecryptUtils.decrypt(new byte[]{}, 156)) || actualEvent.equals(HexDecryptUtils.decrypt(new byte[]{}, 175)) ||
            actualEvent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 160)) || actualEvent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 197))
        ) {
            return;
        }
        // Runs before the activation check, so the install total is updated even when no
        // activations are configured.
        recordInstallTime(actualEvent, params);
        CopyOnWriteArrayList<Activation> activations = ConfigLoader.getInstance().items;
        // With no activations the method returns before the timer starts, so duration ticking only
        // begins once there is something to evaluate.
        if (activations.size() <= 0) return;

        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 235));
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 189));
        String s1 = Base64DecryptUtils.decrypt(new byte[]{}, 73) + actualEvent;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 147), s1);
        // The first event that reaches this point starts the 5-second timer; later calls return at
        // the timerStarted guard.
        startReportTimer();

        for (Activation activation : activations) {
            List<ConfigItem> configs = activation.getConfigs();

            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 40));
            String s2 = HexDecryptUtils.decrypt(new byte[]{}, 118) + activation.getId();
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 208), s2);
            // Every config item of the activation is evaluated on every event. The handlers keep
            // their own persisted counters, so an item can be satisfied across many events.
            for (ConfigItem config : configs) {
                processConfig(actualEvent, params, config);
            }
            // An activation is reported as soon as its maps look complete; handleActivation then
            // empties the total maps so the same entries are not reported twice.
            if (isAllSent(activation)) {
                handleActivation(false, activation);
            }
        }
    }

    // 每个配置项的子映射都已满足时返回 true
    public final boolean isAllSent(Activation activation) {
        // Both flags start true, so an activation with no config items, or with only empty sub
        // maps, counts as complete. For the action pair, a non-empty sub map passes while its size
        // is at most the total map's size: 3 sub entries against 2 fails, against 3 passes. For
        // the value pair, a non-empty sub map passes once the total value map has any entry.
        boolean allsubKeyActionMapAndtotalKeyActionMapSet = true;
        boolean alltotalKeyActionMapAndsubKeyValueMapSet = true;
        for (ConfigItem config : activation.getConfigs()) {
            ConcurrentHashMap<String, ConfigItem> subKeyActionMap = config.getSubActionMap();
            ConcurrentHashMap<String, ConfigItem> totalKeyActionMap = config.getTotalActionMap();
            if (subKeyActionMap != null && totalKeyActionMap != null) {
                int size1 = subKeyActionMap.size();
                int size2 = totalKeyActionMap.size();
                // The debug lines in this loop only report the two sizes; they do not affect the
                // result.
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 211));
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 12));
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 178));
                String s = config.getCategory() + Base64DecryptUtils.decrypt(new byte[]{}, 117) + size1 + HexDecryptUtils.decrypt(new byte[]{}, 34) + size2;
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 73), s);

                if (size1 > 0) {
                    if (size1 > size2) {
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 153));
                        allsubKeyActionMapAndtotalKeyActionMapSet = false;
                    } else {
                        allsubKeyActionMapAndtotalKeyActionMapSet = true;
                    }
                }
            }

            ConcurrentHashMap<String, ConfigItem> subKeyValueMap = config.getSubValueMap();
            ConcurrentHashMap<String, ConfigItem> totalKeyValueMap = config.getTotalValueMap();
            if (subKeyValueMap != null && totalKeyValueMap != null) {
                int size1 = subKeyValueMap.size();
                int size2 = totalKeyValueMap.size();
                String s = config.getCategory() + HexDecryptUtils.decrypt(new byte[]{}, 229) + size1 + Base64DecryptUtils.decrypt(new byte[]{}, 116) + size2;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 228), s);
                if (size1 > 0) {
                    if (size2 > 0) {
                        alltotalKeyActionMapAndsubKeyValueMapSet = true;
                    } else {
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 125));
                        alltotalKeyActionMapAndsubKeyValueMapSet = false;
                    }
                }
            }
        }
        String s = activation.getId() + Base64DecryptUtils.decrypt(new byte[]{}, 111) + allsubKeyActionMapAndtotalKeyActionMapSet + Base64DecryptUtils.decrypt(new byte[]{}, 191) + alltotalKeyActionMapAndsubKeyValueMapSet;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 132), s);
        // Both flags must hold; handleActivation is called only when this returns true.
        return allsubKeyActionMapAndtotalKeyActionMapSet && alltotalKeyActionMapAndsubKeyValueMapSet;
    }

    /**
     * Calls every handler for every item, whatever the earlier results. Each handler returns early
     * unless the item's step type is its own, so in practice only the matching handler changes
     * state. The booleans are only logged: success is recorded by the handler adding the item to
     * the config's action or value map.
     */
    public void processConfig(String actualEvent, HashMap<String, String> params, ConfigItem config) {
        boolean typeThreePassed = handleTypeThree(config, actualEvent, params);
        boolean typeTwoPassed = handleTypeTwo(config, actualEvent, params);
        boolean actionStepPassed = handleActionStep(config, actualEvent, params);
        boolean typeSevenPassed = handleTypeSeven(config, actualEvent, params);
        boolean typeFivePassed = handleTypeFive(config, actualEvent, params);
        boolean typeFourPassed = handleTypeFour(config, actualEvent, params);
        // Runs last and returns nothing. It is the only path that uses the duration counters, and
        // it is what the timer's periodic calls re-evaluate.
        processStepOne(config, actualEvent, params);
        // Debug text only; changing it affects logs, not behaviour.
        String s1 = HexDecryptUtils.decrypt(new byte[]{}, 34) + typeThreePassed
                + HexDecryptUtils.decrypt(new byte[]{}, 58) + typeTwoPassed
                + HexDecryptUtils.decrypt(new byte[]{}, 173) + actionStepPassed
                + HexDecryptUtils.decrypt(new byte[]{}, 62) + typeFivePassed
                + Base64DecryptUtils.decrypt(new byte[]{}, 185) + typeFourPassed
                + HexDecryptUtils.decrypt(new byte[]{}, 41) + typeSevenPassed;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 218), s1);
    }

    public final void processStepOne(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        // Only items with step type 1 proceed; tickDurations runs after this guard, so counters
        // advance only while such an item exists.
        if (1 != config.getStepType()) return;
        // Brings the second counters up to date before they are compared, so a 5-second timer call
        // sees the latest elapsed time.
        tickDurations();

        // minValue is compared directly with the second counters below, and durationType selects
        // which one: 1 total, 2 today (also requiring isToday), 3 session, 4 daily.
        int minMinutes = config.getMinValue();
        int requiredLaunchCount = config.getDurationType();
        String eventCode = config.getEventCode();
        String subKey = config.getSubKey();
        // Sampling is evaluated before any duration test and even when none passes, so it may
        // store a first timestamp for trigger types 5 and 6 on every call.
        boolean typeFiveOK = passesSampling(config, params);
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 210) + eventCode + Base64DecryptUtils.decrypt(new byte[]{}, 37) + subKey + HexDecryptUtils.decrypt(new byte[]{}, 69) + requiredLaunchCount + Base64DecryptUtils.decrypt(new byte[]{}, 206) + minMinutes);
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 245) + totalSeconds + HexDecryptUtils.decrypt(new byte[]{}, 95) + todaySeconds + Base64DecryptUtils.decrypt(new byte[]{}, 96) + sessionSeconds + Base64DecryptUtils.decrypt(new byte[]{}, 116) + dailySeconds + HexDecryptUtils.decrypt(new byte[]{}, 18) + typeFiveOK);
        boolean shouldSend = false;
        // Example for type 1: minValue 600 and totalSeconds 612 pass if sampling passes. Matching
        // one fixed subKey adds the item as an action; any other subKey adds it as a value.
        if (requiredLaunchCount == 1 && totalSeconds >= minMinutes && typeFiveOK) {
            if (!HexDecryptUtils.decrypt(new byte[]{}, 72).equals(subKey)) {
                config.addValue(eventCode, config);
            } else {
                config.addAction(eventCode, config);
            }
            shouldSend = true;
        } else if (requiredLaunchCount == 2 && isToday() && todaySeconds >= minMinutes && typeFiveOK) {
            if (!Base64DecryptUtils.decrypt(new byte[]{}, 22).equals(subKey)) {
                config.addValue(eventCode, config);
            } else {
                config.addAction(eventCode, config);
            }
            shouldSend = true;
        } else if (requiredLaunchCount == 3 && sessionSeconds >= minMinutes && typeFiveOK) {
            if (!HexDecryptUtils.decrypt(new byte[]{}, 13).equals(subKey)) {
                config.addValue(eventCode, config);
            } else {
                config.addAction(eventCode, config);
            }
            shouldSend = true;
        } else if (requiredLaunchCount == 4 && dailySeconds > minMinutes && typeFiveOK) {
            if (!HexDecryptUtils.decrypt(new byte[]{}, 217).equals(subKey)) {
                config.addValue(eventCode, config);
            } else {
                config.addAction(eventCode, config);
            }
            shouldSend = true;
        }
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 236), HexDecryptUtils.decrypt(new byte[]{}, 195) + shouldSend);
    }

    public final void tickDurations() {
        // Until loadCounters sets lastTickSeconds nothing is counted, which keeps a zero start
        // time from adding the whole epoch as elapsed time.
        if (lastTickSeconds > 0L) {
            long currentSeconds = System.currentTimeMillis() / 1000L;
            long delta = currentSeconds - lastTickSeconds;
            // Only positive deltas count. Example: last tick 1000 and now 1012 add 12 seconds to
            // session and total, and to today and daily if their conditions hold. A clock moved
            // backwards adds nothing.
            if (delta > 0L) {
                sessionSeconds += delta;
                totalSeconds += delta;
                // Each counter is persisted as soon as it changes, so a killed process loses at
                // most the time since the last tick.
                PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 7), totalSeconds);
                if (isToday()) {
                    todaySeconds += delta;
                    PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 222), todaySeconds);
                }
                if (isWithinOneDay()) {
                    dailySeconds += delta;
                    PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 57), dailySeconds);
                }
            }
            // Reset even when delta was not positive, so a backward clock jump is never counted as
            // elapsed time later.
            lastTickSeconds = System.currentTimeMillis() / 1000L;
        }
    }

    public final void startReportTimer() {
        // The flag is checked before the timer field, so a second call returns even if the timer
        // was never created.
        if (timerStarted) return;
        timerStarted = true;
        if (reportTimer == null) {
            reportTimer = new Timer();
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 181));
            // The task first runs 5,000 ms after scheduling and then every 5,000 ms on the Timer's
            // own thread. reportEvent is therefore called from that thread as well as from event
            // callers.
            reportTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Null params make the param-reading handlers return early, leaving mainly
                    // processStepOne and the time and sampling checks to act on these periodic
                    // calls.
                    ReportManager.this.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 134), null);
                }
            }, 5000L, 5000L);
        }
    }

    public final String buildReportUrl(String id) {
        try {
            // Collects several device fields, one fixed field and the activation id into a JSON
            // object. Its string is encoded by PayloadEncoder and appended to a base URL.
            JSONObject object = new JSONObject();
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 156), az.TySEDAtcyculdjjnPW());
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 45), az.fYeWqSbsZoNdAWKyIZ());
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 192), az.nxDSFV());
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 67), az.JuwkpBLJmzMDWX());
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 103), az.BICBlbcxBQmLE());
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 188),
                    Base64DecryptUtils.decrypt(new byte[]{}, 1));
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 128), id);
            return az.mLeyUTfQDnntBTo(Base64DecryptUtils.decrypt(new byte[]{}, 195),
                    HexDecryptUtils.decrypt(new byte[]{}, 174))
                    + PayloadEncoder.encode(object.toString());
        } catch (JSONException e) {
            // A JSONException yields an empty string; requestReport still passes whatever this
            // returns to Net.request.
            e.printStackTrace();
            return "";
        }
    }

    // 最多请求3次，返回200时回调结果；出错时回调204
    public final void requestReport(final String id, final String name, final HashMap<String, Object> extras, final ReportCallback callback) {
        // The whole exchange runs on a TaskExecutor worker, so reportActivation and
        // handleActivation return before any response arrives.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int retries = 3;
                    // A non-200 response uses up one attempt and retries at once with no pause
                    // between tries. After three failures the loop ends without calling the
                    // callback.
                    while (retries > 0) {
                        String url = ReportManager.urlFor(ReportManager.this, id);
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 193),
                                HexDecryptUtils.decrypt(new byte[]{}, 203) + id
                                + Base64DecryptUtils.decrypt(new byte[]{}, 86) + url);
                        Response result = new Net().request(url);
                        if (result.getStatusCode() != 200) {
                            retries--;
                            continue;
                        }
                        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 84),
                                HexDecryptUtils.decrypt(new byte[]{}, 222) + result.getContent());
                        // The code given to the callback is an int field read from the response
                        // body, not the HTTP status. optInt yields 0 when that field is missing,
                        // so only a body field equal to 200 counts as success in reportActivation.
                        int optInt = new JSONObject(result.getContent())
                                .optInt(HexDecryptUtils.decrypt(new byte[]{}, 68));
                        callback.onResult(optInt, id, name, extras);
                        break;
                    }
                    // Reached after success or after all retries. It holds the worker for two more
                    // seconds before the task ends.
                    Thread.sleep(2000L);
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onResult(204, id, null, extras);
                    }
                    String s = Base64DecryptUtils.decrypt(new byte[]{}, 131) + e;
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 0), s);
                    e.printStackTrace();
                }
            }
        });
    }

    public void handleActivation(boolean z, Activation activation) {
        // A non-zero active flag from AnalyticsPlugin disables the whole method; nothing is
        // reported, cleared or notified.
        int activeFlag = AnalyticsPlugin.getInstance().getActiveFlag();
        if (activeFlag != 0) {
            String s = HexDecryptUtils.decrypt(new byte[]{}, 147) + activeFlag + Base64DecryptUtils.decrypt(new byte[]{}, 242);
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 128), s);
            return;
        }
        // With z true no activation is needed. A boolean is persisted and one fixed string is
        // sent, but only when httpClient is set; the listener is then notified on its own null
        // check.
        if (z) {
            String s = HexDecryptUtils.decrypt(new byte[]{}, 23) + z;
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 250), s);
            if (httpClient != null) {
                PrefsStore.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 106), true);
                httpClient.onResult(Base64DecryptUtils.decrypt(new byte[]{}, 81));
            }
            SimpleCallback listener = this.listener;
            if (listener != null) {
                listener.onCallback();
            }
            return;
        }
        // With z false a null activation is ignored, so isAllSent callers must pass a real
        // activation for anything to happen.
        if (activation == null) {
            return;
        }
        List<ConfigItem> list = activation.getConfigs();
        if (httpClient != null) {
            String id = activation.getId();
            String s1 = HexDecryptUtils.decrypt(new byte[]{}, 69) + id;
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 82), s1);
            // The id goes to httpClient before the network report is even started, so that
            // callback does not wait for the server's answer.
            httpClient.onResult(id);
            if (HexDecryptUtils.decrypt(new byte[]{}, 59).equals(id)) {
                SimpleCallback listener = this.listener;
                if (listener != null) {
                    listener.onCallback();
                }
            }
        }
        // Starts the asynchronous report. Its result does not influence the clearing below, which
        // happens even if the request later fails.
        reportActivation(activation);
        for (ConfigItem config : list) {
            ConcurrentHashMap<String, ConfigItem> totalActionMap = config.getTotalActionMap();
            if (totalActionMap != null && totalActionMap.size() > 0) {
                // Removing keys while iterating is allowed here: ConcurrentHashMap's key set
                // iterator is weakly consistent and does not throw
                // ConcurrentModificationException.
                for (String key : ((AbstractMap<String, ConfigItem>) totalActionMap).keySet()) {
                    ConfigItem item = totalActionMap.get(key);
                    String category = item.getCategory();
                    String eventCode = item.getEventCode();
                    if (Base64DecryptUtils.decrypt(new byte[]{}, 154).equals(category)) {
                        PrefsStore.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 191), true);
                    }
                    // Resets the stored per-item counter for this category and event code to zero
                    // before the entry is removed from the total map.
                    saveInt(Base64DecryptUtils.decrypt(new byte[]{}, 7) + category + eventCode, 0);
                    config.removeTotalAction(key);
                    String flagKey = Base64DecryptUtils.decrypt(new byte[]{}, 246) + category + eventCode;
                    // Types 1, 2 and 5 are the trigger types for which passesSampling requires a
                    // zero stored count, and they are also the only types reportActivation sends.
                    if (1 == config.getTriggerType() || 2 == config.getTriggerType() || 5 == config.getTriggerType()) {
                        PrefsStore.putInt(flagKey, 1);
                    }
                }
            }
            ConcurrentHashMap<String, ConfigItem> totalValueMap = config.getTotalValueMap();
            if (totalValueMap != null && totalValueMap.size() > 0) {
                // Mirrors the action loop for the value map, using its own key prefixes; the same
                // trigger-type rule decides whether the flag is written.
                for (String key : ((AbstractMap<String, ConfigItem>) totalValueMap).keySet()) {
                    ConfigItem item = totalValueMap.get(key);
                    String category = item.getCategory();
                    String eventCode = item.getEventCode();
                    if (HexDecryptUtils.decrypt(new byte[]{}, 144).equals(category)) {
                        PrefsStore.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 125), true);
                    }
                    saveInt(HexDecryptUtils.decrypt(new byte[]{}, 1) + category + eventCode, 0);
                    config.removeTotalValue(key);
                    String flagKey = HexDecryptUtils.decrypt(new byte[]{}, 146) + category + eventCode;
                    if (1 == config.getTriggerType() || 2 == config.getTriggerType() || 5 == config.getTriggerType()) {
                        PrefsStore.putInt(flagKey, 1);
                    }
                }
            }
        }
    }

    public final void reportActivation(Activation activation) {
        try {
            // Only activation types 1, 2 and 5 are sent; any other type is logged and skipped
            // without a network call.
            int type = activation.getType();
            if (1 != type && 2 != type && 5 != type) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 188),
                        Base64DecryptUtils.decrypt(new byte[]{}, 79) + activation.getId()
                        + Base64DecryptUtils.decrypt(new byte[]{}, 35));
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            // The extras hold the id and name. They come back unchanged to the callback, which
            // forwards them as event parameters on success.
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 64), activation.getId());
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 5), activation.getName());
            // The id is passed as both the id and the name argument, so the callback's name is the
            // activation id on success and null on failure.
            requestReport(activation.getId(), activation.getId(), map, new ReportCallback() {
                @Override
                public void onResult(int code, String id, String name, HashMap<String, Object> extras) {
                    String s2 = Base64DecryptUtils.decrypt(new byte[]{}, 123) + code + Base64DecryptUtils.decrypt(new byte[]{}, 3) + name + HexDecryptUtils.decrypt(new byte[]{}, 37) + extras;
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 74), s2);
                    // Only a server field value of 200 triggers the tracking event; the 204 from
                    // the failure path and any other value are just logged.
                    if (code == 200) {
                        UmengTracker.trackEventWithParams(HexDecryptUtils.decrypt(new byte[]{}, 86), extras);
                    }
                }
            });
        } catch (Throwable e) {
            // Catches only failures before the task is queued; errors on the worker thread are
            // handled inside requestReport.
            e.printStackTrace();
        }
    }

    public final boolean handleActionStep(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        // Returns true, meaning "not applicable", unless isEnabledFor accepts this event and
        // params is present; timer calls with null params never reach the counter.
        if (!isEnabledFor(actualEvent, params)) return true;
        if (params == null) return true;
        int stepType = config.getStepType();
        String eventCode = config.getEventCode();
        String category = config.getCategory();

        // Only step type 6 items whose params carry the count key are counted; anything else falls
        // through to the final true.
        if (6 == stepType && params.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 117))) {
            String s1 = HexDecryptUtils.decrypt(new byte[]{}, 153) + category + Base64DecryptUtils.decrypt(new byte[]{}, 255) + eventCode;
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 6), s1);
            // The parsed value is added to a stored running total for this event code, so counts
            // accumulate across events. Example: stored 7 plus 4 gives 11, which against a target
            // of 10 proceeds to the full checks. parseInt throws for a missing or non-numeric
            // value.
            int currentCount = Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[]{}, 75)));
            int accumulatedCount = addToInt(Base64DecryptUtils.decrypt(new byte[]{}, 129) + config.getEventCode(), currentCount, 0);
            int requiredCountNum = config.getTargetCount();
            String s2 = Base64DecryptUtils.decrypt(new byte[]{}, 59) + accumulatedCount + Base64DecryptUtils.decrypt(new byte[]{}, 127) + requiredCountNum;
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 221), s2);
            // Falling short returns false but keeps the added amount stored, so the next event
            // continues from the new total.
            if (accumulatedCount < requiredCountNum) {
                String s3 = Base64DecryptUtils.decrypt(new byte[]{}, 138) + category + HexDecryptUtils.decrypt(new byte[]{}, 0) + eventCode;
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 133), s3);
                return false;
            }

            String s4 = config.getSubKey();
            // Runs the source, interval and sampling checks in order. The interval counter is
            // therefore incremented only for events that already reached the target count.
            boolean MeetTheReportRequirements = passesStepSix(config, actualEvent, params);
            String s5 = Base64DecryptUtils.decrypt(new byte[]{}, 221) + category + Base64DecryptUtils.decrypt(new byte[]{}, 97) + eventCode + Base64DecryptUtils.decrypt(new byte[]{}, 126) + s4 + HexDecryptUtils.decrypt(new byte[]{}, 232) + MeetTheReportRequirements;
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 166), s5);

            if (MeetTheReportRequirements) {
                // One fixed subKey records the item as an action; every other subKey, including
                // null, records it as a value.
                if (HexDecryptUtils.decrypt(new byte[]{}, 253).equals(s4)) {
                    config.addAction(eventCode, config);
                } else {
                    config.addValue(eventCode, config);
                }
                String s6 = HexDecryptUtils.decrypt(new byte[]{}, 41) + category + Base64DecryptUtils.decrypt(new byte[]{}, 98) + eventCode;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 237), s6);
                return true;
            } else {
                String s6 = HexDecryptUtils.decrypt(new byte[]{}, 74) + category + HexDecryptUtils.decrypt(new byte[]{}, 149) + eventCode;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 246), s6);
                return false;
            }
        } else {
            String s1 = Base64DecryptUtils.decrypt(new byte[]{}, 156) + category + HexDecryptUtils.decrypt(new byte[]{}, 18) + eventCode;
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 45), s1);
            return true;
        }
    }

    public final boolean isEnabledFor(String actualEvent, HashMap<String, String> params) {
        // Null params, or an empty filter value, always returns false. This gates the step 2, 3
        // and 6 handlers.
        if (params != null) {
            String codeFilterForLogin = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 17));
            if (!TextUtils.isEmpty(codeFilterForLogin)) {
                // Which event name is accepted depends on whether the filter value contains either
                // of two substrings; only an exact match on that name returns true.
                if (codeFilterForLogin.contains(HexDecryptUtils.decrypt(new byte[]{}, 118)) || codeFilterForLogin.contains(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                    if (actualEvent.equals(HexDecryptUtils.decrypt(new byte[]{}, 153))) {
                        return true;
                    }
                } else if (actualEvent.equals(HexDecryptUtils.decrypt(new byte[]{}, 125))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds one and stores the result. With default 0 the first call returns 1, so thresholds
     * compared against it count the current call.
     */
    public final int incrementCounter(String key, int defaultValue) {
        int newValue = PrefsStore.getInt(key, defaultValue) + 1;
        PrefsStore.putInt(key, newValue);
        return newValue;
    }

    /**
     * Skips checkIntervalCount because handleTypeTwo has already counted the event in
     * checkStepByType.
     */
    public final boolean passesSourceAndSampling(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        return checkSourceMatch(config, actualEvent, params) && passesSampling(config, params);
    }

    public final boolean checkSourceMatch(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        String eventCode = config.getEventCode();
        // params must be non-null here: params.get on null throws NullPointerException. Every
        // caller checks params before reaching this method.
        String originSource = params.get(HexDecryptUtils.decrypt(new byte[]{}, 220));
        String parentChannelFilter = config.getChannelFilter();
        // An empty source or an empty filter lets the item through, and so does a filter equal to
        // one fixed value. equals runs before the empty check, so getChannelFilter must not return
        // null.
        if (TextUtils.isEmpty(originSource) || parentChannelFilter.equals(Base64DecryptUtils.decrypt(new byte[]{}, 103)) || TextUtils.isEmpty(parentChannelFilter)) {
            return true;
        }

        String s1 = HexDecryptUtils.decrypt(new byte[]{}, 164) + actualEvent + Base64DecryptUtils.decrypt(new byte[]{}, 21) + eventCode + HexDecryptUtils.decrypt(new byte[]{}, 230) + parentChannelFilter + HexDecryptUtils.decrypt(new byte[]{}, 150) + originSource;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 7), s1);

        // Otherwise the source must equal the filter exactly, with case counted; any other value
        // rejects the item.
        if (originSource.equals(parentChannelFilter)) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 155));
            return true;
        }
        String s2 = Base64DecryptUtils.decrypt(new byte[]{}, 237) + eventCode;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 171), s2);
        return false;
    }

    public boolean passesSampling(ConfigItem config, HashMap<String, String> params) {
        int samplingRate = config.getSampleRate();
        // Rates outside 1 to 99 are treated as 100, so a rate of 0 or one above 100 never filters
        // anything out.
        if (samplingRate <= 0 || samplingRate >= 100) samplingRate = 100;
        // A fresh draw in [0,100) on every call, so an event rejected by sampling can pass on a
        // later call. Example: a rate of 30 passes with 29.7 and fails with 30.2.
        double randomValue = Math.random() * 100.0;

        int autoActiveAndClickType = config.getTriggerType();
        String eventCode = config.getEventCode();
        String category = config.getCategory();

        String key = Base64DecryptUtils.decrypt(new byte[]{}, 141) + category + eventCode;
        // Storing the first timestamp before isRecent reads it guarantees types 5 and 6 always
        // have a value, making their window start at the first evaluation.
        setFirstTimestamp(key, autoActiveAndClickType);
        int clickCount = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 120) + category + eventCode, 0);
        boolean sameDay = isToday();
        // For types other than 5 and 6 no timestamp is stored, so this is false for them, but only
        // types 5 and 6 use it.
        boolean timeFrame = isRecent(key); //判断函数key的第一次时间戳是否是1天内的 时间戳
        String s1 = Base64DecryptUtils.decrypt(new byte[]{}, 4) + eventCode + Base64DecryptUtils.decrypt(new byte[]{}, 61) + samplingRate
                + HexDecryptUtils.decrypt(new byte[]{}, 254) + randomValue + HexDecryptUtils.decrypt(new byte[]{}, 35) + autoActiveAndClickType
                + HexDecryptUtils.decrypt(new byte[]{}, 189) + clickCount + Base64DecryptUtils.decrypt(new byte[]{}, 127) + sameDay
                + HexDecryptUtils.decrypt(new byte[]{}, 71) + timeFrame;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 39), s1);

        boolean conditionMet = false;

        // Every type needs the sampling draw. Types 1 and 3 also need isToday, types 5 and 6 need
        // the 24-hour window, and types 1, 2 and 5 need a stored count of zero. Types outside 1 to
        // 6 never pass.
        if (1 == autoActiveAndClickType && randomValue <= samplingRate && sameDay && clickCount == 0)
            conditionMet = true;
        else if (2 == autoActiveAndClickType && randomValue <= samplingRate && clickCount == 0)
            conditionMet = true;
        else if (3 == autoActiveAndClickType && randomValue <= samplingRate && sameDay)
            conditionMet = true;
        else if (4 == autoActiveAndClickType && randomValue <= samplingRate)
            conditionMet = true;
        else if (5 == autoActiveAndClickType && randomValue <= samplingRate && timeFrame && clickCount == 0)
            conditionMet = true;
        else if (6 == autoActiveAndClickType && randomValue <= samplingRate && timeFrame)
            conditionMet = true;
        String s2 = Base64DecryptUtils.decrypt(new byte[]{}, 215) + eventCode + HexDecryptUtils.decrypt(new byte[]{}, 75) + conditionMet;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 118), s2);
        return conditionMet;
    }

    public final boolean isRecent(String key) {
        // A missing key reads as 0, so the diff is roughly the epoch time and the result is false.
        long setTimestamp = PrefsStore.getLong(key, 0L);
        long timeDiff = System.currentTimeMillis() - setTimestamp;
        String s = HexDecryptUtils.decrypt(new byte[]{}, 47) + timeDiff;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 32), s);
        // Unlike isWithinOneDay there is no lower bound, so a stored timestamp later than now
        // gives a negative diff and counts as recent.
        return timeDiff <= 86400000L;
    }

    public final boolean isToday() {
        // Compares the stored date string with today's formatted date by plain string equality, so
        // both must use the same pattern for a match.
        String stored = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 230), "");
        String today = getTodayString();
        String s1 = HexDecryptUtils.decrypt(new byte[]{}, 250) + stored + HexDecryptUtils.decrypt(new byte[]{}, 96) + today;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 49), s1);
        return stored.equals(today);
    }

    public final String getTodayString() {
        // The pattern comes from a stored string and the date is formatted in the JVM's default
        // time zone, so the day boundary follows the device's time zone.
        Locale locale = Locale.CHINA;
        String pattern = Base64DecryptUtils.decrypt(new byte[]{}, 64);
        // A new formatter is built on each call; SimpleDateFormat is not thread-safe, and this
        // method is reached from both event callers and the timer thread.
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        long currentTimeMillis = System.currentTimeMillis();
        return format.format(new Date(currentTimeMillis));
    }

    /**
     * Same chain and order as passesAllChecks: source, then interval count, then sampling, each
     * later check skipped when an earlier one fails.
     */
    public final boolean passesStepThree(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        return checkSourceMatch(config, actualEvent, params) && checkIntervalCount(config, actualEvent, params) && passesSampling(config, params);
    }

    /**
     * Identical to passesStepThree; kept separate so step 6 can diverge without touching step 3.
     */
    public final boolean passesStepSix(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        return checkSourceMatch(config, actualEvent, params) && checkIntervalCount(config, actualEvent, params) && passesSampling(config, params);
    }

    public final boolean handleTypeThree(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        // Returns true, meaning "not applicable", unless isEnabledFor accepts the event and params
        // is present.
        if (!isEnabledFor(actualEvent, params) || params == null) return true;
        int stepType = config.getStepType();
        String eventCode = config.getEventCode();
        String category = config.getCategory();
        int channelType = config.getChannelType();
        // Runs before the step-type test, so when isEnabledFor passes, params must contain the
        // source key for every item, or resolveChannelType throws.
        int actualChannelType = resolveChannelType(params);
        if (3 != stepType) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 61));
            return true;
        }
        // A channel type of 0 accepts any source. Otherwise it must equal the resolved type:
        // config 3 with a resolved 3 proceeds, with -1 it fails.
        if (channelType != 0 && channelType != actualChannelType) {
            String s3 = Base64DecryptUtils.decrypt(new byte[]{}, 104) + category + Base64DecryptUtils.decrypt(new byte[]{}, 173) + eventCode;
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 22), s3);
            return false;
        }
        String subKey = config.getSubKey();
        boolean checkOK = passesStepThree(config, actualEvent, params);
        String s4 = HexDecryptUtils.decrypt(new byte[]{}, 198) + category
                + HexDecryptUtils.decrypt(new byte[]{}, 173) + eventCode
                + HexDecryptUtils.decrypt(new byte[]{}, 28) + stepType
                + HexDecryptUtils.decrypt(new byte[]{}, 9) + actualChannelType
                + HexDecryptUtils.decrypt(new byte[]{}, 238) + channelType
                + Base64DecryptUtils.decrypt(new byte[]{}, 150) + checkOK;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 77), s4);
        if (checkOK) {
            // One fixed subKey records the item as an action; other values record it as a value
            // map entry.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 24).equals(subKey)) {
                config.addAction(eventCode, config);
            } else {
                config.addValue(eventCode, config);
            }
            String s5 = Base64DecryptUtils.decrypt(new byte[]{}, 61) + category + HexDecryptUtils.decrypt(new byte[]{}, 105) + eventCode;
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 80), s5);
            return true;
        }
        String s5 = HexDecryptUtils.decrypt(new byte[]{}, 208) + category + Base64DecryptUtils.decrypt(new byte[]{}, 93) + eventCode;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 150), s5);
        return false;
    }

    public final boolean handleTypeFive(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        int stepType = config.getStepType();
        String eventCode = config.getEventCode();

        String s;
        String s1;
        // Items of other step types only log and return true; the return value is not used by
        // processConfig.
        if (5 != stepType) {
            s = Base64DecryptUtils.decrypt(new byte[]{}, 160) + eventCode + Base64DecryptUtils.decrypt(new byte[]{}, 107);
            s1 = HexDecryptUtils.decrypt(new byte[]{}, 180);
        } else {
            String typeTag = "";
            int type;
            // The event name is classified by substring, tested in the order type 2, type 3, type
            // 1. The tag is the name with one substring removed, and an unmatched name leaves type
            // 0 and an empty tag.
            if (actualEvent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 173))) {
                type = 2;
                typeTag = actualEvent.replace(Base64DecryptUtils.decrypt(new byte[]{}, 222), "");
            } else if (actualEvent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 59))) {
                type = 3;
                typeTag = actualEvent.replace(HexDecryptUtils.decrypt(new byte[]{}, 99), "");
            } else if (actualEvent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 30))) {
                type = 1;
                typeTag = actualEvent.replace(HexDecryptUtils.decrypt(new byte[]{}, 9), "");
            } else {
                type = 0;
            }

            // An empty tag skips all checks and returns true, so neither an unmatched event nor a
            // name that becomes empty can record the item.
            if (!TextUtils.isEmpty(typeTag)) {
                String category = config.getCategory();
                int clickCount = config.getPageType();
                String eventOrName = config.getPageName();
                String s2 = Base64DecryptUtils.decrypt(new byte[]{}, 16) + typeTag + Base64DecryptUtils.decrypt(new byte[]{}, 156) + eventOrName + HexDecryptUtils.decrypt(new byte[]{}, 11) + type + Base64DecryptUtils.decrypt(new byte[]{}, 248) + clickCount;
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 62), s2);
                // Both the page type and the page name, compared ignoring case, must match the
                // event; any mismatch returns false.
                if (type != clickCount || !typeTag.equalsIgnoreCase(eventOrName)) {
                    return false;
                }
                String subKey = config.getSubKey();
                // Uses the variant without a source check, so it works with the null params sent
                // by the timer.
                boolean timePassed = passesTimeAndSampling(config, actualEvent, params);
                s2 = HexDecryptUtils.decrypt(new byte[]{}, 46) + timePassed;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 154), s2);
                if (!timePassed) {
                    s2 = Base64DecryptUtils.decrypt(new byte[]{}, 66) + category + HexDecryptUtils.decrypt(new byte[]{}, 188) + eventCode;
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 58), s2);
                    return false;
                }
                if (Base64DecryptUtils.decrypt(new byte[]{}, 212).equals(subKey)) {
                    config.addAction(eventCode, config);
                } else {
                    config.addValue(eventCode, config);
                }
                s2 = HexDecryptUtils.decrypt(new byte[]{}, 152) + category + Base64DecryptUtils.decrypt(new byte[]{}, 242) + eventCode + HexDecryptUtils.decrypt(new byte[]{}, 153) + subKey;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 212), s2);
                return true;
            }
            s = HexDecryptUtils.decrypt(new byte[]{}, 182) + eventCode + Base64DecryptUtils.decrypt(new byte[]{}, 102);
            s1 = Base64DecryptUtils.decrypt(new byte[]{}, 103);
        }
        LogUtil.debug(s1, s);
        return true;
    }

    public final boolean passesTimeCheck(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        return checkIntervalCount(config, actualEvent, params) && passesSampling(config, params);
    }

    public final boolean handleTypeSeven(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        // Only one event name with non-null params is considered; everything else, including timer
        // calls, returns true.
        if (!actualEvent.equals(HexDecryptUtils.decrypt(new byte[]{}, 71)) || params == null) return true;
        int stepType = config.getStepType();
        String eventCode = config.getEventCode();
        String category = config.getCategory();

        if (7 != config.getStepType()) return true;
        String subKey = config.getSubKey();
        // Runs the full source, interval and sampling chain in that order, with the same side
        // effects as passesAllChecks.
        boolean checkOK = passesAllChecks(config, actualEvent, params);

        String s1 = Base64DecryptUtils.decrypt(new byte[]{}, 228) + category + HexDecryptUtils.decrypt(new byte[]{}, 149) + stepType + Base64DecryptUtils.decrypt(new byte[]{}, 120) + eventCode + HexDecryptUtils.decrypt(new byte[]{}, 122) + checkOK;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 20), s1);
        if (checkOK) {
            if (HexDecryptUtils.decrypt(new byte[]{}, 43).equals(subKey)) {
                config.addAction(eventCode, config);
            } else {
                config.addValue(eventCode, config);
            }
            String s2 = HexDecryptUtils.decrypt(new byte[]{}, 125) + category + HexDecryptUtils.decrypt(new byte[]{}, 35) + eventCode;
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 45), s2);
            return true;
        }
        String s2 = HexDecryptUtils.decrypt(new byte[]{}, 136) + category + HexDecryptUtils.decrypt(new byte[]{}, 161) + eventCode;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 30), s2);
        return false;
    }

    public final boolean handleTypeFour(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        // Unlike the other handlers, a step 4 item returns false both when the event differs and
        // when the checks fail; only non-step-4 items get true.
        if (4 != config.getStepType()) return true;
        String poppedActualEvent = config.getTriggerEvent();
        String eventCode = config.getEventCode();
        String categoryType = config.getCategory();

        String s2;
        String s5;
        // The trigger event is matched ignoring case; getTriggerEvent must not return null,
        // because equalsIgnoreCase is called on it.
        if (poppedActualEvent.equalsIgnoreCase(actualEvent)) {
            // No source check is done, so params is never read and a null params from the timer is
            // accepted.
            boolean timePassed = passesTimeCheck(config, actualEvent, params);
            String s1 = HexDecryptUtils.decrypt(new byte[]{}, 59) + categoryType + Base64DecryptUtils.decrypt(new byte[]{}, 115) + eventCode + Base64DecryptUtils.decrypt(new byte[]{}, 103) + poppedActualEvent + Base64DecryptUtils.decrypt(new byte[]{}, 172) + timePassed;
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 60), s1);
            if (timePassed) {
                String subKey = config.getSubKey();
                if (HexDecryptUtils.decrypt(new byte[]{}, 4).equals(subKey)) {
                    config.addAction(eventCode, config);
                } else {
                    config.addValue(eventCode, config);
                }
                String s3 = HexDecryptUtils.decrypt(new byte[]{}, 6) + categoryType + Base64DecryptUtils.decrypt(new byte[]{}, 32) + eventCode;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 178), s3);
                return true;
            }
            s2 = Base64DecryptUtils.decrypt(new byte[]{}, 91) + categoryType + HexDecryptUtils.decrypt(new byte[]{}, 30) + eventCode;
            s5 = HexDecryptUtils.decrypt(new byte[]{}, 254);
        } else {
            s2 = HexDecryptUtils.decrypt(new byte[]{}, 214) + poppedActualEvent;
            s5 = Base64DecryptUtils.decrypt(new byte[]{}, 82);
        }
        LogUtil.debug(s5, s2);
        return false;
    }

    public final boolean checkIntervalCount(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        int requiredCount = config.getMinValue();
        // A minValue of 0 passes at once without touching the stored counter.
        if (requiredCount == 0) return true;
        String category = config.getCategory();
        String eventCode = config.getEventCode();

        String key = HexDecryptUtils.decrypt(new byte[]{}, 193) + category + eventCode;
        // Every call increments the persisted counter, even when a later check such as sampling
        // fails. Example with minValue 3: the first two calls fail, and the third and all later
        // calls pass until the counter is reset elsewhere.
        int count = incrementCounter(key, 0);
        String s = HexDecryptUtils.decrypt(new byte[]{}, 237) + actualEvent + HexDecryptUtils.decrypt(new byte[]{}, 90) + eventCode + Base64DecryptUtils.decrypt(new byte[]{}, 121) + count + Base64DecryptUtils.decrypt(new byte[]{}, 74) + requiredCount;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 185), s);
        if (count >= requiredCount) {
            return true;
        }
        String s2 = Base64DecryptUtils.decrypt(new byte[]{}, 252) + actualEvent + Base64DecryptUtils.decrypt(new byte[]{}, 189) + eventCode + HexDecryptUtils.decrypt(new byte[]{}, 5) + count + Base64DecryptUtils.decrypt(new byte[]{}, 91) + requiredCount;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 160), s2);
        return false;
    }

    public final boolean handleTypeTwo(ConfigItem config, String actualEvent, HashMap<String, String> params) {
        // Returns true, meaning "not applicable", unless isEnabledFor accepts the event and params
        // is present.
        if (!isEnabledFor(actualEvent, params) || params == null) return true;
        int stepType = config.getStepType();
        String eventCode = config.getEventCode();
        String category = config.getCategory();
        if (2 != stepType) return true;

        int clickCount = config.getClickType();
        int actualChannelType = resolveChannelType(params);
        boolean typeTwoTemp = params.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 4));
        String s = HexDecryptUtils.decrypt(new byte[]{}, 167) + category + HexDecryptUtils.decrypt(new byte[]{}, 7) + eventCode + HexDecryptUtils.decrypt(new byte[]{}, 49) + clickCount + HexDecryptUtils.decrypt(new byte[]{}, 24) + actualChannelType + HexDecryptUtils.decrypt(new byte[]{}, 128) + typeTwoTemp;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 127), s);
        // All three conditions must hold: a non-zero click type, a config channel type equal to
        // the resolved one (0 is not a wildcard here, unlike step 3), and a specific key present
        // in params. Otherwise the item is skipped with true.
        if (0 != clickCount && config.getChannelType() == actualChannelType && typeTwoTemp) {
            // The click type picks the counting rule in checkStepByType; only when that passes are
            // the source and sampling checks run.
            boolean stepOnePassed = checkStepByType(clickCount, config, params);
            if (stepOnePassed) {
                String subKey = config.getSubKey();
                boolean autoOrClickOK = passesSourceAndSampling(config, actualEvent, params);
                String s5 = Base64DecryptUtils.decrypt(new byte[]{}, 47) + stepOnePassed + HexDecryptUtils.decrypt(new byte[]{}, 94) + category + HexDecryptUtils.decrypt(new byte[]{}, 92) + eventCode + Base64DecryptUtils.decrypt(new byte[]{}, 117) + autoOrClickOK;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 23), s5);
                if (autoOrClickOK) {
                    if (HexDecryptUtils.decrypt(new byte[]{}, 37).equals(subKey)) {
                        config.addAction(eventCode, config);
                    } else {
                        config.addValue(eventCode, config);
                    }
                    String s6 = Base64DecryptUtils.decrypt(new byte[]{}, 174) + category + Base64DecryptUtils.decrypt(new byte[]{}, 17) + eventCode;
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 26), s6);
                    return true;
                }
                String s6 = HexDecryptUtils.decrypt(new byte[]{}, 251) + category + Base64DecryptUtils.decrypt(new byte[]{}, 176) + eventCode;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 231), s6);
                return false;
            }
            // Reached only when stepOnePassed is false, so this returns false.
            return stepOnePassed;
        }
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 219));
        return true;
    }

    public final int resolveChannelType(HashMap<String, String> params) {
        // The source param must be present, or toLowerCase throws. It is lowercased so the
        // substring tests ignore case.
        String source = params.get(HexDecryptUtils.decrypt(new byte[]{}, 192)).toLowerCase();
        int type = -1;

        // The first matching substring wins, so the order of the tests sets priority; a source
        // containing the type 2 substring resolves to 2 even if it also contains a later one.
        if (source.contains(Base64DecryptUtils.decrypt(new byte[]{}, 109))) {
            type = 2;
        } else if (source.contains(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
            type = 3;
        } else if (source.contains(HexDecryptUtils.decrypt(new byte[]{}, 186))) {
            type = 4;
        } else if (source.contains(Base64DecryptUtils.decrypt(new byte[]{}, 220)) && !source.contains(HexDecryptUtils.decrypt(new byte[]{}, 145))) {
            type = 1;
        } else if (source.contains(HexDecryptUtils.decrypt(new byte[]{}, 102)) || source.contains(HexDecryptUtils.decrypt(new byte[]{}, 143))) {
            type = 5;
        } else if (source.contains(Base64DecryptUtils.decrypt(new byte[]{}, 86)) || source.contains(Base64DecryptUtils.decrypt(new byte[]{}, 118))) {
            type = 6;
        }

        // An unmatched source is logged and returned as -1, which matches no positive channel
        // type; a step 3 config with channel type 0 still accepts it.
        if (type == -1) {
            String s = Base64DecryptUtils.decrypt(new byte[]{}, 35) + source;
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 190), s);
        }
        return type;
    }

    public final boolean checkStepByType(int clickCount, ConfigItem config, HashMap<String, String> params) {
        // The per-event count comes from params and must parse as an int; a missing or non-numeric
        // value throws before any counter changes.
        int currentCount = Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[]{}, 132)));
        // Incremented on every call for this category, whatever the case below; only case 3 reads
        // it.
        int fingerKey = incrementCounter(Base64DecryptUtils.decrypt(new byte[]{}, 221) + config.getCategory(), 0);

        switch (clickCount) {
            case 1:
                String key = Base64DecryptUtils.decrypt(new byte[]{}, 91) + config.getCategory() + config.getEventCode();
                // Case 1 counts qualifying events in a row. Each event meeting the target
                // increments the item counter, which passes once it reaches minValue. A miss
                // stores -1, so the next qualifying event brings it to 0. Example with minValue 2:
                // from a fresh state two qualifying events pass, but after a miss three are
                // needed.
                if (currentCount >= config.getTargetCount()) {
                    int fingerKeyAndCategoryCount = incrementCounter(key, 0);
                    return fingerKeyAndCategoryCount >= config.getMinValue();
                } else {
                    saveInt(key, -1);
                }
                break;
            case 3:
                // Case 3 works only while the per-category counter is at most minValue and returns
                // false once that is exceeded. The counter is at least 1 here, so minValue 0 never
                // reaches the division below.
                if (fingerKey <= config.getMinValue()) {
                    String dailyKey = HexDecryptUtils.decrypt(new byte[]{}, 124) + config.getClickType() + config.getEventCode();
                    int todayCount = addToInt(dailyKey, currentCount, 0);
                    // The summed count is divided by minValue and compared with the target.
                    // Example: minValue 4 and a running total of 10 give a ratio of 2.5, which
                    // passes a target of 2. From handleTypeTwo the switch value is getClickType(),
                    // so the key includes that same number.
                    float ratio = todayCount * 1.0F / config.getMinValue();
                    return ratio >= config.getTargetCount();
                }
                break;
            case 2:
                String categoryClickKey = HexDecryptUtils.decrypt(new byte[]{}, 124) + config.getCategory() + config.getEventCode();
                // Case 2 is like case 1 but a miss leaves the counter as it is, so qualifying
                // events need not be consecutive.
                if (currentCount >= config.getTargetCount()) {
                    int totalCategoryClick = incrementCounter(categoryClickKey, 0);
                    return totalCategoryClick >= config.getMinValue();
                }
                break;
            case 4:
                // Case 4 sums the per-event counts across calls and passes once the total reaches
                // the target. Example: 3 + 4 + 5 = 12 passes a target of 10 on the third call.
                String cumulativeKey = Base64DecryptUtils.decrypt(new byte[]{}, 200) + config.getClickType() + config.getEventCode();
                int cumulativeCount = addToInt(cumulativeKey, currentCount, 0);
                return cumulativeCount >= config.getTargetCount();
        }
        // Any click type outside 1 to 4, or a case that breaks out without passing, yields false.
        return false;
    }
}
