package com.xiaomi.gamecenter.channel.st.qw;

import com.xiaomi.gamecenter.channel.st.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Pair2 {

    private static final int MAX_COMMENT_SIZE = 0xffff;

    // the EOCD record (little-endian, from its signature to the end of the file) and its offset
    public static Pair<ByteBuffer, Long> findZipEndOfCentralDirectoryRecord(RandomAccessFile zip)
            throws IOException {
        long fileSize = zip.length();
        if (fileSize < ZipUtils.EOCD_MIN_SIZE) {
            return null;
        }
        int maxCommentSize = (int) Math.min(MAX_COMMENT_SIZE, fileSize - ZipUtils.EOCD_MIN_SIZE);
        int tailSize = ZipUtils.EOCD_MIN_SIZE + maxCommentSize;
        long tailOffset = fileSize - tailSize;
        ByteBuffer tail = ByteBuffer.allocate(tailSize);
        tail.order(ByteOrder.LITTLE_ENDIAN);
        zip.seek(tailOffset);
        zip.readFully(tail.array(), tail.arrayOffset(), tailSize);
        // the comment length field must match the bytes that follow the record
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int start = tailSize - ZipUtils.EOCD_MIN_SIZE - commentSize;
            if (tail.getInt(start) == ZipUtils.EOCD_SIGNATURE
                    && (tail.getShort(start + 20) & 0xffff) == commentSize) {
                ByteBuffer eocd = ByteBufferUtils.sliceFromTo(tail, start, tailSize);
                return Pair.of(eocd, tailOffset + start);
            }
        }
        return null;
    }
}
