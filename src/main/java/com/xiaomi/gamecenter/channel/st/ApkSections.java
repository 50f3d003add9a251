package com.xiaomi.gamecenter.channel.st;

import java.nio.ByteBuffer;

// The parts of an APK file, each with its offset in the file.
public class ApkSections {
    public Pair<ByteBuffer, Long> beforeSigningBlock;
    public Pair<ByteBuffer, Long> signingBlock;
    public Pair<ByteBuffer, Long> centralDirectory;
    public Pair<ByteBuffer, Long> eocd;
}
