// Stand-in for the Xiaomi Analytics SDK action factory.
package com.xiaomi.analytics;

public class Actions {

    public static Action newCustomAction() {
        return new Action(null);
    }

    public static AdAction newAdAction(String name) {
        return new AdAction(null, name);
    }

    public static AdAction newAdAction(String category, String name) {
        return new AdAction(category, name);
    }
}
