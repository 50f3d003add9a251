/*
 * Holds the seven values of one event and exposes them through getters, which EventJsonMapper
 * reads. The constructor takes its arguments in the same order that EventBuilder.build passes
 * them. The fields are public and non-final, so they can still be changed after construction.
 */
package app.event.payload;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class EventData {
    /**
     * 事件发生时间戳
     */
    public long timestamp;

    /**
     * 事件名称
     */
    public String label;

    /**
     * 扩展事件上报参数
     */
    public String extra;

    /**
     * 事件值来源
     */
    public b sourceType;

    /**
     * 类型
     */
    public c_2 valueType;

    /**
     * 事件种类
     */
    public a_2 action;

    /**
     * 事件的持续时间
     */
    public long duration;

    /**
     * Stores each argument as given, with no checks. The two longs and the two strings are easy to
     * swap silently, because the compiler only catches mistakes among the three distinct enum-like
     * types.
     */
    public EventData(long timestamp, String label, String extra, b sourceType, c_2 valueType, a_2 action, long duration) {
        this.timestamp = timestamp;
        this.label = label;
        this.extra = extra;
        this.sourceType = sourceType;
        this.valueType = valueType;
        this.action = action;
        this.duration = duration;
    }

    public a_2 getAction() {
        return action;
    }

    public long getDuration() {
        return duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public b getSourceType() {
        return sourceType;
    }

    public c_2 getValueType() {
        return valueType;
    }

    public String getLabel() {
        return label;
    }

    public String getExtra() {
        return extra;
    }
}
