// Stand-in for the Umeng game analytics agent: keeps each call (name, then arguments) in memory, sends nothing.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UMGameAgent {
    private static final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<List<Object>>());

    private static void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    public static List<List<Object>> getCalls() {
        return calls;
    }

    public static void init(Context context) {
        record("init");
    }

    public static void pay(double money, double coin, int source) {
        record("pay", money, coin, source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        record("pay", money, item, number, price, source);
    }

    public static void bonus(double coin, int trigger) {
        record("bonus", coin, trigger);
    }

    public static void bonus(String item, int num, double price, int trigger) {
        record("bonus", item, num, price, trigger);
    }

    public static void buy(String item, int num, double price) {
        record("buy", item, num, price);
    }

    public static void use(String item, int num, double price) {
        record("use", item, num, price);
    }

    public static void startLevel(String level) {
        record("startLevel", level);
    }

    public static void finishLevel(String level) {
        record("finishLevel", level);
    }

    public static void failLevel(String level) {
        record("failLevel", level);
    }

    public static void setPlayerLevel(int level) {
        record("setPlayerLevel", level);
    }
}
