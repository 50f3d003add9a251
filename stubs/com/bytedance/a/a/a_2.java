// Stands for the ad SDK's event-action enum (obfuscated com.bytedance.a.a.a): the kind of an event, a() its code.
package com.bytedance.a.a;

public enum a_2 {
    CLICK("click");

    private final String code;

    a_2(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
