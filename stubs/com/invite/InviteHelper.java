// Stands in for the invite-friends module, an optional module this game ships without: every call only logs.
package com.invite;

import android.util.Log;

public class InviteHelper {

    private static void absent(String call) {
        Log.d("InviteHelper", call + ": module not shipped");
    }

    public static void requestInviteInfo() {
        absent("requestInviteInfo");
    }

    public static void requestDevoteList(int page, int size) {
        absent("requestDevoteList");
    }

    public static void requestDrawList(int page, int size) {
        absent("requestDrawList");
    }

    public static void reportAd(int orderNum) {
        absent("reportAd");
    }

    public static void bindWeChat(String userId, String orderNum, String payType, String payAccount) {
        absent("bindWeChat");
    }

    public static void getRankInfo() {
        absent("getRankInfo");
    }

    public static void login() {
        absent("login");
    }

    public static void reportPass(int orderNum) {
        absent("reportPass");
    }

    public static void share() {
        absent("share");
    }

    public static void visit() {
        absent("visit");
    }

    public static void withdraw(int orderNum, float disc) {
        absent("withdraw");
    }
}
