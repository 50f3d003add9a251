/*
 * Computes a hex digest of an APK file as if one entry, ID 1296648281, were absent from its
 * signing block. computeDigest finds the ZIP end-of-central-directory (EOCD) record, checks that
 * the central directory ends exactly at it, and reads the signing block that sits just before the
 * central directory. It parses the block's ID-value entries, drops that entry and rebuilds the
 * block with the private helpers. It then streams the file into a MessageDigest, putting the
 * rebuilt block in place of the original and the shifted central-directory offset in place of the
 * EOCD's stored one.
 */
package com.xiaomi.gamecenter.channel.st;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.st.qw.ApkSignatureException;
import com.xiaomi.gamecenter.channel.st.qw.ByteBufferUtils;
import com.xiaomi.gamecenter.channel.st.qw.Pair2;
import com.xiaomi.gamecenter.channel.st.qw.ZipUtils;
import com.xiaomi.gamecenter.channel.st.st.HexUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkDigester {

    private final ByteBuffer sectionBuffer;

    private final long eocdOffset;
    private final ByteBuffer eocdBuffer;
    private final long sectionOffset;
    private final long sectionSize;

    /**
     * Only stores the given buffers and offsets; computeDigest is static and builds no instance.
     */
    public ApkDigester(
            ByteBuffer sectionBuffer,
            long sectionOffset,
            long sectionSize,
            long eocdOffset,
            ByteBuffer eocdBuffer
    ) {
        this.sectionBuffer = sectionBuffer;
        this.sectionOffset = sectionOffset;
        this.sectionSize = sectionSize;
        this.eocdOffset = eocdOffset;
        this.eocdBuffer = eocdBuffer;
    }

    /**
     * Returns null if the path does not exist or the block lacks entry 1296648281, and throws
     * ApkSignatureException when any layout check fails. digestScheme goes straight to
     * MessageDigest.getInstance, so an unknown name raises NoSuchAlgorithmException.
     */
    public static String computeDigest(String apkFilePath, String digestScheme)
            throws ApkSignatureException, IOException, NoSuchAlgorithmException {
        File file = new File(apkFilePath);
        if (!file.exists()) {
            return null;
        }
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 190));
        try {

            Pair<ByteBuffer, Long> eocdAndOffsetFromEndPair = Pair2.findZipEndOfCentralDirectoryRecord(randomAccessFile);
            ByteBuffer eocdBuffer = (ByteBuffer) eocdAndOffsetFromEndPair.getFirst();
            long eocdOffset = (Long) eocdAndOffsetFromEndPair.getSecond();

            // Offsets are read from the plain EOCD only, so a ZIP64 layout is rejected rather than
            // misread.
            if (ZipUtils.isZip64EndOfCentralDirectoryLocatorPresent(randomAccessFile, eocdOffset)) {
                throw new ApkSignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 179));
            }

            long cdStartOffset = ZipUtils.getZipEocdCentralDirectoryOffset(eocdBuffer);
            if (cdStartOffset > eocdOffset) {
                throw new ApkSignatureException(
                        new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 211))
                                .append(cdStartOffset).append(Base64DecryptUtils.decrypt(new byte[]{}, 125)).append(eocdOffset).toString()
                );
            }

            // The central directory must end exactly where the EOCD starts; for example, a
            // directory at 90000 holding 10000 bytes needs the EOCD at 100000, and any gap aborts.
            long eocdEndOffset = cdStartOffset + ZipUtils.getZipEocdCentralDirectorySizeBytes(eocdBuffer);
            if (eocdEndOffset != eocdOffset) {
                throw new ApkSignatureException(HexDecryptUtils.decrypt(new byte[]{}, 93));
            }

            // The smallest possible block is an 8-byte leading size plus the 24-byte footer, so
            // fewer than 32 bytes before the central directory cannot hold one.
            if (cdStartOffset < 32) {
                throw new ApkSignatureException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 219)).append(cdStartOffset).toString());
            }
            // Footer of the signing block: size (8 bytes) followed by the 16-byte magic
            ByteBuffer footer = ByteBuffer.allocate(24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            randomAccessFile.seek(cdStartOffset - footer.capacity());
            randomAccessFile.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
            if (footer.getLong(8) != 2334950737559900225L
                    || footer.getLong(16) != 3617552046287187010L) {
                throw new ApkSignatureException(HexDecryptUtils.decrypt(new byte[]{}, 68));
            }
            long apkSignBlockSize = footer.getLong(0);
            // The lower bound covers the footer itself; the upper bound keeps size plus 8 within
            // int range for the allocation below.
            if (apkSignBlockSize < footer.capacity() || apkSignBlockSize > Integer.MAX_VALUE - 8) {
                throw new ApkSignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 30) + apkSignBlockSize);
            }
            // The stored size excludes the leading 8-byte size field, so a stored 4088 means 4096
            // bytes ending at cdStartOffset.
            int totalSize = (int)(apkSignBlockSize + 8);
            long apkSigningBlockOffset = cdStartOffset - totalSize;
            if (apkSigningBlockOffset < 0) {
                throw new ApkSignatureException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 218)).append(apkSigningBlockOffset).toString());
            }

            ByteBuffer apkSigningBlock = ByteBuffer.allocate(totalSize);
            apkSigningBlock.order(ByteOrder.LITTLE_ENDIAN);
            randomAccessFile.seek(apkSigningBlockOffset);
            randomAccessFile.readFully(apkSigningBlock.array(), apkSigningBlock.arrayOffset(), apkSigningBlock.capacity());

            long apkSigningBlockSize2 = apkSigningBlock.getLong(0);
            // The size is stored at both ends of the block, and the two copies must agree.
            if (apkSigningBlockSize2 != apkSignBlockSize) {
                throw new ApkSignatureException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 210))
                        .append(apkSigningBlockSize2).append(HexDecryptUtils.decrypt(new byte[]{}, 69)).append(apkSignBlockSize).toString());
            }
            Pair<ByteBuffer, Long> apkSigning = Pair.of(apkSigningBlock, apkSigningBlockOffset);

            Pair<ByteBuffer, Long> cdSection = Pair.of(readRange(randomAccessFile, cdStartOffset, (int)(eocdOffset - cdStartOffset)), cdStartOffset);
            // Reads every byte before the signing block into memory; below, only its remaining()
            // count is used, as sizeBeforeBlock.
            Pair<ByteBuffer, Long> beforeCd = Pair.of(readRange(randomAccessFile, 0, (int) ((long) apkSigning.getSecond())), 0L);

            ApkSections sections = new ApkSections();
            sections.beforeSigningBlock = beforeCd;
            sections.signingBlock = apkSigning;
            sections.centralDirectory = cdSection;
            sections.eocd = eocdAndOffsetFromEndPair;

            // The map keeps entry order, so the rebuilt block lists the remaining entries in their
            // original order.
            Map<Integer, ByteBuffer> signatureSchemeBlocks = parseIdValuePairs(apkSigning.getFirst());
            if (!signatureSchemeBlocks.containsKey(0xF05368C0)) {
                throw new ApkSignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 156));
            }

            if (!signatureSchemeBlocks.containsKey(1296648281)) {
                return null;
            }

            // Digest the file as if the entry 1296648281 were not in the signing block
            signatureSchemeBlocks.remove(1296648281);
            ByteBuffer newblock = buildSigningBlock(signatureSchemeBlocks);
            long sizeBeforeBlock;
            long sizeofBlock;
            long offsetToCd;
            long offsetToCentralDirOffsetInEocd;
            byte[] byteBlock = newblock.array();
            sizeBeforeBlock = sections.beforeSigningBlock.getFirst().remaining();
            sizeofBlock = sections.signingBlock.getFirst().remaining();
            offsetToCd = sections.centralDirectory.getSecond();
            // The EOCD stores the central-directory offset at byte 16, so this is the file
            // position of that 4-byte field.
            offsetToCentralDirOffsetInEocd = (int) (long) sections.eocd.getSecond() + 16;
            RandomAccessFile digestFile = new RandomAccessFile(apkFilePath, Base64DecryptUtils.decrypt(new byte[]{}, 0));
            byte[] buf = new byte[8192];

            // These flags mark four phases that happen in file order: prefix read, block
            // substituted, bytes up to the EOCD offset field read, offset field substituted.
            boolean beforeBlockHandled = false;
            boolean signingBlockHandled = false;
            boolean blockLengthHandled = false;
            boolean centralDirOffsetHandled = false;

            long flength = digestFile.length();
            int readsize = 0;
            MessageDigest md = MessageDigest.getInstance(digestScheme);

            // readsize tracks the position in the original file, not the number of bytes digested.
            while (readsize < flength) {
                // Runs on the pass after the prefix is finished: it digests the rebuilt block,
                // seeks past the original one and advances readsize by the original size so it
                // equals cdStartOffset again.
                if (beforeBlockHandled && !signingBlockHandled) {
                    md.update(byteBlock);
                    digestFile.seek(offsetToCd);
                    readsize += sizeofBlock;
                    signingBlockHandled = true;
                }

                // Replace the central directory offset in the EOCD with the shifted one
                if (blockLengthHandled && !centralDirOffsetHandled) {
                    // The central directory moves back by the amount the block shrank; a 4096-byte
                    // block rebuilt as 3000 bytes with the directory at 100000 gives 98904,
                    // written little-endian.
                    int newCentralDirOffset = (int)(sections.centralDirectory.getSecond() - (sizeofBlock - newblock.remaining()));
                    md.update(new byte[] {
                            (byte) newCentralDirOffset,
                            (byte) (newCentralDirOffset >> 8),
                            (byte) (newCentralDirOffset >> 16),
                            (byte) ((newCentralDirOffset >>> 24) & 0xFF)
                    });
                    // Skips the original offset field in the file, since its replacement has
                    // already been digested.
                    digestFile.skipBytes(4);
                    readsize+=4;
                    centralDirOffsetHandled = true;
                }

                int toread;

                // Cuts the last chunk short at the block start; with a 20000-byte prefix, two
                // 8192-byte reads bring readsize to 16384, then toread is 3616.
                if (!beforeBlockHandled && readsize + 8192 > sizeBeforeBlock) {
                    toread = (int)(sizeBeforeBlock - readsize);
                    beforeBlockHandled = true;
                } else if (!blockLengthHandled && readsize + 8192 > offsetToCentralDirOffsetInEocd) {
                    toread = (int)(offsetToCentralDirOffsetInEocd - readsize);
                    blockLengthHandled = true;
                } else {
                    toread =(int)(flength - readsize > buf.length ? buf.length : flength - readsize);
                }

                // readsize advances by the bytes actually returned, not by toread.
                int realsize = digestFile.read(buf,0, (int) toread);

                // End of file ends the loop even if readsize is below flength.
                if (realsize == -1) {
                    break;
                }
                readsize += realsize;
                md.update(buf,0, realsize);
            }

            digestFile.close();
            return HexUtils.toHexString(md.digest());
        } finally {
            randomAccessFile.close();
        }
    }


    /**
     * Reads exactly size bytes from offset into a new little-endian buffer; readFully throws
     * EOFException if the file ends first.
     */
    private static ByteBuffer readRange(RandomAccessFile fd, long offset, int size)
            throws IOException {
        ByteBuffer result = ByteBuffer.allocate(size);
        result.order(ByteOrder.LITTLE_ENDIAN);
        fd.seek(offset);
        fd.readFully(result.array(), result.arrayOffset(), result.capacity());
        return result;
    }

    /**
     * Serializes the entries in the same layout parseIdValuePairs reads: a leading size, then per
     * entry an 8-byte length, a 4-byte ID and the value, then the trailing size and the 16-byte
     * magic. An empty or null map throws.
     */
    private static ByteBuffer buildSigningBlock(Map<Integer, ByteBuffer> idValuePairs) {
        if ((idValuePairs == null) || (idValuePairs.isEmpty())) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 25));
        }

        // The 24 counts the trailing size and magic, and each entry adds 12 for length and ID; one
        // 100-byte value gives 136, allocated as 144 with the leading size.
        long resultSize = 24;
        for (Map.Entry<Integer, ByteBuffer> entry : idValuePairs.entrySet()) {
            resultSize += 12 + entry.getValue().remaining();
        }

        ByteBuffer result = ByteBuffer.allocate((int) (8 + resultSize));
        result.order(ByteOrder.LITTLE_ENDIAN);

        result.putLong(resultSize);
        for (Map.Entry<Integer, ByteBuffer> entry : idValuePairs.entrySet()) {
            ByteBuffer value = entry.getValue();
            result.putLong(4 + value.remaining());
            result.putInt(entry.getKey());
            result.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
        }
        result.putLong(resultSize);
        // signing block magic
        result.putLong(2334950737559900225L);
        result.putLong(3617552046287187010L);
        // Leftover space would mean resultSize disagrees with what was written.
        if (result.remaining() > 0) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 242));
        }
        ((Buffer) result).flip();
        return result;
    }



    /**
     * The buffer must be little-endian, since every length and ID is read in that order. Throws
     * ApkSignatureException on a truncated or oversized entry, or when no entry is found.
     */
    private static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer apkSigningBlock)
            throws ApkSignatureException {
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 138));
        }
        // Skips the 8-byte leading size and the 24-byte footer, leaving only the entries.
        ByteBuffer pairs = ByteBufferUtils.sliceFromTo(
                apkSigningBlock,
                8,
                apkSigningBlock.capacity() - 24);

        Map<Integer, ByteBuffer> idValuePairs = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new ApkSignatureException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 24)).append(entryCount).toString());
            }
            // The length counts the 4-byte ID plus the value, so anything under 4 cannot hold an
            // ID.
            long lenLong = pairs.getLong();
            if ((lenLong < 4) || (lenLong > Integer.MAX_VALUE)) {
                throw new ApkSignatureException(
                        new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 22))
                                .append(entryCount)
                                .append(Base64DecryptUtils.decrypt(new byte[]{}, 82))
                                .append(lenLong)
                                .toString()
                );
            }
            int len = (int) lenLong;
            // Computed before the ID and value are read, so the position below is set exactly
            // regardless of how far getByteBuffer moves it.
            int nextEntryPos = pairs.position() + len;
            if (len > pairs.remaining()) {
                throw new ApkSignatureException(
                        new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 146))
                                .append(entryCount)
                                .append(HexDecryptUtils.decrypt(new byte[]{}, 109))
                                .append(len)
                                .append(Base64DecryptUtils.decrypt(new byte[]{}, 70))
                                .append(pairs.remaining())
                                .toString()
                );
            }
            int id = pairs.getInt();
            // A repeated ID replaces the earlier value but keeps the first insertion position in
            // the map.
            idValuePairs.put(id, ByteBufferUtils.getByteBuffer(pairs, len - 4));
            ((Buffer) pairs).position(nextEntryPos);
        }
        // An entries area with no entries is rejected.
        if (idValuePairs.isEmpty()) {
            throw new ApkSignatureException(
                    new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 109))
                            .append(entryCount).toString()
            );
        }
        return idValuePairs;
    }

}
