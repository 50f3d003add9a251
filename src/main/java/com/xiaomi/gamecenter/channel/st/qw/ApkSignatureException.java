package com.xiaomi.gamecenter.channel.st.qw;

public class ApkSignatureException extends Exception {
    public ApkSignatureException(String message) {
        super(message);
    }
}
