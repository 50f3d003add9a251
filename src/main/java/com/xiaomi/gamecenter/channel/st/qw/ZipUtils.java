package com.xiaomi.gamecenter.channel.st.qw;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Fields of the ZIP End of Central Directory record (EOCD).
public final class ZipUtils {

    static final int EOCD_SIGNATURE = 0x06054b50;
    static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_CD_SIZE_OFFSET = 12;
    private static final int EOCD_CD_OFFSET_OFFSET = 16;
    private static final int ZIP64_EOCD_LOCATOR_SIGNATURE = 0x07064b50;
    private static final int ZIP64_EOCD_LOCATOR_SIZE = 20;

    public static boolean isZip64EndOfCentralDirectoryLocatorPresent(RandomAccessFile zip, long eocdOffset)
            throws IOException {
        long locatorOffset = eocdOffset - ZIP64_EOCD_LOCATOR_SIZE;
        if (locatorOffset < 0) {
            return false;
        }
        zip.seek(locatorOffset);
        // the file is little-endian, RandomAccessFile reads big-endian
        return Integer.reverseBytes(zip.readInt()) == ZIP64_EOCD_LOCATOR_SIGNATURE;
    }

    public static long getZipEocdCentralDirectoryOffset(ByteBuffer eocd) {
        return getUnsignedInt32(eocd, eocd.position() + EOCD_CD_OFFSET_OFFSET);
    }

    public static long getZipEocdCentralDirectorySizeBytes(ByteBuffer eocd) {
        return getUnsignedInt32(eocd, eocd.position() + EOCD_CD_SIZE_OFFSET);
    }

    static long getUnsignedInt32(ByteBuffer buffer, int offset) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        return buffer.getInt(offset) & 0xffffffffL;
    }
}
