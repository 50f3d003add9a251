package com.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.math.BigInteger;
import java.security.MessageDigest;

import app.boot.SdkManager;

// The MD5 of the app's signing certificate, as hex.
public class SignatureHelper {

    public static String getSignature() throws Exception {
        Context context = SdkManager.getInstance3().getContext();
        if (context == null) {
            return "";
        }
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
        return String.format("%032x", new BigInteger(1, md5));
    }
}
