// Stand-in for the Umeng analytics agent: keeps each call (name, then arguments) in memory, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<List<Object>>());
    private static PageMode pageMode = PageMode.AUTO;

    private static void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    public static List<List<Object>> getCalls() {
        return calls;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record("onEventObject", eventId, map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        record("onEventValue", eventId, map, du);
    }

    public static void setFirstLaunchEvent(Context context, List<String> events) {
        record("setFirstLaunchEvent", events);
    }

    public static void onPageStart(String page) {
        record("onPageStart", page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd", page);
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }

    public static void onProfileSignIn(String id) {
        record("onProfileSignIn", id);
    }

    public static void onProfileSignIn(String provider, String id) {
        record("onProfileSignIn", provider, id);
    }

    public static void onProfileSignOff() {
        record("onProfileSignOff");
    }
}
