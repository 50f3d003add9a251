/*
 * Static one-call wrappers that pass analytics calls on to the TrackingManager singleton. The
 * event-style methods also pass the context held by the SdkManager singleton. The class keeps no
 * state of its own, so calls can come in any order, and TrackingManager decides what each call
 * records.
 */
package com.talmetec;

import com.ha.cx.TrackingManager;

import app.boot.SdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class Analytics2 {
    /**
     * Looks up the context from SdkManager on every call rather than caching it.
     */
    public static void logEvent(String str) {
        TrackingManager.getInstance().event(SdkManager.getInstance().getContext(), str);
    }

    public static void logBonus(String str, int i, double d, int i2) {
        TrackingManager.getInstance().bonus(str, i, d, i2);
    }

    public static void logBuy(String str, int i, double d) {
        TrackingManager.getInstance().buy(str, i, d);
    }

    /**
     * Passes the name and the parameter map on to TrackingManager together with the SdkManager
     * context.
     */
    public static void logEventWithParams(String str, HashMap<String, String> hashMap) {
        TrackingManager.getInstance().event(SdkManager.getInstance().getContext(), str, hashMap);
    }

    public static void logProfileSignOff() {
        TrackingManager.getInstance().profileSignOff();
    }

    public static void logItemUse(String str, int i, double d) {
        TrackingManager.getInstance().use(str, i, d);
    }

    public static void logProfileSignInWithProvider(String str, String str2) {
        TrackingManager.getInstance().profileSignIn(str, str2);
    }

    /**
     * Only the map's keys are passed on, in the map's iteration order, and the values are dropped;
     * a null map throws NullPointerException at keySet.
     */
    public static void logFirstLaunchEvent(HashMap<String, String> hashMap) {
        Set<String> keySet = hashMap.keySet();
        ArrayList<String> arrayList = new ArrayList<>();
        // The keys are copied into a new list, so later changes to the map do not change the list
        // that is passed on.
        arrayList.addAll(keySet);
        TrackingManager.getInstance().setFirstLaunchEvent(SdkManager.getInstance().getContext(), arrayList);
    }

    public static void logPageStart(String str) {
        TrackingManager.getInstance().onPageStart(str);
    }

    public static void logPageEnd(String str) {
        TrackingManager.getInstance().onPageEnd(str);
    }

    public static void logLevelStart(String str) {
        TrackingManager.getInstance().startLevel(str);
    }

    public static void logLevelFail(String str, String str2) {
        TrackingManager.getInstance().failLevel(str, str2);
    }

    public static void logPay(double d, double d2, int i) {
        TrackingManager.getInstance().pay(d, d2, i);
    }

    /**
     * Passes the level on to TrackingManager.setPlayerLevel.
     */
    public static void setPlayerLevel2(int i) {
        TrackingManager.getInstance().setPlayerLevel(i);
    }

    public static void logProfileSignIn(String str) {
        TrackingManager.getInstance().profileSignIn(str);
    }

    public static void logBonusValue(double d, int i) {
        TrackingManager.getInstance().bonus(d, i);
    }

    public static void logLevelFinish(String str, String str2) {
        TrackingManager.getInstance().finishLevel(str, str2);
    }

    /**
     * Takes the same pay call as logPay but adds a string as the second argument.
     */
    public static void logPayment(double d, String str, int i, double d2, int i2) {
        TrackingManager.getInstance().pay(d, str, i, d2, i2);
    }

    /**
     * Works like logEventWithParams but passes an extra int to eventValue.
     */
    public static void logEventValue(String str, HashMap<String, String> hashMap, int i) {
        TrackingManager.getInstance().eventValue(SdkManager.getInstance().getContext(), str, hashMap, i);
    }

    public static void logEventWithParam(String str, String str2) {
        TrackingManager.getInstance().event(SdkManager.getInstance().getContext(), str, str2);
    }
}
