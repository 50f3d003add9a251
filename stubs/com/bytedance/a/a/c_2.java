// Stands for the ad SDK's value-type enum (obfuscated com.bytedance.a.a.c): the type of an event's value, a() its code.
package com.bytedance.a.a;

public enum c_2 {
    NO_VALUE("no_value");

    private final String code;

    c_2(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
