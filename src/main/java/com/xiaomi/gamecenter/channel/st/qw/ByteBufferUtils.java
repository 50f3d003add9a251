package com.xiaomi.gamecenter.channel.st.qw;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferUtils {

    // the bytes from start to end of the buffer (absolute), in the buffer's byte order
    public static ByteBuffer sliceFromTo(ByteBuffer source, int start, int end) {
        if (start < 0 || end < start || end > source.capacity()) {
            throw new IllegalArgumentException("start: " + start + ", end: " + end + ", capacity: " + source.capacity());
        }
        int limit = source.limit();
        int position = source.position();
        try {
            ((Buffer) source).position(0);
            ((Buffer) source).limit(end);
            ((Buffer) source).position(start);
            ByteBuffer result = source.slice();
            result.order(source.order());
            return result;
        } finally {
            ((Buffer) source).position(0);
            ((Buffer) source).limit(limit);
            ((Buffer) source).position(position);
        }
    }

    // the next size bytes of the buffer; the buffer's position moves past them
    public static ByteBuffer getByteBuffer(ByteBuffer source, int size) {
        if (size < 0 || size > source.remaining()) {
            throw new IllegalArgumentException("size: " + size + ", remaining: " + source.remaining());
        }
        int limit = source.limit();
        int position = source.position();
        int end = position + size;
        try {
            ((Buffer) source).limit(end);
            ByteBuffer result = source.slice();
            result.order(source.order());
            ((Buffer) source).position(end);
            return result;
        } finally {
            ((Buffer) source).limit(limit);
        }
    }
}
