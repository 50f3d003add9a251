/*
 * Checks signed strings: a public key, parsed once inside a lazily created singleton, decrypts a
 * Base64 payload, and the plaintext must equal a locally supplied value. verify does the
 * comparison, and verifyHashed first runs the original text through HashUtils.stringDigest. A key
 * that failed to load, or a cipher failure, leads to false.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SignatureVerifier {
    
    public static final byte[] EMPTY_KEY = new byte[]{
    };

    public PublicKey publicKey;
    /**
     * Final and set once in the constructor; when false, verify returns false without decrypting.
     */
    public final boolean keyLoaded;

    /**
     * Any Throwable while decoding or parsing the key is swallowed, leaving keyLoaded false, so
     * construction never fails.
     */
    public SignatureVerifier() {
        boolean tempLoaded = false;
        try {
            String publicKeyStirng = HexDecryptUtils.decrypt(new byte[]{}, 243);
            publicKey = parsePublicKey(publicKeyStirng);
            tempLoaded = true;
        } catch (Throwable t) {
            // ignore it
        }
        keyLoaded = tempLoaded;
    }

    /**
     * Holder idiom: the instance, and so the key parsing, is created on first call, and class
     * initialization makes that happen once.
     */
    public static SignatureVerifier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Maps three expected failures to a plain Exception with its own message; other exceptions,
     * such as IllegalArgumentException from bad Base64, pass through, and the constructor catches
     * them all.
     */
    private PublicKey parsePublicKey(String publicKeyString) throws Exception {
        try {
            byte[] keyBuffer = Base64.decode(publicKeyString, Base64.DEFAULT);
            return KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 89))
                    .generatePublic(new X509EncodedKeySpec(keyBuffer));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 158));
        } catch (InvalidKeySpecException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 199));
        } catch (NullPointerException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 202));
        }
    }

    private String decryptWithPublicKey(String encyptedData) {
        if (publicKey != null) {
            // Decoding sits outside the try, so malformed Base64 input throws
            // IllegalArgumentException to the caller instead of returning null.
            byte[] cipherText = Base64.decode(encyptedData, Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance(
                    new String(EMPTY_KEY,
                        Base64DecryptUtils.decrypt(new byte[]{}, 140))
                );
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] M = cipher.doFinal(cipherText);
                return new String(M,
                    Base64DecryptUtils.decrypt(new byte[]{}, 105)
                ).trim();
            } catch (Throwable e) {
                // Any cipher failure is logged and turned into a null result.
                GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 117));
            }
        }
        return null;
    }

    public boolean verify(String encyptedData, String localMatchResult) {
        // Null or empty expected values fail before any decryption work.
        if (TextUtils.isEmpty(localMatchResult)) {
            return false;
        }

        if (!keyLoaded) {
            // 因本地库加载错误，key未初始化成功，签名无法校验，不予通过
            return false;
        }

        String decryptStr = decryptWithPublicKey(encyptedData);
        // A null decrypted string compares unequal, so a decryption failure yields false.
        boolean equals = localMatchResult.equals(decryptStr);
        GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 100) + equals
                + HexDecryptUtils.decrypt(new byte[]{}, 251) + localMatchResult
                + Base64DecryptUtils.decrypt(new byte[]{}, 179) + decryptStr);

        return equals;
    }

    public boolean verifyHashed(String encyptedData, String originStr) {
        // The original text is hashed first, so the signed payload must carry the digest rather
        // than the raw text.
        return verify(encyptedData, HashUtils.stringDigest(originStr));
    }

    public static final class SingletonHolder {
        public static final SignatureVerifier INSTANCE = new SignatureVerifier();
    }
}
