/*
 * Collects the seven values of one event through chained setters, each of which assigns one field
 * and returns this, and then build copies the current values into a new EventData. Fields that are
 * never set keep their defaults: zero for timestamp and duration, empty strings for label and
 * extra, NO_VALUE for source and value type, and CLICK for action.
 */
package app.event.payload;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class EventBuilder {
    /**
     * 事件发生时间戳
     */
    public long timestamp = 0;

    /**
     * 事件名称
     */
    public String label = "";

    /**
     * 扩展事件上报参数
     */
    public String extra = "";

    /**
     * 事件值来源
     */
    public b sourceType = b.NO_VALUE;

    /**
     * 类型
     */
    public c_2 valueType = c_2.NO_VALUE;

    /**
     * 事件种类
     */
    public a_2 action = a_2.CLICK;

    /**
     * 事件的持续时间
     */
    public long duration = 0;

    /**
     * Each call makes a new EventData from the values held at that moment, so the builder can be
     * reused, and later setter calls do not change objects already built.
     */
    public EventData build() {
        return new EventData(timestamp, label, extra, sourceType, valueType, action, duration);
    }

    public EventBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public EventBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }


    public EventBuilder setValueType(c_2 valueType) {
        this.valueType = valueType;
        return this;
    }

    public EventBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public EventBuilder setAction(a_2 action) {
        this.action = action;
        return this;
    }

    public EventBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * None of the setters check for null, but EventJsonMapper calls a() on sourceType, valueType
     * and action, so a null set here fails later with NullPointerException.
     */
    public EventBuilder setSourceType(b sourceType) {
        this.sourceType = sourceType;
        return this;
    }


}
