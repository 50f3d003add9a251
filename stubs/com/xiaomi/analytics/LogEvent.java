// Stand-in for the Xiaomi Analytics SDK log event (only its id types are used).
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType {
        TYPE_DEFAULT, TYPE_GUID
    }
}
