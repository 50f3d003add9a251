package com.miui.zeus.mimo.sdk.server.http;

// Why an API request failed.
public enum Error {
    NULL_RESPONSE(-1),
    INVALID_RESPONSE(-2),
    SERVER(-3),
    NO_CONTENT(-4),
    EXCEPTION(-5);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
