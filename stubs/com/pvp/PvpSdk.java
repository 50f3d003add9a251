// Stands in for the PVP match module, an optional module this game ships without: every call only logs.
package com.pvp;

import android.util.Log;

public class PvpSdk {

    private static void absent(String call) {
        Log.d("PvpSdk", call + ": module not shipped");
    }

    public static void login(String domain, String accountType, String userId) {
        absent("login");
    }

    public static void startGame(String traceId) {
        absent("startGame");
    }

    public static void receiveAward(String award) {
        absent("receiveAward");
    }

    public static void bindWx(String authCode, String userName, String headImgUrl) {
        absent("bindWx");
    }

    public static void withdraw(String programId) {
        absent("withdraw");
    }

    public static void withdrawList(int type, int page) {
        absent("withdrawList");
    }

    public static void reportTicket(int dataId, int ballTicket) {
        absent("reportTicket");
    }

    public static void reportAdEvent(int opId) {
        absent("reportAdEvent");
    }
}
