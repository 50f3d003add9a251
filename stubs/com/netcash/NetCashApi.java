// Stands in for the cash-withdraw module, an optional module this game ships without: every call only logs.
package com.netcash;

import android.util.Log;

public class NetCashApi {

    private static void absent(String call) {
        Log.d("NetCashApi", call + ": module not shipped");
    }

    public static void enterWallet() {
        absent("enterWallet");
    }

    public static void login() {
        absent("login");
    }

    public static void wxLogin(String openId, String unionId, String areaCode, String phone) {
        absent("wxLogin");
    }

    public static void withdraw(String money, int type, float cashMoney) {
        absent("withdraw");
    }

    public static void getRecordRequire(String token) {
        absent("getRecordRequire");
    }

    public static void customWithDraw(String money, float cashMoney) {
        absent("customWithDraw");
    }

    public static void bindWX(String openId, String unionId, String areaCode, String phone) {
        absent("bindWX");
    }

    public static void bindAL(String account) {
        absent("bindAL");
    }

    public static void getUserInfo(String openId, String unionId) {
        absent("getUserInfo");
    }

    public static void getCoins() {
        absent("getCoins");
    }

    public static void quickAward(int money, String id, int unionId) {
        absent("quickAward");
    }

    public static void getWithDrawConfig() {
        absent("getWithDrawConfig");
    }

    public static void withDrawCoins(String userId, int chargeType, float cashMoney) {
        absent("withDrawCoins");
    }

    public static void awardCoins(int money) {
        absent("awardCoins");
    }

    public static void limitWithdraw(String money, int type, float cashMoney) {
        absent("limitWithdraw");
    }

    public static void getPiggly() {
        absent("getPiggly");
    }

    public static void getPigglyInfo() {
        absent("getPigglyInfo");
    }

    public static void getNewWithDraw(String money, String id, float cashMoney) {
        absent("getNewWithDraw");
    }

    public static void getRequireWithDraw(String money, String id, float cashMoney) {
        absent("getRequireWithDraw");
    }
}
