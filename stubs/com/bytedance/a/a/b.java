// Stands for the ad SDK's value-source enum (obfuscated com.bytedance.a.a.b): where an event's value comes from, a() its code.
package com.bytedance.a.a;

public enum b {
    NO_VALUE("no_value");

    private final String code;

    b(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
